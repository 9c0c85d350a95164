/*
 * Handles the server's reply to a delete-building request. After InitializeReceive stores the
 * packet, Receive_msg reads a length word, a header word and a result word, then on success a
 * building id. A matching building is sold, its map cells are updated with 0, a fresh data request
 * is sent and 2016 is posted to ManageMessage's handler, while other results go to LogData as
 * error codes. Touch control is cleared and the listener called after either result, but a header
 * mismatch or an unknown building id returns before that.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class Msg_MS2C_DELL_BUILD extends PackageData { 
	/*************读取位置*****************/
		public int ReadPos;
		/*************结果*****************/
		public int Result;
		/************构造*********************/
		public Msg_MS2C_DELL_BUILD(){
			Msg_type = 1;
			Msg_Part = 4; /*部分*/
			Msg_Slice = 5; /*片*/
			// The expected header is the part/slice head plus 2, and Receive_msg drops any packet
			// whose second word differs from it.
			Package_Head = PackageData.getPackageHead(Msg_Part, Msg_Slice) +2;
			MsgGUID = Package_Head;										/*GUID*/
			Package_length = 12;
			
			SetMsgLisener(null); 
		}
		/************初始化*********************/
		public void Initialize(){
			
		}   
		/************发送字符*********************/
		public void toSendByte(){
			
		}/*toSendByte_end*/
	
		/************接收消息*********************/
		@Override
		public void Receive_msg() {
			//**********包头
			/*****BufferContentLength****/
			Utils.Read_byte_int(Msg_Receive_content,ReadPos,4); 
			// The leading length word is read only to step past it; ReadPos is 0 on a new instance
			// and moves 4 bytes for each word read.
			ReadPos += 4;
			
			/*****BufferTypeBuff****/
			int Package_H = 0;
			Package_H = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			System.out.println(Package_H);
			if(Package_H != Package_Head){
				System.out.println(Package_H + "包头不一样:" + Receive_MsgType );
				return;
			}
			/*****包体****/
			int state = 0;								/*返回结果***/
			state =	Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);	/*返回*/
			ReadPos +=4;
			System.out.println("删除建筑消息返回结果："+state);
			if (state == 1) {			/*判断结果是否成功*/
				// The result variable is reused to hold the building id, so the success log line
				// further down reports the id.
				state =	Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);	/*建筑码*/
				ReadPos += 4;
				System.out.println("建筑ID："+state);
				Build build = ManageBuild.getBuild(state);
				if(build==null){
					System.out.println("升级消息返回的建筑ID有误！");
					ManagerClear.AddShowLOg("通信日志：---->删除建筑ID有误");
					return;
				}
				build.SellBuild();
				GameData.PlayMapData.UpdataCellPoint(build, 0);
				ManageMessage.Send_GetUpData();
				ManagerClear.AddShowLOg("通信日志：---->删除建筑"+state+"成功");
				ManageMessage.MsgHander.sendEmptyMessage(2016);
			    
				
			}else{
				// Any result other than 1 is handed on as an error code, and nothing past the
				// result word is read.
				LogData.PrintErrorCodeData_1(state,2,null,null,null);
	    	}/*state*/
			
			ManagerClear.ClearTounchContrl();
			
			// Set on both success and failure so that code waiting on this reply can carry on.
			mIsReceiveMsg = true;
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}

			
		}
		/************发送消息*********************/
	
	public void Send_Msg(DataOutputStream mDout) throws Exception{
		
	}
	/******收包处理******************/
	public void InitializeReceive(byte[] recive){
		
		Msg_Receive_content = recive;
		
	}

}
