/*
 * Holds one reward: two item type codes and a quantity.
 */
package com.cyvolia.data;

public class Award {
	//奖励类型
	public int fType;//物品类型
	public int sType;//物品类型
	public int NUM;//数量
	
	public Award(int fType,int sType,int NUM) {
		this.fType = fType;
		this.sType = sType;
		this.NUM = NUM;
	}
}
