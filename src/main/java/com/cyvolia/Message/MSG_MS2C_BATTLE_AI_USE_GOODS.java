/*
 * Decodes the server's reply that an item was used in battle. After checking the header word
 * against this message's head, it reads a 4-byte goods ID. It passes that ID to the battlefield
 * renderer's UseProp only while the game is in the fight state, the fight screen is in the
 * warcraft state and the battlefield is not over. A mismatched header posts message 500 to the
 * shared handler instead, and skips the flag and listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.RenderBattlefield;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @Description: 战斗中使用道具的协议返回
 */
public class MSG_MS2C_BATTLE_AI_USE_GOODS  extends PackageData {

	//包结构的数据
	private int ReadPos ;	
	
	public MSG_MS2C_BATTLE_AI_USE_GOODS() {
		super();
		//核心数据
	    this.Msg_type = 1;
	    this.Msg_Part = 4;
	    this.Msg_Slice = 18;
	    // The part 4, slice 18 base plus 27 is both this message's ID and the header value
	    // expected on receipt; the other battle replies share the base and differ only in this
	    // offset (12, 2, 28).
	    this.MsgGUID = getPackageHead(this.Msg_Part, this.Msg_Slice) + 27;
	    this.Package_Head = this.MsgGUID;
	    this.Package_length = 8; 
	    ReadPos = 0;
	    
	    //回调
	    SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			// The sent flag is set only when the write succeeds; on IOException the trace is
			// printed and the flag keeps its previous value.
			mIsSendMsg = true; 
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}
	

	@Override
	public void Receive_msg() {		
		//包头
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		// The first 4 bytes are read and discarded; the header compared below sits at bytes 4 to
		// 7.
		ReadPos += 4 ;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4 ;	
		
		System.out.println(Package_H);
		if(Package_H != Package_Head)
		{
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
		else
		{
			int goodsId = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4 ;	
			
			if(GameScreen.GameState == GameScreen.GAME_STATE_FIGHT){
				if(FightScreen.FightState == FightScreen.STATE_WARCRAFT 
					&& RenderBattlefield.IsBattlefieldOver == false){
					RenderBattlefield.getInstance().UseProp(goodsId);
				}
			}
			LogData.PrintLog("战斗中道具使用ID:" + goodsId, 0);
			
			mIsReceiveMsg = true;
			//消息回调
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}
	}
	
	
}
