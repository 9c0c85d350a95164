/*
 * Runs a step-by-step tutorial drawn over the game map with OpenGL ES. There is one shared
 * instance from getInstance, and its first logicObject call builds the textures and geometry,
 * moving ObjectState from 0 to 1. After that, each frame re-anchors the text panel, the bobbing
 * arrow and a spotlight to the camera centre, and eases the spotlight toward a target offset.
 * Tapping the panel reads the static textpage and enters a hands-on state aimed at a building of a
 * given type. NextMiss, UpDataState, CompleteProfile and resume return to the panel. DrawObject
 * and TounchEvent both branch on GuideState and the touch shield.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawGuide extends RenderObject {
	public DrawMap mMap;
	/**
	 * Lazily created by getInstance and set back to null by DestoryObject, so the next getInstance
	 * call builds a fresh object that initialises again.
	 */
	public static DrawGuide mBuildUI;

	public static DrawGuide getInstance() {
		if (mBuildUI == null)
			mBuildUI = new DrawGuide();
		return mBuildUI;
	}

	/**
	 * ObjectState 0 makes the first logicObject call run InitializeObjectData, and touch stays
	 * switched off until that has finished.
	 */
	public DrawGuide() {
		super();
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	private PictureButton mButton_BG;
	private RenderTexture mRenderTexture_BG;
	private RenderTexture mRenderTexture_Text;
	private RenderTexture mRenderTexture_ShadowButton;
	private RenderTexture mRenderTexture_ShadowSign;
	private RenderTexture mRenderTexture_Arrow;
	private RenderTexture mRenderTexture_ShadowBG;
	private Texture mTexture_Guide;
	private Texture mTexture_GuideBG;

	private FloatBuffer[] mSign;
	private FloatBuffer mBG;
	private FloatBuffer[] mTexts;
	public final float NICESCALEF = 0.65f;

	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;

	boolean focus;

	public static final int STATE_GUIDE = 0;
	public static final int STATE_HANDLE1 = 1;
	public static final int STATE_HANDLE2 = 2;
	public static final int STATE_HANDLE3 = 3;
	public static final int STATE_HANDLE4 = 4;
	public static final int STATE_HANDLE5 = 5;
	public static final int STATE_HANDLE6 = 6;
	public static final int STATE_HANDLE7 = 7;
	public static final int STATE_HANDLE8 = 8;
	public static final int STATE_HANDLE9 = 9;
	public static final int STATE_HANDLE10 = 10;
	public static final int STATE_HANDLE11 = 11;
	public static final int STATE_HANDLE12 = 12;
	public static final int STATE_HANDLE13 = 13;
	public static final int STATE_HANDLE14 = 14;
	public static final int STATE_HANDLE15 = 15;
	public static final int STATE_HANDLE16 = 16;
	public static final int STATE_HANDLE17 = 17;
	public static final int STATE_HANDLE18 = 18;
	public static final int STATE_HANDLE19 = 19;
	/**
	 * 0 shows the text panel; 1 to 19 are hands-on steps, and the panel listener sets state n when
	 * the page n is acknowledged, for n from 1 to 19.
	 */
	public int GuideState;

	/**
	 * Current spotlight offset from the camera centre; logicObject eases it toward
	 * tarcenter_x/tarcenter_y each frame.
	 */
	private float offset_x;
	/**
	 * Index into mTexts, valid from 0 to 20; it is static, so it keeps its value across instances
	 * and InitializeObjectData shows whatever page it already holds.
	 */
	public static int textpage;

	private float offset_y;
	/**
	 * Becomes true only when the final page 20 is acknowledged; InitializeObjectData sets it back
	 * to false.
	 */
	public static boolean IsClear = false;

	/**
	 * Rotation angle of the spinning sign, in degrees; DrawShadow lowers it by 12 per frame and
	 * wraps it back to 360.
	 */
	private float frameindex;// 角度转轮
	/**
	 * Target offset from the camera centre, written only by setShadowButton and approached
	 * gradually by offset_x/offset_y.
	 */
	private float tarcenter_x;
	private float tarcenter_y;
	/**
	 * Grows by one per frame while the arrow drops in the text state, so each step moves the arrow
	 * further than the last; it is reset to 0 when the arrow jumps back.
	 */
	private int arrorxt;
	/**
	 * While this is true, the hands-on steps draw the dimming overlay and touch events are
	 * examined. When it is false, no overlay is drawn and every touch passes.
	 */
	private boolean touchshield;// 防误触盾

	/**
	 * Resets all step, animation and offset state, loads the two atlases and builds every sprite
	 * at the camera centre. It then wires the panel button and sets ObjectState to 1, so the next
	 * frame runs the per-frame branch of logicObject.
	 */
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear = false;
		mMap = GameData.PlayMap;
		GuideState = 0;
		offset_x = 0;
		offset_y = 0;

		frameindex = 360;
		tarcenter_x = 0;
		tarcenter_y = 0;
		arrorxt = 0;
		mDraw_z = z;
		touchshield = true;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		mTexture_Guide = Texture.CreateTexture("ui/ui_guide.png", gl);
		mTexture_GuideBG = Texture.CreateTexture("ui/ui_shadow.png", gl);
		// The +151/-105 and +111/-85 offsets for the panel and text match the ones logicObject
		// reapplies every frame, so the two stay in step.
		mRenderTexture_BG = new RenderTexture(mDraw_x + 151, mDraw_y - 105,
				mDraw_z, 498, 270, 1, 756, 498, 270, mTexture_Guide, 0);
		mRenderTexture_Text = new RenderTexture(mDraw_x + 111, mDraw_y - 85,
				mDraw_z, 300, 108, 0, 0, 300, 108, mTexture_Guide, 0);

		mRenderTexture_ShadowButton = new RenderTexture(mDraw_x, mDraw_y,
				mDraw_z, 100, 100, 701, 1, 98, 98, mTexture_GuideBG, 0);
		mRenderTexture_ShadowBG = new RenderTexture(mDraw_x, mDraw_y, mDraw_z,
				900, 580, 4, 4, 692, 472, mTexture_GuideBG, 0);
		mRenderTexture_ShadowSign = new RenderTexture(mDraw_x, mDraw_y, mDraw_z,
				120, 120, 801, 1, 118, 118, mTexture_GuideBG, 0);

		mRenderTexture_Arrow = new RenderTexture(mDraw_x + 200, mDraw_y - 150,
				mDraw_z, 50, 69, 900, 0, 50, 69, mTexture_Guide, 0);
		// 0.5 is the arrow's resting alpha; the bobbing animation in logicObject restores this
		// value each time the arrow jumps back.
		mRenderTexture_Arrow.SetApha(0.5f);

		mSign = new FloatBuffer[4];
		mSign[0] = Utils.getRectFloatBuffer(800, 0, 120, 120, mTexture_GuideBG);
		mSign[1] = Utils.getRectFloatBuffer(703, 122, 120, 120,
				mTexture_GuideBG);
		mSign[2] = Utils.getRectFloatBuffer(825, 123, 120, 120,
				mTexture_GuideBG);
		mSign[3] = Utils.getRectFloatBuffer(703, 245, 120, 120,
				mTexture_GuideBG);
		mBG = Utils.getRectFloatBuffer(1, 756, 498, 270, mTexture_Guide);
		// Cuts 21 text pages from a grid three cells wide of 300x108 cells: page i sits at column
		// i%3, row i/3, so page 7 is read from x 300, y 216.
		mTexts = new FloatBuffer[21];
		for (int i = 0; i < 21; i++) {
			mTexts[i] = Utils.getRectFloatBuffer(i % 3 * 300, i / 3 * 108, 300,
					108, mTexture_Guide);
		}
		// Throws if textpage is outside 0..20.
		mRenderTexture_Text.UpDataTex(mTexts[textpage]);
		// The panel graphic itself is the button, with mBG used for both its normal and pressed
		// looks.
		mButton_BG = new PictureButton(mRenderTexture_BG, mBG, mBG,
				(byte) 0);
		// Acts on the page currently shown. Page 0 only turns to page 1, and page 20 ends the
		// tutorial. Each other page enters the matching hands-on state and aims the spotlight,
		// usually at the first building of a given Build_type.
		mButton_BG.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				switch (textpage) {
				case 0:
					textpage++;
					mRenderTexture_Text.UpDataTex(mTexts[textpage]);
					break;
				case 1:
					GuideState = STATE_HANDLE1;
					// The target is the building's edit position scaled by mScalef and taken
					// relative to the camera centre: edit x 1000 at scale 0.65 with eye x 500
					// gives 150. With no building of that type, the previous target is kept.
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 6) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					// Pages 4, 8, 13, 17, 19 and 20 set mHide_state to 1; the others that touch it
					// set 0.
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 2:
					GuideState = STATE_HANDLE2;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 6) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					setEnabletouchshield();
					break;
				case 3:
					GuideState = STATE_HANDLE3;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 6) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					setEnabletouchshield();
					break;
				case 4:
					GuideState = STATE_HANDLE4;
					// Cleared before the search so the fallback below can tell whether a type 3
					// building was found.
					focus = false;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 3) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							focus = true;
							break;
						}
					}
					// Without a matching building, the spotlight goes to a fixed offset instead.
					if (!focus)
						setShadowButton(-273, -200);
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 1;
					break;

				case 5:
					GuideState = STATE_HANDLE5;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 3) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 6:
					GuideState = STATE_HANDLE6;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 3) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					setEnabletouchshield();
					break;
				case 7:
					GuideState = STATE_HANDLE7;
					System.out.println("收获金币");
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 3) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y + 50);
							break;
						}
					}
					setEnabletouchshield();
					break;
				case 8:
					GuideState = STATE_HANDLE8;
					focus = false;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 8) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							focus = true;
							break;
						}
					}
					if (!focus)
						setShadowButton(-273, -200);
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 1;
					break;
				case 9:
					GuideState = STATE_HANDLE9;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 8) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 10:
					GuideState = STATE_HANDLE10;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 8) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 11:
					GuideState = STATE_HANDLE11;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 8) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 12:
					// Moves the camera up 200 for this step; NextMiss takes the 200 back off when
					// it leaves page 12.
					GLViewBase.mEye_Centre_y += 200;
					GuideState = STATE_HANDLE12;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 1) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 13:
					GuideState = STATE_HANDLE13;
					focus = false;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 9) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							focus = true;
							break;
						}
					}
					if (!focus)
						setShadowButton(-273, -200);
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 1;
					break;
				case 14:
					GuideState = STATE_HANDLE14;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 9) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 15:
					GuideState = STATE_HANDLE15;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 9) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 16:
					GuideState = STATE_HANDLE16;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 9) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 17:
					GuideState = STATE_HANDLE17;
					// Steps 17 and 19 aim at fixed offsets rather than at a building.
					setShadowButton(-95, -200);
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 1;
					break;
				case 18:
					GuideState = STATE_HANDLE18;
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 7) {
							setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
					break;
				case 19:
					GuideState = STATE_HANDLE19;
					setShadowButton(-183, -200);
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 1;
					break;
				case 20:
					// Final page: clears the play screen's guide flag, marks IsClear, posts
					// message 15 to the main handler and calls SetTounchContrl(1, 0).
					PlayScreen.STATE_GUIDE = false;
					IsClear = true;
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 1;
					Main.MainHander
							.sendEmptyMessage(15);
					ManagerClear.SetTounchContrl(1, 0);
					break;
				default:
					break;
				}
				// Runs after every page, including page 20 and unknown pages, so the shield is
				// always up once the panel has been tapped.
				setEnabletouchshield();

			}
		});
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	/**
	 * Shows the overlay and makes TounchEvent examine touches again; most paths that change step
	 * call this.
	 */
	public void setEnabletouchshield() {
		touchshield = true;
	}

	public void setDisabletouchshield() {
		touchshield = false;
	}

	/**
	 * Jumps straight to the given state and page; page must lie in 0..20 or the texture lookup
	 * throws.
	 */
	public void UpDataState(int state, int page) {
		GuideState = state;
		textpage = page;
		mRenderTexture_Text.UpDataTex(mTexts[textpage]);
		setEnabletouchshield();
	}

	/**
	 * Returns to the text panel and shows the next page, called from logicObject when a production
	 * step finishes. Page 4 jumps to 7, skipping 5 and 6; any other page goes up by one, so 9
	 * becomes 10. The trailing sleep blocks the calling thread for 100 ms.
	 */
	public void NextMiss() {
		GuideState = STATE_GUIDE;
		if (textpage == 12) {
			GLViewBase.mEye_Centre_y -= 200;
		}
		if (textpage == 4) {
			textpage = 7;
		} else {
			textpage++;
		}
		PlayScreen.ExitUI();
		mRenderTexture_Text.UpDataTex(mTexts[textpage]);
		setEnabletouchshield();
		System.out.println("进入下一步引导:"+textpage);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Skips straight to page 20, so the next panel tap runs the final branch that ends the
	 * tutorial.
	 */
	public void CompleteProfile() {
		GuideState = STATE_GUIDE;
		textpage = 20;
		mRenderTexture_Text.UpDataTex(mTexts[textpage]);
		setEnabletouchshield();
		System.out.println("引导结束");
	}

	/**
	 * Returns to the panel without changing the page.
	 */
	public void resume() {
		GuideState = STATE_GUIDE;
		setEnabletouchshield();
	}

	/**
	 * Only sets the target; the spotlight reaches it over later frames through the easing in
	 * logicObject.
	 */
	public void setShadowButton(float x, float y) {
		tarcenter_x = x;
		tarcenter_y = y;
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Draws nothing before initialisation. In the text state, the dimming quad is centred on
		// the camera under the panel, text and arrow; in the hands-on states, the spotlight is
		// drawn only while the shield is up.
		if (ObjectState != 0) {
			switch (GuideState) {
			case STATE_GUIDE:
				mRenderTexture_ShadowBG.SetCen_X(GLViewBase.mEye_Centre_x);
				mRenderTexture_ShadowBG.SetCen_Y(GLViewBase.mEye_Centre_y);
				mRenderTexture_ShadowBG.drawSelf(gl);
				mRenderTexture_BG.drawSelf(gl);
				mButton_BG.DrawButton(gl);
				mRenderTexture_Text.drawSelf(gl);
				mRenderTexture_Arrow.drawSelf(gl);

				break;
			case STATE_HANDLE1:
			case STATE_HANDLE2:
			case STATE_HANDLE3:
			case STATE_HANDLE4:
			case STATE_HANDLE5:
			case STATE_HANDLE6:
			case STATE_HANDLE7:
			case STATE_HANDLE8:
			case STATE_HANDLE9:
			case STATE_HANDLE10:
			case STATE_HANDLE11:
			case STATE_HANDLE12:
			case STATE_HANDLE13:
			case STATE_HANDLE14:
			case STATE_HANDLE15:
			case STATE_HANDLE16:
			case STATE_HANDLE17:
			case STATE_HANDLE18:
			case STATE_HANDLE19:
				if (touchshield) {
					DrawShadow(gl);
				}
				break;
			}
		}

	}

	/**
	 * Draws the spotlight ring, then the dimming quad four times in a pinwheel around it. Taking
	 * 900x580 as that quad's size, the copies at (+500,-240), (-500,+240), (+400,+340) and
	 * (-400,-340) meet 50 units from the ring's centre, leaving a 100x100 gap, the size given to
	 * the ring. The rotating sign is drawn last.
	 */
	public void DrawShadow(GL10 gl) {
		mRenderTexture_ShadowButton.drawSelf(gl);
		mRenderTexture_ShadowBG.SetCen_X(mRenderTexture_ShadowButton.mCentre_x
				+ 500);
		mRenderTexture_ShadowBG.SetCen_Y(mRenderTexture_ShadowButton.mCentre_y
				- 240);
		mRenderTexture_ShadowBG.drawSelf(gl);
		mRenderTexture_ShadowBG.SetCen_X(mRenderTexture_ShadowButton.mCentre_x
				- 500);
		mRenderTexture_ShadowBG.SetCen_Y(mRenderTexture_ShadowButton.mCentre_y
				+ 240);
		mRenderTexture_ShadowBG.drawSelf(gl);
		mRenderTexture_ShadowBG.SetCen_X(mRenderTexture_ShadowButton.mCentre_x
				+ 400);
		mRenderTexture_ShadowBG.SetCen_Y(mRenderTexture_ShadowButton.mCentre_y
				+ 340);
		mRenderTexture_ShadowBG.drawSelf(gl);
		mRenderTexture_ShadowBG.SetCen_X(mRenderTexture_ShadowButton.mCentre_x
				- 400);
		mRenderTexture_ShadowBG.SetCen_Y(mRenderTexture_ShadowButton.mCentre_y
				- 340);
		mRenderTexture_ShadowBG.drawSelf(gl);
		mRenderTexture_ShadowSign.drawSelf(gl);
		// At 12 degrees a frame, the sign turns once every 30 drawn frames.
		if (frameindex <= 0) {
			frameindex = 360;
		} else {
			frameindex -= 12;
		}
		mRenderTexture_ShadowSign.SetRotateAngle(frameindex);
	}

	@Override
	public void logicObject(GL10 gl) {
		// The first call initialises at depth -17. Each later call zooms and clamps the camera,
		// re-anchors the sprites, eases the spotlight, and checks whether a production step is
		// done.
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17);
			break;
		case 1:

			// Zooms in by 0.02 a frame until the scale reaches 0.65, with touch locked meanwhile.
			// The camera centre is multiplied by new scale over old scale so the same map point
			// stays centred: going from 0.50 to 0.52 moves eye x 400 to 416.
			if (GLViewBase.mScalef < 0.65f) {
				ManagerClear.SetTounchContrl(1, 0);
				GLViewBase.mScalef += 0.02f;
				PlayScreen.UpDataMapRect();
				GLViewBase.mEye_Centre_x = GLViewBase.mEye_Centre_x
						* GLViewBase.mScalef / (GLViewBase.mScalef - 0.02f);
				GLViewBase.mEye_Centre_y = GLViewBase.mEye_Centre_y
						* GLViewBase.mScalef / (GLViewBase.mScalef - 0.02f);
				// Clamps the view inside the map rectangle; on the vertical axis bottom is the
				// lower bound and top the upper, so y grows upward.
				if (GLViewBase.mEye_Centre_x - GLViewBase.game_screen_w / 2.0f <= PlayScreen.mMapshow_Rect.left) {
					GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.left
							+ GLViewBase.game_screen_w / 2.0f;
				} else if (GLViewBase.mEye_Centre_x
						+ GLViewBase.game_screen_w / 2.0f >= PlayScreen.mMapshow_Rect.right) {
					GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.right
							- GLViewBase.game_screen_w / 2.0f;
				}
				if (GLViewBase.mEye_Centre_y - GLViewBase.game_screen_h / 2.0f <= PlayScreen.mMapshow_Rect.bottom) {
					GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.bottom
							+ GLViewBase.game_screen_h / 2.0f;
				} else if (GLViewBase.mEye_Centre_y
						+ GLViewBase.game_screen_h / 2.0f >= PlayScreen.mMapshow_Rect.top) {
					GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.top
							- GLViewBase.game_screen_h / 2.0f;
				}

				// Refreshes the eye rectangle and the map's visible area only after clamping, so
				// both use the final camera position.
				PlayScreen.UpDataEyeRect();
				mMap.setMapShowRect();
			} else {
				ManagerClear.OpenTounch();
			}
			// Everything is re-anchored to the camera every frame, so the overlay follows zooming
			// and clamping; the arrow's y already includes this frame's arrorxt drop.
			mRenderTexture_Arrow.SetCen_X(GLViewBase.mEye_Centre_x + 200);
			mRenderTexture_Arrow.SetCen_Y(GLViewBase.mEye_Centre_y - 150
					- arrorxt);
			mRenderTexture_ShadowButton.SetCen_X(GLViewBase.mEye_Centre_x
					+ offset_x);
			mRenderTexture_ShadowButton.SetCen_Y(GLViewBase.mEye_Centre_y
					+ offset_y);
			mRenderTexture_ShadowSign.SetCen_X(GLViewBase.mEye_Centre_x
					+ offset_x);
			mRenderTexture_ShadowSign.SetCen_Y(GLViewBase.mEye_Centre_y
					+ offset_y);

			mRenderTexture_BG.SetCen_X(GLViewBase.mEye_Centre_x + 151);
			mRenderTexture_BG.SetCen_Y(GLViewBase.mEye_Centre_y - 105);
			mRenderTexture_Text.SetCen_X(GLViewBase.mEye_Centre_x + 111);
			mRenderTexture_Text.SetCen_Y(GLViewBase.mEye_Centre_y - 85);

			// Each frame the offset closes one fifth of the remaining gap and snaps once within 2,
			// so a gap of 100 becomes 80, then 64, and so on. Touch is locked while it moves, and
			// the y check runs after the x check, so the y call comes last each frame.
			if (Math.abs(tarcenter_x - offset_x) < 2) {
				ManagerClear.OpenTounch();
				offset_x = tarcenter_x;
			} else if (tarcenter_x - offset_x > 2) {
				ManagerClear.SetTounchContrl(1, 0);
				offset_x += (tarcenter_x - offset_x) / 5f;
			} else {
				ManagerClear.SetTounchContrl(1, 0);
				offset_x -= (offset_x - tarcenter_x) / 5f;
			}
			if (Math.abs(tarcenter_y - offset_y) < 2) {
				ManagerClear.OpenTounch();
				offset_y = tarcenter_y;
			} else if (tarcenter_y - offset_y > 2) {
				ManagerClear.SetTounchContrl(1, 0);
				offset_y += (tarcenter_y - offset_y) / 5f;
			} else {
				ManagerClear.SetTounchContrl(1, 0);
				offset_y -= (offset_y - tarcenter_y) / 5f;
			}
			switch (GuideState) {
			// Arrow bob: the drop grows by one each frame (first 1, then 2, ...) while the alpha
			// rises by 0.18 a frame. After ten frames the base reaches 160 below the centre, the
			// check fails, and the arrow snaps back with alpha 0.5.
			case STATE_GUIDE:
				if (mRenderTexture_Arrow.mCentre_y > GLViewBase.mEye_Centre_y - 160) {
					arrorxt++;
					mRenderTexture_Arrow.SetCen_Y(mRenderTexture_Arrow.mCentre_y
							- arrorxt);
					mRenderTexture_Arrow.SetApha(mRenderTexture_Arrow.mApha+0.18f);
				} else {
					arrorxt = 0;
					mRenderTexture_Arrow
							.SetCen_Y(GLViewBase.mEye_Centre_y - 150);
					mRenderTexture_Arrow.SetApha(0.5f);
				}
				break;
			// Hands-on steps 2, 10 and 15 advance by themselves once the first building of the
			// matching type reports ripe production.
			case STATE_HANDLE2: {
				for (Build count : ManageBuild.GameBuild) {
					if (count.Build_type == 6) {
						if (ManageBuild.ProductionRipe(count)) {
							NextMiss();
						}
						break;
					}
				}
			}
				break;
			case STATE_HANDLE10: {
				for (Build count : ManageBuild.GameBuild) {
					if (count.Build_type == 8) {
						if (ManageBuild.ProductionRipe(count)) {
							NextMiss();
						}
						break;
					}
				}
			}
				break;
			case STATE_HANDLE15: {
				for (Build count : ManageBuild.GameBuild) {
					if (count.Build_type == 9) {
						if (ManageBuild.ProductionRipe(count)) {
							NextMiss();
						}
						break;
					}
				}
			}
				break;
			}
			
			// The same ripeness checks, keyed on the page instead of the state, so pages 2, 10 and
			// 15 can also advance while their text panel is still shown. After a NextMiss above,
			// the page has already moved on, so these checks do not run again that frame.
			switch (textpage) {
			case 2: {
				for (Build count : ManageBuild.GameBuild) {
					if (count.Build_type == 6) {
						if (ManageBuild.ProductionRipe(count)) {
							NextMiss();
						}
						break;
					}
				}
			}
				break;
			case 10: {
				for (Build count : ManageBuild.GameBuild) {
					if (count.Build_type == 8) {
						if (ManageBuild.ProductionRipe(count)) {
							NextMiss();
						}
						break;
					}
				}
			}
				break;
			case 15: {
				for (Build count : ManageBuild.GameBuild) {
					if (count.Build_type == 9) {
						if (ManageBuild.ProductionRipe(count)) {
							NextMiss();
						}
						break;
					}
				}
			}
				break;
			}

			break;
		}
	}

	/**
	 * Frees both atlases, clears the vertex buffers and sprites, and drops the shared instance so
	 * getInstance builds a new one.
	 */
	public void DestoryObject(GL10 gl) {
		mTexture_Guide.Destory(gl);
		mTexture_GuideBG.Destory(gl);
		mBG.clear();
		for (int i = 0; i < mTexts.length; i++) {
			mTexts[i].clear();
		}
		mRenderTexture_BG.Destory();
		mRenderTexture_ShadowButton.Destory();
		mRenderTexture_ShadowBG.Destory();
		mRenderTexture_Text.Destory();
		mRenderTexture_ShadowSign.Destory();
		mRenderTexture_Arrow.Destory();
		mBuildUI = null;
	}

	/**
	 * Touch is only handled after initialisation, with touch switched on; with the shield down
	 * every touch passes. With the shield up, returning true for a press inside the 35-radius
	 * circle around the highlight passes it on as handled. A press on the panel in text mode
	 * returns false after arming the button.
	 */
	public boolean TounchEvent(MotionEvent event) {
		// Order matters on a press in the text state: the panel is tested before the spotlight
		// circle, so a press on the panel arms the button even if the circle overlaps it.
		if (ObjectState == 1 && SwitchTounch) {
			if (touchshield) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (GuideState == STATE_GUIDE
							&& mButton_BG.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)) {
						return false;
					} else if (Utils.inCircleangle(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y, mRenderTexture_ShadowButton,
							35)) {
						return true;
					}
				}
				// A release is passed to the button only if the earlier press armed it (IsClick);
				// a release inside the spotlight circle returns true.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mButton_BG.IsClick) {
						mButton_BG.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					}
					if (Utils.inCircleangle(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y, mRenderTexture_ShadowButton,
							35)) {
						return true;
					}
				}
				// A touch anywhere else under the shield returns false.
				return false;
			} else {
				return true;
			}

		} else {
			return false;
		}
	}
}
