/*
 * Implements a textured touch button that draws through a RenderTexture and swaps between up and
 * down FloatBuffers on press and release. A touch must start inside the button, where onButtonDown
 * sets IsClick, before move and up events are acted on. Up always restores the skin and clears
 * IsClick, but fires the up listener only when released inside. Enable gates drawing, touch
 * handling and even listener registration, while IsOpenButton gates touch handling alone.
 */
package com.cyvolia.Model;

import com.cyvolia.interfaces.DisplayButton;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchMove;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

//贴图类型按钮
public class PictureButton implements DisplayButton {

	public RenderTexture mRender_button;
	public boolean IsOpenButton; // 控制按钮是否可点击

	/**
	 * 按钮触摸事件监听器
	 */
	public ListenerTouchDown listerDowan;
	public ListenerTouchMove listerMove;
	public ListenerTouchUp listerUp;

	public boolean ContrlState;
	public boolean IsClick;
	public boolean Enable;
	/**
	 * 正常的贴图
	 */
	public FloatBuffer mButton_up;
	/**
	 * 点击时的贴图
	 */
	public FloatBuffer mButton_down;

	/**
	 * 按钮类型 0:点击替换纹理矩阵 1：点击替换纹理图片 2 取消复原 3 无替换效果
	 */
	public byte mButtonType;

	/**
	 * Enable is still false during the three listener calls, so they store nothing; listeners can
	 * only be registered once Enable is true.
	 */
	public PictureButton(RenderTexture mrender,FloatBuffer upBuffer,
			FloatBuffer downBuffer, byte type) {
		mRender_button = mrender;
		mButton_up = upBuffer;
		mButton_down = downBuffer;
		mButtonType = type;
		ContrlState = true;
		setTouchDownListener(null);
		setTouchMoveListener(null);
		setTouchUpListener(null);
		setButtonable(true);
		IsClick = false;
		Enable=true;
	}
	/**
	 * mRender_button stays null here, so UpdataDisplay must supply one before setEnable, since
	 * drawing and touch handling dereference it once enabled.
	 */
	public PictureButton() {
		Enable=false;
	}
	public void UpdataDisplay(RenderTexture mrender,FloatBuffer upBuffer, FloatBuffer downBuffer){
		mRender_button=mrender;
		mButton_up=upBuffer;
		mButton_down=downBuffer;
		// Always applies the up buffer through UpDataTex, whatever mButtonType is.
		setStateSkin(mButton_up);
	}

	/**
	 * 当点击事件处理对象,true不在向下传递事件
	 */
	@Override
	public boolean onButtonDown(float touchPos_x, float touchPos_y) {
		boolean ret = false;
		if (Enable && IsOpenButton) {
			if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_button)) {
				IsClick = true;
				setDownStateSkin();
				if (listerDowan != null) {
					listerDowan.OnTounchDown();
				}
				ret = true;
			}
		}
		return ret;
	}
	public void setDisable(){
		Enable=false;
	}
	public void setEnable(){
		Enable=true;
	}
	@Override
	public void onButtonMove(float touchPos_x, float touchPos_y) {
		if (Enable && IsOpenButton && IsClick) {
			if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_button)) {
				if (listerMove != null) {
					listerMove.OnTounchMove();
				}
			}
		}
	}

	@Override
	public void onButtonUp(float touchPos_x, float touchPos_y) {
		if (Enable && IsOpenButton && IsClick) {
			// Runs before the inside test, so dragging out and releasing still restores the skin
			// and ends the click, only without the up listener.
			setUpStateSkin();
			cancelClick();
			if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_button)) {
				if (listerUp != null) {
					listerUp.OnTounchUp();
				}
			}

		}
	}

	@Override
	public void cancelClick() {
		IsClick=false;
	}
	@Override
	public void setButtonable(boolean value) {
		IsOpenButton=value;
	}
	public final void setTouchDownListener(ListenerTouchDown listener) {
		if(Enable){
			listerDowan=listener;
		}
	}

	public final void setTouchMoveListener(ListenerTouchMove listener) {
		if(Enable){
			listerMove=listener;
		}
	}

	public final void setTouchUpListener(ListenerTouchUp listener) {
		if(Enable){
			listerUp=listener;
		}
	}

	/**
	 * 释放按钮时按钮替换状态
	 */
	public final void setUpStateSkin() {
		if (mButtonType == 0) { // 纹理图片替换
			mRender_button.UpDataTex(mButton_up);
		} else if (mButtonType == 1) {
			mRender_button.UpDataRect(mButton_up);
		} else if (mButtonType == 2) {
			// Type 2 toggles on each release: ContrlState starts true, so the first release shows
			// mButton_down and the next shows mButton_up again.
			if (ContrlState) {
				mRender_button.UpDataTex(mButton_down);
				ContrlState = false;
			} else {
				mRender_button.UpDataTex(mButton_up);
				ContrlState = true;
			}
		} else if (mButtonType == 3) {

		}
	}

	/**
	 * Only types 0 and 1 change the skin on press; type 2 changes it only on release in
	 * setUpStateSkin.
	 */
	public final void setDownStateSkin() {
		if (mButtonType == 0) { // 纹理图片替换
			mRender_button.UpDataTex(mButton_down);
		} else if (mButtonType == 1) {
			mRender_button.UpDataRect(mButton_down);
		} else if (mButtonType == 3) {

		}
	}
	public void setStateSkin(FloatBuffer buffer){
		mRender_button.UpDataTex(buffer);
	}
	/**
	 * 奖渲染对象提交到渲染管线进行渲染
	 * 
	 * @param gl
	 */
	@Override
	public void DrawButton(GL10 gl) {
		if(Enable){
			mRender_button.drawSelf(gl);
		}
	}
	public void DrawButton(GL10 gl,float movex,float movey) {
		if(Enable){
			mRender_button.drawSelf(gl, movex, movey);
		}
	}
}
