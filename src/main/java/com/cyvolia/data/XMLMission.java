/*
 * SAX handler that fills one existing MsgData_Mission with the name, type, terms and awards of the
 * Mission element whose ID matches that mission's MissionID. SetHanderTroopData must run before
 * parsing, because it sets both the target and the ID to look for. A nonzero ReadAnimation_type
 * marks that the following elements belong to the matched mission. Term elements then update terms
 * already on the mission by ID or add new ones, and Award elements are appended.
 */
package com.cyvolia.data;

import com.cyvolia.Message.MsgData_Mission;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLMission extends DefaultHandler{
	    /**
	     * 标记本次解析的xml标签名称
	     */
	    private String ELEMENT_Mission  ="Mission";
	    private String ELEMENT_Term      = "Term";
	    private String ELEMENT_Award      = "Award";
	    /**
	     * ID of the mission being read, or 0 while the parser is inside any other mission, so an
	     * ID of 0 never counts as a match.
	     */
	    private int ReadAnimation_type      ;
	    private int QueryType      ;
	    /**
	     * Mission bType; 3 or 5 makes terms take their demand from sType instead of Value.
	     */
	    private int  bType,sType;
	    int missid,missdmand;
	    private int fType,NUM;
	    String str;
	    boolean newterm ;
	    private MsgData_Mission  mMission;
	    
	 	/**
	 	 * 文件路径
	 	 */
	 	public static String HanderName = "mission/MissionSetup.xml";
	 	
	 	public static XMLMission hander_Mission ;
	 	
	 	/**
	 	 * Creates the shared instance on the first call and returns the same one afterwards.
	 	 */
	 	public static XMLMission getIntance()
	 	{
	 		if(hander_Mission==null)
	 		{
	 			hander_Mission = new XMLMission();
	 		}
	 		return hander_Mission;
	 	}
	 	
	 	 public void SetHanderTroopData(MsgData_Mission mmision)
	     { 
		    mMission = mmision;
		    QueryType = mmision.MissionID;
	     }
	    @Override
	    public void startDocument() throws SAXException {
	        ReadAnimation_type =0;
	    }
	 
	    @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {
	    	
	    }
	 
	    @Override
	    public void startElement(String uri, String localName, String qName,
	            Attributes attributes) throws SAXException {
	        if (ELEMENT_Mission != null&&ELEMENT_Mission.equals(localName)) {
	        	 ReadAnimation_type = Integer.parseInt(attributes.getValue("ID"));
	        	 if(ReadAnimation_type!=QueryType)
	 	        {
	 	        	ReadAnimation_type =0 ;
	 	        }else
	 	        {
	 	    	 
		        	
		        	     mMission.Name=attributes.getValue("Name");	
		        	     bType = Integer.parseInt(attributes.getValue("bType"));
		        	     mMission.sType = Integer.parseInt(attributes.getValue("sType"));
	 	        }
	        }
	        if((ReadAnimation_type!=0)&&ELEMENT_Term.equals(localName))
	        {
	        	
	        	missid  = Integer.parseInt(attributes.getValue("ID"));
	        	str  =attributes.getValue("Explain");
	        	// For example, a term with sType 7 and Value 20 gets demand 7 under bType 3, and
	        	// 20 under bType 1.
	        	if(bType == 3||bType == 5)
	        	{
	        		missdmand = Integer.parseInt(attributes.getValue("sType"));
	        	}else{
	        		missdmand = Integer.parseInt(attributes.getValue("Value"));
	        	}
	        	newterm = true;
	        	// A term already holding this ID keeps its entry and only gets new text and
	        	// demand; otherwise it is added with 0 as its second argument.
	        	for(Term  mT : mMission.term)
	        	{
	        		if(missid == mT.ID)
	        		{
	        			mT.info = str;
	        			mT.Dmand = missdmand;
	        			newterm = false;
	        			break;
	        		}
	        		
	        	}
	      	  if(newterm == true)
	      		  mMission.addTerm(missid, 0, str, missdmand);
	        }
	        if((ReadAnimation_type!=0)&&ELEMENT_Award.equals(localName))
	        {
	        	fType  = Integer.parseInt(attributes.getValue("fType"));
	        	sType  = Integer.parseInt(attributes.getValue("sType"));
	        	NUM  = Integer.parseInt(attributes.getValue("Value"));
	        	mMission.addAward(fType, sType, NUM);
	        }
	    }
	 
	    public void endElement(String uri, String localName, String name)
	            throws SAXException {
	        super.endElement(uri, localName, name);
	        if((ReadAnimation_type!=0)&&ELEMENT_Mission.equals(localName))
	        {
	        	this.endDocument();
	        }
	        
	    }
	 
	}
