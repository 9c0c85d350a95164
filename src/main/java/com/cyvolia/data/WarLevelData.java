/*
 * One war level's ID, name, description and picture mark.
 */
package com.cyvolia.data;

public class WarLevelData {
	public int ID = 0;
	public String Name = "";
	public String describe = "";
	public int PictureMark;
}
