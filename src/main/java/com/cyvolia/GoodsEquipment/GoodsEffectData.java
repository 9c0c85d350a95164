/*
 * One attribute entry: an ID that selects how GoodsData and GoodsLogic treat it, plus two float
 * values.
 */
package com.cyvolia.GoodsEquipment;

public class GoodsEffectData
{
	public int AttributeID = 0;
	public float AttrValue1 = 0;
	public float AttrValue2 = 0;
	public String describe;
	public int AttributeType = 0;
	public int Visible = 0;
}
