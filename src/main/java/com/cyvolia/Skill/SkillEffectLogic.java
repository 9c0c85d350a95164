/*
 * Base for the effects a skill applies to troops, plus a factory that builds one from a numeric
 * effect type. The factory makes the concrete effect, copies in the caster, target, skill and hurt
 * data with SetSkilleffectData, then calls InitializeData with the shared GL handle. Data must be
 * set before InitializeData, because initialisation reads hurtData and the roles. After that, the
 * owner calls logic each frame until IsClear turns true.
 */
package com.cyvolia.Skill;

import com.cyvolia.Troop.Troop;
import com.cyvolia.tool.GLViewBase;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public abstract class SkillEffectLogic {
	/**
	 * Set by a subclass's getHurtValuse; in the effects shown it is added straight to RoleHP.
	 */
	protected int HurtValuse;
	
	protected Troop ReleaseRole;
	/**
	 * Used when hurtData.HurtTargetChooseWay is 0.
	 */
	protected Troop AimRole;
	/**
	 * Filled at initialisation by the effects that pick a group of targets (HurtTargetChooseWay 1)
	 * and reused later.
	 */
	protected Vector<Troop> AimRoleArray;
	

	/**
	 * Effects that last over time keep their start time here, in System.currentTimeMillis()
	 * milliseconds, with 0 meaning not yet started.
	 */
	protected long TimeContrl;
	public int HurtEffectType;
	public boolean IsClear;
	
	protected SkillXMLData skillData;
	protected SkillLevelData skillLevelData;
	protected HurtData hurtData;
	protected Skill skillobject;
	/**
	 * Copies in all the inputs and resets IsClear. It does not reset timers or values; each
	 * subclass's InitializeData does that, so both must be called, in that order.
	 */
	public void SetSkilleffectData(int hurtEffectType,Skill skillobject,Troop ReleaseRole,Troop AimRole,SkillXMLData skillData,SkillLevelData skillLevelData,HurtData hurtData)
	{
		this.IsClear=false;
		this.skillobject=skillobject;	
		HurtEffectType=hurtEffectType;
		this.ReleaseRole=ReleaseRole;
		this.AimRole=AimRole;
		this.skillData=skillData;
		this.skillLevelData=skillLevelData;
		this.hurtData=hurtData;
	}	
	
	public abstract void logic(GL10 gl);
	public abstract void InitializeData(GL10 gl);
	public abstract void getHurtValuse();
	
	
	public static SkillEffectLogic CreateSkillEffectLogic(int HurtEffectType,Skill skillobject,Troop ReleaseRole,Troop AimRole,SkillXMLData skillData,SkillLevelData skillLevelData,HurtData hurtData)
	{
		SkillEffectLogic logic=null;
		// Each case builds its effect and initialises it at once. Type 3 builds
		// SkillEffectLogic_20, not a class named for 3.
		switch(HurtEffectType)
		{
			case 0://直接伤害单个目标
				logic=new SkillEffectLogic_0();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;
			case 3://直接伤害中毒目标
				logic=new SkillEffectLogic_20();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;				
			case 6://吸血目标
				logic=new SkillEffectLogic_6();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;
			case 16://减攻击速度
				logic=new SkillEffectLogic_16();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;
			case 17://燃烧效果
				logic=new SkillEffectLogic_17();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;							
			case 19://直接伤害目标
				logic=new SkillEffectLogic_19();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;
			case 21://减防御效果
				logic=new SkillEffectLogic_21();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;				
			case 22://加攻击力
				logic=new SkillEffectLogic_22();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;
			case 23://加防御力
				logic=new SkillEffectLogic_23();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;		
			case 26://攻速加快
				logic=new SkillEffectLogic_26();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;
			case 27://移速减慢
				logic=new SkillEffectLogic_27();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;
			case 28://召唤出一个分身
				logic=new SkillEffectLogic_28();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;
			case 29://攻击返血效果
				logic=new SkillEffectLogic_29();
				logic.SetSkilleffectData(HurtEffectType, skillobject, ReleaseRole, AimRole, skillData, skillLevelData, hurtData);
				logic.InitializeData(GLViewBase.gl);
				break;										
		}
		// Any type not listed falls through and returns null, so callers must check for it.
		return logic;
	}
	
	
}
