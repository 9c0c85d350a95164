/*
 * Handles the server's answer to a land-expansion request. Receive_msg checks the header and reads
 * a result word. When the result is 1 it reads the next plot number into
 * ManageExpanding.ChoosePlotNumber, refreshes the expansion data, requests fresh data and posts
 * 2085; other results go to LogData as error codes. Touch control, the received flag and the
 * listener run after both outcomes, but a header mismatch returns before any of them.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

/****************扩地操作**********************/
public class Msg_MS2C_FIELD_EXPAND extends PackageData { 
	/*************读取位置*****************/
		public int ReadPos;
		/*************结果*****************/
		public int Result;
		/************构造*********************/
		public Msg_MS2C_FIELD_EXPAND(){
			Msg_type = 1;
			Msg_Part = 4; /*部分*/
			Msg_Slice = 5; /*片*/
			// It shares part 4 and slice 5 with the delete-building reply; the added 17 is what
			// makes its expected header differ.
			Package_Head = PackageData.getPackageHead(Msg_Part, Msg_Slice) +17;
			MsgGUID = Package_Head;										/*GUID*/
			Package_length = 8;
			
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
			System.out.println("扩地操作消息返回结果："+state);
			if(state == 1){		 
				
				// The plot number is written to the shared static before UpDataExpandingData and
				// the data request run.
				ManageExpanding.ChoosePlotNumber  = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
				ReadPos += 4;
				System.out.println("下一个扩建地块的编号："+ManageExpanding.ChoosePlotNumber);
				ManageExpanding.UpDataExpandingData();
				
				ManageMessage.Send_GetUpData();
				
				ManageMessage.MsgHander.sendEmptyMessage(2085);
	    	
				ManagerClear.AddShowLOg("通信日志：---->扩地操作成：");
			}else{
				
	  			// On failure nothing past the result word is read.
	  			LogData.PrintErrorCodeData_1(state,2,null,null,null);
			}
			ManagerClear.ClearTounchContrl();
			/**********这里不用管是否成功，都让他改为true*******************/
			mIsReceiveMsg = true;
			/**********开始下一步程序********************/
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}
		    
					
			
			
		}
		/************发送消息*********************/
	
	public void Send_Msg(DataOutputStream mDout) throws Exception{
		
	}
	/******收包处理******************/
	public void InitializeReceive(byte[] recive){
		
		// Must be called with the packet before Receive_msg, which reads only from this field.
		Msg_Receive_content = recive;
		
	}

}
