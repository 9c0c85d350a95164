/*
 * Sends the request to leave a castle siege battle, an 8-byte packet of only the length and header
 * value. The constructor fixes both, Initialize adds nothing, and toSendByte writes the two ints
 * before running any listener. Send_Msg writes the buffer to the stream and records the send
 * through LogData rather than posting a code to ManageMessage.MsgHander.
 */
package com.cyvolia.Message;

import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**退出攻城战斗*/
public class MSG_C2MS_CASTLEPLUNDER_CREATE_CANCEL extends PackageData{

	 public MSG_C2MS_CASTLEPLUNDER_CREATE_CANCEL()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 18;
	    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 18;
	    	System.out.println("消息头："+Package_Head);
	    	//消息长度
	    	Package_length=8;
	    	mIsReceiveMsg = false;
	    	mIsSendMsg = false;
	    	SetMsgLisener(null);
	    }
	    
	    /**获取要发送的消息*/
	    public void Initialize()
	    {

	    }
	    
	    public void toSendByte()
	    {
	    	int _offset = 0 ;
	    	/**需要发送的数据*/
			//消息长度
	    	Msg_send_content = new byte[Package_length];
			_offset = ByteConvert.AddInt(Msg_send_content,Package_length,_offset);
			//消息头
			_offset = ByteConvert.AddInt(Msg_send_content,Package_Head,_offset);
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
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        // This is logged only after write returns, so a failing write throws before the log
	        // entry and before mIsSendMsg is set.
	        LogData.PrintLog("发送退出攻城战斗",0);
	        mIsSendMsg = true;
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
