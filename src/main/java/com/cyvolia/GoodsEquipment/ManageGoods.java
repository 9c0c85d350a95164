/*
 * Keeps the player's inventory in three static lists (consumable props, equipment and build items)
 * plus an active pool of Goods use-logic objects that logic() steps through on each call. AddGoods
 * and RemoveGoods send a Prop to the right list by its GoodsKinds value. Props with the same
 * GoodsID stack into one entry, and both props and equipment are kept in ascending GoodsID order.
 * A finished Goods object leaves the active pool for a fixed 15-slot recycle array, and
 * CreateGoodsUseLogic draws from that array before it allocates. All of this state is static and
 * shared by every caller.
 */
package com.cyvolia.GoodsEquipment;

import android.view.MotionEvent;

import com.cyvolia.Message.MsgData;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.tool.GLViewBase;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * 整体物品管理类
 * 用于面板表现中整体物品的逻辑管理
 */

public class ManageGoods {
	/**
	 * Consumable props (GoodsKinds 0), with at most one entry per GoodsID, kept in ascending
	 * GoodsID order by AddGameGoods_Prop.
	 */
	public static Vector<Prop>	PlayerGoods		= new Vector<Prop>();													//玩家已获得道具
	/**
	 * Equipment entries (GoodsKinds 1), kept in ascending GoodsID order; several entries may share
	 * one ID.
	 */
	public static Vector<Prop>	PlayerEquip		= new Vector<Prop>();													//玩家已获得装备
	/**
	 * Build items (GoodsKinds 2), appended in arrival order.
	 */
	public static Vector<Prop>	PackageBuild	= new Vector<Prop>();													//建造物品	
	/**
	 * Active use-logic objects; logic() runs each one and drops it once its IsClear flag is set.
	 */
	public static Vector<Goods>	NumericalPool	= new Vector<Goods>();
	/**
	 * Fifteen reusable slots for finished Goods, where null marks a free slot; once all are full,
	 * a further finished object is not kept.
	 */
	private static Goods[]	  RecycelPool_Numerical	= new Goods[15];           												//回收池
	/**
	 * Scratch reference reused by logic(), so after a call it holds the last element visited.
	 */
	public static Goods        countRect;                                                                                               //循环要使用的物品对象

