/*
 * Builds and writes the register request to the login server, carrying an account and a password.
 * The constructor fixes the header value and an 8-byte base for the length and header ints.
 * Initialize adds 4 bytes of string length prefixes plus the UTF-8 size of each string, and
 * toSendByte fills a buffer of exactly that size in the same order. Send_Msg serializes, writes to
 * the stream, sets mIsSendMsg, logs, and posts a code to ManageMessage.MsgHander.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

public class MSG_C2LS_LOGIN_Register extends PackageData{

    private String mAccount;
    private String mPassword;

    
    public MSG_C2LS_LOGIN_Register()
    {
    	Msg_type = 0;		
    	Msg_Part = 1;
    	Msg_Slice = 0;
    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 1;
    	System.out.println("消息头："+Package_Head);
    	//消息长度
    	Package_length=8;
    	mIsReceiveMsg = false;
    	mIsSendMsg = false;
    	SetMsgLisener(null);
    }
    
    /**获取要发送的登陆消息*/
    public void Initialize(String account,String password)
    {
    	mAccount = account;
    	mPassword = password;
    	//账号和密码的长度前缀
    	Package_length += 4 ;
    	//用户名内容
    	try {
			// Sizes come from UTF-8 bytes, not characters: account "abc" and password "12345" give
			// 8 + 4 + 3 + 5 = 20 bytes. Call Initialize only once, since it adds to the running
			// length instead of setting it.
			Package_length += account.getBytes("utf-8").length;
			//账号密码
	    	Package_length += password.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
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
		//账号名字
		_offset = ByteConvert.AddStr(Msg_send_content, mAccount, _offset);
		//账号密码
		_offset = ByteConvert.AddStr(Msg_send_content, mPassword, _offset);
		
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
    
	/**发送登陆信息*/
	public void Send_Msg(DataOutputStream mDout) throws Exception
	{
    	toSendByte();
        mDout.write(Msg_send_content);
        /*设置正在发送消息*/
        mIsSendMsg = true;
        
        //发送连接消息
        ManagerClear.AddShowLOg("通信日志：---->发送登陆服务器连接消息！");
        
        ManageMessage.MsgHander.sendEmptyMessage(2001);
	}
	
    /**
     * 接受登陆回复信息
     */
    public void Receive_msg()
    {
    	
    }
    
}
