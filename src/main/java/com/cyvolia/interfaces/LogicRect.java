/*
 * Turns a press and release that both land inside a centered rectangle into a click, then delivers
 * that click to a ListenerLogic on the next logic() tick. TounchEvent handles the raw motion
 * events and sets IsClick. logic() then consumes IsClick or, once IsDestory(true) has been called,
 * removes the rect through ManageLogicRect. LogicSwitch gates input, and switching it drops any
 * half-finished press.
 */
package com.cyvolia.interfaces;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageLogicRect;

public class LogicRect
{
	public float x;
	public float y;
	public float w;
	public float h;

	public int LogicType;
	private ListenerLogic ListenLogic;
	/**
	 * True between an ACTION_DOWN inside the rect and the following ACTION_UP.
	 */
	private boolean TounchDaowan;
	public boolean IsClick;

	public boolean LogicSwitch;// 是否可进行逻辑
	public boolean Isclean;

	public LogicRect(float x, float y, float w, float h, int LogicRectType)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		LogicType = LogicRectType;
		TounchDaowan = false;
		IsClick = false;
		SetListenerLogic(null);
		SetLogicSwitch(true);
		Isclean = false;
	}

	public void ResetLogicRect()
	{
		TounchDaowan = false;
		IsClick = false;
		Isclean = false;
	}

	public void logic()
	{
		// Once the rect is marked for removal, a pending click is dropped rather than delivered.
		if (Isclean)
		{
			ManageLogicRect.removeRect(this);
		} else if (IsClick)
		{
			if (ListenLogic != null)
				ListenLogic.LogicHandle();
			IsClick = false;
		}
	}

	/**
	 * Returns true only for a down inside the rect, or for an up inside after such a down; an up
	 * outside just cancels the press and returns false.
	 */
	public boolean TounchEvent(MotionEvent event, float x_r, float y_r)
	{
		boolean is_keyi = false;

		if (LogicSwitch && event.getAction() == MotionEvent.ACTION_DOWN
				&& IsTounchClick(x_r, y_r))
		{
			TounchDaowan = true;
			is_keyi = true;
		} else if (LogicSwitch && event.getAction() == MotionEvent.ACTION_UP
				&& TounchDaowan)
		{
			if (IsTounchClick(x_r, y_r))
			{
				IsClick = true;
				is_keyi = true;
				TounchDaowan = false;
			}
			else
				TounchDaowan = false;
		}
		return is_keyi;
	}

	/**
	 * Bounds are strict and measured around the center, so the edges miss: with x=50 and w=20,
	 * only x_r in (40, 60) hits.
	 */
	public boolean IsTounchClick(float x_r, float y_r)
	{
		if (x_r > (x - w / 2) && x_r < (x + w / 2) && y_r > (y - h / 2)
				&& y_r < (y + h / 2))
		{
			return true;
		}
		return false;
	}

	public void SetLogicSwitch(boolean IsSwich)
	{
		LogicSwitch = IsSwich;
		TounchDaowan = false;
		IsClick = false;
	}

	public void SetListenerLogic(ListenerLogic ListenLogic_r)
	{
		ListenLogic = ListenLogic_r;
	}

	public void UpDataRect(float x_r, float y_r, float w_r, float h_r)
	{
		x = x_r;
		y = y_r;
		w = w_r;
		h = h_r;
	}

	public void IsDestory(boolean Isclean_r)
	{
		Isclean = Isclean_r;
	}
}
