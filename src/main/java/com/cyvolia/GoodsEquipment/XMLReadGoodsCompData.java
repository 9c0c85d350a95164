/*
 * SAX handler that loads equipment crafting recipes into the static arrays of DrawEquipCompose. A
 * CompTypeNumber element sets the size of five arrays, one per equipment slot. Each CompSetup
 * element then builds an EquipCompData and stores it in the array for its GoodsType, and the
 * Material elements that follow add required materials to that recipe in order. CompTypeNumber has
 * to come before any CompSetup, because the arrays only exist once it has been read.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Model.DrawEquipCompose;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadGoodsCompData extends DefaultHandler {
	/** * 节点属性 创建XML管理类**/
	public static XMLReadGoodsCompData hander_Animation;
	/**XML文件名**/
	public static String HanderName = "ui/CompSetup.xml";
	/**装备数据**/
	private int ReadGoods_type,ReadType,ReadGoodsCompId,ReadGoodsCompType,RendPos;
	private int ReadNumber;
	private EquipCompData equipgoodsdata;
	public static boolean ReadupDataContrl = false;
	private int type;
	private String
	ELEMENT_Animation = "CompSetup",
	ELEMENT_Animation1 = "Material",
	ELEMENT_Animation2 = "CompTypeNumber";
	private int Count = 0;
	//单例模式 创建此类
	public static XMLReadGoodsCompData getIntance() {
		if (hander_Animation == null)
			hander_Animation = new XMLReadGoodsCompData();
		return hander_Animation;
	}
	
	public void startDocument() throws SAXException {
		// RendPos is reset per document and recomputed for every CompSetup.
		RendPos =0;
	}
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Sizes are read only while CompWeapon is still 0, so a later parse keeps the arrays made
		// by the first one.
		if(DrawEquipCompose.CompWeapon==0&&ELEMENT_Animation2.equals(localName)){
			DrawEquipCompose.CompWeapon = Integer.parseInt(attributes.getValue("compWeapon"));
			DrawEquipCompose.CompClothes = Integer.parseInt(attributes.getValue("compclothes"));
			DrawEquipCompose.comphelmet = Integer.parseInt(attributes.getValue("comphelmet"));
			DrawEquipCompose.compglove = Integer.parseInt(attributes.getValue("compglove"));
			DrawEquipCompose.compshoes = Integer.parseInt(attributes.getValue("compshoes"));
			DrawEquipCompose.equipCompData_Weapon = new EquipCompData[DrawEquipCompose.CompWeapon];
			DrawEquipCompose.equipCompData_Clothes = new EquipCompData[DrawEquipCompose.CompClothes];
			DrawEquipCompose.equipCompData_helmet = new EquipCompData[DrawEquipCompose.comphelmet];
			DrawEquipCompose.equipCompData_glove = new EquipCompData[DrawEquipCompose.compglove];
			DrawEquipCompose.equipCompData_shoes = new EquipCompData[DrawEquipCompose.compshoes];
		}
		if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)) {
			ReadGoods_type=Integer.parseInt(attributes.getValue("ID"));
			ReadType = Integer.parseInt(attributes.getValue("GoodsType"));
			equipgoodsdata = new EquipCompData();
			equipgoodsdata.SetEquipCompId(ReadGoods_type, ReadType);
			equipgoodsdata.NeedGold =Integer.parseInt(attributes.getValue("NeedGold"));
			equipgoodsdata.NeedRoleLv =Integer.parseInt(attributes.getValue("NeedRoleLv"));
			equipgoodsdata.NeedCompCatos =Integer.parseInt(attributes.getValue("NeedCompCatos"));
			equipgoodsdata.CompoundIcon =  Integer.parseInt(attributes.getValue("icon"));
			equipgoodsdata.GoodsName =attributes.getValue("GoodsName");
			equipgoodsdata.GoodsUseGrade = Integer.parseInt(attributes.getValue("GoodsUseGrade"));
			equipgoodsdata.GoodsRoleLimit = Integer.parseInt(attributes.getValue("GoodsRoleLimit"));
			System.out.println("读取合成数据："+ReadGoods_type);
             Count = 0;
             // The array index is the ID's offset from GoodsType*1000+1; e.g. GoodsType 5 and ID
             // 5003 give 5001, so RendPos is 2 in the helmet array.
             ReadGoodsCompId = ReadType*1000+1;
             RendPos = ReadGoods_type - ReadGoodsCompId;
           // Types 0, 5, 6, 7 and 8 map to weapon, helmet, clothes, glove and shoes; a recipe of
           // any other type is built but not stored.
           switch (ReadType) {
			case 0:
				DrawEquipCompose.equipCompData_Weapon[RendPos]=equipgoodsdata;
				break;
			case 5:
				DrawEquipCompose.equipCompData_helmet[RendPos]=equipgoodsdata;
				break;
			case 6:
				DrawEquipCompose.equipCompData_Clothes[RendPos]=equipgoodsdata;
				break;
			case 7:
				DrawEquipCompose.equipCompData_glove[RendPos]=equipgoodsdata;
				break;
			case 8:
				DrawEquipCompose.equipCompData_shoes[RendPos]=equipgoodsdata;
				break;
			default:
				break;
			}
		}
		// Materials count only inside an open recipe, and Count is the next free index in the
		// recipe's three parallel material arrays.
		if (ReadGoods_type!=0&&ELEMENT_Animation1.equals(localName)) {
				equipgoodsdata.NeetGoodsName[Count] = attributes.getValue("GoodsName");
				equipgoodsdata.NeetGoodsNum[Count] =   Integer.parseInt(attributes.getValue("Num"));
				equipgoodsdata.NeetGoodsID[Count] = Integer.parseInt(attributes.getValue("GoodsID"));
				Count++;
		}
	}
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)) {
			// Clearing the current ID when the recipe closes makes any Material element outside a
			// recipe ignored.
			ReadGoods_type =0;
			Count = 0;
		}
	}
}
