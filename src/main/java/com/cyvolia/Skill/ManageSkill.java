/*
 * Runs the shared list of active skill objects each frame and keeps a small recycle pool of
 * finished ones so they can be reused instead of rebuilt. The create methods take a recycled
 * object of type 1 or build a new Skill_Common. They then fill it with SetSkillData, run
 * InitializeData and add it to NumericalPool, where logic drives it each frame. An object flagged
 * IsClear is moved to the recycle pool on the next logic pass.
 */
package com.cyvolia.Skill;

import android.view.MotionEvent;

import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ManageSkill {
	public static int NumericalNumber;
	/**
	 * Shared cursor that logic overwrites on every step; it holds no lasting state between calls.
	 */
	public static Skill countRect;
	public static Vector<Skill> NumericalPool=new Vector<Skill>();

	/**
	 * A fixed 30-slot pool; a null slot is free.
	 */
	private static Skill[] RecycelPool_Numerical=new Skill[30];//战斗伤害对象

	public static void AddNumericalPool(Skill NewSkill){
		NumericalPool.add(NewSkill);
	}
	public static void removeNumericalPool(Skill RemSkill){
		NumericalPool.remove(RemSkill);
	}
	public static void clearNumericalInfluence(){
		NumericalPool.clear();
	}
	public static int getNumericalPoolNumber(){
		return NumericalPool.size();
	}
	//伤害控制
	public static void logic(GL10 gl){
		// Removing an entry shifts the later ones down, so i is stepped back to visit the element
		// that moved into slot i.
		for(int i=0;i<NumericalPool.size();i++){
			countRect=NumericalPool.elementAt(i);
			if(countRect==null)continue;
			if(countRect.IsClear){
				RecyelTroopNumericalt(countRect);
				NumericalPool.remove(countRect);
				i--;
			}else{
				countRect.logic(gl);
			}
		}
	}

	public static boolean TounchEvent(MotionEvent e,float e_x,float e_y){
		return false;
	}

	//添加到战斗伤害对象回收池
	public static boolean RecyelTroopNumericalt(Skill Skill){
		if(Skill==null){
			System.err.println("战斗伤害作用对象为null");
			return false;
		}
		int ResourceNumber=0;
		for(int i=0;i<RecycelPool_Numerical.length;i++){
			if(RecycelPool_Numerical[i]==null)	continue;
			if(RecycelPool_Numerical[i].SkillType==Skill.SkillType)	ResourceNumber++;
		}
		if(ResourceNumber<3){
			for(int i=0;i<RecycelPool_Numerical.length;i++){
				if(RecycelPool_Numerical[i]==null){
					RecycelPool_Numerical[i]=Skill;
					return true;
				}
			}
		}
		return false;
	}

	//从战斗伤害对象回收池中获取战斗伤害对象
	public static Skill getRecyelTroopNumericalt(int Type){
		Skill GetSkill=null;
		// The whole array is scanned, and every match is nulled while the last one found is
		// returned; null comes back when none match.
		for(int i=0;i<RecycelPool_Numerical.length;i++){
			if(RecycelPool_Numerical[i]==null)	continue;
			if(RecycelPool_Numerical[i].SkillType==Type){
				GetSkill=RecycelPool_Numerical[i];
				RecycelPool_Numerical[i]=null;
			}
		}
		return GetSkill;
	}



	//创建普通攻击效果
	public static Skill_Common CreateCommonAttack(Troop SkillReleaser,Troop AttackGoal,SkillXMLData skillData,int skillGrade,int ReleasePoint_X,int ReleasePoint_Y,int ReleaseCamp){
		// With releaseType 1 a live target is required; otherwise the releaser's target is cleared
		// and nothing is created.
		if(skillData.releaseType==1){
			if(AttackGoal==null||TroopLogic.IsDead(AttackGoal)){
				SkillReleaser.mTargetTroop=null;
				return null;
			}
		}
		//向池里拿发数据
		Skill SkillObject=getRecyelTroopNumericalt(1);
		//如果池里没有
		if(SkillObject==null){
			SkillObject=new Skill_Common();
		} 
		SkillObject.SetSkillData(SkillReleaser,AttackGoal, skillData, skillGrade, ReleasePoint_X, ReleasePoint_Y,ReleaseCamp);

		SkillObject.InitializeData();
		AddNumericalPool(SkillObject);
		// The cast holds only if every object recycled under SkillType 1 is a Skill_Common.
		return (Skill_Common)SkillObject;
	}
	
	//创建普通攻击城墙效果
	public static Skill_Common CreateAttackWall(Troop SkillReleaser,SkillXMLData skillData,int skillGrade,int ReleasePoint_X,int ReleasePoint_Y,int ReleaseCamp){
		//向池里拿发数据
		Skill SkillObject=getRecyelTroopNumericalt(1);
		//如果池里没有
		if(SkillObject==null){
			SkillObject=new Skill_Common();
		} 
		// No target is passed, so the effect depends only on the release point and the camp.
		SkillObject.SetSkillData(SkillReleaser,null, skillData, skillGrade, ReleasePoint_X, ReleasePoint_Y,ReleaseCamp);

		SkillObject.InitializeData();
		AddNumericalPool(SkillObject);
		return (Skill_Common)SkillObject;
	}
	
	//清除天使灼烧攻击效果
		public static void ClearAngelBurnAttack(Troop AttackGoal){
			Skill tempObj;
			for(int i=0;i<NumericalPool.size();i++){
				tempObj=NumericalPool.elementAt(i);
				if(tempObj==null)continue;
				if(tempObj.AttackGoal!=null)
				{
					if(tempObj.AttackGoal.equals(AttackGoal)){
						removeNumericalPool(tempObj);
						i--;
					}
				}
			}
		}

}
