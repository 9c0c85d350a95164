/*
 * Applies one incremental change to the list of castles the player has occupied. After the header
 * check and a result code of 1, a second int selects the operation. Value 1 removes an entry by
 * GUID, 0 adds a new CastleData read from the message, and 2 adds the own-castle entry. Each
 * operation goes through GameData.OperatePlayerHaveCastle with its mode number. On an add, the
 * matching friend in FriendData.Friendlist gets its owner GUID set to the local role.
 */
package com.cyvolia.Message;

import com.cyvolia.data.CastleData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.User;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

//---------------------------更新玩家占领城堡数据--------------------------
public class MSG_MS2C_CASTLE_OCCUPIED_PLAYER_UPDATE  extends PackageData  {
   
    private int ReadPos;
	
	StringBuffer stringBuf = new StringBuffer();
	
	public MSG_MS2C_CASTLE_OCCUPIED_PLAYER_UPDATE(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		// The header is the part/slice base plus 25.
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+25;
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
        int length = 0;
		
		//获取接收数据长度
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		//包头数据
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		
		System.out.println(length);
		if(length!=Package_Head){
			
			System.out.println(length+"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		
		}else{
			// Result code: 1 means the operation data follows; anything else is logged as an error
			// code.
			length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			
			System.out.println("更新玩家占领城堡数据结果："+length);
			
			if(length == 1){
									
				
				length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				System.out.println("更新玩家占领城堡数据删除或增加："+length);
				// The operation selector takes 0, 1 or 2; any other value reads nothing further
				// and changes no data.
				if(length==1){//为删除数据
				    
					stringBuf.delete(0, stringBuf.length());
					ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
														
					// Mode 1 needs only the GUID, so the CastleData argument is null.
					GameData.OperatePlayerHaveCastle(stringBuf.toString(), 1,null);
					System.out.println("删除玩家占领城堡数据GUID："+stringBuf.toString());
				}else if(length==0){//为增加数据
					
					CastleData    BelongPlayerData =new CastleData();
					stringBuf.delete(0, stringBuf.length());
					ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
					BelongPlayerData.RoleGUID = stringBuf.toString();
												
					stringBuf.delete(0, stringBuf.length());
					ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
					BelongPlayerData.CastleName = stringBuf.toString();
						
					BelongPlayerData.IconID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					BelongPlayerData.Grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		            ReadPos+=4;
		            
					// Unlike the owner-change message, the plunder count here comes from the
					// message itself.
					BelongPlayerData.PlunderNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		            ReadPos+=4;
		            
		            System.out.println("增加占领城堡属于者GUID："+BelongPlayerData.RoleGUID+"，占领城堡属于者名称："+BelongPlayerData.CastleName+"，占领城堡属于者Icon："+BelongPlayerData.IconID);
																
		            // Mode 0 adds the freshly built record; the GUID argument is null.
		            GameData.OperatePlayerHaveCastle(null, 0, BelongPlayerData);
		        	//同步删除好友是他人佣兵
		        	for(User f : FriendData.Friendlist)
		        	{
		        		// Friends are matched by phone code against the new entry's GUID. Only the
		        		// first match is changed, and nothing changes if no friend matches.
		        		if(f.getPhonecode().equals(BelongPlayerData.RoleGUID)){
		        			f.setOwnGuid(MsgData.RoleGUID);
		        			break;
		        		}
		        	}
				}else if(length == 2){//增加自己城堡数据
					
					// Mode 2 reads no payload and passes null for both GUID and record.
					GameData.OperatePlayerHaveCastle(null, 2, null);
					
				}					
			}else{
				LogData.PrintErrorCodeData_1( length, 2,null,null,null);
			}
			// Posted after failed results too, so listeners run on every header-matching frame.
			ManageMessage.MsgHander.sendEmptyMessage(2153);
			mIsReceiveMsg = true;
			
			if(listenerMsg!=null){
				listenerMsg.msgHandle();
			}
		}
		
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		
		this.listenerMsg =listener;

	}

	@Override
	public void InitializeReceive(byte[] recive) {
	   
		Msg_Receive_content = recive;
	}

}
