/*
 * Shows the loading screen: a background, a light layer, a character, a progress bar that eases
 * toward the share of loaded resources, and a rotating tip line. It is a lazily created singleton
 * stepped by the render loop. State 0 builds everything on the first logicObject call and state 1
 * animates. State 2 is set once loading is done and the bar is full, and it stops drawing. Loaders
 * report progress through the static SetLoadShow and SetLoadFinish, which only change static
 * fields that logicObject reads each frame.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TipsData;
import com.cyvolia.data.finalData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.tool.XMLReadTipsData;

import javax.microedition.khronos.opengles.GL10;

// 加载界面-------------------------------------------------------------
public class RenderLoad extends RenderObject implements Runnable {

	public byte State;
	public static long Time;
	public static final int ShowTime = 5000;
	public static RenderLoad mUI = null;
	public static String ShowStr;

	/**
	 * Index of the last tip shown, -1 when none, so getShowStr can avoid repeating it.
	 */
	public static int RecoadS = -1;

	private RenderText TextContent;

	private float BarLenth = 306.0f;// 进度条总长度
	private float BarShowLength;// 当前转显示的长度
	private int LoadSum = 20;// 加载总数
	public static float UnitShowL;// 每加载一个资源++改变的长度值
	public static int LoadBar;// 加载的个数
	public byte LoadType;// 加载界面类型
	/**
	 * Length the bar eases toward while loading; SetLoadShow raises it by UnitShowL (306 / 20 =
	 * 15.3) per call, reaching 306 after 20 calls.
	 */
	public static float NowContrlL;// 真实长度
	public static boolean IsUpDataTips;
	public static boolean IsClear;
	private DisplayNodeData disNodeData;
	private ManagerDisplayUI displayUI;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	private Texture tex;
	public static float SpeedValuse = 1f;
	public static boolean LoadFinish;
	private UnitDisplayPiece UnitPiece_ProgressBar;// 进度条背景部分
	private UnitDisplayPiece UnitPiece_bar;// 进度条
	private UnitDisplayPiece UnitPiece_back;
	private UnitDisplayPiece UnitPiece_light;
	private UnitDisplayPiece UnitPiece_people;//人
	private final byte STATE_LOAD = 0;
	private final byte STATE_INITIALIZE = 1;

	/**
	 * 获取加载界面单例
	 */
	public static RenderLoad getIntance() {

		if (mUI == null) {
			mUI = new RenderLoad();
		}
		return mUI;
	}

	public RenderLoad() {
		SetSwitchTounch(false);
		ObjectState = 0;
	}

	public void run() {

	}

	/** 切换状态 */
	public void Into_InitilizeState(byte _state) {

		State = _state;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float my_z) {

		if (ObjectState == 0) {

			Time = 0;
			RecoadS = -1;
			SpeedValuse = 1;
			IsClear = false;
			// SetLoadFinish also sets SpeedValuse to 3, overriding the 1 above, so the bar moves 3
			// units per frame from the start.
			SetLoadFinish(false);
			LoadBar = 0;
			BarShowLength = 0;// 当前转显示的长度
			UnitShowL =  BarLenth / (float) LoadSum;
			NowContrlL = 0;

			mDraw_z = my_z;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;

			tex = Texture.CreateTexture("ui/load.png", gl);

			displayUI = new ManagerDisplayUI();
			displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
			displayUI.SetDisplay(true);
			// 创建底图信息
			disNodeData = new DisplayNodeData(tex, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(disNodeData);
			//背景
			UnitPiece_back = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			RenderVertexData verData = MediaData.CreateVerTexData(
					0, 0, 
					0, 400, 240);
			
			RenderTexVertexData texverData = MediaData.CreateTexVerTexData(2,1
					, 798, 478, tex);
			UnitPiece_back.SetDisplayPieceData(verData, texverData);
			disNodeData.AddPiece(UnitPiece_back);
			//背景光感
			UnitPiece_light = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			verData = MediaData.CreateVerTexData(
					1, 90, 
					0, 350, 150);
			
			texverData = MediaData.CreateTexVerTexData(1, 565
					, 498, 212, tex);
			UnitPiece_light.SetDisplayPieceData(verData, texverData);
			disNodeData.AddPiece(UnitPiece_light);
			//主角
			UnitPiece_people = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			verData = MediaData.CreateVerTexData(
					-10, 37, 
					0, 112, 119);
			
			texverData = MediaData.CreateTexVerTexData(740, 496
					, 222,236, tex);
			
			UnitPiece_people.SetDisplayPieceData(verData, texverData);
			disNodeData.AddPiece(UnitPiece_people);
			//进度条背景
			UnitPiece_ProgressBar = MediaData.CreateDisplayPiece(false, 0, 1,
					3, 0);
			verData = MediaData.CreateVerTexData(3, -161,0, 340.5f, 28.5f);
			
			texverData = MediaData.CreateTexVerTexData(1, 486
					, 679,55, tex);
			
			UnitPiece_ProgressBar.SetDisplayPieceData(verData, texverData);
			disNodeData.AddPiece(UnitPiece_ProgressBar);
			//进度条
			UnitPiece_bar = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			// x moves by the same amount the width grows: at length 0, x = 3 - 306 = -303 with
			// width 0; at 306, x = 3, matching the bar background's x.
			verData = MediaData.CreateVerTexData(3 + (BarShowLength - BarLenth), -158,0,
					BarShowLength, 7.5f);
			
			texverData = MediaData.CreateTexVerTexData(1, 548
					, 610,13, tex);
			
			UnitPiece_bar.SetDisplayPieceData(verData, texverData);
			disNodeData.AddPiece(UnitPiece_bar);

			LoadFinish = false;

			if (MsgData.TextType == 0)
				ManageRefresh.SetRefreshData(0);
			// 状态切换
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}

	public void UpDataPromptMsg(int numberValuse) {

		switch (numberValuse) {

		}
	}

	public void DrawObject(GL10 gl) {

		if (ObjectState == 0) {
			return;
		}
		if (ObjectState == 1) {
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
			return;
		}
	}

	/**
	 * 状态0初始化界面,状态1刷新提示信息并推进进度条,加载完成后进入游戏界面
	 */
	public void logicObject(GL10 gl) {

		switch (ObjectState) {
		case 0:
			this.InitializeObjectData(gl, -17);
			break;
		case 1:
			
			// Time is reset to 0 on init, so the first state-1 call picks a tip at once; after
			// that a new one is chosen every 5000 ms.
			if (System.currentTimeMillis() - Time >= ShowTime
					&& !IsUpDataTips) {
				ShowStr = getShowStr();
				IsUpDataTips = true;
				Time = System.currentTimeMillis();
			}
			// Any code that sets the public IsUpDataTips flag also forces a redraw of the current
			// ShowStr on the next call, without choosing a new tip.
			if (IsUpDataTips) {
				IsUpDataTips = false;
				CreatePlayerNews();
			}

			if (mDraw_x != GLViewBase.mEye_Centre_x
					|| mDraw_y != GLViewBase.mEye_Centre_y) {

				mDraw_x = GLViewBase.mEye_Centre_x;
				mDraw_y = GLViewBase.mEye_Centre_y;

				displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
			}

			if (this.LoadFinish) {
				// Once loading is reported done, the bar runs to full length, and the call after
				// it reaches 306 switches to the game; from 0 at 3 per frame that is 102 growing
				// calls, then the switch.
				if (BarShowLength < BarLenth) {
					BarShowLength += SpeedValuse;
					UnitPiece_bar.SetDrawData(3
							+ (BarShowLength - BarLenth), -158, BarShowLength, 7.5f);
				} else {
					Into_GameView();
				}
			} else {
				// Before that the bar only catches up to NowContrlL and may overshoot it by less
				// than one step: with one resource reported (15.3), it stops at 18.
				if (BarShowLength < NowContrlL) {
					BarShowLength += SpeedValuse;
					UnitPiece_bar.SetDrawData(3
							+ (BarShowLength - BarLenth), -158, BarShowLength, 7.5f);
				}
			}
			break;
		}
	}

	/** 销毁所有内容 */
	public void DestoryObject(GL10 gl) {

		// Frees the load texture, clears the node's pieces and nulls the singleton so a later
		// getIntance builds afresh.
		tex.Destory(gl);
		disNodeData.ClearPiece();
		System.out.println("加载界面销毁");
		mUI = null;

	}

	public boolean TounchEvent(MotionEvent event) {

		return false;
	}

	// 加载个数+1,更新进度条目标长度
	public static void SetLoadShow(String str) {

		LoadBar++;
		NowContrlL = LoadBar * UnitShowL;

	}

	/** 随机取一条加载界面提示,避免与上一条重复 */
	public static String getShowStr() {
		// If the random index repeats the previous one, the next index, wrapping modulo
		// TipsNumber, is used; e.g. with 5 tips and last index 4, a repeat becomes 0.
		int i = Utils.nextInt(XMLReadTipsData.TipsNumber);
		if (RecoadS == i) {
			i = (RecoadS + 1) % XMLReadTipsData.TipsNumber;
		}
		RecoadS = i;
		TipsData data = TextureBufferData.TipsData.elementAt(i);
		return data.ClientShowStr;
	}

	public static void SetLoadFinish(boolean open) {

		// Sets LoadFinish and also sets the bar speed to 3, whether opening or closing.
		LoadFinish = open;
		SpeedValuse = 3;
	}

	public void Into_GameView() {

		// Hands control to the game screen in play state, flags this view and the login view for
		// clearing, and moves to state 2, where drawing and logic stop.
		GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_PLAY);
		RenderLoginView.IsClear = true;
		IsClear = true;
		this.ObjectState = 2;
	}

	// 显示提示信息----------------------------------------------------
	public void CreatePlayerNews() {
		// Configures the shared finalData.paint for centred, anti-aliased 18 px black text before
		// the tip is laid out.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		// The RenderText is created once and reused; each call rewrites its text and adds its node
		// to displayUI again.
		if (TextContent == null) {
			TextContent = new RenderText();
		}

		TextContent.SetTextData(finalData.paint, 0, -120, 0, 1024,
				32, 1024, 32);
		TextContent.WriteStr(ShowStr, 0, -4, 20, 0xffffffff,Paint.Align.CENTER);
		
		TextContent.InitializeObjectData(GLViewBase.gl);
		this.displayUI.AddDisplayNode(TextContent.getDisplayNode());
	}
}
