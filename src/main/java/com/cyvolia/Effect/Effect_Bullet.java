/*
 * Moves one projectile sprite from a launch point toward an aim point, then plays a hit animation
 * there. The shot is either a troop's shot at an enemy or a wall, or a shot at a fixed map
 * position. A SetTroopAnimation overload sets the type, camp, start and aim, and the next
 * Effectlogic call runs InviEffect once to build both animations, moving ObjectState from 1 to 2;
 * later reuses go through ResetBulletData instead. Each frame Effectlogic advances the position by
 * MoveSpeed until CollideLogic switches to the collide state. When the collide animation ends, its
 * listener hides the effect, sets IsClear and applies damage through the firing troop.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.interfaces.ListenerAnimation;

import javax.microedition.khronos.opengles.GL10;

public class Effect_Bullet extends Effect{
	/**
	 * Indexes Bullet_vector and picks the bullet and collide resources, so the troop overload
	 * needs it inside that table's eight rows; the starting -1 matches no type.
	 */
	public int BulletType = -1;
	/**
	 * Only 0 (normal) and 3 (mirrored) have branches in InviEffect and ResetBulletData; any other
	 * value skips the animation data setup there.
	 */
	private int Matrixtype;//战场动画贴图类型
	
	private final int STATE_BULLET = 0;//子弹状态
	private final int STATE_COLLIDE = 1;//碰撞状态
	public int bulletState;//子弹状态
	/**
	 * 1 when the troop had no target and the bullet flies to a fixed x, 0 when it aims at a target
	 * troop; only 0 lets a lost target end the flight.
	 */
	public int AttackType;//攻击类型
	/**
	 * Holds the troop that fired, not its target; null marks a fixed-position shot, which skips
	 * target tracking and the damage step in the InviEffect listener.
	 */
	private Troop ReleaseAim;//瞄准目标
	
	//子弹射击对象
	private Animation BullerAnimation;
	private Animation CollideAnimation;
	private AnimationResourseData AttackData,
	//子弹碰撞
	AttackCollideData;
	private double BulletAngle = 0;
	/**
	 * Both the point the speed is aimed at and the point where CollideLogic places the hit
	 * animation.
	 */
	private float AttackPoint[] = new float[] { 0, 100};//用于固定攻击的实际目的地

	
	/**
	 * Pixels moved per logic frame along the aim direction.
	 */
	private final float BulletSpeed = 10;//子弹移动速度
	private float[] MoveSpeed = new float[]{0,0};//子弹移动速度
	
	
	//所有子弹发射点偏移矩阵，还有前方远程攻击建筑物
	private final float Bullet_vector[][]=new float[][]{
			{55,33},//标枪兵
			{43,70},//战斗法师
			{38,38},//骑兵
			{20,50},//败军统领
			{70,68},//弩箭手
			
			{39,3},//公主
			{39,3},//大臣
			{56,76},//马车
	};
	
	public Effect_Bullet(){
		ObjectState = 1;
	}

	
	//创建攻击贴图，攻击支援或者攻击墙壁
	public void SetTroopAnimation(int aBulletType,float aDraw_x,float aDraw_y,float aDraw_z,float AttackPointx,float AttackPointy,int aMatrixtype){
		// Resource data is rebuilt only on first use or when the type changes; otherwise the
		// existing AnimationResourseData objects are kept.
		if(BulletType != aBulletType || AttackData == null){
			BulletType = aBulletType;
			if(AttackData == null){
				AttackData = new AnimationResourseData(ManageBullet.getBulletEffect_Bullet(BulletType));
				AttackCollideData = new AnimationResourseData(ManageBullet.getBulletEffect_Collide(BulletType));
			}else{
				AttackData.ResetData(ManageBullet.getBulletEffect_Bullet(BulletType));
				AttackCollideData.ResetData(ManageBullet.getBulletEffect_Collide(BulletType));
			}
		}
		BulletType = aBulletType;
		Matrixtype = aMatrixtype;
		// Clearing ReleaseAim sends Effectlogic down the fixed-point path, which collides only
		// when the bullet is within 8 pixels on both axes.
		ReleaseAim = null;
		Draw_x = aDraw_x;
		Draw_y = aDraw_y;
		Draw_z = aDraw_z;
		AttackPoint[0] = AttackPointx;//攻击固定位置
		AttackPoint[1] = AttackPointy;//攻击固定位置
		// Derives BulletAngle and MoveSpeed from the new start and aim point.
		getHarvestSpeed();
	}
	
	//我方普通士兵攻击创建
	public void SetTroopAnimation(int aBulletType,Troop troop){
		if(BulletType != aBulletType || AttackData == null){
			BulletType = aBulletType;
			if(AttackData == null){
				AttackData = new AnimationResourseData(ManageBullet.getBulletEffect_Bullet(BulletType));
				AttackCollideData = new AnimationResourseData(ManageBullet.getBulletEffect_Collide(BulletType));
			}else{
				AttackData.ResetData(ManageBullet.getBulletEffect_Bullet(BulletType));
				AttackCollideData.ResetData(ManageBullet.getBulletEffect_Collide(BulletType));
			}
		}
		BulletType = aBulletType;
		Matrixtype = troop.mCamp;
		ReleaseAim = troop;
		// Camp 0 fires toward larger x, so the muzzle offset is added; camp 3 is mirrored and
		// subtracts the x offset instead.
		if(Matrixtype == 0){
			Draw_x = troop.mAnimation.Draw_x + Bullet_vector[BulletType][0];
			Draw_y = troop.mAnimation.Draw_y + Bullet_vector[BulletType][1];
			Draw_z = troop.Draw_z;
			if(troop.mTargetTroop == null){
				// With no target the shot flies level (aim y equals start y) to a fixed x: the map
				// width times the cell x vector plus the base point for camp 0, or the base point
				// alone for camp 3.
				AttackPoint[0] = GameData.FightMapData.mMap_CellCoordinate_W * MapData.mCell_fightUnitVector_x[0] + GameData.FightMapData.mCellDraw_BasePoint_x;//攻击固定位置
				AttackPoint[1] = Draw_y;//攻击固定位置
				AttackType = 1;
			}else{
				// Aims at the target's animation position plus its Troop_AttackVector; for camp 3
				// the x part is subtracted so the hit point is mirrored too.
				AttackPoint[0] = troop.mTargetTroop.mAnimation.Draw_x + troop.mTargetTroop.Troop_AttackVector[0];//攻击固定位置
				AttackPoint[1] = troop.mTargetTroop.mAnimation.Draw_y + troop.mTargetTroop.Troop_AttackVector[1];//攻击固定位置
				AttackType = 0;
			}
		}else if(Matrixtype == 3){
			Draw_x = troop.mAnimation.Draw_x - Bullet_vector[BulletType][0];
			Draw_y = troop.mAnimation.Draw_y + Bullet_vector[BulletType][1];
			Draw_z = troop.Draw_z;
			if(troop.mTargetTroop == null){
				AttackPoint[0] = GameData.FightMapData.mCellDraw_BasePoint_x;//攻击固定位置
				AttackPoint[1] = Draw_y;//攻击固定位置
				AttackType = 1;
			}else{
				AttackPoint[0] = troop.mTargetTroop.mAnimation.Draw_x - troop.mTargetTroop.Troop_AttackVector[0];//攻击固定位置
				AttackPoint[1] = troop.mTargetTroop.mAnimation.Draw_y + troop.mTargetTroop.Troop_AttackVector[1];//攻击固定位置
				AttackType = 0;
			}
		}
		
		getHarvestSpeed();
	}
	
	@Override
	public void InviEffect(GL10 gl) {
		SetEffectShow(true);
		bulletState = STATE_BULLET;
		// Both animations are taken from ManageRecoverPool and released again in Destory.
		BullerAnimation = ManageRecoverPool.CreateAnimation();
		// Camp 3 passes matrix type 1 to both the resource data and the animation so the sprite
		// renders mirrored.
		if (Matrixtype == 0) {
			AttackData.SetMatrixType(0);
			BullerAnimation.SetAnimationData(Draw_x, Draw_y, Draw_z, 0, 3, false, AttackData,0);
		} else if (Matrixtype == 3) {
			// 镜像方阵处理
			AttackData.SetMatrixType(1);
			BullerAnimation.SetAnimationData(Draw_x, Draw_y, Draw_z, 0, 3, false, AttackData,1);
		}
		BullerAnimation.InitializeAnimation(gl);
		BullerAnimation.SetAnimationPlay(false);
		// The mirrored sprite gets an extra 180 degrees so it still points along the flight
		// direction.
		if (Matrixtype == 3) {
			BullerAnimation.SetAnimationAngle((float)Math.toDegrees(BulletAngle)+180);
		} else {
			BullerAnimation.SetAnimationAngle((float)Math.toDegrees(BulletAngle));
		}
		CollideAnimation = ManageRecoverPool.CreateAnimation();
		if (Matrixtype == 0) {
			AttackCollideData.SetMatrixType(0);
			CollideAnimation.SetAnimationData(Draw_x, Draw_y, Draw_z, -1, 3, false, AttackCollideData,0);
		} else if (Matrixtype == 3) {
			// 镜像方阵处理
			AttackCollideData.SetMatrixType(1);
			CollideAnimation.SetAnimationData(Draw_x, Draw_y, Draw_z, -1, 3, false, AttackCollideData,1);
		}
		CollideAnimation.InitializeAnimation(gl);
		CollideAnimation.SetAnimationPlay(false);
		// Runs when the hit animation ends. If the shooter still has a target or TroopLogic
		// reports a wall attack, it either damages the wall with the shooter's attack value or
		// starts a common attack using skill slot 0.
		CollideAnimation.SetListener(new ListenerAnimation() {
			
			@Override
			public void AnimationHandle() {
				SetEffectShow(false);
				IsClear = true;
				if(ReleaseAim != null){
					//判断周围是否有敌人如果没有就攻击城门
					//如果攻击是对准敌人的时候就攻击
					//只有支援兵攻击时候才播放
					if(ReleaseAim.mTargetTroop != null || TroopLogic.IsAttackWall(ReleaseAim)){
						if(TroopLogic.IsAttackWall(ReleaseAim)){//攻击城墙
							TroopLogic.AttackWall(ReleaseAim.mCamp,TroopLogic.getRoleATKValuse(ReleaseAim));
						}else{//攻击敌军
							ManageSkill.CreateCommonAttack(ReleaseAim, ReleaseAim.mTargetTroop,TroopLogic.getSkillData(ReleaseAim, 0), TroopLogic.getSkillGrade(ReleaseAim, 0),0,0,ReleaseAim.mCamp);
						}
					}
					CollideAnimation.SetAnimationPlay(false);	
				}
			}
		});
		
		// If the x speed points away from the target, the bullet could never reach the target's x,
		// so it goes straight to the hit state. For example, camp 0 at x=200 aiming level at x=150
		// gets MoveSpeed[0] = -10.
		if(Matrixtype == 0){
			if(MoveSpeed[0] <= 0){
				CollideLogic();
			}
		}else{
			if(MoveSpeed[0] >= 0){
				CollideLogic();
			}
		}
		// From state 2 on, Effectlogic moves the bullet and DrawObject draws it.
		ObjectState = 2;
	}
	
	/**
	 * Restarts a bullet whose animations InviEffect already built, after a new SetTroopAnimation
	 * call; BullerAnimation must already exist.
	 */
	public void ResetBulletData(){
		IsClear = false;
		SetEffectShow(true);
		bulletState = STATE_BULLET;
		BullerAnimation.UpDataLocation(Draw_x, Draw_y);
		BullerAnimation.SetAnimationPlay(false);
		if (Matrixtype == 0) {
			AttackData.SetMatrixType(0);
			BullerAnimation.UpDataAnimation(AttackData, 0);
		} else if (Matrixtype == 3) {
			// 镜像方阵处理
			AttackData.SetMatrixType(1);
			BullerAnimation.UpDataAnimation(AttackData, 1);
		}
		BullerAnimation.AfreshAnimationData();
		if (Matrixtype == 3) {
			BullerAnimation.SetAnimationAngle((float)Math.toDegrees(BulletAngle)+180);
		} else {
			BullerAnimation.SetAnimationAngle((float)Math.toDegrees(BulletAngle));
		}
		// Restores the same -1 play-time argument the collide animation was built with in
		// InviEffect.
		CollideAnimation.SetPlayTime(-1);
		CollideAnimation.SetAnimationPlay(false);
		if (Matrixtype == 0) {
			AttackCollideData.SetMatrixType(0);
			CollideAnimation.UpDataAnimation(AttackCollideData,0);
		} else if (Matrixtype == 3) {
			// 镜像方阵处理
			AttackCollideData.SetMatrixType(1);
			CollideAnimation.UpDataAnimation(AttackCollideData ,1);
		}
		CollideAnimation.AfreshAnimationData();
		CollideAnimation.SetListener(new ListenerAnimation() {
			
			@Override
			public void AnimationHandle() {
				SetEffectShow(false);
				IsClear = true;
				// Unlike the InviEffect listener, this one decides on damage by bullet type: types
				// 5, 6 and 7 skip it, not a null ReleaseAim.
				if(BulletType != 5 && BulletType != 6 && BulletType != 7){
					//判断周围是否有敌人如果没有就攻击城门
					//如果攻击是对准敌人的时候就攻击
					//只有支援兵攻击时候才播放
					if(ReleaseAim.mTargetTroop != null || TroopLogic.IsAttackWall(ReleaseAim)){
						if(TroopLogic.IsAttackWall(ReleaseAim)){//攻击城墙
							TroopLogic.AttackWall(ReleaseAim.mCamp,TroopLogic.getRoleATKValuse(ReleaseAim));
						}else{//攻击敌军
							ManageSkill.CreateCommonAttack(ReleaseAim, ReleaseAim.mTargetTroop,TroopLogic.getSkillData(ReleaseAim, 0), TroopLogic.getSkillGrade(ReleaseAim, 0),0,0,ReleaseAim.mCamp);
						}
					}
					CollideAnimation.SetAnimationPlay(false);	
				}
			}
		});
		if(Matrixtype == 0){
			if(MoveSpeed[0] <= 0){
				CollideLogic();
			}
		}else{
			if(MoveSpeed[0] >= 0){
				CollideLogic();
			}
		}
	}

	@Override
	public void InviEffect(GL10 gl, int x, int y, float z, int mytextId) {
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Only one animation is drawn at a time, chosen by bulletState.
		if(ObjectState == 2){
			if(IsShow){
				switch (bulletState) {
				case STATE_BULLET:
					BullerAnimation.DarwAnimation(gl);
					break;
				case STATE_COLLIDE:
					CollideAnimation.DarwAnimation(gl);
					break;
				}
			}
		}
	}

	@Override
	public void Effectlogic(GL10 gl) {
		//子弹更新逻辑，子弹是单独运行的
		switch(ObjectState){
		case 1:
			InviEffect(gl);
			break;
		case 2:
			if(IsShow){
				switch (bulletState) {
				case STATE_BULLET:
//					如果是对象则不需要碰撞检测，士兵死亡子弹去的子弹死亡消失
					if(ReleaseAim == null){
						//固定攻击目标碰撞检测
						Draw_x += MoveSpeed[0];
						Draw_y += MoveSpeed[1];
						BullerAnimation.UpDataLocation(Draw_x, Draw_y);
						// Each axis allows ±8 pixels, a 16-pixel window, and no step is longer
						// than 10 pixels, so a straight flight cannot jump past the aim point.
						if(Math.abs(Draw_x - AttackPoint[0]) <= 8 && Math.abs(Draw_y - AttackPoint[1]) <= 8){
							CollideLogic();
						}
						BullerAnimation.logic();
					}else{
						//顶该目标对象
						if(ReleaseAim != null && ReleaseAim.mTargetTroop != null){
							// When the target's position no longer matches the stored aim point,
							// the aim and speed are recomputed, and the backward-speed check ends
							// the flight if the target is now behind the bullet.
							if (ReleaseAim.mTargetTroop.Draw_x != AttackPoint[0] || AttackPoint[1] != ReleaseAim.mTargetTroop.Draw_y) {
								// 当分裂攻击的对象变化后,讲重新计算速度
								AttackPoint[0] = ReleaseAim.mTargetTroop.mAnimation.Draw_x + ReleaseAim.mTargetTroop.Troop_AttackVector[0];
								AttackPoint[1] = ReleaseAim.mTargetTroop.mAnimation.Draw_y + ReleaseAim.mTargetTroop.Troop_AttackVector[1];
								getHarvestSpeed();
								if(Matrixtype == 0){
									if(MoveSpeed[0] <= 0){
										CollideLogic();
									}
								}else{
									if(MoveSpeed[0] >= 0){
										CollideLogic();
									}
								}
							}
						}
						Draw_x += MoveSpeed[0];
						Draw_y += MoveSpeed[1];
						BullerAnimation.UpDataLocation(Draw_x, Draw_y);
						// A tracked shot collides once its x is within 8 pixels, whatever the y
						// gap. A targeted shot (AttackType 0) also ends when the shooter loses its
						// target, while a wall shot keeps flying to its fixed x.
						if (Math.abs(Draw_x - AttackPoint[0]) <= 8 ) {
							CollideLogic();
						}else if(AttackType == 0 && ReleaseAim.mTargetTroop == null){
							CollideLogic();
						}
						BullerAnimation.logic();
					}
					break;
				case STATE_COLLIDE:
					// In the hit state only the collide animation advances; its listener ends the
					// effect.
					CollideAnimation.logic();
					break;
				}
			}
			break;	
		}
	}


	@Override
	public void Destory(GL10 gl) {
		// Needs InviEffect to have created both animations first.
		CollideAnimation.Destory(gl);
		BullerAnimation.Destory(gl);
	}
	
	public void getHarvestSpeed(){
		// For example, dx=30 and dy=40 give an angle of about 53.13 degrees and MoveSpeed (6, 8),
		// a step of length 10.
		float dd[] = new float[] { AttackPoint[0] - Draw_x, AttackPoint[1]- Draw_y };
		BulletAngle = Math.atan2(dd[1], dd[0]);
		MoveSpeed[0] = (float) (BulletSpeed * Math.cos(BulletAngle));
		MoveSpeed[1] = (float) (BulletSpeed * Math.sin(BulletAngle));
		
		// BullerAnimation is still null when called from SetTroopAnimation before InviEffect;
		// InviEffect then sets the angle itself.
		if(BullerAnimation != null){
			if (Matrixtype == 3) {
				BullerAnimation.SetAnimationAngle((float)Math.toDegrees(BulletAngle)+180);
			} else {
				BullerAnimation.SetAnimationAngle((float)Math.toDegrees(BulletAngle));
			}
		}
	}
	
	public void CollideLogic(){//碰撞检测
		bulletState = STATE_COLLIDE;
		// The hit is shown at AttackPoint, not at the bullet's current spot, so an early collide
		// still plays on the target.
		CollideAnimation.UpDataLocation(AttackPoint[0], AttackPoint[1]);
		// Only bullet types 2 and 3 play a hit sound.
		switch (BulletType) {
		case 2:
		case 3:
			ManagerAudio.PlaySound("machcollide", 100);
			break;
		default:
			break;
		}
	}

}
