/*
 * Stage data: name, ID, war count and the IDs of its wars.
 */
package com.cyvolia.data;

/**
 * 文件名称：counterpartData.java <br>
 * 内容摘要：副本(关卡)数据<br>
 */
public class counterpartData {
	public String Name = "";
	public int ID ;
	public int SumWar;
	public int[] WarIDData;
}
