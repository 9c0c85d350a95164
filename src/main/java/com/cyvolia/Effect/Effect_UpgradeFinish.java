/*
 * Plays a one-shot animation over a building whose upgrade has finished. SetBuild sizes and places
 * it from the building's cell width and mark, then sets state 1. The next Effectlogic call runs
 * ResetData. ResetData builds the animation the first time and restarts it on later reuses. The
 * animation's listener sets IsClear when it finishes.
 */
package com.cyvolia.Effect;

import com.cyvolia.Build.Build;
import com.cyvolia.interfaces.ListenerAnimation;

import javax.microedition.khronos.opengles.GL10;

/**
 *  建筑升级完成特效  类
 *
 */
public class Effect_UpgradeFinish extends Effect {

	
	Animation buildAnimation;
	
	/**
	 * 绑定建筑
	 */
	private Build UpGradebuild;
	
	private float mscale;
	
	
	public Effect_UpgradeFinish(){
		
		ObjectState = 1;
	}
	
	public void SetBuild(Build build){
		
		UpGradebuild=build;
		
		cell_x = UpGradebuild.cell_x;
		cell_y = UpGradebuild.cell_y;
		cell_w = UpGradebuild.cell_w;
		cell_h = UpGradebuild.cell_h;
		
		SetEffectShow(true);
		IsClear = false;
		
		// Size grows with the building's width in cells; e.g. cell_w 4 gives mscale 1, an offset
		// of (5, 118) from Build_Mark and a size of 150.
		mscale = cell_w/4.0f;
		
		Effect_Vector[0] = mscale*5;
		Effect_Vector[1] = mscale*118;
		
		Draw_x = UpGradebuild.Build_Mark[0]+Effect_Vector[0];
		Draw_y = UpGradebuild.Build_Mark[1]+Effect_Vector[1];
		Draw_z = UpGradebuild.Draw_z;
		
		ObjectState = 1;
	}
	
	public void ResetData(GL10 gl){
		
		if(buildAnimation == null){
			InviEffect(gl);
		}else{
			buildAnimation.SetAnimationPlay(false);
			buildAnimation.SetPlayTime(-1);
			// Rescales so the drawn width is again mscale * 150, since a reused effect may belong
			// to a building of a different width.
			buildAnimation.setScaleValuse(mscale * 150/buildAnimation.ResData.width);
			buildAnimation.AfreshAnimationData();
			buildAnimation.UpDataLocation(Draw_x, Draw_y);
			
			ObjectState = 2;
		}
	}
	
	
	@Override
	public void InviEffect(GL10 gl){
		
		EffectType = 7;
		
		
		
		buildAnimation = new Animation();
		buildAnimation.SetAnimationData(3, Draw_x, Draw_y, Draw_z,
				mscale * 150,//大小
				-1, //循环次
				3, //时间
				true, 0);
		
		buildAnimation.InitializeAnimation(gl);
		
		
		buildAnimation.SetListener(new ListenerAnimation() {
			
			@Override
			public void AnimationHandle() {
				// Marks the effect for clearing when the animation reports it has ended.
				IsClear = true;
			}
		});
		
		ObjectState = 2;
	}
	
	
	@Override
	public void InviEffect(GL10 gl,int x,int y,float z,int blend) {
		
	}
	
	
	@Override
	public void DrawObject(GL10 gl){
		
		if((ObjectState != 2) || !IsShow){
			return;
		}
		
		if(buildAnimation != null){
			buildAnimation.DarwAnimation(gl);
		}
	}
	
	
	@Override
	public void Effectlogic(GL10 gl){
		
		
		switch (ObjectState) {
		case 1:
			ResetData(gl);
			break;

		case 2:
			if(IsShow && buildAnimation != null){
			
				buildAnimation.logic();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void Destory(GL10 gl){
		// Relies on InviEffect having created buildAnimation.
		buildAnimation.Destory(gl);
	}
	

}
