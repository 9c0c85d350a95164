/*
 * Plain holder for one message record: sender and receiver names, guids and IDs, the text, send
 * time, gift ID, read flag and four lost amounts kept as strings.
 */
package com.cyvolia.data;

import java.util.Date;

public class MessageData {
	public String MessageID;
	public int MsgType;
	public String name0;
	public String name1;
	public String guid0;
	public String guid1;
	public String formID;
	public String toID;
	public String formName;
	public String toName;
	public Date SendTime;
	public String Message;
	public int GiftID;
	public int isRead;
	public String lostCopper;
	public String lostFood;
	public String lostWood;
	public String lostCrystal;
}
