/*
 * Receives the server's reply to a nickname change. After the header check, result 1 carries the
 * accepted name, which is stored in PlayerData.PlayerName. The UI is then told to refresh through
 * RenderGameUI.IsRefresh, Main.MainHander and ProfileActivity.mHandler. Other results go to the
 * error-code logger. Touch input is reopened after any header-matching reply, then mIsReceiveMsg
 * and the listener follow.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.Main;
import com.cyvolia.activity.ProfileActivity;
import com.cyvolia.data.LogData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderGameUI;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/*----------------------------------------------修改昵称---------------------------------------------------------*/
public class MSG_MS2C_CHANGE_PLAYERNAME extends PackageData{

	/**
	 * Rename error codes; Receive_msg does not compare against them and passes any non-1 result to
	 * LogData.
	 */
	public final static int eLET_NameError   = 11;     //!<名字错误
	public final static int eLET_LoadRoleFailed  = 15;    //!<加载玩家数据失败
	public final static int eLET_ReRoleName = 16;   //!<重复角色名字
	
	
	public final static int eLET_FormatError= 55;         //!<文字非法
	public final static int eLET_LengthError= 56;	      //!<文字过长	
	StringBuffer TempStr = new StringBuffer();
	
	/**
	 * SimpleDateFormat is not thread-safe, and getStringDate reuses this single instance for every
	 * call.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     //设置日期格式
	
	private int ReadPos;//当前读指针
		
	public MSG_MS2C_CHANGE_PLAYERNAME (){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 1;
		// Slice 1 with offset 9; the header and MsgGUID hold the same value.
		Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice)+9;
		Package_length = 8;
		SetMsgLisener(null);
	}
	
	/**
	 * 获得格式化的日期 
	*/
	public String getStringDate(Date currentTime) {
		String dateString = formatter.format(currentTime);
		return dateString;
		
	}
	@Override
	public void Receive_msg() {
		
		int length = 0;
		
		//获取接收数据长度
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		//包头数据
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		
		System.out.println(length);
		if(length!=Package_Head){
			
			System.out.println(length+"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		
		}else{
			
	        //读取结果
			length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("结果:"+length, 0);
			if(length == 1){
				
				TempStr.delete(0, TempStr.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
				// The stored name is the one carried in the reply.
				PlayerData.PlayerName = TempStr.toString();
				LogData.PrintLog("设置昵称为:"+PlayerData.PlayerName, 0);
				RenderGameUI.IsRefresh = true;
				// Both the main activity and the profile activity are notified so each can redraw
				// the name.
				Main.MainHander.sendEmptyMessage(22);
				ProfileActivity.mHandler.sendEmptyMessage(1);
				
				
			}else{
				
				//打印错误信息
				LogData.PrintErrorCodeData_1( length, 2,null,null,null);
			}
			// Touch is reopened whether the rename succeeded or failed.
			ManagerClear.OpenTounch();
			
			mIsReceiveMsg = true;
			
			if(listenerMsg!=null){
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

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		try {
			//发送数据
			mDout.write(Msg_send_content);

			mIsSendMsg = true;
		} catch (IOException e) {

			e.printStackTrace();
		}
		
	}

}
