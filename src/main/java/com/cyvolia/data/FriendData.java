/*
 * Keeps a player's profile, resource and castle fields as statics, with two user lists that can be
 * added to, cleared, or searched by Phonecode for removal. UpDataCastleState classifies
 * BelongPlayerData by comparing its RoleGUID with PlayerPhone and MsgData.RoleGUID, and loads
 * PlunderData in state 1. PlunderLogic reads that state and data to set IsCanPlunder, so it has
 * effect only after UpDataCastleState has run. UpDataHelpState classifies HelpPlayerData against
 * MsgData.NullGUID and MsgData.RoleGUID in the same way.
 */
package com.cyvolia.data;

import com.cyvolia.Message.MsgData;

import java.util.Vector;

public class FriendData {
	public static int CashGift;//礼金
	public static int Energy;//活力
	public static int Exp;//Exp
	public static int GoldIngot;//金元宝
	public static int Honour;
	public static String NativePlace;//祖籍
	public static String PalyerInterest;
	public static int PlayerAge;
	public static String PlayerAutograph;//个人签名
	public static String PlayerBirthday;//生日
	public static String PlayerEmail;//电子邮箱
	public static int PlayerMoney;//游戏铜钱
	public static String PlayerPhone;//手机号
	public static byte PlayerSex;//性别
	
	public static int TaskStep;//任务进阶
	public static byte RoleRace;
	public static boolean IsCanPlunder;//自己是否可劫掠对方
	
	public static CastleData PlunderData;//侦查（劫掠）城堡的数据
	public static int PlunderSurplusTime;//劫掠（侦查）剩余时间
	
	public static int LoginTime;//在线时间
	public static int IsFriend;//邀请是否成功
	public static int HelpState;//协助状态
	public static int CastleState;//0:自己，1：劫掠，2：战斗
	/**
	 * 好友列表
	 */
	public static Vector<User> Friendlist=new Vector<User>();
	/**
	 * Second user list, handled by delPareFriend, addPaePareFriend and clearPaePareFriend in the
	 * same way as Friendlist.
	 */
	public static Vector<User> PaePareFriendlist=new Vector<User>();
	/**
	 * 添加好友
	 * @param user
	 */
	public static void addFriend(User user){
		Friendlist.add(user);
	}
	
	/**
	 * 删除好友
	 * @param user
	 */
	public static void delFriend(User user){
		Friendlist.remove(user);
	}
	
	/**
	 * 删除好友
	 * @param guidcode
	 */
	public static void delFriend(String  guidcode){
		// Removes only the first user whose Phonecode equals guidcode. Returning right after the
		// removal stops the for-each loop before its iterator sees the changed Vector, which would
		// throw ConcurrentModificationException.
		for(User user:Friendlist){
			if((user.Phonecode).equals(guidcode)){
				System.out.println("删除好友:"+user.Name);
				Friendlist.remove(user);
				return;
			}
		}
		System.out.println("未查找到可删除好友");
		 
	}
	
	/**
	 * 清空好友
	 */
	public static void clearFriend(){
		if(!Friendlist.isEmpty()){
			Friendlist.clear();
		}
	}
	
	
	


	public static int  ChoosePlotNumber=1;
	public static int Defence=300;
	public static int Beads=300;
	public static int Grade=0;
	public static int Gold=18000;
	public static int MaxPropulation=500;
	public static int Propulation=498;
	public static int Wood=20000;
	public static int Crystalmines=3000;

	public static int Food=3000;
	
	public static String PlayerName="";
	public static String PlayerNationality="china";
	public static int PlayerIcon=1;
	
	public static int RecoverPlotNumber=1;
	
	/**
	 * 邀请好友
	 */
	public static void delPareFriend(String  guidcode){
		// Same first-match removal and immediate return as delFriend, applied to
		// PaePareFriendlist.
		for(User user:PaePareFriendlist){
			if((user.Phonecode).equals(guidcode)){
				System.out.println("删除好友:"+user.Name);
				PaePareFriendlist.remove(user);
				return;
			}
		}
		System.out.println("未查找到可删除好友");
		 
	}
	public static void addPaePareFriend(User user){
		PaePareFriendlist.add(user);
	}
	
	/**
	 * 清空好友
	 */
	public static void clearPaePareFriend(){
		if(!PaePareFriendlist.isEmpty())
			PaePareFriendlist.clear();
	}
	

	/** 保存城堡数据,包括自己与协助将领 **/
	public static CastleData BelongPlayerData=new CastleData();
	public static CastleData HelpPlayerData=new CastleData();
	
	/**
	 * 更新城堡状态
	 */
	public static void UpDataCastleState(){
		// IsCanPlunder is reset on every update, so it stays false until PlunderLogic runs again
		// for the new state.
		IsCanPlunder=false;
		if(BelongPlayerData.RoleGUID.equals(PlayerPhone)){
			//自己
			CastleState=0;
		}else if(BelongPlayerData.RoleGUID.equals(MsgData.RoleGUID)){
			// PlunderData is refreshed only in state 1, from GameData with PlayerPhone and 2; in
			// states 0 and 2 it keeps its previous value.
			PlunderData=GameData.getOperateCastleData(FriendData.PlayerPhone, 2);
			CastleState=1;
		}else{
			CastleState=2;
		}
	}
	
	/**
	 * 更新帮助状态
	 */
	public static void UpDataHelpState(){
		if(HelpPlayerData.RoleGUID.equals(MsgData.NullGUID)){
			HelpState=0;
		}else if(HelpPlayerData.RoleGUID.equals(MsgData.RoleGUID)){
			HelpState=1;
		}else{
			HelpState=2;
		}
	}
	
	/**
	 * 劫掠逻辑
	 */
	public static void PlunderLogic(){
		// Both checks are needed: state 1 is the only state that loads PlunderData, and a null
		// result leaves IsCanPlunder false, as does any PlunderState other than 1.
		if(CastleState==1 && PlunderData!=null){
			if(PlunderData.PlunderState==1){
				//劫掠，可以侦查与攻城
				IsCanPlunder=true;
			}
		}
	}
}
