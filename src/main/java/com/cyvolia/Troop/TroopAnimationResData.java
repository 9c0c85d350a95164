/*
 * Holds one troop animation type's resource sets and its offset vectors for body, attack, hurt and
 * rank points. InviTroopData copies those offsets onto a troop and flips the x parts for mirrored
 * troops.
 */
package com.cyvolia.Troop;

import com.cyvolia.Model.AnimationResourseData;

public class TroopAnimationResData {

	public AnimationResourseData[]  ResourseData;
	public int                           AnimationN; //士兵动画的个数
    public String                        Name;
    public int                            Type; //士兵动画的类型
    public float                           Vector_x=0; //士兵向量偏移位置的X坐标
    public float                           Vector_y=0; //士兵向量偏移位置的Y坐标
    public float                          Hurt_x=0; //受击位置X坐标
    public float                          Hurt_y=0; //受击位置Y坐标
    public float                          Attack_x=0; //攻击位置X坐标
    public float                          Attack_y=0; //攻击位置Y坐标
    public float                          Rank_x=0; //并列区域中心X坐标
    public float                          Rank_y=0; //并列区域中心Y坐标
	
    public TroopAnimationResData(){
		Name="";
	}
    
    public AnimationResourseData getAnimationResData(int pos)
    {
    	// No bounds check is made; pos must be below the length of ResourseData.
    	return ResourseData[pos];
    }
    
    
    /**
     * 初始化士兵的各种位置矢量信息
     * @param troop
     */
    public void InviTroopData(Troop troop){
    	if(troop==null){
    		System.err.println("角色动作数据初始化的时候为null");
    		return;
    	}
    	// A matrix type of 1 negates every x offset (Attack_x 12 becomes -12); type 0 and any
    	// other value keep the sign, and y values are never flipped.
    	int matrixlogic=1;
    	if(TroopLogic.getTroopMatrixType(troop)==0)
    	{  matrixlogic=1;
    	}else if(TroopLogic.getTroopMatrixType(troop)==1)
    	{
    		matrixlogic=-1;
    	}
    	troop.Troop_Vector[0]=this.Vector_x*matrixlogic;
    	troop.Troop_Vector[1]=this.Vector_y;
    	troop.Troop_AttackVector[0]=this.Attack_x*matrixlogic;
    	troop.Troop_AttackVector[1]=this.Attack_y;
    	troop.Troop_HurtVector[0]=this.Hurt_x*matrixlogic;
    	troop.Troop_HurtVector[1]=this.Hurt_y;
    	troop.Troop_RankVector[0]=this.Rank_x*matrixlogic;
    	troop.Troop_RankVector[1]=this.Rank_y;
    }
}
