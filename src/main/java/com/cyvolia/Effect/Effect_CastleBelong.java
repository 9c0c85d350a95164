/*
 * Shows a marker above a castle building: a frame, an icon chosen by ShowType, a text block with
 * the castle name and plunder status, and a plunder countdown number. SetData stores the building
 * and sets ObjectState to 1. The next Effectlogic then calls ResetData, which builds every piece
 * through InviEffect on first use and otherwise just moves them and swaps the icon. In state 2,
 * Effectlogic follows the building's position and rebuilds the text when
 * ManageBuild.ShowHaveCastle raises its update flag; DrawObject draws only while that text is
 * current.
 */
package com.cyvolia.Effect;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

//这个表现类是用于主堡的占领者表现以及主堡的提示
public class Effect_CastleBelong extends Effect{
	
	/**
	 * Countdown digits, drawn only while ShowHaveCastle reports that the timer is showing.
	 */
	private RenderNumber Number_Timer;//掠夺倒计时
	private DisplayNodeData effectNode;
	private UnitDisplayPiece unitPiece_icon,unitPiece_frame;
	/**
	 * Icon_1 is used for ShowType 0 and Icon_2 for any other value; both are cut from EffectTex.
	 */
	private RenderTexVertexData Icon_1,Icon_2;
	
	private Texture tex1;

	//这个地方需要重新调整便于点击修改
	private Build build;

	private RenderText drawText;//运用渲染文本的显示方式

	private int ShowType;
	
	/**
	 * True means CreatePrompt must rebuild the text; while it is set DrawObject draws nothing.
	 */
	private boolean IsUpData;//更新要渲染的图片
	
	public Effect_CastleBelong(){
		ObjectState = 1;
	}
	
	//如果需要每次位置进行改变的话
	public void SetData(Build aBuild,int aShowType){
		build = aBuild;
		// Effect_Vector offsets the marker from the building's edit position; Effectlogic compares
		// against the same sums to detect a move.
		Draw_x = build.getBuildEdit_x() + Effect_Vector[0];
		Draw_y = build.getBuildEdit_y() + Effect_Vector[1];
		Draw_z = build.Draw_z;
		ShowType = aShowType;
		IsUpData = true;
		ObjectState = 1;
	}
	//通过数据值进行修改
	public void ResetData(GL10 gl){
		// EffectTex stays null until InviEffect loads it, so it shows whether the pieces exist
		// yet.
		if(EffectTex == null){
			InviEffect(gl);
		}else{
			unitPiece_icon.SetDrawData(Draw_x, Draw_y+27);
			unitPiece_frame.SetDrawData(Draw_x, Draw_y-33);
			if(ShowType == 0){
				unitPiece_icon.SetTexData(Icon_1);
			}else{
				unitPiece_icon.SetTexData(Icon_2);
			}
			if(drawText != null){
				drawText.setDrawPoint(Draw_x, Draw_y-30);
			}
			Number_Timer.SetDrawPoint(Draw_x+33, Draw_y-35);
			System.out.println("--------》更新城堡表现类型："+ShowType+",坐标x="+Draw_x+",y="+Draw_y);
			// IsUpData stays set here, so the text is rebuilt by a later Effectlogic call once the
			// marker is shown.
			ObjectState = 2;
		}	
	}
	
	
	@Override
	public void InviEffect(GL10 gl) {
		EffectTex = TextureData.Load_Effect_CommonUse_1(gl);
		
		tex1 = TextureData.Load_Icon(gl);
		
		effectNode = new DisplayNodeData(EffectTex, true, 0, 1, 3, 0);
		
		unitPiece_frame =  MediaData.CreateDisplayPiece(true, 0, 1, 3, 0);
		RenderVertexData verData =  MediaData.CreateVerTexData(Draw_x,Draw_y - 33, Draw_z, 70, 40);
		RenderTexVertexData texverData = MediaData.CreateTexVerTexData(629, 941, 122, 60,EffectTex);
		unitPiece_frame.SetDisplayPieceData(verData, texverData);
		effectNode.AddPiece(unitPiece_frame);
		
		unitPiece_icon =  MediaData.CreateDisplayPiece(true, 0, 1, 3, 0);
		verData =  MediaData.CreateVerTexData(Draw_x,Draw_y + 27, Draw_z, 37, 33);
		Icon_1 = MediaData.CreateTexVerTexData(742, 788, 72, 64,EffectTex);
		Icon_2 = MediaData.CreateTexVerTexData(749, 857, 68, 68,EffectTex);
		unitPiece_icon.SetDisplayPieceData(verData, Icon_1);
		effectNode.AddPiece(unitPiece_icon);
		if(ShowType == 0){
			unitPiece_icon.SetTexData(Icon_1);
		}else{
			unitPiece_icon.SetTexData(Icon_2);
		}
		
		Number_Timer = new RenderNumber();
		// Starts at 0 until Effectlogic feeds in the plunder timer.
		Number_Timer.setNumber(3, 0);
		Number_Timer.SetNumberSpaceTrim(-2);
		Number_Timer.InitializeData(tex1, Draw_x+33, Draw_y-35, Draw_z, 73, 193, 200, 25, 140, true);
		Number_Timer.CreateDisplay();
		
		
		// Writes the first text and clears IsUpData.
		CreatePrompt();	
		
		ObjectState = 2;
	}
	
