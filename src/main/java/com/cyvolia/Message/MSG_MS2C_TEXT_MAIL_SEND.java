/*
 * Decodes one server mail record into a MessageData and files it into GameData lists by its type.
 * After the head check (part 4, slice 20, plus 1), Receive_msg reads in fixed order five strings
 * (message ID, target ID and name, sender ID and name), three ints (type, read flag, send time),
 * the content string and a gift ID. The switch then picks the lists, and for most event types it
 * splits the content into key=value parts and rewrites Message as a readable sentence. Every
 * parsed record, stored or not, ends with DrawInBox.RefreshReview set to 2, mIsReceiveMsg set and
 * the listener called.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.MessageData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawInBox;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息更新
 * 
 */
public class MSG_MS2C_TEXT_MAIL_SEND extends PackageData {

	private int ReadPos;
	/**
	 * Used only by getStringDate to print the send time in logs.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public MSG_MS2C_TEXT_MAIL_SEND() {

		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 20;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		Package_Head += 1;
		MsgGUID=Package_Head;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		// toSendByte is empty here, so the bytes written are whatever Msg_send_content already
		// holds; mIsSendMsg becomes true only when the write succeeds, and an IOException is
		// printed and leaves it unset.
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg=true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg() {
		/**
		 * 服务器回应消息包头
		 */
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;

		System.out.println(Package_H);
		if (Package_H != Package_Head) {
			System.out
					.println(Package_H + "-->和包头不一样:" + Package_Head);
			// A mismatched head posts code 500 to ManageMessage.MsgHander and skips the body, the
			// flag and the listener.
			ManageMessage.MsgHander.sendEmptyMessage(500);
		} else

