/*
 * Applies an MP change to every hero in camp 0 during InitializeData and sets IsClear there, so
 * Goods sees it as finished on its first check.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 全队回复MP
 */
public class GoodsLogic_4 extends GoodsLogic
{
	// 回复蓝量值
	private float RecoverMP;

	@Override
	public void InitializeData(GL10 gl)
	{
		getEffectDataValuse();
		for (int i = 0; i < ManagerTroop.GameTroop.size(); i++)
		{
			Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
			if (counttroop != null && counttroop.mCamp == 0)
			{
				if (counttroop.troopData.Ishero == 1)
				{
					TroopLogic.UpdataTroop_MP(counttroop, RecoverMP);
				}
			}
		}
		IsClear = true;
	}

	@Override
	public void logic(GL10 gl)
	{ // 逻辑处理
		if (IsClear != true)
		{

		}
	}

	@Override
	public void getEffectDataValuse()
	{
		if (UseType == GOODSUSETYPE_0)
		{
			// Kept as a float and passed to UpdataTroop_MP without truncation; use type 1 passes
			// the negated value.
			RecoverMP = GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			RecoverMP = -GoodsEData.AttrValue1;
		}
	}

}
