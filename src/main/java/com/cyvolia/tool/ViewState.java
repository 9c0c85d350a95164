/*
 * Base for game scenes that move from loading to running. InviViewData runs loadResource and only
 * then sets mViewState to 2, so a scene reads as loading until its resources are in. setViewState
 * lets callers send a scene back to 1 to load again. SwitchTounch is static, so one value is
 * shared by every scene.
 */
package com.cyvolia.tool;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/*
 * 特别说明
 * 当场景用于移动操作时。SwitchTounch应该为true  否则应该为false
*/
public abstract class ViewState {
	public  int     mViewState = 1;//1为 获得资源的状态  2为逻辑运算状态
	public static final int VIEW_OUT = 0;//销毁
	public static final int VIEW_IN = 1;//获得资源
	public static final int VIEW_ing = 2;//逻辑运算
	public boolean  LoadRes;
	/**
	 * Static: setting it from any scene changes what getSwitchTounch returns in all of them.
	 */
	public static boolean SwitchTounch;
	
	/*
	 * 载入景游戏资源数据
	 */
	public void InviViewData(GL10 gl){
		loadResource(gl);
		mViewState = 2;
	}
	
	/*
	 * 用于载入游戏属性
	 */
	public abstract void loadResource(final GL10 gl);
	
	/** 
	 * 载入贴图资源
	 */
	public abstract void InviResource(GL10 gl);
	
	/**
	 * 场景逻辑画面内容
	 */
	public abstract void logic(GL10 gl);
	
	/*
	 * 画出游戏内容
	 */
	public abstract void ondrawFrame(GL10 gl);

	//触摸屏幕发生事件
    public abstract void TouchEvent(MotionEvent event);
    
    //销毁显示数据
    public abstract void Destory(GL10 gl);
    
    public boolean getSwitchTounch(){
    	return SwitchTounch;
    }
    /**
     * 设置图像转换状态
     * @param state
     * 1 为开始进行资源载入状态
     * 2 为正常运行状态
     */
    public void setViewState(int state){
    	mViewState = state;
    }

}
