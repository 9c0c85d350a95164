/*
 * Changes the using troop's MP recovery value by a truncated AttrValue1 once, in the first logic
 * call, then sets IsClear.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 回蓝速度加成逻辑
 */
public class GoodsLogic_9 extends GoodsLogic
{

	private int RecoverMpSpeed; // 蓝加成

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
			TroopLogic.UpDataTroop_MPSpeed(RoleTroop, RecoverMpSpeed);
			IsClear = true;
		}
	}

	@Override
	public void getEffectDataValuse()
	{
		if (UseType == GOODSUSETYPE_0)
		{
			// The cast truncates toward zero: 4.9 gives 4, and use type 1 gives -4.
			this.RecoverMpSpeed = (int) GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			this.RecoverMpSpeed = (int) -GoodsEData.AttrValue1;
		}
	}
}
