/*
 * Sends the player's assisting troops for a castle, built from the shared
 * BattlefieldData.SaveFormation list. Initialize sizes the packet from that list: 8 bytes of
 * length and header, the GUID with a 2-byte prefix, a 4-byte troop count and 8 bytes per troop.
 * toSendByte then writes the same fields and clears the shared battlefield data. For that reason
 * the list must keep its size between the two calls, and the message is built once. Send_Msg logs
 * a code, writes the bytes and posts the next code to ManageMessage.MsgHander.
 */
package com.cyvolia.Message;

import com.cyvolia.Troop.FormationData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**发送协防玩家部队*/
public class MSG_C2MS_CASTLE_ASSISTE_PLAYER extends PackageData{

    //玩家信息
	private String RoleGUID;
	
	 public MSG_C2MS_CASTLE_ASSISTE_PLAYER()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 5;
	    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 27;
	    	System.out.println("消息头："+Package_Head);
	    	//消息长度
	    	Package_length=8;
	    	mIsReceiveMsg = false;
	    	mIsSendMsg = false;
	    	SetMsgLisener(null);
	    }
	    
	    /**获取要发送的消息*/
	    public void Initialize(String roleGuid)
	    {
	    	this.RoleGUID = roleGuid;
	    	//玩家guid
	    	Package_length += RoleGUID.length()+2 ;
	    	
	    	//部队个数
	    	Package_length += 4 ;
	    	
	    	//部队数据
	    	FormationData counttroop = null;
			for(int i=0;i<BattlefieldData.SaveFormation.size();i++)
			{
				//部队数据长度 类型，x，y
				Package_length += 8 ;
				
				counttroop= BattlefieldData.SaveFormation.elementAt(i);
				System.out.println(i+"发送协防玩家数据："+counttroop.Troop_x+","+counttroop.Troop_y);
			}
	    }
	    
	    public void toSendByte()
	    {
	    	int _offset = 0;
	    	/**需要发送的数据*/
	    	Msg_send_content = new byte[Package_length];
			//消息长度
			_offset = ByteConvert.AddInt(Msg_send_content,Package_length,_offset);
			//消息头
			_offset = ByteConvert.AddInt(Msg_send_content,Package_Head,_offset);
			//玩家guid
			_offset = ByteConvert.AddStr(Msg_send_content, RoleGUID, _offset);
			//部队个数
			_offset = ByteConvert.AddInt(Msg_send_content,BattlefieldData.SaveFormation.size(),_offset);
			
			
			FormationData counttroop = null;
			for(int i=0;i<BattlefieldData.SaveFormation.size();i++)
			{
				counttroop= BattlefieldData.SaveFormation.elementAt(i);
				if(counttroop==null)
					continue;
				//部队类型
				_offset = ByteConvert.AddInt(Msg_send_content,counttroop.TroopType,_offset);
				//部队位置
				_offset = ByteConvert.AddShort(Msg_send_content,(short)counttroop.Troop_x,_offset);
				_offset = ByteConvert.AddShort(Msg_send_content,(short)counttroop.Troop_y,_offset);
			}
			
			//发送玩家协防数据后清空数据
			BattlefieldData.ClearBattlefieldData();
			/*调用回调函数*/
			if(listenerMsg!=null)
				listenerMsg.msgHandle();
	    }
	    
	    /**
	     * 解析接受到的数据
	     */
	    public void InitializeReceive(byte[] data)
	    {
	    	
	    }
	    
		/**发送消息*/
		public void Send_Msg(DataOutputStream mDout) throws Exception
		{
			MsgErrorFinal.PrintLog(2169);	
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        /*等待发送消息*/
	        ManageMessage.MsgHander.sendEmptyMessage(2170);
	        mIsSendMsg = true;
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
