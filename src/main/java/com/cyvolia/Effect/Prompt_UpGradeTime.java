/*
 * Timer badge over a building being upgraded. It draws two numbers, Time and SurplusTime, and owns
 * a touch rect that starts the build when tapped. Loading is lazy: the constructor sets
 * ObjectState 1, the first Effectlogic call runs InviEffect to load resources and set state 2, and
 * DrawObject draws only in state 2. SetTime must be called before that first tick because
 * InviEffect reads the building. Each later tick copies the building's Build_UpGrade_Time into
 * Time, while SurplusTime keeps the value read at load.
 */
package com.cyvolia.Effect;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManageLogicRect;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.LogicRect;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Prompt_UpGradeTime extends Effect{
	
	int Time;
	int SurplusTime;
	
	private Build UpGradebuild;
	private DrawNumber DrawTime;
	private LogicRect count;
	
	public Prompt_UpGradeTime()
	{
		ObjectState = 1;			//初始化未载入的状态
	}
	
	public void SetTime(Build build)
	{
		UpGradebuild = build;
	}
	
	public void UpDateTime(int time)
	{
		Time = time;
	}
	public void InviEffect(GL10 gl)
	{
			SurplusTime = UpGradebuild.Build_Sum_Time;
			Time = UpGradebuild.Build_UpGrade_Time;
			
			EffectType = 2;
			EffectTex = TextureData.Load_Effect_CommonUse_1(gl);
			
			Tex_x = 937;
			Tex_y = 756;
			Tex_w = 79;
			Tex_h = 57;
			
			Effect_Vector[0] = 0;	//偏移
			Effect_Vector[1] = 0;	
			// Vertical offset from the building. BlendType 1 gives Tex_h/2 - (6 - showNumber)*20;
			// for example Tex_h 200 and showNumber 4 give 100 - 40 = 60. Otherwise a building with
			// more than one grade uses 3 in place of 6, and a single-grade building sits at
			// Tex_h/2.
			if(UpGradebuild.BlendType == 1)
			{ 
				Effect_Vector[1] = UpGradebuild.Tex_h/2.0F - (6-UpGradebuild.showNumber) * 20;
			}
			else
			{
				if(ManageBuild.BuildMaxGrade[UpGradebuild.Build_type]>1)
				{
					Effect_Vector[1] = UpGradebuild.Tex_h/2.0F - (3-UpGradebuild.showNumber) * 20;
				}
				else
				{
					Effect_Vector[1] = UpGradebuild.Tex_h/2.0F;
				}
			}

			Draw_x = UpGradebuild.getBuildEdit_x() + Effect_Vector[0];
			Draw_y = UpGradebuild.getBuildEdit_y() + Effect_Vector[1];
			Draw_z = UpGradebuild.Draw_z;
			
			RenderEffect = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, 
					Tex_w, Tex_h,Tex_x, Tex_y, Tex_w, 
					Tex_h, EffectTex,
					3, 0);
			RenderEffect.SetScale(true);
			// One DrawNumber is reused to draw both values in each DrawObject call, moved and
			// given a new number before each draw.
			DrawTime = new DrawNumber();
			DrawTime.setNumber(1, 0);
			DrawTime.SetNumberSpaceTrim(-3);
			DrawTime.InitializeData(gl, 
					EffectTex, Draw_x, Draw_y, Draw_z, 
					484, 783, 200, 25, 140, true);
			DrawTime.SetNumberColour(1);
			
			// The rect covers the badge at its draw point and acts only when IsCanTounchTime is
			// true. With energy above zero, TextType 0 starts the build through CreateBuilding and
			// hides BuildUpEffect, while TextType 1 sends Send_BuildBuilding mode 1 and locks
			// touch. With no energy, a prompt offers to spend ParitiesValuse[4] beads: accepting
			// sends mode 0 if there are enough, or else opens a dialog.
			count = ManageLogicRect.CreateLogicRect(Draw_x, Draw_y, Tex_w, Tex_h);
			count.SetListenerLogic(new ListenerLogic() {	
				@Override
				public void LogicHandle() {
					if(UpGradebuild.IsCanTounchTime())
					{
						if(GameData.Energy>0)
						{	
							if(MsgData.TextType==0)
							{ 
								ManageRecoverPool.CreateBuilding(UpGradebuild);
								if(UpGradebuild.BuildUpEffect!=null)
								{
									UpGradebuild.BuildUpEffect.SetEffectShow(false);
								}
							}
							else if(MsgData.TextType==1)
							{
								ManageMessage.Send_BuildBuilding(1,UpGradebuild.BuildID);
								  //触摸锁定
	                            ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
							}
						}
						else
						{
							PlayScreen.Into_PromptState(new ListenerAcceptPrompt() {
								
								@Override
								public void Accecpt_ok() {
									PlayScreen.ExitUI();
									 
									if(GameData.IsEnoughBeads((int)finalData.ParitiesValuse[4]))
									{	
										ManageMessage.Send_BuildBuilding(0,UpGradebuild.BuildID);
										 //触摸锁定
			                            ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
									}		
									else {
										ManagerClear.CreateDialogContent(2, "魔晶数量不够,去商城购买", null, null, null);
									}
								}

								@SuppressWarnings("static-access")
								@Override
								public void Accecpt_no() {
									PlayScreen.ExitUI();
								}
							}, "提示", "精力值不够，是否直接花费"+(int)finalData.ParitiesValuse[4]+"个魔晶建造？");
							
						}
					}
				}
			});
			ObjectState = 2;		//表示已经正常初始化载入资源
	}
	
	public void InviEffect(GL10 gl,int x,int y,float z,int blend) {
		
	}

	public void DrawObject(GL10 gl) {
		if(ObjectState == 2 && IsShow)
		{
			RenderEffect.drawSelf(gl);
			// Time is drawn at (Draw_x-7, Draw_y+6) and SurplusTime at (Draw_x+20, Draw_y+6).
			DrawTime.SetDrawPoint(Draw_x-7, Draw_y+6);
			DrawTime.setNumber(Time, 0);
			DrawTime.DrawObject(gl);
			DrawTime.SetDrawPoint(Draw_x+20, Draw_y+6);
			DrawTime.setNumber(SurplusTime, 0);
			DrawTime.DrawObject(gl);
		}
	}

	public void Effectlogic(GL10 gl) {
		switch(ObjectState)
		{
			case 1:
				InviEffect(gl);
				break;	
			case 2://显示使用
				if(IsShow)
				{
					if(Time != UpGradebuild.Build_UpGrade_Time)
					{
						Time = UpGradebuild.Build_UpGrade_Time;
					}
				}
				break;
			case 3: 
				break;
		}
	}
	/**
	 * Only marks the touch rect for destruction; no texture is released here.
	 */
	public void Destory(GL10 gl) {
		count.IsDestory(true);
	}
}
