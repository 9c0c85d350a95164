/*
 * Handles a level-change packet. The header is checked as in the other replies, then three ints
 * are read into GameData: grade, experience needed to level up, and current experience. The grade
 * only replaces RoleGrade when it is higher, and that case posts 28 to Main.MainHander. The other
 * two values are always overwritten, and the listener is called afterwards. Unlike the other
 * replies, this one does not reset touch controls.
 */
package com.cyvolia.Message;

import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

//等级变化消息：MS2C_LEVEL_CHANGE
public class Msg_MS2C_LEVEL_CHANGE extends PackageData
{
	private int ReadPos;
	
    public Msg_MS2C_LEVEL_CHANGE()
    {
    	//消息初始化
    	this.Msg_type = 1;                      //消息类型
        this.Msg_Part = 4;                      //消息分系统，4
        this.Msg_Slice = 1;                     //消息分片，1
        // Expected header is getPackageHead of part 4, slice 1, plus 12; a mismatch posts 500 to
        // the message handler and leaves mIsReceiveMsg unset.
        this.Package_Head = getPackageHead(this.Msg_Part,this.Msg_Slice)+ 12;     //消息GUID即包头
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
		// Writes Msg_send_content unchanged, since toSendByte is empty; an IOException is printed
		// and mIsSendMsg stays false.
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
	    if(Package_H != this.Package_Head)
	    {
	    	System.out.println(Package_H+ "-->和包头不一样:" + this.Package_Head);
	    	//接收到不合法的数据
			ManageMessage.MsgHander.sendEmptyMessage(500);
	    }
	    else
	    {
	    	//读取玩家等级
	    	int TempGrade = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
	    	ReadPos+=4;
	    	// With RoleGrade 5, a value of 5 or lower changes nothing and posts nothing; 6 sets
	    	// RoleGrade to 6 and posts 28 once.
	    	if(TempGrade>GameData.RoleGrade)
	    	{
	    		GameData.RoleGrade = TempGrade;
	    		//通知界面等级提升
				Main.MainHander.sendEmptyMessage(28);
	    	}
	    	System.out.println("当前等级"+GameData.RoleGrade);
	    	//读取玩家升级需要的经验
	    	GameData.UpGradeExp = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
	    	ReadPos+=4;
	    	System.out.println("当前升级需要经验"+GameData.UpGradeExp);
	    	//读取当前经验
	    	GameData.Exp = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
	    	ReadPos+=4;
	    	System.out.println("当前经验"+GameData.Exp);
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
