/*
 * Shows a loading overlay (a dimmed screen, a six-frame spinner and a status line) while
 * performing a one-shot scene switch. InitializeObjectData builds the visuals and, depending on
 * LoadType and MsgData.TextType, either sets State to 1 at once or leaves it for
 * Into_InitilizeState. Each logicObject call advances the spinner. Once State is 1, the routine
 * for LoadType runs (1 menu to play, 2 play to fight, 3 a profile view in the play screen), then
 * ObjectState becomes 2 and IsClear is set. UpDataPromptMsg swaps the status text.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawText;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderColoarRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class DrawLoadView1 extends RenderObject implements Runnable {

	private final byte STATE_LOAD = 0;// 载入素材
	private final byte STATE_INITIALIZE = 1;// 载入初始化
	public byte State; // 进行状态 选择类型为正值 循环类型为负值，以 0 状态为准
	public byte LoadType;// 载入类型
	public Handler hander;
	public static boolean IsClear = false;
	public static DrawLoadView1 mUI = null;
	private RenderColoarRect mRender_Temp;
	private RenderTexture Render_load;
	private Texture tex;
	private byte frame;
	/**
	 * Milliseconds between spinner frames; InitializeObjectData sets it to 50.
	 */
	private int Frequency;
	/**
	 * 0 means no timer is running. The first frame after a step only stamps the time, so each step
	 * takes at least Frequency ms plus one logic call.
	 */
	private long TimeContrl;
	private float Draw_x, Draw_y, Draw_z;
	private DrawText drawtext;
	private final String PromptStr_1 = "连接游戏服务器中..";
	private final String PromptStr_2 = "请求游戏数据中..";

	public static DrawLoadView1 getIntance() {
		if (mUI == null) {
			mUI = new DrawLoadView1();
		}
		return mUI;
	}

	public DrawLoadView1() {
		SetSwitchTounch(false);
		ObjectState = 0;
	}

	@Override
	public void DestoryObject(GL10 gl) {
		// Only the texture and the text are released here; clearing mUI makes the next getIntance
		// start again from ObjectState 0.
		tex.Destory(gl);
		tex = null;
		drawtext.DestoryObject(gl);
		mUI = null;
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			mRender_Temp.drawSelfRect(gl);
			Render_load.drawSelf(gl);
			drawtext.DrawObject(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl) {

		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0F);
			break;
		case 1:
			drawtext.logicObject(gl);
			{
				if (TimeContrl == 0) {
					TimeContrl = System.currentTimeMillis();
				} else if (System.currentTimeMillis() - TimeContrl >= Frequency) {
					TimeContrl = 0;
					// Cycles through 0 to 5 along a 171-pixel strip. For example, frame 5 becomes
					// 6 and wraps to 0, showing source x 0, while frame 2 becomes 3 and shows x
					// 513 (3 × 171).
					frame++;
					if (frame > 5) {
						frame = 0;
					}
					Render_load.UpDataTex(frame * 171, 0, 171, 171, tex);
				}
			}
			switch (State) {
			case -1:
				break;
			case 1:

				switch (LoadType) {
				case 0:
					break;
				case 1:
					InitilizeLogic_Menu2Play(gl);
					DrawLoginView.IsClear = true;
					break;
				case 2:
					InitilizeLogic_Play2Fight(gl);
					break;
				case 3:
					InitilizeLogic_Play2Buddy(gl);
					break;
				}
				// ObjectState 2 is handled neither here nor in DrawObject, so after the load both
				// the spinner and the overlay stop.
				ObjectState = 2;
				IsClear = true;
				System.out.println("输出");
				break;
			}
			break;
		}

	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// The condition has an empty body, so touches are never consumed.
		if (ObjectState == 1 && !SwitchTounch) {

		}
		return false;
	}

	public void SetLoadData(byte type) {
		LoadType = type;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float NearZ) {
		if (ObjectState == 0) {
			IsClear = false;
			frame = 0;
			Frequency = 50;
			tex = Texture.CreateTexture("ui/ui_load.png", gl);
			Draw_x = GLViewBase.mEye_Centre_x;
			Draw_y = GLViewBase.mEye_Centre_y;
			Draw_z = NearZ;
			Render_load = new RenderTexture(Draw_x, Draw_y, Draw_z, 171, 171,
					0, 0, 171, 171, tex, 3);
			mRender_Temp = new RenderColoarRect(GLViewBase.mEye_Centre_x,
					GLViewBase.mEye_Centre_y, NearZ, 800, 480, 0, 0, 0, 0.7f, 0);
			drawtext = new DrawText();

			Paint p = new Paint();
			p.setColor(Color.WHITE);
			p.setAntiAlias(true);
			p.setTextAlign(Paint.Align.CENTER);
			p.setTextSize(30);

			// The status line is centred horizontally 150 below the spinner, in a 256 by 64 area.
			drawtext.SetTextData(PromptStr_1, p, Draw_x, Draw_y - 150, 256, 64);
			drawtext.InitializeObjectData(gl, NearZ);

			// LoadType 2 with TextType 1 only sets touch control and waits. LoadType 3 proceeds at
			// once for either TextType, adding a timed touch control for TextType 1.
			switch (LoadType) {
			case 0:
				break;
			case 1:
				if (MsgData.TextType == 0) {
					State=1;
				}
				else if(MsgData.TextType == 1){
					ManageMessage.MsgHander.sendEmptyMessage(2003);
					ManagerClear.SetTounchContrl(1, 0);
				}
				break;
			case 2:

				if (MsgData.TextType == 0) {
					State = 1;
				} else if (MsgData.TextType == 1) {
					ManagerClear.SetTounchContrl(1, 0);
				}
				break;
			case 3:
				if (MsgData.TextType == 0) {
					State = 1;
				} else if (MsgData.TextType == 1) {
					State = 1;
					ManagerClear.SetTounchContrl(1,
							ManagerClear.TOUNCHCONTRL_TIME_0);
				}
				break;
			}
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}

	public void Into_InitilizeState(byte State) {

		this.State = State;
	}

	/**
	 * 完成设置初始化状态项
	 * */
	public void InitilizeLogic_Menu2Play(GL10 gl) {
		// Static data is read first, then the map and UI are created and the Msg data is filled.
		// PlayScreen is initialized only after that, and the game state is switched to play last.
		TextureData.LoadGameInviTexData(gl);
		GameData.LoadMapData("map/test.map");
		GameData.LoadFightMapData();
		TextureBufferData.ReadMapPiceData();
		ManageExpanding.InitilizeLogicExpandingData();
		TextureBufferData.ReadProductionData();
		TextureBufferData.ReadEquipComposeData();
		ManageBuild.InviBuildData();
		ManageGoods.InviTextGoodsData();
		TextureBufferData.ReadXMLSkillData();
		TextureBufferData.ReadXMLTroopData();
		MsgData.InitializeHeroSkillData();
		GameData.CreateMap();
		GameData.CreateGameUi();
		ManageBuild.InviBuildData();
		MsgData.InitializeBuildData();
		MsgData.InitializeCropData();
		MsgData.InitializeGoods();
		MsgData.InitializeMissions();
		MsgData.InitializeMakeSoldierData();
		PlayScreen.getInstance().InviViewData(gl);
		GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_PLAY);
	}

	public void InitilizeLogic_Play2Fight(GL10 gl) {
		GameScreen.Record_mEye_Centre_x = GLViewBase.mEye_Centre_x;
		GameScreen.Record_mEye_Centre_y = GLViewBase.mEye_Centre_y;
		GLViewBase.mEye_Centre_x = 0;
		GLViewBase.mEye_Centre_y = 0;
		TextureData.LoadFightInviTexData(gl);
		FightData.LoadFightData();
		FightScreen.getInstance().InviViewData(gl);
		GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_FIGHT);
		// The touch control set during initialization is cleared once the fight view is ready.
		ManagerClear.ClearTounchContrl();
	}

	public void InitilizeLogic_Play2Buddy(GL10 gl) {
		MsgData.InitializeProfileBuildData();
		MsgData.InitializeProfileCropData();
		MsgData.InitializeProfileMakeSoldierData();
		PlayScreen.getInstance().InviViewData(gl);
		GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_PLAY);
		// Set after Endstate, so the play screen ends up in its profile state with display mode 2.
		PlayScreen.GameState = PlayScreen.STATE_PROFILE;
		PlayScreen.DisplayMode = 2;
	}

	@Override
	public void run() {

	}

	/**
	 * 更新提示信息(String) type 1:载入内容提示
	 * */
	public void UpDataPromptMsg(int type) {
		// Type 1 switches to the second prompt; other values change nothing.
		switch (type) {
		case 1:
			drawtext.UpDataStr(PromptStr_2);
			break;
		default:
			break;
		}
	}

}
