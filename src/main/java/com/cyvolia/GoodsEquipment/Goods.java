/*
 * Runs one use of an item for a troop. SetGoodsData stores the troop, item data, camp and use
 * type; InitializeData then builds up to five effect logics, and Uselogic is called repeatedly to
 * drive them. With use type 2 no logic is built: a skill attack is created from the item's skill
 * ID and grade, and the object is marked clear at once. IsClear becomes true when every stored
 * logic has set its own IsClear.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.TextureBufferData;

import javax.microedition.khronos.opengles.GL10;

public class Goods
{

	// 圣水使用类型
	/*
	 * 0为获取，1为丢弃 2为战斗场地内使用
	 */
	public int UseType = 0;
	// goods逻辑
	public GoodsLogic[] GoodsLog = new GoodsLogic[5];
	// 是否需要删除
	public boolean IsClear = false;
	// 使用者
	public Troop UseTroop;
	// 物品
	public GoodsData goodsData;
	// 使用者阵营
	public int RoleCamp;
	// goods 编号
	public int GoodsID;

	public void Uselogic(GL10 gl)
	{
		if (!IsClear)
		{
			for (int i = 0; i < GoodsLog.length; i++)
			{
				if (GoodsLog[i] != null)
				{
					GoodsLog[i].logic(gl);
				}
			}
			// Checked after the ticks, so a logic that finishes in this tick marks the item clear
			// in the same call.
			if (IsGoodsReleaserFinish())
			{
				IsClear = true;
			}
		}
	}

	// 设置物品数据
	public void SetGoodsData(Troop troop, GoodsData GoodsEData, int camp,
			int useType)
	{
		this.IsClear = false;
		this.UseTroop = troop;
		this.goodsData = GoodsEData;
		this.UseType = useType;
		RoleCamp = camp;
	}

	public void InitializeData(GL10 gl)
	{
		// Empties all five slots so that logics from an earlier use of this object are not run
		// again.
		for (int i = 0; i < GoodsLog.length; i++)
		{
			GoodsLog[i] = null;
		}
		if (UseType == 2)
		{// 战斗场地内
			SkillXMLData skillData = TextureBufferData
					.getSkillData(goodsData.SkillID);// 得到goods的数据
			ManageSkill.CreateCommonAttack(null, null, skillData,
					goodsData.SkillGrade, 0, 0, RoleCamp);
			IsClear = true;
		}
		else
		{
			// A null or unmatched entry gives a null logic, which leaves its slot empty.
			for (int i = 0; i < goodsData.GoodsEffectData.length; i++)
			{
				AddGoodsAttributeLogic(GoodsLogic.CreateGoodsLogic(this,
						goodsData.GoodsEffectData[i], UseTroop, UseType));
			}
		}
	}

	public Goods()
	{

	}

	public void setIsClear(boolean clear)
	{
		IsClear = clear;
	}

	public boolean IsGoodsReleaserFinish()
	{
		boolean isFinish = true;
		// Null slots count as finished, so an object with no logics reports true.
		for (int i = 0; i < GoodsLog.length; i++)
		{
			if (GoodsLog[i] != null)
			{
				if (!GoodsLog[i].IsClear)
				{
					isFinish = false;
					break;
				}
			}
		}
		return isFinish;
	}

	/**
	 * Fills the first empty slot; if all five are taken, the logic is not kept.
	 */
	public void AddGoodsAttributeLogic(GoodsLogic goodsLogic)
	{
		for (int i = 0; i < GoodsLog.length; i++)
		{
			if (GoodsLog[i] == null)
			{
				GoodsLog[i] = goodsLogic;
				break;
			}
		}
	}

}
