/*
 * Changes the using troop's maximum HP by a truncated AttrValue1 once, in the first logic call,
 * then sets IsClear.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 最大血量提升逻辑
 *
 */
public class GoodsLogic_12 extends GoodsLogic
{
	private int valuse; // 最大血量加成值

	// 初始化数据
	@Override
	public void InitializeData(GL10 gl)
	{
		getEffectDataValuse();
	}

	// 逻辑处理
	@Override
	public void logic(GL10 gl)
	{
		if (!IsClear)
		{
			TroopLogic.UpdataTroop_MaxHp(RoleTroop, valuse);
			IsClear = true;
		}
	}

	@Override
	public void getEffectDataValuse()
	{
		if (this.UseType == GOODSUSETYPE_0)
		{
			this.valuse = (int) GoodsEData.AttrValue1;
		}
		else if (this.UseType == GOODSUSETYPE_1)
		{
			// Negated for use type 1: an AttrValue1 of 200 gives 200 on gain and -200 on discard.
			this.valuse = (int) -GoodsEData.AttrValue1;
		}
	}

}
