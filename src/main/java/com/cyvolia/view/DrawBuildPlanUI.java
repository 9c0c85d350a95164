/*
 * Shows a building being placed or moved on the map, with a bobbing indicator above it and OK and
 * NO buttons that follow it. One shared instance comes from getInstance and receives its build and
 * plan type through SetBuildPlanData. logicObject then drives it: the first call loads textures
 * and creates the renders and buttons, and later calls animate the indicator, reposition the
 * buttons and apply drags flagged by TounchEvent. OK either finishes locally or sends a create,
 * move or goods message, depending on MsgData.TextType, while NO restores or discards the build.
 * Both end paths set IsClear and return PlayScreen to STATE_NORMAL, and DestoryObject frees the
 * renders and drops the shared instance.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawBuildPlanUI extends RenderObject {

	/**
	 * Reset to null in DestoryObject, so the next getInstance call builds a fresh, uninitialized
	 * object.
	 */
	private static DrawBuildPlanUI BuildPlanUI = null;
	/**
	 * Set false when initialization runs and true when either PlaningStateEnd_ok or
	 * PlaningStateEnd_no completes.
	 */
	public static boolean IsClear = false;

	/**
	 * Plan types choose which message OK sends and what NO restores: a new build, an already
	 * finished build being moved, or a build placed from goods.
	 */
	public static final int PLAN_BUILD_BUILDING = 0;
	public static final int PLAN_BUILD_BUILDING_FINISH = 1;
	public static final int PLAN_BUILD_BUILDING_RECOVER = 2;

	public int Plan_Type;

	private Build PlanBuild;

	private Texture Tex_UI;

	private RenderTexture mRender_OK;
	private RenderTexture mRender_no;
	private RenderTexture mRenderIndicate;
	/**
	 * Sign flips every 100 ms, so the indicator's y alternates between edit_y + Tex_h/2 + 45 and
	 * edit_y + Tex_h/2 + 35.
	 */
	private float IndicateContrl = 5;

	private FloatBuffer mOK_0;
	private FloatBuffer mOK_1;
	private FloatBuffer mNO_0;
	private FloatBuffer mNO_1;

	public PictureButton Button_OK;
	public PictureButton Button_NO;

	/**
	 * Zero means the 100 ms indicator timer is not running; logicObject starts it on the next
	 * frame.
	 */
	private long TimeContrl = 0;

	/**
	 * True while the build itself is held by a touch; DrawObject hides both buttons during that
	 * time.
	 */
	private boolean IsClick;
	private boolean mMove_Move = false;

	private float[] mTouch_Origin = { 0, 0 };
	private float[] mMove_Point = { 0, 0 };

	/**
	 * Offset from the touch point to Build_Mark, truncated toward zero to a multiple of 16 in x
	 * and 8 in y.
	 */
	private float Temp_x;
	private float Temp_y;

	private float Vector_Prompt_x;
	private float Vector_Prompt_y;

	public PictureButton chooseButton;

	/**
	 * Position captured at initialization; NO puts a moved finished build back here.
	 */
	public float Record_Mark_x;
	public float Record_Mark_y;

	public DrawBuildPlanUI() {
		super();
		// Touch stays off until InitializeObjectData has created the buttons that TounchEvent
		// uses.
		SetSwitchTounch(false);
		ObjectState = 0;
	}

	public static DrawBuildPlanUI getInstance() {

		if (BuildPlanUI == null) {
			BuildPlanUI = new DrawBuildPlanUI();
		}

		return BuildPlanUI;
	}

	/**
	 * Must be called before the first logicObject, because initialization dereferences PlanBuild.
	 */
	public void SetBuildPlanData(int type, Build build) {
		Plan_Type = type;
		PlanBuild = build;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float layer) {
		if (ObjectState == 0) {

			// Guide states 4, 8 and 13 are the ones PlaningStateEnd_ok advances for build types 3,
			// 8 and 9, where the touch shield is enabled again.
			if (DrawGuide.getInstance().GuideState == 4
					|| DrawGuide.getInstance().GuideState == 8
					|| DrawGuide.getInstance().GuideState == 13) {
				DrawGuide.getInstance().setDisabletouchshield();
			}

			IsClear = false;

			Record_Mark_x = PlanBuild.Build_Mark[0];
			Record_Mark_y = PlanBuild.Build_Mark[1];

			Tex_UI = TextureData.Load_Effect_CommonUse_1(gl);
			GameData.PlayMap.SetCellPrompt(true, PlanBuild);
			Vector_Prompt_x = GameData.PlayMap.getCellPromptVector_x();
			Vector_Prompt_y = GameData.PlayMap.getCellPromptVector_y();

			// These start positions relative to the eye centre only last until the first frame,
			// when logicObject places the buttons relative to the build.
			mRender_OK = ManageRecoverPool
					.CreateRenderTexture(240 + GLViewBase.mEye_Centre_x,
							-200 + GLViewBase.mEye_Centre_y, layer, 70, 59,
							601, 877, 70, 59, Tex_UI, 0, 0);
			mRender_OK.SetScale(true);

			mRender_no = ManageRecoverPool
					.CreateRenderTexture(350 + GLViewBase.mEye_Centre_x,
							-200 + GLViewBase.mEye_Centre_y, layer, 70, 59,
							450, 876, 70, 59, Tex_UI, 0, 0);
			mRender_no.SetScale(true);

			mRenderIndicate = ManageRecoverPool.CreateRenderTexture(
					PlanBuild.getBuildEdit_x(), PlanBuild.getBuildEdit_y()
							+ PlanBuild.Tex_h / 2 + IndicateContrl + 40, layer,
					40, 64, 975, 817, 40, 64, Tex_UI, 0, 0);
			mRenderIndicate.SetScale(true);

			// Two texture rects per button; the first matches each render's initial rect and both
			// are handed to PictureButton.
			mOK_0 = Utils.getRectFloatBuffer(601, 877, 70, 59, Tex_UI);
			mOK_1 = Utils.getRectFloatBuffer(676, 878, 70, 59, Tex_UI);
			mNO_0 = Utils.getRectFloatBuffer(450, 876, 70, 59, Tex_UI);
			mNO_1 = Utils.getRectFloatBuffer(524, 876, 70, 59, Tex_UI);

			Button_OK = new PictureButton(mRender_OK, mOK_0, mOK_1, (byte) 0);
			Button_OK.setTouchUpListener(new ListenerTouchUp() {


				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					// An invalid position shows an error dialog and leaves the plan open.
					if (GameData.PlayMapData.MapRectCheck(PlanBuild)) {
						// With TextType 1 only a message is sent and the plan is not ended here.
						if (MsgData.TextType == 0) {
							PlaningStateEnd_ok(0, Plan_Type);
						} else if (MsgData.TextType == 1) {
							ManagerClear
									.SetTounchContrl(
											2,
											ManagerClear.TOUNCHCONTRL_TIME_0);
							if (Plan_Type == PLAN_BUILD_BUILDING) {
								// Cell coordinates are sent one lower than stored, so cell_x 5 is
								// sent as 4.
								ManageMessage.Send_CreateBuild_Msg(
										DrawBuildUI.ConsumeType,
										PlanBuild.Build_type, (short) (PlanBuild.cell_x - 1),
										(short) (PlanBuild.cell_y - 1));
							} else if (Plan_Type == PLAN_BUILD_BUILDING_FINISH) {
								ManageMessage.Send_MoveBuild_Msg(
										PlanBuild.BuildID,
										PlanBuild.cell_x - 1, PlanBuild.cell_y - 1);
							} else if (Plan_Type == PLAN_BUILD_BUILDING_RECOVER) {
								ManageMessage
										.Send_BuildCreatWithGoods(
												DrawPackage.GUID,
												(short) (PlanBuild.cell_x - 1),
												(short) (PlanBuild.cell_y - 1));
							}
						}
					} else {
						ManagerClear.CreateDialogContent_1(2, "建筑位置错误",
								null, null, null);
					}
				}
			});

			Button_NO = new PictureButton(mRender_no, mNO_0, mNO_1, (byte) 0);
			Button_NO.setTouchUpListener(new ListenerTouchUp() {

				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					// NO is ignored while the guide is running, so the guided placement cannot be
					// cancelled.
					if (!PlayScreen.STATE_GUIDE) {
						PlaningStateEnd_no(Plan_Type);
					}
				}
			});

			// The state advances only after every object exists, so DrawObject and touch never see
			// null renders.
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			PlanBuild.DrawObject(gl);
			mRenderIndicate.drawSelf(gl);
			if (!mMove_Move) {
				if (!IsClick) {
					mRender_OK.drawSelf(gl);
					mRender_no.drawSelf(gl);
				}
			}
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			// Initialization uses layer -17 for all three renders.
			InitializeObjectData(gl, -17);
			break;
		case 1:
			if (TimeContrl == 0) {
				TimeContrl = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - TimeContrl >= 100) {
				TimeContrl = 0;
				IndicateContrl *= -1;
			}
			PlanBuild.logicObject(gl);
			mRenderIndicate.SetCen_X(PlanBuild.getBuildEdit_x());
			mRenderIndicate.SetCen_Y(PlanBuild.getBuildEdit_y()
					+ PlanBuild.Tex_h / 2 + IndicateContrl + 40);

			// OK sits 100 left of the build's prompt point and NO sits 100 right of it, both 120
			// lower; with mark x 300 and vector 0, OK is at 200 and NO at 400.
			mRender_OK.SetCen_X(PlanBuild.Build_Mark[0] + Vector_Prompt_x - 100);
			mRender_OK.SetCen_Y(PlanBuild.Build_Mark[1] + Vector_Prompt_y - 120);
			mRender_no.SetCen_X(PlanBuild.Build_Mark[0] + Vector_Prompt_x + 100);
			mRender_no.SetCen_Y(PlanBuild.Build_Mark[1] + Vector_Prompt_y - 120);

			Movelogic();
			break;
		default:
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		mRender_OK.Destory();
		mRender_no.Destory();
		mRenderIndicate.Destory();
		PlanBuild = null;
		BuildPlanUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean isReturn = false;
		// Touches are consumed only after initialization and while switched on.
		if (ObjectState == 1 && SwitchTounch) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The buttons are tested before the build, so a press on a button never starts a
				// drag.
				if (Button_OK.onButtonDown(PlayScreen.mTounch_Map_x,
						PlayScreen.mTounch_Map_y)) {
					chooseButton = Button_OK;
					isReturn = true;
				} else if (Button_NO.onButtonDown(PlayScreen.mTounch_Map_x,
						PlayScreen.mTounch_Map_y)) {
					chooseButton = Button_NO;
					isReturn = true;
				} else {
					chooseButton = null;
					if (IsClickBuild(PlanBuild, PlayScreen.mTouchCell_x,
							PlayScreen.mTouchCell_y)) {
						IsClick = true;
						mTouch_Origin[0] = PlayScreen.mTounch_Map_x;
						mTouch_Origin[1] = PlayScreen.mTounch_Map_y;
						// With Java remainder, an offset of 30 becomes 16 and an offset of -30
						// becomes -16.
						Temp_x = PlanBuild.Build_Mark[0] - mTouch_Origin[0];
						Temp_y = PlanBuild.Build_Mark[1] - mTouch_Origin[1];

						Temp_x -= Temp_x % 16;
						Temp_y -= (Temp_y % 8);

						isReturn = true;
					}
				}
			}

			// MOVE only sets a flag; the build moves in Movelogic during logicObject, at most once
			// per frame.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (IsClick) {
					mMove_Move = true;
					isReturn = true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (chooseButton != null) {
					chooseButton.onButtonUp(PlayScreen.mTounch_Map_x,
							PlayScreen.mTounch_Map_y);
				}
				// Every release ends any drag, whether or not a button was pressed.
				MoveMapEnd();
			}
		}
		return isReturn;
	}

	public boolean IsClickBuild(Build mBuild, int mTouchCell_x,
			int mTouchCell_y) {
		boolean isClick = false;
		// -1 means no map cell lies under the touch.
		if (mTouchCell_x == -1 || mTouchCell_y == -1 || mBuild == null) {

		} else if (mTouchCell_x >= mBuild.Build_logic_Rect.left
				+ mBuild.cell_w / 2 - 7
				&& mTouchCell_x < mBuild.Build_logic_Rect.left
						+ mBuild.cell_w / 2 + 7
				&& mTouchCell_y >= mBuild.Build_logic_Rect.top
						+ mBuild.cell_h / 2 - 7
				&& mTouchCell_y < mBuild.Build_logic_Rect.top
						+ mBuild.cell_h / 2 + 7) {
			isClick = true;
		}
		return isClick;
	}

	public void Movelogic() {
		// Outside the map the flag stays set, so the move is retried on the next frame.
		if (IsClick && mMove_Move) {
			if (GameData.PlayMap.IsInMapscope(PlayScreen.mTounch_Map_x,
					PlayScreen.mTounch_Map_y)) {
				mMove_Point[0] = PlayScreen.mTounch_Map_x;
				mMove_Point[1] = PlayScreen.mTounch_Map_y;
				MoveBuild();
				mMove_Move = false;
			}

		}
	}

	public void MoveBuild() {
		// The build jumps only after the finger passes 16 in x or 8 in y from the last applied
		// point. The origin is then reset so the next step is measured from there.
		if (Math.abs(mMove_Point[0] - mTouch_Origin[0]) > 16
				|| Math.abs(mMove_Point[1] - mTouch_Origin[1]) > 8) {
			PlanBuild.Build_Mark[0] = mMove_Point[0] + Temp_x;
			// The extra 8 is applied on every move, on top of the snapped offset.
			PlanBuild.Build_Mark[1] = mMove_Point[1] + Temp_y
					- 8;
			PlanBuild.setDrawpoint();

			mTouch_Origin[0] = mMove_Point[0];
			mTouch_Origin[1] = mMove_Point[1];
		}
	}

	public void MoveMapEnd() {
		if (IsClick) {
			mMove_Move = false;
			// On release, UpData is called on the build after the drag flags are cleared.
			PlanBuild.UpData();
			IsClick = false;
			mTouch_Origin[0] = 0;
			mTouch_Origin[1] = 0;
			mMove_Point[0] = 0;
			mMove_Point[1] = 0;
		}
	}

	/**
	 * buildId is used only for PLAN_BUILD_BUILDING; the OK handler passes 0.
	 */
	public void PlaningStateEnd_ok(int buildId, int type) {
		if (MsgData.TextType == 1) {
			ManageMessage.Send_GetUpData();
		}
		// The build is put back in ManageBuild, and its cells are marked with 1 before the cell
		// prompt is turned off.
		ManageBuild.AddBuild(PlanBuild);
		PlanBuild.EndBuild_Move();
		if (type == PLAN_BUILD_BUILDING) {
			PlanBuild.BuildID = buildId;
			PlanBuild.Into_Building();
			if (MsgData.TextType == 0) {
				ManageBuild.getBuildConsumeData(PlanBuild.Build_type,
						PlanBuild.Build_Grade);
			}
		}
		GameData.PlayMapData.UpdataCellPoint(PlanBuild, 1);
		GameData.PlayMap.SetCellPrompt(false, PlanBuild);

		// During the guide, TextType 0 advances states 4 and 8 to 5 and 9 directly. TextType 1
		// instead highlights the placed build and hides the game UI.
		if (PlayScreen.STATE_GUIDE) {
			if (MsgData.TextType == 0) {
				if (PlanBuild.Build_type == 3
						&& DrawGuide.getInstance().GuideState == 4) {
					DrawGuide.getInstance().UpDataState(
							0, 5);
				}
				if (PlanBuild.Build_type == 8
						&& DrawGuide.getInstance().GuideState == 8) {
					DrawGuide.getInstance().UpDataState(
							0, 9);
				}
			} else if (MsgData.TextType == 1) {
				if (PlanBuild.Build_type == 3
						&& DrawGuide.getInstance().GuideState == 4) {
					DrawGuide.getInstance().setEnabletouchshield();
					// The first build of that type gets the shadow button, at its map position
					// scaled by mScalef minus the eye centre.
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 3) {
							DrawGuide.getInstance().setShadowButton(
									count.getBuildEdit_x()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_x,
									count.getBuildEdit_y()
											* GLViewBase.mScalef
											- GLViewBase.mEye_Centre_y);
							break;
						}
					}
					// The game UI is hidden with mHide_state reset to 0, so the shadow button is
					// the target.
					RenderGameUI.mHideContrl = true;
					RenderGameUI.mHide_state = 0;
				} else if (PlanBuild.Build_type == 8
						&& DrawGuide.getInstance().GuideState == 8) {
					DrawGuide.getInstance().setEnabletouchshield();
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 8) {
							DrawGuide.getInstance().setShadowButton(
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
				} else if (PlanBuild.Build_type == 9
						&& DrawGuide.getInstance().GuideState == 13) {
					DrawGuide.getInstance().setEnabletouchshield();
					for (Build count : ManageBuild.GameBuild) {
						if (count.Build_type == 9) {
							DrawGuide.getInstance().setShadowButton(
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
				}

			}
		}

		// Ending the plan always returns to normal state, whichever type or guide branch ran.
		PlayScreen.GameState = PlayScreen.STATE_NORMAL;
		IsClear = true;

	}

	public void PlaningStateEnd_no(int type) {
		// A new build is discarded, a moved finished build is restored and re-registered, and a
		// goods build only has its prompts closed.
		if (type == PLAN_BUILD_BUILDING) {
			PlanBuild.DestoryObject();
		}

		if (type == PLAN_BUILD_BUILDING_FINISH) {
			PlanBuild.Build_Mark[0] = Record_Mark_x;
			PlanBuild.Build_Mark[1] = Record_Mark_y;
			PlanBuild.UpData();
			PlanBuild.EndBuild_Move();
			ManageBuild.AddBuild(PlanBuild);
			GameData.PlayMapData.UpdataCellPoint(PlanBuild, 1);
		}
		GameData.PlayMap.SetCellPrompt(false, PlanBuild);
		GameData.PlayMap.CloseBuildPrompt();
		PlayScreen.GameState = PlayScreen.STATE_NORMAL;
		IsClear = true;
	}

	/**
	 * Returns null after DestoryObject.
	 */
	public Build getPlanBuild() {
		return PlanBuild;
	}

}
