package com.cyvolia.Message;

import com.cyvolia.interfaces.ListenerMsg;

import java.io.DataOutputStream;

/** <b>类描述</b>：消息包基类，根据包头解析服务器信息<br>
 */
public abstract class PackageData
{
	// 功能为分片的GUID值要乘的倍数
	public static int	OperationSlice	= 0x00001000; // 4096
	// 功能为分部的GUID值要乘的倍数
	public static int	OperationPart	= 0x00100000; // 1048576
	// 消息类型
	public byte			Msg_type;
	// 接收到的消息类型
	public int				Receive_MsgType;
	// 消息GUID
	public int				MsgGUID;
	// 发送的消息内容
	public byte[]			Msg_send_content;
	// 接收的消息内容
	public byte[]			Msg_Receive_content;
	// 发送Message响应的接口
	public ListenerMsg		listenerMsg;
	// 功能为分部的值
	public int				Msg_Part		= 1;
	// 功能为分片的值
	public int				Msg_Slice		= 0;
	public short			Package_length	= 2;
	// 包头
	public int				Package_Head	= 0;
	public boolean			mIsSendMsg		= false;
	public boolean			mIsReceiveMsg	= false;

	/**
	 * 发送消息
	 * 
	 * @param mDout
	 * @throws Exception
	 */
	public abstract void Send_Msg(DataOutputStream mDout) throws Exception;

	/**
	 * 接受消息处理
	 */
	public abstract void Receive_msg();

	/**
	 * 设置消息Listener
	 * 
	 * @param chengeListener
	 */
	public void SetMsgLisener(ListenerMsg chengeListener)
	{
		listenerMsg = chengeListener;
	}

	/**
	 * 转化发送消息
	 */

	public abstract void toSendByte();

	/**
	 * 初始化接受数据的数组
	 * 
	 * @param recive
	 */
	public abstract void InitializeReceive(byte[] recive);

	/**
	 * 获得包头
	 * 
	 * @param Msg_part
	 *            <br>
	 *            功能为分部的值，
	 * @param Msg_slice
	 *            <br>
	 *            功能为分片的值，
	 * @return 包头
	 */
	public static int getPackageHead(int Msg_part, int Msg_slice)
	{
		// OR only acts like addition while slice*4096 < 1048576, so slice must be below 256.
		return OperationPart * Msg_part | OperationSlice * Msg_slice;
	}

	/**
	 * 获得功能在的分部
	 * 
	 * @param PackageHead
	 * 
	 * @return 分部的值
	 */
	public static int getPackagePart(int PackageHead)
	{
		// Any offset added after this call must stay below 4096 so that it does not reach the
		// slice bits. Example: 4268038 ^ 4096 = 4272134, and 4272134 / 1048576 = 4.
		return (PackageHead ^ OperationSlice) / OperationPart;
	}

	/**
	 * 获得包头中的分片标志
	 * 
	 * @param PackageHead
	 * 
	 * @return 分片的值
	 */
	public static int getPackageSlice(int PackageHead)
	{
		// Clearing the part bits and dividing by 4096 drops any offset under 4096. Example:
		// 4268038 ^ 4194304 = 73734, and 73734 / 4096 = 18.
		return (PackageHead ^ getPackagePart(PackageHead) * OperationPart) / OperationSlice;
	}
}
