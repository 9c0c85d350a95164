/*
 * Handles the server's reply to starting a battle. After the header check, a result of 1 clears
 * whichever embattle or fight-again screen is active, moves FightScreen into the fight state and
 * sends handler message 2028. Any other result is stored in MsgData.ErrorCode. Code -9831 ends the
 * battle and returns to the play screen; other codes are only logged. Both outcomes send 2029,
 * clear touch input, set mIsReceiveMsg and call the listener. Send_Msg sends nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.Main;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.RenderEmbattle;
import com.cyvolia.view.RenderFightAgain;

import java.io.DataOutputStream;

public class Msg_MS2C_BATTLE_BEGIN extends PackageData {
	private int ReadPos;
	public Msg_MS2C_BATTLE_BEGIN(){
		Msg_type=1;
		Msg_Part=0x04;
		Msg_Slice=0x12;
		Package_Head=getPackageHead(Msg_Part, Msg_Slice)+1;
		MsgGUID=Package_Head;
		Package_length=8;
		SetMsgLisener(null);
	}
	
	public void InitializeReceive(byte[] recive){
		Msg_Receive_content=recive;
	}
	
	public void toSendByte(){}

	
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		
	}

	public void Receive_msg() {
		// 获取包头和数据长度在做处理
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos += 4;
		System.out.println(Package_H);
		// A mismatch only prints, so mIsReceiveMsg stays false and the listener is not called.
		if(Package_H!=Package_Head){
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}else{
			int result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			System.out.println("服务器回应接收军队数据信息结果:"+result);
			ReadPos += 4;
			if(result==1){
				// The two state checks are independent; the clear flag set depends on the current
				// FightState.
				if(FightScreen.FightState==FightScreen.STATE_AGAIN){
					RenderFightAgain.IsClear=true;
				}
				if(FightScreen.FightState==FightScreen.STATE_PREPARE){
					RenderEmbattle.IsClear=true;
				}
				FightScreen.IntoState_Fight();//开始战斗动画
				// The guide flag is switched off once a fight begins.
				if(FightScreen.FightGuide){
					FightScreen.FightGuide=false;
				}
				ManageMessage.MsgHander.sendEmptyMessage(2028);
			}else{
				MsgData.ErrorCode=result;
				// This code plays the win sound, clears battlefield data and restores the camera
				// before showing a dialog.
				if(MsgData.ErrorCode==-9831){
					ManagerAudio.PlaySound("win", 100);
					BattlefieldData.ClearBattlefieldData();
					// The camera centre returns to the position GameScreen recorded earlier.
					GLViewBase.mEye_Centre_x=GameScreen.Record_mEye_Centre_x;
					GLViewBase.mEye_Centre_y=GameScreen.Record_mEye_Centre_y;
					GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
					// FightState is reset to prepare so that the next battle starts from the
					// embattle screen.
					FightScreen.FightState=FightScreen.STATE_PREPARE;
					if(!RenderEmbattle.IsClear){
						RenderEmbattle.IsClear=true;
					}
					TextureData.IsFightTextureDestory=true;	
					ManagerClear.CreateDialogContent(2,"直接晋级",null,null,null);
				}else{
					LogData.PrintErrorCodeData_1(result, 2, null, null, null);
				}
				ManageMessage.MsgHander.sendEmptyMessage(2029);
			}
			// Touch input is cleared after both outcomes.
			ManagerClear.ClearTounchContrl();//清空触摸事件
			mIsReceiveMsg=true;
			if(listenerMsg!=null){
				listenerMsg.msgHandle();
			}
		}
	}
}
