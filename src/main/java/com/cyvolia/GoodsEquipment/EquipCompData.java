/*
 * Holds one compound recipe: identifiers, level and gold requirements, and up to five required
 * goods described by the parallel arrays NeetGoodsName, NeetGoodsNum and NeetGoodsID at the same
 * index.
 */
package com.cyvolia.GoodsEquipment;

public class EquipCompData
{
	public int EquipCompoundID = 0;
	public int CompoundIcon = 0;
	public int GoodsType = 0;
	public int NeedRoleLv = 0;
	public int GoodsUseGrade = 0;
	public int GoodsRoleLimit = 0;
	public int NeedCompCatos;
	public String GoodsName;
	/**
	 * Name slots start as empty strings rather than null; the two int arrays start at zero.
	 */
	public String[] NeetGoodsName = { "", "", "", "", "" };
	public int[] NeetGoodsNum = new int[5];
	public int[] NeetGoodsID = new int[5];
	public int NeedGoodsNumber = 0;
	public int NeedGold = 0;

	public EquipCompData(int compId)
	{
		EquipCompoundID = compId;
	}

	public EquipCompData()
	{

	}

	public void SetEquipCompId(int compId, int GoodsType)
	{
		this.EquipCompoundID = compId;
		this.GoodsType = GoodsType;
	}
}
