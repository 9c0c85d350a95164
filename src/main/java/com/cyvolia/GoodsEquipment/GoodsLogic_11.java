/*
 * Passes AttrValue1 to TroopLogic.SetAffectRoleHurtValuse for the using troop once, in the first
 * logic call, then sets IsClear.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 降低伤害逻辑
 *
 */
public class GoodsLogic_11 extends GoodsLogic
{
	private float valuse; // 降低伤害值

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
			TroopLogic.SetAffectRoleHurtValuse(RoleTroop, valuse);
			IsClear = true;
		}
	}

	@Override
	public void getEffectDataValuse()
	{
		if (this.UseType == GOODSUSETYPE_0)
		{
			// Kept as a float, unlike the flat-stat logics, so a fractional AttrValue1 such as
			// 0.15 reaches TroopLogic unchanged.
			this.valuse = GoodsEData.AttrValue1;
		}
		else if (this.UseType == GOODSUSETYPE_1)
		{
			this.valuse = -GoodsEData.AttrValue1;
		}
	}
}
