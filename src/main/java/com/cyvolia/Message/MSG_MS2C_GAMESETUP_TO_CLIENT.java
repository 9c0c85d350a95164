/*
 * Receives the game-setup constants from the server and writes them straight into static fields of
 * finalData, which then act as shared configuration. Receive_msg checks the header and reads a
 * fixed sequence: twelve 4-byte ints, then twelve numeric strings that fill the gold, wood, food
 * and crystal exchange arrays three at a time. Five value coefficients follow, then one ignored
 * int, one int production cap and two more numeric strings. Unlike the other replies here, it
 * posts nothing to the main-thread handler; it only marks the message received and notifies the
 * listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.finalData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_GAMESETUP_TO_CLIENT extends PackageData{
  

	/**
	 * Cursor into Msg_Receive_content, shared by every read in Receive_msg. Read_byte_int is given
	 * the offset, so ReadPos is moved on by 4 by hand after each int; ByteConvert.ReadString
	 * returns the next offset itself.
	 */
	public int ReadPos;
	
	
	public int Result;// 	仅在有返回时有效

	/**
	 * Scratch buffer reused for every string field. It is emptied before each ReadString call so
	 * that one value is not appended to the previous one.
	 */
	StringBuffer readBuffer = new StringBuffer();

	
	public MSG_MS2C_GAMESETUP_TO_CLIENT() {
		Msg_type = 1;//接收消息标志
		Msg_Part = 4;//协议大类
		Msg_Slice = 0;//协议小类
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 6;
		MsgGUID = Package_Head;
		Package_length = 8;
		SetMsgLisener(null);// 设置监听器
	}
	
	public void Initialize(){
		
	}

	@Override
	public void toSendByte() {

	}
  
	@Override
	public void Receive_msg() {
		// 包头处理
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
		System.out.println(Package_H);
		if (Package_H != this.Package_Head) {
			System.out.println(Package_H + "包头不一样:" + this.Receive_MsgType);
			return;
		} 
		//全部钻石用于产生购买资源时
				finalData.UntilConsumeIngot_Time = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//免费时间
				finalData.Unit_Energy_ADD_Time = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//竞技场花费体力
				finalData.ARENA_UNIT_BEADS = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//迎接挑战花费钻石
				finalData.Arena_Energy_Use = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//训练一次花费资源
				finalData.Trainning_Energy_Use = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//一次抽铜批花费鞋子
				finalData.Shoe_OnceLottery = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//一次抽铜批花费铜批
				finalData.LOTTLY_GU = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//免受掠夺保护
				finalData.ProtectGrade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//强制占领时间
				finalData.OccupyTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//免受掠夺次数
				finalData.PlunderPeotectNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//消耗一只鞋子占领城堡额外占领时间
				finalData.Shose_OccupyExtra= Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//免受掠夺后保护时间
				finalData.PlunderPeotectTimer= Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				//资源兑换上限系数
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				// Floats arrive as text and go through Float.parseFloat. Text that is not a number
				// throws NumberFormatException, which ends the method before mIsReceiveMsg is set;
				// the finalData fields written before that point stay overwritten.
				finalData.GoldExchange[0] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.GoldExchange[1] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.GoldExchange[2] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.WoodExchange[0] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.WoodExchange[1] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.WoodExchange[2] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.FoodExchange[0] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.FoodExchange[1] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.FoodExchange[2] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.CrystalExchange[0] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.CrystalExchange[1] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.CrystalExchange[2] = Float.parseFloat(readBuffer.toString());
				
				//资源价值系数  顺序金条，木材，食材，铜批，鞋子
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				// Indices 0 to 4 of ParitiesValuse follow the resource order given in the comment
				// above.
				finalData.ParitiesValuse[0] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.ParitiesValuse[1] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.ParitiesValuse[2] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.ParitiesValuse[3] = Float.parseFloat(readBuffer.toString());
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.ParitiesValuse[4] = Float.parseFloat(readBuffer.toString());
				//跳过未使用的字段
				Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;	

				
				//城堡资源生产数量上限
				finalData.Production_MAX_Output = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;	
				
				//单位时间生产系数
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.Production_Unit_OutPut = Float.parseFloat(readBuffer.toString());
				
				//每一级提升收益增量
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				finalData.Production_Grade_Valuse = Float.parseFloat(readBuffer.toString());
				
				// This is reached only after every field has been parsed, so a listener sees the
				// complete configuration.
				mIsReceiveMsg = true;

				if (listenerMsg != null) {
					listenerMsg.msgHandle();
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
