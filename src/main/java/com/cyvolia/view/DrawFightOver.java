/*
 * Shows the battle result panel once a fight ends, as a lazily created singleton render object. On
 * the first logicObject tick, while ObjectState is 0, InitializeObjectData loads textures and
 * builds every quad around the current camera centre. It also picks the win or lose title and
 * sound from BattlefieldData.battleOverData and wires the OK button, then sets ObjectState to 1.
 * DrawObject draws the award numbers and rows of lost-unit icons each frame, and TounchEvent
 * passes down and up touches to the OK button, whose listener leaves the result screen.
 * DestoryObject drops the singleton so the next getInstance builds a fresh panel.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.activity.Main;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderColoarRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/** 在战斗结束后显示的界面 **/
public class DrawFightOver extends RenderObject{
	/**
	 * Reset to false at every initialisation; only the general exit path of the OK listener sets
	 * it to true.
	 */
	public static boolean IsClear=false;
	/**
	 * Cleared in DestoryObject, so getInstance after a destroy returns a new, uninitialised panel.
	 */
	private static DrawFightOver mBuildUI=null;

	/////OpenGL渲染/////
	private float mDraw_x,mDraw_y,mDraw_z;
	private Texture mTexture1,mTexture2,mTexture_ui,mTexture_Avatar;
	private RenderTexture mRendertexture_Back,mRendertexture_Back2,mRendertexture_Tittle,
	mRenderT_Guide,mRenderT_Frame,mRenderT_Role,mRender_InfoIcon_Ok,mRender_InfoIcon_Gold,mRender_InfoIcon_EXP;
	private RenderColoarRect mRender_Temp;
	private FloatBuffer mOk_0,mOk_1,mExit_0,mExit_1;
	private DrawNumber DrawRloeNumber;
	private PictureButton mButton_Share,mButton_Ok;
	
	////构造方法////
	public DrawFightOver() {
		// State 0 makes logicObject run initialisation on its next call, and touch stays off until
		// that finishes.
		ObjectState=0;
		SetSwitchTounch(false);
	}
	
	////单例方法////
	public static DrawFightOver getInstance() {
		// Lazy creation with no locking, so the first call is expected on a single thread.
		if (mBuildUI == null) {
			mBuildUI = new DrawFightOver();
		}
		return mBuildUI;
	}

