/*
 * Applies the server's notice that an item was removed or reduced. After the header check it reads
 * a 4-byte result. With 2 it removes the item named by the following GUID from ManageGoods and, if
 * the package screen is open, rebuilds its buttons and page. With 1 it sets that item's
 * GoodsNumber to the next 4-byte value. Both cases post message 3008; any other result posts 3009
 * and opens a dialog showing the result code.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawPackage;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GOODS_DEL_NOTIFY extends PackageData{

	private int ReadPos;
	private int Result;
	StringBuffer str = new StringBuffer();
	
	public Msg_MS2C_GOODS_DEL_NOTIFY(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 2;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+1;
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
			Result = Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("物品删除结果："+Result, 0);
			//删除结果，2：直接删除物品，1：修改物品的当前数量
			if(Result == 1||Result == 2){
				ReadPos = ByteConvert.ReadString(Msg_Receive_content,ReadPos, str);
				LogData.PrintLog("物品GUID:"+str.toString(), 0);
				// Both branches below use this lookup, so the GUID must name an item ManageGoods
				// already holds.
				Prop item = ManageGoods.getGoodsData(str.toString());
				int number;
				if(Result == 2){
					// For a full removal the logged count is the item's stored count, not a value
					// taken from the message.
					number = item.GoodsNumber;
					//跳过数量字段
					ReadPos+=4;
					LogData.PrintLog("物品当前数量:"+number, 0);
					ManageGoods.RemoveGoods(item);
					// The package view is redrawn only when that screen is showing; the quantity
					// update in the other branch redraws nothing.
					if(PlayScreen.GameState == PlayScreen.STATE_PACKAGE){
						DrawPackage.getInstance().updataButtonBuffer();
						DrawPackage.getInstance().UpdateItemPage();
					}
				}else if(Result == 1){
					// The value replaces the stack size rather than adjusting it; a reply with
					// result 1 and count 3 leaves the stack at 3 whatever it held before.
					number = Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
					ReadPos+=4;
					LogData.PrintLog("物品当前数量:"+number, 0);
					item.GoodsNumber = number;
				}
				ManageMessage.MsgHander.sendEmptyMessage(3008);
			}else{
				ManageMessage.MsgHander.sendEmptyMessage(3009);
				ManagerClear.CreateDialogContent(2, "物品删除操作失败："+Result, null, null, null);
			}
			// Set for every matching header, including the failure branch, so the listener also
			// hears about failed deletions.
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
