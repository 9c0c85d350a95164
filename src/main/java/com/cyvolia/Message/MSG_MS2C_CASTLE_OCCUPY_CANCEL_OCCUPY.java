/*
 * Handles the server's answer to withdrawing troops from a castle. On a matching header and result
 * 1, it shows a success dialog and removes the entry for FriendData.PlayerPhone. It then requests
 * that player's castle owner again. Other results are logged as error codes. Touch control is
 * cleared and the listener runs after any header-matching reply. Send_Msg writes nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_CASTLE_OCCUPY_CANCEL_OCCUPY  extends PackageData {
     
	public  int ReadPos;
    /**
     * Holds the last result code read; the field is public.
     */
    public  int Result;
    
	public MSG_MS2C_CASTLE_OCCUPY_CANCEL_OCCUPY(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		// The header is the part/slice base plus 38.
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+38;
		Package_length = 8;
		
		SetMsgLisener(null);
	}
	
	
	@Override
	public void toSendByte() {

        
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

	}

	@Override
	public void Receive_msg() {
		
		int length = 0;
		
		//获取接收数据长度
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		//包头数据
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		
		System.out.println(length);
		// Unlike the other receivers, a mismatched header here only prints and posts no handler
		// message.
		if(length!=Package_Head){
			
			System.out.println(length+"包头不一样:"+Receive_MsgType);
		
		}else{
			
			Result = Utils.Read_byte_int( Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			System.out.println("撤销协防消息结果："+Result);
					
			if(Result == 1){
				ManagerClear.CreateDialogContent(2, "撤军成功", null, null, null);
				// Both the removal and the owner request use FriendData.PlayerPhone, so it must
				// still name the withdrawn player when this reply arrives.
				GameData.OperatePlayerHaveCastle(FriendData.PlayerPhone, 1, null);//删除协防数据
				ManageMessage.Send_GetCastleOWNER(FriendData.PlayerPhone);//重置外城内容
			
			}else{
				LogData.PrintErrorCodeData_1( Result, 2,null,null,null);
			}
			
			LogData.PrintLog("接收到服务器撤军反馈信息", 0);
			// Runs for both success and failure results.
			ManagerClear.ClearTounchContrl();
			mIsReceiveMsg = true;
			
			if(listenerMsg!=null){
				listenerMsg.msgHandle();
			}
		}	
	}


	@Override
	public void InitializeReceive(byte[] recive) {
		
		Msg_Receive_content = recive;
	}

}