	/**
	 * Shared scratch counter; getEquipKindNumber and getGoodsIDNumber reset it to zero and return
	 * its final value.
	 */
	public static int count = 0;   																							//循环要使用的整型数值
	public static int[] GoodsId = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};									    //物品id
	
	public static int NumericalNumber;

	public static void AddNumericalPool(Goods Recty) {
		NumericalPool.add(Recty);
	}

	public static void removeNumericalPool(Goods Recty) {
		NumericalPool.remove(Recty);
	}

	public static void clearNumericalInfluence() {
		NumericalPool.clear();
	}
    
	public static int getNumericalPoolNumber(){
		return NumericalPool.size();
	}
	
	public static void logic(GL10 gl) {
		for (int GoodsNum = 0; GoodsNum < NumericalPool.size(); GoodsNum++) {
			countRect = NumericalPool.elementAt(GoodsNum);
			if (countRect != null) {
				if (countRect.IsClear) {
					//逻辑需要清除个体
					RecyelTroopNumericalt(countRect);
					NumericalPool.remove(countRect);
					// The removal shifts later elements down by one, so stepping the index back
					// makes the next pass visit the element that moved into this slot.
					GoodsNum--;
					continue;
				} else {  
					countRect.Uselogic(gl);
				}
			}
		}
	}

	/**
	 * 触摸事件
	 */
	public static boolean TounchEvent(MotionEvent E, float View_Left,
			float View_Right) {
		return false;
	}
	/**
	 * 回收物品对象
	 */
	public static boolean RecyelTroopNumericalt(Goods recy) {
		if (recy != null) {
			// Stores the object in the first empty slot and returns true; returns false on null
			// input or when all 15 slots are taken.
			for (int i = 0; i < RecycelPool_Numerical.length; i++) {
				if (RecycelPool_Numerical[i] == null) {
					RecycelPool_Numerical[i] = recy;
					return true;
				}
			}
		} else
			System.err.println("物品回收对象null");
		return false;

	}
	/**
	 * 获取可用对象
	 * 
	 * @return
	 */
	public static Goods getRecyelTroopNumericalt() {
		Goods recy = null;
		// Hands out the first occupied slot and clears it, so one object is never handed out
		// twice; returns null when every slot is empty.
		for (int i = 0; i < RecycelPool_Numerical.length; i++) {
			if (RecycelPool_Numerical[i] != null) {
				recy = RecycelPool_Numerical[i];
				RecycelPool_Numerical[i] = null;
				return recy;
			}
		}
		return recy;
	}
	/**
	 * 构建物品使用逻辑对象
	 * 
	 * @param Troop
	 *            目标对象
	 */
	public static Goods CreateGoodsUseLogic(Troop Troop, GoodsData GoodsEData,
			int camp, int UseGoodsType) {
		// Reuse a recycled object if one exists; either way it gets the new data and the current
		// GL context before it joins the active pool that logic() runs.
		Goods GoodsData = getRecyelTroopNumericalt();
		if (GoodsData == null)
			GoodsData = new Goods();
		GoodsData.SetGoodsData(Troop, GoodsEData, camp, UseGoodsType);
		GoodsData.InitializeData(GLViewBase.gl);
		AddNumericalPool(GoodsData);
		return GoodsData;
	}
	/**
	 * 物品逻辑 装备
	 */
	public static void AddGameGoods_Equip(Prop GoodsData) {
		if (GoodsData != null) {
			for (int i = 0; i < PlayerEquip.size(); i++) {
				Prop HGoods = PlayerEquip.elementAt(i);
				if (HGoods != null) {
					// Insert before the first entry whose GoodsID is equal or larger, which keeps
					// the list ascending; e.g. IDs [3,7] plus 5 gives [3,5,7], and a second 3 goes
					// in front of the existing 3.
					if(GoodsData.getPropData().GoodsID<=HGoods.getPropData().GoodsID){
						PlayerEquip.add(i, GoodsData);
						return;
					}
				}
			}
			// No entry has an equal or larger ID, which includes an empty list, so the new entry
			// goes at the end.
			PlayerEquip.add(GoodsData);
		} else
			System.err.println("加载了个null的装备数据");
	}
	public static void RemoveGameGoods_Equip(Prop GoodsData, int Num) {
		// Removing the whole count or more drops the entry; e.g. count 3 minus 2 leaves 1, while
		// count 3 minus 3 removes it.
		if (GoodsData.GoodsNumber > Num) {
			GoodsData.GoodsNumber -= Num;
		} else {
			PlayerEquip.remove(GoodsData);
		}
	}
	public static Prop getGoodsData_Equip(String GoodsUUID) {

		// Searches only equipment, by GUID; the first match wins, and null is returned when none
		// matches.
		for (int i = 0; i < PlayerEquip.size(); i++) {
			Prop Data = PlayerEquip.elementAt(i);
			if (Data != null && Data.GoodsGUID.equals(GoodsUUID)) {
				return Data;
			}
		}
		return null;
	}
	public static void getEquipKindData(Vector<Prop> TakeKindData, int Kind) {
		if (TakeKindData != null) {
			// The caller's vector is emptied first, so it ends up holding only equipment whose
			// GoodsPos equals Kind.
			TakeKindData.clear();
			for (int i = 0; i < PlayerEquip.size(); i++) {
				Prop Data = PlayerEquip.elementAt(i);
				if (Data != null && Data.getPropData().GoodsPos == Kind) {
					TakeKindData.add(Data);
				}
			}
		}
	}
	public static int getEquipKindNumber(int Kind) {
		// Counts matching entries, not the sum of their GoodsNumber.
		count = 0;
		for (int i = 0; i < PlayerEquip.size(); i++) {
			Prop Data = PlayerEquip.elementAt(i);
			if (Data != null && Data.getPropData().GoodsPos == Kind) {
				count++;
			}
		}
		return count;
	}
	/**
	 * 物品逻辑 非装备 道具类 添加非装备类物品 不进行信息有效验证 
	 * @param GoodsData
	 */
	public static void AddGameGoods_Prop(Prop GoodsData) {
		if (GoodsData != null) {
			int addpos = -1;
			for (int i = 0; i < PlayerGoods.size(); i++) {
				Prop HGoods = PlayerGoods.elementAt(i);
				if (HGoods != null) {
					// A matching GoodsID stacks onto the existing entry, e.g. 5 units plus 4 gives
					// 9, and the passed Prop itself is not added.
					if (HGoods.getPropData().GoodsID == GoodsData
							.getPropData().GoodsID) {
						HGoods.GoodsNumber += GoodsData.GoodsNumber;
						return;
					}else if(addpos==-1&&GoodsData.getPropData().GoodsID<HGoods.getPropData().GoodsID){
						addpos = i;
					}
				}
			}
            if(addpos==-1){
            	PlayerGoods.add(GoodsData);
            }else{
            	PlayerGoods.add(addpos,GoodsData);
            }
		} else
			LogData.PrintLog("添加道具有误错位null", 1);
	}
	public static boolean RemoveGameGoods_Prop(Prop GoodsData, int RemoveNum) {
		// Fails without changes when fewer units remain than requested. An entry that reaches
		// exactly zero leaves the list, and battlefield data is told only if the removal found it.
		if (GoodsData.GoodsNumber >= RemoveNum) {
			GoodsData.GoodsNumber -= RemoveNum;
			if (GoodsData.GoodsNumber == 0) {
				if (PlayerGoods.remove(GoodsData)) {
					BattlefieldData.RemoveCheckBattleProp(GoodsData);
				}
			}
		} else {
			System.err.println("道具清除有误");
			return false;
		}
		return true;
	}
	public static boolean RemoveGameGoods_Prop(Prop GoodsData) {
		if (GoodsData == null) {
			System.err.println("道具清除有误");
			return false;
		} else {
			// Removes the entry whatever its count, and still returns true when the entry was not
			// in the list.
			if (PlayerGoods.remove(GoodsData)) {
				BattlefieldData.RemoveCheckBattleProp(GoodsData);
			}
			System.out.println("清除道具");
		}
		return true;
	}
	public static void getBattlefieldGoods_Prop(Vector<Prop> TakeKindData) {
		if (TakeKindData != null) {
			// Appends to the caller's vector without clearing it first, taking only props whose
			// data has IsBattlefieldUse set.
			for(Prop PropData:PlayerGoods){
				if(PropData.getPropData().IsBattlefieldUse){
					TakeKindData.add(PropData);
				}
			}
		}
	}
	public static int getGoodsIDNumber(int Kind) {
		// Sums GoodsNumber for this ID across equipment, props and build items; e.g. 2 equipped
		// plus 3 props of that ID gives 5.
		count = 0;
		int i = 0;
		for (i = 0; i < PlayerEquip.size(); i++) {
			Prop Data = PlayerEquip.elementAt(i);
			if (Data != null && Data.getPropData().GoodsID == Kind) {
				count += Data.GoodsNumber;
			}
		}
		for (i = 0; i < PlayerGoods.size(); i++) {
			Prop Data = PlayerGoods.elementAt(i);
			if (Data != null && Data.getPropData().GoodsID == Kind) {
				count += Data.GoodsNumber;
			}
		}
		for (i = 0; i < PackageBuild.size(); i++) {
			Prop Data = PackageBuild.elementAt(i);
			if (Data != null && Data.getPropData().GoodsID == Kind) {
				count += Data.GoodsNumber;
			}
		}
		return count;
	}
	/**
	 * 物品逻辑 非装备 道具类 创建物品 不进行信息有效验证 
	 */
	public static Prop CreateGameGoods(int ID, String GUID, int Num) {
		// The GUID and count are taken as given, and the item data is looked up in
		// TextureBufferData by ID.
		Prop HGoods = new Prop(GUID, Num, TextureBufferData.getGamePropXMLData(ID));
		return HGoods;
	}
	public static Prop getGoodsData(String GoodsUUID) {
		if(GoodsUUID==null)
			return null;
		// Searches equipment, then props, then build items, and returns the first GUID match;
		// entries with a null GUID are skipped.
		for (int i = 0; i < PlayerEquip.size(); i++) {
			Prop Data = PlayerEquip.elementAt(i);
			if (Data != null && Data.GoodsGUID!=null&&Data.GoodsGUID.equals(GoodsUUID)) {
				return Data;
			}
		}
		for (int i = 0; i < PlayerGoods.size(); i++) {
			Prop Data = PlayerGoods.elementAt(i);
			if (Data != null && Data.GoodsGUID!=null&&Data.GoodsGUID.equals(GoodsUUID)) {
				return Data;
			}
		}
		for (int i = 0; i < PackageBuild.size(); i++) {
			Prop Data = PackageBuild.elementAt(i);
			if (Data != null&&Data.GoodsGUID!=null && Data.GoodsGUID.equals(GoodsUUID)) {
				return Data;
			}
		}
		return null;
	}
	/**
	 * 物品逻辑 建造道具  
	 */
	public static Prop CreateBuildProp() {
		Prop HGoods = new Prop();
		// Build props use the item data stored under ID 10000, the same ID that
		// AddGoods_Build(int, String) uses.
		HGoods.SetPropData(TextureBufferData.getGamePropXMLData(10000));
		return HGoods;
	}
	public static void AddGoods_Build(Prop GoodsData) {
		if (GoodsData != null) {
			PackageBuild.add(GoodsData);
		}
	}
	public static void AddGoods_Build(int type, String Buildguid) {
		// A build item made this way counts as one unit and records its build type.
		Prop GoodsData = new Prop(Buildguid, 1, TextureBufferData.getGamePropXMLData(10000));
		GoodsData.BuildType = type;
		PackageBuild.add(GoodsData);
	}
	public static void RemoveGoods_Build(Prop GoodsData) {
		if (GoodsData != null) {
			// Build items are removed whole, whatever their GoodsNumber.
			PackageBuild.remove(GoodsData);
		}
	}
	/**
	 * 通用物品添加
	 */
	public static void AddGoods(Prop Data) {
		if (Data != null && Data.getPropData() != null) {
			// Routes by GoodsKinds: 0 to props, 1 to equipment, 2 to build items; any other value
			// is ignored without a log.
			switch (Data.goodsData.GoodsKinds) {
			case 0:
				AddGameGoods_Prop(Data);
				break;
			case 1:
				AddGameGoods_Equip(Data);
				break;
			case 2:
				AddGoods_Build(Data);
				break;
			default:
				break;
			}
		} else {
			LogData.PrintLog("添加道具道具数据有误null", 1);
		}
	}
	/**
	 * 通用物品去除
	 */
	public static void RemoveGoods(Prop Data, int Num) {
		if (Data != null && Data.getPropData() != null) {
			switch (Data.goodsData.GoodsKinds) {
			case 0:
				RemoveGameGoods_Prop(Data, Num);
				break;
			case 1:
				RemoveGameGoods_Equip(Data, Num);
				break;
			case 2:
				RemoveGoods_Build(Data);
				break;
			default:
				break;
			}
		} else {
			LogData.PrintLog("去除道具道具数据有误null", 1);
		}
	}
	
	public static void RemoveGoods(Prop Data) {
		if (Data != null && Data.getPropData() != null) {
			switch (Data.goodsData.GoodsKinds) {
			case 0:
				RemoveGameGoods_Prop(Data);
				break;
			case 1:
				// Without a count, equipment loses one unit while a prop loses its whole entry.
				RemoveGameGoods_Equip(Data,1);
				break;
			case 2:
				RemoveGoods_Build(Data);
				break;
			default:
				break;
			}
		} else {
			LogData.PrintLog("去除道具道具数据有误null", 1);
		}
	}
	

	public static void InviTextGoodsData() {
		if (MsgData.TextType == 0) {
             
		} else {
        	 
		}
	}

	public static void CelarGoods() {
		PlayerGoods.clear();
		PlayerEquip.clear();
		PackageBuild.clear();
		// The recycle pool is not cleared, so its objects can still be reused afterwards.
		clearNumericalInfluence();
	}
}