		{

			MessageData message = new MessageData();
			StringBuffer TempStr = new StringBuffer();
			// 消息唯一ID
			TempStr.delete(0, TempStr.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			message.MessageID = TempStr.toString();
			// 发送到ID
			TempStr.delete(0, TempStr.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			message.toID = TempStr.toString();
			// 发送到名字
			TempStr.delete(0, TempStr.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			message.toName = TempStr.toString();
			// 发送对方ID
			TempStr.delete(0, TempStr.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			message.formID = TempStr.toString();
			// 发送对方名字
			TempStr.delete(0, TempStr.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			message.formName = TempStr.toString();
			// 消息类型
			message.MsgType = Utils.Read_byte_int(Msg_Receive_content, ReadPos,
					4);
			ReadPos += 4;
			System.out.println("邮件类型:" + message.MsgType);
			// 是否已经查看
			message.isRead = Utils.Read_byte_int(Msg_Receive_content, ReadPos,
					4);
			ReadPos += 4;
			System.out.println("已读标记:" + message.isRead);
			// 发送时间
			message.SendTime = new Date((long) (Utils.Read_byte_int(
					Msg_Receive_content, ReadPos, 4)) * 1000L);
			// The send time just read is taken as seconds: it is widened to long before
			// multiplying by 1000, so a value such as 1,500,000,000 becomes 1,500,000,000,000 ms
			// instead of overflowing an int.
			ReadPos += 4;
			System.out.println("发送时间:" + getStringDate(message.SendTime));
			// 消息内容
			TempStr.delete(0, TempStr.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			message.Message = TempStr.toString();
			// 道具ID
			message.GiftID = Utils.Read_byte_int(Msg_Receive_content, ReadPos,
					4);
			ReadPos += 4;
			System.out.println("道具ID:" + message.GiftID);
			
			
			//将信息添加到对应数据列表
			switch(message.MsgType){
			
			// Types 1 and 4 go to their own list and to AllMessageData, 8 only to GiftMessageData,
			// and 16 to 16384 only to SystemMessageData; any other type is parsed but stored
			// nowhere. Each add uses index 0, so the lists run newest first.
			case 1:
				GameData.SystemMessageData.add(0, message);
				
				GameData.AllMessageData.add(0, message);
				break;
			
			case 4://好友通知
				GameData.FriendMessageData.add(0, message);
				
				GameData.AllMessageData.add(0, message);
				break;
			
			case 8://礼品通知
				GameData.GiftMessageData.add(0, message);
				break;
				
			case 16://占领的玩家被解救
				
				// Content such as "name0=A; name1=B; guid0=x; guid1=y" splits into four parts
				// whose prefixes, with their leading space, are removed: name1 becomes A and name0
				// becomes B, so the sentence names B as the occupied player and A as the rescuer.
				String[] messageParts= message.Message.split(";");
				
				message.name1 = messageParts[0].replace("name0=", "");
				message.name0 = messageParts[1].replace(" name1=", "");
				
				message.guid1 = messageParts[2].replace(" guid0=", "");
				message.guid0 = messageParts[3].replace(" guid1=", "");
				message.Message =  "你占领的玩家"+message.name0+"被玩家"+message.name1+"解救" ;
				System.err.println("message:"+message.Message);
				GameData.SystemMessageData.add(0, message);
				
				break;
			case 32://被解救
				
				// Needs at least two ';' parts; content with fewer makes the indexing throw, which
				// leaves Receive_msg before the record is stored or the listener runs. The cases
				// up to 16384, except 512, have the same need for every part they index.
				String[] messageParts2= message.Message.split(";");
				
				message.name0 = messageParts2[0].replace("name0=", "");
				message.guid0 = messageParts2[1].replace(" guid0=", "");
				message.Message =  "你被玩家"+message.name0+"解救了" ;
				System.err.println("message:"+message.Message);
				GameData.SystemMessageData.add(0, message);
				
				break;
				
			case 64:
				
				String[] messageParts3= message.Message.split(";");
				
				message.name0 = messageParts3[0].replace("name0=", "");
				message.guid0 = messageParts3[1].replace(" guid0=", "");
				message.Message =  "你被玩家"+message.name0+"占领了" ;
				System.err.println("message:"+message.Message);
				GameData.SystemMessageData.add(0, message);
				
				break;
			case 128:
				
				String[] messageParts4= message.Message.split(";");
				
				message.name0 = messageParts4[0].replace("name0=", "");
				message.guid0 = messageParts4[1].replace(" guid0=", "");
				message.Message =  "已占领玩家"+message.name0+"反抗成功了" ;
				System.err.println("message:"+message.Message);
				GameData.SystemMessageData.add(0, message);
				
				break;
				
			case 256://协防的玩家被占领
				
				String[] messageParts6= message.Message.split(";");
				
				message.name0 = messageParts6[0].replace("name0=", "");
				message.name1 = messageParts6[1].replace(" name1=", "");
				
				message.guid0 = messageParts6[2].replace(" guid0=", "");
				message.guid1 = messageParts6[3].replace(" guid1=", "");
				message.Message =  "协防的玩家"+message.name0+"被玩家"+message.name1+"占领" ;
				System.err.println("message:"+message.Message);
				GameData.SystemMessageData.add(0, message);
				
				break;
				
			case 512:
				// The only case that catches a parse failure: content without three ';' parts is
				// stored unchanged with MsgType set to 409. Its keys are "name=" and "guid=" with
				// no leading space, and the third part becomes the displayed text.
				try{
					String[] messageParts5= message.Message.split(";");
					message.name0 = messageParts5[0].replace("name=", "");//名字
					message.guid0 = messageParts5[1].replace("guid=", "");//GUID
					message.Message =  messageParts5[2] ;//消息
					System.err.println("message:"+message.Message);
					GameData.SystemMessageData.add(0, message);
				}catch(Exception e){
					message.MsgType = 409;
					GameData.SystemMessageData.add(0, message);
				}
				
				
				
				break;
				
			case 1024:
				
				String[] messageParts7= message.Message.split(";");
				
				message.name0 = messageParts7[0].replace("name0=", "");
				message.guid0 = messageParts7[1].replace(" guid0=", "");
				
				// Besides the name and GUID, the four lost-resource amounts from parts 2 to 5 are
				// kept as strings, so this case needs six parts.
				message.lostCopper = messageParts7[2].replace(" lostCopper=", "");
				message.lostWood = messageParts7[3].replace(" lostWood=", "");
				message.lostCrystal = messageParts7[4].replace(" lostCrystal=", "");
				message.lostFood = messageParts7[5].replace(" lostFood=", "");
				
				
				// From this case on, the raw content is logged before Message is replaced, whereas
				// the earlier cases log the rewritten sentence.
				System.err.println("message:"+message.Message);
				message.Message =  "玩家"+message.name0+"掠夺了你." ;
				GameData.SystemMessageData.add(0, message);
				
				break;
			case 2048:
				
				String[] messageParts8= message.Message.split(";");
				
				message.name0 = messageParts8[0].replace("name0=", "");
				message.guid0 = messageParts8[1].replace(" guid0=", "");
				
				System.err.println("message:"+message.Message);
				message.Message =  "你成功抵挡了"+message.name0+"的进攻." ;
				GameData.SystemMessageData.add(0, message);
				
				break;
			case 4096:
				
				String[] messageParts9= message.Message.split(";");
				
				message.name0 = messageParts9[0].replace("name0=", "");
				message.guid0 = messageParts9[1].replace(" guid0=", "");
				
				System.err.println("message:"+message.Message);
				message.Message =  "你城堡的占领者"+message.name0+"撤军了." ;
				GameData.SystemMessageData.add(0, message);
				
				break;
			case 8192:
				
				String[] messageParts10= message.Message.split(";");
				
				message.name0 = messageParts10[0].replace("name0=", "");
				message.guid0 = messageParts10[1].replace(" guid0=", "");
				
				System.err.println("message:"+message.Message);
		       
				message.Message =  "玩家"+message.name0+"视图推翻你的统治,但是失败了." ;
				GameData.SystemMessageData.add(0, message);
				
				break;
			case 16384:
				
				String[] messageParts11= message.Message.split(";");
				
				message.name0 = messageParts11[0].replace("name0=", "");
				message.guid0 = messageParts11[1].replace(" guid0=", "");
				
				System.err.println("message:"+message.Message);
		       
				message.Message =  "玩家"+message.name0+"试图解救你,但是失败了." ;
				GameData.SystemMessageData.add(0, message);
				
				
				break;
			}
			
			
			// Set for every parsed record, including types the switch does not store.
			DrawInBox.RefreshReview = 2;
			mIsReceiveMsg = true;
			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}
		}
	}

	/**
	 * Formats with the shared yyyy-MM-dd HH:mm:ss pattern held in the formatter field.
	 */
	public String getStringDate(Date currentTime) {
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
		
	}
}
