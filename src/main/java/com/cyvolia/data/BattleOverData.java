/*
 * Collects one battle's result: type and outcome codes, troop and hero losses for each side, and
 * reward amounts. InviData resets everything between battles. The Add methods merge losses into
 * fixed-size slot arrays, where a zero type marks an empty slot, and count distinct entries in the
 * Loss*N fields.
 */
package com.cyvolia.data;

public class BattleOverData {
	public int BattleType;//战斗类型 10:土匪 20：玩家资源点 30：玩家城堡 30：0 40：10  50：20
	public int BattleResult;//0：pve输 1：pve赢 10：输 20：赢
	//双方战损
	public int LossPlayerTroopsN;
	public int LossEnemyTroopsN;
	public int LossPlayerHeroN;
	public int LossEnemyHeroN;
	/**
	 * Eighteen rows of {troop type, count}; a type of 0 means the row is unused.
	 */
	public int[][] PlayerLossTroops = new int[][]{{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0}};
	public int[][] EnemylossTroops = new int[][]{{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0}};
	public int[] PlayerLossHero = new int[]{0,0,0,0};
	public int[] EnemyLossHero = new int[]{0,0,0,0};
	public int Award_gold;
	public int Award_Exp;
	public int Award_wood;
	public int Award_cystal;
	public int Award_food;
	public int Award_shoe;
	public int[] Award_resource = new int[]{2000,2000,2000,2000,2000,2000,0,0,0,0};//暂时为显示数据
	/**
	 * -1 is the value InviData writes to mark an empty goods entry.
	 */
	public int[] Award_Goods = new int[]{1000,1001,1002,4,5,-1,-1,-1,-1,-1,-1,-2,-1,-1,-2,-1,-1,-1,-1,-1,-1,-2,-1,};
	
	
	public void InviData(){
		BattleType = 0;//战斗类型 10:土匪 20：玩家资源点 30：玩家城堡 30：0 40：10  50：20
		BattleResult = 0;//0：pve输  10：输 20：赢
		//双方战损
		LossPlayerTroopsN = 0;
		LossEnemyTroopsN = 0;
		LossPlayerHeroN = 0;
		LossEnemyHeroN = 0;
		
		//数值、经验
		Award_gold = 0;
		Award_Exp = 0;
		Award_wood = 0;
		Award_cystal = 0;
		Award_food = 0;
		Award_shoe = 0;
		
		// One loop of 100 covers every array, since the longest holds 23 entries; the length
		// guards skip indices past each array's end.
		for(int i=0;i<100;i++){
			//物品 都是priority+propID
			if(i<Award_Goods.length)Award_Goods[i] = -1;
			if(i<Award_resource.length)Award_resource[i] = 0;
			
			if(i<PlayerLossHero.length)PlayerLossHero[i] = 0;
			if(i<EnemyLossHero.length)EnemyLossHero[i] = 0;
			if(i<PlayerLossTroops.length){
				PlayerLossTroops[i][0] = 0;
				PlayerLossTroops[i][1] = 0;
			}
			if(i<EnemylossTroops.length){
				EnemylossTroops[i][0] = 0;
				EnemylossTroops[i][1] = 0;
			}
		}
	}
	/**
	 * Scans from the front. The first row with the same type gets Num added; otherwise the first
	 * empty row takes the type and raises the count. For example, (3,5) then (3,2) leaves {3,7}
	 * with LossPlayerTroopsN at 1. When all 18 rows hold other types, the loss is not recorded.
	 */
	public void AddPlayerLossTroop(int TroopType,int Num){
		for(int i=0;i<PlayerLossTroops.length;i++){
			if(PlayerLossTroops[i][0] == 0){
				PlayerLossTroops[i][0] = TroopType;
				PlayerLossTroops[i][1] = Num;
				
				LossPlayerTroopsN ++;
				
				break;
			}else if(PlayerLossTroops[i][0] == TroopType){
				 PlayerLossTroops[i][1] +=Num;
				 break;
			}
		}
	}
	/**
	 * No duplicate check: each call takes the next zero slot, up to four heroes, and later calls
	 * change nothing.
	 */
	public void AddPlayerLossHero(int heroTrooptype){
		for(int i=0;i<PlayerLossHero.length;i++){
			if(PlayerLossHero[i] == 0){
				PlayerLossHero[i] = heroTrooptype;
				LossPlayerHeroN++;
				break;
			}
		}
	}
	
	/**
	 * Same merging as AddPlayerLossTroop, on the enemy side.
	 */
	public void AddEnemyLossTroop(int TroopType,int Num){
		for(int i=0;i<EnemylossTroops.length;i++){
			if(EnemylossTroops[i][0] == 0){
				EnemylossTroops[i][0] = TroopType;
				EnemylossTroops[i][1] = Num;
				
				LossEnemyTroopsN++;
				
				break;
			}else if(EnemylossTroops[i][0] == TroopType){
				EnemylossTroops[i][1] +=Num;
				 break;
			}
		}
	}
	public void AddEnemyLossHero(int heroTrooptype){
		for(int i=0;i<EnemyLossHero.length;i++){
			if(EnemyLossHero[i] == 0){
				EnemyLossHero[i] = heroTrooptype;
				LossEnemyHeroN++;
				break;
			}
		}
	}
	
}
