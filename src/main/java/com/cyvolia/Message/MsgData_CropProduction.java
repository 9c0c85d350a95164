package com.cyvolia.Message;

/**
 * 作物生产信息
 * 
 *
 */
public class MsgData_CropProduction {
	/**
	 * 作物生产建筑ID
	 */
	public int buildID;
	/**
	 * 作物种类
	 */
	public int Crop_type;
	/**
	 * 作物状态
	 */
	public int Crop_state;
	
	/**
	 * 作物生长计算开始时间点
	 */
	public long StartTime;
	/**
	 * 主城功能建筑ID，例如：农田，伐木场，采石场。
	 */
	public int number;
	
	public MsgData_CropProduction(){
		// The clock starts at construction, so an object that never gets SetData still counts
		// elapsed time from when it was built.
		this.StartTime=System.currentTimeMillis();
	}
	/**
	 * 设置作物生产信息
	 * @param buildID		生产建筑ID
	 * @param Crop_type		作物种类
	 * @param Crop_state	作物状态
	 * @param HarvestTime	作物生产时间
	 */
	public void SetData(int buildID,int Crop_type,int Crop_state,int HarvestTime,int number){
		this.buildID=buildID;
		this.Crop_state=Crop_state;
		this.Crop_type=Crop_type;
		this.HarvestTime=HarvestTime;
		this.number=number;
		// SetData restarts the clock, so HarvestTime is the baseline and growth is measured from
		// this call.
		this.StartTime=System.currentTimeMillis();;
	}
	/**
	 * 作物生产时间
	 */
	public int HarvestTime;
	
	/**
	 * 根据流逝的时间,计算出目前作物的生长了多久。
	 */
	public int getHarvestTime(int BuildingID){
		// Elapsed milliseconds are turned into whole seconds before the multiply, so fractions are
		// dropped. Example: 2500 ms, BuildingID 3, HarvestTime 10 gives 2*3+10 = 16.
		int temp=(int)((System.currentTimeMillis()-this.StartTime)/1000*BuildingID+HarvestTime);
		return temp;
	}
	
}