	@Override
	public void InviEffect(GL10 gl, int x, int y, float z, int mytextId) {
	}

	@Override
	public void DrawObject(GL10 gl) {
		if(ObjectState == 2){
			if(IsShow){
				// Nothing is drawn until the text exists and is current, so the frame, icon and
				// timer stay hidden together while a rebuild is pending.
				if(drawText != null){
					if(!IsUpData){
						effectNode.UpDataLogic();
						effectNode.DrawObject(gl);		
						drawText.DrawObject(gl);
						if(Number_Timer != null){//显示时间
							if(ManageBuild.ShowHaveCastle.IsshowTime()){
									Number_Timer.Draw(gl);
							}
						}
							
					}
				}
				
			}
			
		}
		
	}

	
	@Override
	public void Effectlogic(GL10 gl) {
		switch(ObjectState){
		case 1:
			ResetData(gl);
			break;
		case 2:
			// The position is recomputed every frame, but the pieces move only when the building
			// has moved.
			if(Draw_x != (build.getBuildEdit_x()+Effect_Vector[0]) || Draw_y != (build.getBuildEdit_y()+Effect_Vector[1])){
				Draw_x = build.getBuildEdit_x()+Effect_Vector[0];
				Draw_y =  build.getBuildEdit_y()+Effect_Vector[1];
				unitPiece_icon.SetDrawData(Draw_x, Draw_y + 27);
				unitPiece_frame.SetDrawData(Draw_x, Draw_y - 33);
				Number_Timer.SetDrawPoint(Draw_x, Draw_y - 50);
				if(drawText != null){
					drawText.setDrawPoint(Draw_x, Draw_y-30);
				}
			}
			// Clearing the flag on ShowHaveCastle consumes the update request after it is copied
			// into IsUpData.
			if(ManageBuild.ShowHaveCastle.IsShowUpData){//进行文字以及显示的更新
				IsUpData = true;
				ManageBuild.ShowHaveCastle.SetShowUpData(false);
			}
			if(IsShow){
				// Rebuilds only while shown; a hidden marker keeps IsUpData set and rebuilds once
				// it is shown.
				if(IsUpData){
					CreatePrompt();	
				}
			}

			if(Number_Timer != null){
				if(ManageBuild.ShowHaveCastle.IsshowTime()){//如果城堡是在被掠夺状态
					// The timer value is truncated to an int before display.
					Number_Timer.setNumber((int)ManageBuild.ShowHaveCastle.plunderTimer.getTimer(), 0);
					// Number_Timer.logic runs only when RenderNumber reports a pending update.
					if (Number_Timer.getUpDataState()) {// 获取更新状态
						Number_Timer.logic(gl);
					}
				}
			}
			break;
		}
		
	}

	@Override
	public void Destory(GL10 gl) {
		
	}
	
	//设置城堡的状态
public void CreatePrompt(){
		
		//创建一个界面是用于显示文字的
		finalData.paint.setAntiAlias(true); //去除锯齿
		// These settings change the shared finalData.paint, so they stay in effect for any other
		// code that draws with it.
		finalData.paint.setTextAlign(Paint.Align.CENTER);//设置中心点
		finalData.paint.setTextSize(18);//设置字体
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(true);//加粗
		
		// The RenderText is created once and then rewritten on each call.
		if (drawText == null) {
			drawText = new RenderText();
		}
		
		drawText.SetTextZoom(true);
		//设置渲染的数据值
		drawText.SetTextData(finalData.paint, Draw_x, Draw_y-30, Draw_z, 128, 64, 128, 64);

		// Writes the castle name, then at most one status line: the countdown label while the
		// timer shows, a warning for PlunderState 1, or a used-up message for 2.
		if(ManageBuild.ShowHaveCastle != null){
			drawText.WriteStr(ManageBuild.ShowHaveCastle.CastleName, 0, 10, 20, 0xff320000, Align.CENTER);
			
			if(ManageBuild.ShowHaveCastle.IsshowTime()){//在掠夺倒计时运行的时候表示已经被占领了
				drawText.WriteStr("掠夺倒计时:", -60, -10, 15, 0xFFFF0000, Align.LEFT);
			}else if(ManageBuild.ShowHaveCastle.PlunderState == 1){
				drawText.WriteStr("警告:将随时被掠夺", 0, -10, 15, 0xffff0000, Align.CENTER);
			}else if(ManageBuild.ShowHaveCastle.PlunderState == 2){
				drawText.WriteStr("今天被掠夺次数已经用尽",0, -10, 15, 0xffff0000, Align.CENTER);
			}
		}
		
		// Uses the GL handle held by GLViewBase, since CreatePrompt takes none.
		drawText.InitializeObjectData(GLViewBase.gl);
		
		IsUpData = false;
	}

}
