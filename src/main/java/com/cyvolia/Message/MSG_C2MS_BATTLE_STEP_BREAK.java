/*
 * Sends a battle break request made of length, header and a battle type int, 12 bytes once
 * Initialize has run. The constructor sets the 8-byte base and header, and Initialize adds 4 bytes
 * and stores the type. toSendByte writes the three ints into a buffer of that size before calling
 * the listener. Send_Msg posts no handler code; it only writes the bytes and sets mIsSendMsg.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_BATTLE_STEP_BREAK extends PackageData{

	int type;
    public MSG_C2MS_BATTLE_STEP_BREAK()
    {
    	Msg_type = 0;		
    	Msg_Part = 3;
    	Msg_Slice = 18;
    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 22;
    	System.out.println("消息头："+Package_Head);
    	//消息长度
    	Package_length=8;
    	mIsReceiveMsg = false;
    	mIsSendMsg = false;
    	SetMsgLisener(null);
    }
    
    /**获取要发送的消息*/
    public void Initialize(int battacktype)
    {
    	//战斗类型
    	Package_length += 4;
    	type = battacktype;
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
		//战斗类型
		ByteConvert.AddInt(Msg_send_content,type,_offset);

		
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
        /*设置正在发送消息*/
        mIsSendMsg = true;
        
	}
    
    /**
     * 接受回复信息
     */
    public void Receive_msg()
    {
    	
    }
}
