/*
 * Builds and sends a client message that carries two ints, type and num, after the length and
 * header. Initialize must run before Send_Msg: it stores both values and grows Package_length,
 * which toSendByte uses to size the buffer.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_RES_EXCHANGE extends PackageData{
	private int type;
	private int num;
	
	public MSG_C2MS_RES_EXCHANGE()
	{
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=5;
		this.Package_Head=this.MsgGUID=this.getPackageHead(this.Msg_Part,this.Msg_Slice)+22;
		this.Package_length 			=	8;
		this.mIsReceiveMsg=false;
		this.mIsSendMsg=false;
		this.SetMsgLisener(null);
	}
	public void Initialize(int type,int num)
	{
		this.type=type;
		this.num=num;
		// Adds 8 bytes for the two 4-byte ints, so the length goes from 8 to 16; a second call on
		// the same object would add another 8.
		this.Package_length+=8;
	}
	@Override
	public void toSendByte() {
		int cur_position=0;
		Msg_send_content=new byte[Package_length];
		cur_position=ByteConvert.AddInt(Msg_send_content, this.Package_length, cur_position);
		cur_position=ByteConvert.AddInt(Msg_send_content, this.Package_Head, cur_position);
		// The wire order is length, header, type, num, and each AddInt returns the position for
		// the next write.
		cur_position=ByteConvert.AddInt(Msg_send_content, type, cur_position);
		cur_position=ByteConvert.AddInt(Msg_send_content, num, cur_position);
		if(this.listenerMsg!=null)
			this.listenerMsg.msgHandle();
	}
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2010);
		toSendByte();
		mDout.write(this.Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3103);
		ManagerClear.AddShowLOg("通信日志：---->发送资源交换消息："+this.Package_Head);
        this.mIsSendMsg=true;
	}
	
	@Override
	public void Receive_msg() {
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

}
