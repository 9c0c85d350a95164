/*
 * A full-screen registration form drawn with OpenGL, with four guide rows for name, mail, password
 * and repeated password, plus exit and OK buttons. getInstance hands out one shared instance that
 * starts in ObjectState 0 with touch disabled; the first logicObject call builds every texture,
 * button and text label and switches to state 1. After that, outside code changes the public
 * static strings and raises the matching Set flag, and the next logicObject tick rebuilds that
 * label. Touches go through TounchEvent to the buttons, whose listeners call into Main or
 * PlayScreen.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.activity.Main;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawCompletUserInfo extends RenderObject {
	/**
	 * Shared instance; DestoryObject nulls it so the next getInstance starts a fresh object back
	 * in state 0.
	 */
	public static DrawCompletUserInfo mBuildUI;
	/**
	 * Set true by the exit button and reset to false on every InitializeObjectData.
	 */
	public static boolean IsClear = false;
	private float mDraw_x, mDraw_y, mDraw_z;
	private PictureButton mButton_exit, mButton_Ok;
	private PictureButton[] mButton_Guide;

	private FloatBuffer mExit_0, mExit_1;
	private FloatBuffer mOk_0, mOk_1;
	private FloatBuffer mGuide;

	private RenderTexture mRenderTexture_Back, mRenderTexture_Back2,
			mRenderTexture_exit, mRenderTexture_Ok, mRenderTexture_Text;
	private RenderTexture[] mRenderTexture_Guide;
	private Texture mTex;

	private Paint mPaint;
	private DrawText mTextName, mTextMail, mTextPassword, mTextRePassword;

	/**
	 * Values shown in the four labels. A new value is only redrawn once the matching Set flag
	 * below is raised, because logicObject reads the flags, not the strings.
	 */
	public static String Name = "";
	public static String Mail = "";
	public static String Password = "";
	public static String RePassword = "";
	public static boolean SetName = false;
	public static boolean SetMail = false;
	public static boolean SetPassword = false;
	public static boolean SetRePassword = false;

	public DrawCompletUserInfo() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Lazy creation with no locking, so the first call must happen before any other thread can
	 * call it too.
	 */
	public static DrawCompletUserInfo getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawCompletUserInfo();
		}
		return mBuildUI;
	}

	/**
	 * Runs from logicObject while in state 0 with z = -17. It anchors every element to the eye
	 * centre and ends in state 1 with touch on, so DrawObject and logicObject's redraw branch only
	 * see fully built fields.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear = false;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		// 注册信息界面
		SetName = false;
		SetMail = false;
		SetPassword = false;
		SetRePassword = false;

		mTex = TextureData.Load_CommonUse_5(gl);
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 570, 428, 0, 587, 467, 431,
				TextureData.Load_Effect_CommonUse_2(gl), 0, 0);
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 470, 340, 0, 702, 345, 153,
				TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		mRenderTexture_exit = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 272, mDraw_y + 205, mDraw_z, 60, 60, 775, 0, 52, 51,
				TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		mRenderTexture_Ok = ManageRecoverPool.CreateRenderTexture(mDraw_x + 11,
				mDraw_y - 171, mDraw_z, 119, 55, 813, 225, 119, 55, mTex, 0, 0);
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 162, mDraw_y + 16, mDraw_z, 117, 260, 3, 371, 117,
				260, mTex, 3, 0);

		// The four rows use the same 290x44 texture rectangle, stepped roughly 60 units down the
		// screen: y offsets +83, +23, -39 and -99.
		mRenderTexture_Guide = new RenderTexture[4];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 62, mDraw_y + 83, mDraw_z, 290, 44, 2, 284, 290, 44,
				mTex, 0, 0);
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 62, mDraw_y + 23, mDraw_z, 290, 44, 2, 284, 290, 44,
				mTex, 0, 0);
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 62, mDraw_y - 39, mDraw_z, 290, 44, 2, 284, 290, 44,
				mTex, 0, 0);
		mRenderTexture_Guide[3] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 62, mDraw_y - 99, mDraw_z, 290, 44, 2, 284, 290, 44,
				mTex, 0, 0);

		mGuide = Utils.getRectFloatBuffer(2, 284, 290, 44, mTex);
		// The two exit rectangles sit side by side in the same texture: 775 and 832 on x, both
		// 52x51. The first matches the exit render texture's initial rectangle.
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51,
				TextureData.Load_Effect_CommonUse_1(gl));
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51,
				TextureData.Load_Effect_CommonUse_1(gl));
		mOk_0 = Utils.getRectFloatBuffer(813, 225, 119, 55, mTex);
		mOk_1 = Utils.getRectFloatBuffer(814, 167, 119, 55, mTex);

		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setTextSize(24);

		mTextName = new DrawText();
		// Each label sits 11 units below its guide row: for example 83 - 72 = 11 for the name row,
		// and the same gap holds for the other three.
		mTextName.SetTextData(Name, mPaint, mDraw_x - 35, mDraw_y + 72, 512, 64);
		mTextName.InitializeObjectData(gl, mDraw_z);

		mTextMail = new DrawText();
		mTextMail.SetTextData(Mail, mPaint, mDraw_x - 35, mDraw_y + 12, 512, 64);
		mTextMail.InitializeObjectData(gl, mDraw_z);

		mTextPassword = new DrawText();
		mTextPassword.SetTextData(Password, mPaint, mDraw_x - 35, mDraw_y - 50,
				512, 64);
		mTextPassword.InitializeObjectData(gl, mDraw_z);

		mTextRePassword = new DrawText();
		mTextRePassword.SetTextData(RePassword, mPaint, mDraw_x - 35,
				mDraw_y - 110, 512, 64);
		mTextRePassword.InitializeObjectData(gl, mDraw_z);

		mButton_exit = new PictureButton(mRenderTexture_exit, mExit_0, mExit_1,
				(byte) 0);
		mButton_exit.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
				IsClear = true;
			}

		});

		mButton_Ok = new PictureButton(mRenderTexture_Ok, mOk_0, mOk_1,
				(byte) 0);
		mButton_Ok.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
			}

		});

		mButton_Guide = new PictureButton[4];
		// Both state arguments are mGuide, so pressed and released map to the same texture
		// rectangle.
		mButton_Guide[0] = new PictureButton(mRenderTexture_Guide[0], mGuide,
				mGuide, (byte) 3);
		mButton_Guide[0].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				Main.SetName();
			}

		});
		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1], mGuide,
				mGuide, (byte) 3);
		mButton_Guide[1].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				Main.SetMail();
			}

		});
		mButton_Guide[2] = new PictureButton(mRenderTexture_Guide[2], mGuide,
				mGuide, (byte) 3);
		mButton_Guide[2].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				Main.SetPassword();
			}

		});
		mButton_Guide[3] = new PictureButton(mRenderTexture_Guide[3], mGuide,
				mGuide, (byte) 3);
		mButton_Guide[3].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				Main.SetRePassword();
			}

		});

		// Only set after every field is assigned, so DrawObject never touches a null button or
		// label.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Text.drawSelf(gl);
			mButton_exit.DrawButton(gl);
			mButton_Ok.DrawButton(gl);
			for (int i = 0; i < mButton_Guide.length; i++) {
				mButton_Guide[i].DrawButton(gl);
			}
			mTextName.DrawObject(gl);
			mTextMail.DrawObject(gl);
			mTextPassword.DrawObject(gl);
			mTextRePassword.DrawObject(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0f);
			break;
		case 1:
			// Re-render any text field whose value was changed from outside
			if (SetName) {
				mTextName.SetTextData(Name);
				mTextName.InitializeObjectData(gl, mDraw_z);
				SetName = false;
			}
			if (SetMail) {
				mTextMail.SetTextData(Mail);
				mTextMail.InitializeObjectData(gl, mDraw_z);
				SetMail = false;
			}
			if (SetPassword) {
				mTextPassword.SetTextData(Password);
				mTextPassword.InitializeObjectData(gl, mDraw_z);
				SetPassword = false;
			}
			if (SetRePassword) {
				mTextRePassword.SetTextData(RePassword);
				mTextRePassword.InitializeObjectData(gl, mDraw_z);
				SetRePassword = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Because of ||, when the exit button reports a hit the OK button is not tested, and the
		// guide loop stops at the first row that reports a hit; a hit consumes the event by
		// returning true.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (mButton_exit.onButtonDown(GLViewBase.mTounch_x,
					GLViewBase.mTounch_y)
					|| mButton_Ok.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y)) {
				return true;
			}
			for (int i = 0; i < mButton_Guide.length; i++) {
				if (mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only buttons that registered a press (IsClick) get the release, which is where their
			// listeners can run.
			if (mButton_exit.IsClick) {
				mButton_exit.onButtonUp(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
			}
			if (mButton_Ok.IsClick) {
				mButton_Ok.onButtonUp(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y);
			}
			for (int i = 0; i < mButton_Guide.length; i++) {
				if (mButton_Guide[i].IsClick)
					mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
			}
		}
		return false;
	}
}
