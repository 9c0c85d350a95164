/*
 * Builds and runs the pre-battle screen for a repeat fight. It shows both sides' portraits, health
 * bars and names, a countdown, and prop, fight and back buttons. logicObject drives a two-state
 * machine. State 0 restores the saved formation onto the fight map and assembles every display
 * node in one pass. State 1 keeps the UI anchored to the camera centre and counts down one second
 * at a time. DrawObject and TounchEvent act only in state 1. The battle starts when the countdown
 * reaches zero or the fight button is released with troops present, by one of two paths chosen by
 * MsgData.TextType.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Toast;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.RenderText;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.activity.Main;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class RenderFightAgain extends RenderObject{
	/**
	 * Shared instance handed out by getInstance; DestoryObject sets it back to null, so the next
	 * request builds a fresh screen that starts again in state 0.
	 */
	private static RenderFightAgain BuildPlanUI;
	private ManagerDisplayUI displayUI;
	private DisplayNodeData displayNode;//普通UI节点
	private DisplayNodeData NodeData_Head_1;//头像血条UI节点
	private DisplayNodeData DisplayNodeText;//座位UI节点
	private DisplayNodeData DisplayNodeHead;//头像UI节点
	
	private Texture Tex_UI;
	private Texture Tex_news;
	private UnitDisplayPiece UnitPiece_Button_Prop;//道具
	private UnitDisplayPiece UnitPiece_Button_Ok;//确定
	private UnitDisplayPiece UnitPiece_Button_No;//取消
	private RenderTexVertexData Button_Prop_0;
	private RenderTexVertexData Button_Prop_1;
	private RenderTexVertexData Button_Ok_0;
	private RenderTexVertexData Button_Ok_1;
	private RenderTexVertexData Button_No_0;
	private RenderTexVertexData Button_No_1;
	private UnitDisplayPiece UnitPiece_Own_HP;//我方血条
	private UnitDisplayPiece UnitPiece_Enemy_HP;//敌方血条
	private UnitDisplayPiece UnitPiect_Text;//VS显示精灵
	private UnitDisplayPiece UnitPiece_Own_Head;//我方头像
	private UnitDisplayPiece UnitPiece_Enemy_Head;//敌方
	private UnitDisplayPiece UnitPiece_Own_HeadBack;//我方头像背景
	private UnitDisplayPiece UnitPiece_Enemy_HeadBack;//敌方
	private UnitDisplayPiece UnitPiece_Own_HeadFrame;//我方
	private UnitDisplayPiece UnitPiece_Enemy_HeadFrame;//敌方
	private UnitDisplayPiece UnitPiece_Button_text;//座位
	private BitmapButton Button_prop;//道具
	private BitmapButton Button_ok;//战斗
	private BitmapButton Button_no;//返回
	private RenderNumber Number_Time;//时间
	private RenderText NameText;
	/**
	 * Countdown value shown by Number_Time. logicObject lowers it by one only after at least 1000
	 * ms have passed, so 240 lasts about four minutes before the fight starts on its own.
	 */
	private int ShowTime = 240;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	/**
	 * Wall-clock start of the current one-second tick; 0 means the first tick has not been started
	 * yet.
	 */
	private long time = 0;
	/**
	 * Reset to false on each initialization; no code in this class reads it.
	 */
	public static boolean IsClear;

	/**
	 * Creates the instance on the first call and again after each DestoryObject; calls in between
	 * return the same object.
	 */
	public static RenderFightAgain getInstance(){
		if(BuildPlanUI == null){
			BuildPlanUI = new RenderFightAgain();
		}
		return BuildPlanUI;
	}
	
	/**
	 * Touch stays off and the state stays at 0, so the first logicObject call builds the screen
	 * before any input or drawing is handled.
	 */
	public RenderFightAgain(){
		SetSwitchTounch(false);
		ObjectState = 0;
	}
	
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		if(ObjectState == 0){
			IsClear = false;
			// The UI starts at the current camera centre; logicObject moves it whenever the camera
			// moves.
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			mDraw_z = z;
			InviSaveFormationData(BattlefieldData.SaveFormation);
			// Each initialization restarts the countdown from 240 with no tick in progress.
			ShowTime = 240;
			time = 0;
			Tex_UI = TextureData.Load_CommonUse_10(gl);
			Tex_news = Texture.CreateTexture("ui/ui_ico.png", gl);
			
			//方框背景
			displayUI = new ManagerDisplayUI();
			displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
			displayUI.SetDisplay(true);
			
			// Node for Tex_UI pieces: portrait backgrounds, the VS text and the three buttons.
			displayNode = new DisplayNodeData(Tex_UI, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode);
	        UnitPiece_Own_HeadBack = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Own_HeadBack.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        
	        RenderVertexData verData = MediaData.CreateVerTexData(-290, 195, 0, 104, 36);
	        RenderTexVertexData texverData = MediaData.CreateTexVerTexData(262, 591, 207, 72,Tex_UI);
	        UnitPiece_Own_HeadBack.SetDisplayPieceData(verData, texverData);
	        
	        displayNode.AddPiece(UnitPiece_Own_HeadBack);
	        
	        UnitPiece_Enemy_HeadBack = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Enemy_HeadBack.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        // The enemy background mirrors the own one at x = +290 instead of -290 with the same
	        // texture region; it also differs by setting texture data type 1.
	        verData = MediaData.CreateVerTexData(290, 195, 0, 104, 36);
	        texverData = MediaData.CreateTexVerTexData(262, 591, 207, 72,Tex_UI);
	        texverData.SetTexDataType(1);
	        UnitPiece_Enemy_HeadBack.SetDisplayPieceData(verData, texverData);
	        
	        displayNode.AddPiece(UnitPiece_Enemy_HeadBack);
	        
	        // Portraits sample the shared player icon texture, not Tex_UI, so they need their own
	        // node.
	        DisplayNodeHead = new DisplayNodeData(TextureBufferData.Tex_PlayerIcon, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(DisplayNodeHead);
	        UnitPiece_Own_Head = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Own_Head.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        
	        verData = MediaData.CreateVerTexData(-360, 195, 0, 30, 30);
	        // The icon's rectangle is inset by one pixel on each side. For example, an icon at
	        // (0,0) sized 80x80 samples (1,1) sized 78x78.
	        texverData = MediaData.CreateTexVerTexData(TextureBufferData.PlayerIcon.Tex_x+1, TextureBufferData.PlayerIcon.Tex_y+1,
	        		TextureBufferData.PlayerIcon.Tex_w-2, TextureBufferData.PlayerIcon.Tex_h-2, TextureBufferData.Tex_PlayerIcon);
	        UnitPiece_Own_Head.SetDisplayPieceData(verData, texverData);
	        
	        DisplayNodeHead.AddPiece(UnitPiece_Own_Head);
	        
	        //敌方
	        UnitPiece_Enemy_Head = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Enemy_Head.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        
	        verData = MediaData.CreateVerTexData(360, 195, 0, 30, 30);
	        // With no enemy icon set, a fixed region of the player icon texture is used instead,
	        // without the inset.
	        if(BattlefieldData.EnemyIcon == null){
	        	texverData = MediaData.CreateTexVerTexData(0, 948, 78, 74, TextureBufferData.Tex_PlayerIcon);
	        }else{
	        	texverData = MediaData.CreateTexVerTexData(BattlefieldData.EnemyIcon.Tex_x+1, BattlefieldData.EnemyIcon.Tex_y+1,
		        		BattlefieldData.EnemyIcon.Tex_w-2, BattlefieldData.EnemyIcon.Tex_h-2, TextureBufferData.Tex_PlayerIcon);
	        }
	        UnitPiece_Enemy_Head.SetDisplayPieceData(verData, texverData);
	        DisplayNodeHead.AddPiece(UnitPiece_Enemy_Head);
	        
	        //头像血条//
	        NodeData_Head_1 = new DisplayNodeData(Tex_UI, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(NodeData_Head_1);
	        UnitPiece_Own_HP = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Own_HP.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        
	        verData = MediaData.CreateVerTexData(-265, 189, 0, 60, 6);
	        texverData = MediaData.CreateTexVerTexData(778, 480, 119, 12, Tex_UI);
	        UnitPiece_Own_HP.SetDisplayPieceData(verData, texverData);
	        NodeData_Head_1.AddPiece(UnitPiece_Own_HP);
	        
	        UnitPiece_Enemy_HP = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Enemy_HP.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        
	        verData = MediaData.CreateVerTexData(265, 189, 0, 60, 6);
	        texverData = MediaData.CreateTexVerTexData(778, 480, 119, 12, Tex_UI);
	        texverData.SetTexDataType(1);
	        UnitPiece_Enemy_HP.SetDisplayPieceData(verData, texverData);
	        
	        NodeData_Head_1.AddPiece(UnitPiece_Enemy_HP);
	        
	        UnitPiece_Own_HeadFrame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Own_HeadFrame.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        verData = MediaData.CreateVerTexData(-290, 195, 0, 104, 36);
	        texverData = MediaData.CreateTexVerTexData(207, 669, 207, 72, Tex_UI);
	        UnitPiece_Own_HeadFrame.SetDisplayPieceData(verData, texverData);
	        
	        NodeData_Head_1.AddPiece(UnitPiece_Own_HeadFrame);
	        
	        UnitPiece_Enemy_HeadFrame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Enemy_HeadFrame.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        
	        verData = MediaData.CreateVerTexData(290, 195, 0, 104, 36);
	        texverData = MediaData.CreateTexVerTexData(207, 669, 207, 72, Tex_UI);
	        texverData.SetTexDataType(1);
	        UnitPiece_Enemy_HeadFrame.SetDisplayPieceData(verData, texverData);
	        
	        NodeData_Head_1.AddPiece(UnitPiece_Enemy_HeadFrame);
	        
	        UnitPiect_Text = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiect_Text.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        
	        verData = MediaData.CreateVerTexData(0, 185, 0, 100, 20);
	        texverData = MediaData.CreateTexVerTexData(533, 324, 165, 31, Tex_UI);
	        UnitPiect_Text.SetDisplayPieceData(verData, texverData);
	        displayNode.AddPiece(UnitPiect_Text);
	        
	        UnitPiece_Button_Prop = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Button_Prop.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        
	        // Each button keeps two texture regions. The _0 region is set on the piece now, and
	        // BitmapButton receives both together with the piece.
	        verData = MediaData.CreateVerTexData(354, -56, 0, 34.5f, 30);
	        Button_Prop_0 = MediaData.CreateTexVerTexData(806, 143, 67, 58, Tex_UI);
	        Button_Prop_1 = MediaData.CreateTexVerTexData(882, 143, 67, 58, Tex_UI);
	        UnitPiece_Button_Prop.SetDisplayPieceData(verData, Button_Prop_0);
	        displayNode.AddPiece(UnitPiece_Button_Prop);
	        
	        UnitPiece_Button_Ok = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Button_Ok.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        verData = MediaData.CreateVerTexData(279, -124, 0, 35, 29.5f);
	        Button_Ok_0 = MediaData.CreateTexVerTexData(279, 1, 68, 57, Tex_UI);
	        Button_Ok_1 = MediaData.CreateTexVerTexData(349, 1, 68, 57, Tex_UI);
	        UnitPiece_Button_Ok.SetDisplayPieceData(verData, Button_Ok_0);
	        displayNode.AddPiece(UnitPiece_Button_Ok);
	        
	        UnitPiece_Button_No = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        UnitPiece_Button_No.SetVector(mDraw_x,mDraw_y,mDraw_z);
	        verData = MediaData.CreateVerTexData(179, -124, 0, 35, 29.5f);
	        Button_No_0 = MediaData.CreateTexVerTexData(139, 1, 68, 57, Tex_UI);
	        Button_No_1 = MediaData.CreateTexVerTexData(209, 1, 68, 57, Tex_UI);
	        UnitPiece_Button_No.SetDisplayPieceData(verData, Button_No_0);
	        displayNode.AddPiece(UnitPiece_Button_No);
			
	        DisplayNodeText = new DisplayNodeData(Tex_UI, false, 0, 1, 3, 1);
	        DisplayNodeText.SetVector(mDraw_x, mDraw_y, mDraw_z);
	        DisplayNodeText.SetTrimValuse(0, 0);
			displayUI.AddDisplayNode(DisplayNodeHead);
			
			UnitPiece_Button_text = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
	        verData = MediaData.CreateVerTexData(0, 0, 0, 35, 29.5f);
	        texverData = MediaData.CreateTexVerTexData(139, 1, 68, 57, Tex_UI);
	        UnitPiece_Button_text.SetDisplayPieceData(verData, texverData);
	        DisplayNodeText.AddPiece(UnitPiece_Button_text);
			
			// The countdown number is built from Tex_news, starts at ShowTime and gets its own
			// display node in displayUI.
			Number_Time = new RenderNumber();
	        Number_Time.setNumber(ShowTime, 0);
	        Number_Time.SetNumberSpaceTrim(-2);
	        Number_Time.InitializeData(Tex_news,-130,185,0,73,164,200,25,180,false);
	        Number_Time.CreateDisplay();
	        displayUI.AddDisplayNode(Number_Time.getDisplayNode());
	        
	        // CreatePlayerNews adds its node to displayUI, so it must run after displayUI has been
	        // created.
	        CreatePlayerNews();
	        
	        Button_ok = new BitmapButton(UnitPiece_Button_Ok,Button_Ok_0,Button_Ok_1,(byte) 0);
	        Button_ok.setTouchUpListener(new ListenerTouchUp(){

				@Override
				public void OnTounchUp() {
					// When ManagerTroop.isPlayOver() is true, the fight is refused: a warning
					// sound plays and a short toast says no soldiers means no battle.
					if(ManagerTroop.isPlayOver()){
						ManagerAudio.PlaySound("warring", 100);
						Toast.makeText(Main.main, "没有士兵无法开始战斗", Toast.LENGTH_SHORT).show();
					}else{
						// TextType 0 enters the fight directly. TextType 1 sets touch control and
						// sends the battle-begin message. Any other value does nothing.
						if(MsgData.TextType == 0){
				        	 FightScreen.IntoState_Fight();
				         }else if(MsgData.TextType == 1){
				        	 ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
				        	 ManageMessage.Send_BattleBegin();
				        }
					}
				}});
	        
	        Button_no = new BitmapButton(UnitPiece_Button_No,Button_No_0,Button_No_1,(byte) 0);
	        Button_no.setTouchUpListener(new ListenerTouchUp(){

				@Override
				public void OnTounchUp() {
					// Back leaves the fight view through ManagerClear.ExitFightView without
					// playing a sound.
					ManagerClear.ExitFightView();
				}});
	        
	        
	        Button_prop = new BitmapButton(UnitPiece_Button_Prop,Button_Prop_0,Button_Prop_1,(byte) 0);
	        Button_prop.setTouchUpListener(new ListenerTouchUp(){

				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					// The prop chooser gets a callback that returns to this screen through
					// FightScreen.Into_FightAgain.
					FightScreen.Into_ChooseProp(new ListenerLogic() {
						
						@Override
						public void LogicHandle() {
							FightScreen.Into_FightAgain();
						}
					});
				}});
	        
	        //初始化战场数据
	        BattlefieldData.InitializeBattlefieldData();
			// State 1 and touch are switched on last, so drawing and input start only once every
			// node and button exists.
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}
	
	@Override
	public void DrawObject(GL10 gl) {
		// Draws only in state 1. DisplayLogic runs before onDraw on every frame.
		if(ObjectState == 1){   //显示界面
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
    	}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			// The first call after construction builds the screen at depth -17.
			InitializeObjectData(gl, -17);
			break;
		case 1:
			// Re-anchors only when the camera centre has changed, so SetViewPoint is not called on
			// every frame.
			if(mDraw_x != GLViewBase.mEye_Centre_x || mDraw_y != GLViewBase.mEye_Centre_y){
      			mDraw_x = GLViewBase.mEye_Centre_x;
    	    	mDraw_y = GLViewBase.mEye_Centre_y;
    	    	displayUI.SetViewPoint(mDraw_x,mDraw_y,mDraw_z);
      		}
			// The first state-1 call stores the start time, and later calls check whether 1000 ms
			// have passed. For example, with a start at 5000 ms, a call at 5999 does nothing. A
			// call at 6000 drops ShowTime from 240 to 239 and restarts the tick at 6000, so time
			// lost between frames is not carried over.
			if(ShowTime > 0){
				if(time == 0){
					time = System.currentTimeMillis();
				}else{
					if((System.currentTimeMillis()-time) >= 1000){
						time = System.currentTimeMillis();
						ShowTime--;
						// At zero the battle starts as the fight button starts it, but without the
						// troop check. Because the outer ShowTime > 0 test then fails, this runs
						// only once.
						if(ShowTime <= 0){
							if(MsgData.TextType == 0){
					        	 FightScreen.IntoState_Fight();
					        }else if(MsgData.TextType == 1){
					        	 ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					        	 ManageMessage.Send_BattleBegin();
					        }
						}
						// The display is refreshed after each decrement, including the final 0.
						if(Number_Time != null){
							Number_Time.setNumber(ShowTime, 0);
							// Number_Time.logic runs only when the number reports that it has a
							// pending update.
							if(Number_Time.getUpDataState()) Number_Time.logic(gl);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		NameText.DestoryObject(gl);
		LogData.PrintLog("贴图消耗追逐-->","二次战斗界面文字贴图销毁",1);
		displayNode.ClearPiece_1();
		DisplayNodeHead.ClearPiece_1();
		NodeData_Head_1.ClearPiece_1();
		DisplayNodeText.ClearPiece_1();
		BuildPlanUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		if(ObjectState != 1 || !SwitchTounch){
			return false;
		}else{
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if(Button_no.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y) 
						|| Button_ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y) 
						|| Button_prop.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)  ){
					return true;
				}
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if(Button_no.IsClick){
					Button_no.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				
				if(Button_ok.IsClick){
					Button_ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				
				if(Button_prop.IsClick){
					Button_prop.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
			}
		}
		return false;
	}
	
	public void CreatePlayerNews(){
		// These settings change the shared finalData.paint and stay in place for any later code
		// that uses it.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		// NameText is created only once, so a second call reuses the same object.
		if(NameText == null){
			NameText = new RenderText();
		}
		NameText.SetTextData(finalData.paint, 0, 0+212, 0, 1024, 64, 1024, 64);
		// Player name at x -265 and enemy name at x +265, each centred under its own side.
		NameText.WriteStr(PlayerData.PlayerName, -265F, -6, 20, Color.WHITE, Paint.Align.CENTER);
		NameText.WriteStr(BattlefieldData.EnemyName, 265F, -6, 20, Color.WHITE, Paint.Align.CENTER);
		
    	// Text is initialized with GLViewBase.gl, not a GL passed in, and its node is then added
    	// to displayUI.
    	NameText.InitializeObjectData(GLViewBase.gl);
    	displayUI.AddDisplayNode(NameText.getDisplayNode());
	}
	
	/**
	 * Places one troop for each saved formation entry. A null vector or a null entry is skipped.
	 */
	public void InviSaveFormationData(Vector<FormationData> vec){
		if(vec != null){
			for(int j=0; j<vec.size(); j++){
				Troop troop = null;
				FormationData formationData = vec.elementAt(j);
				if(formationData != null){
					// Hero types reuse their existing troop object and only get their cell
					// position restored. Other types, and heroes with no troop object, get a new
					// troop at the saved cell, at depth -19 and at the player's grade for that type.
					if(FightData.PlayerSoldiersData[formationData.TroopType].Ishero == 1 && FightData.getTroopObject(formationData.TroopType) != null){
						troop = FightData.getTroopObject(formationData.TroopType);
						troop.RestoreCellStand(formationData.Troop_x, formationData.Troop_y);
					}else{
						troop = ManagerTroop.CreateTroop((byte)formationData.TroopType, FightData.PlayerSoldiersGrade[formationData.TroopType], 
								formationData.Troop_x, formationData.Troop_y, -19, 0, 0);
					}
					// Every placed troop, reused or new, is registered with ManagerTroop and
					// marked on the fight map cell grid with value 1.
					ManagerTroop.AddTroop(troop);
					GameData.FightMapData.UpdataCellPoint(troop,1);
				}
			}
		}
	}
}
