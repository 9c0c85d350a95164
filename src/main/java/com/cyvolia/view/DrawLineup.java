/*
 * Shows a modal panel for picking one of three saved formations, then hands control to an accept
 * prompt. getInstance keeps one shared instance until DestoryObject clears it. The first
 * logicObject call runs InitializeObjectData, which moves ObjectState from 0 to 1 and enables
 * touch. While lineupState is GETLINEUP, drawing and touches go to three buttons, each shown and
 * pressable only when its FightData.SaveFormation list is non-empty. Releasing a button records
 * chooseLineup and switches to ISGETLINEUP, after which drawing, logic and touches go to the
 * DrawAcceptPrompt.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.FightData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderColoarRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawLineup extends RenderObject {
	/**
	 * Values of lineupState: GETLINEUP while the buttons are active, ISGETLINEUP once a button has
	 * been released and the accept prompt takes over.
	 */
	private final int GETLINEUP = 0;
	private final int ISGETLINEUP = 1;
	private int lineupState;
	/**
	 * 0 until a button is released, then 1, 2 or 3 for the matching formation;
	 * InitializeObjectData resets it to 0.
	 */
	private int chooseLineup;
	public static DrawLineup mBuildUI = null;
	public static boolean IsClear = false;
	private RenderTexture mRenderTexture_Back, mRenderTexture_Lineup1,
			mRenderTexture_Lineup2, mRenderTexture_Lineup3;
	private RenderColoarRect mRender_Temp;
	private float mDraw_x, mDraw_y, mDraw_z;
	private PictureButton mButton_Lineup1, mButton_Lineup2, mButton_Lineup3;
	private Texture mTexture_Lineup;
	private FloatBuffer mLineup1_0, mLineup1_1, mLineup2_0, mLineup2_1,
			mLineup3_0, mLineup3_1;
	/**
	 * Assigned only in SetListenerPrompt, so that call must come before any button is released,
	 * because the ISGETLINEUP branches use this field.
	 */
	private DrawAcceptPrompt mAcceptPrompt;
	/**
	 * Set by an ACTION_DOWN outside the background panel and kept until the next ACTION_UP; the
	 * panel closes only if that release is also outside.
	 */
	private boolean framefocus;

	public static DrawLineup getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawLineup();
		}
		return mBuildUI;
	}

	public DrawLineup() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	public int getLineup() {
		return chooseLineup;
	}

	public void SetListenerPrompt(ListenerAcceptPrompt LisPrompt, String Promp) {
		mAcceptPrompt = DrawAcceptPrompt.getInstance();
		mAcceptPrompt.SetListenerPrompt(0, LisPrompt, "", Promp);
	}

	@Override
	public void DestoryObject(GL10 gl) {
		mRenderTexture_Lineup1.Destory();
		mRenderTexture_Lineup2.Destory();
		mRenderTexture_Lineup3.Destory();
		mRenderTexture_Back.Destory();

		// With the singleton cleared, the next getInstance builds a fresh object in ObjectState 0,
		// which is initialized again on its first logicObject call.
		mBuildUI = null;
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			switch (lineupState) {
			case GETLINEUP:
				// Draw order gives the layering: the dimming rectangle first, then the panel, then
				// the buttons on top.
				mRender_Temp.drawSelfRect(gl);
				mRenderTexture_Back.drawSelf(gl);
				// An empty saved formation hides its button, and TounchEvent applies the same size
				// check so a hidden button cannot be pressed.
				if (FightData.SaveFormation_1.size() != 0)
					mButton_Lineup1.DrawButton(gl);
				if (FightData.SaveFormation_2.size() != 0)
					mButton_Lineup2.DrawButton(gl);
				if (FightData.SaveFormation_3.size() != 0)
					mButton_Lineup3.DrawButton(gl);

				break;
			case ISGETLINEUP:
				mAcceptPrompt.DrawObject(gl);

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void InitializeObjectData(GL10 gl, float NearZ) {
		IsClear = false;
		mDraw_z = NearZ;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		lineupState = GETLINEUP;
		chooseLineup = 0;
		framefocus = false;
		mTexture_Lineup = Texture.CreateTexture("ui/ui_tex10.png", gl);
		{// data
			mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(
					mDraw_x, mDraw_y, mDraw_z, 435, 264, 0, 436, 435, 264,
					TextureData.Load_Effect_CommonUse_1(gl), 0, 0);

			// The three buttons sit 140 units apart (x at -140, 0 and +140 from centre) and 18
			// below centre, each 79 by 95.
			mRenderTexture_Lineup1 = ManageRecoverPool
					.CreateRenderTexture(mDraw_x - 140, mDraw_y - 18, mDraw_z,
							79, 95, 79, 70, 79, 95, mTexture_Lineup, 0, 0);
			mRenderTexture_Lineup2 = ManageRecoverPool
					.CreateRenderTexture(mDraw_x, mDraw_y - 18, mDraw_z, 79,
							95, 237, 70, 79, 95, mTexture_Lineup, 0, 0);
			mRenderTexture_Lineup3 = ManageRecoverPool
					.CreateRenderTexture(mDraw_x + 140, mDraw_y - 18, mDraw_z,
							79, 95, 395, 70, 79, 95, mTexture_Lineup, 0, 0);

			// An 800 by 480 black rectangle at 0.7 alpha dims the screen behind the panel.
			mRender_Temp = new RenderColoarRect(GLViewBase.mEye_Centre_x,
					GLViewBase.mEye_Centre_y, NearZ, 800, 480, 0, 0, 0, 0.7f, 0);
			{
				// Each button gets two 79 by 95 regions on the y 70 row of ui_tex10.png: the first
				// at x 79, 237 or 395 (the same region its render texture starts with), the second
				// one width to the left at x 0, 158 or 316.
				mLineup1_0 = Utils.getRectFloatBuffer(79, 70, 79, 95,
						mTexture_Lineup);
				mLineup1_1 = Utils.getRectFloatBuffer(0, 70, 79, 95,
						mTexture_Lineup);
				mLineup2_0 = Utils.getRectFloatBuffer(237, 70, 79, 95,
						mTexture_Lineup);
				mLineup2_1 = Utils.getRectFloatBuffer(158, 70, 79, 95,
						mTexture_Lineup);
				mLineup3_0 = Utils.getRectFloatBuffer(395, 70, 79, 95,
						mTexture_Lineup);
				mLineup3_1 = Utils.getRectFloatBuffer(316, 70, 79, 95,
						mTexture_Lineup);
				mButton_Lineup1 = new PictureButton(mRenderTexture_Lineup1,
						mLineup1_0, mLineup1_1, (byte) 0);
				// The three listeners differ only in the chooseLineup value they record.
				mButton_Lineup1.setTouchUpListener(new ListenerTouchUp() {

					@Override
					public void OnTounchUp() {
						ManagerAudio.PlaySound("button", 100);
						lineupState = ISGETLINEUP;
						chooseLineup = 1;
					}
				});

				mButton_Lineup2 = new PictureButton(mRenderTexture_Lineup2,
						mLineup2_0, mLineup2_1, (byte) 0);
				mButton_Lineup2.setTouchUpListener(new ListenerTouchUp() {

					@Override
					public void OnTounchUp() {
						ManagerAudio.PlaySound("button", 100);
						lineupState = ISGETLINEUP;
						chooseLineup = 2;
					}
				});

				mButton_Lineup3 = new PictureButton(mRenderTexture_Lineup3,
						mLineup3_0, mLineup3_1, (byte) 0);
				mButton_Lineup3.setTouchUpListener(new ListenerTouchUp() {

					@Override
					public void OnTounchUp() {
						ManagerAudio.PlaySound("button", 100);
						lineupState = ISGETLINEUP;
						chooseLineup = 3;
					}
				});
			}
		}
		// Set last, so DrawObject and TounchEvent ignore the object until every field above
		// exists.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0F);
			break;
		case 1:

			switch (lineupState) {
			case ISGETLINEUP:
				mAcceptPrompt.logicObject(gl);
				break;
			}
			break;
		}

	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Ignored until initialization has finished and touch has been switched on.
		if (ObjectState == 1 && SwitchTounch) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// A press outside the panel is consumed and only marks framefocus; the GLViewBase
				// touch coordinates are used rather than the event's own.
				if (!Utils.inRectangle(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y, mRenderTexture_Back)) {
					framefocus = true;
					return true;
				}
				switch (lineupState) {
				case GETLINEUP:

					// The || short-circuits, so a press reaches onButtonDown on at most one
					// button, checked in the order 1, 2, 3.
					if ((FightData.SaveFormation_1.size() != 0 && mButton_Lineup1
							.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y))
							|| (FightData.SaveFormation_2.size() != 0 && mButton_Lineup2
									.onButtonDown(GLViewBase.mTounch_x,
											GLViewBase.mTounch_y))
							|| (FightData.SaveFormation_3.size() != 0 && mButton_Lineup3
									.onButtonDown(GLViewBase.mTounch_x,
											GLViewBase.mTounch_y))) {
						return true;
					}

					break;
				case ISGETLINEUP:
					mAcceptPrompt.TounchEvent(event);
					break;
				}

			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Closing needs framefocus, the button stage and a release outside the panel. Any
				// other release clears framefocus, so a press outside followed by a release inside
				// does nothing.
				if (framefocus
						&& lineupState == GETLINEUP
						&& !Utils.inRectangle(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y, mRenderTexture_Back)) {
					FightScreen.Exit_OperateLineup();
					IsClear = true;
				} else {
					framefocus = false;
				}
				switch (lineupState) {
				case GETLINEUP:
					// Only a button whose IsClick is set by the matching press receives the
					// release.
					if (mButton_Lineup1.IsClick)
						mButton_Lineup1.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					if (mButton_Lineup2.IsClick)
						mButton_Lineup2.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					if (mButton_Lineup3.IsClick)
						mButton_Lineup3.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					break;
				case ISGETLINEUP:
					mAcceptPrompt.TounchEvent(event);
					break;
				}

			}
			// Releases are never reported as consumed.
			return false;
		}
		return false;
	}
}
