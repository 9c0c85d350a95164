/*
 * Adds one item to the player's goods when the server reports it. Receive_msg checks the header
 * and reads a 4-byte result. Only when that result is 1 does it build a Prop from a GUID string, a
 * slot, a stack count and a template ID, fill the Prop's remaining data from that template through
 * TextureBufferData, add it through ManageGoods and post message 3002. Any other result posts 3003
 * and is logged as an error code. Its Package_Head is getPackageHead(4, 2) with no added offset.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GOODS_ADD_NOTIFY extends PackageData{

	/**
	 * Scratch buffer for the GUID string, emptied before each read.
	 */
	StringBuffer strbuffer = new StringBuffer();
	private int ReadPos ;
	
	public Msg_MS2C_GOODS_ADD_NOTIFY(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 2;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice);
		Package_length = 8;
		SetMsgLisener(null);
	}                                     

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg() {
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		if(Package_H == Package_Head){
			int bag_nummber =  Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("物品添加结果："+bag_nummber, 0);
			// Field order on success is GUID string, location int, count int, template int; each
			// int moves ReadPos by 4 and the string by its own encoded length.
			if(bag_nummber == 1){
				Prop prop = new Prop();
				strbuffer.delete(0, strbuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, strbuffer);
				prop.GoodsGUID = strbuffer.toString();
				
				prop.Goodslocation = Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
				ReadPos+=4;
				
				prop.GoodsNumber = Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
				ReadPos+=4;
				
				//////SetPropData
				int Goodid = Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("--添加物品模版ID:"+Goodid+"，物品GUID:"+prop.GoodsGUID
						+"，物品位置:"+prop.Goodslocation+"，物品叠加数量:"+prop.GoodsNumber, 0);
				prop.SetPropData(TextureBufferData.getGamePropXMLData(Goodid));
				// The Prop is fully filled before it is handed to ManageGoods, so no partly built
				// item is added.
				ManageGoods.AddGoods(prop);
				ManageMessage.MsgHander.sendEmptyMessage(3002);
			}else{
				ManageMessage.MsgHander.sendEmptyMessage(3003);
				LogData.PrintErrorCodeData_1(bag_nummber, 2, null, null, null);
			}
			
			mIsReceiveMsg = true;
			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}
		}else{
			System.out.println(Package_H +"-->和包头不一样:"+Package_Head);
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
