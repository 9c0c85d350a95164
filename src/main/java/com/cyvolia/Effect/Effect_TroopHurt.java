/*
 * Shows a floating number over a troop when its health changes. The number rises, drifts sideways
 * and fades before the effect clears. SetEffectData sets the value and start point; the first
 * Effectlogic call runs InviEffect, which builds the DrawNumber. resetTroopData reuses that
 * DrawNumber for a pooled instance, and DrawObject only draws it while the prompt state is active.
 */
package com.cyvolia.Effect;

import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.TextureData;

import javax.microedition.khronos.opengles.GL10;

/**
 * 血量减少特效类
 *
 */
public class Effect_TroopHurt extends Effect {

	/** 类型 */
	private int HurtType;
	/** 血量 */
	private int HurtValue;
	private float HurtN_x, HurtN_y;
	private Animation hurtAnimation;

	/** 伤害显示 */
	private DrawNumber PromptNumber;

	private Troop troop;
	/** 状态值 */
	private int State;

	/** 状态常量 */
	private final int STATE_EFFECT = 0;
	private final int STATE_HURTPROMPT = 1;

	/** 伤害提示剩余显示帧数 */
	private int PromptContrl = 30;

	/** 伤害提示透明度 */
	private float alpha;

	public Effect_TroopHurt() {
		ObjectState = 1;
		alpha=1;
	}

	/**
	 * <b>设置特效</b>
	 * 
	 * @param troop
	 *            实例
	 * @param type
	 *            血量变化类型
	 * @param hurtvalue
	 *            血量变化 >0 为减血   <0 为加血
	 */
	public void SetEffectData(Troop troop, int type, int hurtvalue) {
		HurtValue = hurtvalue;
		this.troop = troop;
		HurtType = type;

		// The number starts at the troop's animation position plus its hurt offset.
		HurtN_x = troop.mAnimation.Draw_x + troop.Troop_HurtVector[0];
		HurtN_y = troop.mAnimation.Draw_y + troop.Troop_HurtVector[1];

		State = STATE_HURTPROMPT;
		
		alpha = 1;
	}

	@Override
	public void InviEffect(GL10 gl) {
		SetEffectShow(true);
		// 缓存置为false
		IsClear = false;

		// 特效绘制层 直接使用实例绘制层
		Draw_z = troop.Draw_z;

		PromptNumber = new DrawNumber();
		// Only the magnitude is drawn; the sign is shown by colour.
		PromptNumber.setNumber(Math.abs(HurtValue), 0);
		PromptNumber.SetNumberSpaceTrim(-3);
		PromptNumber.InitializeData(gl, TextureData
				.Load_Effect_CommonUse_1(gl), HurtN_x, HurtN_y, troop.Draw_z,
				777, 219, 140, 25, 140, false);

		PromptNumber.AddSignColour(1, 864, 59, 14, 25);
		PromptNumber.AddSignColour(2, 843, 664, 14, 25);

		PromptNumber.SetSignShowData(1);
		// Positive values (damage) get sign colour 1; zero or negative (healing) get colour 2.
		if (HurtValue > 0) {
			PromptNumber.SetSignColour(1);
		} else {
			PromptNumber.SetSignColour(2);
		}
		PromptNumber.SetSignTrim(-2);

		ObjectState = 2;
	}
	
	/**
	 * 重置特效数据
	 * @param troop
	 * @param type
	 * @param hurtvalue
	 */
	public void resetTroopData(Troop troop, int type, int hurtvalue){
		HurtValue = hurtvalue;
		this.troop = troop;
		HurtType = type;

		HurtN_x = troop.mAnimation.Draw_x + troop.Troop_HurtVector[0];
		HurtN_y = troop.mAnimation.Draw_y + troop.Troop_HurtVector[1];

		State = STATE_HURTPROMPT;
		
		SetEffectShow(true);
		IsClear = false;
		
		// Reuses the DrawNumber built by InviEffect, so InviEffect must have run once before this
		// call.
		PromptNumber.setNumber(Math.abs(HurtValue), 0);
		PromptNumber.SetSignShowData(1);
		if (HurtValue > 0) {
			PromptNumber.SetSignColour(1);
		} else {
			PromptNumber.SetSignColour(2);
		}
		PromptNumber.SetDrawPoint(HurtN_x, HurtN_y);
		PromptNumber.SetDrawAphla(1);

		// A reused prompt lasts 10 ticks, not 30: for 9 ticks it moves while alpha falls from 0.9
		// to 0.1, and on the 10th it is cleared.
		PromptContrl = 10;
		alpha = 1;
	}
	
	

	@Override
	public void InviEffect(GL10 gl, int x, int y, float z, int blend) {

	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState != 2 || !IsShow) {
			return;
		}

		switch (State) {
		case STATE_HURTPROMPT:
			PromptNumber.DrawObject(gl);
			break;
		}

	}

	@Override
	public void Effectlogic(GL10 gl) {

		switch (ObjectState) {
		case 1:
			InviEffect(gl);
			break;

		case 2:
			if (IsShow) {
				switch (State) {

				case STATE_HURTPROMPT:
					// Each tick moves the number 0.5 in y and 0.1 in x and lowers alpha by 0.1.
					PromptContrl--;

					if (PromptContrl > 0) {
						HurtN_y += 0.5f;
						HurtN_x += 0.1f;
						
						alpha-=0.1f;
						
						PromptNumber.SetDrawPoint(HurtN_x, HurtN_y);
						PromptNumber.SetDrawAphla(alpha);
					} else {
						// Once the counter reaches zero, the effect hides and is marked for
						// clearing.
						IsClear = true;
						SetEffectShow(false);
					}

					break;
				}
			}
			break;

		}
	}

	@Override
	public void Destory(GL10 gl) {

	}

}
