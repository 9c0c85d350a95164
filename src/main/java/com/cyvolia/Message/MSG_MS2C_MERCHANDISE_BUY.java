/*
 * Handles the server's reply to a shop purchase. When the response code is 1, it overwrites the
 * player's five resource totals in GameData, skips five ints, then reads a count and that many
 * item records. Each item is turned into a Prop from its template data and added through
 * ManageGoods. After the items, a guide step may be advanced and Main's handler is told to
 * refresh. Touch is reopened and handler message 2123 is posted whether or not the purchase
 * succeeded.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.DrawMarket;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

/*
* -------------------------------------------------------     
* 功能说明：消息类：购买商品信息
* -------------------------------------------------------   
*/
public class MSG_MS2C_MERCHANDISE_BUY extends PackageData {
    private int ReadPos;

    public MSG_MS2C_MERCHANDISE_BUY() {
    	
        Msg_type = 1;
        Msg_Part = 4;
        // The accepted command word is getPackageHead(4, 2) plus 9.
        Msg_Slice = 2;

        //组装协议信息（格式头）;
        Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 9;
        
        Package_length = 4 * 2;

        SetMsgLisener(null);

    } ;

 @Override
 public void toSendByte()
 {

 }

 @Override
 public void Send_Msg(DataOutputStream mDout) {

	//序列化数据;
	toSendByte();

 	try {
 		
 		mDout.write(Msg_send_content);
 		mIsSendMsg=true;
 		
 	} catch (IOException e) {
 		e.printStackTrace();
 	}
 	
 } ;
 
 /**
  * Holds the item count read from the response; the loop below runs that many times.
  */
 int index;
 int index2;
 /**
  * Shared buffer for string reads; it is cleared before each use because ReadString appends into
  * it.
  */
 StringBuffer TempStr = new StringBuffer();
 @Override
 public void Receive_msg() {
		/**包长度（4字节）包命令信息（4字节）响应码（4字节）*/
		
	 int length ;
	 // Unlike the other replies, the package length is printed here, though it is not otherwise
	 // used.
	 length=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);  ReadPos += 4; 
	 System.out.println("包长度:" + length);

		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		 
		 System.out.println(Package_H);
		 
		if (Package_H == Package_Head) {

			length=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			LogData.PrintLog("购买结果:"+length, 0);
			
			if(length==1)
			{
			    // These are totals from the server, not changes, so they replace the client values
			    // directly.
			    GameData.Beads=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    GameData.Gold=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    GameData.Wood=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    GameData.Food=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    GameData.Crystalmines= Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    // 跳过未使用的五个整数字段
			    Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
			    Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			    ReadPos += 4;
				
				// Reuses length, which now holds the number of item records that follow.
				length=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
			    LogData.PrintLog("购买数量:"+length+",当前元宝:" + GameData.Beads 
			    		+ ",当前金币:" + GameData.Gold
			 		+ ",当前木材:" +GameData.Wood
			 		+",当前粮食:" +GameData.Food
			 		+ ",当前水晶:" +GameData.Crystalmines               			
			 		, 0);
			    
			    index = length;
			    // Each record is a GUID string, then the slot location, the stack count and the
			    // template ID as ints, read in that order.
			    for (int i = 0; i < index; i++) {
			  
					Prop prop = new Prop();
					
				TempStr.delete(0,TempStr.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content,ReadPos, TempStr);
				prop.GoodsGUID = TempStr.toString();
				
				prop.Goodslocation=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				prop.GoodsNumber=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				int goodId=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
			    LogData.PrintLog("-->添加物品GUID:"+prop.GoodsGUID
			    		+",模版ID:"+goodId
			    		+"，物品位置:"+prop.Goodslocation
			    		+"，商品当前叠加数量:"+prop.GoodsNumber, 0);
				
				// The Prop's remaining fields come from the template looked up by goodId, not from
				// the response.
				prop.SetPropData(TextureBufferData.getGamePropXMLData(goodId));
						
				ManageGoods.AddGoods(prop);
						
			    }
			    
			    // When the tutorial is at guide state 17, a successful purchase moves it on,
			    // closes the open UI and flags the market view to clear.
			    if (PlayScreen.STATE_GUIDE && DrawGuide.getInstance().GuideState == 17) {
			    	DrawGuide.getInstance().NextMiss();
					PlayScreen.ExitUI();
					DrawMarket.IsClear=true;
				}
			    
			    // Posted only on success, after all items have been added.
			    Main.MainHander.sendEmptyMessage(27);
			}
			else{
				LogData.PrintErrorCodeData_1(length, 2, null, null, null);
			}
			

			
			// Runs for both outcomes, so touch input is reopened even when the purchase fails.
			ManagerClear.OpenTounch();
			ManageMessage.MsgHander.sendEmptyMessage(2123);
			
			//标记该消息已经处理;
			mIsReceiveMsg=true;   
			//通知回调函数进行处理;
			if(listenerMsg!=null){
				
				listenerMsg.msgHandle();	
			}
			
			
		}else{
			
			// On a header mismatch none of the resource, item or touch updates happen; only
			// message 500 is posted.
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);

		}
		
	
		
 };




 @Override
 public void SetMsgLisener(ListenerMsg listener) {

	listenerMsg=listener;

 }

 @Override
	public void InitializeReceive(byte[] recive) {
		
	    Msg_Receive_content = recive;
 }

}
