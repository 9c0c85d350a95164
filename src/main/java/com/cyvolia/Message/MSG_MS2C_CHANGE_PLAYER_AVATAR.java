/*
 * Receives the server's reply to an avatar change. On a matching header and result 1, it reads the
 * new icon id into PlayerData.PlayerIcon and loads its texture into TextureBufferData.PlayerIcon.
 * It then flags the UI for redraw. Other results are logged as error codes. Every header-matching
 * reply returns the screen to STATE_PLAYERINFO, marks the avatar chooser for clearing and clears
 * touch control before the listener runs.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawChooseAvatar;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderGameUI;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/*-----------------------------------修改玩家头像-----------------------------*/
public class MSG_MS2C_CHANGE_PLAYER_AVATAR extends PackageData{

	StringBuffer TempStr = new StringBuffer();
	
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     //设置日期格式
	
	private int ReadPos;//当前读指针
		
	public MSG_MS2C_CHANGE_PLAYER_AVATAR (){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 1;
		// Slice 1 with offset 11; the header and MsgGUID share the value.
		Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice)+11;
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
			LogData.PrintLog("修改头像结果:"+length, 0);
			if(length == 1){
                 
				// length is reused to hold the new icon id once the result is known.
				length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				PlayerData.PlayerIcon = length;
				// The texture is looked up after the id is stored, so both fields refer to the
				// same icon.
				TextureBufferData.PlayerIcon = TextureBufferData.getPlayerTexData(PlayerData.PlayerIcon);
				LogData.PrintLog("当前头像ID:"+length, 0);
				RenderGameUI.IsRefresh = true;
			}else{
				
				//打印错误信息
				LogData.PrintErrorCodeData_1( length, 2,null,null,null);
			}
			// These resets also run on failure, so the chooser closes even when the change is
			// refused.
			PlayScreen.GameState =PlayScreen.STATE_PLAYERINFO;
			DrawChooseAvatar.IsClear =true;
			ManagerClear.ClearTounchContrl();
				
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
