/*
 * Applies an HP change to every hero in camp 0, skipping null troops, during InitializeData rather
 * than in logic, so the effect happens as soon as CreateGoodsLogic builds it.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 回复全队HP
 */
public class GoodsLogic_2 extends GoodsLogic
{

	// 回复血量值
	private int RecoverHP;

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
					TroopLogic.UpdataTroop_HP(counttroop, RecoverHP);
				}
			}
		}
		// Setting IsClear here lets Goods treat this logic as finished on its first check, and
		// logic does no work.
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
			RecoverHP = (int) GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			RecoverHP = (int) -GoodsEData.AttrValue1;
		}

	}
}
