/*
 * Changes the using troop's HP recovery value by a truncated AttrValue1 once, in the first logic
 * call, then sets IsClear.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 回血速度逻辑
 * 
 */
public class GoodsLogic_10 extends GoodsLogic
{
	private int RecoverHpSpeed; // 回血速度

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
			TroopLogic.UpDataTroop_RecoverHpValuse(RoleTroop, RecoverHpSpeed);
			IsClear = true;
		}
	}

	@Override
	public void getEffectDataValuse()
	{
		if (UseType == GOODSUSETYPE_0)
		{
			this.RecoverHpSpeed = (int) GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			// Negated for use type 1; with use type 2 the field keeps its initial 0.
			this.RecoverHpSpeed = (int) -GoodsEData.AttrValue1;
		}
	}
}
