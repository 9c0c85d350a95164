/*
 * Decodes the server's end-of-battle packet for a transitional copy battle into the shared
 * BattlefieldData.battleOverData, and applies losses and rewards to global game state as it reads.
 * Receive_msg reads Msg_Receive_content in sequence using ReadPos: first a head check, then the
 * battle type and result, then four loss lists, then rewards that depend on the type. Only types 0
 * and 3 carry reward fields. Type 3 can also overwrite the player's resource totals, add items and
 * update the opened war stage numbers. After parsing, it raises battle-over flags, sends an update
 * request, clears touch control and notifies the handler and any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.data.BattleOverData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderBattlefield;

import java.io.DataOutputStream;

//过渡副本结束
public class Msg_MS2C_BATTLE_COPY_END extends PackageData {
	/**
	 * Receive_msg does not write this field; the outcome goes into battleOverData.BattleResult
	 * instead.
	 */
	public int Result;                        //结果
	/**
	 * Read offset into Msg_Receive_content; each read advances it by the field's size, and
	 * Receive_msg does not reset it, so parsing starts wherever it currently stands.
	 */
	public int ReadPos;
	
	/**
	 * Number of reward items in a type 3 packet whose reward flag is 1, read just before the item
	 * list.
	 */
	private int loseN;           //物品数据
	
	/**
	 * Shared buffer for item GUID strings, emptied before each item is read.
	 */
	StringBuffer TempStr=new StringBuffer();
	
	public Msg_MS2C_BATTLE_COPY_END() {
		Msg_type=1;
		Msg_Part = 4;
		Msg_Slice = 18;  
		// Uses the same part and slice as the battle create message; the added 4 gives this packet
		// its own head value to match against.
		MsgGUID=Package_Head=getPackageHead(Msg_Part,Msg_Slice)+4;	
		Package_length=8;

		SetMsgLisener(null);
	}
