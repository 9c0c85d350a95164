/*
 * Pairs two IDs: the constructor stores id as AvatarID and NUM as PlayerID.
 */
package com.cyvolia.data;

public class PlayerInfoData 
{
	public int AvatarID;
	public int PlayerID;
	public PlayerInfoData(int id,int NUM)
	{
		this.AvatarID = id;
		this.PlayerID = NUM;
	}
}
