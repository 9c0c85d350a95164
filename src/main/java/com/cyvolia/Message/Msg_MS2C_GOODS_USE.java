/*
 * Handles the server's reply to using an item. Receive_msg skips the length int and checks the
 * header int against the value built in the constructor. It then reads one int result: 1 requests
 * refreshed data through ManageMessage.Send_GetUpData and posts 31 and 3012 to two handlers, and
 * any other value posts 3013 and passes the code to LogData.PrintErrorCodeData_1.
 * InitializeReceive must store the buffer before Receive_msg runs, because every read indexes
 * Msg_Receive_content from ReadPos.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.Main;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

//物品使用结果消息：MS2C_GOODS_USE
public class Msg_MS2C_GOODS_USE extends PackageData
{	 
	/**
	 * Byte offset into Msg_Receive_content, 0 on a new instance; each read advances it by the
	 * field width, so the fields must be read in exactly this order.
	 */
	private int ReadPos;
	
    public Msg_MS2C_GOODS_USE()
    {
    	//消息初始化
    	this.Msg_type = 1;                      //消息类型
        this.Msg_Part = 4;                      //消息分系统，4
        this.Msg_Slice = 2;                     //消息分片，2
        // Receive_msg compares the second int of the incoming packet with this value:
        // getPackageHead of part 4, slice 2, plus 2.
        this.Package_Head = getPackageHead(this.Msg_Part,this.Msg_Slice)+ 2;     //消息GUID即包头
        this.MsgGUID = this.Package_Head;
    	this.Package_length = 4 + 4;                             //包长
    	this.SetMsgLisener(null);
    }
    
    @Override
	//包体消息
    public void toSendByte()
    {

    }
    //发送消息
	@Override
	public void Send_Msg(DataOutputStream mDout)
	{
		// toSendByte does nothing here, so Msg_send_content is written as it already stands; an
		// IOException is printed and leaves mIsSendMsg unset.
		toSendByte();
		try
		{
			mDout.write(this.Msg_send_content);
			this.mIsSendMsg = true;
		} 
		catch (IOException e)
		{
			
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void Receive_msg()
	{
		//前4个字节是消息包里面的包长，这里直接忽略掉
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		//读取第二个int消息包头
	    int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	    ReadPos +=4;
	    System.out.println(Package_H);
	    // On a mismatch the method posts 500 and returns without setting mIsReceiveMsg or calling
	    // the listener.
	    if(Package_H != this.Package_Head)
	    {
	    	System.out.println(Package_H+ "-->和包头不一样:" + this.Package_Head);
	    	//接收到不合法的数据
			ManageMessage.MsgHander.sendEmptyMessage(500);
	    }
	    else
	    {
	    	// Only a result of exactly 1 counts as success; 0, negative or any other value goes to
	    	// the error branch.
	    	int UseResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	    	ReadPos +=4;
			System.out.println("物品使用结果："+UseResult);
			//使用成功
	    	if (UseResult == 1)
			{
				System.out.println("物品使用成功");
				ManageMessage.Send_GetUpData();
				Main.MainHander.sendEmptyMessage(31);
				ManageMessage.MsgHander.sendEmptyMessage(3012);
				ManagerClear.AddShowLOg("通信日志：物品使用操作---->物品使用成功！");
			}
			else
			{
				ManageMessage.MsgHander.sendEmptyMessage(3013);
				// The touch-control reset, the received flag and the listener call below run for
				// both results, but only when the header matched.
				LogData.PrintErrorCodeData_1(UseResult, 2, null, null,null);
			}
			//处理完数据后,复位控件状态
	        ManagerClear.ClearTounchContrl();
			//标识消息接收完全，可以执行下一步操作
	        mIsReceiveMsg = true;
	        if(listenerMsg!=null)
	        	listenerMsg.msgHandle();
	    }
	}
	@Override
	public void SetMsgLisener(ListenerMsg listener)
    {
	   listenerMsg = listener;
    }
	@Override
	public void InitializeReceive(byte[] recive)
	{
		//将接收消息的缓冲区赋为实际大小的buffer
        Msg_Receive_content = recive;
	}
	
}
