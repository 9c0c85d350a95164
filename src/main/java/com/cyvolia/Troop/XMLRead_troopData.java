/*
 * Loads soldier and damage-restraint configuration from a SAX XML stream into the static tables in
 * FightData. Each SoldierSetup element creates a TroopData at the index given by its Type
 * attribute, with a level array of MaxGrade+1 slots. The level elements read while that soldier is
 * open fill those slots by their lv value. DefenseRestrain elements each fill one row of four
 * attack-kind multipliers. ReadTroop_type carries the open soldier between callbacks, and its
 * value 0 means none is open.
 */
package com.cyvolia.Troop;

import com.cyvolia.data.FightData;
import com.cyvolia.data.TroopData;
import com.cyvolia.data.TroopLevelData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLRead_troopData extends DefaultHandler {
  /**
   * Shared instance handed out by getIntance; it is created on the first call and reused after
   * that.
   */
  public static XMLRead_troopData hander_troop;
  public static String HanderName="troop/SoldierSetup.xml";

  /**
   * Type of the soldier element being read, or 0 outside one; level elements are only stored while
   * this is nonzero, so levels under a Type 0 soldier are ignored.
   */
  private   byte ReadTroop_type;
  private   byte  ReadTroop_level;
  private String ELEMENT_TroopKind = "SoldierSetup";
  private String ELEMENT_TroopLevel = "level";

  private String ELEMENT_DefenseRestrain = "DefenseRestrain";

  /**
   * Lazily creates the single handler; because parse state is reset in startDocument, the same
   * instance can be reused for another parse.
   */
  public static XMLRead_troopData getIntance() {
    if (hander_troop == null) {
      hander_troop = new XMLRead_troopData();
    }
    return hander_troop;
  }

  /**
   * init method
   * 
   * @exception SAXException
   *              any SAX exception, possibly wrapping another exception
   */
  public void startDocument() throws SAXException {
   // Clears the state a previous parse may have left, so a stray level element before any soldier
   // is not written into an old entry.
   ReadTroop_type=0;
   ReadTroop_level=0;
  }

  /**
   * Attribute-only format: element text is ignored.
   */
  public void characters(char[] ch, int start, int length) throws SAXException {

  }

  /**
   * startElement:读取开始标签信息
   * 
   * @param uri
   *            xml命名空间标识
   * @param localName
   *            本地名
   * @param qName
   *            包含命名空间的名称
   * @param attributes
   *            Attributes列表
   * @exception SAXException
   *              SAX异常
   */
  public void startElement(String uri, String localName, String qName,
                           Attributes attributes) throws SAXException

  {
    // Row index is the type attribute, and the four columns are fixed in the order common,
    // puncture, magic, hero; an index outside FightData.DefenseRestrain throws.
    if (ELEMENT_DefenseRestrain.equals(localName)){//伤害数据
      int Defensetype=Integer.parseInt(attributes.getValue("type"));
      FightData.DefenseRestrain[Defensetype][0]= Float.parseFloat(attributes.getValue("commonAttack"));
      FightData.DefenseRestrain[Defensetype][1]= Float.parseFloat(attributes.getValue("punctureAttack"));
      FightData.DefenseRestrain[Defensetype][2]= Float.parseFloat(attributes.getValue("magicAttack"));
      FightData.DefenseRestrain[Defensetype][3]= Float.parseFloat(attributes.getValue("heroAttack"));
    }

    if(ELEMENT_TroopKind!=null&&ELEMENT_TroopKind.equals(localName)){
     // Byte.parseByte throws NumberFormatException for a missing attribute or a value above 127,
     // and that aborts the parse.
     ReadTroop_type= Byte.parseByte(attributes.getValue("Type"));
     FightData.PlayerSoldiersData[ReadTroop_type]=new TroopData(ReadTroop_type);
     FightData.PlayerSoldiersData[ReadTroop_type].MaxGrade=Integer.parseInt(attributes.getValue("MaxGrade"));
     FightData.PlayerSoldiersData[ReadTroop_type].TroopName=attributes.getValue("Name");
     FightData.PlayerSoldiersData[ReadTroop_type].TroopDescription=attributes.getValue("Description");
     FightData.PlayerSoldiersData[ReadTroop_type].Cell_W=Integer.parseInt(attributes.getValue("Width"));
     FightData.PlayerSoldiersData[ReadTroop_type].Cell_H=Integer.parseInt(attributes.getValue("Height"));
     FightData.PlayerSoldiersData[ReadTroop_type].TroopAttackType= Integer.parseInt(attributes.getValue("AttackType"));
     FightData.PlayerSoldiersData[ReadTroop_type].TroopDefendType= Integer.parseInt(attributes.getValue("DefendType"));
     FightData.PlayerSoldiersData[ReadTroop_type].TroopKind= Integer.parseInt(attributes.getValue("SoldierKinds"));
     FightData.PlayerSoldiersData[ReadTroop_type].MaxProductionNumber=Integer.parseInt(attributes.getValue("Max"));
     FightData.PlayerSoldiersData[ReadTroop_type].ChooseRank=Integer.parseInt(attributes.getValue("ChooseRank"));
     FightData.PlayerSoldiersData[ReadTroop_type].PutRank=Integer.parseInt(attributes.getValue("PutRank"));
     FightData.PlayerSoldiersData[ReadTroop_type].skills[0]=Integer.parseInt(attributes.getValue("NormalAttackSkillID0"));
     FightData.PlayerSoldiersData[ReadTroop_type].skills[1]=Integer.parseInt(attributes.getValue("ExSkillID0"));
     FightData.PlayerSoldiersData[ReadTroop_type].skills[2]=Integer.parseInt(attributes.getValue("ExSkillID1"));
     FightData.PlayerSoldiersData[ReadTroop_type].skills[3]=Integer.parseInt(attributes.getValue("ExSkillID2"));
     FightData.PlayerSoldiersData[ReadTroop_type].skills[4]=Integer.parseInt(attributes.getValue("HaloSkillID"));
     FightData.PlayerSoldiersData[ReadTroop_type].Ishero=Integer.parseInt(attributes.getValue("ishero"));
     // Job is read only for heroes (ishero equal to 1); other soldiers keep TroopData's default.
     if(FightData.PlayerSoldiersData[ReadTroop_type].Ishero==1){
       FightData.PlayerSoldiersData[ReadTroop_type].TroopJOB=Integer.parseInt(attributes.getValue("Job"));
     }
     // Sized MaxGrade+1 so levels can be indexed directly by lv from 1 to MaxGrade; for example,
     // MaxGrade 10 gives 11 slots and slot 0 stays unused unless the file has lv 0.
     FightData.PlayerSoldiersData[ReadTroop_type].troopLevelData=
     new TroopLevelData[FightData.PlayerSoldiersData[ReadTroop_type].MaxGrade+1];
     System.out.println("读取士兵："+ReadTroop_type+"数据！");
    }

     if(ReadTroop_type!=0){
      if(ELEMENT_TroopLevel.equals(localName)){
       ReadTroop_level= Byte.parseByte(attributes.getValue("lv"));
       TroopLevelData levelData=new TroopLevelData();
        levelData.Level=ReadTroop_level;
        levelData.UpGradeGold= Integer.parseInt(attributes.getValue("gold"));
        levelData.UpGradeWood= Integer.parseInt(attributes.getValue("wood"));
        levelData.UpGradeCrystal= Integer.parseInt(attributes.getValue("crystal"));
        levelData.UpGradeheromedal=Integer.parseInt(attributes.getValue("heromedal"));
        levelData.UpGradeCastleGrade=Integer.parseInt(attributes.getValue("CastleGrade"));
        levelData.Population= Integer.parseInt(attributes.getValue("Population"));
        // Inverts the configured value into a per-frame step; for MoveTimeGap 5 this gives
        // 50/5/30, about 0.333, and a 0 gives float Infinity rather than an exception.
        levelData.MoveTimeGap= (50.0f/Float.parseFloat(attributes.getValue("MoveTimeGap"))/30.0f);
        levelData.BaseHP= Integer.parseInt(attributes.getValue("BaseHP"));
        levelData.BaseMPResumeSpeed= Float.parseFloat(attributes.getValue("BaseMPResumeSpeed"));
        levelData.BaseAttack= Integer.parseInt(attributes.getValue("BaseAttack"));
        levelData.BaseDefense= Integer.parseInt(attributes.getValue("BaseDefense"));
        levelData.RankType= Integer.parseInt(attributes.getValue("RankType"));
        // A level whose lv is above MaxGrade throws ArrayIndexOutOfBoundsException, and a repeated
        // lv overwrites the earlier entry.
        FightData.PlayerSoldiersData[ReadTroop_type].troopLevelData[ReadTroop_level]=levelData;
      }
     }
  }

  /**
   * endElement:处理xml结束Tag
   * 
   * @param uri
   *            xml命名空间标识
   * @param localName
   *            本地名
   * @param qName
   *            包含命名空间的名称
   * @exception SAXException
   *              SAX异常
   */
  public void endElement(String uri, String localName, String qName) throws SAXException {
    // Closing a SoldierSetup returns the handler to the no-soldier state, so later level elements
    // are not attached to it.
    if(ReadTroop_type!=0){
    if (ELEMENT_TroopKind.equals(localName)){
      ReadTroop_type=0;
    }
    if (ELEMENT_TroopLevel.equals(localName)){
     ReadTroop_level=0;
    }
   }

  }

}
