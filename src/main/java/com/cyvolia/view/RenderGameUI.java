/*
 * Builds and runs the heads-up overlay drawn over the game view: resource counters, level, energy
 * and experience bars, the player avatar and name, and two groups of function buttons that switch
 * PlayScreen state or open other screens. Nothing exists until logicObject first sees ObjectState
 * 0 and calls InitializeObjectData with depth -17; that call creates every textured piece, groups
 * them into display nodes under one ManagerDisplayUI, wires the button listeners, and then sets
 * ObjectState to 1. From then on, each logicObject tick copies GameData values into the counters
 * and bar widths, steps the icon animations, slides the buttons when asked, and re-anchors the
 * whole overlay to the camera centre. TounchEvent picks a button on ACTION_DOWN and releases it on
 * ACTION_UP, which fires its listener. Public static flags such as mHideContrl, mHide_state,
 * IsRefresh and isCheckNewMission let code outside this class steer the overlay.
 */
package com.cyvolia.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Toast;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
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
import com.cyvolia.activity.Main;
import com.cyvolia.activity.WebActivity;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.MessageData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * A RenderObject that holds the overlay's state across three phases: construction with touch off,
 * one-time building in InitializeObjectData, and per-frame updates in logicObject.
 */
public class RenderGameUI extends RenderObject
{
	/**
	 * Owns every display node of the overlay. DrawObject only delegates to it, and SetViewPoint on
	 * it moves all nodes together when the camera moves.
	 */
	private ManagerDisplayUI displayUi;
	/**
	 * Main node on mUI_Tex1. It holds the backgrounds, icons, bars, separators and buttons. The
	 * gift piece is added to it and removed from it at run time.
	 */
	private DisplayNodeData displayNodeData;
	/**
	 * Separate node because the avatar is cut from mUI_Tex3, not mUI_Tex1, and a node is created
	 * with a single texture.
	 */
	private DisplayNodeData displayNode_Head;
	/**
	 * Holds only the frame piece. It is added to displayUi after displayNode_Head, so the frame's
	 * node comes later in the node order than the avatar's.
	 */
	private DisplayNodeData displayNode_news;
	/**
	 * Each counter is rebuilt only when logicObject finds that its value changed. The energy and
	 * experience counters read the Show* mirror fields rather than GameData directly.
	 */
	private RenderNumber Number_Gold,
	Number_food,
	Number_people_0,
	Number_people_1,
	Number_wood,
	Number_Grade,
	Number_ShowExp,
	Number_upGradeExp,
	Number_ShowEnergy,
	Number_MaxEnergy,
	Number_crystale,
	Number_beads;
	
	/**
	 * Camera centre that the overlay was last anchored to. logicObject compares it with
	 * GLViewBase.mEye_Centre_x/y to notice camera movement.
	 */
	private float mDraw_x, mDraw_y;
	/**
	 * Forces one re-anchor through SetViewPoint even if the camera did not move. It is set after a
	 * counter re-lays out or the gift piece is added, and cleared once the re-anchor runs.
	 */
	private boolean UpDataCoord;

	private UnitDisplayPiece UnitPiece_News_back,UnitPiece_News_frame;
	private UnitDisplayPiece UnitPiece_Back_Gold,UnitPiece_Back_food,UnitPiece_Back_people,UnitPiece_Back_wood,UnitPiece_Back_crystale,UnitPiece_Back_beads;
	private UnitDisplayPiece UnitPiece_Gold_icon,UnitPiece_food_icon,UnitPiece_people_icon,UnitPiece_wood_icon,UnitPiece_crystale_icon,UnitPiece_beads_icon;
	/**
	 * Small separator placed at x 328, between Number_people_0 (x 310) and Number_people_1 (x
	 * 340).
	 */
	private UnitDisplayPiece UnitPiece_Slant;
	/**
	 * Both pieces are built with the same screen position (-323, 140) and different texture cells.
	 * ShowBufferLogic has an empty body.
	 */
	private UnitDisplayPiece UnitPiece_Buffer_Production, UnitPiece_Buffer_Attack;
	/**
	 * Wraps the avatar piece UnitPiece_Head and uses Button_Head for both skins, so pressing it
	 * does not change how the avatar looks.
	 */
	private BitmapButton Button_playNews;
	private UnitDisplayPiece UnitPiece_news_energy,UnitPiece_news_exp, UnitPiece_SlantE, UnitPiece_SlantExp;
	/**
	 * Kept as a field so the energy piece's vertex data object stays reachable after setup.
	 * Resizing goes through SetDrawData.
	 */
	private RenderVertexData VertexData_Energy;
	
	/**
	 * The bottom-row pieces (build through strategy, plus the shop animation) and the left-column
	 * pieces (book, Hero, castle, gift) are moved by the slide code in logicObject. The hide piece
	 * is not moved.
	 */
	private UnitDisplayPiece UnitPiece_Button_hide, UnitPiece_Button_build, UnitPiece_Button_fight, UnitPiece_Button_shop, UnitPiece_Button_pag, UnitPiece_Button_message,
	UnitPiece_Button_friend, UnitPiece_Button_plan, UnitPiece_Button_strategy, UnitPiece_Button_book, UnitPiece_Button_Hero, UnitPiece_Button_castle, UnitPiece_Button_gift, UnitPiece_AnimationShop;
	private UnitDisplayPiece UnitPiece_Head;
	
	private BitmapButton Button_hide, Button_build, Button_fight, Button_shop, Button_pag, Button_message, Button_friend, Button_plan, Button_strategy,
	Button_book, Button_Hero, Button_castle, Button_gift;
	
	/**
	 * Pairs of texture cells: _0 is the skin each button starts with, and _1 is the alternate cell
	 * handed to BitmapButton. Button_book_0 has no partner, and Button_Head is the trimmed avatar
	 * cell.
	 */
	private RenderTexVertexData Button_hide_0, Button_hide_1, Button_build_0, Button_build_1, Button_fight_0, Button_fight_1, Button_shop_0, Button_shop_1,
	Button_pag_0, Button_pag_1, Button_message_0, Button_message_1, Button_friend_0, Button_friend_1, Button_plan_0, Button_plan_1, Button_strategy_0,
	Button_strategy_1, Button_hero_0, Button_hero_1, Button_castle_0, Button_castle_1, Button_gift_0, Button_gift_1, Button_book_0, Button_Head;
	
	public final int Operate_Type_0=0;;
	public final int Operate_Type_1=1;
	public final int Operate_Type_2=2;
	public boolean mHideContrl1;
	
	/**
	 * mUI_Tex1 is loaded from "ui/ui_ico.png" and backs almost every piece. mUI_Tex3 supplies only
	 * the avatar cell.
	 */
	private Texture mUI_Tex1, mUI_Tex3;
	
	/**
	 * Created once and reused. The null checks mean a re-initialisation or an IsRefresh rewrite
	 * keeps the same RenderText and writes new text into it.
	 */
	private RenderText NameText;
	/**
	 * Avatar cell chosen by PlayerData.PlayerIcon - 1, so icon ids start at 1.
	 * Tex_x/Tex_y/Tex_w/Tex_h give its rectangle in mUI_Tex3.
	 */
	private FloatBufferData headBufferData;
	private int direction = 0;
	/**
	 * Depth passed to every piece and to SetViewPoint. When logicObject triggers setup it is -17.
	 */
	public float mDrawZ;
	/**
	 * Reset to 0 on every initialisation.
	 */
	public static int MISSIONINDEX;
	
	/**
	 * Set from outside to request a reload of the avatar cell and the name text. logicObject does
	 * the reload on its next tick and clears the flag.
	 */
	public static boolean IsRefresh = false;
	/**
	 * While true, logicObject cycles the book icon through its frames. Pressing the book button
	 * clears it, and the icon then stays on frame 0.
	 */
	public static boolean isCheckNewMission = true;
	
