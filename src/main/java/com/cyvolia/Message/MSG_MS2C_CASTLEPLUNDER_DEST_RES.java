/*
 * Applies the server's result of plundering another castle. After the skip-and-header check it
 * reads a result int. On 1 it reads a GUID string and looks up that castle with
 * getOperateCastleData(Guid, 2). If the castle is found, it reads that castle's remaining plunder
 * count, four plundered amounts and four new resource totals. It then opens a plunder prompt on
 * the current screen and lowers the matching friend's grade by one. Any other result goes to the
 * error-code logger. Every matched header ends by clearing touch control and notifying the
 * listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.CastleData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.User;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawProfile;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderMainCastle;

import java.io.DataOutputStream;

public class MSG_MS2C_CASTLEPLUNDER_DEST_RES extends PackageData{
	
	public int Result;
	public int ReadPos;
	private String Guid;
	
	public MSG_MS2C_CASTLEPLUNDER_DEST_RES(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+35;
		Package_length = 8;
		SetMsgLisener(null);
	}

	/**
	 * Reused for string reads; emptied before each ReadString so text from an earlier message
	 * cannot carry over.
	 */
	StringBuffer stringBuf = new StringBuffer();
	
	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Receive_msg() {
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		if(Package_H != Package_Head){
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}else{

			//掠夺结果
			Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("掠夺结果："+Result, 0);
			if(Result == 1){
				stringBuf.delete(0, stringBuf.length());
				// ReadString returns the offset just past the string, so ReadPos is reassigned
				// rather than advanced by a fixed size.
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
				Guid = stringBuf.toString();
				CastleData castleData = GameData.getOperateCastleData(Guid, 2);
				// If no castle matches, none of the ints after the GUID are read, but the same
				// handler message as on success is still posted.
				if(castleData != null){
					//被掠夺剩余
					castleData.PlunderNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;

					//掠夺到的资源
					RenderMainCastle.PlunderRes[0] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					RenderMainCastle.PlunderRes[1] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					RenderMainCastle.PlunderRes[2] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					RenderMainCastle.PlunderRes[3] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;

					//资源数量重新定义
					GameData.Gold = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					GameData.Wood = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					GameData.Crystalmines = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					GameData.Food = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;

					//玩家剩余抢夺次数
					castleData.ResetPlunderTime();
					castleData.SendUpData = true;

					LogData.PrintLog("掠夺玩家："+Guid
							+",得到资源金币："+RenderMainCastle.PlunderRes[0]
							+",木材："+RenderMainCastle.PlunderRes[1]
							+",水晶："+RenderMainCastle.PlunderRes[2]
							+",粮食："+RenderMainCastle.PlunderRes[3], 0);

					/**
					 * 切换到掠夺状态
					 */
					if(GameScreen.GameState == GameScreen.GAME_STATE_PLAY
							&& PlayScreen.GameState == PlayScreen.STATE_MYCASTLE){
						// Reached only in play on the own-castle state. Otherwise the else-if uses
						// the profile view when DisplayMode is 2, and on any other screen no
						// prompt opens.
						RenderMainCastle.getInstance().Into_Prompt_Plunder();
					}else if(GameScreen.GameState == GameScreen.GAME_STATE_PLAY
							&& PlayScreen.DisplayMode == 2){
						DrawProfile.getInstance().Into_Prompt_Plunder();
					}

					/**
					 * 好友表：对方玩家等级-1
					 */
					for(User user:FriendData.Friendlist){
						if(user.getPhonecode().equals(Guid)){
							user.setGrad(user.getGrad()-1);
							break;
						}
					}

				}else{
					LogData.PrintLog("得到的掠夺城堡对象为null", 1);
				}
				ManageMessage.MsgHander.sendEmptyMessage(2012);
			}
			else{
				// Non-1 results skip all reads, so PlunderRes and the resource totals keep their
				// old values.
				LogData.PrintErrorCodeData_1(Result,2,null,null, null);
			}
			ManagerClear.ClearTounchContrl();

			mIsReceiveMsg = true;
			if(this.listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
