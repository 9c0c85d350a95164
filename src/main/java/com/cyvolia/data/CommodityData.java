/*
 * Describes a shop item: a list of props built from goods IDs, plus a price, a description and a
 * model ID.
 */
package com.cyvolia.data;

import com.cyvolia.GoodsEquipment.Prop;

import java.util.Vector;

public class CommodityData {
	public int type;//0：新品 1：折扣 2：经典
	public Vector<Prop> GoodsData = new Vector<Prop>();
	public int price;//价格
	public String CommodityInfo;//商品描述
	public int modeid;//商品模型
	public void addGoodsData(int GoodsID,int num){
		// Each prop gets an empty GUID and goods data looked up by ID.
		Prop gd = new Prop("",num,TextureBufferData.getGamePropXMLData(GoodsID));
		this.GoodsData.add(gd);
	}
	public int getGoodsDataID(int index){
		return this.GoodsData.get(index).getPropData().GoodsID;
	}
}
