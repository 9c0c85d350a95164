/*
 * Changes the using troop's defence by a truncated AttrValue1 once, in the first logic call, then
 * sets IsClear.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 防御力逻辑
 * 
 */
public class GoodsLogic_8 extends GoodsLogic
{

	private int DefenseValuse; // 防御力加成值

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
		// The IsClear guard keeps repeated Goods.Uselogic ticks from applying the change more than
		// once.
		if (!IsClear)
		{
			TroopLogic.UpDataTroop_Defense(RoleTroop, DefenseValuse);
			IsClear = true;
		}
	}

	@Override
	public void getEffectDataValuse()
	{
		if (UseType == GOODSUSETYPE_0)
		{
			this.DefenseValuse = (int) GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			this.DefenseValuse = (int) -GoodsEData.AttrValue1;
		}
	}
}
