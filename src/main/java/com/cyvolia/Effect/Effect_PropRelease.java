/*
 * Plays a one-shot attack animation at a fixed point, with an optional caption that rises 2 units
 * per live tick. SetEffect stores the name, type, position, play time, scale and mirror, and looks
 * up the frame data for the type. The first Effectlogic tick runs InviEffect, which builds a
 * pooled animation and the caption and then moves to state 2. Each live tick advances the
 * animation and lifts the caption. When the animation reports it is over, the effect hides,
 * notifies ListenEffectEnd, sets IsClear and destroys the caption.
 */
package com.cyvolia.Effect;

import android.graphics.Color;
import android.graphics.Paint;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.finalData;
import com.cyvolia.tool.GLViewBase;

import javax.microedition.khronos.opengles.GL10;

public class Effect_PropRelease extends Effect {

	/* 动画帧数据 */
	private AnimationResourseData AttackData;
	/* 动画 镜像方式 */
	private int Mirror;
	/* 播放时间 */
	private int PalyTime;

	private float ZoomValuse;
	
	private String showName =""; 
	private RenderText NameText;
	/**
	 * Caption rise, which starts at 0, grows by 2 each shown tick and is never reset.
	 */
	private float movey;
	
	private Animation effectAnimation;

	public Effect_PropRelease() {
		ObjectState = 1;
	}

	/* 设置特效参数 */
	public void SetEffect(String showName,int Effect_type, float show_x, float show_y, float show_z, int PalyTime, float setScal,int mirror) {
		this.showName = showName;
		EffectType = Effect_type;
		Mirror = mirror;
		// Frame data is shared by effect type; InviEffect later changes its matrix type to match
		// the mirror.
		AttackData = TextureBufferData.getAttackEffect(EffectType);
		ZoomValuse =1.0f; 
		//显示坐标
		Draw_x = show_x;
		Draw_y =show_y;
		Draw_z= show_z;
		this.PalyTime = PalyTime;
		ZoomValuse=setScal;
	}

	/* 初始化特效 */
	public void InviEffect(GL10 gl) {
		IsClear = false;
		SetEffectShow(true);
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;

		effectAnimation = ManageRecoverPool.CreateAnimation();

		// Only mirror 0 and mirror 3 set animation data: 0 uses matrix type 0 with a final
		// argument of 0, and 3 uses 1 and 1. Any other value initializes the animation without
		// data.
		if (Mirror == 0) {
			AttackData.SetMatrixType(0);
			effectAnimation.SetAnimationData(Draw_x, Draw_y, Draw_z, PalyTime, 3, false, AttackData, 0);
		} else if (Mirror == 3) {
			AttackData.SetMatrixType(1);
			effectAnimation.SetAnimationData(Draw_x, Draw_y, Draw_z, PalyTime, 3, false, AttackData, 1);
		}
		effectAnimation.InitializeAnimation(gl);
		// The caption is built after the animation so it uses the same Draw_y and Draw_z.
		CreateShowNews();
		ObjectState = 2;
	}

	/* 带参数的初始化 */
	public void InviEffect(GL10 gl, int Effect_type, int endState, float setScal,int PalyTime) {

	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 2) {
			if (IsShow) {
				effectAnimation.DarwAnimation(gl);
				// NameText exists only when showName was non-null at CreateShowNews, so this check
				// matches that condition.
				if(showName!=null){
					NameText.DrawObject(gl);
				}
			}
		}
	}

	@Override
	public void Effectlogic(GL10 gl) {
		/* 判断当前生命周期 */
		switch (ObjectState) {
		// 初始化特效
		case 1: {
			InviEffect(gl);
			break;
		}
		// 特效处于生存过程
		case 2: {
			if (IsShow) {
				effectAnimation.logic();
				// Example: after 10 shown ticks the caption sits at Draw_y + 20, horizontally
				// centred on the eye centre.
				movey+=2f;
				if (NameText != null) {
					NameText.setDrawPoint(GLViewBase.mEye_Centre_x, Draw_y+movey);
				}
				// The end-of-play steps run once the animation says it is over. IsClear marks the
				// effect for removal, and the caption texture is released here rather than in
				// Destory.
				if (effectAnimation.isAnimationOver()) {
					SetEffectShow(false);
					if(ListenEffectEnd!=null){
						ListenEffectEnd.EffectHandle();
					}
					IsClear = true;//播放完毕
					if (NameText != null) {
						NameText.DestoryObject(gl);
					}
				}
				
			}

			break;
		}
		}
	}

	/**
	 * Changes the shared finalData.paint (anti-aliased, centred, size 18, black) before handing it
	 * to the caption. Any other user of that paint sees these settings.
	 */
	public void CreateShowNews() {
		if(showName!=null){
			//名称画笔
			finalData.paint.setAntiAlias(true);
			finalData.paint.setTextAlign(Paint.Align.CENTER);
			finalData.paint.setTextSize(18);
			finalData.paint.setColor(Color.BLACK);
			//名称图层
			if (NameText == null){
				NameText = new RenderText();}
			// Caption texture is 256 by 32, centred on the eye's x and placed at the effect's y
			// and z.
			NameText.SetTextData(finalData.paint, GLViewBase.mEye_Centre_x, Draw_y,Draw_z, 256, 32,256, 32);
			NameText.WriteStr(showName, 0, 0, 20, 0xFF37FF00, Paint.Align.CENTER);
			NameText.InitializeObjectData(GLViewBase.gl);
		}
	}
	
	/* 销毁前由清场模块调用 */
	public void Destory(GL10 gl) {

	}
}
