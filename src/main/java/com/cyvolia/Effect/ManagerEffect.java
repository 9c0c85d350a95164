/*
 * Keeps three static lists of live effects (building scene, profile scene and troops) and
 * registers each non-null effect it adds with ManageDisplay, so an effect sits both in a list here
 * and in the display. Factory methods build and initialise effects. CreateEffect, CreateHarvest,
 * the troop-hurt, skill and attack-show creators add the result themselves. CreateBuildEffect,
 * CreatePlantPrompt, CreateUpGradeBuild, CreateProductionEffect and CreateReleaseProp only return
 * it, so the caller must register it. logic and Trooplogic are per-frame ticks: they step each
 * live effect and remove those whose IsClear is set. Finished troop-hurt and attack-show effects
 * are pooled and reused by the next creation.
 */
package com.cyvolia.Effect;

import com.cyvolia.Build.Build;
import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.interfaces.ListenerEffect;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.PlayScreen;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ManagerEffect {
	/**
	 * 建筑动画
	 */
	public static Vector<Effect> effect = new Vector<Effect>();
	
	/**
	 * 资料页面动画
	 */
	public static Vector<Effect> profileeffect = new Vector<Effect>();
	
	
	/*************
	 * 士兵动画
	 **************/
	public static Vector<Effect> troopeffect = new Vector<Effect>();
	
	/**
	 * Shared scratch fields written on every iteration of logic and Trooplogic; after a loop they
	 * still hold the last element visited.
	 */
	public static Effect countbuild ;
	public static Effect countTroop;
	
	/**
	 * Only type 1 is handled: it builds a plant prompt in show state 0 at map cell (x, y) and
	 * registers it in the building list. Any other type returns null and adds nothing.
	 */
	public static Effect CreateEffect(int objContrlType,int x,int y,float z,int blend)
	{
		Effect countEffect = null;
		switch (objContrlType) 
		{
	    	case 1:
	    		Prompt_PlantSeed plantseed = new Prompt_PlantSeed();
	    		plantseed.setShowType(0);
	    		plantseed.InviEffect(GLViewBase.gl,x, y,z,blend);
	    		countEffect = plantseed;
	    		break;
		}	
		if(countEffect!=null)
		{
			AddBuildEffect(countEffect);
		}
		return countEffect;
	}
	
	
	/**
	 * A null is still appended to the list, where logic skips it; only a non-null effect is passed
	 * to ManageDisplay, at the index from getBuildNumber.
	 */
	public static void AddBuildEffect(Effect count)
	{
		effect.add(count);
		if(count!=null)
		{
			ManageDisplay.AddBuild(ManageDisplay.getBuildNumber(),count);
		}
	}
	
	public static void AddProfileBuildEffect(Effect count)
	{
		profileeffect.add(count);
		if(count!=null)
		{
			ManageDisplay.AddProfileBuild(ManageDisplay.getProfileBuildNumber(),count);
		}
	}
	
	/**
	 * Removes from both the list and the display, which shifts later list elements down by one;
	 * callers looping by index must step back, as logic does.
	 */
	public static void removeBuildEffect(Effect count)
	{
		effect.remove(count);
		ManageDisplay.removeBuild(count);
	}
	
	public static void removeProfileBuildEffect(Effect count)
	{
		profileeffect.remove(count);
		ManageDisplay.removeProfileBuild(count);
	}
	
    /**
     * Empties only this list; ManageDisplay entries are not touched here.
     */
    public static void clearEffect()
    {
		effect.clear();
    }
    
    public static void clearProfileEffect()
    {
    	profileeffect.clear();
    }
    
	/**
	 * DisplayMode 1 steps the building list and 2 the profile list; any other mode steps nothing.
	 */
	public static void logic(GL10 gl) 
	{
		if(PlayScreen.DisplayMode == 1)
		{
			for(int i=0;i<effect.size();i++)
			{
				countbuild = effect.elementAt(i);
				
				if(countbuild != null)
				{
					if(countbuild.IsClear)
					{
						removeBuildEffect(countbuild);
						System.out.println("销毁了特效------------》"+ countbuild.getClass());
						// Removal shifted the next effect into slot i, so stepping back re-reads
						// it. Example: removing index 2 of 5 moves the old index 3 to 2, and i--
						// then i++ visits 2 again instead of skipping it this frame.
						i--;
					}
					else
					{
						countbuild.Effectlogic(gl);
					}
				}
			}
		}
		else if(PlayScreen.DisplayMode == 2)
		{
			for(int i=0;i<profileeffect.size();i++)
			{
				countbuild = profileeffect.elementAt(i);
				
				if(countbuild != null)
				{
					if(countbuild.IsClear)
					{
						removeProfileBuildEffect(countbuild);
						System.out.println("销毁了特效------------》"+ countbuild.getClass());
						i--;
					}
					else
					{
						countbuild.Effectlogic(gl);
					}
				}
			}
		}
	}
	
    /*************
     * 建筑特效
     *************/
    public static Effect CreateBuildEffect(Build build,int type,float v_x,float v_y)
    {
    	// Initialised but not added to any list; the caller registers it.
    	Effect_BuildEffect counteffect;
    	counteffect = new Effect_BuildEffect();
    	counteffect.SetBuild(build,type,v_x,v_y);
		counteffect.InviEffect(GLViewBase.gl);
		return counteffect;
    }
    
    public static Effect CreatePlantPrompt(int showType,int x,int y,float z,int blend)
    {
    	Prompt_PlantSeed plantseed = new Prompt_PlantSeed();
    	plantseed.setShowType(showType);
		plantseed.InviEffect(GLViewBase.gl,x, y,z,blend);
		return plantseed;
    }
    
	public static Prompt_UpGradeTime CreateUpGradeBuild(Build build)
	{
		Prompt_UpGradeTime countEffect;
		countEffect = new Prompt_UpGradeTime();
		countEffect.SetTime(build);
		return countEffect;
	}
	
	/**
	 * Registered in the list matching the current DisplayMode and drawn on layer 1; in any other
	 * mode it is returned unregistered.
	 */
	public static Effect_Harvest CreateHarvest(Build build,int glod,int beads)
	{
		Effect_Harvest countEffect;
		countEffect = new Effect_Harvest();
		countEffect.SetBuild(build, glod, beads);
		countEffect.SetDrawLayer(1);
		if(PlayScreen.DisplayMode == 1)
		{
			AddBuildEffect(countEffect);
		}
		else if(PlayScreen.DisplayMode == 2)
		{
			AddProfileBuildEffect(countEffect);
		}
		return countEffect;
	}
	
	public static Effect_Production CreateProductionEffect(Build build)
	{
		Effect_Production countEffect;
		countEffect = new Effect_Production();
		countEffect.SetBuild(build);
		return countEffect;
	}
	
	
	public static void AddTroopEffect(Effect count)
	{
		troopeffect.add(count);
		if(count!=null)
		{
			ManageDisplay.AddTroop(count);
		}
	}
	
	/**
	 * pos is given only to ManageDisplay.AddTroop; the effect is still appended to the end of
	 * troopeffect, so update order and display order can differ.
	 */
	public static void AddTroopEffect(Effect count,int pos)
	{
		troopeffect.add(count);
		if(count!=null)
		{
			ManageDisplay.AddTroop(pos,count);
		}
	}
	
	
	public static void removeTroopEffect(Effect count)
	{
		troopeffect.remove(count);
		ManageDisplay.removeTroop(count);
	}
	
    public static void clearTroopEffect()
    {
		troopeffect.clear();
    }
	
	/**
	 * Runs whatever the DisplayMode. Before removal, finished effects of exactly Effect_TroopHurt
	 * or Effect_AttackShow go back to their pools; getClass().equals excludes subclasses.
	 */
	public static void Trooplogic(GL10 gl)
	{
		for(int i=0;i<troopeffect.size();i++)
		{
			countTroop = troopeffect.elementAt(i);
			if(countTroop != null)
			{
				if(countTroop.IsClear)
				{
					if(countTroop.getClass().equals(Effect_TroopHurt.class))
					{
						// The return value is ignored: when all eight slots are full the effect is
						// just removed and not reused.
						RecyelTroopHurtPrompt((Effect_TroopHurt)countTroop);
					}
					if(countTroop.getClass().equals(Effect_AttackShow.class))
					{
						ManageRecoverPool.RecyelAttackShow((Effect_AttackShow)countTroop);
					}
					removeTroopEffect(countTroop);
					i--;
				}
				else
				{
					countTroop.Effectlogic(gl);
				}
			}
		}
	}
	
	/**
	 * Holds up to 8 finished hurt effects for reuse; a null slot means free.
	 */
	private static Effect_TroopHurt[] RecycelPool_TroopHurt = new Effect_TroopHurt[8];
	/**
	 * Stores into the first free slot and returns true; returns false when all 8 are taken.
	 */
	public static boolean RecyelTroopHurtPrompt(Effect_TroopHurt count)
	{
		boolean rec = false;
		for(int i=0;i<RecycelPool_TroopHurt.length;i++)
		{
			if(RecycelPool_TroopHurt[i]==null)
			{
				RecycelPool_TroopHurt[i] = count;
				rec = true;
				break;
			}
		}
		return rec;
	}
	
	/**
	 * Takes the first occupied slot and empties it; returns null when the pool is empty.
	 */
	public static Effect_TroopHurt getTroopHurtPrompt()
	{
		Effect_TroopHurt count = null;
		for(int i=0;i<RecycelPool_TroopHurt.length;i++)
		{
			if(RecycelPool_TroopHurt[i]!=null)
			{
				count = RecycelPool_TroopHurt[i];
				RecycelPool_TroopHurt[i] = null;
				break;
			}
		}
		return count;
	}
	
	/**
	 * A pooled instance is refreshed with resetTroopData, a new one filled with SetEffectData.
	 * Either way it is registered at position ManageDisplay.getTroopSize().
	 */
	public static Effect_TroopHurt CreateTroopHurtEffect(Troop troop,int type,int hurtvalue)
	{
		Effect_TroopHurt counteffect;
		counteffect = getTroopHurtPrompt();
		if(counteffect==null)
		{
			counteffect = new Effect_TroopHurt();
			counteffect.SetEffectData(troop, type,hurtvalue);
		}
		else
		{
			counteffect.resetTroopData(troop, type,hurtvalue);
		}
		AddTroopEffect(counteffect,ManageDisplay.getTroopSize());
		return counteffect;
	}
	
	
	public static Effect_Skill_EarthSplitter CreateWarriorSkill_3(Troop troop,ListenerEffect listenerE)
	{
		Effect_Skill_EarthSplitter counteffect;
		counteffect = new Effect_Skill_EarthSplitter();
		counteffect.SetEffect(troop);
		counteffect.SetEffectEndListener(listenerE);
		// Melee skills are placed at getTroopAttackEffectSort(troop), a position worked out from
		// the troop, while the mage skills below use getTroopSize().
		AddTroopEffect(counteffect,ManageDisplay.getTroopAttackEffectSort(troop));
		return counteffect;
	}
	
	public static SkillEffect_InFlames CreateSkillEffect_InFlames(Troop troop,ListenerEffect listenerE)
	{
		SkillEffect_InFlames counteffect;
		counteffect = new SkillEffect_InFlames();
		counteffect.SetEffect(troop);
		counteffect.SetEffectEndListener(listenerE);
		AddTroopEffect(counteffect,ManageDisplay.getTroopAttackEffectSort(troop));
		return counteffect;
	}
	
	public static SkillEffect_EarthSplitter CreateSkillEffect_EarthSplitter(Troop troop,ListenerEffect listenerE)
	{
		SkillEffect_EarthSplitter counteffect;
		counteffect = new SkillEffect_EarthSplitter();
		counteffect.SetEffect(troop);
		counteffect.SetEffectEndListener(listenerE);
		AddTroopEffect(counteffect,ManageDisplay.getTroopAttackEffectSort(troop));
		return counteffect;
	}
	
	public static Effect_Skill_Cantigueiras CreateWarriorSkill_1(Troop troop,ListenerEffect listenerE)
	{
		Effect_Skill_Cantigueiras counteffect;
		counteffect = new Effect_Skill_Cantigueiras();
		counteffect.SetEffect(troop);
		counteffect.SetEffectEndListener(listenerE);
		AddTroopEffect(counteffect,ManageDisplay.getTroopAttackEffectSort(troop));
		return counteffect;
	}
	
	/**
	 * @param troop
	 * @param pos_x	目标位置
	 * @param pos_y 目标位置
	 * @param listenerE 技能结束监听
	 * @return
	 */
	public static Effect_Skill_FrameVortex CreateMageSkill_1(Troop troop,int pos_x,int pos_y,ListenerEffect listenerE)
	{
		System.out.println("创建技能！");
		Effect_Skill_FrameVortex counteffect;
		counteffect = new Effect_Skill_FrameVortex();
		counteffect.SetEffect(troop,pos_x,pos_y);
		counteffect.SetEffectEndListener(listenerE);
		AddTroopEffect(counteffect,ManageDisplay.getTroopSize());
		return counteffect;
	}
	
	public static Effect_Skill_IceStorm CreateMageSkill_2(Troop troop,int pos_x,int pos_y,ListenerEffect listenerE)
	{
		System.out.println("创建技能！");
		Effect_Skill_IceStorm counteffect;
		counteffect = new Effect_Skill_IceStorm();
		counteffect.SetEffect(troop,pos_x,pos_y);
		counteffect.SetEffectEndListener(listenerE);
		AddTroopEffect(counteffect,ManageDisplay.getTroopSize());
		return counteffect;
	}
	
	/**
	 * 弓箭齐发
	 * @param troop
	 * @param pos_x	目标位置
	 * @param pos_y 目标位置
	 * @param listenerE 技能结束监听
	 * @return
	 */
	public static Effect_Skill_HailofArrow CreateEffectHailofArrow(Troop troop,int pos_x,int pos_y,ListenerEffect listenerE)
	{
		Effect_Skill_HailofArrow counteffect;
		counteffect = new Effect_Skill_HailofArrow();
		counteffect.SetEffect(troop,pos_x,pos_y,3,3);
		counteffect.SetEffectEndListener(listenerE);
		AddTroopEffect(counteffect,ManageDisplay.getTroopAttackEffectSort(troop));
		return counteffect;
	}
	
	
	/**
	 * Returns null and registers nothing when troop is null or TroopLogic.IsDead reports it dead.
	 */
	public static Effect_AttackShow CreateAttackShow(Troop troop,int typeposition,int Attacktype,int cellx,int celly,ListenerEffect ListenEffectEnd)
	{
		Effect_AttackShow counteffect;
		if(troop!=null)
		{
			if(!TroopLogic.IsDead(troop))
			{
				counteffect = ManageRecoverPool.getAttackShow();
				if(counteffect==null)
				{
					counteffect = new Effect_AttackShow();
					counteffect.SetEffect(troop,typeposition,Attacktype,cellx,celly);
				}
				else
				{
					// A reused instance gets its new data first and is then reset with
					// ResetAttackShowData.
					counteffect.SetEffect(troop,typeposition,Attacktype,cellx,celly);
					counteffect.ResetAttackShowData();
				}
				counteffect.SetEffectEndListener(ListenEffectEnd);
				// Attack type 2 is registered at getTroopSize(); every other type goes to the
				// troop's attack-effect position.
				if(Attacktype==2)
				{
					AddTroopEffect(counteffect,ManageDisplay.getTroopSize());
				}
				else 
				{
					AddTroopEffect(counteffect,ManageDisplay.getTroopAttackEffectSort(troop));
				}
			}
			else
			{
				counteffect = null;
			}
		}
		else
		{
			counteffect = null;
		}
		return counteffect;
	}
	
	/**
	 * Only built and given its end listener; the caller must add it to a list.
	 */
	public static Effect_PropRelease CreateReleaseProp(String str,int showType,float show_x,float show_y,float show_z,int playTime,float zoom,int mirror,ListenerEffect ListenEffectEnd)
	{
		Effect_PropRelease effect;
		effect = new Effect_PropRelease();
		effect.SetEffect(str, showType, show_x, show_y, show_z, playTime, zoom, mirror);
		effect.SetEffectEndListener(ListenEffectEnd);
		return effect;
	}
}
