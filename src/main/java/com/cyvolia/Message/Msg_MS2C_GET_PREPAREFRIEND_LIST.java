/*
 * Decodes the server's recommended-friend list into User objects and stores them in FriendData.
 * InitializeReceive stores the raw reply, and Receive_msg then parses it. It skips a leading
 * 4-byte field and checks the next 4 bytes against Package_Head. It then reads a count and that
 * many records, each made of two strings, four 4-byte ints and one more string. After the list is
 * rebuilt it refreshes the buddy view if that screen is showing, sets mIsReceiveMsg and calls any
 * registered listener; a header mismatch instead posts message 500 to ManageMessage.MsgHander.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.User;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuddy;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GET_PREPAREFRIEND_LIST extends PackageData{

	
	/**
	 * Reused scratch buffers; each is emptied before ReadString fills it, so a record never
	 * carries over text from the one before.
	 */
	StringBuffer TempStr = new StringBuffer();
	StringBuffer TempStr2 = new StringBuffer();
	/**
	 * Read cursor into Msg_Receive_content that every read in Receive_msg advances.
	 */
	private int ReadPos ;
	
	public Msg_MS2C_GET_PREPAREFRIEND_LIST(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 24;
		// Package_Head and MsgGUID get the same value, and a reply is parsed only when its second
		// 4-byte field equals it.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice)+3;
		Package_length = 8;
		SetMsgLisener(null);
	}                                     

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		// toSendByte is empty, so the bytes written are whatever Msg_send_content already holds;
		// mIsSendMsg is set only if write does not throw.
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
		int count;
		if(Package_H == Package_Head){
			count = Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
			ReadPos+=4;
			System.out.println("推荐好友数量："+count);
			// The stored list is cleared before the loop, so afterwards it holds only this reply's
			// users; a count of zero leaves it empty.
			FriendData.clearPaePareFriend();
			for(int i = 0;i<count;i++){
				User user = new User();
				TempStr.delete(0, TempStr.length());
				// ReadString returns the position after the string, which replaces ReadPos instead
				// of a fixed step because string lengths vary.
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
				user.setPhonecode(TempStr.toString());
				
				TempStr2.delete(0, TempStr2.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr2);
				user.setName(TempStr2.toString());
				
				// The four ints that follow are fixed-width, so each read moves ReadPos by exactly
				// 4; the order must match the sender's field order.
				user.setGrade(Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4));
				ReadPos+=4;
				System.out.println("等级:"+user.getGrade());
				
				user.setAvatarID(Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4));
				ReadPos+=4;
				System.out.println("头像ID:"+user.getAvatarID());
				
				user.setFriendship(Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4));
				ReadPos+=4;
				System.out.println("友好度:"+user.getFriendship());
				
				user.setGrad(Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4));
				ReadPos+=4;
				System.out.println("剩余掠夺次数:"+user.getGrad());
				
				TempStr2.delete(0, TempStr2.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr2);
				user.setOwnGuid(TempStr2.toString());
				System.out.println("count.setOwnGuid:"+user.getOwnGuid());
				
				FriendData.addPaePareFriend(user);
			}
			// The buddy view is redrawn only while it is on screen; on other screens the new list
			// is stored without a redraw.
			if(PlayScreen.GameState == PlayScreen.STATE_BUDDY){
				DrawBuddy.getInstance().refreshUserData();
			}
			ManagerClear.AddShowLOg("通信日志：好友推荐操作---->接收好友推荐列表成功");
			mIsReceiveMsg = true;
			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}
		}else{
			System.out.println(Package_H +"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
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
