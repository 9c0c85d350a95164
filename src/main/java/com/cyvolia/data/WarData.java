/*
 * One war's ID, texts, picture mark, level count and level entries.
 */
package com.cyvolia.data;

public class WarData {
	public int ID;
	public String Name = "";
	public String describe = "";
	public int PictureMark;
	public int SumLevel = 0;
	public WarLevelData[] levelData;
}
