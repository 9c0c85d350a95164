/*
 * Animates a harvested item or count rising from a building, then fading out or flying toward a
 * target spot near the view centre. SetBuild must run first: it records the building, the harvest
 * type and the amount. On the first Effectlogic tick (ObjectState 1) InviEffect builds the
 * animation and number sprite and sets ObjectState to 2. After that, each tick runs one of three
 * motion routines chosen by AnimationLogicType. DrawObject shows the number only once IsCrash is
 * set.
 */
package com.cyvolia.Effect;

import android.graphics.PointF;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManageLogicRect;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.ProductionResources.ManagerProduction;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerAnimation;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.LogicRect;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Effect_Harvest extends Effect{
	
	public int AnimationLogicType;
	public long HarvestContrl;
	private LogicRect logicR;
	/**
	 * Harvest duration in milliseconds; InviEffect divides it by the frame rate to get the tick
	 * budget kept in HarvestContrl.
	 */
	public final int HarvestTime=5000;
	
	private int AnimationType;
	private PointF HarvestP=new PointF();
	public int HarvestPos;
	
	/**
	 * Floor height for the bounce in RessourceHarvestLogic; InviEffect resets it to 150 below the
	 * start height.
	 */
	private float Move_H=30;
	/**
	 * Added to the vertical speed every bounce tick, so the item rises and then falls back toward
	 * Move_H.
	 */
	private float Attenuation_y=-5;
	private float Attenuation_x;
	private float HarvestSpeed=10;
	/**
	 * Per-tick step in x and y, in unscaled draw units.
	 */
	private final float[] MoveSpeed={10,0};
	public int State;
	private boolean IsCrash;
	private Build UpGradebuild;
	private float Prompt_x,Prompt_y;
	
	public int HarvestType=0;
	private int PromptN;
	private float alpha=1;
	private DrawNumber PromptNumber;
	Animation buildAnimation;

	/**
	 * Target offsets from the eye centre, indexed by HarvestPos; getShowPos picks the index.
	 */
	public final float [][]HarvestGoodsPoint= 
	{{-115,201},{-5,201},{105,201},{215,201},{260,200},{400,200},{0, 240}};

	
	public Effect_Harvest(){
		ObjectState=1;
	}
	
	
	
	/**
	 * Must be called before the first logic tick, because InviEffect reads UpGradebuild. For types
	 * 65 and above the value logic runs here, at setup; lower types only reach it when a resource
	 * item arrives in RessourceHarvestLogic.
	 */
	public void SetBuild(Build _P,int type_ ,int Number){
		UpGradebuild=_P;
		this.cell_x=UpGradebuild.cell_x;
		this.cell_y=UpGradebuild.cell_y;
		this.cell_w=UpGradebuild.cell_w;
		this.cell_h=UpGradebuild.cell_h;
		
		HarvestType=type_;
		AnimationLogicType=ManagerProduction.getProductionAnimationLogicType(HarvestType);
		AnimationType=ManagerProduction.getPoductionHarvestType(HarvestType);
		PromptN= Number;
		if(HarvestType>= 65)
			ManagerProduction.PoductionHarvestValuseLogic(HarvestType, PromptN);
		
	}
	
	@Override
	public void InviEffect(GL10 gl) {
		EffectType=4;
		// Converts milliseconds to ticks; for example, at 25 frames per second 5000/25 gives 200
		// ticks before a resource item is forced to fly off.
		HarvestContrl=HarvestTime/MediaData.GameFps;
		SetEffectShow(true);
		getShowPos(HarvestType);
		HarvestP.x=GLViewBase.mEye_Centre_x+HarvestGoodsPoint[HarvestPos][0];
		HarvestP.y=GLViewBase.mEye_Centre_y+HarvestGoodsPoint[HarvestPos][1];

		// Random start direction: 10 units right or 6 units left per tick, each with even odds
		// from Utils.probability(50).
		if(Utils.probability(50)){
			MoveSpeed[0]=10;
		}else{
			MoveSpeed[0]=-6;
		}
		Effect_Vector[0]=Utils.nextInt(20);
		// Start height is half the building texture, lowered 10 units for each grade below the
		// building's maximum, plus random jitter from Utils.nextInt(20).
		Effect_Vector[1]=UpGradebuild.Tex_h/2-
				(ManageBuild.BuildMaxGrade[UpGradebuild.Build_type]-UpGradebuild.Build_Grade)*10+
				Utils.nextInt(20);
		
		Draw_x=UpGradebuild.getBuildEdit_x()+Effect_Vector[0];
		Draw_y=UpGradebuild.getBuildEdit_y()+Effect_Vector[1];
		Draw_z=UpGradebuild.Draw_z;
		
		Move_H=Draw_y-150;
		
		PromptNumber=new DrawNumber();
		PromptNumber.setNumber(PromptN, 0);
		PromptNumber.SetNumberSpaceTrim(-3);
		PromptNumber.InitializeData(
				gl, TextureData.Load_Effect_CommonUse_1( gl), 
				Draw_x*GLViewBase.mScalef,
				Draw_y*GLViewBase.mScalef,
				-19, 484, 783, 200, 25, 150, false);
		PromptNumber.AddSignColour(1, 710, 846, 20, 25);
		PromptNumber.SetSignShowData(1);
		PromptNumber.SetSignColour(1);

		 // The animation comes from the recover pool; its listener sets IsClear, so the effect is
		 // also cleared when the animation reports back.
		 buildAnimation=ManageRecoverPool.CreateAnimation();
		 buildAnimation.SetAnimationData(
				 AnimationType, Draw_x, Draw_y, 
				 -19, 0, 0, 3, true, 0);
		 buildAnimation.InitializeAnimation(gl);
		 buildAnimation.SetListener(new ListenerAnimation() {
			@Override
			public void AnimationHandle() {
				IsClear=true;
			}
		});
		
		// Types above 60 skip the bounce: the number shows at once and the speed is already aimed
		// at the target.
		if(HarvestType>60){
			buildAnimation.SetBlendType(0);
			IsCrash=true;
			Prompt_x=Draw_x;
			Prompt_y=Draw_y;
			PromptNumber.SetDrawPoint(Prompt_x*GLViewBase.mScalef, 
					Prompt_y*GLViewBase.mScalef);
			getHarvestSpeed();
		}
		
		ObjectState=2;
	}
	
	@Override
	public void InviEffect(GL10 gl, int _x, int _y, float _w, int type) {
	}
	
	@Override
	public void DrawObject(GL10 gl) {
		// Nothing draws until InviEffect has run and set ObjectState to 2.
		if(ObjectState==2&&IsShow){
			buildAnimation.DarwAnimation(gl);
			if(IsCrash){
				PromptNumber.DrawObject(gl);
			}
		}
	}
	
	/**
	 * Puts position, speed and bounce state back to start values; alpha, IsCrash and HarvestContrl
	 * keep their values.
	 */
	public void Invi(){
		Draw_x=0;
		Draw_y=0;
		MoveSpeed[0]=10;
		MoveSpeed[1]=0;
		State=0;
	}
	
	@Override
	public void Effectlogic(GL10 gl) {
		
		// State 1 defers setup to the first tick because InviEffect needs the GL context.
		switch(ObjectState){
		case 1: 
			InviEffect(gl);
		break;
		case 2:
			if(!IsShow){
				break;
			}
			if(AnimationLogicType==0){
					RessourceHarvestLogic();
			}else if(AnimationLogicType==1){
				SoldiersHarvestLogic();
			}else if(AnimationLogicType==2){
				FriendHarvestLogic();
			}
			buildAnimation.logic();
		break;
		}
	}
	
	@Override
	public void Destory(GL10 gl) {
		buildAnimation.Destory(gl);
	}
	
	
	/**
	 * The target is looked up again on each call, because the eye centre may have moved since
	 * InviEffect.
	 */
	public void getHarvestSpeed(){
		
		HarvestP.x=GLViewBase.mEye_Centre_x+HarvestGoodsPoint[HarvestPos][0];
		HarvestP.y=GLViewBase.mEye_Centre_y+HarvestGoodsPoint[HarvestPos][1];
		
		float ver_x=HarvestP.x-Draw_x*GLViewBase.mScalef;
		float ver_y=HarvestP.y-Draw_y*GLViewBase.mScalef;
		// Sets a speed of length 10 aimed from the scaled draw point to the target; for a target
		// straight to the right this gives (10, 0), and at 45 degrees about (7.07, 7.07).
		MoveSpeed[0]=(float) (HarvestSpeed*Math.cos(Math.atan2(ver_y, ver_x)));
		MoveSpeed[1]=(float) (HarvestSpeed*Math.sin(Math.atan2(ver_y, ver_x)));
	}
	
	/**
	 * Fades 0.1 per tick, so it ends after about 10 ticks, drifting only vertically while the
	 * number creeps up one unit per tick.
	 */
	public void FriendHarvestLogic(){
		alpha=(float) (alpha-0.1);
		if(alpha<=0){
			IsClear=true;
			SetEffectShow(false);
			if(ListenEffectEnd!=null){
				ListenEffectEnd.EffectHandle();
			}
		}
		Draw_y+=MoveSpeed[1];
		buildAnimation.UpDataLocation(Draw_x, Draw_y);
		buildAnimation.SetAnimationAlpha(alpha);
		
		Prompt_y+=1;
		PromptNumber.SetDrawPoint(Prompt_x*GLViewBase.mScalef, 
				Prompt_y*GLViewBase.mScalef);
	}
	
	/**
	 * Fades 0.01 per tick, so it lasts about 100 ticks while moving along both axes of MoveSpeed.
	 */
	public void SoldiersHarvestLogic(){
		alpha=(float) (alpha-0.01);
		if(alpha<=0){
			IsClear=true;
			SetEffectShow(false);
			if(ListenEffectEnd!=null){
				ListenEffectEnd.EffectHandle();
			}
		}
		Draw_x+=MoveSpeed[0];
		Draw_y+=MoveSpeed[1];
		buildAnimation.UpDataLocation(Draw_x, Draw_y);
		buildAnimation.SetAnimationAlpha(alpha);
		
		Prompt_y+=1;
		PromptNumber.SetDrawPoint(Prompt_x*GLViewBase.mScalef, 
				Prompt_y*GLViewBase.mScalef);
	}

	public void RessourceHarvestLogic(){
		switch(State){
		// Each contact with Move_H halves both speeds and flips the vertical one. Starting at x
		// speed 10, the x speed goes 5, 2.5, 1.25, 0.625, so State 1 begins after four bounces;
		// starting at -6 it takes three.
		case 0://跳动
			if(Math.abs(MoveSpeed[0])<1){
				
				State=1;
				getHarvestSpeed();
				buildAnimation.SetBlendType(0);
				
				// Creates a logic rect the size of the animation at the resting spot. Its handler
				// starts the flight early, just as the timeout in State 1 does.
				logicR=ManageLogicRect.CreateLogicRect(
						Draw_x, 
						Draw_y, 
						buildAnimation.Animation_W, 
						buildAnimation.Animation_H);
				logicR.SetListenerLogic(new ListenerLogic(){
					@Override
					public void LogicHandle() {
						logicR.IsDestory(true);
						getHarvestSpeed();
						IsCrash=true;
						Prompt_x=Draw_x;
						Prompt_y=Draw_y;
						PromptNumber.SetDrawPoint(Prompt_x*GLViewBase.mScalef, 
								Prompt_y*GLViewBase.mScalef);
					}
				});
				break;
			}
			Draw_x+=MoveSpeed[0];
			Draw_y+=MoveSpeed[1];
			MoveSpeed[1]+=Attenuation_y;
			// Checking for a nonzero speed stops a bounce at the floor when there is no vertical
			// motion left.
			if(Draw_y<=Move_H&&MoveSpeed[1]!=0){
				Draw_y=Move_H;
				MoveSpeed[0]=MoveSpeed[0]/2;
				MoveSpeed[1]=MoveSpeed[1]/2;
				MoveSpeed[1]*=-1;
			}
			buildAnimation.UpDataLocation(Draw_x, Draw_y);
		break;
		case 1://撞击数字
			// The tick budget counts from InviEffect, so time spent bouncing also uses it up.
			HarvestContrl--;
			if(HarvestContrl<=0&&!IsCrash){
				logicR.IsDestory(true);
				getHarvestSpeed();
				IsCrash=true;
				Prompt_x=Draw_x;
				Prompt_y=Draw_y;
				PromptNumber.SetDrawPoint(Prompt_x*GLViewBase.mScalef, 
						Prompt_y*GLViewBase.mScalef);
			}
			if(IsCrash){
				Draw_x+=MoveSpeed[0];
				Draw_y+=MoveSpeed[1];
				alpha=(float) (alpha-0.01);
				
				// Only the y distance is checked: the item counts as arrived once its scaled y is
				// within 10 of the target y. Arrival applies the value and fires the end listener.
				if(Math.abs(Draw_y*GLViewBase.mScalef-HarvestP.y)<=10){
					IsClear=true;
					SetEffectShow(false);
					ManagerProduction.PoductionHarvestValuseLogic(HarvestType, PromptN);
					if(ListenEffectEnd!=null){
						ListenEffectEnd.EffectHandle();
					}
				}
				
				buildAnimation.UpDataLocation(Draw_x, Draw_y);
				buildAnimation.SetAnimationAlpha(alpha);
				
				Prompt_y+=1;
				PromptNumber.SetDrawPoint(Prompt_x*GLViewBase.mScalef, 
						Prompt_y*GLViewBase.mScalef);
				
			}
		break;
		}
	}
	
	/**
	 * Display mode 2, and any type outside 0 to 64, uses slot 5. Otherwise types 0-20 use slot 0,
	 * 21-40 slot 1, 41-60 slot 2 and 61-64 slot 3. This method never picks slot 4 or 6.
	 */
	public void getShowPos(int Type){
		if(PlayScreen.DisplayMode==2){
			HarvestPos=5;
			return;
		}
		if(Type>=0&&
				Type<=20)
			HarvestPos=0;
		else if(Type>=21&&
				Type<=40)
			HarvestPos=1;
		else if(Type>=41&&
				Type<=60)
			HarvestPos=2;
		else if(Type>=61&&
				Type<=64)
			HarvestPos=3;
		else
			HarvestPos=5;	
	}
}
