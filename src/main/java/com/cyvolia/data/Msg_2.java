/*
 * Builds a 22-byte request carrying an account ID and a role ID, and parses a reply laid out like
 * the 60-byte role packet. The constructor and Initialize set message type 1003 and clear both
 * status flags. Package_Type is not assigned here, so the 1001 inherited from PackageData is sent.
 * Send_Msg serializes through toSendByte and writes the array, while Receive_msg checks the length
 * and head before decoding into the mReceive fields.
 */
package com.cyvolia.data;

import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_2 extends PackageData
{
	//发送数据包字段
	public short mMsg_Length = 8;// ----------------------消息体长度
	public int mAccountID;// ----------------------账号ID
	public int mRoleID;// ----------------------角色ID
	
	//接收数据包字段
	public short mReceivePackage_length;// 包长度
	public String mReceivePackage_H;// 包头
	public short mReceivePackage_type;// 包消息类型
	public short mReceiveMsg_Type;//消息类型
	/**
	 * Expected reply body length; the total must be 14 plus this value, which is 60 at first. A
	 * successful receive overwrites it with the value read from the packet, and the next check
	 * uses that value.
	 */
	public short mReceive_Msg_Length = 46;// ----------------------消息体长度
	public int mReceive_AccountID;// ----------------------账号ID
	public int mReceive_Code;// ----------------------验证码
	public int mReceive_RoleID;// ----------------------角色ID
	public String mReceive_RoleName;// ----------------------角色名称
	public byte mReceive_Grade;// ----------------------角色等级
	public byte mReceive_Race;// ----------------------职业
	public Msg_2(int AccountID,int roleID)
	{
		this.Msg_Type = 1003;
		this.Package_Head = "UDL1.1";
		this.mAccountID = AccountID;
		this.mRoleID = roleID;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		
		// 22 is the 14-byte header plus an 8-byte body of two ints.
		this.Package_length = 22;
		
	}
	public void Initialize(int AccountID,int roleID)
	{
		this.Msg_Type = 1003;
		this.Package_Head = "UDL1.1";
		this.mAccountID = AccountID;
		this.mRoleID = roleID;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
	}
	@Override
	public void toSendByte() 
	{
		// Uses the same 14-byte header layout as the role packet, followed by the account ID at
		// 14-17 and the role ID at 18-21.
		this.Msg_send_content = new byte[this.Package_length];
		byte[] mByte;
		
		
		
		mByte = Utils.toLH_short(this.Package_length);
		System.arraycopy(mByte, 0, this.Msg_send_content, 0, mByte.length);
		
		mByte = this.Package_Head.getBytes();
		System.arraycopy(mByte, 0, this.Msg_send_content, 2, mByte.length);
		
		mByte = Utils.toLH_short(this.Package_Type);
		System.arraycopy(mByte, 0, this.Msg_send_content, 8, mByte.length);
		
		mByte = Utils.toLH_short(this.Msg_Type);
		System.arraycopy(mByte, 0, this.Msg_send_content, 10, mByte.length);
		
		mByte = Utils.toLH_short(this.mMsg_Length);
		System.arraycopy(mByte, 0, this.Msg_send_content, 12, mByte.length);
		
		mByte = Utils.toLH_int(this.mAccountID);
		System.arraycopy(mByte, 0, this.Msg_send_content, 14, mByte.length);
		
		mByte = Utils.toLH_int(this.mRoleID);
		System.arraycopy(mByte, 0, this.Msg_send_content, 18, mByte.length);
	}
	@Override
	public void Send_Msg(DataOutputStream mDout) 
	{
		this.toSendByte();
		try 
		{
			mDout.write(this.Msg_send_content);
			this.mIsSendMsg = true; 
		} catch (IOException e) 
		{
			// An IOException is only printed and leaves mIsSendMsg as it was.
			e.printStackTrace();
		}
	}
	/**
	 * Returns early, leaving mIsReceiveMsg false, when the packet length is not the 14-byte header
	 * plus the reply body length or the head does not match.
	 */
	@Override
	public void Receive_msg(byte[] din) 
	{
		this.mReceivePackage_length = Utils.Read_byte_short(din, 0,2);
		System.out.println();
		System.out.println(this.mReceivePackage_length);
		//判断包长度是否正确
		if(this.mReceivePackage_length != 14 + this.mReceive_Msg_Length)
		{
			System.out.println("包长度不一样");
			return;
		}
		
		this.Msg_Receive_content = new byte[this.mReceivePackage_length];
		// Copies exactly the announced length, so din must be at least that long or arraycopy
		// throws an IndexOutOfBoundsException.
		System.arraycopy(din, 0, this.Msg_Receive_content, 0, this.mReceivePackage_length);
		
		//包头
		this.mReceivePackage_H = Utils.Read_byte_str(this.Msg_Receive_content, 2,6);
		System.out.println(this.mReceivePackage_H );
		//判断包头是否正确
		if(!this.mReceivePackage_H.equals(this.Package_Head))
		{
			System.out.println("包头不一样");
			return;
		}
		
		//消息类型
		this.mReceivePackage_type = Utils.Read_byte_short(this.Msg_Receive_content, 8, 2);
		System.out.println(this.mReceivePackage_type );

		//消息类型
		this.mReceiveMsg_Type = Utils.Read_byte_short(this.Msg_Receive_content, 10, 2);
		System.out.println(this.mReceiveMsg_Type );	
		//消息体包长度
		this.mReceive_Msg_Length = Utils.Read_byte_short(this.Msg_Receive_content, 12, 2);
		System.out.println(this.mReceive_Msg_Length );		
		//账号ID
		this.mReceive_AccountID = Utils.Read_byte_int(this.Msg_Receive_content, 14, 4);
		System.out.println(this.mReceive_AccountID );			
		//验证码
		this.mReceive_Code = Utils.Read_byte_int(this.Msg_Receive_content, 18, 4);
		System.out.println(this.mReceive_Code );			
		//角色ID
		this.mReceive_RoleID = Utils.Read_byte_int(this.Msg_Receive_content, 22, 4);
		System.out.println(this.mReceive_RoleID );
		//角色名称
		this.mReceive_RoleName = Utils.Read_byte_str(this.Msg_Receive_content, 26, 32);
		System.out.println(this.mReceive_RoleName );		
		//角色等级
		this.mReceive_Grade = this.Msg_Receive_content[58];
		System.out.println(this.mReceive_Grade );	
		//职业
		this.mReceive_Race = this.Msg_Receive_content[59];
		System.out.println(this.mReceive_Race );		
		
		//消息接收成功
		this.mIsReceiveMsg = true; 
	}
}
