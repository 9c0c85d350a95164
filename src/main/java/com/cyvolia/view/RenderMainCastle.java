/*
 * Builds and runs a modal castle screen with three tabs, drawn through one ManagerDisplayUI. Tab 1
 * shows eleven soldier counts from FightData.PlayerSoldiers. Tab 2 shows up to four entries of
 * GameData.HelpDefenseCastle. Tab 3 shows up to four entries of GameData.PlayerHaveCastle, with a
 * plunder button or countdown per entry. logicObject builds everything on the first frame, then
 * each frame rebuilds the tab's nodes when the tab or the data length changes, redraws the text
 * texture, updates numbers and re-anchors the UI to the camera centre. TounchEvent drives the tab,
 * exit, avatar and plunder buttons, and the avatar and plunder paths open DrawAcceptPrompt
 * dialogs, which take over drawing and touch while state is STATE_Prompt.
 */
package com.cyvolia.view;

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
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.CastleData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class RenderMainCastle extends RenderObject{
	/**
	 * Single shared instance, created lazily by getInstance and never reset in this class, so all
	 * screens that open the castle view share the same nodes and state.
	 */
	private static RenderMainCastle BuildPlanUI;
	
	/**
	 * Creates the instance on first call and returns the same object afterwards; there is no
	 * locking, so the first call is expected from one thread.
	 */
	public static RenderMainCastle getInstance(){
		if(BuildPlanUI == null){
			BuildPlanUI = new RenderMainCastle();
		}
		return BuildPlanUI;
	}
	/**
	 * Mode whose nodes are currently built into displayUI (1, 2 or 3). It can lag ChooseType until
	 * logicObject calls changeDisplaymode, and visitTarget and the text refresh read this value
	 * rather than ChooseType.
	 */
	private int displaymode = 1;//1军队2协防3占领
	/**
	 * Castle entry last picked by an avatar tap or a plunder button; the prompt listeners and
	 * getChooseCastleData read it later, so it must be set before either prompt is opened.
	 */
	private CastleData chooseCastleData;

	/**
	 * Values for state: in STATE_Prompt the accept prompt gets all touches and is drawn and ticked
	 * over the screen; in STATE_Normal the screen's own buttons respond.
	 */
	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;
	public int state;
	
	/**
	 * Current anchor of the whole UI, copied from GLViewBase.mEye_Centre_x/y; logicObject compares
	 * it with the camera centre each frame and re-anchors displayUI when they differ.
	 */
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;

	private Texture mUI_Tex1;//通用1
	private Texture mUI_Tex6;//通用6
	private Texture mUI_Tex2;
	private Texture mUI_AvatarIcon;
	/**
	 * Eleven count displays for the soldier tab, one per frame slot. Odd-numbered fields sit on
	 * the top row and read PlayerSoldiers[1..6]; even-numbered fields sit on the bottom row and
	 * read PlayerSoldiers[7..11].
	 */
	private RenderNumber Number_Army1;
	private RenderNumber Number_Army2;
	private RenderNumber Number_Army3;
	private RenderNumber Number_Army4;
	private RenderNumber Number_Army5;
	private RenderNumber Number_Army6;
	private RenderNumber Number_Army7;
	private RenderNumber Number_Army8;
	private RenderNumber Number_Army9;
	private RenderNumber Number_Army10;
	private RenderNumber Number_Army11;
	private RenderText	TextHDef;
	/**
	 * One countdown per column on the third tab; a countdown's node is only in displayUI while
	 * that castle has PlunderState 0 and IsshowTime() is true.
	 */
	private RenderNumber []Number_Timer = new RenderNumber[4];//掠夺倒计时
	
	/**
	 * Tab chosen by the user (1, 2 or 3). Button listeners change it and set IsUpData, and
	 * logicObject then rebuilds with changeDisplaymode.
	 */
	private int ChooseType;//1军队2协防3占领
	/**
	 * Forces displayUI.SetViewPoint on the next frame even if the camera has not moved; set at
	 * build time and whenever a number display rebuilds its geometry.
	 */
	private boolean UpDataCoord = true;
	/**
	 * Requests a changeDisplaymode(ChooseType) on the next logic frame; set by tab buttons and by
	 * a mismatch between ShowNumber and the data counts.
	 */
	private boolean IsUpData = false;
	/**
	 * Set by changeDisplaymode and UpDataAvatarShow so logicObject regenerates the TextHDef
	 * texture for the current displaymode, then cleared.
	 */
	private boolean refreshtext = false;
	/**
	 * Set to true by the exit button after PlayScreen.ExitUI and reset to false on full
	 * initialisation; this class never reads it.
	 */
	public static boolean IsClear;
	
	private ManagerDisplayUI displayUI;
	private DisplayNodeData displayNode_Back;
     	private UnitDisplayPiece UnitPiece_News_back;//背景框
     	private UnitDisplayPiece UnitPiece_News_back2;//背景框
     private DisplayNodeData displayNode_Tittle;
     	private UnitDisplayPiece UnitPiece_News_Tittle;//标头
     private DisplayNodeData displayNode_Exit;
     	private UnitDisplayPiece UnitPiece_Button_Exit;	//退出按钮
     	private RenderTexVertexData Button_exit_0;	//退出按钮
     	private RenderTexVertexData Button_exit_1;	//退出按钮
     private DisplayNodeData displayNode_Button;
     	private UnitDisplayPiece UnitPiece_Button_army;	//点击1
     	private RenderTexVertexData Button_army_0;	//点击1
     	private RenderTexVertexData Button_army_1;	//点击1
     	private UnitDisplayPiece UnitPiece_Button_hdef;	//点击2
     	private RenderTexVertexData Button_hdef_0;	//点击2
     	private RenderTexVertexData Button_hdef_1;	//点击2
     	private UnitDisplayPiece UnitPiece_Button_occpy;	//点击3
     	private RenderTexVertexData Button_occpy_0;	//点击3
     	private RenderTexVertexData Button_occpy_1;	//点击3
     	private RenderTexVertexData Button_check_0;	//查看
     	private RenderTexVertexData Button_check_1;	//查看
     private DisplayNodeData displayNode_Army1;	//军队显示1
     	private UnitDisplayPiece UnitPiece_Army_back;	//军队背景
     private DisplayNodeData displayNode_Army2;	//军队显示2
     	private UnitDisplayPiece UnitPiece_Frane;	//框架
     private DisplayNodeData displayNode_Army3;	//军队显示3(背景)
     private DisplayNodeData displayNode_Hdef;	//协防显示
		private UnitDisplayPiece UnitPiece_HDefBG;	//折屏
		private UnitDisplayPiece[]UnitPiece_Button_Plunder;	//掠夺图标
		private BitmapButton []Button_Plunder;

     private DisplayNodeData displayNode_HdefAvatar;	//协防玩家头像显示
     	/**
     	 * Four avatar pieces shared by tabs 2 and 3: changeDisplaymode rewrites their texture
     	 * rectangles and moves them into whichever avatar node the tab uses. The touch code tests
     	 * these same pieces, so their rectangles also define the tap areas.
     	 */
     	private UnitDisplayPiece[]UnitPiece_Avatar = new UnitDisplayPiece[4]; 
     private DisplayNodeData displayNode_OccupAvatar;	//占领显示
     private DisplayNodeData displayNode_AvatarGuide;	//名字数等显示
     	private UnitDisplayPiece UnitPiece_AvatarGuide;
  	private BitmapButton Button_Army;
  	private BitmapButton Button_Hdef;
  	private BitmapButton Button_Occpy;
  	private BitmapButton Button_Exit;
  	private DrawAcceptPrompt mAcceptPrompt;
  	
	/**
	 * Starts with touch off and ObjectState 0, so the first logicObject call goes through
	 * ResetData and builds all the UI.
	 */
	public RenderMainCastle(){
		super();
		this.SetSwitchTounch(false);
		ObjectState = 0;
	}
	/**
	 * Prepares the screen for opening: selects tab 1, returns to STATE_Normal, asks GameData for a
	 * castle update, and sets ObjectState back to 0 so the next logic frame runs ResetData.
	 */
	public void IntializeData(){
		ChooseType = 1;
		this.SetSwitchTounch(false);
		state = STATE_Normal;
		GameData.OperateRequestHaveCastleUpData();
		ObjectState = 0;
	}
	/**
	 * On the first open mUI_Tex1 is still null, so the full build runs; on later opens the nodes
	 * exist and only the tab skins, mode and touch switch are reset to tab 1. ObjectState becomes
	 * 1 in both paths, which lets DrawObject and TounchEvent run.
	 */
	public void ResetData(GL10 gl,float z){
		if(mUI_Tex1 == null){
			this.InitializeObjectData(gl, z);
		}else{
			//打开界面的操作,只初始化数据
			ChooseType = 1;
			Button_Army.setStateSkin(Button_army_1);
			Button_Hdef.setStateSkin(Button_hdef_0);
			Button_Occpy.setStateSkin(Button_occpy_0);
			changeDisplaymode(ChooseType);
			ObjectState = 1;
			this.SetSwitchTounch(true);
		}
	}
	
	@Override
	public void InitializeObjectData(GL10 gl,float z){
		if(ObjectState == 0){
			ChooseType = 1;
			IsClear = false;
			UpDataCoord = true;
			// The view point starts at the camera centre; pieces are placed by offsets from it,
			// such as x -279 and y 142 for the first tab button.
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			mDraw_z = z;
			mUI_Tex1 = TextureData.Load_Effect_CommonUse_1(gl);
			mUI_Tex6 = TextureData.Load_CommonUse_6(gl);
			mUI_Tex2 = TextureData.Load_Icon(gl);
			mUI_AvatarIcon = TextureData.Load_CommonUse_3(gl);
			displayUI = new ManagerDisplayUI();
			displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
			displayUI.SetDisplay(true);
			//绘制背景框
			displayNode_Back = new DisplayNodeData(mUI_Tex1, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Back);
				UnitPiece_News_back = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_News_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
				// For many pieces the last two vertex values are half the texture rectangle's
				// width and height: here 772 by 433 pixels becomes 386 and 216.5, and the avatar
				// icons use 80 by 80 with 40 and 40.
				RenderVertexData verData =  MediaData.CreateVerTexData(0, -14, 0, 386, 216.5f);
				RenderTexVertexData texverData =  MediaData.CreateTexVerTexData(0, 0, 772, 433,mUI_Tex1);
				UnitPiece_News_back.SetDisplayPieceData(verData, texverData);
				displayNode_Back.AddPiece(UnitPiece_News_back);
				UnitPiece_News_back2 = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_News_back2.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(0, -40, 0, 357, 158.5f);
				texverData =  MediaData.CreateTexVerTexData(0, 702, 345, 153,mUI_Tex1);
				UnitPiece_News_back2.SetDisplayPieceData(verData, texverData);
				displayNode_Back.AddPiece(UnitPiece_News_back2);
			displayNode_Tittle = new DisplayNodeData(mUI_Tex6, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Tittle);
				UnitPiece_News_Tittle= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_News_Tittle.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(0, 205, 0, 150.5f, 27);
				texverData = MediaData.CreateTexVerTexData(350.f, 49.f, 301.f, 54.f,mUI_Tex6);
				UnitPiece_News_Tittle.SetDisplayPieceData(verData, texverData);
				displayNode_Tittle.AddPiece(UnitPiece_News_Tittle);
			displayNode_Exit = new DisplayNodeData(mUI_Tex1, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Exit);
				UnitPiece_Button_Exit = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Button_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(372, 195, 0, 26, 25.5f);
				Button_exit_0 = MediaData.CreateTexVerTexData(775.f, 0.f, 52.f, 51.f,mUI_Tex6);
				Button_exit_1 = MediaData.CreateTexVerTexData(832.f, 0.f, 52.f, 51.f,mUI_Tex6);
				UnitPiece_Button_Exit.SetDisplayPieceData(verData, Button_exit_0);
				displayNode_Exit.AddPiece(UnitPiece_Button_Exit);
			displayNode_Button = new DisplayNodeData(mUI_Tex6, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Button);
				UnitPiece_Button_army= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Button_army.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(-279, 142, 0, 54.5f, 24.5f);
				Button_army_0 = MediaData.CreateTexVerTexData(0.f, 0.f, 109.f, 45.f,mUI_Tex6);
				Button_army_1 = MediaData.CreateTexVerTexData(109.f, 0.f, 109.f, 45.f,mUI_Tex6);
				UnitPiece_Button_army.SetDisplayPieceData(verData, Button_army_1);
				displayNode_Button.AddPiece(UnitPiece_Button_army);
				UnitPiece_Button_hdef= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Button_hdef.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(-150, 142, 0, 54.5f, 24.5f);
				Button_hdef_0 = MediaData.CreateTexVerTexData(218.f, 0.f, 109.f, 45.f,mUI_Tex6);
				Button_hdef_1 = MediaData.CreateTexVerTexData(327.f, 0.f, 109.f, 45.f,mUI_Tex6);
				UnitPiece_Button_hdef.SetDisplayPieceData(verData, Button_hdef_0);
				displayNode_Button.AddPiece(UnitPiece_Button_hdef);
				UnitPiece_Button_occpy= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Button_occpy.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(-21, 142, 0, 54.5f, 24.5f);
				Button_occpy_0 = MediaData.CreateTexVerTexData(436.f, 0.f, 109.f, 45.f,mUI_Tex6);
				Button_occpy_1 = MediaData.CreateTexVerTexData(545.f, 0.f, 109.f, 45.f,mUI_Tex6);
				UnitPiece_Button_occpy.SetDisplayPieceData(verData, Button_occpy_0);
				displayNode_Button.AddPiece(UnitPiece_Button_occpy);	
			displayNode_Army1 = new DisplayNodeData(mUI_Tex6, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Army1); 
				UnitPiece_Army_back= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Army_back.SetVector(mDraw_x, mDraw_y, mDraw_z);	
				verData =  MediaData.CreateVerTexData(0, -38, 0, 334.5f, 145);
				texverData =  MediaData.CreateTexVerTexData(0, 45, 346, 150, mUI_Tex6);
				UnitPiece_Army_back.SetDisplayPieceData(verData, texverData);
				displayNode_Army1.AddPiece(UnitPiece_Army_back);
				// Eleven frames in a zigzag of x = i*54-270: even slots go on the top row (y 46)
				// and odd slots on the bottom row (y -93). For example, i=0 gives (-270, 46), i=1
				// gives (-216, -93) and i=10 gives (270, 46), so the top row has six frames and
				// the bottom row five.
				for(int i=0;i<11;i++)
				{//框
					UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
					verData =  MediaData.CreateVerTexData(i*54-270, i%2 == 0 ? 46: -93, 0, 48, 47.5f);
					texverData =  MediaData.CreateTexVerTexData(925, 1, 96, 95, mUI_Tex6);
					UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
					displayNode_Army1.AddPiece(UnitPiece_Frane);
				}
				// Count plates under each frame, using the same zigzag shifted 2 left (i*54-272).
				// Top plates sit at y -17 and bottom plates at y -154, the same positions the
				// Number_Army displays use.
				for(int i=0;i<11;i++)
				{//数量底框
					UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
					verData =  MediaData.CreateVerTexData(i*54-272, i%2 == 0 ? -17: -154, 0, 41.5f, 15.5f);
					texverData =  MediaData.CreateTexVerTexData(655, 1, 83, 31, mUI_Tex6);
					UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
					displayNode_Army1.AddPiece(UnitPiece_Frane);
				}
			displayNode_Army2 = new DisplayNodeData(mUI_AvatarIcon,false ,0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Army2); 
				//兵种头像
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(-270, 46, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(0, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(-162, 46, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(80, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(-54, 46, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(400, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(54, 46, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(720, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(162, 46, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(0, 143, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(270, 46, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(160, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(-216, -93, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(320, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(-108, -93, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(240, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(0, -93, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(560, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(108, -93, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(80, 143, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
				UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(216, -93, 0, 40, 40);
				texverData =  MediaData.CreateTexVerTexData(480, 63, 80, 80, mUI_AvatarIcon);
				UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
				displayNode_Army2.AddPiece(UnitPiece_Frane);
			// A second set of frames at the same eleven slots but from another texture region (828
			// instead of 925). Being added after the icons node, it is part of the soldier tab's
			// layering.
			displayNode_Army3 = new DisplayNodeData(mUI_Tex6, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Army3); 
				for(int i=0;i<11;i++)
				{//框
					UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
					verData =  MediaData.CreateVerTexData(i*54-270, i%2 == 0 ? 46: -93, 0, 48, 47.5f);
					texverData =  MediaData.CreateTexVerTexData(828, 1, 96, 95, mUI_Tex6);
					UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
					displayNode_Army3.AddPiece(UnitPiece_Frane);
				}
			// The shared background for tabs 2 and 3. It is not added to displayUI here;
			// changeDisplaymode adds it for tabs 2 and 3 and tab 1 removes it.
			displayNode_Hdef = new DisplayNodeData(mUI_Tex6, false, 0, 1, 3, 0);
				UnitPiece_Button_Plunder = new UnitDisplayPiece[4];
				for(int i=0;i<UnitPiece_Button_Plunder.length;i++)
				{//掠夺按钮
					UnitPiece_Button_Plunder[i]= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_Button_Plunder[i].SetVector(mDraw_x, mDraw_y, mDraw_z); 
					// Plunder buttons sit under each column at x = i*174-255, y -160 (i=0 gives
					// -255, i=3 gives 267). They are not added to any node here; tab 3 adds each
					// one only when its castle's PlunderState is 1.
					verData =  MediaData.CreateVerTexData(i*174-255, -160, 0, 52.5f, 23.5f);
					Button_check_0 = MediaData.CreateTexVerTexData(404, 544, 88, 40, mUI_Tex6);
					Button_check_1 = MediaData.CreateTexVerTexData(405, 501, 88, 40, mUI_Tex6);
					UnitPiece_Button_Plunder[i].SetDisplayPieceData(verData, Button_check_0);
				}			
				for(int i=0;i<4;i++)
				{//折屏
					UnitPiece_HDefBG = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_HDefBG.SetVector(mDraw_x, mDraw_y, mDraw_z);
					// The four column backgrounds are placed right to left (263, 89, -85, -259),
					// which covers the same x positions as the avatars' i*174-259 but in reverse
					// order.
					verData =  MediaData.CreateVerTexData(263-i*174, -39, 0, 79.5f, 141.5f);
					texverData =  MediaData.CreateTexVerTexData(862, 97, 159, 283, mUI_Tex6);
					UnitPiece_HDefBG.SetDisplayPieceData(verData, texverData);
					displayNode_Hdef.AddPiece(UnitPiece_HDefBG);
				}
				for(int i=0;i<4;i++)
				{//头像底框
					UnitPiece_Frane= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
					verData =  MediaData.CreateVerTexData(i*174-259, 42, 0, 56, 55.5f);
					texverData =  MediaData.CreateTexVerTexData(670.f, 129.f, 110.f, 109.f, mUI_Tex6);
					UnitPiece_Frane.SetDisplayPieceData(verData, texverData);
					displayNode_Hdef.AddPiece(UnitPiece_Frane);
				}
			// Avatar nodes for tabs 2 and 3 start empty; changeDisplaymode fills them from the
			// castle lists each time the tab is rebuilt.
			displayNode_HdefAvatar = new DisplayNodeData(mUI_AvatarIcon,false ,0, 1, 3, 0);

			System.out.println("协防数量:"+GameData.HelpDefenseNumber);
			displayNode_OccupAvatar = new DisplayNodeData(mUI_AvatarIcon,false ,0, 1, 3, 0);
			System.out.println("占领数量:"+GameData.HaveCastleNumber);
			// Avatars start with the texture region of PlayerAvatarBuffer[0] and sit over the
			// avatar frames at x = i*174-259; changeDisplaymode later replaces the region from
			// each castle's IconID.
			for(int i=0;i<4;i++)
			{//玩家头像
				UnitPiece_Avatar[i] = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Avatar[i].SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData =  MediaData.CreateVerTexData(i*174-259, 42, 0, 56, 55.5f);
				texverData =  MediaData.CreateTexVerTexData(TextureBufferData.PlayerAvatarBuffer[0].Tex_x, TextureBufferData.PlayerAvatarBuffer[0].Tex_y, TextureBufferData.PlayerAvatarBuffer[0].Tex_w, TextureBufferData.PlayerAvatarBuffer[0].Tex_h, mUI_AvatarIcon);
				UnitPiece_Avatar[i].SetDisplayPieceData(verData, texverData);
			}
			displayNode_AvatarGuide = new DisplayNodeData(mUI_Tex6,false ,0, 1, 3, 0);
			for(int i=0;i<4;i++)
			{
				UnitPiece_AvatarGuide= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_AvatarGuide.SetVector(mDraw_x, mDraw_y, mDraw_z);	
				verData =  MediaData.CreateVerTexData(i*174-259, 42, 0, 56, 55.5f);
				texverData =  MediaData.CreateTexVerTexData(670.f, 240.f, 110.f, 109.f, mUI_Tex6);
				UnitPiece_AvatarGuide.SetDisplayPieceData(verData, texverData);
				displayNode_AvatarGuide.AddPiece(UnitPiece_AvatarGuide);
			}	
			// Each count reads its slot's PlayerSoldiers entry: slot 2k on the top row reads index
			// k+1 and slot 2k+1 on the bottom row reads index k+7. For example, Number_Army2 at
			// (-220, -154) is slot 1 and reads index 7, and Number_Army11 at (256, -17) is slot 10
			// and reads index 6. logicObject repeats the same index mapping.
			Number_Army1 = new RenderNumber();
			Number_Army1.setNumber(FightData.PlayerSoldiers[1],0);
			Number_Army1.SetNumberSpaceTrim(-2);
			Number_Army1.InitializeData(mUI_Tex1,-274, -17, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army1.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army1.getDisplayNode());
			Number_Army2 = new RenderNumber();
			Number_Army2.setNumber(FightData.PlayerSoldiers[7],0);
			Number_Army2.SetNumberSpaceTrim(-2);
			Number_Army2.InitializeData(mUI_Tex1,-220, -154, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army2.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army2.getDisplayNode());
			Number_Army3 = new RenderNumber();
			Number_Army3.setNumber(FightData.PlayerSoldiers[2],0);
			Number_Army3.SetNumberSpaceTrim(-2);
			Number_Army3.InitializeData(mUI_Tex1,-166, -17, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army3.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army3.getDisplayNode());
			Number_Army4 = new RenderNumber();
			Number_Army4.setNumber(FightData.PlayerSoldiers[8],0);
			Number_Army4.SetNumberSpaceTrim(-2);
			Number_Army4.InitializeData(mUI_Tex1,-112, -154, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army4.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army4.getDisplayNode());
			Number_Army5 = new RenderNumber();
			Number_Army5.setNumber(FightData.PlayerSoldiers[3],0);
			Number_Army5.SetNumberSpaceTrim(-2);
			Number_Army5.InitializeData(mUI_Tex1,-68, -17, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army5.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army5.getDisplayNode());
			Number_Army6 = new RenderNumber();
			Number_Army6.setNumber(FightData.PlayerSoldiers[9],0);
			Number_Army6.SetNumberSpaceTrim(-2);
			Number_Army6.InitializeData(mUI_Tex1,-14, -154, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army6.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army6.getDisplayNode());
			Number_Army7 = new RenderNumber();
			Number_Army7.setNumber(FightData.PlayerSoldiers[4],0);
			Number_Army7.SetNumberSpaceTrim(-2);
			Number_Army7.InitializeData(mUI_Tex1,40, -17, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army7.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army7.getDisplayNode());
			Number_Army8 = new RenderNumber();
			Number_Army8.setNumber(FightData.PlayerSoldiers[10],0);
			Number_Army8.SetNumberSpaceTrim(-2);
			Number_Army8.InitializeData(mUI_Tex1,94, -154, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army8.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army8.getDisplayNode());
			Number_Army9 = new RenderNumber();
			Number_Army9.setNumber(FightData.PlayerSoldiers[5],0);
			Number_Army9.SetNumberSpaceTrim(-2);
			Number_Army9.InitializeData(mUI_Tex1,148, -17, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army9.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army9.getDisplayNode());
			Number_Army10 = new RenderNumber();
			Number_Army10.setNumber(FightData.PlayerSoldiers[11],0);
			Number_Army10.SetNumberSpaceTrim(-2);
			Number_Army10.InitializeData(mUI_Tex1,202, -154, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army10.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army10.getDisplayNode());
			Number_Army11 = new RenderNumber();
			Number_Army11.setNumber(FightData.PlayerSoldiers[6],0);
			Number_Army11.SetNumberSpaceTrim(-2);
			Number_Army11.InitializeData(mUI_Tex1,256, -17, 0, 484.f, 783.f, 200, 25, 140, false);
			Number_Army11.CreateDisplay();
			displayUI.AddDisplayNode(Number_Army11.getDisplayNode());
			
			// Countdowns start at 3 and are built with their geometry but are not added to
			// displayUI; the per-frame loop in logicObject sets the real remaining time.
			for(int i=0;i<Number_Timer.length;i++)
			{
				Number_Timer[i] = new RenderNumber();
				Number_Timer[i].setNumber(3,0);
				Number_Timer[i].SetNumberSpaceTrim(-2);
				Number_Timer[i].InitializeData(mUI_Tex2,i*174-255, -150, 0, 73.f, 193.f, 200, 25, 140, false);
				Number_Timer[i].CreateDisplay();
			}
 			// A 1024x256 text surface used by tabs 2 and 3 for names, grades and plunder info;
 			// logicObject rewrites and re-uploads it whenever refreshtext is set.
 			TextHDef = new RenderText();
			TextHDef.SetTextData(finalData.paint, 0, 0, 0, 1024, 256, 1024, 256);
			TextHDef.InitializeObjectData(gl);
			displayUI.AddDisplayNode(TextHDef.getDisplayNode());
						
			
			mAcceptPrompt = DrawAcceptPrompt.getInstance();
			Button_Army = new BitmapButton(UnitPiece_Button_army, Button_army_0, Button_army_1, (byte) 1);
			// Each tab button only acts when it is not already the chosen tab. It swaps the three
			// skins so only the chosen tab shows its pressed texture, and it defers the rebuild to
			// logicObject through IsUpData instead of changing nodes inside the touch handler.
			Button_Army.setTouchUpListener(new ListenerTouchUp(){
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					if(ChooseType != 1){
						ChooseType = 1;
						IsUpData = true;
						Button_Army.setStateSkin(Button_army_1);
						Button_Hdef.setStateSkin(Button_hdef_0);
						Button_Occpy.setStateSkin(Button_occpy_0);
					}
				}
			});
			Button_Hdef = new BitmapButton(UnitPiece_Button_hdef, Button_hdef_0, Button_hdef_1, (byte) 1);
			Button_Hdef.setTouchUpListener(new ListenerTouchUp(){
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					if(ChooseType != 2){
						ChooseType = 2;
						IsUpData = true;
						Button_Army.setStateSkin(Button_army_0);
						Button_Hdef.setStateSkin(Button_hdef_1);
						Button_Occpy.setStateSkin(Button_occpy_0);
					}
				}
			});
			Button_Occpy = new BitmapButton(UnitPiece_Button_occpy, Button_occpy_0, Button_occpy_1, (byte) 1);
			Button_Occpy.setTouchUpListener(new ListenerTouchUp(){
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					if(ChooseType != 3){
						ChooseType = 3;
						IsUpData = true;
						Button_Army.setStateSkin(Button_army_0);
						Button_Hdef.setStateSkin(Button_hdef_0);
						Button_Occpy.setStateSkin(Button_occpy_1);
					}
				}
			});
			// The exit button plays no sound, asks PlayScreen to leave this UI and raises IsClear.
			Button_Exit = new BitmapButton(UnitPiece_Button_Exit, Button_exit_0, Button_exit_1, (byte) 0);
			Button_Exit.setTouchUpListener(new ListenerTouchUp(){
				@Override
				public void OnTounchUp() {
					PlayScreen.ExitUI();
					IsClear=true;
				}
			});
			Button_Plunder = new BitmapButton[4];
			// Each listener captures its own copy of i, so the button in column 2 calls
			// visitTarget(2).
			for(int i=0;i<Button_Plunder.length;i++)
			{
				final int index = i;
				Button_Plunder[i] = new BitmapButton(UnitPiece_Button_Plunder[i], Button_check_0, Button_check_1, (byte) 0);
				Button_Plunder[i].setTouchUpListener(new ListenerTouchUp(){
					@Override
					public void OnTounchUp() {
						ManagerAudio.PlaySound("button", 100);
						visitTarget(index);
					}
				});
			}
			// Builds tab 1's nodes. ObjectState is set to 1 only after everything exists, so
			// drawing and touch never see half-built fields.
			changeDisplaymode(ChooseType);
			ObjectState = 1;
			this.SetSwitchTounch(true);
		}
	}
	/**
	 * Only acts while tab 3 is built, and picks the castle in the tapped column. When
	 * MsgData.TextType is 1 it locks touch through ManagerClear and sends a plunder request with
	 * the castle's RoleGUID; otherwise it shows the result prompt at once from PlunderRes.
	 */
	private void visitTarget(int target){
		System.out.println("target:"+target+"displaymode:"+displaymode);
		if(displaymode ==3){
			chooseCastleData = GameData.PlayerHaveCastle[target];
			if(MsgData.TextType == 1){
				ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
				ManageMessage.Send_CastlePlunderRes(chooseCastleData.RoleGUID);
			}else{
				Into_Prompt_Plunder();
			}
		}
	}
	/**
	 * Rebuilds displayUI for one tab by removing the other tabs' nodes and adding this tab's
	 * nodes, and marks the text for regeneration. Tabs 2 and 3 also refill the shared avatar
	 * pieces and reset ShowNumber, which logicObject compares with GameData's counts.
	 */
	private void changeDisplaymode(int mode){
		refreshtext = true;
		displaymode = mode;
		switch(mode){
			// Soldier tab: removes the avatar, column, text and countdown nodes and adds the
			// frame, icon and eleven count nodes.
			case 1:
				displayUI.RemoveDisplayNode(displayNode_OccupAvatar);
				displayUI.RemoveDisplayNode(displayNode_Hdef);
				displayUI.RemoveDisplayNode(displayNode_HdefAvatar);
				displayUI.RemoveDisplayNode(displayNode_AvatarGuide);
				displayUI.RemoveDisplayNode(TextHDef.getDisplayNode());
				for(int i=0;i<Number_Timer.length;i++)
				{//移除倒计时
					displayUI.RemoveDisplayNode(Number_Timer[i].getDisplayNode());
				}
				displayUI.AddDisplayNode(displayNode_Army1);
				displayUI.AddDisplayNode(displayNode_Army2);
				displayUI.AddDisplayNode(displayNode_Army3);
				displayUI.AddDisplayNode(Number_Army1.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army2.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army3.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army4.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army5.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army6.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army7.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army8.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army9.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army10.getDisplayNode());
				displayUI.AddDisplayNode(Number_Army11.getDisplayNode());
				break;
			// Co-defence tab: plunder buttons and countdowns left from tab 3 are removed first,
			// because they live in displayNode_AvatarGuide and displayUI and tab 2 never shows
			// them.
			case 2:
				displayUI.RemoveDisplayNode(displayNode_AvatarGuide);
				displayUI.RemoveDisplayNode(displayNode_OccupAvatar);
				displayUI.RemoveDisplayNode(displayNode_Army1);
				displayUI.RemoveDisplayNode(displayNode_Army2);
				displayUI.RemoveDisplayNode(displayNode_Army3);
				displayUI.RemoveDisplayNode(TextHDef.getDisplayNode());
				for(int i=0;i<Number_Timer.length;i++)
				{//移除掠夺图标
					displayUI.RemoveDisplayNode(Number_Timer[i].getDisplayNode());
					displayNode_AvatarGuide.RemovePiece(UnitPiece_Button_Plunder[i]);
				}
				displayNode_HdefAvatar.RemoveAllPiece();
				ShowNumber = 0;
				// Walks the list from index 0 and stops at the first null or after four entries,
				// so entries must be packed at the start. ShowNumber ends up as the number shown;
				// for example, entries [A, B, null, C] show two avatars and ShowNumber is 2.
				for(int i=0;i<UnitPiece_Avatar.length && GameData.HelpDefenseCastle[i] != null;i++,ShowNumber++)
				{
					// IconID is 1-based: IconID 1 selects PlayerAvatarBuffer[0], so each entry's
					// IconID must be at least 1.
					FloatBufferData bufferData = TextureBufferData.PlayerAvatarBuffer[GameData.HelpDefenseCastle[i].IconID -1];
					UnitPiece_Avatar[i].SetTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h);
					displayNode_HdefAvatar.AddPiece(UnitPiece_Avatar[i]);
				}
				displayUI.AddDisplayNode(displayNode_Hdef);
				displayUI.AddDisplayNode(displayNode_HdefAvatar);
				displayUI.AddDisplayNode(displayNode_AvatarGuide);
				displayUI.RemoveDisplayNode(Number_Army1.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army2.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army3.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army4.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army5.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army6.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army7.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army8.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army9.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army10.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army11.getDisplayNode());
				break;
			// Occupied-castle tab: the same steps as tab 2 but reading PlayerHaveCastle, then
			// adding a plunder button or a countdown per column.
			case 3:
				displayUI.RemoveDisplayNode(displayNode_AvatarGuide);
				displayUI.RemoveDisplayNode(displayNode_HdefAvatar);
				displayUI.RemoveDisplayNode(displayNode_Army1);
				displayUI.RemoveDisplayNode(displayNode_Army2);
				displayUI.RemoveDisplayNode(displayNode_Army3);
				displayUI.RemoveDisplayNode(TextHDef.getDisplayNode());
				for(int i=0;i<Number_Timer.length;i++)
				{//移除掠夺图标
					displayUI.RemoveDisplayNode(Number_Timer[i].getDisplayNode());
					displayNode_AvatarGuide.RemovePiece(UnitPiece_Button_Plunder[i]);
				}
				displayNode_OccupAvatar.RemoveAllPiece();
				// The avatar pieces are taken out of the tab-2 node by RemoveAllPiece there; here
				// they are added to the tab-3 node after its own RemoveAllPiece, so no piece is
				// left in a node that is still shown.
				for(int i=0;i<UnitPiece_Avatar.length && GameData.PlayerHaveCastle[i] != null;i++)
				{
					FloatBufferData bufferData = TextureBufferData.PlayerAvatarBuffer[GameData.PlayerHaveCastle[i].IconID-1];
					UnitPiece_Avatar[i].SetTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h);
					displayNode_OccupAvatar.AddPiece(UnitPiece_Avatar[i]);
				}
				displayUI.AddDisplayNode(displayNode_Hdef);
				displayUI.AddDisplayNode(displayNode_OccupAvatar);
				displayUI.AddDisplayNode(displayNode_AvatarGuide);
				displayUI.RemoveDisplayNode(Number_Army1.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army2.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army3.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army4.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army5.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army6.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army7.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army8.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army9.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army10.getDisplayNode());
				displayUI.RemoveDisplayNode(Number_Army11.getDisplayNode());
				ShowNumber = 0;
				// ShowNumber is counted here rather than in the avatar loop; both loops stop at
				// the first null within four entries, so the counts agree. PlunderState 1 shows
				// the plunder button, and PlunderState 0 with IsshowTime() shows the countdown;
				// any other state shows neither.
				for(int i=0;i<Number_Timer.length && GameData.PlayerHaveCastle[i] != null;i++,ShowNumber++)
				{
					if(GameData.PlayerHaveCastle[i].PlunderState == 1){//显示掠夺
						UnitPiece_Button_Plunder[i].SetVector(mDraw_x, mDraw_y, mDraw_z);
						displayNode_AvatarGuide.AddPiece(UnitPiece_Button_Plunder[i]);	
					}else if(GameData.PlayerHaveCastle[i].PlunderState == 0 &&	GameData.PlayerHaveCastle[i].IsshowTime()){//显示倒计时
						displayUI.AddDisplayNode(Number_Timer[i].getDisplayNode());
					}
				}
				break;
		}
	}
	@Override
	public void DrawObject(GL10 gl) {
		if(ObjectState == 1){
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
			switch(state){
				case STATE_Prompt:
					mAcceptPrompt.DrawObject(gl);
					break;
			}
		}
	}

	/**
	 * Number of avatars built for tab 2 or 3 by the last changeDisplaymode; logicObject compares
	 * it with HelpDefenseNumber or HaveCastleNumber to detect list changes.
	 */
	private int ShowNumber;
	/**
	 * Loop index of the countdown update in logicObject, kept as a field.
	 */
	private int count;
	/**
	 * Reused buffer for the plunder result text; Into_Prompt_Plunder clears it before each use.
	 */
	private StringBuffer str = new StringBuffer();
	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState){
			case 0:
				// Builds at depth -17, which becomes mDraw_z on the first build; later resets keep
				// the existing depth.
				ResetData(gl,-17);
				break;
			case 1:
				// A list whose length differs from what is shown triggers a full tab rebuild; for
				// example, HaveCastleNumber going from 2 to 3 while ShowNumber is 2 rebuilds tab 3
				// with a third column.
				if(ChooseType == 2 && ShowNumber != GameData.HelpDefenseNumber){//显示数量与数据长度不一致
					IsUpData = true;
				}
				if(ChooseType == 3 && ShowNumber != GameData.HaveCastleNumber){//显示数量与数据长度不一致
					IsUpData = true;
				}
				// Rebuilds before the text step, because changeDisplaymode sets refreshtext and
				// the new text is then generated in the same frame.
				if(IsUpData){
					changeDisplaymode(ChooseType);
					IsUpData = false;
				}
				// Tab 1 has no text, so the flag is just cleared; tabs 2 and 3 clear the surface,
				// write up to four columns and re-upload the texture with
				// InitializeObjectData(gl), which needs the GL context of this call.
				if(refreshtext)
				{
					switch(displaymode)
					{
					case 1:
						refreshtext = false;
						break;
					case 2:
						// Resetting the text data clears the previous columns, so entries removed
						// from the list do not leave stale text.
						TextHDef.SetTextData(finalData.paint, 0, -150, 0, 1024, 256, 1024, 256);
						for(int i=0;i<4;i++)
						{ 
							if(GameData.HelpDefenseCastle[i] == null)
							{
								System.out.println("i:"+i);
								break;
							}
							// Columns are 174 apart starting at x -335, and lines step down 30
							// units: the name at 108, the grade at 78 and the plunder count at 48.
							// A null entry ends the loop, matching how the avatars are laid out.
							TextHDef.WriteStr("姓名:"+GameData.HelpDefenseCastle[i].CastleName, i*174-335, 80+28,18 ,0xff000000, Paint.Align.LEFT);
							TextHDef.WriteStr("等级:"+GameData.HelpDefenseCastle[i].Grade, i*174-335, 50+28,18 ,0xff000000, Paint.Align.LEFT);
							TextHDef.WriteStr("掠夺:剩余次数"+GameData.HelpDefenseCastle[i].PlunderNumber, i*174-335, 20+28,18 ,0xff000000, Paint.Align.LEFT);
						} 
						TextHDef.InitializeObjectData(gl);
						displayUI.AddDisplayNode(TextHDef.getDisplayNode());
						refreshtext = false;
						break;
					case 3:
						TextHDef.SetTextData(finalData.paint, 0, -150, 0, 1024, 256, 1024, 256);
						for(int i=0;i<4;i++)
						{//将UI界面数据转换成图像文字
							if(GameData.PlayerHaveCastle[i] == null)
							{
								System.out.println("i:"+i);
								break;
							}
							TextHDef.WriteStr("姓名:"+GameData.PlayerHaveCastle[i].CastleName, i*174-335, 80+28,18 ,0xff000000, Paint.Align.LEFT);
							TextHDef.WriteStr("等级:"+GameData.PlayerHaveCastle[i].Grade, i*174-335, 50+28,18 ,0xff000000, Paint.Align.LEFT);
							TextHDef.WriteStr("掠夺:剩余次数"+GameData.PlayerHaveCastle[i].PlunderNumber, i*174-335, 20+28,18 ,0xff000000, Paint.Align.LEFT);
							// PlunderState 2 replaces the countdown label with a red centred
							// notice at y 0; every other state gets the green label at y 18 above
							// the countdown.
							if(GameData.PlayerHaveCastle[i].PlunderState != 2)
								TextHDef.WriteStr("掠夺倒计时:", i*174-335, -10+28,18 ,0xff00ff00, Paint.Align.LEFT); 
							else
								TextHDef.WriteStr("玩家掠夺次数已完", i*174-265, 0,18 ,0xffff0000, Paint.Align.CENTER); 
						} 
						TextHDef.InitializeObjectData(gl);
						displayUI.AddDisplayNode(TextHDef.getDisplayNode());
						refreshtext = false;
						break;
					}
				}
				// Countdowns are only updated while tab 3 is chosen. The loop stops at the first
				// null entry, matching the columns built by changeDisplaymode.
				if(ChooseType == 3)
				{
					for(count = 0;count<Number_Timer.length && GameData.PlayerHaveCastle[count] != null;count++)
					{
						if(Number_Timer[count] != null&& GameData.PlayerHaveCastle[count].IsshowTime()){
							// The timer value is truncated to an int each frame; logic(gl)
							// rebuilds the digits only when the display reports a change, and then
							// UpDataCoord re-anchors the UI so the new geometry uses the current
							// view point.
							Number_Timer[count].setNumber( (int)GameData.PlayerHaveCastle[count].plunderTimer.getTimer(), 0);
							if(Number_Timer[count].getUpDataState()){
								Number_Timer[count].logic(gl);
								UpDataCoord = true;
							}
						}
						// A castle flagged IsShowUpData has its button or countdown swapped in
						// place by UpDataAvatarShow without a full tab rebuild.
						if(GameData.PlayerHaveCastle[count].IsShowUpData){
							UpDataAvatarShow(count);
						}
					}
				}
				// Each count is refreshed only on tab 1 and rebuilt only when its value changed;
				// the soldier indices follow the same slot mapping used at build time.
				if(Number_Army1 != null &&ChooseType == 1){
					Number_Army1.setNumber(FightData.PlayerSoldiers[1],0);
					if(Number_Army1.getUpDataState()){
						Number_Army1.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army2 != null&&ChooseType == 1){
					Number_Army2.setNumber(FightData.PlayerSoldiers[7],0);
					if(Number_Army2.getUpDataState()){
						Number_Army2.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army3 != null&&ChooseType == 1){ 
					Number_Army3.setNumber(FightData.PlayerSoldiers[2],0);
					if(Number_Army3.getUpDataState()){
						Number_Army3.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army4 != null&&ChooseType == 1){  
					Number_Army4.setNumber(FightData.PlayerSoldiers[8],0);
					if(Number_Army4.getUpDataState()){
						Number_Army4.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army5 != null&&ChooseType == 1){   
					Number_Army5.setNumber(FightData.PlayerSoldiers[3],0);
					if(Number_Army5.getUpDataState()){
						Number_Army5.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army6 != null&&ChooseType == 1){    
					Number_Army6.setNumber(FightData.PlayerSoldiers[9],0);
					if(Number_Army6.getUpDataState()){
						Number_Army6.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army7 != null&&ChooseType == 1){ 
					Number_Army7.setNumber(FightData.PlayerSoldiers[4],0);
					if(Number_Army7.getUpDataState()){
						Number_Army7.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army8 != null&&ChooseType == 1){ 
					Number_Army8.setNumber(FightData.PlayerSoldiers[10],0);
					if(Number_Army8.getUpDataState()){
						Number_Army8.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army9 != null&&ChooseType == 1){ 
					Number_Army9.setNumber(FightData.PlayerSoldiers[5],0);
					if(Number_Army9.getUpDataState()){
						Number_Army9.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army10 != null&&ChooseType == 1){ 
					Number_Army10.setNumber(FightData.PlayerSoldiers[11],0);
					if(Number_Army10.getUpDataState()){
						Number_Army10.logic(gl);
						UpDataCoord = true;
					}
				}
				if(Number_Army11 != null&&ChooseType == 1){ 
					Number_Army11.setNumber(FightData.PlayerSoldiers[6],0);
					if(Number_Army11.getUpDataState()){
						Number_Army11.logic(gl);
						UpDataCoord = true;
					}
				}
				// Re-anchors all nodes when the camera centre moves or a rebuild asked for it, so
				// the screen stays fixed to the view while the world scrolls.
				if(mDraw_x != GLViewBase.mEye_Centre_x || mDraw_y != GLViewBase.mEye_Centre_y || UpDataCoord)
				{
					mDraw_x = GLViewBase.mEye_Centre_x;
					mDraw_y = GLViewBase.mEye_Centre_y;
					displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
					UpDataCoord = false;
				}
				// While a prompt is open its logic runs after the screen's own update; the
				// screen's numbers still keep updating underneath it.
				switch(state){
					case STATE_Prompt:
						mAcceptPrompt.logicObject(gl);
						break;
				}
				break;
		}
	}
		
	@Override
	public void DestoryObject(GL10 gl) {
		TextHDef.DestoryObject(gl);
	}

	/**
	 * Column indexes recorded on touch-down: choosePos for an avatar and choosePos1 for a plunder
	 * button; -1 means none.
	 */
	private int choosePos;
	private int choosePos1;
	@Override
	public boolean TounchEvent(MotionEvent event){
		if(ObjectState == 1 && SwitchTounch){
			if(state == STATE_Prompt){
				mAcceptPrompt.TounchEvent(event);
				return true;
			}else{
				// On touch-down the first hit wins, in the order tab buttons, exit, then avatars
				// and plunder buttons; a hit stops the rest from being tested.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(Button_Army.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						return true;
					}else if(Button_Hdef.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						return true;
					}else if(Button_Occpy.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						return true;
					}else if(Button_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						return true;
					}else if(ChooseType == 2||ChooseType == 3){
						choosePos = -1;
						choosePos1 = -1;
						for(int i=0;i<UnitPiece_Avatar.length;i++)
						{
							// Stops at the first empty slot of the list for the current tab, so
							// taps on columns without a castle are ignored.
							if(ChooseType == 2?GameData.HelpDefenseCastle[i] == null:(ChooseType == 3?GameData.PlayerHaveCastle[i] == null:false) )
							{
								break;
							}
							if(Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, UnitPiece_Avatar[i])){
								choosePos = i;
								return true;
							}
							// Plunder buttons are only tested for castles with PlunderState 1, the
							// same condition under which tab 3 shows them.
							if(ChooseType == 3){
								if(GameData.PlayerHaveCastle[i].PlunderState == 1){
									if(Button_Plunder[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
										choosePos1 = i;
										return true;
									}
								}
							}
						}
					}
				}	
				// Each button that was pressed on touch-down gets onButtonUp, which fires its
				// listener according to BitmapButton's own hit test.
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(Button_Army.IsClick){
						Button_Army.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if(Button_Hdef.IsClick){
						Button_Hdef.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if(Button_Occpy.IsClick){
						Button_Occpy.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if(Button_Exit.IsClick){
						Button_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					// All four plunder buttons are released here, even on tabs where none is
					// shown.
					for(int i=0;i<Button_Plunder.length;i++)
					{
						if(Button_Plunder[i].IsClick){
							Button_Plunder[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
					}
					if(ChooseType == 2||ChooseType == 3){
						// An avatar tap counts only when the finger goes down and up inside the
						// same avatar. The castle is taken from the list of the chosen tab, and
						// the visit prompt opens only if that entry is not null.
						if(choosePos != -1 && Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, UnitPiece_Avatar[choosePos])){//点击第几个位置
							if(ChooseType == 2){
								chooseCastleData = GameData.HelpDefenseCastle[choosePos];
							}else
							if(ChooseType == 3){
								chooseCastleData = GameData.PlayerHaveCastle[choosePos];
							}
							if(chooseCastleData != null)
							{
								ManagerAudio.PlaySound("button", 100);
								Into_Prompt_See();
							}
							return true;
						}else if(ChooseType == 3){//占领列表
							if(choosePos1 != -1 && Button_Plunder[choosePos1].IsClick)
							{
								Button_Plunder[choosePos1].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
							}
						}
					}
					
				}
				// Touch-up on anything but an avatar falls through to false, even when a button
				// listener has fired.
				return false;
			}
		}
		return false;
	}
	/**
	 * Updates one column of tab 3 after its castle's plunder state changed. The old countdown and
	 * plunder button are removed first, so the add that follows never leaves both shown or one
	 * added twice.
	 */
	public void UpDataAvatarShow(int pos)
	{
		if( GameData.PlayerHaveCastle[pos] == null )
		{
			System.err.println("拥有城堡更新表现位置为null");
		}else{
			// Removing both before re-adding lets a castle move between states; for example, when
			// its countdown ends (0 to 1) the countdown disappears and the plunder button appears.
			displayUI.RemoveDisplayNode(Number_Timer[pos].getDisplayNode());
			displayNode_AvatarGuide.RemovePiece(UnitPiece_Button_Plunder[pos]);
			if(GameData.PlayerHaveCastle[pos].PlunderState == 0 && GameData.PlayerHaveCastle[pos].IsshowTime()){
				displayUI.AddDisplayNode(Number_Timer[pos].getDisplayNode());
			}else if(GameData.PlayerHaveCastle[pos].PlunderState == 1){
				UnitPiece_Button_Plunder[pos].SetVector(mDraw_x, mDraw_y, mDraw_z);
				displayNode_AvatarGuide.AddPiece(UnitPiece_Button_Plunder[pos]);	
			}else if(GameData.PlayerHaveCastle[pos].PlunderState == 2){//仅刷新UI
				refreshtext = true;
			}
			// The text is always regenerated, since the notice for PlunderState 2 and the
			// countdown label depend on the state.
			refreshtext = true;
			// Clearing the castle's flag makes logicObject call this method once per change
			// instead of every frame.
			GameData.PlayerHaveCastle[pos].SetShowUpData(false);
		}
	}
	/**
	 * Opens a type-0 prompt that asks whether to visit the castle in chooseCastleData, so
	 * chooseCastleData must be set first. Accept sends a visit request with its RoleGUID only when
	 * MsgData.TextType is 1, and cancel returns to STATE_Normal.
	 */
	public void Into_Prompt_See(){
		mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
			@Override
			public void Accecpt_ok() {
				if(MsgData.TextType == 1){
					ManageMessage.Send_INTO_FRIEND_FIELD(chooseCastleData.RoleGUID);
				}
			}
			@Override
			public void Accecpt_no() {
				state = STATE_Normal;
			}
		}, "确定提示", "确定访问玩家:"+chooseCastleData.CastleName+"？");
		state = STATE_Prompt;
	}
	/**
	 * Resource amounts for the plunder result prompt; this class only reads it, so it must be
	 * filled before Into_Prompt_Plunder runs.
	 */
	public static int[] PlunderRes = new int[4];
	/**
	 * Builds the result text from chooseCastleData's name and the non-zero entries of PlunderRes,
	 * then opens a type-1 prompt.
	 */
	public void Into_Prompt_Plunder(){
		str.delete(0, str.length());
		str.append("恭喜掠夺玩家:"+chooseCastleData.CastleName+"成功!获得资源");
		// Zero amounts are skipped. Only the first resource has no leading comma: PlunderRes {0,
		// 50, 0, 20} appends ",木材:50,粮食:20" straight after the header.
		if(PlunderRes[0]!=0){
			str.append("金币:"+PlunderRes[0]);
		}
		if(PlunderRes[1]!=0){
			str.append(",木材:"+PlunderRes[1]);
		}
		if(PlunderRes[2]!=0){
			str.append(",水晶:"+PlunderRes[2]);
		}
		if(PlunderRes[3]!=0){
			str.append(",粮食:"+PlunderRes[3]);
		}
		// Accept calls InviCastleData on the plundered castle and returns to STATE_Normal; the
		// cancel handler does nothing.
		mAcceptPrompt.SetListenerPrompt(1, new ListenerAcceptPrompt() {
			@Override
			public void Accecpt_ok() {
				chooseCastleData.InviCastleData();
				state = STATE_Normal;
			}
			@Override
			public void Accecpt_no() {
			}
		}, "掠夺提示", str.toString());
		state = STATE_Prompt;
	}
	/**
	 * Gives other code the castle last chosen by an avatar tap or plunder button; it is null until
	 * one has been chosen.
	 */
	public CastleData getChooseCastleData(){
		return chooseCastleData;
	}
}
