/*
 * Sets a movement-speed percentage on every non-null troop in camp 0 during InitializeData and
 * sets IsClear there, so the logic method has nothing to do.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 提升移动速度百分率
 */
public class GoodsLogic_7 extends GoodsLogic
{
	private float SpeedValse;

	public void InitializeData(GL10 gl)
	{
		getEffectDataValuse();
		for (int i = 0; i < ManagerTroop.GameTroop.size(); i++)
		{
			Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
			if (counttroop != null && counttroop.mCamp == 0)
			{
				TroopLogic.SetAffectRoleSpeedPercent(counttroop, SpeedValse);
			}

		}
		IsClear = true;
	}

	public void logic(GL10 gl)
	{
		if (IsClear)
		{

		}
	}

	public void getEffectDataValuse()
	{
		if (UseType == GOODSUSETYPE_0)
		{
			this.SpeedValse = GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			// Negated for use type 1, so a value of 15 on gain is passed as -15 when the item is
			// dropped.
			this.SpeedValse = -GoodsEData.AttrValue1;
		}
	}
}
