/*
 * Parses the server's mail-list response and rebuilds the client's mail lists in GameData from it.
 * Receive_msg reads the buffer given to InitializeReceive, checks the command word against
 * Package_Head, then reads a mail count and that many mail records. Each record is filed by its
 * MsgType, and several types have their Message text rewritten from ';'-separated key=value
 * fields. After the records are parsed, the UI is flagged for refresh, a merchandise request is
 * sent, and any listener is notified.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MessageData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawInBox;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/// <summary>
/// ------------------------------------------------------- 
/// 功能说明：消息类：获取邮件列表消息
/// ------------------------------------------------------- 
/// </summary>
public class MSG_MS2C_MAIL_LIST extends PackageData {

    /**
     * Byte offset into Msg_Receive_content; it starts at 0 and advances by 4 for each int, while
     * ByteConvert.ReadString returns the position just past the string it read.
     */
    private int ReadPos;

    /**
     * Sets the part and slice numbers (4, 20) that getPackageHead combines into the command word a
     * response must carry to be accepted.
     */
    public MSG_MS2C_MAIL_LIST() {
	
	Msg_type = 1;

	Msg_Part = 4;

	Msg_Slice = 20;

	// 组装协议信息（格式头）;
	Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice);

	// Two 4-byte header fields: the package length and the command word.
	Package_length = 4 * 2;

	// Starts with no listener, so Receive_msg skips the callback until one is set.
	SetMsgLisener(null);

    }

    @Override
    public void toSendByte() {

    }

    /**
     * toSendByte is empty here, so whatever Msg_send_content already holds is what gets written.
     */
    @Override
    public void Send_Msg(DataOutputStream mDout) {

	// 序列化数据;
	toSendByte();

	try {

	    mDout.write(Msg_send_content);
	    // Set only when write returns without an IOException; on failure the trace is printed and
	    // the flag is left as it was.
	    mIsSendMsg = true;

	} catch (IOException e) {
	    e.printStackTrace();
	}

    }

    @Override
    public void Receive_msg() {
	/** 包长度（4字节）包命令信息（4字节）邮件数量（4字节）*/

	Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	// The first int is the package length; its value is discarded and only its 4 bytes are
	// skipped.
	ReadPos += 4;

	int Package_H = Utils
		.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	ReadPos += 4;

	System.out.println(Package_H);

	// A mismatched command word skips all parsing and takes the else branch instead.
	if (Package_H == Package_Head) {

	    int length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	    ReadPos += 4;
	    
	    LogData.PrintLog("邮件数量:" + length, 0);

	    StringBuffer TempStr = new StringBuffer();
	    
	    String[]  messageParts; 
	    
	   	// All four lists are emptied before parsing, so each response fully replaces the previous
	   	// mail state rather than adding to it.
	   	GameData.AllMessageData.clear();
	    GameData.SystemMessageData.clear();
	    GameData.GiftMessageData.clear();
	    GameData.FriendMessageData.clear();

	    // Stops at the declared count or when ReadPos reaches the buffer end, whichever comes
	    // first.
	    for (int i = 0; i < length && ReadPos < Msg_Receive_content.length; i++) {

		MessageData mail = new MessageData();

		// The one StringBuffer is cleared before each string read, because ReadStrings appends
		// into it.
		TempStr.delete(0, TempStr.length());
		ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
			TempStr);
		mail.MessageID = TempStr.toString();
		LogData.PrintLog("邮件ID:" + mail.MessageID, 0);

		TempStr.delete(0, TempStr.length());
		ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
			TempStr);
		mail.toID = TempStr.toString();

		TempStr.delete(0, TempStr.length());
		ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
			TempStr);
		mail.toName = TempStr.toString();

		TempStr.delete(0, TempStr.length());
		ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
			TempStr);
		mail.formID = TempStr.toString();

		TempStr.delete(0, TempStr.length());
		ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
			TempStr);
		mail.formName = TempStr.toString();

		mail.MsgType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		LogData.PrintLog("邮件类型:" + mail.MsgType, 0);

		mail.isRead = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		LogData.PrintLog("已读标记:" + mail.isRead, 0);
		// 发送时间以秒为单位
		mail.SendTime = new Date(Utils.Read_byte_int(
				Msg_Receive_content, ReadPos, 4)*1000L);
		// The send time arrives in seconds; multiplying by the long 1000L turns it into
		// milliseconds without int overflow, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms.
		ReadPos += 4;
		LogData.PrintLog("发送时间:" + getStringDate(mail.SendTime), 0);

		TempStr.delete(0, TempStr.length());
		ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
			TempStr);
		mail.Message = TempStr.toString();

		mail.GiftID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		LogData.PrintLog("道具ID:" + mail.GiftID, 0);

		// Each add(0, ...) inserts at the front, so the lists end up in reverse of wire order:
		// mails A, B, C arrive and the list reads C, B, A.
		switch (mail.MsgType) {

		case 1:      /*系统*/
		    GameData.SystemMessageData.add(0, mail);
		    GameData.AllMessageData.add(0, mail);
		    break;

		case 4:      /*好友*/
		    GameData.FriendMessageData.add(0, mail);
		    GameData.AllMessageData.add(0, mail);
		    break;

		// Gift mail goes only to GiftMessageData, not to AllMessageData, unlike types 1 and 4.
		case 8:      /*礼物*/
		    GameData.GiftMessageData.add(0, mail);
		    break;
		   
		// The payload looks like "name0=A; name1=B; guid0=1; guid1=2". After splitting on ';',
		// every part but the first keeps a leading space, which is why those prefixes are removed
		// with " name1=" and so on.
		case 16:      /*已占领玩家被解救*/
			/*[name0,name1,guid0,guid1]*/
			 messageParts  = splitMessage(mail.Message, 4);
			
		    mail.name1 = messageParts[0].replace("name0=", ""); 
		    mail.name0 = messageParts[1].replace(" name1=", "");
		    mail.guid1 = messageParts[2].replace(" guid0=", "");
		    mail.guid0 = messageParts[3].replace(" guid1=", "");
		    mail.Message = "已占领玩家" + mail.name1 + "被玩家" + mail.name0 + "解救";
		    LogData.PrintLog("message:" + mail.Message, 0);
		    GameData.SystemMessageData.add(0, mail);
		    break;
		    
		case 32:      /*被解放*/
			/*[name0,guid0]*/
			 messageParts  = splitMessage(mail.Message, 2);
			
			 mail.name0 = messageParts[0].replace("name0=", "");
			 mail.guid0 = messageParts[1].replace(" guid0=", "");
			
			 mail.Message = "你被玩家" + mail.name0 + "解救了";
			 LogData.PrintLog("message:" + mail.Message, 0);
			 GameData.SystemMessageData.add(0, mail);
			 break;
		case 64:       /*被占领*/
			   /*[name0,guid0]*/
			 messageParts  = splitMessage(mail.Message, 2);
			
			 mail.name0 = messageParts[0].replace("name0=", "");
			 mail.guid0 = messageParts[1].replace(" guid0=", "");
			
			 mail.Message = "你被玩家" + mail.name0 + "占领了";
			 LogData.PrintLog("message:" + mail.Message, 0);
			 GameData.SystemMessageData.add(0, mail);
			 break;
		case 128:        /*反占领*/
			 /*[name0,guid0]*/
			 messageParts  = splitMessage(mail.Message, 2);
			
			 mail.name0 = messageParts[0].replace("name0=", "");
			 mail.guid0 = messageParts[1].replace(" guid0=", "");
			
			 mail.Message = "已占领玩家" + mail.name0 + "反抗成功了";
			 LogData.PrintLog("message:" + mail.Message, 0);
			 GameData.SystemMessageData.add(0, mail);
			 break;
		case 256:        /*协防的玩家被占领*/
			/*[name0,name1,guid0,guid1]*/
			 messageParts  = splitMessage(mail.Message, 4);
			 mail.name0 = messageParts[0].replace("name0=", "");	
			 mail.name1 = messageParts[1].replace(" name1=", "");
			 mail.guid0 = messageParts[2].replace(" guid0=", "");
			 mail.guid1 = messageParts[3].replace(" guid1=", "");

			 mail.Message = "协防的玩家" + mail.name0 + "被玩家" + mail.name1 + "占领";
			 LogData.PrintLog("message:" + mail.Message, 0);
			 GameData.SystemMessageData.add(0, mail);
			 break;
		// Uses a plain split without padding, so a payload with fewer than three parts throws when
		// an index is out of range.
		case 512:
			 /*[name=,guid=,消息内容]*/	
		    try {
			messageParts  = mail.Message.split(";");
			mail.name0 = messageParts[0].replace("name=", "");
			mail.guid0 = messageParts[1].replace("guid=", "");
			mail.Message = messageParts[2];
			LogData.PrintLog("message:" + mail.Message, 0);	       
			GameData.SystemMessageData.add(0, mail);
		    } catch (Exception e) {
		    	// On any failure the mail is still kept in the system list, with MsgType set to
		    	// 409 and Message left as received.
		    	mail.MsgType = 409;
			GameData.SystemMessageData.add(0, mail);
		    }
		    
		    break;
		    
		case 1024:      /*掠夺*/
			 /*[name0,guid0,lostCopper,lostWood,lostCrystal,lostFood] */
			 messageParts  = splitMessage(mail.Message, 6);
			 mail.name0 = messageParts[0].replace("name0=", "");	
			 mail.guid0 = messageParts[1].replace(" guid0=", "");
			 mail.lostCopper = messageParts[2].replace(" lostCopper=", "");
			 mail.lostWood = messageParts[3].replace(" lostWood=", "");
			 mail.lostCrystal = messageParts[4].replace(" lostCrystal=", "");
			 mail.lostFood = messageParts[5].replace(" lostFood=", "");
			 LogData.PrintLog("message:" + mail.Message, 0);
			 mail.Message="玩家"+mail.name0+"掠夺了你.";
			 GameData.SystemMessageData.add(0, mail);
			 break;
		case 2048:      /*反掠夺*/
			 /*[name0,guid0]*/
			 messageParts  = splitMessage(mail.Message, 2);
			
			 mail.name0 = messageParts[0].replace("name0=", "");	
			 mail.guid0 = messageParts[1].replace(" guid0=", "");
			
			 LogData.PrintLog("message:" + mail.Message, 0);
			 mail.Message="你成功抵挡了"+mail.name0+"的进攻.";
			 GameData.SystemMessageData.add(0, mail);
			 break;
		case 4096:      /*撤军*/
			 /*[name0,guid0]*/
			 messageParts  = splitMessage(mail.Message, 2);
			
			 mail.name0 = messageParts[0].replace("name0=", "");	
			 mail.guid0 = messageParts[1].replace(" guid0=", "");
			
			 LogData.PrintLog("message:" + mail.Message, 0);
			 mail.Message="你城堡的占领者"+mail.name0+"撤军了.";
			 GameData.SystemMessageData.add(0, mail);
			 break;
		case 8192:      /*反抗失败*/
			 /*[name0,guid0]*/
			 messageParts  = splitMessage(mail.Message, 2);
			
			 mail.name0 = messageParts[0].replace("name0=", "");	
			 mail.guid0 = messageParts[1].replace(" guid0=", "");
			
			 LogData.PrintLog("message:" + mail.Message, 0);
			 mail.Message="玩家"+mail.name0+"视图推翻你的统治,但是失败了.";
			 GameData.SystemMessageData.add(0, mail);
			 break;
		case 16384:      /*解救失败*/
			 /*[name0,guid0]*/
			 messageParts  = splitMessage(mail.Message, 2);
			
			 mail.name0 = messageParts[0].replace("name0=", "");	
			 mail.guid0 = messageParts[1].replace(" guid0=", "");
			
			 LogData.PrintLog("message:" + mail.Message, 0);
			 mail.Message="玩家"+mail.name0+"试图解救你,但是失败了.";
			 GameData.SystemMessageData.add(0, mail);
			 break;
			
		// Mails of any other type are fully parsed, so ReadPos stays aligned, but they are stored
		// in no list.
		default:
		    break;

		}

	    }

	    // These steps run only after the whole loop, so the mail list and merchandise request
	    // happen in sequence: every mail-list response triggers a merchandise fetch.
	    DrawInBox.RefreshReview = 2;
	    
	    RenderLoad.SetLoadShow("请求商品数据");
	    
	    ManageMessage.Send_MERCHANDISE_GET_ALL();
               
	    // 标记该消息已经处理;
	    mIsReceiveMsg = true;
	    // 通知回调函数进行处理;
	    if (listenerMsg != null) {

		// Runs after mIsReceiveMsg is set, so the callback sees the message as handled.
		listenerMsg.msgHandle();
	    }

	} else {

	    // On a header mismatch the listener is not called and mIsReceiveMsg is not set.
	    System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
	    ManageMessage.MsgHander.sendEmptyMessage(500);

	}

    }

    /**
     * Pads with empty strings up to count so the fixed-index reads in the switch never go out of
     * range; e.g. "name0=A" with count 2 gives ["name0=A", ""]. When there are already at least
     * count parts, the split array is returned unchanged.
     */
    private static String[] splitMessage(String message, int count) {
	String[] parts = message.split(";");
	if (parts.length >= count) {
	    return parts;
	}
	String[] padded = new String[count];
	for (int i = 0; i < count; i++) {
	    padded[i] = i < parts.length ? parts[i] : "";
	}
	return padded;
    }

    /**
     * Used only to print send times in the log.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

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

	// Must be called before Receive_msg, which reads only from this buffer.
	Msg_Receive_content = recive;
    }

}
