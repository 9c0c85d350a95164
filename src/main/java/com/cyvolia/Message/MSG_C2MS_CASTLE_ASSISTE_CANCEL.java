/*
 * Sends the cancel request for castle assistance, identified by a role GUID string. Initialize
 * stores the GUID and adds its character count plus a 2-byte prefix to the 8-byte base. toSendByte
 * allocates that many bytes, writes length, header and GUID, and then calls the listener if one is
 * set. Send_Msg logs a code, sends the bytes, posts the next code to ManageMessage.MsgHander and
 * flags the message as sent.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_CASTLE_ASSISTE_CANCEL extends PackageData{

	

    //玩家信息
	private String RoleGUID;
	
	 public MSG_C2MS_CASTLE_ASSISTE_CANCEL()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 5;
	    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 29;
	    	System.out.println("消息头："+Package_Head);
	    	//消息长度
	    	Package_length=8;
	    	mIsReceiveMsg = false;
	    	mIsSendMsg = false;
	    	SetMsgLisener(null);
	    }
	    
	    /**获取要发送的消息*/
	    public void Initialize(String roleGuid)
	    {
	    	this.RoleGUID = roleGuid;
	    	//玩家guid长度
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
			MsgErrorFinal.PrintLog(2176);	
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        /*等待发送消息*/
	        ManageMessage.MsgHander.sendEmptyMessage(2177);
	        mIsSendMsg = true;
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
