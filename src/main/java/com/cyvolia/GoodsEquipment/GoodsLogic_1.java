/*
 * Adds a flat attack value to the using troop once, in its first logic call, then sets IsClear.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 攻击力逻辑
 */
public class GoodsLogic_1 extends GoodsLogic
{
	private int AttckValuse; // 攻击力加成值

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
			TroopLogic.UpDataTroop_Attack(RoleTroop, AttckValuse);
			IsClear = true;
		}
	}

	@Override
	public void getEffectDataValuse()
	{
		if (UseType == GOODSUSETYPE_0)
		{
			// AttrValue1 is truncated: 12.7 gives 12, and for use type 1 it gives -12.
			AttckValuse = (int) GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			AttckValuse = (int) -GoodsEData.AttrValue1;
		}
	}

}
