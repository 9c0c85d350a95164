/*
 * Turns a server notice message into the list GameData.NoticeData. Receive_msg skips the first
 * 4-byte field and compares the second with the head built in the constructor. On a match it reads
 * a count, then that many title and content strings, making one NoticeData per pair.
 * InitializeReceive must store the bytes first, because Receive_msg reads only Msg_Receive_content
 * from ReadPos. A match sets mIsReceiveMsg and calls any registered listener, while a mismatch
 * only prints a line.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.NoticeData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

/** 公告更新 
 *  服务器->客户端
 *  消息体：
 * 	名字			|	类型		|	长度
 *			公告数量	|	Int		|	4
 *			公告
 *				公告标题 | string  | 4 + length
 *				公告内容 | string  | 4 + length
 */
public class MSG_MS2C_SEND_NOTICE extends PackageData{

	public int ReadPos;
	public int Result;
	StringBuffer str=new StringBuffer();
	
	public MSG_MS2C_SEND_NOTICE(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 0;
		// Expected head is getPackageHead of part 4, slice 0, plus 7; Receive_msg parses a body
		// only when the incoming head equals it.
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		Package_Head+=7;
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
		if(Package_H==Package_Head)
		{
			/**
			 * 显示服务器返回结果
			 */
			
			System.out.println("全部消息"+new String(Msg_Receive_content));
			StringBuffer TempStr=new StringBuffer();
			int length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			System.out.println("公告数量:"+length);
			// Cleared before the loop, so the list ends up holding only this message's notices; a
			// count of zero or less leaves it empty.
			GameData.NoticeData.clear();
			for(int i = 0; i < length; i ++){
				NoticeData notice = new NoticeData();
				// Emptied before each read so the title and the content are each taken from their
				// own string alone.
				TempStr.delete(0, TempStr.length());
				ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
				notice.NoticeTittle = TempStr.toString();
				TempStr.delete(0, TempStr.length());
				ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
				notice.NoticeData = TempStr.toString();
				
				System.out.println("公告标题:"+notice.NoticeTittle);
				System.out.println("公告内容:"+notice.NoticeData);
				GameData.NoticeData.add(notice);
			}
			
				mIsReceiveMsg=true;
				if(listenerMsg!=null)
				{
					listenerMsg.msgHandle();
				}
			}
		else
		{
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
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
