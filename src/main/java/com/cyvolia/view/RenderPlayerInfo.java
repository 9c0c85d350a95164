/*
 * Builds and runs a player information panel as a lazily created singleton. On the first
 * logicObject call it stacks textured display nodes into one ManagerDisplayUI: background,
 * coloured backing, divider with three buttons, avatar, avatar frame and finally a text node with
 * the player's stats. DrawObject and TounchEvent only act once ObjectState reaches 1. Touches go
 * to three BitmapButtons whose callbacks close the panel, post a handler message or switch the
 * game state, and each callback sets the static IsClear flag. DestoryObject clears every node and
 * drops the singleton, so the next getInstance starts over from state 0.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.RenderText;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RenderPlayerInfo extends RenderObject
{
	
	/**
	 * Shared instance; DestoryObject sets it back to null.
	 */
	public static RenderPlayerInfo mBuildUI;
	
	/**
	 * Creates the panel on first use; after DestoryObject a fresh object in state 0 is returned,
	 * and it rebuilds everything on its next logicObject call.
	 */
	public static RenderPlayerInfo getInstance()
	{
		if(mBuildUI ==null)
		{
			mBuildUI = new RenderPlayerInfo();
		}
		return mBuildUI;
	}
		
	private ManagerDisplayUI displayUI;
	private BitmapButton Button_Exit;
	private BitmapButton Button_AlterHead;
	private BitmapButton Button_Completeinfo;
	private DisplayNodeData NodeData_back;
	private DisplayNodeData NodeData_ColourBack;
	private DisplayNodeData NodeData_1;
	private DisplayNodeData NodeData_2;
	private DisplayNodeData NodeData_Frame;
	private UnitDisplayPiece UnitPiece_back;
	private UnitDisplayPiece UnitPiece_back1;
	private UnitDisplayPiece UnitPiece_line;
	private UnitDisplayPiece UnitPiece_Avatar_Icon;
	private UnitDisplayPiece UnitPiece_Completeinfo;
	private UnitDisplayPiece UnitPiece_AlterHead;
	private UnitDisplayPiece UnitPiece_Exit;
	private UnitDisplayPiece UnitPiece_Avata_Frame;
	private Texture mTex;
	private Texture mTex1;
	private Texture mTex3;
	private FloatBufferData headBufferData;
	/**
	 * Eye centre and depth captured once during initialization; every piece is anchored here and
	 * its CreateVerTexData offsets are relative to it.
	 */
	private float mDraw_x;
	private float mDraw_y;
	
	private float mDraw_z;
	private RenderTexVertexData TexVer_exit_0;
	private RenderTexVertexData TexVer_exit_1;
	private RenderTexVertexData TexVer_AlterHead_0;
	private RenderTexVertexData TexVer_AlterHead_1;
	private RenderTexVertexData TexVer_Completeinfo_0;
	private RenderTexVertexData TexVer_Completeinfo_1;
	private RenderText NameText;
	
	/**
	 * Reset to false when the panel is built and set to true by each of the three button
	 * callbacks.
	 */
	public static boolean IsClear = false;
	
	/**
	 * Starting in state 0 with touch switched off keeps drawing and touch handling idle until
	 * InitializeObjectData has created every node and button.
	 */
	public RenderPlayerInfo(){
		this.ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	/**
	 * Dis becomes the depth of every piece; logicObject passes -17.
	 */
	public void InitializeObjectData(GL10 gl,float Dis) {
		IsClear = false;
		mDraw_z = Dis;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		mTex = TextureData.Load_CommonUse_6(gl);
		mTex1 = TextureData.Load_Effect_CommonUse_1(gl);
		mTex3 = TextureData.Load_CommonUse_3(gl);
		// Avatar ids are 1-based into PlayerAvatarBuffer, so id 0 would index -1; it is forced to
		// 1 and the correction is printed. For example, id 3 reads PlayerAvatarBuffer[2].
		if(PlayerData.PlayerIcon == 0){
			PlayerData.PlayerIcon = 1;
			System.err.println("头像ID为0,已修正为1");
		}
		headBufferData = TextureBufferData.PlayerAvatarBuffer[PlayerData.PlayerIcon-1];
		
		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);
		
		NodeData_back = new DisplayNodeData(mTex, false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_back);
		
		UnitPiece_back = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		RenderVertexData verData = MediaData.CreateVerTexData(0, 0, 0, 285,214);
		RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0,587,467,431, mTex);
		UnitPiece_back.SetDisplayPieceData(verData, texverData);
		NodeData_back.AddPiece(UnitPiece_back);
		
		NodeData_ColourBack = new DisplayNodeData(mTex1, false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_ColourBack);
		
		UnitPiece_back1 = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0, 0, 0, 235,170);
		texverData = MediaData.CreateTexVerTexData(0,702,345,153,mTex1);
		UnitPiece_back1.SetDisplayPieceData(verData, texverData);
		NodeData_ColourBack.AddPiece(UnitPiece_back1);
		
		NodeData_1 = new DisplayNodeData(mTex, false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_1);
		
		UnitPiece_line = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_line.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-65, 0, 0, 2,152);
		texverData = MediaData.CreateTexVerTexData(328,197,4,303, mTex1);
		UnitPiece_line.SetDisplayPieceData(verData, texverData);
		NodeData_1.AddPiece(UnitPiece_line);
		
		UnitPiece_AlterHead = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_AlterHead.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-168, -8, 0, 53,18);
		// Each button gets two texture rectangles of the same size, and both are later handed to
		// its BitmapButton; the first is the one shown initially.
		TexVer_AlterHead_0 = MediaData.CreateTexVerTexData(294,501,106,36, mTex);
		TexVer_AlterHead_1 = MediaData.CreateTexVerTexData(294,541,106,36, mTex);
		UnitPiece_AlterHead.SetDisplayPieceData(verData, TexVer_AlterHead_0);
		NodeData_1.AddPiece(UnitPiece_AlterHead);
		
		UnitPiece_Completeinfo = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Completeinfo.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-166, -78, 0, 60,27);
		TexVer_Completeinfo_0 = MediaData.CreateTexVerTexData(903,966,119,55, mTex);
		TexVer_Completeinfo_1 = MediaData.CreateTexVerTexData(903,908,119,55, mTex);
		UnitPiece_Completeinfo.SetDisplayPieceData(verData, TexVer_Completeinfo_0);
		NodeData_1.AddPiece(UnitPiece_Completeinfo);
		
		UnitPiece_Exit = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(270, 200, 0, 25,25);
		TexVer_exit_0 = MediaData.CreateTexVerTexData(787,242,50,49, mTex);
		TexVer_exit_1 = MediaData.CreateTexVerTexData(786,187,50,49, mTex);
		UnitPiece_Exit.SetDisplayPieceData(verData, TexVer_exit_0);
		NodeData_1.AddPiece(UnitPiece_Exit);
		
		NodeData_2 = new DisplayNodeData(mTex3, false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_2);
		
		UnitPiece_Avatar_Icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Avatar_Icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-167, 78, 0, 40, 40);
		// Trims one texel off each side of the avatar's atlas cell, so a cell at 0,0 of size 64x64
		// is sampled as 1,1 with size 62x62.
		texverData = MediaData.CreateTexVerTexData(headBufferData.Tex_x+1, headBufferData.Tex_y+1, headBufferData.Tex_w-2, headBufferData.Tex_h-2, mTex3);
		UnitPiece_Avatar_Icon.SetDisplayPieceData(verData, texverData);
		NodeData_2.AddPiece(UnitPiece_Avatar_Icon);
		
		NodeData_Frame = new DisplayNodeData(mTex, false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_Frame);
		
		UnitPiece_Avata_Frame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Avata_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
		// Shares the avatar's centre (-167, 78) but is 44 instead of 40, so the frame extends past
		// the icon on every side.
		verData = MediaData.CreateVerTexData(-167, 78, 0, 44,44);
		texverData = MediaData.CreateTexVerTexData(829, 2, 94, 93, mTex);
		UnitPiece_Avata_Frame.SetDisplayPieceData(verData, texverData);
		NodeData_Frame.AddPiece(UnitPiece_Avata_Frame);
		
		// Must run after displayUI exists, because it appends the text node to it.
		CreatePlayerNews();
		
		Button_Exit = new BitmapButton(UnitPiece_Exit,TexVer_exit_0, TexVer_exit_1, (byte) 0);
		Button_Exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Closes the panel without changing the game state.
				PlayScreen.ExitUI();
				IsClear = true;
			}
		});
		Button_Completeinfo = new BitmapButton(UnitPiece_Completeinfo,TexVer_Completeinfo_0, TexVer_Completeinfo_1, (byte) 0);
		Button_Completeinfo.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				PlayScreen.ExitUI();
				// Closes the panel and then asks the main-thread handler to act on message 25.
				Main.MainHander.sendEmptyMessage(25);
				IsClear = true;
			}
		});
		Button_AlterHead = new BitmapButton(UnitPiece_AlterHead,TexVer_AlterHead_0, TexVer_AlterHead_1, (byte) 0);
		Button_AlterHead.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				
				// Does not call ExitUI; it hands control to the avatar-choosing state instead.
				PlayScreen.GameState = PlayScreen.STATE_CHOOSEAVATAR;
				RenderPlayerInfo.IsClear = true;
			}
		});
		// The state flips only after all three buttons exist, so TounchEvent never reaches an
		// unbuilt button.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	public void DrawObject(GL10 gl) {
		// Runs per-frame display logic before drawing, and does nothing until initialization has
		// completed.
		if(ObjectState == 1){
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
		}
	}
	
	public void logicObject(GL10 gl) {
		// State 0 builds the panel once; in state 1 this method does nothing further.
		switch(ObjectState){
			case 0:
				InitializeObjectData(gl,-17);
				break;
		}
	}

	/**
	 * Clears the pieces of all five image nodes and the text object, then drops the singleton so
	 * no instance fields are reused.
	 */
	public void DestoryObject(GL10 gl) {
		NodeData_back.ClearPiece_1();
		NodeData_ColourBack.ClearPiece_1();
		NodeData_1.ClearPiece_1();
		NodeData_2.ClearPiece_1();
		NodeData_Frame.ClearPiece_1();
		NameText.DestoryObject(gl);
		mBuildUI = null;
	}

	/**
	 * Returns true only for an ACTION_DOWN that lands on a button. Because the checks are joined
	 * with a short-circuit OR, the first button that reports a hit wins and the remaining buttons
	 * are not tested for that press.
	 */
	public boolean TounchEvent(MotionEvent event) {
		boolean IsRet = false;
		if(ObjectState == 1){
			if(SwitchTounch){
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					if(Button_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
							||Button_AlterHead.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
							||Button_Completeinfo.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
					{
						IsRet = true;
					}
				}
				// Releasing a pressed button does not consume the event
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					// Only buttons that registered a press (IsClick) receive onButtonUp, so
					// releasing over a button that was never pressed is ignored.
					if(Button_Exit.IsClick)
					{
						Button_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if(Button_AlterHead.IsClick)
					{
						Button_AlterHead.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if(Button_Completeinfo.IsClick)
					{
						Button_Completeinfo.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
			}
		}
		return IsRet;
	}
	
	public void CreatePlayerNews(){
		// finalData.paint is shared, so these settings remain on it for any later user.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Align.CENTER);
		finalData.paint.setTextSize(18f);
		finalData.paint.setColor(Color.BLACK);
		// Reuses an existing text object instead of allocating a new one when this is called
		// again.
		if(NameText == null){
			NameText = new RenderText();
		}
		NameText.SetTextData(finalData.paint,100, 0, 0, 256, 256,256,256);
		// Rows are left-aligned at x -128 and step down by 30, from y 100 (name) to -80 (mailbox).
		NameText.WriteStr("昵称："+PlayerData.PlayerName,-128,100,22,Color.WHITE,Align.LEFT);
		NameText.WriteStr("等级："+GameData.RoleGrade,-128,70,22,Color.WHITE,Align.LEFT);
		NameText.WriteStr("经验："+GameData.Exp+"/"+GameData.UpGradeExp,-128,40,22,Color.WHITE,Align.LEFT);
		NameText.WriteStr("精力："+GameData.Energy+"/"+GameData.MaxEnergy,-128,10,22,Color.WHITE,Align.LEFT);
		NameText.WriteStr("城防："+GameData.Defence,-128,-20,22,Color.WHITE,Align.LEFT);
		NameText.WriteStr("掠夺：剩余"+GameData.PlunderSurplusTime+"次",-128,-50,22,Color.WHITE,Align.LEFT);
		// With no account name, a row of dashes is shown in place of a mailbox.
		if(MsgData.AccountName == null)
		{
			NameText.WriteStr("邮箱：-------------",-128,-80,22,Color.WHITE,Align.LEFT);
		}
		else
		{
			NameText.WriteStr("邮箱："+MsgData.AccountName,-128,-80,22,Color.WHITE,Align.LEFT);
		}
		// Every value is captured as text when this runs, so later changes to the player data do
		// not appear until the panel is rebuilt; the text node is the last node added to
		// displayUI.
		NameText.InitializeObjectData(GLViewBase.gl);
		displayUI.AddDisplayNode(NameText.getDisplayNode());
	}
}
