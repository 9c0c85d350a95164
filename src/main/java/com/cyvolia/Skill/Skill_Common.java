/*
 * Sets a skill's release point and hurt scope from its release type, builds one effect logic per
 * hurt entry of the chosen level, and ticks those logics each frame until the releaser is
 * finished. SetSkillData must run before InitializeData, which reads the skillLevelData, releaser
 * and goal stored there.
 */
package com.cyvolia.Skill;

import com.cyvolia.Troop.Troop;

import javax.microedition.khronos.opengles.GL10;

public class Skill_Common extends Skill{

	public Skill_Common()
	{
		
	}
	
	@Override
	public void SetSkillData(Troop SkillReleaser, Troop AttackGoal, SkillXMLData skillData, int skillgrade , int release_x , int release_y, int camp) {
		this.SkillReleaser = SkillReleaser;
		this.AttackGoal = AttackGoal;
		
		SkillType = 1;
		this.skillData = skillData;
		
		SkillGrade = skillgrade;
		skillLevelData = skillData.getSkillLevelData(SkillGrade);
		ReleaseCamp = camp;
		
		// Type 0 releases at the releaser, type 1 at the attack goal, which then must not be null,
		// and type 2 at the given coordinates. For types 0 and 1, camp 0 uses cell_x with scope 0,
		// and other camps use the mark cell with scope 3.
		if (skillData.releaseType == 0) {
			
			if (SkillReleaser.mCamp == 0) {
				ReleasePoint_x = SkillReleaser.cell_x;
				ReleasePoint_y = SkillReleaser.cell_y;
				SetHurtScope(0);
			}else {
				ReleasePoint_x = SkillReleaser.getMarkCell_x();
				ReleasePoint_y = SkillReleaser.cell_y;
				SetHurtScope(3);
			}
			
		}else if (skillData.releaseType == 1) {
			
			if (SkillReleaser.mCamp == 0) {				
				ReleasePoint_x = AttackGoal.cell_x;
				ReleasePoint_y = AttackGoal.cell_y;
				SetHurtScope(0);
			}else {
				ReleasePoint_x = AttackGoal.getMarkCell_x();
				ReleasePoint_y = AttackGoal.cell_y;
				SetHurtScope(3);
			}
			
			
		}else if(skillData.releaseType == 2){
			
			ReleasePoint_x = release_x;
			ReleasePoint_y = release_y;
			SetHurtScope(0);

		}
		
	}

	@Override
	public void InitializeData() {
		IsClear = false;
		int i;
		// Every slot is cleared before the new logics are added, so none from an earlier run keep
		// being ticked.
		for(i=0; i<skillEffectL.length; i++)
		{
			skillEffectL[i] = null;
		}
		for (i=0; i<skillLevelData.hurtData.length; i++) {
			AddSkillHurtLogic(SkillEffectLogic.CreateSkillEffectLogic(skillLevelData.hurtData[i].HurtType, this, SkillReleaser, AttackGoal, skillData, skillLevelData, skillLevelData.hurtData[i]));
		}

	}

	@Override
	public void logic(GL10 gl) {
		if (!IsClear) {
			for(int i=0; i<skillEffectL.length; i++)
			{
				if(skillEffectL[i] != null)
					skillEffectL[i].logic(gl);
			}
			
			// Completion depends only on the releaser, so logics that have not yet cleared stop
			// being ticked once this flag is set.
			if (IsSkillReleaserFinish()) {
				IsClear = true;
			}	
		}
	}

	/**
	 * Always returns 0.
	 */
	@Override
	public int getSkillHurtsValuse() {
		
		return 0;
	}

}
