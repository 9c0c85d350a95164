/*
 * Handles the server's reply to a forced battlefield exit. It shares part and slice with the
 * battle-begin reply but uses head offset 11. On result 1 it reads the battle type, a one-byte
 * outcome and a list of lost troops, subtracts each loss from the player's soldiers, marks the
 * battlefield over and sends handler message 2162. Other results are logged. Both paths then set
 * mIsReceiveMsg and call the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderBattlefield;

import java.io.DataOutputStream;

public class Msg_MS2C_BATTLE_BREAK extends PackageData {
	public int Result;
	/**
	 * troopID and TroopNumber hold the most recent loss pair read by the loop.
	 */
	int troopID;
	int TroopNumber;
	public int ReadPos;
	public Msg_MS2C_BATTLE_BREAK()
	{
		Msg_type=1;
		Msg_Part=0x04;
		Msg_Slice=0x12;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice)+11;
		MsgGUID=Package_Head;
		Package_length=8;
		SetMsgLisener(null);
	}
	public void InitializeReceive(byte[] recive){
		Msg_Receive_content=recive;
	}
	public void toSendByte() {
	}
	public void Send_Msg(DataOutputStream mDout) throws Exception {
	}

	public void Receive_msg() {
		// 获取包头和数据长度在做处理
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos += 4;
		System.out.println(Package_H);
		// A header mismatch only prints and leaves mIsReceiveMsg unset.
		if(Package_H!=Package_Head){
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}else{
			int result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("战场强制退出结果:"+result);
			if(result==1)
			{
				// result is reused here; the battle type and outcome are only printed.
				result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("战场类型:"+result);
				// The outcome is a single signed byte, so ReadPos advances by 1, not 4.
				result=Msg_Receive_content[ReadPos];//战场结果
				ReadPos += 1;
				System.out.println("战场结果:"+result);
				result=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
				ReadPos += 4;
				System.out.println("战场己方损失的士兵数据:"+result);
				// Each loss entry is two ints, so a count of 3 consumes 24 bytes.
				for(int i=0;i<result;i++){
					troopID=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
					ReadPos += 4;
					TroopNumber=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
					ReadPos += 4;
					
					System.out.println("战场己方损失的士兵模板ID:"+troopID+",的数量："+TroopNumber);
					FightData.ReducePlayerSolderNumber(troopID ,TroopNumber);
				}
				RenderBattlefield.IsBattlefieldOver=true;
				ManageMessage.MsgHander.sendEmptyMessage(2162);
			}else{
				LogData.PrintErrorCodeData_1(result, 2, null, null, null);
			}
			mIsReceiveMsg=true;
			if(listenerMsg!=null){
				listenerMsg.msgHandle();
			}
		}
	}

}
