/*
 * Runs a modal prop-picking panel: a paged 3x3 grid on the left lists the player's props, and a
 * column of three slots on the right mirrors BattlefieldData.BattleProp. SetChoosePropData fills
 * the shared prop list and page counts. The first logicObject pass then builds every display node
 * and moves ObjectState from 0 to 1. TounchEvent only records hits and raises flags. The next
 * logicObject pass acts on those flags, moving props between the list and the slots and rebuilding
 * the icons, while DrawObject draws the panel over a dimming rectangle.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderColoarRect;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class DrawChooseProp extends RenderObject {
	/**
	 * Lazily created shared instance; DestoryObject nulls it so the next getInstance call starts
	 * again from state 0.
	 */
	public static DrawChooseProp mBuildUI;
	public static DrawChooseProp getInstance()
	{
		if(mBuildUI==null)
		{
			mBuildUI = new DrawChooseProp();
		}
		return mBuildUI;
	}
	/**
	 * State 0 with touch disabled means nothing is drawn or hit-tested until logicObject has run
	 * InitializeObjectData.
	 */
	public DrawChooseProp()
	{
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	/**
	 * Raised by the exit button after its listener runs and reset by InitializeObjectData; static,
	 * so it is readable without the instance.
	 */
	public static boolean IsClear = false;
	private Texture mTex;
	private Texture mUI_Tex1;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	private UnitDisplayPiece UnitPiece_Arrows;
	private UnitDisplayPiece UnitPiece_Back;
	private UnitDisplayPiece UnitPiece_Frane;
	private UnitDisplayPiece UnitPiece_Icon;
	private UnitDisplayPiece UnitPiece_Slant;
	private UnitDisplayPiece UnitPiece_Dowan;
	private UnitDisplayPiece UnitPiece_Up;
	private UnitDisplayPiece UnitPiece_exit;
	
	private RenderTexVertexData Button_Up_0;
	private RenderTexVertexData Button_Up_1;
	
	private RenderTexVertexData Button_Dowan_0;
	private RenderTexVertexData Button_Dowan_1;
	
	private RenderTexVertexData Button_Exit_0;
	private RenderTexVertexData Button_Exit_1;
	private DisplayNodeData DisplayNode_2;
	private DisplayNodeData DisplayNode_icon;
	private DisplayNodeData DisplayNode_back;
	private DisplayNodeData DisplayNode_3;
	private ManagerDisplayUI displayUI;
	private BitmapButton Button_dowan;
	private BitmapButton Button_up;
	private BitmapButton Button_exit;
	private RenderNumber NumberNowPag;
	private RenderNumber NumberSumPag;
	/**
	 * One count label per grid cell, created the first time that cell shows a prop and then reused
	 * across page changes.
	 */
	private RenderNumber Number[] = new RenderNumber[9];
	private RenderColoarRect mRender_Temp;
	/**
	 * Reloads the list, then drops props whose every unit already sits in a battlefield slot. Any
	 * left/right click still pending from an earlier session is discarded here.
	 */
	public void SetChoosePropData(ListenerLogic lisLogic)
	{
		IsUpDataLeft = false;
		IsUpDataRight = false;
		prop.clear();//需要判断玩家所有道具
		ManageGoods.getBattlefieldGoods_Prop(prop);
		//去除已经选择了的道具，若道具为零，去除
		InitializeProp();
		page = 1;
		PropSum = prop.size();
		// Page count is the ceiling of PropSum/9: 10 props give 10/9 = 1 plus 1 for the remainder,
		// so 2 pages; 0 props give 0 pages and page 0.
		propSumPage = PropSum/9;
		if(PropSum%9>0)
		{
			propSumPage++;			
		}
		if(propSumPage <= 0)
		{
			page = 0;
		}
		ExitListen = lisLogic;
	}
	/**
	 * Builds the whole panel around the current eye centre, so every offset below is relative to
	 * that point. UpDataPropIcon near the end uses page and PropSum as SetChoosePropData left
	 * them.
	 */
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear = false;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		mDraw_z = z;
		chooseleftframe = 0;
		mTex = TextureData.Load_Effect_CommonUse_1(gl);
		mUI_Tex1 = Texture.CreateTexture("ui/ui_ico.png", gl);
		float width_half;
		float height_half;
		RenderVertexData VerA;
		RenderTexVertexData TexVerA;
		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);
		//背景部件
		DisplayNode_back = new DisplayNodeData(mTex, false, 0.0f, 1.0f, 3, 0);
		
		displayUI.AddDisplayNode(DisplayNode_back);
		UnitPiece_Back = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
		UnitPiece_Back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		// Only half extents are passed to CreateVerTexData, so the background quad is 435 by 296
		// units around the panel centre.
		width_half = 435.0f/2.0f;
		height_half = 296.0f/2.0f;
		VerA = MediaData.CreateVerTexData(0, 0, 0, width_half, height_half);
		TexVerA = MediaData.CreateTexVerTexData(1.0f,432.0f+5.0f,433.0f, 265.0f, mTex);
		UnitPiece_Back.SetDisplayPieceData(VerA, TexVerA);
		DisplayNode_back.AddPiece(UnitPiece_Back);
		
		UnitPiece_Arrows = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
		UnitPiece_Arrows.SetVector(mDraw_x, mDraw_y, mDraw_z);
		width_half = 60.0f/2.0f;
		height_half = 58.0f/2.0f;
		VerA = MediaData.CreateVerTexData(60.0f+3.0f, 0+4.0f, 0, width_half, height_half);
		TexVerA = MediaData.CreateTexVerTexData(777.0f+1.0f, 127.0f+3.0f,59.0f, 55.0f, mTex);
		UnitPiece_Arrows.SetDisplayPieceData(VerA, TexVerA);
		DisplayNode_back.AddPiece(UnitPiece_Arrows);
		
		UnitPiece_Up = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
		UnitPiece_Up.SetVector(mDraw_x, mDraw_y, mDraw_z);
		width_half = 70.0f/2.0f;
		height_half = 40.0f/2.0f;
		VerA = MediaData.CreateVerTexData(-76.0f, 134.0f, 0, width_half, height_half);
		// Each button keeps two texture regions, and BitmapButton swaps between them as the button
		// is pressed and released.
		Button_Up_0 = MediaData.CreateTexVerTexData(440.0f, 437.0f,69.0f, 40.0f , mTex);
		Button_Up_1 = MediaData.CreateTexVerTexData(513.0f, 438.0f,69.0f, 40.0f, mTex);
		UnitPiece_Up.SetDisplayPieceData(VerA, Button_Up_0);
		DisplayNode_back.AddPiece(UnitPiece_Up);
		
		UnitPiece_Dowan = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
		UnitPiece_Dowan.SetVector(mDraw_x, mDraw_y, mDraw_z);
		width_half = 70.0f/2.0f;
		height_half = 40.0f/2.0f;
		VerA = MediaData.CreateVerTexData(-76.0f, -125.0f, 0, width_half, height_half);
		Button_Dowan_0 = MediaData.CreateTexVerTexData(586.0f+1.0f, 438.0f,69.0f, 40.0f , mTex);
		Button_Dowan_1 = MediaData.CreateTexVerTexData(663.0f+1.0f, 440.0f,69.0f, 40.0f, mTex);
		UnitPiece_Dowan.SetDisplayPieceData(VerA, Button_Dowan_0);
		DisplayNode_back.AddPiece(UnitPiece_Dowan);
		
		UnitPiece_exit = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
		UnitPiece_exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		width_half = 52.0f/2.0f;
		height_half = 52.0f/2.0f;
		VerA = MediaData.CreateVerTexData(201.0f, 129.0f, 0, width_half, height_half);
		Button_Exit_0 = MediaData.CreateTexVerTexData(774.0f+1.0f, 0.0f,52.0f, 51.0f , mTex);
		Button_Exit_1 = MediaData.CreateTexVerTexData(831.0f+1.0f, 0.0f,52.0f, 51.0f, mTex);
		UnitPiece_exit.SetDisplayPieceData(VerA, Button_Exit_0);
		DisplayNode_back.AddPiece(UnitPiece_exit);
		//道具框部件
		DisplayNode_2 = new DisplayNodeData(TextureBufferData.Tex_Prop, false, 0.0f, 1.0f, 3, 0);
		displayUI.AddDisplayNode(DisplayNode_2);
		
		
		
		// Grid cell i sits in column i%3 and row i/3 with a 70-unit pitch; for example, i = 4
		// gives (70-145, 70-70) = (-75, 0). TounchEvent and UpDataPropIcon repeat this same
		// formula.
		int i = 0;
		for(i = 0;i<9; i++)
		{
			UnitPiece_Frane = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
			UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
			width_half = 65.0f/2.0f;
			height_half = 65.0f/2.0f;
			VerA = MediaData.CreateVerTexData((i%3)*70-145, 70-(i/3)*70, 0, width_half, height_half);
			TexVerA = MediaData.CreateTexVerTexData(0.0f,0.0f,97.0f, 99.0f, mTex);
			UnitPiece_Frane.SetDisplayPieceData(VerA, TexVerA);
			DisplayNode_2.AddPiece(UnitPiece_Frane);
		}
		// Slot frames at x 135 and y 70, 0, -70 correspond to BattleProp indices 0, 1 and 2.
		for(i = 0;i<3; i++)
		{
			UnitPiece_Frane = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
			UnitPiece_Frane.SetVector(mDraw_x, mDraw_y, mDraw_z);
			width_half = 65.0f/2.0f;
			height_half = 65.0f/2.0f;
			VerA = MediaData.CreateVerTexData(135, 70 - i*70, 0, width_half, height_half);
			TexVerA = MediaData.CreateTexVerTexData(0.0f,0.0f,97.0f, 99.0f, mTex);
			UnitPiece_Frane.SetDisplayPieceData(VerA, TexVerA);
			DisplayNode_2.AddPiece(UnitPiece_Frane);
		}
		// Starts with no pieces; UpDataPropIcon clears and refills it on each refresh.
		DisplayNode_icon = new DisplayNodeData(TextureBufferData.Tex_Prop, false, 0.0f, 1.0f, 3, 0);
		displayUI.AddDisplayNode(DisplayNode_icon);
		//斜线
		DisplayNode_3 = new DisplayNodeData(mUI_Tex1, false, 0.0f, 1.0f, 3, 0);
		displayUI.AddDisplayNode(DisplayNode_3);
		
		// Slash at x 63, placed between the current page at x 40 and the total at x 78, so the
		// pair reads as current/total.
		UnitPiece_Slant = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
		UnitPiece_Slant.SetVector(mDraw_x, mDraw_y, mDraw_z);
		width_half = 12.0f/2.0f;
		height_half = 15.0f/2.0f;
		VerA = MediaData.CreateVerTexData(63, 60, 0, width_half, height_half);
		TexVerA = MediaData.CreateTexVerTexData(361.0f,121.0f,18.0f, 23.0f, mUI_Tex1);
		UnitPiece_Slant.SetDisplayPieceData(VerA, TexVerA);
		DisplayNode_3.AddPiece(UnitPiece_Slant);
		//页数
		NumberSumPag = new RenderNumber();
		NumberSumPag.setNumber(propSumPage, 0);
		NumberSumPag.SetNumberSpaceTrim(-2);
		// Both page numbers use mUI_Tex1, the same texture region parameters and a spacing trim of
		// -2.
		NumberSumPag.InitializeData(mUI_Tex1, 78, 60, 0, 73,164, 200, 25, 120,false);
		NumberSumPag.CreateDisplay();
		displayUI.AddDisplayNode(NumberSumPag.getDisplayNode());
		NumberNowPag = new RenderNumber();
		NumberNowPag.setNumber(page, 0);
		NumberNowPag.SetNumberSpaceTrim(-2);
		NumberNowPag.InitializeData(mUI_Tex1, 40, 60, 0,73,164, 200, 25, 120,false);
		NumberNowPag.CreateDisplay();
		displayUI.AddDisplayNode(NumberNowPag.getDisplayNode());

		
		UpDataPropIcon();
		Button_exit = new BitmapButton(UnitPiece_exit, Button_Exit_0, Button_Exit_1, (byte) 0);
		// The logic listener runs before IsClear is set. A null listener is skipped.
		Button_exit.setTouchUpListener(new ListenerTouchUp(){
			public void OnTounchUp() {
				if(ExitListen!=null)
				{
					ExitListen.LogicHandle();
				}
				IsClear = true;

			}
			
		});
		Button_up = new BitmapButton(UnitPiece_Up, Button_Up_0, Button_Up_1, (byte) 0);
		// Page changes only set IsUpDataPage; logicObject rebuilds the icons on its next pass. Up
		// never goes below 1.
		Button_up.setTouchUpListener(new ListenerTouchUp(){
			public void OnTounchUp() {
				page--;
				if(page<1)
				{
					page = 1;
				}
				IsUpDataPage = true;
			}
			
		});
		Button_dowan = new BitmapButton(UnitPiece_Dowan, Button_Dowan_0, Button_Dowan_1, (byte) 0);
		Button_dowan.setTouchUpListener(new ListenerTouchUp(){
			// Clamped to propSumPage. With an empty list, page goes 0 to 1 and back to 0, so it
			// stays at 0.
			public void OnTounchUp() {
				page++;
				if(page>propSumPage)
				{
					page = propSumPage;
				}
				IsUpDataPage = true;
			}
			
		});
		// Rectangle of 800 by 480 with colour 0,0,0 at 0.7 alpha, drawn before the panel to dim
		// what lies behind it.
		mRender_Temp = new RenderColoarRect(GLViewBase.mEye_Centre_x,GLViewBase.mEye_Centre_y, z, 
				800.0f, 
				480.0f, 
				0, 0, 0, 0.7f,0);
		// State 1 is the only state that draws, runs click handling and accepts touch.
		ObjectState = 1;
		SetSwitchTounch(true);
		
	}
	private ListenerLogic ExitListen;
	private int chooseleftframe;
	private int chooserightframe;
	private FloatBufferData chooseBuffer;
	private int PropSum;
	public Vector<Prop> prop = new Vector<Prop>();
	private int page;
	private int propSumPage;
	private int left = -1;
	private int right = -1;
	/**
	 * Returns the absolute list index of the last confirmed left-grid click, not the cell index on
	 * screen.
	 */
	public int getLineup()
	{
		return chooseleftframe;
	}
	public void DrawObject(GL10 gl) {
		
			if (ObjectState == 1) {
				
				mRender_Temp.drawSelfRect(gl);
				displayUI.DisplayLogic(gl);
				displayUI.onDraw(gl);
			}
	}
	/**
	 * Each flag is cleared before its handler runs, so a touch that arrives during the handler
	 * raises it again for the next pass.
	 */
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0f);
			break;
		case 1:
			if(IsUpDataLeft)
			{
				IsUpDataLeft=  false;
				ClickLeftFrame();
			}
			if(IsUpDataRight)
			{
				IsUpDataRight = false;
				ClickRightFrame();
			}
			if(IsUpDataPage)
			{
				IsUpDataPage = false;
				UpDataPropIcon();
			}
			// The page numbers are set again on every pass, and their display is rebuilt only when
			// RenderNumber reports that the value changed.
			if(NumberSumPag!=null)
			{
				NumberSumPag.setNumber(propSumPage, 0);
				if(NumberSumPag.getUpDataState())
				{
					NumberSumPag.logic(gl);
				}
			}
			if(NumberNowPag!=null)
			{
				NumberNowPag.setNumber(page, 0);
				if(NumberNowPag.getUpDataState())
				{
					NumberNowPag.logic(gl);
				}
			}
			
			break;

		}
	}
	/**
	 * Clears the pieces of all four nodes this class built and drops the shared instance. The
	 * page-number and count-label nodes are not cleared here.
	 */
	public void DestoryObject(GL10 gl) {
		DisplayNode_back.ClearPiece_1();
		DisplayNode_2.ClearPiece_1();
		DisplayNode_3.ClearPiece_1();
		DisplayNode_icon.ClearPiece_1();
		mBuildUI = null;
	}
	public boolean IsUpDataLeft;
	public boolean IsUpDataRight;
	private boolean IsUpDataPage;
	/**
	 * Grid cells and slots take priority over the buttons on press. Each hit box is 64 units
	 * square around the layout centre, passed as left/top then right/bottom. A click on a cell
	 * counts only if the release lands in the same cell that was pressed.
	 */
	public boolean TounchEvent(MotionEvent event) {
		boolean isClickFrance = false;
		if (ObjectState == 1 && SwitchTounch) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int i = 0;
				for(i = 0;i<9; i++)
				{
					if(Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mDraw_x-145.0f+ (i%3)*70-32,mDraw_y+70-(i/3)*70+32,mDraw_x-145.0f+ (i%3)*70+32,mDraw_y+70-(i/3)*70-32))
					{
						left = i;
						return true;

					}
				}
				for(i = 0;i<3; i++)
				{
					if(Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mDraw_x+135-32,mDraw_y+70-i*70+32,mDraw_x+135+32,mDraw_y+70-i*70-32))
					{
						right = i;
						return true;

					}
				}
				// Checked in the order down, up, exit, and the first button hit ends the press.
				if(Button_dowan.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					return true;
				}
				if(Button_up.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					return true;
				}
				if(Button_exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Only a button that recorded a press gets the release, so its listener can fire.
				if(Button_dowan.IsClick)
				{
					Button_dowan.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if(Button_up.IsClick)
				{
					Button_up.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if(Button_exit.IsClick)
				{
					Button_exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if(left!=-1 && Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mDraw_x-145.0f+ (left%3)*70-32,mDraw_y+70-(left/3)*70+32,mDraw_x-145.0f+ (left%3)*70+32,mDraw_y+70-(left/3)*70-32))
				{
					IsUpDataLeft = true;
					// Converts the cell into a list index; for example, page 2 and cell 4 give
					// (2-1)*9+4 = 13.
					chooseleftframe = ((page-1)*9)+left;
					left = -1;
					return true;
				}
				if(right!=-1 && Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mDraw_x+135-32,mDraw_y+70-right*70+32,mDraw_x+135+32,mDraw_y+70-right*70-32))
				{
					IsUpDataRight = true;
					chooserightframe = right;
					right = -1;
					return true;
				}
				isClickFrance = false;
				break;
			}
		}
		return isClickFrance;
	}
	/**
	 * Takes one unit off the prop, removing it from the list when it is down to its last unit.
	 */
	public void DeductingProp(Prop goodsdata)
	{
		if(goodsdata!=null)
		{
			if(goodsdata.GoodsNumber<=1)
			{
				prop.remove(goodsdata);
			}else
			{
				goodsdata.GoodsNumber--;
			}
		}
	}
	/**
	 * Counts the slots holding this exact Prop object, compared by reference rather than by ID; a
	 * null argument gives 0.
	 */
	public int getChoosePropTypeNumber(Prop goodsData)
	{
		int count = 0;
		if(goodsData!=null)
		{
			count =0; 
			for(int i =0;i<BattlefieldData.BattleProp.length; i++)
			{
				if(BattlefieldData.BattleProp[i]!=null && BattlefieldData.BattleProp[i] == goodsData)
				{
					count++;
				}
			}
		}
		return count;
	}
	/**
	 * Empties slots whose prop has no units left. It removes a prop from the list once the slots
	 * use all its units; for example, GoodsNumber 2 held in two slots is removed.
	 */
	public void InitializeProp()
	{
		for(int i =0;i<BattlefieldData.BattleProp.length; i++)
		{
			if(BattlefieldData.BattleProp[i]!=null)
			{
				if(BattlefieldData.BattleProp[i].GoodsNumber<=0)
				{
					BattlefieldData.BattleProp[i] = null;
				}else
				{
					if(getChoosePropTypeNumber(BattlefieldData.BattleProp[i])>=BattlefieldData.BattleProp[i].GoodsNumber)
					{
						prop.remove(BattlefieldData.BattleProp[i]);
					}
				}
			}
		}
	}
	public void TrimGoods()
	{
		
	}
	/**
	 * Ignores indices outside the list and clicks when BattlefieldData refuses another prop.
	 */
	public void ClickLeftFrame()
	{
		if(!(chooseleftframe<0 || chooseleftframe>=PropSum))
		{
			if(BattlefieldData.IsCanAddBattlefieldProp())
			{
				Prop goodsData = prop.elementAt(chooseleftframe);
				// A remaining count of 1 or less means this placement uses the last free unit. The
				// prop then leaves the list and the pages are recounted before it is placed; for
				// example, GoodsNumber 3 with 2 slots used leaves 1, so it is removed.
				if((goodsData.GoodsNumber- getChoosePropTypeNumber(goodsData))<=1)
				{
					prop.remove(goodsData);
					PropSum = prop.size();
					propSumPage = PropSum/9;
					if(PropSum%9>0)
					{
						propSumPage++;			
					}
					// Emptying the last page pulls the view back one page, and back to 0 if the
					// list is now empty.
					if(page > propSumPage)
					{
						page = propSumPage;
					}
					BattlefieldData.AddBattlefieldProp(goodsData);
				}else
				{
					BattlefieldData.AddBattlefieldProp(goodsData);
				}
				UpDataPropIcon();
			}
		}
	}
	/**
	 * Checks by reference, so a different Prop object with the same goods does not match.
	 */
	public boolean IsHave(Prop goodsData)
	{
		if(goodsData!=null)
		{
			for(int i =0;i<prop.size();i++)
			{
				Prop goods = prop.elementAt(i);
				if(goods == goodsData)
				{
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns the slot's prop to the list. If the list no longer holds that object, it is inserted
	 * before the first entry whose GoodsID is equal or greater, which keeps an ascending list in
	 * order. For example, IDs 3,7 with 5 returned become 3,5,7.
	 */
	public void ClickRightFrame()
	{
		if(BattlefieldData.BattleProp[chooserightframe]!=null)
		{
			if(!IsHave(BattlefieldData.BattleProp[chooserightframe]))
			{
				for(int i =0;i<prop.size();i++)
				{
					Prop goodsData = prop.elementAt(i);
					if(BattlefieldData.BattleProp[chooserightframe].goodsData.GoodsID <= goodsData.goodsData.GoodsID)
					{
						prop.add(i, BattlefieldData.BattleProp[chooserightframe]);
						PropSum = prop.size();
						propSumPage = PropSum/9;
						if(PropSum%9>0)
						{
							propSumPage++;			
						}
						BattlefieldData.BattleProp[chooserightframe] = null;
						UpDataPropIcon();
						return;
					}
				}
				// No larger ID was found, so the prop is appended; page is raised from 0 to 1 in
				// case the list was empty before.
				prop.add(BattlefieldData.BattleProp[chooserightframe]);
				PropSum = prop.size();
				propSumPage = PropSum/9;
				if(PropSum%9>0)
				{
					propSumPage++;			
				}
				if(page < 1)
				{
					page = 1;
				}
				BattlefieldData.BattleProp[chooserightframe] = null;
				UpDataPropIcon();
				return;
			}
			else
			{
				// The prop is still listed, so clearing the slot frees one unit, and the refreshed
				// count label rises by one.
				BattlefieldData.BattleProp[chooserightframe] = null;
				UpDataPropIcon();
				return;
			}
		}
	}
	
	/**
	 * Scratch index for the loop in UpDataPropIcon, kept as a field.
	 */
	private int DataPos;
	/**
	 * Rebuilds every icon from scratch. Each old count label node is removed first and re-added
	 * only for cells that hold a prop on the current page, so cells past the end of the list show
	 * neither icon nor count.
	 */
	public void UpDataPropIcon()
	{
		float width_half;
		float height_half;
		DisplayNode_icon.ClearPiece_1();
		int i =0;
		for(i =0;i<9;i++)
		{
			if(Number[i]!=null)
			{
				displayUI.RemoveDisplayNode(Number[i].getDisplayNode());
			}
			DataPos = (((page-1)*9)+i);
			if(DataPos<PropSum && DataPos>=0)
			{
				
				chooseBuffer = TextureBufferData.getPropIconBuffer(prop.elementAt(DataPos).goodsData.GoodsIcon);
				UnitPiece_Icon = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
				UnitPiece_Icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
				width_half = 65.0f/2.0f;
				height_half = 65.0f/2.0f;
				RenderVertexData VerA = MediaData.CreateVerTexData((i%3)*70-145, 70-(i/3)*70, 0, width_half, height_half);
				// Texture region inset by 1 on each side, hence width and height minus 2.
				RenderTexVertexData TexVerA = MediaData.CreateTexVerTexData(chooseBuffer.Tex_x+1.0f,chooseBuffer.Tex_y+1.0f,chooseBuffer.Tex_w-2.0f, chooseBuffer.Tex_h-2.0f, TextureBufferData.Tex_Prop);
				UnitPiece_Icon.SetDisplayPieceData(VerA, TexVerA);
				DisplayNode_icon.AddPiece(UnitPiece_Icon);
				
				if(Number[i]==null)
				{
					Number[i] = new RenderNumber();
					// Shows the units not yet placed in slots, GoodsNumber minus the slots holding
					// this prop; for example, 5 owned and 2 placed shows 3.
					Number[i].setNumber(((prop.elementAt(DataPos).GoodsNumber- getChoosePropTypeNumber(prop.elementAt(DataPos)))), 0);
					Number[i].SetNumberSpaceTrim(-2);
					Number[i].InitializeData(mUI_Tex1, (i%3)*70-130, 52-(i/3)*70, 0, 73,164, 200, 25, 120,false);
				}else
				{
					Number[i].setNumber(((prop.elementAt(DataPos).GoodsNumber- getChoosePropTypeNumber(prop.elementAt(DataPos)))), 0);
				}
				
				Number[i].CreateDisplay();
				displayUI.AddDisplayNode(Number[i].getDisplayNode());
			}
		}
		// Slot icons come straight from BattleProp, so they reflect changes made to the slots by
		// ClickLeftFrame and ClickRightFrame.
		for(i =0;i<3;i++)
		{
			if(BattlefieldData.BattleProp[i]!=null)
			{
				chooseBuffer = TextureBufferData.getPropIconBuffer(BattlefieldData.BattleProp[i].getPropData().GoodsIcon);
				UnitPiece_Icon = MediaData.CreateDisplayPiece(false,  0.0f, 1.0f, 3, 0);
				UnitPiece_Icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
				width_half = 65.0f/2.0f;
				height_half = 65.0f/2.0f;
				RenderVertexData VerA = MediaData.CreateVerTexData(135, 70-i*70, 0, width_half, height_half);
				RenderTexVertexData TexVerA = MediaData.CreateTexVerTexData(chooseBuffer.Tex_x+1.0f,chooseBuffer.Tex_y+1.0f,chooseBuffer.Tex_w-2.0f, chooseBuffer.Tex_h-2.0f, TextureBufferData.Tex_Prop);
				UnitPiece_Icon.SetDisplayPieceData(VerA, TexVerA);
				DisplayNode_icon.AddPiece(UnitPiece_Icon);
			}
		}
	}
}
