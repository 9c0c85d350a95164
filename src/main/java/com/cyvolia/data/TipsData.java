/*
 * Plain holder linking a guide step ID to its display string.
 */
package com.cyvolia.data;

//-------------------引导提示数据类--------------
public class TipsData {
	
	public int TipsID;    //GuideProce当前引导步骤ID
	public String ClientShowStr = "";    //表现字符串
	
}
