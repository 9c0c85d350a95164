/*
 * Sets an attack percentage on every non-null troop in camp 0, heroes or not, during
 * InitializeData. The logic method does nothing, because IsClear is already set.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * 提升攻击力百分率
 * 
 */
public class GoodsLogic_5 extends GoodsLogic
{
	private float attack;

	public void InitializeData(GL10 gl)
	{
		getEffectDataValuse();
		for (int i = 0; i < ManagerTroop.GameTroop.size(); i++)
		{
			Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
			if (counttroop != null && counttroop.mCamp == 0)
			{
				TroopLogic.SetAffectRoleATKPercent(counttroop, attack);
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
			this.attack = GoodsEData.AttrValue1;
		}
		else if (UseType == GOODSUSETYPE_1)
		{
			// Use type 1 passes the negated percentage, so 10 becomes -10.
			this.attack = -GoodsEData.AttrValue1;
		}
	}
}