	/**
	 * When true, the next logic tick reads the full screen from GL and saves it through Main, then
	 * clears the flag. Initialisation resets it to false.
	 */
	private boolean screenshot = false; 
	/**
	 * Leaves touch off and ObjectState at 0, so the first logicObject call builds the overlay
	 * before anything can be drawn or touched.
	 */
	public RenderGameUI()
	{
		this.SetSwitchTounch(false);
		ObjectState = 0;
	}

	/**
	 * Runs only while ObjectState is 0; once setup finishes, later calls do nothing. The build
	 * order matters: textures, then pieces and nodes, then counters and text, then listeners, and
	 * finally ObjectState 1 with touch on. DrawObject and TounchEvent check that state, so they
	 * never see half-built fields.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float posz)
	{
		if (ObjectState == 0)
		{
			MISSIONINDEX = 0;
			screenshot = false;
			mDrawZ = posz;
			// The maximum mirrors must be set before setExpData and setEnergyData run further
			// down, because both divide a bar length by these values.
			ShowMaxEnergyValuse = GameData.MaxEnergy;
			ShowMaxExpValuse = GameData.UpGradeExp;
			
			// An icon id of 0 would index PlayerAvatarBuffer at -1. It is forced to 1 (cell 0),
			// and a message is printed to stderr.
			if (PlayerData.PlayerIcon == 0)
			{
				PlayerData.PlayerIcon = 1;
				System.err.println("\u5934\u50cfID\u4e3a0,\u5df2\u4fee\u6b63\u4e3a1");
			}
			headBufferData = TextureBufferData.PlayerAvatarBuffer[PlayerData.PlayerIcon - 1];
			
			// All mUI_Tex1 rectangles below are given as x, y, width and height in this texture's
			// pixels.
			mUI_Tex1 = Texture.CreateTexture("ui/ui_ico.png", gl);
			
			mUI_Tex3 = TextureData.Load_CommonUse_3(gl);
			
			// Every piece is placed relative to the current camera centre. SetVector gives each
			// piece the same base point that displayUi.SetViewPoint uses.
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			displayUi = new ManagerDisplayUI();
			displayUi.SetViewPoint(mDraw_x, mDraw_y, mDrawZ);
			displayUi.SetDisplay(true);
			displayNodeData = new DisplayNodeData(mUI_Tex1, false, 0, 1, 3, 0);
			displayUi.AddDisplayNode(displayNodeData);
			
			// CreateVerTexData takes a centre x, y, z and then half-width and half-height. Here
			// the half-extents 100 x 36 match the 200 x 72 texture cell, so the cell is drawn at
			// one unit per two texels.
			UnitPiece_News_back = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_News_back.SetVector(mDraw_x, mDraw_y, mDrawZ);
			RenderVertexData verData = MediaData.CreateVerTexData(-290.0f, 195.0f, 0.0f, 100.0f, 36.0f);
			RenderTexVertexData texverData = MediaData.CreateTexVerTexData(692.0f, 85.0f, 200.0f, 72.0f, mUI_Tex1);
			UnitPiece_News_back.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_News_back);

			// The six background strips share one texture cell and differ only in position: x
			// -127, -17, 93, 203, 313 at y 215, plus a second strip at (313, 175). Icons and
			// counters pair with strips by position, not by field name. For example,
			// UnitPiece_food_icon (x 168) and Number_food (x 215) both sit on the strip at x 203,
			// which is the field UnitPiece_Back_wood.
			UnitPiece_Back_Gold = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Back_Gold.setTexStr("\u91d1\u5e01");
			UnitPiece_Back_Gold.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-127.0f, 215.0f, 0.0f, 50.0f, 16.0f);
			texverData = MediaData.CreateTexVerTexData(381.0f, 82.0f, 98.0f, 30.0f, mUI_Tex1);
			UnitPiece_Back_Gold.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_Back_Gold);

			UnitPiece_Back_food = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Back_food.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-17.0f, 215.0f, 0.0f, 50.0f, 16.0f);
			texverData = MediaData.CreateTexVerTexData(381.0f, 82.0f, 98.0f, 30.0f, mUI_Tex1);
			UnitPiece_Back_food.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_Back_food);

			UnitPiece_Back_people = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Back_people.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(93.0f, 215.0f, 0.0f, 50.0f, 16.0f);
			texverData = MediaData.CreateTexVerTexData(381.0f, 82.0f, 98.0f, 30.0f, mUI_Tex1);
			UnitPiece_Back_people.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_Back_people);

			UnitPiece_Back_wood = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Back_wood.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(203.0f, 215.0f, 0.0f, 50.0f, 16.0f);
			texverData = MediaData.CreateTexVerTexData(381.0f, 82.0f, 98.0f, 30.0f, mUI_Tex1);
			UnitPiece_Back_wood.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_Back_wood);
			

			UnitPiece_Back_crystale = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Back_crystale.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(313.0f, 215.0f, 0.0f, 50.0f, 16.0f);
			texverData = MediaData.CreateTexVerTexData(381.0f, 82.0f, 98.0f, 30.0f, mUI_Tex1);
			UnitPiece_Back_crystale.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_Back_crystale);
			

			UnitPiece_Back_beads = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Back_beads.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(313.0f, 175.0f, 0.0f, 50.0f, 16.0f);
			texverData = MediaData.CreateTexVerTexData(381.0f, 82.0f, 98.0f, 30.0f, mUI_Tex1);
			UnitPiece_Back_beads.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_Back_beads);
			

			UnitPiece_Slant = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Slant.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(328.0f, 216.0f, 0.0f, 6.0f, 7.5f);
			texverData = MediaData.CreateTexVerTexData(361.0f, 121.0f, 18.0f, 23.0f, mUI_Tex1);
			UnitPiece_Slant.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_Slant);

			// Each icon is centred 35 units left of its strip's centre. Here -162 = -127 - 35,
			// which puts the gold icon on the gold strip.
			UnitPiece_Gold_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Gold_icon.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-162.0f, 215.0f, 0.0f, 16.5f, 16.5f);
			texverData = MediaData.CreateTexVerTexData(169.0f, 81.0f, 33.0f, 33.0f, mUI_Tex1);
			UnitPiece_Gold_icon.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_Gold_icon);

			UnitPiece_food_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_food_icon.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(168.0f, 215.0f, 0.0f, 16.5f, 16.5f);
			texverData = MediaData.CreateTexVerTexData(204.0f, 81.0f, 33.0f, 33.0f, mUI_Tex1);
			UnitPiece_food_icon.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_food_icon);

			UnitPiece_people_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_people_icon.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(278.0f, 215.0f, 0.0f, 16.5f, 16.5f);
			texverData = MediaData.CreateTexVerTexData(274.0f, 81.0f, 33.0f, 33.0f, mUI_Tex1);
			UnitPiece_people_icon.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_people_icon);

			UnitPiece_wood_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_wood_icon.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-52.0f, 215.0f, 0.0f, 16.5f, 16.5f);
			texverData = MediaData.CreateTexVerTexData(239.0f, 81.0f, 33.0f, 33.0f, mUI_Tex1);
			UnitPiece_wood_icon.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_wood_icon);
			
			UnitPiece_crystale_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_crystale_icon.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(278.0f, 175.0f, 0.0f, 16.5f, 16.5f);
			texverData = MediaData.CreateTexVerTexData(309.0f, 81.0f, 33.0f, 33.0f, mUI_Tex1);
			UnitPiece_crystale_icon.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_crystale_icon);
			

			UnitPiece_beads_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_beads_icon.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(58.0f, 215.0f, 0.0f, 16.5f, 16.5f);
			texverData = MediaData.CreateTexVerTexData(344.0f, 81.0f, 33.0f, 33.0f, mUI_Tex1);
			UnitPiece_beads_icon.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_beads_icon);
			
			

			// buffer icons are prepared but not added to the display node
			UnitPiece_Buffer_Production = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Buffer_Production.SetVector(mDraw_x, mDraw_y, mDrawZ);
			// This piece and UnitPiece_Buffer_Attack are built from the same vertex position but
			// are never passed to AddPiece, so they are not drawn.
			verData = MediaData.CreateVerTexData(-323.0f, 140.0f, 0.0f, 16.5f, 16.5f);
			texverData = MediaData.CreateTexVerTexData(476.0f, 215.0f, 33.0f, 33.0f, mUI_Tex1);
			UnitPiece_Buffer_Production.SetDisplayPieceData(verData, texverData);
			

			UnitPiece_Buffer_Attack = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Buffer_Attack.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-323.0f, 140.0f, 0.0f, 16.5f, 16.5f);
			texverData = MediaData.CreateTexVerTexData(515.0f, 216.0f, 33.0f, 33.0f, mUI_Tex1);
			UnitPiece_Buffer_Attack.SetDisplayPieceData(verData, texverData);
			

			// control buttons
			UnitPiece_Button_hide = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_hide.SetVector(mDraw_x, mDraw_y, mDrawZ);
			// The hide button sits in the bottom-left corner and is not part of the slide list in
			// logicObject, so it stays reachable while the other buttons are hidden.
			verData = MediaData.CreateVerTexData(-370.0f, -211.0f, 0.0f, 30.0f, 29.0f);
			Button_hide_0 = MediaData.CreateTexVerTexData(960.0f, 84.0f, 59.0f, 58.0f, mUI_Tex1);
			Button_hide_1 = MediaData.CreateTexVerTexData(897.0f, 84.0f, 59.0f, 58.0f, mUI_Tex1);
			UnitPiece_Button_hide.SetDisplayPieceData(verData, Button_hide_0);
			displayNodeData.AddPiece(UnitPiece_Button_hide);
			
			UnitPiece_Button_build = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_build.SetVector(mDraw_x, mDraw_y, mDrawZ);
			// The bottom row is spaced 87 units apart (-269, -182, ... 340) at y -200. logicObject
			// later rewrites each y as mFunction_y - 200.
			verData = MediaData.CreateVerTexData(-269.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			Button_build_0 = MediaData.CreateTexVerTexData(337.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			Button_build_1 = MediaData.CreateTexVerTexData(421.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			UnitPiece_Button_build.SetDisplayPieceData(verData, Button_build_0);
			displayNodeData.AddPiece(UnitPiece_Button_build);
			
			UnitPiece_Button_fight = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_fight.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-182.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			Button_fight_0 = MediaData.CreateTexVerTexData(1.0f, 81.0f, 82.0f, 78.0f, mUI_Tex1);
			Button_fight_1 = MediaData.CreateTexVerTexData(85.0f, 81.0f, 82.0f, 78.0f, mUI_Tex1);
			UnitPiece_Button_fight.SetDisplayPieceData(verData, Button_fight_0);
			displayNodeData.AddPiece(UnitPiece_Button_fight);
			
			UnitPiece_Button_shop = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_shop.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-95.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			Button_shop_0 = MediaData.CreateTexVerTexData(505.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			Button_shop_1 = MediaData.CreateTexVerTexData(589.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			UnitPiece_Button_shop.SetDisplayPieceData(verData, Button_shop_0);
			displayNodeData.AddPiece(UnitPiece_Button_shop);
			
			// shop animation overlay
			frame = 0;
			// The overlay copies the shop button's vertex rectangle and is added after it. Its
			// texture starts at frame 0 of a strip of 84-pixel-wide cells on row y 799, which
			// logicObject steps through.
			UnitPiece_AnimationShop = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_AnimationShop.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-95.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			texverData = MediaData.CreateTexVerTexData(0.0f, 799.0f, 84.0f, 80.0f, mUI_Tex1);
			UnitPiece_AnimationShop.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_AnimationShop);
			
			UnitPiece_Button_pag = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_pag.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-8.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			Button_pag_0 = MediaData.CreateTexVerTexData(1.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			Button_pag_1 = MediaData.CreateTexVerTexData(85.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			UnitPiece_Button_pag.SetDisplayPieceData(verData, Button_pag_0);
			displayNodeData.AddPiece(UnitPiece_Button_pag);
			
			UnitPiece_Button_message = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_message.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(79.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			Button_message_0 = MediaData.CreateTexVerTexData(673.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			Button_message_1 = MediaData.CreateTexVerTexData(757.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			UnitPiece_Button_message.SetDisplayPieceData(verData, Button_message_0);
			displayNodeData.AddPiece(UnitPiece_Button_message);
			
			UnitPiece_Button_friend = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_friend.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(166.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			Button_friend_0 = MediaData.CreateTexVerTexData(169.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			Button_friend_1 = MediaData.CreateTexVerTexData(253.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			UnitPiece_Button_friend.SetDisplayPieceData(verData, Button_friend_0);
			displayNodeData.AddPiece(UnitPiece_Button_friend);
			
			UnitPiece_Button_plan = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_plan.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(253.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			Button_plan_0 = MediaData.CreateTexVerTexData(841.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			Button_plan_1 = MediaData.CreateTexVerTexData(925.0f, 1.0f, 82.0f, 78.0f, mUI_Tex1);
			UnitPiece_Button_plan.SetDisplayPieceData(verData, Button_plan_0);
			displayNodeData.AddPiece(UnitPiece_Button_plan);
			
			UnitPiece_Button_strategy = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_strategy.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(340.0f, -200.0f, 0.0f, 42.0f, 40.0f);
			
			
			// The strategy skins come from a different row (y 942–943) and cell size (84 x 80)
			// than the other bottom-row buttons (82 x 78 on row y 1).
			Button_strategy_0 = MediaData.CreateTexVerTexData(675.0f, 943.0f, 84.0f, 80.0f, mUI_Tex1);
			Button_strategy_1 = MediaData.CreateTexVerTexData(761.0f, 942.0f, 84.0f, 80.0f, mUI_Tex1);
			
			UnitPiece_Button_strategy.SetDisplayPieceData(verData, Button_strategy_0);
			displayNodeData.AddPiece(UnitPiece_Button_strategy);
			
			UnitPiece_Button_book = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_book.SetVector(mDraw_x, mDraw_y, mDrawZ);
			// The left column is placed at x -357 (book at y 115, Hero 40, castle -35, gift -120).
			// Once a slide runs, logicObject moves these x values to -351 + mFunction_y.
			verData = MediaData.CreateVerTexData(-357.0f, 115.0f, 0.0f, 28.0f, 31.0f);
			Button_book_0 = MediaData.CreateTexVerTexData(0.0f, 882.0f, 56.0f, 62.0f, mUI_Tex1);
			UnitPiece_Button_book.SetDisplayPieceData(verData, Button_book_0);
			displayNodeData.AddPiece(UnitPiece_Button_book);
			
			UnitPiece_Button_Hero = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_Hero.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-357.0f, 40.0f, 0.0f, 30.0f, 33.0f);
			Button_hero_0 = MediaData.CreateTexVerTexData(632.0f, 288.0f, 76.0f, 73.0f, mUI_Tex1);
			Button_hero_1 = MediaData.CreateTexVerTexData(708.0f, 288.0f, 76.0f, 73.0f, mUI_Tex1);
			UnitPiece_Button_Hero.SetDisplayPieceData(verData, Button_hero_0);
			displayNodeData.AddPiece(UnitPiece_Button_Hero);
			
			UnitPiece_Button_castle = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_castle.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-357.0f, -35.0f, 0.0f, 30.0f, 33.0f);
			Button_castle_0 = MediaData.CreateTexVerTexData(486.0f, 288.0f, 62.0f, 73.0f, mUI_Tex1);
			Button_castle_1 = MediaData.CreateTexVerTexData(551.0f, 288.0f, 62.0f, 73.0f, mUI_Tex1);
			UnitPiece_Button_castle.SetDisplayPieceData(verData, Button_castle_0);
			displayNodeData.AddPiece(UnitPiece_Button_castle);
			
			UnitPiece_Button_gift = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_gift.SetVector(mDraw_x, mDraw_y, mDrawZ);
			// The gift piece is fully built here even when it is not added, so logicObject and
			// UpDataGiftBag can add or remove it later without rebuilding.
			verData = MediaData.CreateVerTexData(-357.0f, -120.0f, 0.0f, 35.0f, 35.0f);
			Button_gift_0 = MediaData.CreateTexVerTexData(627.0f, 364.0f, 80.0f, 80.0f, mUI_Tex1);
			Button_gift_1 = MediaData.CreateTexVerTexData(708.0f, 364.0f, 80.0f, 80.0f, mUI_Tex1);
			UnitPiece_Button_gift.SetDisplayPieceData(verData, Button_gift_0);
			// The gift button is added to the node when giftsign is non-zero. logicObject adds it
			// later if giftsign becomes non-zero after this point.
			if (GameData.giftsign != 0)
			{
				displayNodeData.AddPiece(UnitPiece_Button_gift);
				mGiftShown = true;
			}

			
			// The initial half-width of 53 covers the full 106-unit experience bar. setExpData
			// immediately shrinks it to the real fill.
			UnitPiece_news_exp = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_news_exp.setTexStr("\u7ecf\u9a8c");
			UnitPiece_news_exp.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-267.0f, 193.0f, 0.0f, 53.0f, 7.0f);
			texverData = MediaData.CreateTexVerTexData(170.0f, 119.0f, 104.0f, 12.0f, mUI_Tex1);
			UnitPiece_news_exp.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_news_exp);
			
			// Must come after UnitPiece_news_exp exists, because setExpData calls SetDrawData on
			// it. It also seeds ShowExpValuse, which Number_ShowExp reads below.
			setExpData();
			
			UnitPiece_news_energy = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_news_energy.setTexStr("\u7cbe\u529b");
			UnitPiece_news_energy.SetVector(mDraw_x, mDraw_y, mDrawZ);
			// Half-width 49 is the full 98-unit energy bar, centred at x -285, so its left edge is
			// at -334.
			VertexData_Energy = MediaData.CreateVerTexData(-285.0f, 173.0f, 0.0f, 49.0f, 6.0f);
			texverData = MediaData.CreateTexVerTexData(171.0f, 137.0f, 96.0f, 10.0f, mUI_Tex1);
			UnitPiece_news_energy.SetDisplayPieceData(VertexData_Energy, texverData);
			displayNodeData.AddPiece(UnitPiece_news_energy);
			
			// Seeds ShowEnergyValuse from GameData.Energy and shrinks the energy bar before
			// Number_ShowEnergy is created from that value.
			setEnergyData();
			
			// Separator drawn at x -275, between Number_ShowEnergy (x -295) and Number_MaxEnergy
			// (x -260). UnitPiece_SlantExp does the same at x -267 between the two experience
			// counters.
			UnitPiece_SlantE = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_SlantE.setTexStr("\u7cbe\u529b\u659c\u7ebf");
			UnitPiece_SlantE.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-275.0f, 173.0f, 0.0f, 6.0f, 7.5f);
			texverData = MediaData.CreateTexVerTexData(361.0f, 121.0f, 18.0f, 23.0f, mUI_Tex1);
			UnitPiece_SlantE.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_SlantE);
			
			UnitPiece_SlantExp = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_SlantExp.setTexStr("\u7ecf\u9a8c\u659c\u7ebf");
			UnitPiece_SlantExp.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-267.0f, 193.0f, 0.0f, 6.0f, 7.5f);
			texverData = MediaData.CreateTexVerTexData(361.0f, 121.0f, 18.0f, 23.0f, mUI_Tex1);
			UnitPiece_SlantExp.SetDisplayPieceData(verData, texverData);
			displayNodeData.AddPiece(UnitPiece_SlantExp);
			
			// The avatar node is created only after all mUI_Tex1 pieces are in displayNodeData,
			// and before the news frame node.
			displayNode_Head = new DisplayNodeData(mUI_Tex3, false, 0, 1, 3, 0);
			displayUi.AddDisplayNode(displayNode_Head);
			
			UnitPiece_Head = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Head.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-350.0f, 196.0f, 0.0f, 36.0f, 36.0f);
			// Trims one texel from every side of the avatar cell: x and y grow by 1, and width and
			// height shrink by 2. The same trim is repeated when IsRefresh reloads the avatar.
			Button_Head = MediaData.CreateTexVerTexData(headBufferData.Tex_x + 1.0f, headBufferData.Tex_y + 1.0f, headBufferData.Tex_w - 2.0f, headBufferData.Tex_h - 2.0f, mUI_Tex3);
			UnitPiece_Head.SetDisplayPieceData(verData, Button_Head);
			displayNode_Head.AddPiece(UnitPiece_Head);
			
			displayNode_news = new DisplayNodeData(mUI_Tex1, false, 0, 1, 3, 0);
			displayUi.AddDisplayNode(displayNode_news);
			
			// Uses the same vertex rectangle as UnitPiece_News_back but a different texture cell,
			// and lives in its own node (displayNode_news).
			UnitPiece_News_frame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_News_frame.SetVector(mDraw_x, mDraw_y, mDrawZ);
			verData = MediaData.CreateVerTexData(-290.0f, 195.0f, 0.0f, 100.0f, 36.0f);
			texverData = MediaData.CreateTexVerTexData(485.0f, 84.0f, 200.0f, 72.0f, mUI_Tex1);
			UnitPiece_News_frame.SetDisplayPieceData(verData, texverData);
			displayNode_news.AddPiece(UnitPiece_News_frame);

			
			// resource and player numbers
			Number_Gold = new RenderNumber();
			// Every counter follows the same order: setNumber, SetNumberSpaceTrim, InitializeData
			// with the texture and an x, y, z position, CreateDisplay, and then adding its node to
			// displayUi. Without that last step the counter would update but never be drawn.
			Number_Gold.setNumber(GameData.Gold, 0);
			// The gold, food, wood, crystal, bead, grade and energy counters use trim -2. The two
			// population counters and the two experience counters use -3.
			Number_Gold.SetNumberSpaceTrim(-2);
			Number_Gold.InitializeData(mUI_Tex1, -115, 216, 0, 73, 164, 200, 25, 120, false);
			Number_Gold.CreateDisplay();
			displayUi.AddDisplayNode(Number_Gold.getDisplayNode());

			Number_food = new RenderNumber();
			Number_food.setNumber(GameData.Food, 0);
			Number_food.SetNumberSpaceTrim(-2);
			Number_food.InitializeData(mUI_Tex1, 215, 216, 0, 73, 164, 200, 25, 120, false);
			Number_food.CreateDisplay();
			displayUi.AddDisplayNode(Number_food.getDisplayNode());
			
			Number_people_0 = new RenderNumber();
			Number_people_0.setNumber(GameData.Propulation, 0);
			Number_people_0.SetNumberSpaceTrim(-3);
			Number_people_0.InitializeData(mUI_Tex1, 310, 216, 0, 73, 164, 200, 25, 110, false);
			Number_people_0.CreateDisplay();
			displayUi.AddDisplayNode(Number_people_0.getDisplayNode());

			Number_people_1 = new RenderNumber();
			Number_people_1.setNumber(GameData.MaxPropulation, 0);
			Number_people_1.SetNumberSpaceTrim(-3);
			Number_people_1.InitializeData(mUI_Tex1, 340, 216, 0, 73, 164, 200, 25, 110, false);
			Number_people_1.CreateDisplay();
			displayUi.AddDisplayNode(Number_people_1.getDisplayNode());

			Number_wood = new RenderNumber();
			Number_wood.setNumber(GameData.Wood, 0);
			Number_wood.SetNumberSpaceTrim(-2);
			Number_wood.InitializeData(mUI_Tex1, -5, 216, 0, 73, 164, 200, 25, 120, false);
			Number_wood.CreateDisplay();
			displayUi.AddDisplayNode(Number_wood.getDisplayNode());
			
			
			Number_crystale = new RenderNumber();
			Number_crystale.setNumber(GameData.Crystalmines, 0);
			Number_crystale.SetNumberSpaceTrim(-2);
			Number_crystale.InitializeData(mUI_Tex1, 105, 216, 0, 73, 164, 200, 25, 120, false);
			Number_crystale.CreateDisplay();
			displayUi.AddDisplayNode(Number_crystale.getDisplayNode());
			
			Number_beads = new RenderNumber();
			Number_beads.setNumber(GameData.Beads, 0);
			Number_beads.SetNumberSpaceTrim(-2);
			Number_beads.InitializeData(mUI_Tex1, 325, 176, 0, 73, 164, 200, 25, 120, false);
			Number_beads.CreateDisplay();
			displayUi.AddDisplayNode(Number_beads.getDisplayNode());	
			

			Number_Grade = new RenderNumber();
			Number_Grade.setNumber(GameData.RoleGrade, 0);
			Number_Grade.SetNumberSpaceTrim(-2);
			Number_Grade.InitializeData(mUI_Tex1, -328, 173, 0, 73, 164, 200, 25, 120, false);
			Number_Grade.CreateDisplay();
			displayUi.AddDisplayNode(Number_Grade.getDisplayNode());
			
			Number_ShowEnergy = new RenderNumber();
			// ShowEnergyValuse already holds GameData.Energy here, because setEnergyData ran
			// above. The same holds for ShowExpValuse through setExpData.
			Number_ShowEnergy.setNumber(ShowEnergyValuse, 0);
			Number_ShowEnergy.SetNumberSpaceTrim(-2);
			Number_ShowEnergy.InitializeData(mUI_Tex1, -295, 173, 0, 73, 164, 200, 25, 110, false);
			Number_ShowEnergy.CreateDisplay();
			displayUi.AddDisplayNode(Number_ShowEnergy.getDisplayNode());

			Number_MaxEnergy = new RenderNumber();
			Number_MaxEnergy.setNumber(ShowMaxEnergyValuse, 0);
			Number_MaxEnergy.SetNumberSpaceTrim(-2);
			Number_MaxEnergy.InitializeData(mUI_Tex1, -260, 173, 0, 73, 164, 200, 25, 110, false);
			Number_MaxEnergy.CreateDisplay();
			displayUi.AddDisplayNode(Number_MaxEnergy.getDisplayNode());
			
			Number_ShowExp = new RenderNumber();
			Number_ShowExp.setNumber(ShowExpValuse, 0);
			Number_ShowExp.SetNumberSpaceTrim(-3);
			Number_ShowExp.InitializeData(mUI_Tex1, -297, 193, 0, 73, 164, 200, 25, 110, false);
			Number_ShowExp.CreateDisplay();
			displayUi.AddDisplayNode(Number_ShowExp.getDisplayNode());

			Number_upGradeExp = new RenderNumber();
			Number_upGradeExp.setNumber(ShowMaxExpValuse, 0);
			Number_upGradeExp.SetNumberSpaceTrim(-3);
			Number_upGradeExp.InitializeData(mUI_Tex1, -245, 193, 0, 73, 164, 200, 25, 110, false);
			Number_upGradeExp.CreateDisplay();
			displayUi.AddDisplayNode(Number_upGradeExp.getDisplayNode());
			
			// Changes the shared finalData.paint object in place, and that object is then handed
			// to NameText.SetTextData. Any other user of finalData.paint sees these settings too.
			finalData.paint.setColor(Color.BLACK);
			finalData.paint.setAntiAlias(true);
			finalData.paint.setTextAlign(Paint.Align.CENTER);
			finalData.paint.setTextSize(20);
			
			// The null check keeps one RenderText across repeated initialisations. SetTextData,
			// WriteStr and InitializeObjectData still run every time, to lay out the current
			// player name.
			if (NameText == null)
			{
				NameText = new RenderText();
			}
			NameText.SetTextData(finalData.paint, -267.0f, 208.0f, 0.0f, 200.0f, 32.0f, 256, 32);
			NameText.WriteStr(PlayerData.PlayerName, 0, 0, 18, Color.WHITE, Paint.Align.CENTER);
			NameText.InitializeObjectData(gl);
			displayUi.AddDisplayNode(NameText.getDisplayNode());
			
			// Buttons are built only after their pieces and skins exist. The gift, hide and avatar
			// buttons pass byte 3, and all the others pass 0.
			Button_gift = new BitmapButton(UnitPiece_Button_gift, Button_gift_0, Button_gift_1, (byte) 3);
			Button_gift.setTouchUpListener(new ListenerTouchUp() {              
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					ManageMessage.Send_Get_Gift1("");
				}
			});
			
			Button_hide = new BitmapButton(UnitPiece_Button_hide, Button_hide_0, Button_hide_1, (byte) 3);
			Button_hide.setTouchUpListener(new ListenerTouchUp() {              
				@Override
				public void OnTounchUp() {
					// mHideContrl starts the slide in logicObject. The skin is chosen from the
					// state before the slide flips it: a tap while shown (state 0) switches to
					// Button_hide_1, and a tap while hidden (state 1) switches back to
					// Button_hide_0.
					mHideContrl = true;
					if (mHide_state == 0)
					{
						Button_hide.setStateSkin(Button_hide_1);
					}
					else if (mHide_state == 1)
					{
						Button_hide.setStateSkin(Button_hide_0);
					}
					ManagerAudio.PlaySound("button", 100);       
				}                                                                                                                                                                       
			});
			
			Button_build = new BitmapButton(UnitPiece_Button_build, Button_build_0, Button_build_1, (byte) 0);
			Button_build.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					// Most buttons only change PlayScreen.GameState and play the click sound. The
					// screen switch itself happens wherever GameState is read.
					PlayScreen.GameState = PlayScreen.STATE_BUILD;
					ManagerAudio.PlaySound("button", 100);
				}
			});
			

			Button_fight = new BitmapButton(UnitPiece_Button_fight, Button_fight_0, Button_fight_1, (byte) 0);
			Button_fight.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					PlayScreen.GameState = PlayScreen.STATE_FIGHT;
					ManagerAudio.PlaySound("button", 100);
					
					// the fight button finishes the guide
					if(DrawGuide.getInstance().GuideState== 18)
					{
						// Reaching guide state 18 ends the guide. Setting mHide_state to 1 with
						// mHideContrl true makes logicObject slide the buttons back into view:
						// from mFunction_y -110, +10 per tick until 0. If they are already at 0,
						// the first tick just sets the state to 0.
						PlayScreen.STATE_GUIDE=false;
						DrawGuide.IsClear=true;
						Toast.makeText(Main.main, "\u65b0\u624b\u6559\u7a0b\u7ed3\u675f", Toast.LENGTH_SHORT).show();
						mHideContrl=true;
						mHide_state=1;
					}
				}
			});

			Button_shop = new BitmapButton(UnitPiece_Button_shop, Button_shop_0, Button_shop_1, (byte) 0);
			Button_shop.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					PlayScreen.GameState = PlayScreen.STATE_MARKET;
					ManagerAudio.PlaySound("button", 100);
				}
			});
			
			
			Button_pag = new BitmapButton(UnitPiece_Button_pag, Button_pag_0, Button_pag_1, (byte) 0);
			Button_pag.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					PlayScreen.GameState = PlayScreen.STATE_PACKAGE;
					ManagerAudio.PlaySound("button", 100);
				}
			});
			
			
			Button_message = new BitmapButton(UnitPiece_Button_message, Button_message_0, Button_message_1, (byte) 0);
			Button_message.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					PlayScreen.GameState = PlayScreen.STATE_INBOX;
					ManagerAudio.PlaySound("button", 100);

				}
			});
			

			Button_friend = new BitmapButton(UnitPiece_Button_friend, Button_friend_0, Button_friend_1, (byte) 0);
			Button_friend.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					// Sends a friend-list request and changes no state here.
					ManageMessage.Send_FriendList();
					ManagerAudio.PlaySound("button", 100);
				}
			});
			
			
			Button_plan = new BitmapButton(UnitPiece_Button_plan, Button_plan_0, Button_plan_1, (byte) 0);
			Button_plan.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					
					// Passes the camera centre divided by GLViewBase.mScalef, which removes the
					// current zoom factor, plus 0.72f. The listener opens the build chooser
					// through Into_BuildChoose once Into_AIMove delivers its message.
					PlayScreen.Into_AIMove(GLViewBase.mEye_Centre_x/GLViewBase.mScalef, GLViewBase.mEye_Centre_y/GLViewBase.mScalef, 0.72f,new ListenerMsg() {
						
						@Override
						public void msgHandle() {
							PlayScreen.Into_BuildChoose();
						}
					});
				}
			});
			
			
			
			Button_strategy = new BitmapButton(UnitPiece_Button_strategy, Button_strategy_0, Button_strategy_1, (byte) 0);
			Button_strategy.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					// Clearing IsNewNotice stops the strategy blink in logicObject.
					// WebActivity.uir is a static, so it must be set before startActivity for the
					// new activity to read it.
					MsgData.IsNewNotice=false;
					WebActivity.uir=MsgData.Uir_Strategy;
					ManagerAudio.PlaySound("button", 100);
					Main.main.startActivity(new Intent(Main.main, WebActivity.class));
				}
			});
			
			
			// Uses Button_book_0 for both skins, because logicObject rewrites the book piece's
			// texture on every tick anyway.
			Button_book = new BitmapButton(UnitPiece_Button_book, Button_book_0, Button_book_0, (byte) 0);
			Button_book.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					PlayScreen.GameState = PlayScreen.STATE_MISSIONINFO;
					isCheckNewMission = false;
					ManagerAudio.PlaySound("button", 100);
				}
			});
			
			Button_Hero = new BitmapButton(UnitPiece_Button_Hero, Button_hero_0, Button_hero_1, (byte) 0);
			Button_Hero.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					// Enters the altar screen only if an altar build exists. Otherwise it shows a
					// type-2 dialog, and the sound plays in both cases.
					Build build=ManageBuild.getBuild_Altar();
					if(build!=null)
					{
						PlayScreen.Into_HeroAltar(ManageBuild.getBuild_Altar());
					}else
					{
						ManagerClear.CreateDialogContent(2, "\u4f60\u8fd8\u6ca1\u6709\u82f1\u96c4\u796d\u575b", null, null, null);
					}
					ManagerAudio.PlaySound("button", 100);
				}
			});
			
			Button_castle = new BitmapButton(UnitPiece_Button_castle, Button_castle_0, Button_castle_1, (byte) 0);
			Button_castle.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					// With a castle build present, it switches state and then initialises the
					// castle renderer's singleton. Without one, it shows a type-2 dialog instead.
					Build build=ManageBuild.getBuildCastle();
					if(build!=null)
					{
						PlayScreen.GameState = PlayScreen.STATE_MYCASTLE;
						RenderMainCastle.getInstance().IntializeData();
					}else
					{
						ManagerClear.CreateDialogContent(2, "\u4f60\u8fd8\u6ca1\u6709\u57ce\u5821", null, null, null);
					}
					ManagerAudio.PlaySound("button", 100);
				}
			});
			
			
			// Tapping the avatar opens the player-info state.
			Button_playNews = new BitmapButton(UnitPiece_Head, Button_Head, Button_Head, (byte) 3);
			Button_playNews.setTouchUpListener(new ListenerTouchUp() { 
				@Override
				public void OnTounchUp() {
					PlayScreen.GameState = PlayScreen.STATE_PLAYERINFO;
					ManagerAudio.PlaySound("button", 100);
				}
			});
			
			// ObjectState 1 and touch are switched on last, so drawing and touch handling start
			// only after every field above is assigned.
			mChoose = -1;
			ObjectState = 1;
			this.SetSwitchTounch(true);
		}
	}

	/**
	 * Draws nothing before setup. Afterwards it runs displayUi's per-frame logic before drawing
	 * it.
	 */
	@Override
	public void DrawObject(GL10 gl)
	{
		if (ObjectState == 1)
		{
			displayUi.DisplayLogic(gl);
			displayUi.onDraw(gl);
		}
	}

