/*
 * Receives the arena ranking list and shows the charts screen. After the header check it reads a
 * count and resets chart data through RenderChats.InitializeChartsData. For each entry it reads a
 * rank, gets a ChartsData object from RenderChats.getChartsData for that rank, and fills in the
 * rank, name and grade. It then clears touch control state and switches PlayScreen into the charts
 * state before marking the message received and notifying any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.ChartsData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderChats;

import java.io.DataOutputStream;

public class MSG_MS2C_GET_PVP_RANKING extends PackageData{
	
	public int ReadPos;
	
	public int Result;// 	仅在有返回时有效


	
	public MSG_MS2C_GET_PVP_RANKING() {
		Msg_type = 1;//接收消息标志
		Msg_Part = 4;//协议大类
		Msg_Slice = 18;//协议小类
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 15;
		MsgGUID = Package_Head;
		Package_length = 12;
		SetMsgLisener(null);// 设置监听器
	}
	
	public void Initialize(){
		
	}

	@Override
	public void toSendByte() {

	}
  
	@Override
	public void Receive_msg() {
		// 包头处理
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
		System.out.println(Package_H);
		if (Package_H != this.Package_Head) {
			System.out.println(Package_H + "包头不一样:" + this.Receive_MsgType);
			return;
		} 
		
		int num = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
        LogData.PrintLog("排行榜上榜数量:"+num,0);
		
        StringBuffer TempStr = new StringBuffer();
        ChartsData p;
        int ranking;
        
        RenderChats.InitializeChartsData();//先清空所有的排行数据
       
				// Each entry is a 4-byte rank, a string name and a 4-byte grade. The object is
				// chosen by the rank value sent, not by the loop index.
				for (int i = 0; i < num; i++) {
					ranking  =Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					
				    p = RenderChats.getChartsData(ranking);
				    p.Ranking = ranking;
				   
				//	名称
						TempStr.delete(0, TempStr.length());
						ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,TempStr);	
						p.Name = TempStr.toString(); 
						
			  //		等级	
						p.Grade =  Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
						LogData.PrintLog("排行榜信息名次："+ranking+",名称："+p.Name+"，等级："+p.Grade,0);
			
			    // The grade's 4 bytes are skipped only here, after the log line. This keeps the
			    // cursor at the next entry's rank.
			    ReadPos +=4;
				}
				
				//清空触屏遍历
				ManagerClear.ClearTounchContrl();
				//加入页面管理
				PlayScreen. IntoState_Charts();
				
				mIsReceiveMsg = true;

				if (listenerMsg != null) {
					listenerMsg.msgHandle();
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
