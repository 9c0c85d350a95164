/*
 * Performs a one-shot scene switch after a load request, with no drawing or touch handling of its
 * own. After logicObject has run InitializeObjectData, the work waits until State becomes 1. It is
 * set there directly when MsgData.TextType is 0, or later through Into_InitilizeState. The next
 * logic call then runs the routine for LoadType (1 menu to play, 2 play to fight), moves
 * ObjectState to 2 and sets IsClear. LoadFinish goes false on initialization and true at the end
 * of either routine.
 */
package com.cyvolia.view;

import android.os.Handler;
import android.view.MotionEvent;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;

import javax.microedition.khronos.opengles.GL10;

public class DrawLoadView extends RenderObject implements Runnable {

	private final byte STATE_LOAD = 0;// 载入素材
	private final byte STATE_INITIALIZE = 1;// 载入初始化
	public byte State; // 进行状态 选择类型为正值 循环类型为负值，以 0 状态为准
	public byte LoadType;// 载入类型
	public Handler hander;
	public static boolean IsClear = false;
	public static boolean LoadFinish;
	public static DrawLoadView mUI = null;

	public static DrawLoadView getIntance() {
		if (mUI == null) {
			mUI = new DrawLoadView();
		}
		return mUI;
	}

	public DrawLoadView() {
		SetSwitchTounch(false);
		ObjectState = 0;
	}

	@Override
	public void DestoryObject(GL10 gl) {
		// Clearing mUI makes the next getIntance return a new object starting at ObjectState 0.
		mUI = null;
	}

	@Override
	public void DrawObject(GL10 gl) {
	}

	@Override
	public void logicObject(GL10 gl) {

		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0F);
			break;
		case 1:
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
					break;
				}
				// ObjectState 2 matches no case in logicObject, so the load work runs only once.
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
		return false;
	}

	/**
	 * Must be called before the first logicObject call, since InitializeObjectData reads LoadType
	 * only on that pass.
	 */
	public void SetLoadData(byte type) {
		LoadType = type;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float NearZ) {
		if (ObjectState == 0) {
			LoadFinish = false;
			IsClear = false;
			switch (LoadType) {
			case 0:
				break;
			case 1:
				// With TextType 1 the load waits instead: a request is sent (message 2003 here, a
				// battle request for type 2), touch control is set, and State stays as it is.
				if (MsgData.TextType == 0) {
					State = 1;
				} else if (MsgData.TextType == 1) {
					ManageMessage.MsgHander.sendEmptyMessage(2003);
					ManagerClear.SetTounchContrl(1, 0);
				}
				break;
			case 2:
				if (MsgData.TextType == 0) {
					State = 1;
				} else if (MsgData.TextType == 1) {
					ManageMessage.Send_CreateBattle(DrawFight.FightType);
					ManagerClear.SetTounchContrl(1, 0);
				}
				break;
			case 3:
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
		TextureData.LoadGameInviTexData(gl);
		GameData.LoadMapData("map/test.map");
		ManageBuild.InviBuildData();
		GameData.CreateMap();
		GameData.CreateGameUi();

		ManageBuild.InviBuildData();
		MsgData.InitializeBuildData();
		MsgData.InitializeGoods();
		MsgData.InitializeMissions();

		PlayScreen.getInstance().InviViewData(gl);
		// Endstate comes last, after the data and the play view have been set up.
		GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_PLAY);

		LoadFinish = true;
	}

	public void InitilizeLogic_Play2Fight(GL10 gl) {

		// The camera centre is recorded in GameScreen before being zeroed, so the fight view
		// starts at the origin while the previous position is kept.
		GameScreen.Record_mEye_Centre_x = GLViewBase.mEye_Centre_x;
		GameScreen.Record_mEye_Centre_y = GLViewBase.mEye_Centre_y;
		GLViewBase.mEye_Centre_x = 0;
		GLViewBase.mEye_Centre_y = 0;

		FightScreen.getInstance().InviViewData(gl);
		GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_FIGHT);
		LoadFinish = true;
	}

	@Override
	public void run() {

	}

	public void UpDataPromptMsg(int type) {
		switch (type) {
		case 1:

			break;
		default:
			break;
		}
	}

}
