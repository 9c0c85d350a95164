package com.cyvolia.tool;

/**
 * A filled w x h rectangle centred at (x,y), e.g. the translucent black that dims the screen
 * behind a dialog; drawn by RenderLineRect.
 */
public class RenderColoarRect extends RenderLineRect {

	/**
	 * @param type 混合模式 (GLViewBase.AlphaBlend...)
	 */
	public RenderColoarRect(float x,float y,float z,float w,float h,float r,float g,float b,float a,int type) {
		super(x, y, z, r, g, b, a, 1, type);
		mWidth=w;
		mHeight=h;
		UpDataRect(Utils.getRectFloatBuffer1(w/2, h/2));
	}
}
