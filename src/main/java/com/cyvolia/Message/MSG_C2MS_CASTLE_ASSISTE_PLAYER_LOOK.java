/*
 * Requests assistance data for the player named by a role GUID. Initialize adds the GUID's
 * character count and a 2-byte prefix to the 8-byte base. toSendByte writes length, header and
 * GUID into a buffer of that size before calling any listener. Send_Msg logs a code, writes the
 * bytes, shows a loading indicator through RenderLoad, posts the next code to
 * ManageMessage.MsgHander and sets mIsSendMsg.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;

public class MSG_C2MS_CASTLE_ASSISTE_PLAYER_LOOK extends PackageData{

    //玩家信息
	private String RoleGUID;
	
	 public MSG_C2MS_CASTLE_ASSISTE_PLAYER_LOOK()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 5;
	    	MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice) + 26;
	    	System.out.println("消息头："+Package_Head);
	    	//消息长度
	    	Package_length=8;
	    	mIsReceiveMsg = false;
	    	mIsSendMsg = false;
	    	SetMsgLisener(null);
	    }
	    
	    /**获取要发送的消息*/
	    public void Initialize(String roleGUID)
	    {
	    	RoleGUID = roleGUID;
	    	//玩家guid
	    	Package_length += RoleGUID.length()+2 ;
	    }
	    
	    public void toSendByte()
	    {
	    	int _offset = 0;
	    	/**需要发送的数据*/
	    	Msg_send_content = new byte[Package_length];
			//消息长度
			_offset = ByteConvert.AddInt(Msg_send_content,Package_length,_offset);
			//消息头
			_offset = ByteConvert.AddInt(Msg_send_content,Package_Head,_offset);
			//玩家guid
			_offset = ByteConvert.AddStr(Msg_send_content, RoleGUID, _offset);
			
			/*调用回调函数*/
			if(listenerMsg!=null)
				listenerMsg.msgHandle();
	    }
	    
	    /**
	     * 解析接受到的数据
	     */
	    public void InitializeReceive(byte[] data)
	    {
	    	
	    }
	    
		/**发送消息*/
		public void Send_Msg(DataOutputStream mDout) throws Exception
		{
			MsgErrorFinal.PrintLog(2166);	
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        
	        // The loading display appears only after the write succeeds; a write that throws skips
	        // it, the posted code and the sent flag.
	        RenderLoad.SetLoadShow("请求协防数据");
	        
	        /*等待发送消息*/
	        ManageMessage.MsgHander.sendEmptyMessage(2167);
	        mIsSendMsg = true;
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
