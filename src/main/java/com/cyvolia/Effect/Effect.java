/*
 * Abstract base for effects drawn as DisplayObjects. It holds a texture and render quad, an anchor
 * point (Effect_Mark) and an offset (Effect_Vector) whose sum is the draw position, visibility and
 * clear flags, timing fields and an end listener. Subclasses supply initialisation, per-tick logic
 * and teardown.
 */
package com.cyvolia.Effect;

import android.graphics.Rect;

import com.cyvolia.Display.DisplayObject;
import com.cyvolia.interfaces.ListenerEffect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public abstract class Effect extends DisplayObject {

	public int EffectFrame;

	public long EffectFrequency;

	public long TimeContrl;

	public int EffectType;

	public ListenerEffect ListenEffectEnd;

	protected Texture EffectTex;

	public float Tex_x;
	public float Tex_y;
	public float Tex_w;
	public float Tex_h;

	protected RenderTexture RenderEffect;

	public float[] Effect_Mark = new float[2];

	public Rect Effect_logic_Rect = new Rect();

	public boolean IsShow;

	public boolean IsClear;

	public float[] Effect_Vector = new float[2];

	/**
	 * New effects start visible, with no end listener and not cleared.
	 */
	public Effect(){
		SetEffectShow(true);
		SetEffectEndListener(null);
		IsClear=false;
	}

	public void SetEffectEndListener(ListenerEffect ListenEffectEnd) {
		this.ListenEffectEnd = ListenEffectEnd;
	}

	public void SetEffectShow(boolean isshow) {
		IsShow = isshow;
	}

	/**
	 * Draw position is anchor plus offset: for example, anchor (100, 40) with offset (0, -8) gives
	 * (100, 32). RenderEffect must already be set.
	 */
	public void UpDataDrawPoint(float x, float y) {
		Effect_Mark[0] = x;
		Effect_Mark[1] = y;
		Draw_x = Effect_Mark[0] + Effect_Vector[0];
		Draw_y = Effect_Mark[1] + Effect_Vector[1];
		RenderEffect.SetCen_X(Draw_x);
		RenderEffect.SetCen_Y(Draw_y);
	}

	public boolean getShowState() {
		return IsShow;
	}

	public abstract void InviEffect(GL10 gl,int locatpoint,int row, float cell, int Effectype);

	public abstract void InviEffect(GL10 gl);

	public abstract void Effectlogic(GL10 gl);

	public abstract void Destory(GL10 gl);

}