/*----------------------------------------------------------------------------------------------------------------------*/

	
	public void toSendByte(){}
	
	public void Receive_msg()
	 {	
		// The first 4-byte field is skipped; only the head that follows is checked.
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		// If the head does not match, nothing is parsed or changed apart from a console print.
		if(Package_H==Package_Head)
		{
			// The shared result object is reused when it exists and reset through InviData, so
			// earlier losses do not carry into this battle.
			if(BattlefieldData.battleOverData==null)
			{
				BattlefieldData.battleOverData=new BattleOverData();
			}	
			else
			{
				BattlefieldData.battleOverData.InviData();
			}
			
			BattlefieldData.battleOverData.BattleType=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("战场结果", "战场类型:"+BattlefieldData.battleOverData.BattleType, 0);
			
			// The result is a single byte, unlike the 4-byte fields around it.
			BattlefieldData.battleOverData.BattleResult=Msg_Receive_content[ReadPos];
			ReadPos++;
			LogData.PrintLog("战场结果", "战场结果:"+BattlefieldData.battleOverData.BattleResult, 0);
			
			//我方掉兵数
			int PlayTroopNumper=0;
			int EnemyTroopNumper=0;
			int EnemyHeroNumper=0;
			int PlayHeroNumper=0;
			
			PlayTroopNumper=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			
			LogData.PrintLog("渡战场结果", "战场己方损失的士兵数据:"+PlayTroopNumper, 0);
			int TroopType=0;
			int TroopCount=0;
			// Each player troop entry is 8 bytes (type, count); for example, 2 entries move
			// ReadPos by 4 for the count plus 16. Each count is subtracted from the player's live
			// soldiers and also recorded as a loss.
			for(int i=0;i<PlayTroopNumper;i++)
			{
				TroopType=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				TroopCount=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				
				LogData.PrintLog("过渡战场结果", "战场己方损失的士兵模板ID:"+TroopType+",的数量："+TroopCount, 0);
				
				FightData.ReducePlayerSolderNumber(TroopType,TroopCount);
				BattlefieldData.battleOverData.AddPlayerLossTroop(TroopType,TroopCount);
				
			}
			PlayHeroNumper=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("过渡战场结果", "战场己方损失的英雄数据:"+PlayHeroNumper, 0);
			int HeroID=0;
			for(int i=0;i<PlayHeroNumper;i++)
			{
				HeroID=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				// The second int of each hero entry is read only to keep ReadPos aligned; its
				// value is dropped.
				Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("过渡战场结果", "战场己方损失的英雄模板ID:"+HeroID, 0);

				BattlefieldData.battleOverData.AddPlayerLossHero(HeroID);
			}
			
			EnemyTroopNumper=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("过渡战场结果", "战场敌方损失的士兵数据:"+EnemyTroopNumper, 0);
			// Enemy troop losses are only recorded, not subtracted from any live count.
			for(int i=0;i<EnemyTroopNumper;i++)
			{
				TroopType=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				TroopCount=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("过渡战场结果", "战场敌方方损失的士兵模板ID:"+TroopType+",的数量："+TroopCount, 0);
				BattlefieldData.battleOverData.AddEnemyLossTroop(TroopType,TroopCount);
			}
			EnemyHeroNumper=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("过渡战场结果", "战场敌方损失的英雄数据:"+EnemyHeroNumper, 0);
			for(int i=0;i<EnemyHeroNumper;i++)
			{
				HeroID=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("过渡战场结果", "战场敌方方损失的英雄模板ID:"+HeroID, 0);
				BattlefieldData.battleOverData.AddEnemyLossHero(HeroID);
			}
			// Clears up to 30 reward slots, bounded by each array's length: resources become 0 and
			// goods become -1, which marks an empty goods slot.
			for(int i=0;i<30;i++)
			{
				if(i<BattlefieldData.battleOverData.Award_resource.length)
				{
					BattlefieldData.battleOverData.Award_resource[i]=0;
				}
				if(i<BattlefieldData.battleOverData.Award_Goods.length)
				{
					BattlefieldData.battleOverData.Award_Goods[i]=-1;
				}
			}
			// Award_resource indexes: 0 is experience and 1 is gold; type 3 also uses 2 wood, 3
			// food, 4 crystal and 5 magic crystal. Other battle types read no reward fields.
			if(BattlefieldData.battleOverData.BattleType==0)
			{
				//金币
				BattlefieldData.battleOverData.Award_resource[1]=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				
				LogData.PrintLog("战场结果", "战场奖励金币:"+BattlefieldData.battleOverData.Award_gold, 0);
				
				//经验
				BattlefieldData.battleOverData.Award_resource[0]=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;	
				LogData.PrintLog("战场结果", "战场奖励经验:"+BattlefieldData.battleOverData.Award_Exp, 0);

				
			}
			else if(BattlefieldData.battleOverData.BattleType==3)
			{
				BattlefieldData.battleOverData.Award_resource[1]=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("战场结果", "战场奖励基础金币:"+BattlefieldData.battleOverData.Award_resource[1], 0);
				
				//经验
				BattlefieldData.battleOverData.Award_resource[0]=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;	
				LogData.PrintLog("战场结果", "战场奖励基础经验:"+BattlefieldData.battleOverData.Award_resource[0], 0);
				int BattleResult=0;
				// A second result flag; only the value 1 is followed by resource totals, extra
				// rewards and items.
				BattleResult=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("战场结果", "得到奖励结果:"+BattleResult, 0);
				if(BattleResult==1)
				{
					// These five values replace the player's current totals outright instead of
					// adding to them.
					GameData.Beads=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					GameData.Gold=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					GameData.Wood=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					GameData.Food=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					GameData.Crystalmines=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					
					//魔晶
					BattlefieldData.battleOverData.Award_resource[5]=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					
					LogData.PrintLog("战场结果", "战场奖励魔晶:"+BattlefieldData.battleOverData.Award_resource[5], 0);
					
					//金币
					BattlefieldData.battleOverData.Award_resource[1]+=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					
					LogData.PrintLog("战场结果", "战场奖励金币:"+BattlefieldData.battleOverData.Award_resource[1], 0);
					
					//木材
					BattlefieldData.battleOverData.Award_resource[2]+=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					LogData.PrintLog("战场结果", "战场奖励木材:"+BattlefieldData.battleOverData.Award_resource[2], 0);
					
					//粮食
					BattlefieldData.battleOverData.Award_resource[3]+=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					LogData.PrintLog("战场结果", "战场奖励食物:"+BattlefieldData.battleOverData.Award_resource[3], 0);
					
					//水晶
					BattlefieldData.battleOverData.Award_resource[4]+=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					LogData.PrintLog("战场结果", "战场奖励水晶:"+BattlefieldData.battleOverData.Award_resource[4], 0);
					
					
					loseN=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);			//道具个数
					ReadPos += 4;
					Prop Goods;
					// Each item is a GUID string read by ReadString, which returns the position
					// after it, followed by location, count and template ID as 4-byte ints.
					for(int i=0;i<loseN;i++)
					{
						Goods = new Prop();
						
						TempStr.delete(0, TempStr.length());
						ReadPos=ByteConvert.ReadString(Msg_Receive_content,ReadPos,TempStr);								//道具GUID(唯一ID)
						Goods.GoodsGUID=TempStr.toString();
						Goods.Goodslocation=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);    				//道具位置
						ReadPos += 4;
						Goods.GoodsNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);					//道具数量
						ReadPos += 4;
						int GoodsID= Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);					//道具模板ID
						ReadPos += 4;
						
						// Items beyond the length of Award_Goods are still added to the inventory
						// but do not appear in the reward slots.
						if(i<BattlefieldData.battleOverData.Award_Goods.length)
						{
							BattlefieldData.battleOverData.Award_Goods[i] = GoodsID;
						}
						
						LogData.PrintLog("战场结果", "模版ID:"+GoodsID, 0);
						
						// The item's details come from the template data looked up by GoodsID
						// before the item joins the inventory.
						Goods.SetPropData(TextureBufferData.getGamePropXMLData(GoodsID));
						
						ManageGoods.AddGoods(Goods);
					}	
				}
				// These two fields are read whether or not the reward flag was 1, so they always
				// close a type 3 packet.
				GameData.OpenWarNumber=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				LogData.PrintLog("战场结果", "开启战场编号:"+GameData.OpenWarNumber, 0);

				GameData.OpenWarLevelNumber=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				LogData.PrintLog("战场结果", "开启战场关卡编号:"+GameData.OpenWarLevelNumber, 0);
			}
			RenderBattlefield.IsBattlefieldOver=true;
			BattlefieldData.IsReceiveFightOver=true;

			// The server result alone sets IsReceiveFightOver; the client side counts as finished
			// only if ManagerTroop reports that either side's troops are gone.
			if(ManagerTroop.isEnemyOver() || ManagerTroop.isPlayOver())
			{
				BattlefieldData.IsClientFightOver=true;
			}

			ManageMessage.Send_GetUpData();
			
			ManagerClear.ClearTounchContrl();
			// Posts code 2095 to the shared handler before the message is marked as received and
			// the listener is called.
			ManageMessage.MsgHander.sendEmptyMessage(2095);
			
		mIsReceiveMsg = true;
			if(listenerMsg!=null)
			{
				listenerMsg.msgHandle();
			}
		}
		else
		{
			System.out.println(""+Package_H+"包头不一样:"+Receive_MsgType);
		}
	 }
	
	/**
	 * Empty body; this message is only received.
	 */
	public void Send_Msg(DataOutputStream mDout) throws Exception{}
	
	/**
	 * Stores the array reference without copying it; ReadPos is left unchanged.
	 */
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content=recive;
	}
}
