/*
 * Applies a server update to one entry of FriendData.Friendlist. Receive_msg checks the head (part
 * 4, slice 24, plus 9), reads a GUID string and looks for the first friend whose getPhonecode
 * equals it. Only that friend receives the new name, level, avatar ID, friendship, Grad and
 * occupier GUID, read in that order, after which the search stops. Whether or not a friend
 * matched, success is logged, mIsReceiveMsg is set and any listener is called.
 */
package com.cyvolia.Message;

import com.cyvolia.data.FriendData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.User;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

/** 
 *  服务器->客户端
 *  消息体：
 * 		
 * 	名字			|	类型		|	长度
 * GUID长度			|StringLen|  4
 *	GUID			| StringText |  StringLen
 *	新名字长度		| StringLen |  4
 *	新名字			| StringText |  StringLen
 *	等级			| Int		|	4
 *	新头像ID		| Int		|	4
 *	友谊度			| Int		|	4
 *	Grad			| Int		|	4
 *	占领方GUID长度	| StringLen |	4
 * 	占领方GUID		| StringText|	StringLen
 */
public class MSG_MS2C_UPDATEFRIEND_VALUE extends PackageData{

	public int ReadPos;
	public int Result;
	StringBuffer str=new StringBuffer();
	
	public MSG_MS2C_UPDATEFRIEND_VALUE(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 24;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		Package_Head+=9;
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
		// A mismatched head changes no friend, sets no flag and calls no listener.
		if(Package_H!=Package_Head)
		{
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}
		else
		{
			/**
			 * 显示服务器返回结果
			 */

			StringBuffer TempStr=new StringBuffer();
			TempStr.delete(0, TempStr.length());
			ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
			String guid = TempStr.toString();//guid
			// The fields after the GUID are read only inside the match, so with no matching friend
			// the rest of the body stays unread and the list is unchanged.
			for(User friend:FriendData.Friendlist)
			{
				if(friend.getPhonecode().equals(guid))
				{
					TempStr.delete(0, TempStr.length());
					ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
					
					friend.setName(TempStr.toString());
					friend.setGrade(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
					ReadPos+=4;
					friend.setAvatarID(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
					ReadPos+=4;
					friend.setFriendship(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
					ReadPos+=4;
					friend.setGrad(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
					ReadPos+=4;
					TempStr.delete(0, TempStr.length());
					ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
					friend.setOwnGuid(TempStr.toString());
					LogData.PrintLog("占领方GUID"+friend.getOwnGuid()+",友好度:"+friend.getFriendship(), 0);
					// Leaves the loop at the first match, so a GUID that appears twice in the list
					// updates only the earliest entry.
					break;
				}
			}
			
			
				
			LogData.PrintLog("接收好友度更新消息成功！", 0);
				
				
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
	
	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
		
	}
}
