/*
 * Decodes the server's reply to a battle request and, on success, fills in the enemy setup for the
 * battle: icon, city defence, name, formation, and hero skills and equipment. After a head check,
 * Receive_msg reads Msg_Receive_content in order through ReadPos. It then picks the UI follow-up
 * from the result code and DrawFight.FightType. On failure it posts code 2025, closes or exits
 * screens, and logs the error code.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawFight;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;

public class Msg_MS2C_BATTLE_CREATE extends PackageData {
	public int Result;
	private int EquipN;
	private int SkillN;
	/**
	 * Read offset, advanced by each field's size; Receive_msg does not reset it.
	 */
	private int ReadPos;
	
	private int icon;
	
	private StringBuffer strBuffer=new StringBuffer();
	
	
	public Msg_MS2C_BATTLE_CREATE() 
	{
		Msg_type=1;
		Msg_Part = 4;
		Msg_Slice = 18;  
		// Head without the +4 that the copy-end message of the same part and slice adds.
		MsgGUID=Package_Head=getPackageHead(Msg_Part,Msg_Slice);
		Package_length=8;
		SetMsgLisener(null);
	}
	
	public void toSendByte() {  }
	
	public void Receive_msg(){

		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		if(Package_H==Package_Head)
		{
			// This local shadows the Result field, so the field is never set here; the local is
			// later reused to hold the enemy unit count.
			int Result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			LogData.PrintLog("战斗请求返回结果："+Result, 0);
			ReadPos+=4;
			FormationData TempFormationData;
			// Any result other than 1 is handled as failure.
			if(Result==1)
			{
				icon=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("敌方ICON:"+icon, 0);
				// The icon number is mapped to a texture through TextureBufferData.
				BattlefieldData.EnemyIcon=TextureBufferData.getPlayerTexData(icon);
				BattlefieldData.Enemy_Defence=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				LogData.PrintLog("敌方城防:"+BattlefieldData.Enemy_Defence, 0);
				ReadPos+=4;
				strBuffer.delete(0, strBuffer.length());
				ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, strBuffer);					
				BattlefieldData.EnemyName=strBuffer.toString();
				LogData.PrintLog("敌方名称:"+BattlefieldData.EnemyName, 0);
				Result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				LogData.PrintLog("敌方士兵数量:"+Result, 0);
				ReadPos+=4;
				
				// The enemy formation is rebuilt from scratch on each reply.
				BattlefieldData.EnemyFormation.clear();
				for(int i=0;i<Result;i++)
				{
					// Each unit entry is 16 bytes: a 4-byte type, 2-byte x and y, then a 4-byte ID
					// and a 4-byte grade. Hero units have skill and equipment lists after the
					// entry.
					TempFormationData=new FormationData();
					TempFormationData.TroopType=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					TempFormationData.Troop_x=ByteConvert.bytesToShort(Msg_Receive_content,ReadPos);
					ReadPos+=2;
					TempFormationData.Troop_y=ByteConvert.bytesToShort(Msg_Receive_content,ReadPos);
					ReadPos+=2;
					TempFormationData.TroopID=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					TempFormationData.TroopGrade=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					LogData.PrintLog(i+"敌方士兵类型："+TempFormationData.TroopType+",等级："+TempFormationData.TroopGrade+",士兵ID:"+TempFormationData.TroopID+",位置："+TempFormationData.Troop_x+","+TempFormationData.Troop_y, 0);

					BattlefieldData.EnemyFormation.add(TempFormationData);
					
					if(FightData.IsHero(TempFormationData.TroopType))
					{
						SkillN=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
						ReadPos+=4;
						LogData.PrintLog("敌人英雄技能数量："+SkillN, 0);
						MsgData_HeroData TempHeroData=new MsgData_HeroData(TempFormationData.TroopType);

						TempHeroData.HeroGrade=TempFormationData.TroopGrade;
						for(int j=0;j<SkillN;j++)
						{
							int SkillTypeValue=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
							ReadPos+=4;
							LogData.PrintLog(j+"敌人英雄技能类型："+SkillTypeValue, 0);
							int SkillGradeValue=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
							ReadPos+=4;
							LogData.PrintLog(j+"敌人英雄技能等级："+SkillGradeValue, 0);
							// Skills past the array lengths are still read, which keeps ReadPos
							// aligned, but they are dropped.
							if(j<TempHeroData.SkillType.length && j<TempHeroData.SkillGrade.length)
							{
								TempHeroData.SkillType[j]=SkillTypeValue;
								TempHeroData.SkillGrade[j]=SkillGradeValue;
							}
						}
						// Hero skill and equipment records are appended to shared MsgData lists,
						// not attached to the formation entry.
						MsgData.EnemyHeroSKillData.add(TempHeroData);
						EquipN=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
						ReadPos+=4;
						LogData.PrintLog("敌人英雄装备数量："+EquipN, 0);
						for(int j=0;j<EquipN;j++)
						{
							MsgData_HeroEquip TempEquipData=new MsgData_HeroEquip();
							TempEquipData.EquipID=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
							ReadPos+=4;
							LogData.PrintLog("敌人英雄装备模板ID："+TempEquipData.EquipID, 0);
							MsgData.EnemyHeroEquipData.add(TempEquipData);
						}
					}
				}
				
				// Only FightType 1 starts the refresh activity; every success sets refresh data 1
				// and posts code 2024.
				switch(DrawFight.FightType)
				{
				case 1:
					ManageRefresh.startRefreshActivity();
					
					break;
				}
				
				ManageRefresh.SetRefreshData(1);
				ManageMessage.MsgHander.sendEmptyMessage(2024);
			}
			else
			{
				ManageMessage.MsgHander.sendEmptyMessage(2025);
				
				// FightType 2 closes the refresh activity, and 0 and 5 exit the current UI; the
				// close call below runs on every failure regardless.
				switch(DrawFight.FightType)
				{
				case 2:
					ManageRefresh.CloseRefreshActivity();
					break;
				case 0:
				case 5:
					PlayScreen.ExitUI();
					break;
				}
				LogData.PrintErrorCodeData_1(Result, 2, null, null, null);
			
				//结束战斗
				ManageRefresh.CloseRefreshActivity();
				ManagerClear.ClearTounchContrl();
			}
		// This is set on both success and failure, so the listener is notified of either outcome.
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
	
	public void Send_Msg(DataOutputStream mDout) throws Exception{}
	
	/**
	 * Stores the array reference; parsing starts from the current ReadPos.
	 */
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content=recive;
	}
}
