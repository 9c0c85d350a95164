/*
 * Builds and parses a fixed 60-byte packet carrying account ID, code, role ID, role name, grade
 * and race. The constructor fixes the packet length at 60 and the package type at 1001. Initialize
 * refills the payload and clears both status flags so the object can be reused. Send_Msg
 * serializes through toSendByte and then writes the bytes. Receive_msg validates the length and
 * head of an incoming array, decodes the same layout into the mReceive fields, and sets
 * mIsReceiveMsg only after every check passes.
 */
package com.cyvolia.data;

import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_1 extends PackageData
{
	//发送数据包字段
	public short mMsg_Length = 46;// ----------------------消息体长度
	public int mAccountID;// ----------------------账号ID
	public int mCode;// ----------------------验证码
	public int mRoleID;// ----------------------角色ID
	public String mRoleName;// ----------------------角色名称
	public byte mGrade;// ----------------------角色等级
	public byte mRace;// ----------------------职业
	
	//接收数据包字段
	public short mReceivePackage_length;// 包长度
	public String mReceivePackage_H;// 包头
	public short mReceivePackage_type;// 包消息类型
	public short mReceiveMsg_Type;//消息类型
	public short mReceive_Msg_Length = 46;// ----------------------消息体长度
	public int mReceive_AccountID;// ----------------------账号ID
	public int mReceive_Code;// ----------------------验证码
	public int mReceive_RoleID;// ----------------------角色ID
	public String mReceive_RoleName;// ----------------------角色名称
	public byte mReceive_Grade;// ----------------------角色等级
	public byte mReceive_Race;// ----------------------职业
	public Msg_1(int AccountID,int code,int roleID,String roleName,byte grade,byte race)
	{
		this.Msg_Type = 1;
		this.Package_Head = "UDL1.1";
		this.mAccountID = AccountID;
		this.mCode = code;
		this.mRoleID = roleID;
		this.mRoleName = roleName;
		this.mGrade = grade;
		this.mRace = race;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		
		// 60 is the 14-byte header plus the 46-byte body (4+4+4+32+1+1), which matches
		// mMsg_Length.
		this.Package_length = 60;
		this.Package_Type = 1001;
	}
	/**
	 * Leaves Package_length and Package_Type as the constructor set them.
	 */
	public void Initialize(int AccountID,int code,int roleID,String roleName,byte grade,byte race)
	{
		this.Msg_Type = 1;
		this.Package_Head = "UDL1.1";
		this.mAccountID = AccountID;
		this.mCode = code;
		this.mRoleID = roleID;
		this.mRoleName = roleName;
		this.mGrade = grade;
		this.mRace = race;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
	}
	@Override
	public void toSendByte() 
	{
		// Layout: bytes 0-1 hold the total length, 2-7 the head text, 8-9 the package type, 10-11
		// the message type, 12-13 the body length, 14-25 three ints, 26-57 the role name, 58 the
		// grade and 59 the race.
		this.Msg_send_content = new byte[this.Package_length];
		byte[] mByte;
		
		
		
		mByte = Utils.toLH_short(this.Package_length);
		System.arraycopy(mByte, 0, this.Msg_send_content, 0, mByte.length);
		
		// getBytes uses the platform charset; the ASCII head gives 6 bytes, filling offsets 2
		// through 7.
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
		
		mByte = Utils.toLH_int(this.mCode);
		System.arraycopy(mByte, 0, this.Msg_send_content, 18, mByte.length);
		
		mByte = Utils.toLH_int(this.mRoleID);
		System.arraycopy(mByte, 0, this.Msg_send_content, 22, mByte.length);
		
		// Width 32 is the span from offset 26 up to the grade byte at 58.
		mByte = Utils.toLH_Str(this.mRoleName,32);
		System.arraycopy(mByte, 0, this.Msg_send_content, 26, mByte.length);
		
		this.Msg_send_content[58] = this.mGrade;
		
		this.Msg_send_content[59] = this.mRace;
	}
	@Override
	public void Send_Msg(DataOutputStream mDout) 
	{
		// The bytes are rebuilt on every send, so field changes made after construction are picked
		// up.
		this.toSendByte();
		try 
		{
			mDout.write(this.Msg_send_content);
			this.mIsSendMsg = true; 
		} catch (IOException e) 
		{
			// A write failure is only printed and leaves mIsSendMsg as it was.
			e.printStackTrace();
		}
	}
	@Override
	public void Receive_msg(byte[] din) 
	{
		// The length field is compared with this packet's own 60 bytes; a mismatch returns with
		// mIsReceiveMsg unchanged.
		this.mReceivePackage_length = Utils.Read_byte_short(din, 0,2);
		System.out.println();
		System.out.println(this.mReceivePackage_length);
		//判断包长度是否正确
		if(this.mReceivePackage_length != this.Package_length)
		{
			System.out.println("包长度不一样");
			return;
		}
		
		this.Msg_Receive_content = new byte[this.Package_length];
		// Copies at most 60 bytes; a shorter din leaves the tail of Msg_Receive_content as zeros,
		// and those zeros are decoded as field values.
		System.arraycopy(din, 0, this.Msg_Receive_content, 0, Math.min(din.length, this.Msg_Receive_content.length));
		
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
