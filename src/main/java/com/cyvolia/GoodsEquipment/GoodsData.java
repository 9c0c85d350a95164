/*
 * Holds one item's data. AddGoodsExAttr feeds each attribute entry to InitializeObjectData, which
 * copies known IDs into plain fields. Only entries it does not recognise are kept in the
 * seven-slot GoodsEffectData array for later effect logic. ReNewData resets JOBLimit,
 * IsBattlefieldUse and that array before a new fill.
 */
package com.cyvolia.GoodsEquipment;

public class GoodsData
{
	public int GoodsID = 0;
	public String GoodsName;
	public int GoodsQuality = 0; // 物品品级别
	public int GoodsPos = 0; // 物品位置
	public int GoodsIcon = 0; // 物品图标
	// 装备使用影响属性技能集合
	public GoodsEffectData[] GoodsEffectData = new GoodsEffectData[7];
	public String GoodsDescribe; // 描述
	public int GoodsPrice = 0; // 物品价格
	public int GoodsGrade = 0; // 限制等级
	public int GoodsKinds = 0; // 种类
	public int JOBLimit = -1; // 职业限制
	public int EQSuitID = 0; // 装备套装ID
	public boolean IsBattlefieldUse = false; // 物品在战斗场地能否使用
	public int SkillID; // 技能ID
	public int SkillGrade; // 技能级别

	public GoodsData(int goodsId)
	{
		GoodsID = goodsId;
	}

	public GoodsData()
	{

	}

	public GoodsData(int GoodsId, int numTest)
	{
		GoodsID = GoodsId;
	}

	public void SetGoodsID(int goods)
	{
		GoodsID = goods;
	}

	public void ReNewData()
	{
		// GoodsQuality, GoodsPos, GoodsGrade, EQSuitID and the skill fields are not reset here.
		JOBLimit = -1;
		IsBattlefieldUse = false;
		for (int i = 0; i < GoodsEffectData.length; i++)
		{
			GoodsEffectData[i] = null;
		}
	}

	public void AddGoodsExAttr(GoodsEffectData goodsEffectData)
	{
		// A null entry counts as handled and is not stored, and a recognised one has already been
		// absorbed into fields. Unrecognised entries take the first empty slot and are dropped if
		// all seven slots are used.
		if (!InitializeObjectData(goodsEffectData))
		{
			for (int i = 0; i < GoodsEffectData.length; i++)
			{
				if (GoodsEffectData[i] == null)
				{
					GoodsEffectData[i] = goodsEffectData;
					break;
				}
			}
		}
	}

	/**
	 * 初始化对象数据，返回false表示该属性需作为效果数据保存
	 */
	public boolean InitializeObjectData(GoodsEffectData data)
	{
		boolean isInitai = true;
		if (data != null)
		{
			// Example: ID 1276 with AttrValue1 30.9 sets GoodsGrade to 30 because the cast
			// truncates, while ID 1277 matches nothing and returns false.
			if (data.AttributeID == 1)
			{
				this.GoodsQuality = (int) data.AttrValue1;
				isInitai = true;
			}
			else if (data.AttributeID == 1275)
			{
				this.GoodsPos = (int) data.AttrValue1;
				isInitai = true;
			}
			else if (data.AttributeID == 1282)
			{
				this.JOBLimit = (int) data.AttrValue1;
				isInitai = true;
			}

			else if (data.AttributeID == 1276)
			{
				this.GoodsGrade = (int) data.AttrValue1;
				isInitai = true;
			}

			else if (data.AttributeID == 2295)
			{
				this.EQSuitID = (int) data.AttrValue1;
				isInitai = true;
			}
			else if (data.AttributeID == 2040)
			{
				// ID 2040 is consumed with no field change, so it never reaches the effect list.
				isInitai = true;
			}
			else if (data.AttributeID == 6)// 判定在战斗场地内使用的索引
			{
				IsBattlefieldUse = true;
				SkillID = (int) data.AttrValue1;
				SkillGrade = (int) data.AttrValue2;
				isInitai = true;
			}
			else
			{
				isInitai = false;
			}
		}

		return isInitai;
	}

}