	////初始化物体数据////
	public void InitializeObjectData(GL10 gl, float Z) {
		IsClear=false;
		mDraw_z=Z;
		// The panel centre is taken from the camera once, at init time, so later camera moves do
		// not shift the panel.
		mDraw_x=GLViewBase.mEye_Centre_x;
		mDraw_y=GLViewBase.mEye_Centre_y;
		mTexture_ui = TextureData.Load_CommonUse_5(gl);
		mTexture1=TextureData.Load_Effect_CommonUse_1(gl);
		mTexture2=TextureData.Load_Effect_CommonUse_2(gl);
		mTexture_Avatar=Texture.CreateTexture(TextureBufferData.TexName_RoleIcon, gl);
		
		// An 800 by 480 rectangle centred on the camera, drawn first in DrawObject so every panel
		// part lies over it.
		mRender_Temp=new RenderColoarRect(GLViewBase.mEye_Centre_x, GLViewBase.mEye_Centre_y, mDraw_z, 800, 480,
				0, 0, 0,0.7f,0);
		mRender_InfoIcon_Gold=ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x-50, GLViewBase.mEye_Centre_y+90, mDraw_z, 35, 35, 438, 483, 35, 35, mTexture1, 0, 0);
		mRender_InfoIcon_EXP=ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x-210, GLViewBase.mEye_Centre_y+90, mDraw_z, 35, 35, 38, 250, 32, 34, mTexture_ui, 0, 0);
		mRender_InfoIcon_Ok=ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x, GLViewBase.mEye_Centre_y-177, mDraw_z, 100, 50, 162, 0, 81, 38, mTexture_ui, 0, 0);
		mRendertexture_Back=ManageRecoverPool.CreateRenderTexture(mDraw_x+6,  mDraw_y-6,  mDraw_z, 610, 428, 0,587, 467, 431, mTexture2, 0, 0);
		mRendertexture_Back2=ManageRecoverPool.CreateRenderTexture(mDraw_x+6,  mDraw_y-13,  mDraw_z, 498, 327, 0, 702, 345,153, mTexture1, 0, 0);
		mRenderT_Guide=ManageRecoverPool.CreateRenderTexture(mDraw_x+4,  mDraw_y-17,  mDraw_z, 487, 301, 324,0,  487,   301, mTexture_ui, 0, 0);
		// mRenderT_Frame and mRenderT_Role are single quads shared by every lost-unit slot;
		// DrawObject moves them and draws them again for each slot.
		mRenderT_Frame=ManageRecoverPool.CreateRenderTexture(mDraw_x,  mDraw_y,  mDraw_z, 40, 40, 812,1,  40,   40, mTexture_ui, 0, 0);
		mRenderT_Role=ManageRecoverPool.CreateRenderTexture(mDraw_x,  mDraw_y,  mDraw_z, 40, 40, 581,149,  40,   40, mTexture_Avatar, 0, 0);
		
		// One number drawer serves all numbers on the panel, so each use must call setNumber and
		// SetDrawPoint before DrawObject.
		DrawRloeNumber=new DrawNumber();
		DrawRloeNumber.setNumber(1, 0);
		DrawRloeNumber.SetNumberSpaceTrim(-3);
		DrawRloeNumber.InitializeData(gl, TextureData.Load_Effect_CommonUse_1(gl), mDraw_x, mDraw_y, mDraw_z,
				484, 783, 200, 25, 140, false);
		System.out.println("表现战斗结果："+BattlefieldData.battleOverData.BattleResult);
		// A result of 1 picks the 308 by 69 victory title; any other value picks the 301 by 54
		// defeat title, both placed 193 above the centre.
		if(BattlefieldData.battleOverData.BattleResult==1){//您获得了胜利
			mRendertexture_Tittle=ManageRecoverPool.CreateRenderTexture(mDraw_x+6,
					 mDraw_y+193,  mDraw_z, 308, 69, 0, 96,  308,   69, mTexture_ui, 0, 0);
		}else{//您被打败了
			mRendertexture_Tittle=ManageRecoverPool.CreateRenderTexture(mDraw_x+6,
					  mDraw_y+193,  mDraw_z, 301, 54, 0, 40,  301,   54, mTexture_ui, 0, 0);
		}
		mExit_0=Utils.getRectFloatBuffer(629, 150, 71, 71, mTexture_ui);
		mExit_1=Utils.getRectFloatBuffer(705, 151, 71, 71, mTexture_ui);
		// The two OK button states are neighbouring 81-pixel-wide regions of one texture: 162 plus
		// 81 gives the second region's start at 243.
		mOk_0=Utils.getRectFloatBuffer(162, 0, 81, 38, mTexture_ui);
		mOk_1=Utils.getRectFloatBuffer(243, 0, 81, 38, mTexture_ui);
		
		// The button draws through mRender_InfoIcon_Ok and switches between the two states built
		// just above.
		mButton_Ok=new PictureButton(this.mRender_InfoIcon_Ok, mOk_0, mOk_1, (byte) 0);
		mButton_Ok.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				// Battle type 0 only requests the lucky-draw goods and clears battle data; it
				// leaves the camera, game state and IsClear unchanged.
				if(BattlefieldData.battleOverData.BattleType==0){//幸运转盘的抽奖
					ManageMessage.Send_GetLukyDrawGoods();
					
					BattlefieldData.ClearBattlefieldData();
					ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
					
				}else{
					// Fight types 0 and 5 close the play-screen UI, and type 2 re-queries castle
					// data unless DisplayMode is 1. Every other type goes straight to the general
					// exit below.
					switch(DrawFight.FightType){
					case 0:
						PlayScreen.ExitUI();
						break;
					case 5:
						PlayScreen.ExitUI();
						break;
					case 2://攻打城堡			
						if(PlayScreen.DisplayMode!=1){
							ManageMessage.Send_GetCastleOWNER(FriendData.PlayerPhone);//重新查询占领信息
							ManageMessage.Send_GetHelpDefenseData(FriendData.PlayerPhone);//查看自己的朋友士兵
						}
						break;
					}
                //以一般的方式退出战斗场景
					    GLViewBase.mEye_Centre_x=GameScreen.Record_mEye_Centre_x;
						GLViewBase.mEye_Centre_y=GameScreen.Record_mEye_Centre_y;
					    GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
					    TextureData.IsFightTextureDestory=true;
					    BattlefieldData.ClearBattlefieldData();
					    IsClear=true;
					    FightScreen.FightState=FightScreen.STATE_PREPARE;
					}
				
			}});
		
		if(BattlefieldData.battleOverData.BattleResult==1){//您获得了胜利
		    ManagerAudio.PlaySound("win", 100);
		}else{
			ManagerAudio.PlaySound("lose", 100);
		}
		
		// Touch is turned on last, after the button and its listener exist, so no input can reach
		// a half-built panel.
		ManagerClear.OpenTounch();
		ObjectState=1;
		SetSwitchTounch(true);
	}

	////绘制物体////
	public void DrawObject(GL10 gl){
		// Nothing is drawn until initialisation has set ObjectState to 1.
		if(ObjectState==1){
		    mRender_Temp.drawSelfRect(gl);
		    
		    mRendertexture_Back.drawSelf(gl);
			mRendertexture_Back2.drawSelf(gl);
			mRendertexture_Tittle.drawSelf(gl);
			mRenderT_Guide.drawSelf(gl);
			mRender_InfoIcon_Gold.drawSelf(gl);
			mRender_InfoIcon_EXP.drawSelf(gl);
			
			mButton_Ok.DrawButton(gl);
			
			// Experience is drawn at x-163 and gold at x-12, each to the right of its icon (icons
			// at x-210 and x-50), both 90 above the centre.
			DrawRloeNumber.setNumber(BattlefieldData.battleOverData.Award_Exp, 0);
			DrawRloeNumber.SetDrawPoint(mDraw_x-163, mDraw_y+90);
			DrawRloeNumber.DrawObject(gl);
			
			DrawRloeNumber.setNumber(BattlefieldData.battleOverData.Award_gold, 0);
			DrawRloeNumber.SetDrawPoint(mDraw_x-12, mDraw_y+90);
			DrawRloeNumber.DrawObject(gl);
			
			/////敌方的士兵死亡信息///////
			for (int i = 0; i < BattlefieldData.battleOverData.LossEnemyTroopsN; i++) {
					mRenderT_Frame.SetCen_X(mDraw_x-210+i*43);
					mRenderT_Frame.SetCen_Y(mDraw_y-36);
					mRenderT_Frame.drawSelf(gl);
				
					// Stored unit ids start at 1, hence the minus one; each entry holds the id in
					// column 0 and the count in column 1.
					mRenderT_Role.UpDataTex(TextureBufferData.RoleIconBuffer[BattlefieldData.battleOverData.EnemylossTroops[i][0]-1].Buffer_normal);
					mRenderT_Role.SetCen_X(mDraw_x-210+i*43);
					mRenderT_Role.SetCen_Y(mDraw_y-36);
					mRenderT_Role.drawSelf(gl);
					
					DrawRloeNumber.setNumber(BattlefieldData.battleOverData.EnemylossTroops[i][1], 0);
					// x-215+i*43+5 equals the slot centre x-210+i*43, so the count sits under the
					// icon, 10 pixels lower; for slot 0 that is (x-210, y-46).
					DrawRloeNumber.SetDrawPoint(mDraw_x-215+i*43+5,mDraw_y-36-10);
					DrawRloeNumber.DrawObject(gl);
					
			}
			for (int i = 0; i < BattlefieldData.battleOverData.LossEnemyHeroN; i++) {
					mRenderT_Frame.SetCen_X(mDraw_x - 210 + i * 43);
					mRenderT_Frame.SetCen_Y(mDraw_y + 6);
					mRenderT_Frame.drawSelf(gl);

					mRenderT_Role.UpDataTex(TextureBufferData.RoleIconBuffer[BattlefieldData.battleOverData.EnemyLossHero[i]-1].Buffer_normal);
					mRenderT_Role.SetCen_X(mDraw_x - 210 + i * 43);
					mRenderT_Role.SetCen_Y(mDraw_y + 6);
					mRenderT_Role.drawSelf(gl);
				
			}
			
			/////我方的士兵死亡信息///////
			for (int i = 0; i < BattlefieldData.battleOverData.LossPlayerTroopsN; i++) {
					mRenderT_Frame.SetCen_X(mDraw_x-210+i*43);
					mRenderT_Frame.SetCen_Y(mDraw_y-142);
					mRenderT_Frame.drawSelf(gl);
					
					mRenderT_Role.UpDataTex(TextureBufferData.RoleIconBuffer[BattlefieldData.battleOverData.PlayerLossTroops[i][0]-1].Buffer_normal);
					mRenderT_Role.SetCen_X(mDraw_x-210+i*43);
					mRenderT_Role.SetCen_Y(mDraw_y-142);
					mRenderT_Role.drawSelf(gl);	
				
					DrawRloeNumber.setNumber(BattlefieldData.battleOverData.PlayerLossTroops[i][1], 0);
					DrawRloeNumber.SetDrawPoint(mDraw_x-215+i*43+5,mDraw_y-142-10);
					DrawRloeNumber.DrawObject(gl);
					
			}
			
			for(int i=0;i<BattlefieldData.battleOverData.LossPlayerHeroN;i++) {
					mRenderT_Frame.SetCen_X(mDraw_x - 210 + i * 43);
					mRenderT_Frame.SetCen_Y(mDraw_y - 98);
					mRenderT_Frame.drawSelf(gl);

					mRenderT_Role.UpDataTex(TextureBufferData.RoleIconBuffer[BattlefieldData.battleOverData.PlayerLossHero[i]-1].Buffer_normal);
					mRenderT_Role.SetCen_X(mDraw_x - 210 + i * 43);
					mRenderT_Role.SetCen_Y(mDraw_y - 98);
					mRenderT_Role.drawSelf(gl);

			}
		}
	}

	////逻辑物体数据////
	public void logicObject(GL10 gl) {
		// Only state 0 does anything here, and initialisation moves the state to 1, so it runs
		// once per instance.
		switch(ObjectState){
		case 0:
			InitializeObjectData(gl,-17);
			break;
			
		}
	}

	////销毁物体数据////
	public void DestoryObject(GL10 gl) {
		// Besides clearing the two buffers, dropping the singleton makes the next battle build the
		// panel again from new data.
		mExit_0.clear();
		mExit_1.clear();
		mBuildUI=null;
	}

	////触摸屏幕事件////
	public boolean TounchEvent(MotionEvent ev) {
		// Touches are ignored until the panel is initialised and its touch switch is on.
		if(ObjectState!=1||!SwitchTounch){
			return false;
		}else if ((ev.getAction() == MotionEvent.ACTION_DOWN)) {//按下
			// A down touch is consumed only when it lands on the OK button.
			if(mButton_Ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){//确定按钮
				return true;
			}else{
				return false;
			}
		}
		else if (ev.getAction() == MotionEvent.ACTION_UP) {//离开
			// The up touch fires the listener only if the button was pressed by an earlier down
			// touch; false is returned either way.
			if(mButton_Ok.IsClick){
				mButton_Ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);//触发确定按钮
			}
		}
		return false;
	}
	
	/** 判断一个兵种是否是英雄 **/
	public boolean Ishero(int Troop_type){
		// Only troop types 12 and 13 count as heroes; every other value gives false.
		boolean RB=false;
		switch(Troop_type){
		case 12:
		case 13:
			RB= true;
			break;
		}
		return RB;
	}
}
