package com.cyvolia.tool;

import android.graphics.Point;
import android.graphics.RectF;

public class RoundClass {
	public Point CentrePoint=new Point();
	public RectF rectf=new RectF();
	public int Distance;//距离
	public int r;
	
	/**
	 * 创建一个圆形
	 * @param x：中心x坐标
	 * @param y：中心y坐标
	 * @param r：半径
	 */
	public RoundClass(int x,int y,int r)
	{
		CentrePoint.x=x;
		CentrePoint.y=y;
		this.r=r;
		Setrectf();
	}
	
	/**
	 * 根据中心点和半径设置外接矩形
	 */
	public void Setrectf()
	{
		// Bounding square of side 2r; for example centre (10,10) with r=5 gives left 5, top 5,
		// right 15, bottom 15.
		rectf.left=CentrePoint.x-r;
		rectf.top=CentrePoint.y-r;
		rectf.right=CentrePoint.x+r;
		rectf.bottom=CentrePoint.y+r;
	}
	
	/**
	 * 设置距离
	 * @param _distance
	 */
	public void setdistance(int _distance)
	{
		Distance=_distance;
	}
	
	/**
	 * 设置r
	 * @param _r
	 */
	public void setR(int _r)
	{
		// rectf is not refreshed here; call Setrectf after changing r.
		r=_r;
	}

}
