/*
 * Holds a suit ID with seven effect slots, all initially null.
 */
package com.cyvolia.GoodsEquipment;

public class EquipSuitData
{// 套装激活属性集合
	public int SuitId = 0;
	public GoodsEffectData[] GoodsEffectData = new GoodsEffectData[7];
}
