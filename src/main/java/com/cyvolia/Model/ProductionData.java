package com.cyvolia.Model;

public class ProductionData {
	
	/**
	 * One production rule: the building and level it needs, its costs and its output.
	 */
	public int ProductionType;//生产类型
	public int BuildType;//需要的建筑
	public int BuildGrade;//建筑等级
	
	public int Consume_Gold;//消耗的金币
	public int Consume_Wood;//消耗的木头
	public int Consume_crystal;//消耗的水晶
	public int Consume_Food;	//消耗的食物
	public int Consume_Time;//消耗的时间
	
	public int Output_Type;//生产产品类型
	public int Output_Number;//生产产品数量
	
	public String Description;//描述
	
}
