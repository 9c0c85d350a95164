/*
 * Defines the lifecycle every screen object follows: logic ticks, one-time initialization at a
 * given depth, per-frame drawing, teardown and touch handling. Subclasses share a state byte and a
 * touch on/off flag and check both.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public abstract class RenderObject
{
	
	/**
	 * state
	 */
	public final static byte STATE_CREATE = (byte) 0;
	public final static byte STATE_UPDATA = (byte) 1;
	public final static byte STATE_DESTORY = (byte) 2;
	/**
	 * A new object starts at the default value 0, which equals STATE_CREATE.
	 */
	public byte ObjectState;
	
	/**
	 * 关闭或打开屏幕对象触点
	 */
	public boolean SwitchTounch;
	
	public abstract void logicObject(GL10 gl);
	
	/**
	 * 初始化对象
	 */
	public abstract void InitializeObjectData(GL10 gl, float z);
	
	/**
	 * 每帧渲染对象
	 */
	public abstract void DrawObject(GL10 gl);
	
	/**
	 * 销毁对象
	 */
	public abstract void DestoryObject(GL10 gl);
	
	/**
	 * 触屏事件
	 */
	public abstract boolean TounchEvent(MotionEvent event);
	
	public void SetObjectState(byte state)
	{
		ObjectState = state;
	}
	
	/**
	 * 打开或关闭屏幕对象触点
	 */
	public void SetSwitchTounch(boolean tounch)
	{
		SwitchTounch = tounch;
	}
	
}
