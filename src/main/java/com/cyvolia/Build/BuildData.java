/*
 * Plain record of per-building configuration: maximum grade, click-area and click-offset values, a
 * count-limit array, upgrade limit and time, and three texture rectangles given as x, y, w, h.
 */
package com.cyvolia.Build;

//建筑类
public class BuildData {

	public int Build_Max_Grade;							//建筑最大等级
	
	public float Build_Edit_x;							//建筑可点击区域X偏移量
	public float Build_Edit_y;
	public float Build_Vector_x;							//建筑点击偏移量X
	public float Build_Vector_y;
	
	public int[] Build_limit_Number;						//建筑数量限制
	
	public int Build_UpGrade_limit;						//建筑等级限制
	public int Build_UpGrade_Time;						//建筑升级所需时间
	
	
	public float Build_Tex_1_x;
	public float Build_Tex_1_y;
	public float Build_Tex_1_w;
	public float Build_Tex_1_h;
	
	public float Build_Tex_2_x;
	public float Build_Tex_2_y;
	public float Build_Tex_2_w;
	public float Build_Tex_2_h;
	
	public float Build_Tex_3_x;
	public float Build_Tex_3_y;
	public float Build_Tex_3_w;
	public float Build_Tex_3_h;
	
	
}
