/*
 * Applies an HP change to the using troop during InitializeData and marks itself finished there,
 * so its logic method has no work left.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 个人回复HP
 */
public class GoodsLogic_3 extends GoodsLogic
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
			// The update on RoleTroop runs once, at the first non-null troop in camp 0.
			if (counttroop != null && counttroop.mCamp == 0)
			{
				// The target is RoleTroop, not counttroop. The loop only decides whether the
				// update happens, so an empty troop list, or one without a camp-0 troop, gives no
				// change.
				TroopLogic.UpdataTroop_HP(RoleTroop, RecoverHP);
				break;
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
			RecoverHP = (int) GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			RecoverHP = (int) -GoodsEData.AttrValue1;
		}
	}
}
