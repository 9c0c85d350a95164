package com.cyvolia.data;

/**
 * Shop entry for one building: gold, wood and crystal costs plus what it adds.
 */
public class BuildShopData {
	public String BuildName;//建筑名称
	public String BuildDescription;//建筑描述
	public int BuildType;
	
	public int NeedGold;//需要金币
	public int NeedWood;//需要木头
	public int NeedCrystal;//需要水晶
	public int AddPopulation;//增加的常驻人口
	public int AddDefence;//增加的城堡防御值
	public int Rolelv;//是否领主等级要求
	public int LimitNumber;
}
