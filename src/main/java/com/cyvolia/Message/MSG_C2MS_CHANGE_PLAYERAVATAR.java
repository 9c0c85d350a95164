/*
 * Sends a request to change the player's avatar to a given id. The constructor sets the part 3,
 * slice 1 header and an 8-byte base, and Initialize stores the id and adds 4 bytes. toSendByte
 * writes length, header and id as three ints into a 12-byte buffer, then runs any listener.
 * Send_Msg logs one code, writes the bytes, posts the next code to ManageMessage.MsgHander and
 * sets mIsSendMsg.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_CHANGE_PLAYERAVATAR extends PackageData{

    //头像id
    int avatarid;
    
    public MSG_C2MS_CHANGE_PLAYERAVATAR()
    {
    	Msg_type = 0;		
    	Msg_Part = 3;
    	Msg_Slice = 1;
    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 7;
    	System.out.println("消息头："+Package_Head);
    	//消息长度
    	Package_length=8;
    	mIsReceiveMsg = false;
    	mIsSendMsg = false;
    	SetMsgLisener(null);
    }
    
    /**获取要发送的消息*/
    public void Initialize(int avatarid)
    {
    	this.avatarid = avatarid;
    	// This adds to the length rather than setting it, so call Initialize once per instance
    	// before sending.
    	Package_length += 4;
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
		
		_offset = ByteConvert.AddInt(Msg_send_content,avatarid,_offset);
		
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
		MsgErrorFinal.PrintLog(3082);
    	toSendByte();
        mDout.write(Msg_send_content);
        /*设置正在发送消息*/
        ManageMessage.MsgHander.sendEmptyMessage(3083);
        mIsSendMsg = true;
        
	}
    
    /**
     * 接受回复信息
     */
    public void Receive_msg()
    {
    	
    }
}
