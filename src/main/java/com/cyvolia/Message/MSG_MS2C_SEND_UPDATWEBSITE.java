/*
 * Reads two strings sent by the server into MsgData, Uir_Strategy first and then SalesPromotion.
 * Receive_msg skips the first int and checks the second against the head built in the constructor
 * (part 4, slice 1, plus 15). Only on a match does it parse the body, set mIsReceiveMsg and call
 * any listener. The bytes must be given through InitializeReceive beforehand.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

/** 网页更新 
 *  服务器->客户端
 *  消息体：
 * 		
 * 	名字			|	类型		|	长度
 * 策略文字长度|StringLen|  4
 * 策略文字| StringText |  StringLen
 * 促销文字长度|StringLen|  4
 * 促销文字| StringText |  StringLen
 */
public class MSG_MS2C_SEND_UPDATWEBSITE extends PackageData{

	public int ReadPos;
	public int Result;
	StringBuffer str=new StringBuffer();
	
	public MSG_MS2C_SEND_UPDATWEBSITE(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 1;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		Package_Head+=15;
		MsgGUID=Package_Head;
		//包主体长度
		Package_length = 8;

		SetMsgLisener(null);
	
	}
	@Override
	public void toSendByte() {
	}

	@Override
	public void Receive_msg() {
		
		/**
		 *  服务器回应消息包头 
		 */
		Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos+=4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos+=4;
		System.out.println(Package_H);
		// A mismatched head leaves MsgData untouched and only prints the incoming head with
		// Receive_MsgType.
		if(Package_H!=Package_Head)
		{
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}
		else
		{
			/**
			 * 显示服务器返回结果
			 */
			
			System.out.println("全部消息"+new String(Msg_Receive_content));
			StringBuffer TempStr=new StringBuffer();
			//策略
			TempStr.delete(0, TempStr.length());
			ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
			MsgData.Uir_Strategy = TempStr.toString();
			// Raised right after the first string, before the promotion text is read.
			MsgData.IsNewNotice=true;
			//促销
			TempStr.delete(0, TempStr.length());
			ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
			MsgData.SalesPromotion = TempStr.toString();
				// The flag and listener come only after both strings are stored.
				mIsReceiveMsg=true;
				if(listenerMsg!=null)
				{
					listenerMsg.msgHandle();
				}
			}
	}
	@Override
	public void Send_Msg(DataOutputStream mDout)throws Exception {
	
	}
	
	public void Initialize() {
		
	}
	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
		
	}
}
