/*
 * A magic-training panel drawn with OpenGL from its own texture, with an exit button, a study
 * button and three upgrade buttons. It follows the same lifecycle as the other panels: a lazily
 * created shared instance starts in state 0, the first logicObject tick builds everything and
 * moves to state 1, and DestoryObject frees the texture and lets getInstance create a fresh panel.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Model.PictureButton;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawEDUMagic extends RenderObject {
	/**
	 * Nulled in DestoryObject, so after a destroy, getInstance builds and initialises a new panel.
	 */
	private static DrawEDUMagic mBuildUI;
	public static boolean IsClear = false;
	private float mDraw_x, mDraw_y, mDraw_z;

	private Texture mTexture_EDUMaigc;
	private RenderTexture mRenderTexture_back, mRenderTexture_Exit,
			mRenderTexture_Study, mRenderTexture_Upgrade1,
			mRenderTexture_Upgrade2, mRenderTexture_Upgrade3;

	private FloatBuffer mExit_0, mExit_1, mStudy_0, mStudy_1, mUpgrade_0,
			mUpgrade_1;
	private PictureButton mButton_Exit, mButton_Study, mButton_Upgrade1,
			mButton_Upgrade2, mButton_Upgrade3;

	public DrawEDUMagic() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	public static DrawEDUMagic getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawEDUMagic();
		}
		return mBuildUI;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear = false;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		// This texture is created per build and released in DestoryObject, unlike the shared
		// loader textures that the registration form uses.
		mTexture_EDUMaigc = new Texture(gl, "build/ui_edumagic.png");
		mRenderTexture_back = new RenderTexture(mDraw_x, mDraw_y, mDraw_z, 704,
				431, 0, 0, 704, 431, mTexture_EDUMaigc, 0);

		mRenderTexture_Exit = new RenderTexture(mDraw_x + 332, mDraw_y + 191,
				mDraw_z, 71, 71, 4, 436, 71, 71, mTexture_EDUMaigc, 0);

		mRenderTexture_Study = new RenderTexture(mDraw_x + 308,
				mDraw_y - 143, mDraw_z, 48, 91, 707, 105, 48, 91,
				mTexture_EDUMaigc, 0);

		// The three upgrade slots reuse the same 72x92 texture rectangle at x offsets -134, +80
		// and +292, all on the same row.
		mRenderTexture_Upgrade1 = new RenderTexture(mDraw_x - 134,
				mDraw_y - 28, mDraw_z, 72, 92, 708, 4, 72, 92,
				mTexture_EDUMaigc, 0);
		mRenderTexture_Upgrade2 = new RenderTexture(mDraw_x + 80,
				mDraw_y - 28, mDraw_z, 72, 92, 708, 4, 72, 92,
				mTexture_EDUMaigc, 0);
		mRenderTexture_Upgrade3 = new RenderTexture(mDraw_x + 292,
				mDraw_y - 28, mDraw_z, 72, 92, 708, 4, 72, 92,
				mTexture_EDUMaigc, 0);

		// Each pair gives the released and pressed rectangles; the pressed exit image lies 79
		// units to the right of the released one at (4,436).
		mExit_0 = Utils.getRectFloatBuffer(4, 436, 71, 71, mTexture_EDUMaigc);
		mExit_1 = Utils.getRectFloatBuffer(83, 436, 71, 71, mTexture_EDUMaigc);

		mStudy_0 = Utils.getRectFloatBuffer(707, 105, 48, 91, mTexture_EDUMaigc);
		mStudy_1 = Utils.getRectFloatBuffer(763, 106, 48, 91, mTexture_EDUMaigc);

		mUpgrade_0 = Utils.getRectFloatBuffer(708, 4, 72, 92, mTexture_EDUMaigc);
		mUpgrade_1 = Utils.getRectFloatBuffer(791, 5, 72, 92, mTexture_EDUMaigc);

		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0,
				mExit_1, (byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
				IsClear = true;
			}

		});

		mButton_Study = new PictureButton(mRenderTexture_Study, mStudy_0,
				mStudy_1, (byte) 0);
		mButton_Study.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {

			}

		});

		// The three upgrade buttons share the mUpgrade_0 and mUpgrade_1 buffers, so they all show
		// the same pair of images.
		mButton_Upgrade1 = new PictureButton(mRenderTexture_Upgrade1,
				mUpgrade_0, mUpgrade_1, (byte) 0);
		mButton_Upgrade1.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {

			}
		});

		mButton_Upgrade2 = new PictureButton(mRenderTexture_Upgrade2,
				mUpgrade_0, mUpgrade_1, (byte) 0);
		mButton_Upgrade2.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {

			}
		});

		mButton_Upgrade3 = new PictureButton(mRenderTexture_Upgrade3,
				mUpgrade_0, mUpgrade_1, (byte) 0);
		mButton_Upgrade3.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {

			}
		});
		// Reached only after every button exists; TounchEvent's state check relies on this.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			mRenderTexture_back.drawSelf(gl);
			mButton_Exit.DrawButton(gl);
			mButton_Study.DrawButton(gl);
			mButton_Upgrade1.DrawButton(gl);
			mButton_Upgrade2.DrawButton(gl);
			mButton_Upgrade3.DrawButton(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			// Same z as the registration form, so both panels are built at depth -17.
			InitializeObjectData(gl, -17.0f);
			break;
		default:
			break;
		}

	}

	public void UpData() {

	}

	@Override
	public void DestoryObject(GL10 gl) {
		// The texture must be released here on the GL thread. clear() on each FloatBuffer only
		// resets its position and limit.
		mTexture_EDUMaigc.Destory(gl);

		mExit_0.clear();
		mExit_1.clear();
		mStudy_0.clear();
		mStudy_1.clear();
		mUpgrade_0.clear();
		mUpgrade_1.clear();
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Touches are ignored until the build has finished and touch is switched on.
		if (ObjectState == 1 && SwitchTounch) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Every button gets the down and up events without early exit, so each
				// PictureButton decides for itself whether the touch point hit it.
				mButton_Exit.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
				mButton_Study.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
				mButton_Upgrade1.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
				mButton_Upgrade2.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
				mButton_Upgrade3.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
				mButton_Study.onButtonUp(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
				mButton_Upgrade1.onButtonUp(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
				mButton_Upgrade2.onButtonUp(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
				mButton_Upgrade3.onButtonUp(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {

			}
		}
		// Always false, so this panel never reports a touch as consumed, even when a button was
		// hit.
		return false;
	}

}
