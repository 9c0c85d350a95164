/*
 * Static profile of the current player, readable and writable from anywhere; only the name, arena
 * grade, arena reward flag and icon have initial values, and the rest start at Java defaults.
 */
package com.cyvolia.data;

public class PlayerData {
	public static String PlayerName="小小破红尘";
	public static int Arenagrade=1,IsGetArenaReward=1;
    public static byte RoleRace;
    public static int PlayerIcon=1;
	//个人资料
	public static int PlayerMoney;
	public static String PlayerAutograph;
	public static int CashGift;
	public static byte PlayerSex;
	public static String NativePlace;
	public static int PlayerAge;
	public static String PlayerNationality;
	public static String PalyerInterest;
	public static String PlayerBirthday;
	public static String PlayerEmail;
	public static String PlayerPhone;
}
