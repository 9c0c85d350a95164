/*
 * Plain holder for one player list row: NPCTempID, icon ID, grade, name and GUID.
 */
package com.cyvolia.data;

public class PlayerListData {
    public int NPCTempID;
	public int PlayerIConID;
    public int PlayerGrade;
	public String PlayerName;
	public String PlayerGUID;
}
