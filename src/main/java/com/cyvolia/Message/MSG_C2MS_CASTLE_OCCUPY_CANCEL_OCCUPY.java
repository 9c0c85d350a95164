/*
 * Sends the request to withdraw occupying troops, identified by a role GUID string. The
 * constructor sets the 8-byte base and the header, and Initialize adds the GUID's characters and
 * 2-byte prefix. toSendByte fills a buffer of that size with length, header and GUID, then calls
 * any listener. Send_Msg brackets the write with LogData entries and posts no code to
 * ManageMessage.MsgHander.
 */
package com.cyvolia.Message;

import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**撤销占领部队*/
public class MSG_C2MS_CASTLE_OCCUPY_CANCEL_OCCUPY extends PackageData{

    private String RoleGUID;
    
	public MSG_C2MS_CASTLE_OCCUPY_CANCEL_OCCUPY()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 5;
	    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 33;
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
			LogData.PrintLog("发送撤销占领部队请求",0);
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        
	        // This line is reached only when write returned without throwing, so the entry marks a
	        // finished write to the stream, not a server reply.
	        LogData.PrintLog("发送撤销占领部队请求成功",0);
	        mIsSendMsg = true;
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
