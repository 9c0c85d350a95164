/*
 * SAX handler that turns every Mission element into a new MsgData_Mission and attaches its Term
 * and Award children to it. When the element closes, the mission is added to
 * TextureBufferData.XMLMissionData. The Mission ID doubles as the reading flag, so a mission with
 * ID 0 gets no terms or awards and is never added to the list.
 */
package com.cyvolia.data;

import com.cyvolia.Message.MsgData_Mission;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadMission extends DefaultHandler{
	    /**
	     * 标记本次解析的xml标签名称
	     */
	    private String ELEMENT_Mission  ="Mission";
	    private String ELEMENT_Term      = "Term";
	    private String ELEMENT_Award      = "Award";
	    /**
	     * ID of the mission currently being built; 0 means its children are skipped.
	     */
	    private int ReadAnimation_type      ;
	    private int NUM,sType,bType,fType;
	    int missid,missdmand;
	    boolean newterm;
	    String str;
	    private MsgData_Mission  mMission;
	    
	 	/**
	 	 * 文件路径
	 	 */
	 	public static  String HanderName = "mission/MissionSetup.xml";
	 	
	 	public static XMLReadMission  hander_Mission ;
	 	
	 	/**
	 	 * Creates the shared instance on the first call and returns it on later calls.
	 	 */
	 	public static XMLReadMission getIntance()
	 	{
	 		if(hander_Mission==null)
	 		{
	 			hander_Mission = new XMLReadMission();
	 		}
	 		return hander_Mission;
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
	        	 mMission = new MsgData_Mission();
	        	 mMission.MissionID = ReadAnimation_type;
	        	 mMission.Name=attributes.getValue("Name");	
	        	     bType = Integer.parseInt(attributes.getValue("bType"));
	        	     mMission.sType = Integer.parseInt(attributes.getValue("sType"));
	        }
	        if((ReadAnimation_type!=0)&&ELEMENT_Term.equals(localName))
	        {
	        	missid  = Integer.parseInt(attributes.getValue("ID"));
	        	str  =attributes.getValue("Explain");
	        	// bType 3 or 5 takes the term's demand from its sType attribute, and any other
	        	// bType takes it from Value.
	        	if(bType == 3||bType == 5)
	        	{
	        		missdmand = Integer.parseInt(attributes.getValue("sType"));
	        	}else{
	        		missdmand = Integer.parseInt(attributes.getValue("Value"));
	        	}
	      	  // Every Term is appended, so two terms with the same ID both stay on the mission.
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
	        // mMission is only null before the first Mission element has started.
	        if((ReadAnimation_type!=0)&&ELEMENT_Mission .equals(localName)&&mMission!=null)
	        {
	        	
	        	TextureBufferData.XMLMissionData.add(mMission);
	        }
	    }
	 
	}
