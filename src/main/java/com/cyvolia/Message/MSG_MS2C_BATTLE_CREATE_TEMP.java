/*
 * Parses the reply to a temporary-battlefield request and loads its layout into the shared
 * BattlefieldData and MsgData collections. With a matching header and result 1, it reads the
 * player's formation, then the enemy's icon, defence, name and formation, plus skills and
 * equipment for each enemy hero. It then sets RenderBattlefield.IntoTemp and posts 2024. Any other
 * result posts 2025 and logs the error code instead. Both result branches clear touch control and
 * notify the listener, while a mismatched header only prints.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderBattlefield;

import java.io.DataOutputStream;

/**
 * @Description: 创建临时战场的返回消息
*/
public class MSG_MS2C_BATTLE_CREATE_TEMP extends PackageData {

	//包结构的数据
	private int ReadPos ;
		
	public int Result ;
		
	private StringBuffer strBuffer = new StringBuffer();

	private int SoldierNumber;
	private int icon;
	private int EquipN;
	private int SkillN;
	
	public MSG_MS2C_BATTLE_CREATE_TEMP() {
		super();
		//核心数据
	       this.Msg_type = 1;
	       this.Msg_Part = 4;
	       this.Msg_Slice = 18;
	       this.MsgGUID = getPackageHead(this.Msg_Part, this.Msg_Slice) + 12;
	       this.Package_Head = this.MsgGUID;
	       this.Package_length = 8; 
	    
	       //回调
	       SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {

	}

	/**
	 * Nothing is sent for this message type: both send methods are empty.
	 */
	@Override
	public void Send_Msg(DataOutputStream mDout)throws Exception {

	}
	

	@Override
	public void Receive_msg() {
		//包头
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4 ;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4 ;
		
		System.out.println(Package_H);
		if(Package_H != Package_Head)
		{
			System.out.println(Package_H + "包头不一样:" + Receive_MsgType);
		}
		else
		{
			//返回的信息
			int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			LogData.PrintLog("临时战场消息", "战斗请求返回结果：" + result, 0);
			ReadPos += 4 ;
			// The result is a 4-byte int; any value other than 1 takes the failure branch and
			// nothing further is read.
			if(result == 1)//成功
			{
				////////////////战斗部分////////////////
				RenderBattlefield.IsBattlefieldOver = true;				
				
				// The saved formation is cleared before refilling so units from an earlier battle
				// do not remain.
				BattlefieldData.SaveFormation.clear();
				SoldierNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;
				LogData.PrintLog("临时战场消息", "士兵数量：" + SoldierNumber, 0);
				// Each player record is 12 bytes: 4-byte type, 2-byte x, 2-byte y, 4-byte ID, with
				// no grade; three soldiers take 36 bytes after the count.
				for(int i = 0 ; i < SoldierNumber ; i++)
				{
					FormationData fd = new FormationData();
					fd.TroopType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4 ;	
					fd.Troop_x = ByteConvert.bytesToShort(Msg_Receive_content, ReadPos);
					ReadPos += 2 ;	
					fd.Troop_y = ByteConvert.bytesToShort(Msg_Receive_content, ReadPos);
					ReadPos += 2 ;	
					fd.TroopID= Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4 ;	
					LogData.PrintLog("临时战场消息", i + "二次我方士兵类型：" + fd.TroopType
											+ ",士兵ID:" + fd.TroopID
											+ ",位置：" + fd.Troop_x
											+ "," + fd.Troop_y
											, 0);
					BattlefieldData.SaveFormation.add(fd);		
				}
								
				icon = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4 ;	
				LogData.PrintLog("临时战场消息", "敌方ICON:" + icon, 0);
				// The 4-byte icon number is turned into a texture here rather than kept as a
				// number.
				BattlefieldData.EnemyIcon = TextureBufferData.getPlayerTexData(icon);
				
				BattlefieldData.Enemy_Defence = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				LogData.PrintLog("临时战场消息", "敌方城防:" + BattlefieldData.Enemy_Defence, 0);
				ReadPos += 4 ;
				
				// The buffer is reused across calls, so it is emptied first; ReadString returns
				// the new offset, which is why ReadPos is assigned rather than advanced by a fixed
				// size.
				strBuffer.delete(0, strBuffer.length());		
				ReadPos =  ByteConvert.ReadString(Msg_Receive_content, ReadPos, strBuffer);
				BattlefieldData.EnemyName = strBuffer.toString();
				LogData.PrintLog("临时战场消息", "敌方名称:" + BattlefieldData.EnemyName, 0);
				
				int EnemyNum = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				LogData.PrintLog("临时战场消息", "敌方士兵数量:" + EnemyNum, 0);
				ReadPos += 4 ;
				
				BattlefieldData.EnemyFormation.clear();
				// Enemy records are 16 bytes, adding a 4-byte grade to the player layout. A hero
				// type adds a 4-byte skill count, 8 bytes per skill, a 4-byte equipment count and
				// 4 bytes per item. For example, a hero with 2 skills and 1 item takes 16+4+16+4+4
				// = 44 bytes.
				for(int i = 0 ; i < EnemyNum ; i++)
				{
					FormationData fd2 = new FormationData();
					fd2.TroopType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4 ;	
					fd2.Troop_x = ByteConvert.bytesToShort(Msg_Receive_content, ReadPos);
					ReadPos += 2 ;	
					fd2.Troop_y = ByteConvert.bytesToShort(Msg_Receive_content, ReadPos);
					ReadPos += 2 ;
					
					fd2.TroopID= Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);	
					ReadPos += 4 ;	
					fd2.TroopGrade= Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);	
					ReadPos += 4 ;	
					
					LogData.PrintLog("临时战场消息", i + "敌方士兵类型：" + fd2.TroopType
							+ ",等级：" + fd2.TroopGrade
							+ ",士兵ID:" + fd2.TroopID
							+ ",位置：" + fd2.Troop_x
							+ "," + fd2.Troop_y
							, 0);
					
					BattlefieldData.EnemyFormation.add(fd2);
					
					//是否是英雄
					if(FightData.IsHero(fd2.TroopType))
					{
						//读取英雄技能
						SkillN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
						ReadPos += 4 ;	
						LogData.PrintLog("临时战场消息", "敌人英雄技能数量：" + SkillN, 0);	
						MsgData_HeroData heroData = new MsgData_HeroData(fd2.TroopType);
						// The hero entry takes its grade from the formation record just read,
						// since skill entries carry only type and grade per skill.
						heroData.HeroGrade = fd2.TroopGrade;
						for(int j = 0 ; j < SkillN ; j++ )
						{
							heroData.SkillType[j] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
							ReadPos += 4 ;	
							LogData.PrintLog("临时战场消息", j + "敌人英雄技能类型：" + heroData.SkillType[j], 0);		
							heroData.SkillGrade[j] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
							ReadPos += 4 ;	
							
							LogData.PrintLog("临时战场消息", j + "敌人英雄技能等级：" + heroData.SkillGrade[j], 0);
						}
						// Hero skill entries are appended in enemy formation order, one per hero
						// type met.
						MsgData.EnemyHeroSKillData.add(heroData);
						
						
						//读取装备数量
						EquipN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
						ReadPos += 4 ;	
						LogData.PrintLog("临时战场消息", "敌人英雄装备数量：" + EquipN, 0);					
						for(int e = 0 ; e < EquipN ; e++  )
						{
							MsgData_HeroEquip heroEquip = new MsgData_HeroEquip();
							//读取装备数据模板ID
							heroEquip.EquipID = Utils.Read_byte_int(Msg_Receive_content , ReadPos, 4);
							ReadPos += 4 ;	
							LogData.PrintLog("临时战场消息", "敌人英雄装备模板ID：" + heroEquip.EquipID, 0);
							// Equipment goes into one flat list holding only the template ID, so
							// the owning hero is not recorded in each entry.
							MsgData.EnemyHeroEquipData.add(heroEquip);
						}
						
					}
				}
				
				//进入临时战场
				RenderBattlefield.IntoTemp = true;
				
				ManageMessage.MsgHander.sendEmptyMessage(2024);						
															
			}
			else
			{
				ManageMessage.MsgHander.sendEmptyMessage(2025);	
				LogData.PrintErrorCodeData_1(result, 2, null, null, null);			
			}
			
			// Runs for both success and failure results, but not on a header mismatch.
			ManagerClear.ClearTounchContrl();
			
			mIsReceiveMsg = true;
			//消息回调
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
