/*
 * Reads the report after a step battle into BattlefieldData.battleOverData. It creates that object
 * on first use and resets it with InviData otherwise. After the header come a 4-byte battle type
 * and a 1-byte result. Four count-prefixed lists follow in fixed order: player troop losses,
 * player hero losses, enemy troop losses and enemy hero losses. Only player troop losses also
 * reduce the player's soldiers through FightData; the other lists are only recorded in
 * battleOverData.
 */
package com.cyvolia.Message;

import com.cyvolia.data.BattleOverData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_BATTLE_STEP_REPORT extends PackageData {

	//包结构的数据
	public int ReadPos;
	public int Result;
	
	StringBuffer TempStr = new StringBuffer();
	
	
	private int loseN;
	
	public MSG_MS2C_BATTLE_STEP_REPORT(){
		super();
		//核心数据
	       this.Msg_type = 1;
	       this.Msg_Part = 4;
	       this.Msg_Slice = 18;
	       this.MsgGUID = getPackageHead(this.Msg_Part, this.Msg_Slice) + 28;
	       this.Package_Head = this.MsgGUID;
	       this.Package_length = 8; 
	    
	       //回调
	       SetMsgLisener(null);
	}
	

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Receive_msg() {
		//1、数据包头
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4 ;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4 ;
		
		System.out.println(Package_H);
		if(Package_H == Package_Head){
			// The report object is reused across battles, so InviData must clear the previous
			// battle's losses before the new lists are added.
			if(null == BattlefieldData.battleOverData){
				BattlefieldData.battleOverData = new BattleOverData();
			}else{
				BattlefieldData.battleOverData.InviData();
			}
			
			//读取战场类型
			BattlefieldData.battleOverData.BattleType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4 ;
			LogData.PrintLog("过渡战场结果", "战场类型:" + BattlefieldData.battleOverData.BattleType, 0);	
			//战斗结果
			BattlefieldData.battleOverData.BattleResult = Msg_Receive_content[ReadPos];
			// After 8 header bytes, 4 type bytes and this 1 result byte, the first loss count
			// starts at offset 13.
			ReadPos += 1 ;
			LogData.PrintLog("过渡战场结果", "战场结果:" + BattlefieldData.battleOverData.BattleResult, 0);	
			
			//读取我方损失的士兵数据
			int lossN =  Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4 ;
			LogData.PrintLog("过渡战场结果", "战场己方损失的士兵数据:" + lossN, 0);	
			int troopIconid;						//兵种类型
			int TroopLoseid;						//兵种损失的数量
			
			// Each troop loss entry is 8 bytes, template ID then lost count; a count of 2 consumes
			// 16 bytes.
			for(int i = 0 ; i < lossN ; i++){
				//士兵模板ID
				troopIconid = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;
				//士兵损失数量
				TroopLoseid = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				// Each player loss is applied twice: subtracted from the player's soldier data and
				// added to the report.
				ReadPos += 4 ;
				
				LogData.PrintLog("过渡战场结果", "战场己方损失的士兵模板ID:" + troopIconid + ",的数量：" + TroopLoseid, 0);	
				//减少己方士兵数据
				FightData.ReducePlayerSolderNumber(troopIconid, TroopLoseid);
				
				//添加损失数据
				BattlefieldData.battleOverData.AddPlayerLossTroop(troopIconid, TroopLoseid);
			}
			
			//读取我方英雄损失的数据
			lossN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4 ;
			LogData.PrintLog("过渡战场结果", "战场己方损失的英雄数据:" + lossN, 0);	
						
			// Hero entries are also 8 bytes; the second int is read only to move ReadPos past it.
			for(int i = 0 ; i < lossN ; i++){
				//英雄模板ID
				troopIconid = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;
				//损失数量，此处不使用
				Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;
				
				LogData.PrintLog("过渡战场结果", "战场己方损失的英雄模板ID:" + troopIconid, 0);	
				
				//添加损失数据
				BattlefieldData.battleOverData.AddPlayerLossHero(troopIconid);
			}
			
			//读取敌方损失的士兵数据
			lossN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4 ;
			LogData.PrintLog("过渡战场结果", "战场敌方损失的士兵数据:" + lossN, 0);	
						
			// Enemy troop losses are only recorded; no soldier counts change for the enemy side.
			for(int i = 0 ; i < lossN ; i++){
				//士兵模板ID
				troopIconid = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;
				//士兵损失数量
				TroopLoseid = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;
				
				LogData.PrintLog("过渡战场结果", "战场敌方方损失的士兵模板ID:" + troopIconid + ",的数量：" + TroopLoseid, 0);	
				
				//添加损失数据
				BattlefieldData.battleOverData.AddEnemyLossTroop(troopIconid, TroopLoseid);
			}
			
			//读取敌方损失的英雄数据
			lossN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4 ;
			LogData.PrintLog("过渡战场结果", "战场敌方损失的英雄数据:" + lossN, 0);	
									
			// The last list; once it is read, ReadPos sits at the end of the report.
			for(int i = 0 ; i < lossN ; i++){
				//英雄模板ID
				troopIconid = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;
				//损失数量，此处不使用
				Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;
					
				LogData.PrintLog("过渡战场结果", "战场敌方方损失的英雄模板ID:" + troopIconid, 0);	
					
				//添加损失数据
				BattlefieldData.battleOverData.AddEnemyLossHero(troopIconid);
			}
			
			
			// The received flag and listener run only when the header matched and all four lists
			// were read.
			mIsReceiveMsg = true;
			//消息回调
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}else{
			System.out.println(Package_H + "包头不一样:" + Receive_MsgType);
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}
	

}
