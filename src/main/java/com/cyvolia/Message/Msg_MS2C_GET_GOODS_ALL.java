/*
 * Decodes the server's full inventory list and stores each item through ManageGoods.AddGoods.
 * After the header check, the reply holds a count of bag types, then an item count for each bag
 * type. Each item is a GUID string, a template ID, a location, a stack count and a list of
 * extended attributes. Strings are read with ByteConvert.ReadString, which returns the next
 * offset, while each int moves ReadPos by 4. Once the whole list is parsed, the building-data
 * request is sent as the next load step.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;

// 服务器返回所有物品数据
public class Msg_MS2C_GET_GOODS_ALL extends PackageData {
	private int ReadPos;
	/**
	 * Shared buffer for every string field; it is emptied before each ReadString call and
	 * converted with toString right after.
	 */
	StringBuffer TempStr;
	/**
	 * Number of bag types in the current reply.
	 */
	int index;
	/**
	 * Number of extended attributes on the item being read.
	 */
	int index2;
	public Msg_MS2C_GET_GOODS_ALL() {
		TempStr = new StringBuffer();
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 2;
		// The expected header is getPackageHead for part 4, slice 2, plus 4.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 4;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		// 发送包头信息
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	// 读取返回数据
	@Override
	public void Receive_msg() {
		// 读取8个字节包头信息
		// 读取前4个自己byte转成int
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 读取后4个自己byte转成int
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;

		System.out.println(Package_H);
		if (Package_H == Package_Head) {
			// 读取包裹类型数量
			int GoodlandGTN;
			GoodlandGTN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			LogData.PrintLog("包裹类型数量:" + GoodlandGTN, 0);
			index = GoodlandGTN;
			// The bag-type index i is used only in the log line; no Prop records which bag type it
			// came from.
			for (int i = 0; i < index; i++) {
				// 读取该包裹类型的物品数量
				int GoodlandN;
				GoodlandN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				LogData.PrintLog("  包裹类型:"+i+"，物品数量:" + GoodlandN, 0);
				int AD = GoodlandN;
				for (int k = 0; k < AD; k++) {
					Prop GoodsData = new Prop();
					TempStr.delete(0, TempStr.length());
					// ReadString returns the offset just past the string, so ReadPos is reassigned
					// rather than moved by a fixed amount.
					ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
					GoodsData.GoodsGUID = TempStr.toString();
					
					// The template ID is kept in a local variable and used only to load the
					// template through TextureBufferData.getGamePropXMLData once the fixed fields
					// are read.
					int GoodsID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4;
					GoodsData.Goodslocation = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4;
					GoodsData.GoodsNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4;
					// 获得属性数据数量
					index2 = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4;
					// 初始化道具模板数据
					GoodsData.SetPropData(TextureBufferData.getGamePropXMLData(GoodsID));
					LogData.PrintLog("    物品GUID:"+GoodsData.GoodsGUID+"物品模板ID:"+GoodsID+"，物品叠加数量:"+GoodsData.GoodsNumber+"，物品扩展属性数量:"+index2, 0);
					// Each attribute is an int ID, two numeric strings and one byte. Each string
					// is parsed as a float and truncated, so "3.0" gives 3, and a non-numeric
					// string throws NumberFormatException. Every pass overwrites BuildType and
					// BuildGrade, so only the last attribute's pair stays on the item.
					for (int j = 0; j < index2; j++) {
						// 属性数据ID
						int DataAID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
						ReadPos += 4;
						TempStr.delete(0, TempStr.length());
						ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
						GoodsData.BuildType = (int) Float.parseFloat(TempStr.toString());
						TempStr.delete(0, TempStr.length());
						ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
						GoodsData.BuildGrade = (int) Float.parseFloat(TempStr.toString());
						// 是否可见属性
						byte SoC = Msg_Receive_content[ReadPos];
						// The visibility flag is a single byte, so ReadPos moves by 1 here, not 4.
						ReadPos += 1;
						LogData.PrintLog("扩展属性ID："+DataAID+",AttrValue1:"+GoodsData.BuildType+",AttrValue1:"+GoodsData.BuildGrade+"是否可见:"+SoC, 0);
					}
					// 保存数据
					ManageGoods.AddGoods(GoodsData);
				}
			}
			// The building-data request is sent only after every bag and item in this reply has
			// been consumed.
			RenderLoad.SetLoadShow("请求建筑数据");
			ManageMessage.Send_GetBuildData();
			ManageMessage.MsgHander.sendEmptyMessage(2123);
			mIsReceiveMsg = true;
			// 通知监听
			if (listenerMsg != null)
				listenerMsg.msgHandle();

		} else {
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
	}
	
	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		this.listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}
}
