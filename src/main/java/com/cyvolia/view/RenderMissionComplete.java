/*
 * Sets up an empty display manager for the mission-complete screen and moves it through the same
 * create-then-update cycle as the other render objects. It adds no display nodes, and it handles
 * no touches.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.tool.GLViewBase;

import javax.microedition.khronos.opengles.GL10;

public class RenderMissionComplete extends RenderObject
{
	
	private static RenderMissionComplete BuildPlanUI;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	private ManagerDisplayUI displayUI;
	/**
	 * 清除
	 */
	public static boolean IsClear = false;
	
	public RenderMissionComplete()
	{
		super();
		SetSwitchTounch(false);
		ObjectState = STATE_CREATE;
	}
	
	public static RenderMissionComplete getInstance()
	{
		if (BuildPlanUI == null)
		{
			BuildPlanUI = new RenderMissionComplete();
		}
		return BuildPlanUI;
	}
	
	@Override
	public void InitializeObjectData(GL10 gl, float z)
	{
		// Runs only once, then switches to STATE_UPDATA and turns touch on.
		if (ObjectState == STATE_CREATE)
		{
			IsClear = false;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			mDraw_z = z;
			displayUI = new ManagerDisplayUI();
			displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
			displayUI.SetDisplay(true);
			ObjectState = STATE_UPDATA;
			SetSwitchTounch(true);
		}
	}

	@Override
	public void DrawObject(GL10 gl)
	{
		if (ObjectState == STATE_UPDATA)
		{
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl)
	{
		switch (ObjectState)
		{
			case STATE_CREATE:
				InitializeObjectData(gl, -17);
				break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl)
	{
		// Only drops the shared instance, since this class loads no textures that would need
		// freeing.
		BuildPlanUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		if (ObjectState == STATE_UPDATA && SwitchTounch)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
			}
		}
		// Both touch branches are empty, so every event is reported as unhandled.
		return false;
	}
	
}
