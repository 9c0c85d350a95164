/*
 * Pairs a hero type with an equipment ID and GUID string; any field not passed to the constructor
 * keeps its default.
 */
package com.cyvolia.Message;

/**
 * 英雄装备
 * 
 *
 */
public class MsgData_HeroEquip {
	/**
	 * 装备的英雄类型
	 */
	public int HeroType;
	/**
	 * 装备类型
	 */
	public int EquipID;
	/**
	 * 装备GUID信息
	 */
	public String EquipGuid;
	
	public MsgData_HeroEquip(int HeroType){
		this.HeroType=HeroType;
		
	}
	public MsgData_HeroEquip(){
		
	}
}
