/*
 * Works as a SAX handler that fills the static TextureBufferData.productionData array from the
 * production XML. The root ProductionData element's sum attribute sizes the array. Each Production
 * element becomes one ProductionData stored at index type minus one. The root must come before its
 * children, because the array is created only when the root opens.
 */
package com.cyvolia.Model;

import com.cyvolia.data.TextureBufferData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLRead_ProductionData extends DefaultHandler {
   public static String     HanderName="food/productionData.xml";
   public static int ProductionSum=0;
   public static XMLRead_ProductionData hander_troop;
   private String ELEMENT="ProductionData";
   private String ELEMENT_Production="Production";
   private int ReadProduction_type;   
   private ProductionData productionData;
   
   /**
    * Shares one lazily created handler; the static ProductionSum is overwritten on every parse.
    */
   public static XMLRead_ProductionData getIntance(){
       	if(hander_troop==null){
       		hander_troop=new XMLRead_ProductionData();
       	}
       	return hander_troop;
    }
   	@Override
    public void startDocument() throws SAXException{
    }
	@Override 
	  public void characters(char[] ch, int start, int length) throws SAXException { 
	  } 
	 @Override 
	  public void startElement(String uri, String localName, String qName, 
	    Attributes attributes) throws SAXException {
	      
	      if(ELEMENT.equals(localName)){
	    	   // A missing or non-numeric sum makes Integer.parseInt throw a
	    	   // NumberFormatException, which aborts the parse.
	    	   ProductionSum=Integer.parseInt(attributes.getValue("sum"));
	    	   TextureBufferData.productionData=new ProductionData[ProductionSum];
	     }
	      
	 	  if(ELEMENT_Production!=null&&ELEMENT_Production.equals(localName)) {  
	    	   ReadProduction_type=Integer.parseInt(attributes.getValue("type"));    	
	    	   productionData=new ProductionData();
	    	   productionData.ProductionType=ReadProduction_type;
	    	   // Every numeric attribute is required for the same reason, and Integer.parseInt
	    	   // throws on any that is absent.
	    	   productionData.BuildType=Integer.parseInt(attributes.getValue("limitbuildtype"));
	    	   productionData.BuildGrade=Integer.parseInt(attributes.getValue("limitlevel"));
	    	   productionData.Consume_Time=Integer.parseInt(attributes.getValue("time"));
	    	   productionData.Consume_Gold=Integer.parseInt(attributes.getValue("gold"));
	    	   productionData.Consume_Wood=Integer.parseInt(attributes.getValue("wood"));
	    	   productionData.Consume_crystal=Integer.parseInt(attributes.getValue("crystal"));
	    	   productionData.Consume_Food=Integer.parseInt(attributes.getValue("food"));
	    	   
	    	   productionData.Output_Type=Integer.parseInt(attributes.getValue("outputType"));
	    	   productionData.Output_Number=Integer.parseInt(attributes.getValue("outputNumber"));
	    	   // Description is read as a raw string and is null when the attribute is absent.
	    	   productionData.Description=attributes.getValue("description");
	    	   // Types are numbered from 1: with sum=5, type 1 fills index 0 and type 5 fills
	    	   // index 4, while type 0 or 6 throws ArrayIndexOutOfBoundsException. A repeated type
	    	   // overwrites the earlier entry.
	    	   TextureBufferData.productionData[ReadProduction_type-1]=productionData;
	      } 
	     
	  }
	 
	 @Override 
	  public void endElement(String uri, String localName, String qName) 
	  throws SAXException {

	 
	 } 
}
