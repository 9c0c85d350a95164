/*
 * Record for one building entry that MsgData turns into a Build; SetData fills the type, cell,
 * grade and upgrade time, but not buildID or buildState.
 */
package com.cyvolia.Message;

/**建筑数据*/
public class MsgData_Build
{
	/**建筑ID*/
	public int buildID;
	/**建筑类型*/
	public int build_type;
	/**建筑X坐标*/
	public short cell_x;
	/**建筑Y坐标*/
	public short cell_y;
	/**建筑等级*/
	public int build_grade;
	/**升级时间*/
	public int UPgrade_N;
	/**建筑状态*/
	public int State;
	
	
	public int buildState;
	
	
	public int MsgLength=16;
	
	public void SetData(int buildtype,short cell_x,short cell_y,int grade,int upgrade)
	{
		this.build_type=buildtype;
		this.cell_x=cell_x;
		this.cell_y=cell_y;
		this.build_grade=grade;
		this.UPgrade_N=upgrade;
	}
}
