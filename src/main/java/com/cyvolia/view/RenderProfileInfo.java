/*
 * Builds and draws a player profile panel: a background, an avatar with a frame, four resource
 * icons with their amounts, a text block of player details, an exit button and, when
 * FriendData.IsFriend is 0, an add-friend button. One instance is kept in mBuildUI. While
 * ObjectState is 0, logicObject calls InitializeObjectData, which builds every display node into
 * one ManagerDisplayUI and then sets ObjectState to 1. Only in state 1 do DrawObject draw and
 * TounchEvent route touches to the buttons. DestoryObject clears the nodes and the text and nulls
 * mBuildUI, so the next getInstance builds a fresh panel.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RenderProfileInfo extends RenderObject
{
	/**
	 * Four textures loaded at build time; each DisplayNodeData below is bound to one of them, so
	 * pieces cut from the same sheet are grouped under the same node.
	 */
	private Texture mTex,mTex1,mTex2,mTex3;
	private DisplayNodeData NodeData_back,NodeData_1,NodeData_2,NodeData_Frame;
	private DisplayNodeData NodeData_ColourBack;
	private DisplayNodeData NodeData_Resource;
	private UnitDisplayPiece UnitPiece_back,UnitPiece_back1,UnitPiece_line;
	private UnitDisplayPiece UnitPiece_AddFriend,UnitPiece_Exit,UnitPiece_Gold_icon;
	private UnitDisplayPiece UnitPiece_food_icon,UnitPiece_wood_icon,UnitPiece_crystale_icon;
	private UnitDisplayPiece UnitPiece_Avatar_Icon,UnitPiece_Avata_Frame;
	/*按钮相关*/
	private RenderTexVertexData TexVer_AlterHead_0,TexVer_AlterHead_1;
	private RenderTexVertexData TexVer_exit_0,TexVer_exit_1;
	private BitmapButton Button_AddFriend,Button_Exit;
	
	/**
	 * Static flag reset to false at each build and set to true when the exit button is released;
	 * nothing in this class reads it.
	 */
	public static boolean IsClear = false;
	/**
	 * Holder for the single instance; DestoryObject sets it back to null.
	 */
	public static RenderProfileInfo mBuildUI;	
	private ManagerDisplayUI displayUI;	
	private FloatBufferData headBufferData;
	/**
	 * Eye centre and depth captured once at build; every piece is anchored here and positioned by
	 * the offsets given to CreateVerTexData.
	 */
	private float mDraw_x,mDraw_y,mDraw_z;
	/*文字提示*/
	private RenderNumber Number_Gold;
	private RenderNumber Number_crystale;//晶石
	private RenderNumber Number_food;//食物
	private RenderNumber Number_wood;
	private RenderText NameText;
	
	/**
	 * Creates an instance on the first call, or on the first call after DestoryObject has nulled
	 * the holder.
	 */
	public static RenderProfileInfo getInstance()
	{
		 if(mBuildUI == null)
			  mBuildUI = new RenderProfileInfo();
		 
		 return mBuildUI;
	}
	
	/**
	 * State 0 makes the first logicObject call build the panel; touch stays off until that build
	 * finishes.
	 */
	public RenderProfileInfo()
	{
		super();
		ObjectState = 0;
		SetSwitchTounch(false);		
	}
	
	@Override
	public void InitializeObjectData(GL10 gl,float z)
	{
	   IsClear = false;  
		  
	   mDraw_z = z;
	   mDraw_x = GLViewBase.mEye_Centre_x;
	   mDraw_y = GLViewBase.mEye_Centre_y;
	   
	   mTex = TextureData.Load_CommonUse_6(gl);
	   mTex1 = TextureData.Load_Effect_CommonUse_1(gl);
	   mTex2 = TextureData.Load_Icon(gl);
	   mTex3 = TextureData.Load_CommonUse_3(gl);
	   
	   // PlayerIcon is 1-based and used as PlayerIcon-1, so 0 would index -1. It is forced to 1,
	   // which selects PlayerAvatarBuffer[0]; for example, icon 3 reads entry 2.
	   if(FriendData.PlayerIcon == 0)
	   {
		   FriendData.PlayerIcon = 1;
		   System.err.println("头像ID为0,已修正为1");
	   }
	   headBufferData = TextureBufferData.PlayerAvatarBuffer[FriendData.PlayerIcon-1];
	   // A new ManagerDisplayUI is made on every build, and each AddDisplayNode below registers a
	   // node with it in the order written.
	   displayUI = new ManagerDisplayUI();
	   displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
	   displayUI.SetDisplay(true);
	   
		/*背景底衬*/
		NodeData_back = new DisplayNodeData(mTex,false,0.0f,1.0f,3,0);
		displayUI.AddDisplayNode(NodeData_back);
		UnitPiece_back = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		RenderVertexData verData = MediaData.CreateVerTexData(0.0f, 0.0f, 0.0f, 285f, 214f);
		RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0, 587, 467, 431, mTex);
		UnitPiece_back.SetDisplayPieceData(verData, texverData);
		NodeData_back.AddPiece(UnitPiece_back); 

		/*颜色背景*/
		NodeData_ColourBack = new DisplayNodeData(mTex1,false,0.0f,1.0f,3,0);
		displayUI.AddDisplayNode(NodeData_ColourBack);
		UnitPiece_back1 = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0.0f, 0.0f, 0.0f, 235f, 170f);
		texverData = MediaData.CreateTexVerTexData(0, 702, 345, 153, mTex1);
		UnitPiece_back1.SetDisplayPieceData(verData, texverData);
		NodeData_ColourBack.AddPiece(UnitPiece_back1); 
			
		/*中心拼接*/
		NodeData_1 = new DisplayNodeData(mTex,false,0.0f,1.0f,3,0);
		displayUI.AddDisplayNode(NodeData_1);
			
		UnitPiece_line = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_line.SetVector(mDraw_x, mDraw_y, mDraw_z);
		// A thin 2-wide, 152-high vertical divider, placed 65 units left of the panel centre.
		verData = MediaData.CreateVerTexData(-65f, 0f, 0.0f, 2.0f, 152.0f);
		texverData = MediaData.CreateTexVerTexData(328, 197, 4, 303, mTex1);
		UnitPiece_line.SetDisplayPieceData(verData, texverData);
		NodeData_1.AddPiece(UnitPiece_line);
			
		// The add-friend piece, its two texture frames and Button_AddFriend exist only when
		// IsFriend is 0, so each later use of them repeats this same check.
		if(FriendData.IsFriend == 0)
		{
			UnitPiece_AddFriend = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
			UnitPiece_AddFriend.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(-168f, -140f, 0.0f, 53.0f, 18f);
			TexVer_AlterHead_0 = MediaData.CreateTexVerTexData(908, 870, 107, 37, mTex);
			TexVer_AlterHead_1 = MediaData.CreateTexVerTexData(907, 831, 107, 37, mTex);
			
			UnitPiece_AddFriend.SetDisplayPieceData(verData, TexVer_AlterHead_0);
			NodeData_1.AddPiece(UnitPiece_AddFriend);
		}
		UnitPiece_Exit = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(270f, 200f, 0.0f, 25f, 25f);
		TexVer_exit_0 = MediaData.CreateTexVerTexData(787, 242, 50, 49, mTex);
		TexVer_exit_1 = MediaData.CreateTexVerTexData(786, 187, 50, 49, mTex);
		UnitPiece_Exit.SetDisplayPieceData(verData, TexVer_exit_0);
		NodeData_1.AddPiece(UnitPiece_Exit);
			
	/*头像Icon*/	
		NodeData_2 = new DisplayNodeData(mTex3,false,0.0f,1.0f,3,0);
		displayUI.AddDisplayNode(NodeData_2);
		UnitPiece_Avatar_Icon = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_Avatar_Icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-167f, 88f, 0.0f, 40.0f, 40.0f);
		// Samples the avatar cell with a one-pixel inset on every side; a 64x64 cell at (0,0)
		// becomes the rect (1,1,62,62).
		texverData = MediaData.CreateTexVerTexData(headBufferData.Tex_x+1,headBufferData.Tex_y+1, headBufferData.Tex_w-2, headBufferData.Tex_h-2, mTex3);
		UnitPiece_Avatar_Icon.SetDisplayPieceData(verData, texverData);
		NodeData_2.AddPiece(UnitPiece_Avatar_Icon); 
			
	/*头像边框*/
		NodeData_Frame = new DisplayNodeData(mTex,false,0.0f,1.0f,3,0);
		displayUI.AddDisplayNode(NodeData_Frame);
		UnitPiece_Avata_Frame = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_Avata_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
		// The frame uses the same centre as the avatar but is 44 wide against the icon's 40, so it
		// extends past the icon's edges; its node is added after the avatar node.
		verData = MediaData.CreateVerTexData(-167f, 88f, 0.0f, 44.0f, 44.0f);
		texverData = MediaData.CreateTexVerTexData(829, 2, 94, 93, mTex);
		UnitPiece_Avata_Frame.SetDisplayPieceData(verData, texverData);
		NodeData_Frame.AddPiece(UnitPiece_Avata_Frame); 
		
	/*资源图标*/
		NodeData_Resource = new DisplayNodeData(mTex2,false,0.0f,1.0f,3,0);
		displayUI.AddDisplayNode(NodeData_Resource);
		//金币
		UnitPiece_Gold_icon = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_Gold_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-210f, 20f, 0.0f, 16.5f, 16.5f);
		texverData = MediaData.CreateTexVerTexData(169, 81, 33, 33, mTex2);
		UnitPiece_Gold_icon.SetDisplayPieceData(verData, texverData);
		NodeData_Resource.AddPiece(UnitPiece_Gold_icon); 
		//食物
		UnitPiece_food_icon = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_food_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-210f, -20f, 0.0f, 16.5f, 16.5f);
		texverData = MediaData.CreateTexVerTexData(204, 81, 33, 33, mTex2);
		UnitPiece_food_icon.SetDisplayPieceData(verData, texverData);
		NodeData_Resource.AddPiece(UnitPiece_food_icon); 
		//木柴
		UnitPiece_wood_icon = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_wood_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-210f, -60f, 0.0f, 16.5f, 16.5f);
		texverData = MediaData.CreateTexVerTexData(239, 81, 33, 33, mTex2);
		UnitPiece_wood_icon.SetDisplayPieceData(verData, texverData);
		NodeData_Resource.AddPiece(UnitPiece_wood_icon); 
		//晶石
		UnitPiece_crystale_icon = MediaData.CreateDisplayPiece(false,0.0f,1.0f,3,0);
		UnitPiece_crystale_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-210f, -100f, 0.0f, 16.5f, 16.5f);
		texverData = MediaData.CreateTexVerTexData(344, 81, 33, 33, mTex2);
		UnitPiece_crystale_icon.SetDisplayPieceData(verData, texverData);
		NodeData_Resource.AddPiece(UnitPiece_crystale_icon);
		
	//资源数字
		Number_Gold = new RenderNumber(); Number_Gold.setNumber(FriendData.Gold, 0);
		Number_Gold.SetNumberSpaceTrim(-2); 
		Number_Gold.InitializeData(mTex2,-160f,20f,0.0f, 73.0f, 164.0f,200.0f, 25.0f,120.0f,false);
		Number_Gold.CreateDisplay();
		displayUI.AddDisplayNode(Number_Gold.getDisplayNode());
		
		Number_food = new RenderNumber(); Number_food.setNumber(FriendData.Food, 0);
		Number_food.SetNumberSpaceTrim(-2); 
		Number_food.InitializeData(mTex2,-160f,-20f,0.0f, 73.0f, 164.0f,200.0f, 25.0f,120.0f,false);
		Number_food.CreateDisplay();
		displayUI.AddDisplayNode(Number_food.getDisplayNode());
		
		Number_wood = new RenderNumber(); Number_wood.setNumber(FriendData.Wood, 0);
		Number_wood.SetNumberSpaceTrim(-2); 
		Number_wood.InitializeData(mTex2,-160f,-60f,0.0f, 73.0f, 164.0f,200.0f, 25.0f,120.0f,false);
		Number_wood.CreateDisplay();
		displayUI.AddDisplayNode(Number_wood.getDisplayNode());
		
		Number_crystale = new RenderNumber(); Number_crystale.setNumber(FriendData.Crystalmines, 0);
		Number_crystale.SetNumberSpaceTrim(-2); 
		Number_crystale.InitializeData(mTex2,-160f,-100f,0.0f, 73.0f, 164.0f,200.0f, 25.0f,120.0f,false);
		Number_crystale.CreateDisplay();
		displayUI.AddDisplayNode(Number_crystale.getDisplayNode());
			
	/*角色信息提示*/
		CreatePlayerNews();
			
		/*按钮监听*/
		Button_Exit = new BitmapButton(UnitPiece_Exit,TexVer_exit_0,TexVer_exit_1,(byte)0);
		Button_Exit.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{   
				ManagerAudio.PlaySound("button", 100);
				DrawProfile.getInstance().Exit_See();
				IsClear = true;
			}
		});
			
		if(FriendData.IsFriend == 0)
		{
			Button_AddFriend = new BitmapButton(UnitPiece_AddFriend,TexVer_AlterHead_0,TexVer_AlterHead_1,(byte)0);
			Button_AddFriend.setTouchUpListener(new ListenerTouchUp()
			{
				@Override
				public void OnTounchUp()
				{
					ManagerAudio.PlaySound("button", 100);
					// Sends an add-friend request for FriendData.PlayerPhone, then sets
					// ManagerClear's touch control to mode 2.
					ManageMessage.Send_AddFriend(FriendData.PlayerPhone);
					ManagerClear.SetTounchContrl(2,
							                     ManagerClear.TOUNCHCONTRL_TIME_0);
				}
			});
		}
		
		// Set last, so DrawObject and TounchEvent never touch nodes or buttons that are only
		// partly built.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl)
	{
	    // Nothing is drawn before the build; after it, display logic runs before drawing on every
	    // frame.
	    if(ObjectState == 1)
	    {
	    	displayUI.DisplayLogic(gl);
	    	displayUI.onDraw(gl);
	    }	
	}

	@Override
	public void logicObject(GL10 gl)
	{
	    // Only state 0 has work. Once InitializeObjectData sets state 1, this does nothing, so
	    // each instance is built once, at depth -17.
	    switch(ObjectState)
	    {
	     case 0: InitializeObjectData(gl,-17f); break;
	    }
	}

	/**
	 * Clears each node built in InitializeObjectData and destroys the name text, then nulls the
	 * holder so getInstance will build anew.
	 */
	@Override
	public void DestoryObject(GL10 gl)
	{
		/*清除内存*/
		NodeData_back.ClearPiece_1();
		NodeData_ColourBack.ClearPiece_1();
		NodeData_1.ClearPiece_1();
		NodeData_2.ClearPiece_1();
		NodeData_Frame.ClearPiece_1();
		NodeData_Resource.ClearPiece_1();
		NameText.DestoryObject(gl);
	    /*清理单例*/
		mBuildUI = null;		 
	}
	
	@Override
	public boolean TounchEvent(MotionEvent event)
	{   
		// Returns true only when a down event lands on a button; up events return false even when
		// they trigger a click.
		boolean IsUses = false;
		
		if( ObjectState == 1 && this.SwitchTounch)
		{	
			if(event.getAction() == MotionEvent.ACTION_DOWN )
			{
				// The exit button is tested first; when it takes the press, the add-friend button
				// is not tested.
				if(Button_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
					IsUses = true;
				else
				if(FriendData.IsFriend == 0)
				{
					if(Button_AddFriend.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
						IsUses = true;	
				}
			}
			else
		    if(event.getAction() == MotionEvent.ACTION_UP)
		    {  
		        // Release is passed only to a button whose IsClick is set, which is the button
		        // that took the earlier press.
		        if(Button_Exit.IsClick)
		    	   Button_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
		        
		        if(FriendData.IsFriend == 0)
		        	if(Button_AddFriend.IsClick)
		        		Button_AddFriend.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
		    } 
		}
		return IsUses;		
	}
	
	/*提示文字*/
	public void CreatePlayerNews()
	{
		// finalData.paint is accessed through the class, so these settings stay on it after this
		// method returns.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		
		// Reused when it already exists on this instance; a new instance after DestoryObject
		// starts with it null.
		if(NameText == null)
		{
			NameText = new RenderText();
		}	    
		NameText.SetTextData(finalData.paint, 100f, 0f, 0f,256f, 256f, 256, 256);
		// Five left-aligned lines at x -128, stepping down 30 units from y 100 to y -20; the
		// gender line is fixed text, not read from FriendData.
		NameText.WriteStr("昵称："+FriendData.PlayerName, -128f, 100f, 22,Color.WHITE, Paint.Align.LEFT);
		NameText.WriteStr("等级："+FriendData.Grade, -128f, 70f, 22,Color.WHITE, Paint.Align.LEFT);
		NameText.WriteStr("性别："+"保密",-128f, 40f, 22,Color.WHITE, Paint.Align.LEFT);
		NameText.WriteStr("掠夺："+"剩余"+FriendData.PlunderSurplusTime+"次", -128f, 10f, 22,Color.WHITE, Paint.Align.LEFT);
		NameText.WriteStr("城防："+FriendData.Defence, -128f,-20f, 22,Color.WHITE, Paint.Align.LEFT);	
		// Initialised with GLViewBase.gl, not with the gl handed to InitializeObjectData.
		NameText.InitializeObjectData(GLViewBase.gl);
		displayUI.AddDisplayNode(NameText.getDisplayNode());
	}
	 
/*--------------添加好友后删除添加好友按钮-------*/
	public void RemoveFriendButton()
	{
		// IsFriend is set first so TounchEvent stops testing Button_AddFriend; the piece is then
		// taken out of NodeData_1 so it is no longer drawn.
		FriendData.IsFriend = 1;
		NodeData_1.RemovePiece(UnitPiece_AddFriend);
	}
	
}
