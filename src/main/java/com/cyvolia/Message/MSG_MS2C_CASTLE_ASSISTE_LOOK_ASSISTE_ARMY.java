/*
 * Parses the server's listing of the assisting defender's formation. Receive_msg skips one int and
 * checks the header, posting 500 on a mismatch. It then reads a result. On 1 it sets
 * DrawFight.FightType to 4, starts the refresh activity and rebuilds BattlefieldData.SaveFormation
 * from the troop list. It then calls SetRefreshData(1) and posts 2181. On failure it logs the
 * error code and closes the refresh activity.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawFight;

import java.io.DataOutputStream;
import java.io.IOException;

public class MSG_MS2C_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY extends PackageData{

	private int ReadPos;
	
	public MSG_MS2C_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+34;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		// toSendByte is empty here, so whatever Msg_send_content already holds is what gets
		// written.
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg() {
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		if(Package_H != Package_Head){
			// The expected header is printed for comparison; no result is read and mIsReceiveMsg
			// stays unset.
			System.out.println(Package_H+"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}else{
			
			int Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			System.out.println("查看协防阵型数据结果："+Result);
			if(Result == 1){
				
				//////标记绘制阵型类型
				DrawFight.FightType = 4;
				//////初始化数据刷新实体
				ManageRefresh.startRefreshActivity();

				////解析数据
				int TroopCount = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("士兵数量:"+TroopCount);
				ReadPos+=4;
				
				// Cleared first so the saved formation holds only this message's troops; a count
				// of 0 leaves it empty.
				BattlefieldData.SaveFormation.clear();
				FormationData data;
				for(int i=0;i<TroopCount;i++){
					data = new FormationData();
					data.TroopType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					
					data.Troop_x = ByteConvert.bytesToShort(Msg_Receive_content, ReadPos);
					ReadPos+=2;
					
					data.Troop_y = ByteConvert.bytesToShort(Msg_Receive_content, ReadPos);
					ReadPos+=2;
					
					System.out.println(i+"协防士兵类型："+data.TroopType+",位置："+data.Troop_x+","+data.Troop_y);
					BattlefieldData.AddFormation(data);
				}
				//////初始化绘制阵型数据
				ManageRefresh.SetRefreshData(1);
				
				ManageMessage.MsgHander.sendEmptyMessage(2181);
			}else{
				LogData.PrintErrorCodeData_1(Result, 2,null,null, null);
				// startRefreshActivity runs only on the success path, while failure closes the
				// activity.
				ManageRefresh.CloseRefreshActivity();
			}
			ManagerClear.ClearTounchContrl();
			
			mIsReceiveMsg = true;
			if(this.listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		this.listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
