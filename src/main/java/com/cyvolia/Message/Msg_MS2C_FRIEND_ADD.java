/*
 * Handles the server's reply to an add-friend request. Receive_msg checks the header, reads a
 * result word and, on 1, builds a User from the body in a fixed order: string, string, four 4-byte
 * integers, string. It then adds that User to FriendData. The screen that reacts depends on
 * PlayScreen.DisplayMode: in mode 1 DrawBuddy gets the new friend's phone code, otherwise a dialog
 * opens and the profile's friend button is removed. Message 29 is posted to Main's handler before
 * parsing starts.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.Main;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.User;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuddy;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderProfileInfo;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_FRIEND_ADD extends PackageData {
	/**********构造**********************/
	
	private int ReadPos;
	public Msg_MS2C_FRIEND_ADD(){
		Msg_type = 1;/*Msg_type*/
		Msg_Part = 4;
		Msg_Slice = 24;
		// Part 4, slice 24 plus 1; the delete-friend reply uses the same part and slice plus 2.
		Package_Head = PackageData.getPackageHead(Msg_Part, Msg_Slice)+1;
		MsgGUID = Package_Head;
		Package_length = 8;								/********Msg_length*/
		this.SetMsgLisener(null);
	}
		
	/*******************toSendByte*********/	
	public void toSendByte(){
		
	
		
	}
	/************实现发送消息，消息的发送，全部调这个********/
	public void Send_Msg(DataOutputStream mDout) {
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
		/*************收包处理：添加好友操作返回消息************/
		
		/*****BufferContentLength****/
		Utils.Read_byte_int(Msg_Receive_content,ReadPos,4); 
		ReadPos += 4;
		
		/*****BufferTypeBuff****/
		int Package_H = 0;
		Package_H = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos += 4;
		System.out.println(Package_H);
		if(Package_H != Package_Head){
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head );
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}else{
			/*****包体****/
			int collect_orestate =	Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("添加好友结果："+collect_orestate);
			// One buffer is reused for every string, so it is emptied before each read.
			StringBuffer TempStr = new StringBuffer();
			if (collect_orestate == 1) {
				Main.MainHander.sendEmptyMessage(29);
				User count = new User();
				   TempStr.delete(0, TempStr.length());
				   // ReadString returns the position just after the string it read, so ReadPos is
				   // reassigned rather than moved by a fixed count; string lengths vary, and every
				   // later offset depends on them.
				   ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
					count.setPhonecode(TempStr.toString());
			    // 设置UserNickName
				   TempStr.delete(0, TempStr.length());
				   ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,TempStr);
					count.setName(TempStr.toString());
					
					// After the two strings come four integers in this order: grade, avatar id,
					// friendship, then the value passed to setGrad.
					count.setGrade(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
					ReadPos +=4;
					System.out.println("等级:"+count.getGrade());
					
					count.setAvatarID(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
					ReadPos += 4;
					System.out.println("头像ID:"+count.getAvatarID());
					
					count.setFriendship(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
					ReadPos += 4;
					System.out.println("友好度:"+count.getFriendship());
					
					count.setGrad(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
					ReadPos += 4;
					System.out.println("剩余掠夺次数:"+count.getGrad());
					
					 //设置OwnGuid
					 TempStr.delete(0, TempStr.length());
					 ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
					count.setOwnGuid(TempStr.toString());
					System.out.println("count.setOwnGuid:"+count.getOwnGuid());
					// The User is added only once every field, including OwnGuid, has been set.
					FriendData.addFriend(count);

					ManagerClear.AddShowLOg("通信日志：添加好友操作---->成功！");
			    // In mode 1 the new friend reaches DrawBuddy through a static field instead of a
			    // dialog.
			    if (PlayScreen.DisplayMode == 1) {
					DrawBuddy.ADD_FRI_GUID = count.getPhonecode();
		        }else{
			    	ManagerClear.CreateDialogContent(2, "添加成功",null, null,null);
		    	    RenderProfileInfo.getInstance().RemoveFriendButton();
			    }
			}else{
				// Failure codes go to LogData, and no body past the result word is read.
				LogData.PrintErrorCodeData_1(collect_orestate,2,null,null,null);
	    	}
			ManagerClear.ClearTounchContrl();
			// Set after both outcomes, so the listener also runs on failure.
			mIsReceiveMsg = true;
			
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}
		
		
		
		
	}
	/*****************实现接口*******************************/

	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg = listener;
	}
	/******收包处理******************/
	public void InitializeReceive(byte[] recive){
		
		Msg_Receive_content = recive;
	}
}