	/**
	 * frame is the current shop-animation cell (0–6). shopIndex is the millisecond timestamp of
	 * its last step, and 0 means timing has not started.
	 */
	private int frame = 0;
	private long shopIndex = 0;
	/**
	 * The per-frame driver. It builds the overlay on the first call, then animates icons, syncs
	 * counters and bars with GameData, re-anchors to the camera, runs the button slide, and takes
	 * a pending screenshot, in that order.
	 */
	@Override
	public void logicObject(GL10 gl)
	{
		// Setup happens lazily on the GL thread during the first logic tick, with depth -17.
		if (ObjectState == 0)
		{
			InitializeObjectData(gl, -17.0f);
		}
		if (ObjectState == 1)
		{
			// count unread messages to animate the message icon
			int allcount = 0;
			// Unread messages (isRead == 0) are counted across four lists. The message icon
			// animates only while at least one is unread. At zero it keeps whatever frame it last
			// showed.
			for (MessageData messageData : GameData.AllMessageData)
			{
				if (messageData.isRead == 0)
				{
					allcount++;
				}
			}
			
			for (MessageData messageData : GameData.SystemMessageData)
			{
				if (messageData.isRead == 0)
				{
					allcount++;
				}
			}
			
			for (MessageData messageData : GameData.GiftMessageData)
			{
				if (messageData.isRead == 0)
				{
					allcount++;
				}
			}
			
			for (MessageData messageData : GameData.FriendMessageData)
			{
				if (messageData.isRead == 0)
				{
					allcount++;
				}
			}
			
			if (allcount > 0)
			{
				// Adds 0.4 per tick and wraps at 8, so frames 0–7 each last about 2–3 ticks. The
				// cell x is frame * 84: for example, index 2.8 gives frame 2 and x 168 on row y
				// 944.
				msgIconIndex += 0.4;
				if (msgIconIndex >= 8.0f)
				{
					msgIconIndex = 0.0f;
				}
				UnitPiece_Button_message.SetTexData(((int) msgIconIndex) * 84, 944, 84, 80);
			}
			
			// Same scheme for the book icon, with 56-pixel cells on row y 882. When
			// isCheckNewMission is false, the icon is pinned to cell 0.
			if (isCheckNewMission)
			{
				bookIconIndex += 0.4;
				if (bookIconIndex >= 8.0f)
				{
					bookIconIndex = 0.0f;
				}
				UnitPiece_Button_book.SetTexData(((int) bookIconIndex) * 56, 882, 56, 62);
			}
			else
			{
				UnitPiece_Button_book.SetTexData(0, 882, 56, 62);
			}
		}
		if (ObjectState == 1)
		{
			// shop animation advances one frame every 100 ms
			if (shopIndex == 0)
			{
				// The first tick only records the time. Later ticks step once at least 100 ms have
				// passed, so the step rate does not depend on the frame rate.
				shopIndex = System.currentTimeMillis();
			}
			else
			{
				// Seven cells, 84 pixels wide, on row y 799: frame 6 uses x 504, and the next step
				// wraps to x 0. Resetting shopIndex to the current time starts the next 100 ms
				// interval.
				if (System.currentTimeMillis() - shopIndex >= 100)
				{
					frame++;
					if (frame >= 7)
					{
						frame = 0;
					}
					UnitPiece_AnimationShop.SetTexData(frame * 84, 799, 84, 80);
					shopIndex = System.currentTimeMillis();
				}
			}
			// Covers a gift sign that turns non-zero after setup. mGiftShown prevents a second
			// AddPiece, and UpDataCoord makes the re-anchor block below run this tick.
			if (GameData.giftsign != 0 && !mGiftShown)
			{
				displayNodeData.AddPiece(UnitPiece_Button_gift);
				mGiftShown = true;
				UpDataCoord = true;
			}
			// The counter rises by 0.2 per tick and wraps at 2.0. Skins change only on ticks where
			// it equals exactly 0.0 or 1.0. The gift x is 627 + index * 81, giving 627 or 708, the
			// same cells as Button_gift_0 and Button_gift_1.
			if (MsgData.IsNewNotice||GameData.giftsign!=0)
			{
				giftIconIndex += 0.2;
				if (giftIconIndex >= 2.0f)
				{
					giftIconIndex = 0.0f;
				}
				if (giftIconIndex == 0.0f)
				{
					if(MsgData.IsNewNotice)
					{
						UnitPiece_Button_strategy.SetTexData(Button_strategy_0);	
					}
					if(GameData.giftsign!=0&&UnitPiece_Button_gift != null)
					{
						UnitPiece_Button_gift.SetTexData(627+ ((int) giftIconIndex)*81, 364, 80, 80);
					}
				}
				else if (giftIconIndex == 1.0f)
				{
					if(MsgData.IsNewNotice)
					{
						UnitPiece_Button_strategy.SetTexData(Button_strategy_1);	
					}
					if(GameData.giftsign!=0&&UnitPiece_Button_gift != null)
					{
						UnitPiece_Button_gift.SetTexData(627+ ((int) giftIconIndex)*81, 364, 80, 80);
					}
				}
			}
			
			// Reloads the avatar cell with the same one-texel trim, and rewrites the name into the
			// existing RenderText. Clearing the flag makes this a one-time response to each
			// request.
			if (IsRefresh)
			{
				headBufferData = TextureBufferData.PlayerAvatarBuffer[PlayerData.PlayerIcon - 1];
				UnitPiece_Head.SetTexData(headBufferData.Tex_x + 1.0f, headBufferData.Tex_y + 1.0f, headBufferData.Tex_w - 2.0f, headBufferData.Tex_h - 2.0f);
				
				if (NameText == null)
				{
					NameText = new RenderText();
				}
				NameText.SetTextData(finalData.paint, -267.0f, 208.0f, 0.0f, 200.0f, 32.0f, 256, 32);
				NameText.WriteStr(PlayerData.PlayerName, 0, 0, 18, Color.WHITE, Paint.Align.CENTER);
				NameText.InitializeObjectData(gl);
				
				IsRefresh = false;
			}
			
			// Runs before the counters below so that ShowExpValuse, ShowMaxExpValuse,
			// ShowEnergyValuse and ShowMaxEnergyValuse already hold this tick's values when they
			// are pushed into the counters.
			PlayerShowUpDataLogic();
			
			// Each counter receives its value on every tick. logic(gl) runs only when
			// getUpDataState() returns true, and in that case UpDataCoord requests a re-anchor.
			if (Number_Gold != null)
			{
				Number_Gold.setNumber(GameData.Gold, 0);
				if (Number_Gold.getUpDataState())
				{
					Number_Gold.logic(gl);
					UpDataCoord = true;
				}
			}
			if (Number_food != null)
			{
				Number_food.setNumber(GameData.Food, 0);
				if (Number_food.getUpDataState())
				{
					Number_food.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_people_0 != null)
			{
				Number_people_0.setNumber(GameData.Propulation, 0);
				if (Number_people_0.getUpDataState())
				{
					Number_people_0.logic(gl);
					UpDataCoord = true;
				}
			}
			if (Number_people_1 != null)
			{
				Number_people_1.setNumber(GameData.MaxPropulation, 0);
				if (Number_people_1.getUpDataState())
				{
					Number_people_1.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_wood != null)
			{
				Number_wood.setNumber(GameData.Wood, 0);
				if (Number_wood.getUpDataState())
				{
					Number_wood.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_crystale != null)
			{
				Number_crystale.setNumber(GameData.Crystalmines, 0);
				if (Number_crystale.getUpDataState())
				{
					Number_crystale.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_beads != null)
			{
				Number_beads.setNumber(GameData.Beads, 0);
				if (Number_beads.getUpDataState())
				{
					Number_beads.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_Grade != null)
			{
				Number_Grade.setNumber(GameData.RoleGrade, 0);
				if (Number_Grade.getUpDataState())
				{
					Number_Grade.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_ShowExp != null)
			{
				Number_ShowExp.setNumber(ShowExpValuse, 0);
				if (Number_ShowExp.getUpDataState())
				{
					Number_ShowExp.logic(gl);
					UpDataCoord = true;
				}
			}
			if (Number_upGradeExp != null)
			{
				Number_upGradeExp.setNumber(ShowMaxExpValuse, 0);
				if (Number_upGradeExp.getUpDataState())
				{
					Number_upGradeExp.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_ShowEnergy != null)
			{
				Number_ShowEnergy.setNumber(ShowEnergyValuse, 0);
				if (Number_ShowEnergy.getUpDataState())
				{
					Number_ShowEnergy.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_MaxEnergy != null)
			{
				Number_MaxEnergy.setNumber(ShowMaxEnergyValuse, 0);
				if (Number_MaxEnergy.getUpDataState())
				{
					Number_MaxEnergy.logic(gl);
					UpDataCoord = true;
				}
			}
			
			// follow the camera
			if (mDraw_x != GLViewBase.mEye_Centre_x || mDraw_y != GLViewBase.mEye_Centre_y || UpDataCoord)
			{
				// Re-anchors only when the camera centre changed or a re-anchor was requested,
				// then clears the request.
				mDraw_x = GLViewBase.mEye_Centre_x;
				mDraw_y = GLViewBase.mEye_Centre_y;
				displayUi.SetViewPoint(mDraw_x, mDraw_y, mDrawZ);
				UpDataCoord = false;
			}
			// slide the control buttons out or back in
			if (mHideContrl)
			{
				// Hiding steps mFunction_y by -10 per tick. From 0 it reaches -120 after 12 ticks,
				// and on the 13th the state becomes 1. The state-1 block below is a separate if,
				// so it also runs on that same tick and adds 10, which leaves the hidden rest
				// position at -110.
				if (mHide_state == 0)
				{
					if (mFunction_y <= -120)
					{
						mHideContrl = false;
						mHide_state = 1;
						mFunction_y = -120;
					}
					else
					{
						mFunction_y -= 10;
					}
				}
				// Showing steps +10 per tick from the hidden position: from -110 that takes 11
				// ticks to reach 0, and one more tick sets state 0 and stops the slide.
				if (mHide_state == 1)
				{
					if (mFunction_y >= 0)
					{
						mHideContrl = false;
						mHide_state = 0;
						mFunction_y = 0;
					}
					else
					{
						mFunction_y += 10;
					}
				}
				// Bottom-row pieces move vertically (y = mFunction_y - 200). At -110 they sit at y
				// -310.
				UnitPiece_Button_build.SetDrawData_y(mFunction_y + -200);
				UnitPiece_Button_fight.SetDrawData_y(mFunction_y + -200);
				UnitPiece_Button_shop.SetDrawData_y(mFunction_y + -200);
				UnitPiece_AnimationShop.SetDrawData_y(mFunction_y + -200);
				UnitPiece_Button_pag.SetDrawData_y(mFunction_y + -200);
				UnitPiece_Button_message.SetDrawData_y(mFunction_y + -200);
				UnitPiece_Button_friend.SetDrawData_y(mFunction_y + -200);
				UnitPiece_Button_plan.SetDrawData_y(mFunction_y + -200);
				UnitPiece_Button_strategy.SetDrawData_y(mFunction_y + -200);
				// Left-column pieces move horizontally from x -351, sliding left as mFunction_y
				// goes negative. The gift piece is moved even while it is not in the display node.
				UnitPiece_Button_book.SetDrawData_x(-351.0f + mFunction_y);
				UnitPiece_Button_Hero.SetDrawData_x(-351.0f + mFunction_y);
				UnitPiece_Button_castle.SetDrawData_x(-351.0f + mFunction_y);
				UnitPiece_Button_gift.SetDrawData_x(-351.0f + mFunction_y);
			}
			
			if(screenshot)
			{
				// Reads back the full screen at its current size through gl, on the GL thread, and
				// then hands the result to Main.saveMyBitmap.
				Main.main.saveMyBitmap(Main.main.SavePixels(0, 0, (int)GLViewBase.screen_w, (int)GLViewBase.screen_h, gl));
				screenshot=false;
			}
		}
	}
	
	/**
	 * Public static, so the hide listener and the fight-guide branch can both request a slide.
	 * logicObject clears it when the slide reaches either end.
	 */
	public static boolean mHideContrl=false;
	public static int mHide_state=0;// 0 control buttons shown, 1 control buttons hidden
	/**
	 * Slide offset: 0 when the buttons are shown, and negative while they are sliding out or
	 * hidden.
	 */
	private float mFunction_y;
	
	/**
	 * The button that took the last ACTION_DOWN. ACTION_UP delivers the release to it. It is null
	 * when the press hit the hide button or no button.
	 */
	private BitmapButton mChoosebutton;
	
	/**
	 * Set to -1 at the end of setup.
	 */
	public int mChoose;
	
	/**
	 * Works only after setup and while touch is enabled. Buttons are tested in a fixed order and
	 * the first hit on ACTION_DOWN wins, returning true. Every other path, including all ACTION_UP
	 * handling, returns false.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		boolean rev = false;
		if (ObjectState == 1 &&SwitchTounch)
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// The hide button is not stored in mChoosebutton. Its release is handled
				// separately, before the chosen button's release.
				if(Button_hide.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=null;
					return true;
				}else if(Button_build.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_build;
					return true;
				}else if(Button_fight.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_fight;
					return true;
				}else if(Button_shop.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_shop;
					return true;
				}else if(Button_pag.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_pag;
					return true;
				}else if(Button_message.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_message;
					return true;
				}else if(Button_friend.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_friend;
					return true;
				}
				else if(Button_plan.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_plan;
					return true;
				}
				else if(Button_strategy.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_strategy;
					return true;
				}
				else if(Button_book.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_book;
					return true;
				}else if(Button_Hero.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_Hero;
					return true;
				}else if(Button_castle.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_castle;
					return true;
				}else if(Button_playNews.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					mChoosebutton=Button_playNews;
					return true;
				}else if(mGiftShown&&GameData.giftsign !=0&&Button_gift.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					// The gift button is tested only when its piece is in the node and the gift
					// sign is non-zero, so a removed gift piece cannot take a press.
					mChoosebutton=Button_gift;
					return true;
				}else
				{
					mChoosebutton=null;
					rev = false;
				}
			}
			
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				// The hide release is ignored while a slide is running, so a tap during a slide
				// neither flips the skin nor restarts the slide.
				if(!mHideContrl)
				{
					if(Button_hide.IsClick)
					{
						Button_hide.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
				
				if(mChoosebutton!=null)
				{
					// Checking IsClick delivers the release only to a button that registered the
					// press.
					if(mChoosebutton.IsClick)
					{
						mChoosebutton.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
			}
			
		}
		// ACTION_DOWN returns true early on a hit. Reaching this line means the event was not
		// consumed.
		return rev;
	}

	/**
	 * Releases nothing: the textures, nodes and counters created in setup are left as they are.
	 */
	@Override
	public void DestoryObject(GL10 gl)
	{

	}
	
	/**
	 * Full bar lengths in overlay units. Each bar piece is drawn with half of its current fill as
	 * the half-width.
	 */
	private final float Energy_Lenth=98;
	private final float Exp_Lenth=106;
	private int ContrlOperate=1;	
	/**
	 * Recomputes units per point from the current maximum, then the filled length, capped at 98.
	 * The x shift keeps the bar's left edge at -334. For example, Energy 50 of MaxEnergy 100 gives
	 * 0.98 per point, a length of 49, centre x -309.5 and half-width 24.5.
	 */
	public void setEnergyData()
	{
		UnitEnergyL=Energy_Lenth/ShowMaxEnergyValuse;
		ShowEnergyValuse = GameData.Energy;
		EnergyShowL=UnitEnergyL*ShowEnergyValuse;
		// Only the upper end is capped, so a value at or above the maximum shows a full bar.
		if(EnergyShowL>=98)
		{
			EnergyShowL=98;
		}
		UnitPiece_news_energy.SetDrawData(-285-(Energy_Lenth-EnergyShowL)/2.0f,173,EnergyShowL/2.0f, 6);
	}
	
	/**
	 * Same method as setEnergyData, with a 106-unit bar whose left edge stays at -320. For
	 * example, Exp 30 of UpGradeExp 60 gives about 1.767 per point, a length of 53, centre x
	 * -293.5 and half-width 26.5.
	 */
	public void setExpData()
	{
		UnitExpL=Exp_Lenth/ShowMaxExpValuse;
		ShowExpValuse = GameData.Exp;
		ExpShowL=UnitExpL*ShowExpValuse;
		if(ExpShowL>=106)
		{
			ExpShowL=106;
		}
		UnitPiece_news_exp.SetDrawData(-267-(Exp_Lenth-ExpShowL)/2.0f,193,ExpShowL/2.0f, 7);
	}
	
	
	/**
	 * Called on every tick. Maximum changes are checked first, because they recompute the
	 * units-per-point that the current-value branches below reuse. A tick where the maximum and
	 * the value both change therefore uses the new scale.
	 */
	public void PlayerShowUpDataLogic()
	{
		// setExpData also refreshes ShowExpValuse from GameData.Exp, so the experience branch
		// below then finds no difference and skips.
		if (ShowMaxExpValuse != GameData.UpGradeExp)
		{
			ShowMaxExpValuse = GameData.UpGradeExp;
			setExpData();
		}
		
		if (ShowMaxEnergyValuse != GameData.MaxEnergy)
		{
			ShowMaxEnergyValuse = GameData.MaxEnergy;
			setEnergyData();
		}
		
		// energy bar
		if(ShowEnergyValuse!=GameData.Energy)
		{
			// Reuses the UnitEnergyL already computed from the last known maximum instead of
			// dividing again.
			ShowEnergyValuse = GameData.Energy;
			EnergyShowL=UnitEnergyL*ShowEnergyValuse;
			if(EnergyShowL>=98)
			{
				EnergyShowL=98;
			}
			UnitPiece_news_energy.SetDrawData(-285-(Energy_Lenth-EnergyShowL)/2.0f,173,EnergyShowL/2.0f, 6);
		}
		// experience bar
		if(ShowExpValuse!=GameData.Exp)
		{
			// Same as the energy branch, with the 106 cap and the bar's left edge at -320.
			ShowExpValuse=GameData.Exp;
			ExpShowL=UnitExpL*ShowExpValuse;
			if(ExpShowL>=106)
			{
				ExpShowL=106;
			}
			UnitPiece_news_exp.SetDrawData(-267-(Exp_Lenth-ExpShowL)/2.0f,193,ExpShowL/2.0f, 7);
		}
	}
	
	/**
	 * Bar length per point of experience or energy, recomputed only when the matching maximum
	 * changes.
	 */
	private float UnitExpL;
	private float UnitEnergyL;
	/**
	 * Last values pushed into the bars and counters. Comparing them with GameData each tick is
	 * what detects a change.
	 */
	private int ShowEnergyValuse;
	private int ShowExpValuse;
	private int ShowMaxEnergyValuse;
	private int ShowMaxExpValuse;
	private float EnergyShowL;
	private float ExpShowL;
	
	
	/**
	 * Has an empty body; calling it changes nothing.
	 */
	public void ShowBufferLogic()
	{
	}
	
	/**
	 * Fractional animation counters. Each is truncated to an int to choose a texture cell.
	 */
	private float msgIconIndex = 0;
	private float bookIconIndex = 0;
	private float giftIconIndex = 0;
	/**
	 * True while the gift piece is in displayNodeData. It guards against a second AddPiece and
	 * gates touch on the gift button.
	 */
	private boolean mGiftShown = false;
	/**
	 * Type 0 removes the gift piece and clears mGiftShown, and other types do nothing. If
	 * GameData.giftsign is still non-zero afterwards, the next logicObject tick adds the piece
	 * back.
	 */
	public void  UpDataGiftBag(int type)
	{
		if(UnitPiece_Button_gift!=null)
		{
			if(type== 0)
			{
				displayNodeData.RemovePiece(UnitPiece_Button_gift);
				mGiftShown = false;
			}
		}
	}
}
