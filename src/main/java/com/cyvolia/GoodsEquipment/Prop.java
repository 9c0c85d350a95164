/*
 * Holds one inventory entry: its GUID, a unit count, the GoodsData that describes the item, and
 * slot and build fields set by callers.
 */
package com.cyvolia.GoodsEquipment;

public class Prop {
	public String GoodsGUID ="";
	/**
	 * The no-argument constructor keeps this default of one unit, as build props made by
	 * CreateBuildProp do.
	 */
	public int GoodsNumber = 1;
    public GoodsData goodsData;
    public int Goodslocation;
    public int BuildType;
    public int BuildGrade;
	public Prop(){
		
	}
	public Prop(String goodsUUID,int Number,GoodsData goodsdata){
		GoodsGUID =goodsUUID;
		GoodsNumber = Number;
		goodsData = goodsdata;
	}
	public void SetPropGUID(String goodsUUID){
		GoodsGUID =goodsUUID;
	}
	public void SetPropNumber(int Number){
		GoodsNumber = Number;
	}
	public void SetPropData(GoodsData goodsdata){
		goodsData = goodsdata;
	}
	public String getPropGUID(){
		return GoodsGUID;
	}
	public int getPropNumber(){
		return GoodsNumber;
	}
	public GoodsData getPropData(){
		return goodsData;
	}
}
