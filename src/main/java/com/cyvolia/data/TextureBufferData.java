/*
 * Loads static game tables from XML and keeps them, with texture handles and icon buffers, in
 * static fields for lookup by the rest of the game. Each Read method passes a handler singleton to
 * Main.mIO.SaxReadXml_Data. Most Read methods first check a marker (a null field, an empty vector,
 * or slot 0 or 1 of an array) so that parsing happens once. The get methods search or index those
 * same fields, so a table must be loaded before it is queried. Parse exceptions are printed and
 * swallowed, which leaves the marker unset, so the next call tries again.
 */
package com.cyvolia.data;

import com.cyvolia.Build.Build;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Effect.XMLAnimation;
import com.cyvolia.Effect.XMLInitializeAnimation;
import com.cyvolia.GoodsEquipment.GoodsData;
import com.cyvolia.GoodsEquipment.XMLReadGoodsCompData;
import com.cyvolia.GoodsEquipment.XMLReadPropInitialData;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Message.MsgData_Mission;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.DrawEquipCompose;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.ProductionData;
import com.cyvolia.Model.XMLRead_ProductionData;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.Skill.XMLReadSkillData;
import com.cyvolia.Troop.TroopAnimationResData;
import com.cyvolia.Troop.XMLRead_troopData;
import com.cyvolia.TroopEffect.TroopAnimation;
import com.cyvolia.TroopEffect.XMLTroopHander_troop;
import com.cyvolia.activity.Main;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.XMLReadCounterpartData;
import com.cyvolia.tool.XMLReadErrorCode;
import com.cyvolia.tool.XMLReadTipsData;
import com.cyvolia.tool.XMLReadWarData;
import com.cyvolia.tool.XMLResIcion;
import com.cyvolia.tool.XMLResItem;
import com.cyvolia.view.DrawMap;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class TextureBufferData {
	
	/**
	 * Uses DrawEquipCompose.equipCompData_Weapon being null as the "not yet loaded" test for the
	 * composite equipment XML.
	 */
	public static void ReadEquipComposeData() {
		if (DrawEquipCompose.equipCompData_Weapon == null) {
			try {
				Main.mIO.SaxReadXml_Data(XMLReadGoodsCompData.HanderName,
						XMLReadGoodsCompData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("读取合成装备XML文件出错！");
			}
		}
	}

	/**
	 * Guarded on productionData itself, so getBuildProduction and getProductionData throw
	 * NullPointerException if they run before the data is set.
	 */
	public static void ReadProductionData() {
		if (productionData == null) {
			try {
				Main.mIO.SaxReadXml_Data(XMLRead_ProductionData.HanderName,
						XMLRead_ProductionData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取生产数据出问题！");
			}
		}
	}

	/**
	 * Returns null only for a null building. Otherwise it returns a new vector of every entry
	 * whose BuildType and BuildGrade both match, which may be empty.
	 */
	public static Vector<ProductionData> getBuildProduction(Build pBuild) {
		if (pBuild == null)
			return null;
		Vector<ProductionData> data = new Vector<ProductionData>();
		for (int i = 0; i < productionData.length; i++) {
			if ((productionData[i].BuildType == pBuild.Build_type)
					&& (productionData[i].BuildGrade == pBuild.Build_Grade)) {
				data.add(productionData[i]);
			}
		}
		return data;
	}

	/**
	 * rType is 1-based, so 1 returns productionData[0]. A value of 0, or one past the array
	 * length, throws ArrayIndexOutOfBoundsException.
	 */
	public static ProductionData getProductionData(int rType) {
		return productionData[rType - 1];
	}

	public static ProductionData[] productionData;

	public static void ReadGameInitialData() {
	}

	public static RenderTexVertexData PropIconVertexData[];
	/**
	 * When non-empty, this also tells ReadGamePropData that props are already loaded.
	 */
	public static Vector<GoodsData> GamePropXML = new Vector<GoodsData>();

	public static void ReadGamePropData() {
		LogData.PrintLog("读取游戏道具xml数据", 0);
		// There are no braces, so this if controls the whole try/catch.
		if (GamePropXML.size() == 0)
			try {
				Main.mIO.SaxReadXml_Data(XMLReadPropInitialData.HanderName,
						XMLReadPropInitialData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("读取初始道具数据XML文件出错！");
			}
	}
	
	/**
	 * Unlike the other readers, this has no loaded check, so every call parses the error-code XML
	 * again.
	 */
	public static void ReadErrorCodeData(){
		try {
			Main.mIO.SaxReadXml_Data(XMLReadErrorCode.HanderName,
					XMLReadErrorCode.getIntance());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("读取错误码XML文件出错！");
		}
	}
	/**
	 * Linear search that skips null entries and returns the first GoodsData with a matching
	 * GoodsID, or null if none matches.
	 */
	public static GoodsData getGamePropXMLData(int propID) {
		GoodsData data = null;
		for (int i = 0; i < GamePropXML.size(); i++) {
			data = GamePropXML.elementAt(i);
			if ((data != null) && (data.GoodsID == propID))
				return data;
		}
		return null;
	}

	/**
	 * Returns null for null goods or an unknown kind. GoodsIcon is an absolute icon id, and the
	 * chosen getter subtracts its table's start id from it.
	 */
	public static FloatBufferData getGamePropIcon(GoodsData goodsData) {

		if (null == goodsData)

			return null;
		else
			// 0: prop, 1: equipment
			switch (goodsData.GoodsKinds) {
			case 0:
				return getPropIconBuffer(goodsData.GoodsIcon);
			case 1:
				return getEquipIconData(goodsData.GoodsIcon);

			default:
				return null;
			}
	}

	public static Vector<TipsData> TipsData = new Vector<TipsData>();

	public static void ReadTipsData() {
		LogData.PrintLog("读取贴士xml数据", 0);
		if (TipsData.size() == 0)
			try {
				Main.mIO.SaxReadXml_Data(XMLReadTipsData.HanderName,
						XMLReadTipsData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				LogData.PrintLog("读取贴士xml数据", 1);
			}
	}

	public static Hashtable<String, RenderTexVertexData> counterpartTexVerData = new Hashtable<String, RenderTexVertexData>();

	public static Vector<counterpartData> counterPartData = new Vector<counterpartData>();

	/**
	 * Returns the first entry with a matching ID, or null. getWarData, getTroopAnimationData and
	 * getMissionData follow the same pattern on their own vectors.
	 */
	public static counterpartData getCounterpartData(int id) {
		Iterator tor = counterPartData.iterator();
		counterpartData data;
		while (tor.hasNext()) {
			data = (counterpartData) tor.next();
			if (data.ID == id) {
				return data;
			}
		}
		return null;
	}

	public static void ReadCounterpartData() {
		LogData.PrintLog("读取副本数据", 0);
		if (counterPartData.size() == 0)
			try {
				Main.mIO.SaxReadXml_Data(XMLReadCounterpartData.HanderName,
						XMLReadCounterpartData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				LogData.PrintLog("读取副本数据出错", 1);
			}
	}

	public static Vector<WarData> warData = new Vector<WarData>();

	public static WarData getWarData(int id) {
		Iterator tor = warData.iterator();
		WarData war;
		while (tor.hasNext()) {
			war = (WarData) tor.next();
			if (war.ID == id) {
				return war;
			}
		}
		return null;
	}

	public static void ReadWarData() {
		LogData.PrintLog("读取战场数据", 0);
		if (warData.size() == 0)
			try {
				Main.mIO.SaxReadXml_Data(XMLReadWarData.HanderName,
						XMLReadWarData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				LogData.PrintLog("读取战场数据出错", 1);
			}
	}

	public static String TexName_RoleIcon = "";
	public static Texture Tex_Role;
	public static FloatBufferData[] RoleIconBuffer;
	public static Vector<TroopAnimationResData> troopAnimationData = new Vector<TroopAnimationResData>();

	public static TroopAnimationResData getTroopAnimationData(int type) {
		Iterator tor = troopAnimationData.iterator();
		TroopAnimationResData data;
		while (tor.hasNext()) {
			data = (TroopAnimationResData) tor.next();
			if (data.Type == type) {
				return data;
			}
		}
		return null;
	}

	public static void ReadXMLTroopData() {
		// Slot 1 of FightData.PlayerSoldiersData serves as the loaded marker. After parsing, even
		// a failed parse, every non-null soldier runs IntializeSkillData. Because a failed parse
		// leaves slot 1 null, a later call repeats both steps.
		if (FightData.PlayerSoldiersData[1] == null) {
			XMLRead_troopData.getIntance();
			try {
				Main.mIO.SaxReadXml_Data(XMLRead_troopData.HanderName,
						XMLRead_troopData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取士兵数据---------》出错");
			}
			for (int i = 0; i < FightData.PlayerSoldiersData.length; i++) {
				if (FightData.PlayerSoldiersData[i] != null) {
					FightData.PlayerSoldiersData[i].IntializeSkillData();

				}
			}

		}

	}

	public static void ReadTroopAnimationData() {
		// TroopAnimation.RoleEffectData being null means the troop animation XML has not been read
		// yet.
		if (TroopAnimation.RoleEffectData == null) {
			XMLTroopHander_troop.getIntance();
			try {
				Main.mIO.SaxReadXml_Data(XMLTroopHander_troop.HanderName,
						XMLTroopHander_troop.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取动画数据---------》出错");
			}
		}
	}

	public static String TexName_Play = "";
	public static Texture Tex_PlayerIcon;
	public static FloatBufferData[] PlayerAvatarBuffer;
	public static FloatBufferData PlayerIcon;

	
	/**
	 * Avatar ids are 1-based: proptype 1 maps to index 0. There is no range check.
	 */
	public static FloatBufferData getPlayerTexData(int proptype) {
		return PlayerAvatarBuffer[proptype - 1];
	}

	public static  FloatBufferData[] PropIconBuffer;

	/**
	 * Icons are numbered from XMLResItem.PropStartIconID, so an iconId equal to that start value
	 * maps to index 0. A smaller id gives a negative index and throws.
	 */
	public static FloatBufferData getPropIconBuffer(int iconId) {
		return PropIconBuffer[iconId - XMLResItem.PropStartIconID];

	}

	public static FloatBufferData[] BuildIconBufferData;

	/**
	 * Keyed on DrawMap.MapTextureBuffer. With no braces, the if covers the whole try/catch.
	 */
	public static void ReadMapPiceData() {
		if (DrawMap.MapTextureBuffer == null)
			try {
				Main.mIO.SaxReadXml_Data(XMLReadMapData.HanderName,
						XMLReadMapData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取地图块数据---------》出错");
			}
	}

	public static FloatBufferData[] GoodsIconBufferData;

	
	public static RenderTexVertexData EquipIconVertexData[];

	public static FloatBufferData[] EquipIconBufferData;

	/**
	 * Works the same way as getPropIconBuffer, but offsets by EquipStartIconID and uses the
	 * equipment table.
	 */
	public static FloatBufferData getEquipIconData(int iconId) {
		return EquipIconBufferData[iconId - XMLResItem.EquipStartIconID];
	}

	public static void InitializeTexBufferData(int xmlID) {

		// setEquipIconData decides whether a parse is needed. The XMLResItem.HanderPackage file is
		// read only when it returns true.
		if (XMLResItem.getIntance().setEquipIconData(xmlID)) {
			try {
				Main.mIO.SaxReadXml_Data(XMLResItem.HanderPackage,
						XMLResItem.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("读取装备Iconxml文件出错！");
			}

		}

	}

	/**
	 * Each texture is built from its TexName_ field, and those fields default to empty strings, so
	 * they must be set before this runs on the GL thread's context. The skill icon reuses the
	 * player icon texture instead of loading TexName_SKkillIcon.
	 */
	public static void InitializeTextureData(GL10 gl) {

		Tex_Role = Texture.CreateTexture(TexName_RoleIcon, gl);

		Tex_Prop = Texture.CreateTexture(TexName_Prop, gl);

		Tex_Build = Texture.CreateTexture(TexName_Build, gl);

		Tex_Equip = Texture.CreateTexture(TexName_Equip, gl);

		Tex_PlayerIcon = Texture.CreateTexture(TexName_Play, gl);

		Tex_GoodsIcon = Texture.CreateTexture(TexName_Goods, gl);
		Tex_SkillIcon = Tex_PlayerIcon;

		
	}


	public static String TexName_Prop = "";
	public static String TexName_Build = "";
	public static String TexName_Equip = "";
	public static String TexName_Goods = "";
	public static Texture Tex_Prop;
	public static Texture Tex_Build;
	public static Texture Tex_Equip;
	public static Texture Tex_GoodsIcon;
	public static long TimeContrl;

	/**
	 * Holds 30 lazily loaded slots, one for each attack type from 200 to 229.
	 */
	public static AnimationResourseData AttackEffect[] = new AnimationResourseData[30];

	/**
	 * For example, attack type 215 maps to slot 14. On the first request the slot gets an empty
	 * AnimationResourseData, XMLAnimation is pointed at it, and the file is parsed. The slot stays
	 * filled even if parsing fails, so later calls return that object without retrying. Types
	 * outside 200..229 log an error and return null.
	 */
	public static AnimationResourseData getAttackEffect(int attckType) {
		if ((attckType >= 200) && (attckType < 230)) {
			if (AttackEffect[attckType - 200] == null) {
				AttackEffect[attckType - 200] = new AnimationResourseData();
				XMLAnimation.getIntance().SetHanderTroopData(
						AttackEffect[attckType - 200], attckType, 0);
				try {
					Main.mIO.SaxReadXml_Data(XMLAnimation.HanderName,
							XMLAnimation.getIntance());
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("读取动画数据---------》出错");
				}
			}
			return AttackEffect[attckType - 200];

		} else {
			System.err.println("非法的打斗数据！");
			return null;
		}
	}

	public static void InviFightAniamtionData() {
		// Slot 0 of ManageBullet.BulletAData marks the initial fight animations as loaded.
		if (ManageBullet.BulletAData[0] == null) {
			try {
				Main.mIO.SaxReadXml_Data(
						XMLInitializeAnimation.HanderName,
						XMLInitializeAnimation.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取动画初始数据---------》出错");
			}
		}

	}

	public static String TexName_SKkillIcon = "";
	public static Texture Tex_SkillIcon;
	public static FloatBufferData[] SkillIconBuffer = new FloatBufferData[30];

	/**
	 * The index is not range-checked, so values outside 0..29 throw.
	 */
	public static FloatBufferData getSkillIconBuffer(int skuIconType) {
		return SkillIconBuffer[skuIconType];
	}

	public static void ReadXMLSkillICON() {
		// Slot 1 is the loaded marker, so icons placed only in slot 0 would not stop a re-read.
		if (SkillIconBuffer[1] == null) {
			try {
				Main.mIO.SaxReadXml_Data(XMLResIcion.HanderName,
						XMLResIcion.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取技能数据---------》出错");
			}
		}

	}

	public static SkillXMLData skillData[] = new SkillXMLData[200];

	/**
	 * Valid ids are 1 to 199. Zero, negatives and ids of 200 or more return null, so slot 0 is
	 * never returned.
	 */
	public static SkillXMLData getSkillData(int skillIDType) {
		if ((skillIDType > 0) && (skillIDType < skillData.length)) {
			return skillData[skillIDType];
		} else {
			return null;
		}
	}

	public static void ReadXMLSkillData() {
		// Slot 1 of skillData marks the skill XML as loaded, in the same way as the icon reader.
		if (skillData[1] == null) {
			try {
				Main.mIO.SaxReadXml_Data(XMLReadSkillData.HanderName,
						XMLReadSkillData.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取技能数据---------》出错");
			}
		}

	}

	
	
	public  static Vector<MsgData_Mission> XMLMissionData=new Vector<MsgData_Mission>();
	public static void ReadXMLMissionData() {
		
		// A non-empty mission list only logs that the data is already present. An empty list
		// triggers the parse.
		if(XMLMissionData.size()>0)
			LogData.PrintLog("任务数据已读取",0);
		else{
			LogData.PrintLog("读取任务数据",0);
			try {
				Main.mIO.SaxReadXml_Data(XMLReadMission.HanderName,
						XMLReadMission.getIntance());
			} catch (Exception e) {
				e.printStackTrace();
				LogData.PrintLog("读取任务数据出错",1);
			}
		}
	}

	/**
	 * Returns the first mission with a matching MissionID, or null when the list is empty or has
	 * no match.
	 */
	public static MsgData_Mission getMissionData(int missid){
		Iterator tor=XMLMissionData.iterator();
		MsgData_Mission mission;
		while(tor.hasNext()){
			mission=(MsgData_Mission) tor.next();
			if(mission.MissionID==missid)
				return mission;
		}
		return null;
	}
	
	
}
