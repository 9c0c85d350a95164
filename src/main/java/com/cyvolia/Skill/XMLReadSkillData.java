/*
 * Parses the skill setup XML through SAX callbacks and fills the shared
 * TextureBufferData.skillData table. A SkillData element becomes a SkillXMLData stored under its
 * id. Each nested skilllevel element fills the slot for its lv, and each nested hurt element fills
 * the slot for its hurtID in the current level. The fields skilldata and levelData and the three
 * counters carry this nesting from one callback to the next, so the elements must be nested in
 * that order.
 */
package com.cyvolia.Skill;

import com.cyvolia.data.TextureBufferData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadSkillData extends DefaultHandler
{

	private HurtData hurtData;
	private SkillLevelData levelData;
	private SkillXMLData skilldata;
	public static XMLReadSkillData hander_Animation;
	public static String HanderName = "troop/SkillSetup.xml";
	private String ELEMENT_Animation = "SkillData";
	private String ELEMENT_FarmeData = "skilllevel";
	private String ELEMENT_HurtData = "hurt";
	/**
	 * Id of the open skill; 0 means no SkillData element is open, so skilllevel and hurt elements
	 * are ignored, and the same happens under a skill whose id is 0.
	 */
	private int Readskill_type; // 读取技能的类型
	/**
	 * Level of the open skilllevel element; 0 means none is open, so hurt elements under lv 0 are
	 * not read.
	 */
	private int ReadSkillGrade; // 读取技能的等级
	private int hurtNumber; // 当前伤害的对象

	/**
	 * Creates the shared handler on the first call and returns that same handler afterwards; the
	 * null check takes no lock.
	 */
	public static XMLReadSkillData getIntance()
	{
		if (hander_Animation == null)
		{
			hander_Animation = new XMLReadSkillData();
		}
		return hander_Animation;
	}

	public void SetHanderSkillData()
	{

	}

	/**
	 * Clears only the skill flag; endElement resets the grade and hurt counters.
	 */
	public void startDocument() throws SAXException
	{
		// 初始化变量
		Readskill_type = 0;
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException
	{

	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		// 读取技能
		if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName))
		{
			// Numeric attributes go through parseInt or parseFloat, so a missing or non-numeric
			// attribute throws NumberFormatException and stops the parse.
			Readskill_type = Integer.parseInt(attributes.getValue("id"));
			//读取技能基本信息
			skilldata = new SkillXMLData();
			skilldata.SkillID = Readskill_type;
			skilldata.SkillName = attributes.getValue("skillname"); // 名称
			skilldata.SkillDescription = attributes.getValue("Description");// 说明
			skilldata.OpenLv = Integer.parseInt(attributes
					.getValue("OpenNeedSoldierLv")); // 英雄需要的等级
			skilldata.SkillIcoID = Integer.parseInt(attributes
					.getValue("IcoID")); // 技能图标
			skilldata.AttackType = Integer.parseInt(attributes
					.getValue("attackType")); // 攻击类型
			skilldata.SkillCD = Integer.parseInt(attributes
					.getValue("skillCD")); // 技能CD
			skilldata.ReleaseBeforeWaitTime = Integer.parseInt(attributes
					.getValue("releaseBeforeWaitTime")); // 施法准备时间
			skilldata.SkillMaxGrade = Integer.parseInt(attributes
					.getValue("skillMaxGrade")); // 技能最大等级
			skilldata.ConsumeMp = Float.parseFloat(attributes
					.getValue("consumeMp")); // 消耗mp
			skilldata.Attradius_L = Integer.parseInt(attributes
					.getValue("attackscope_l")); // 攻击范围
			skilldata.Attradius_T = Integer.parseInt(attributes
					.getValue("attackscope_t"));
			skilldata.Attradius_R = Integer.parseInt(attributes
					.getValue("attackscope_r"));
			skilldata.Attradius_B = Integer.parseInt(attributes
					.getValue("attackscope_b"));
			skilldata.Hurt_L = Integer.parseInt(attributes
					.getValue("hurtscope_l")); // 伤害范围
			skilldata.Hurt_T = Integer.parseInt(attributes
					.getValue("hurtscope_t"));
			skilldata.Hurt_R = Integer.parseInt(attributes
					.getValue("hurtscope_r"));
			skilldata.Hurt_B = Integer.parseInt(attributes
					.getValue("hurtscope_b"));
			skilldata.releaseType = Integer.parseInt(attributes
					.getValue("releaseType")); // 释放方式
			skilldata.EffectCamp = Integer.parseInt(attributes
					.getValue("releaseCamp")); // 释放阵营
			skilldata.IsAttackWall = Integer.parseInt(attributes
					.getValue("IsAttackWall")); // 是否攻击城墙
			//创建技能等级
			skilldata.skillLevlData = new SkillLevelData[skilldata.SkillMaxGrade+1];
			// The id is the table index, so a later skill with the same id replaces the earlier
			// one.
			TextureBufferData.skillData[Readskill_type] = skilldata;
			System.out.println("读取技能数据："+Readskill_type);
		}
		// 属性
		if (Readskill_type != 0 && ELEMENT_FarmeData.equals(localName))
		{
			ReadSkillGrade = Integer.parseInt(attributes.getValue("lv"));
			levelData = new SkillLevelData();
			levelData.SkillLevel = ReadSkillGrade;
			levelData.EffectDescription = attributes
					.getValue("effectDescription");
			levelData.SkillUpGradeBook = Integer.parseInt(attributes
					.getValue("upGradeNumber"));
			levelData.HurtSum = Integer.parseInt(attributes.getValue("hurtSum"));
			// hurtSum sets how many hurt entries this level holds, so the hurtID values must run
			// from 0 to hurtSum - 1.
			levelData.hurtData = new HurtData[levelData.HurtSum];
			skilldata.skillLevlData[ReadSkillGrade] = levelData;
		}
		// 读取伤害数据
		if (Readskill_type != 0 && ReadSkillGrade != 0
				&& ELEMENT_HurtData.equals(localName))
		{
			hurtNumber = Integer.parseInt(attributes.getValue("hurtID"));
			hurtData = new HurtData();
			hurtData.HurtType = Integer.parseInt(attributes
					.getValue("hurtType"));
			hurtData.HurtValuse = Float.parseFloat(attributes
					.getValue("hurtValuse"));
			hurtData.HurtFrequency = Float.parseFloat(attributes
					.getValue("hurtfrequency"));
			hurtData.HurtLastTime = Integer.parseInt(attributes
					.getValue("hurtLastTime"));
			hurtData.HurtTargetChooseWay = Integer.parseInt(attributes
					.getValue("hurtTargetChooseWay"));
			hurtData.HurtCamp = Integer.parseInt(attributes
					.getValue("hurtCamp"));
			hurtData.Hurtlogic = Integer.parseInt(attributes
					.getValue("hurtlogic"));

			// Goes into the level opened most recently; a repeated hurtID overwrites the earlier
			// entry.
			levelData.hurtData[hurtNumber] = hurtData; // 设置数据
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		// Closing SkillData clears the flag that gates level parsing, and closing skilllevel
		// clears the grade that gates hurt parsing.
		if (Readskill_type != 0)
		{

			// 修改标识位

			if (ELEMENT_Animation.equals(localName))
			{
				Readskill_type = 0;

			}

			if (ELEMENT_FarmeData.equals(localName))
			{
				ReadSkillGrade = 0;

			}

			if (ELEMENT_HurtData.equals(localName))
			{
				hurtNumber = 0;

			}
		}
	}

}
