/*
 * Runs a singleton OpenGL panel that recruits one of two troop slots from a building, picking the
 * batch size, showing stats and costs, and producing directly or offering a bead purchase.
 * SetUIData stores the building and slot unlocks and sets ObjectState to 0, so the next
 * logicObject tick calls ResetData, which builds everything once and later only repositions. With
 * ObjectState at 1, DrawObject, logicObject and TounchEvent run, and in STATE_Prompt they pass
 * work to the shared DrawAcceptPrompt. The selected slot, batch count and cached affordability
 * flag are shared by the button listeners, UpDataProduction, IsPromation and Recurit, and all of
 * them index the troop tables with troopchoose-1.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.Model.ProductionData;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.TroopData;
import com.cyvolia.data.TroopLevelData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawGriffinCliffs extends RenderObject
{  
	private  PictureButton mButton_Exit;
	private  PictureButton mButton_Right;
	private  PictureButton mButton_Left;
	private  PictureButton mButton_Product;
	private  PictureButton mButton_Introduce;
	private  PictureButton[] mButton_Guide;
	private  RenderTexture  mRenderTexture_target;
	private  RenderTexture  mRenderTexture_Tittle;
	private  RenderTexture  mRenderTexture_Back;
	private  RenderTexture  mRenderTexture_Back2;
	private  RenderTexture  mRenderTexture_ResGuide;
	private  RenderTexture  mRenderTexture_LargeGuide;
	private  RenderTexture  mRenderTexture_Text;
	private  RenderTexture  mRenderTexture_NumGuide;
	private  RenderTexture  mRenderTexture_Exit;
	private  RenderTexture[] mRenderTexture_Guide;
	private  RenderTexture  mRenderTexture_Hewkknight;
	private  RenderTexture  mRenderTexture_Griffin;
	private  RenderTexture  mRenderTexture_Left;
	private  RenderTexture  mRenderTexture_Right;
	private  RenderTexture  mRenderTextureGrade;
	private  RenderTexture  mRenderLock;
	private  RenderTexture  mRenderTexture_Colon;
	private  RenderTexture  mRenderTexture_Product;
	private  RenderTexture  mRenderTexture_Introduce;
	private  Texture        mTexture_Griffincliffs;
	private  Texture        mTexture1;
	private  DrawNumber     Number;
	private  FloatBuffer mRight_0;
	private  FloatBuffer mRight_1;
	private  FloatBuffer mLeft_0;
	private  FloatBuffer mLeft_1;
	private  FloatBuffer mProduct_0;
	private  FloatBuffer mProduct_1;  
	private  FloatBuffer mGuide_0;
	private  FloatBuffer mGuide_1;
	private  FloatBuffer mIntroduce_0;
	private  FloatBuffer mIntroduce_1;
	private  FloatBuffer mExit_0;
	private  FloatBuffer mExit_1;
	private  FloatBuffer mtarget_1;
	private  FloatBuffer mtarget_2;
	private  float mDraw_x;
	private  float mDraw_y;
	private  float mDraw_z; 
	private  ProductionData productionData;
	private  TroopData             troopData;
	private  TroopLevelData        trooplevelData;
	/**
	 * Batch size for one order, kept between 1 and 10 by the left and right buttons and reset to 1
	 * on every opening.
	 */
	private  int ProductNUM;

	/**
	 * Parallel to TroopType and indexed by troopchoose-1, so slot 1 uses production 71 with troop
	 * 10 and slot 2 uses production 72 with troop 11.
	 */
	private  int[] ProductionType = new int[]{71,72};
	private  int[] TroopType      = new int[]{10,11};

	private  DrawAcceptPrompt mAcceptPrompt; 

	/**
	 * Bead cost worked out in Recurit, then shown in the prompt text and checked again when the
	 * prompt is accepted.
	 */
	private  int showBeads;

	/**
	 * Cached result of the last IsPromation call; Recurit uses it to choose between producing
	 * directly and offering the bead prompt.
	 */
	private  boolean isProduct;
	/**
	 * One-based selected slot, 1 or 2; every table lookup subtracts one, so any other value would
	 * index out of range.
	 */
	private  int troopchoose; 

	/**
	 * Unlock flag per slot, filled from the building grade in SetUIData; a locked slot draws a
	 * padlock and refuses selection.
	 */
	private  boolean[] Product = new boolean[2];	

	/**
	 * Single shared panel; DestoryObject clears it so the next getInstance starts again with
	 * ObjectState 0.
	 */
	private static DrawGriffinCliffs mBuildUI;

	/**
	 * Set back to false on every opening.
	 */
	public static boolean IsClear = false;	

	/**
	 * Touch stays off until ResetData has set up the panel and ObjectState becomes 1.
	 */
	public DrawGriffinCliffs()
	{
		ObjectState = 0;

		SetSwitchTounch(false);		
	}
	/**
	 * Must run before the panel is opened: it sets the building that Recurit and the prompt use,
	 * and ObjectState 0 makes the next logic tick rebuild or reposition the panel.
	 */
	public void SetUIData(Build build)
	{
		mbuild = build;
		for(int i=0;i<Product.length;i++)
		{
			Product[i] = false;
		}
		// Grades 1 and 2 unlock only slot 1, and grade 3 or more also unlocks slot 2; for example
		// grade 3 gives i = 0, 1, 2, so both flags end up true, while grade 0 leaves both slots
		// locked.
		for(int i=0;i<mbuild.Build_Grade;i++)
		{
			if(i<2)
			{
				Product[0] = true;
			}
			else
			{
				Product[1] = true;
			}
		}
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Lazily creates the panel on first use; nothing here guards against concurrent callers.
	 */
	public static DrawGriffinCliffs getInstance()
	{
		if(mBuildUI==null)
		{
			mBuildUI = new DrawGriffinCliffs();
		}
		return mBuildUI;    	
	}

	/**
	 * The first call builds everything through InitializeObjectData. Later calls only move
	 * textures to the current eye centre, reset the count to 1, reload production data and
	 * recheck resources. troopchoose and the guide button skins are kept between openings
	 * unless slot 2 is locked for this building.
	 */
	public void ResetData(GL10 gl, float z) {
		if(mRenderTexture_Back==null)
		{
			InitializeObjectData(gl,z);
		}
		else
		{
			IsClear = false;

			// Each opening starts from a batch of one, so the costs drawn and checked match a
			// single unit until the arrows are used.
			ProductNUM= 1;

			state = STATE_Normal;
			mDraw_z = z;  

			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;

			// These offsets from the eye centre must stay equal to the ones used in
			// InitializeObjectData, or the panel shifts after the first reopening.
			mRenderTexture_Back.SetCen_X(mDraw_x+2);
			mRenderTexture_Back.SetCen_Y(mDraw_y-10);		

			mRenderTexture_Back2.SetCen_X(mDraw_x+2);
			mRenderTexture_Back2.SetCen_Y(mDraw_y-12);		

			mRenderTexture_Exit.SetCen_X(mDraw_x+369);
			mRenderTexture_Exit.SetCen_Y(mDraw_y+194);

			mRenderTexture_Tittle.SetCen_X(mDraw_x-2);
			mRenderTexture_Tittle.SetCen_Y(mDraw_y+212);

			mRenderTexture_LargeGuide.SetCen_X(mDraw_x-228);
			mRenderTexture_LargeGuide.SetCen_Y(mDraw_y-10);

			mRenderTexture_ResGuide.SetCen_X(mDraw_x +113);
			mRenderTexture_ResGuide.SetCen_Y(mDraw_y -93);
			mRenderTexture_Text.SetCen_X(mDraw_x +-291);
			mRenderTexture_Text.SetCen_Y(mDraw_y   -102);
			mRenderTexture_NumGuide.SetCen_X(mDraw_x+116);
			mRenderTexture_NumGuide.SetCen_Y(mDraw_y-18);

			mRenderTexture_Colon.SetCen_X(mDraw_x);
			mRenderTexture_Colon.SetCen_Y(mDraw_y);

			mRenderTexture_Guide[0].SetCen_X(mDraw_x  - 6 );
			mRenderTexture_Guide[0].SetCen_Y(mDraw_y  + 86);
			mRenderTexture_Guide[1].SetCen_X(mDraw_x  + 229);
			mRenderTexture_Guide[1].SetCen_Y(mDraw_y  + 86);
			mRenderTexture_Hewkknight.SetCen_X(mDraw_x + -6 );
			mRenderTexture_Hewkknight.SetCen_Y(mDraw_y + 86);
			mRenderTexture_Griffin.SetCen_X(mDraw_x+ 229);
			mRenderTexture_Griffin.SetCen_Y(mDraw_y+ 86);
			mRenderTexture_Right.SetCen_X(mDraw_x+225);
			mRenderTexture_Right.SetCen_Y(mDraw_y-17);	

			mRenderTexture_Left.SetCen_X(mDraw_x+5);
			mRenderTexture_Left.SetCen_Y(mDraw_y-17);		

			mRenderTexture_Product.SetCen_X(mDraw_x+289);
			mRenderTexture_Product.SetCen_Y(mDraw_y-167);

			mRenderTexture_target.SetCen_X(mDraw_x-229);
			mRenderTexture_target.SetCen_Y(mDraw_y+54);

			mRenderTexture_Introduce.SetCen_X(mDraw_x-20);
			mRenderTexture_Introduce.SetCen_Y(mDraw_y-165);			

			// Slot 2 falls back to slot 1 when this building has not unlocked it.
			if(troopchoose==2&&Product[1]==false)
			{
				troopchoose = 1;
				mButton_Guide[0].setStateSkin(mGuide_1);
				mButton_Guide[1].setStateSkin(mGuide_0);
				mRenderTexture_target.UpDataTex(mtarget_1);
			}
			// Placed after all positions are set; UpDataProduction reloads trooplevelData and
			// productionData for the current grade and then calls IsPromation.
			mAcceptPrompt.ReNewsDataInitializeObject();
			UpDataProduction();
			ObjectState = 1;
			SetSwitchTounch(true); 
		}		
	}

	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		// Only runs while the panel is unbuilt; after this everything is moved, not rebuilt, by
		// ResetData.
		if(ObjectState==0)
		{
			IsClear = false;

			ProductNUM= 1;
			troopchoose = 1;
			mDraw_z = z;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;

			// Two atlases are used: Load_CommonUse_4 supplies the troop art and labels, and
			// Load_Effect_CommonUse_1 supplies the frame, exit, produce button, colon, padlock and
			// digits.
			mTexture_Griffincliffs = TextureData.Load_CommonUse_4(gl);
			mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);

			mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x +2,mDraw_y-10,mDraw_z,772f,433f,0f,0f,772f,433f,mTexture1,0,0);
			mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x +2,mDraw_y-12,mDraw_z,690f,353f,0f,702f,345f,153f,mTexture1,0,0);
			mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x +369,mDraw_y+194,mDraw_z,62f,62f,775f,0f,52f,51f,mTexture1,0,0);
			mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x -2,mDraw_y+212,mDraw_z,301f,54f,0f,601f,301f,54f,mTexture_Griffincliffs,0,0);
			mRenderTexture_LargeGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x-228,mDraw_y-10,mDraw_z,216f,332f,801f,684f,216f,332f,mTexture_Griffincliffs,0,0);
			mRenderTexture_NumGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x+116,mDraw_y-18,mDraw_z,187f,43f,829f,621f,187f,43f,mTexture_Griffincliffs,0,0);

			mRenderTexture_ResGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x +113,mDraw_y -93,mDraw_z,449f,115f,0f,667f,449f,115f,mTexture_Griffincliffs,0,0);
			mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x +-291,mDraw_y   -102,mDraw_z,88f,101f,492f,668f,88f,101f,mTexture_Griffincliffs,0,0);
			mRenderTexture_Colon = ManageRecoverPool.CreateRenderTexture(mDraw_x,mDraw_y,mDraw_z,14f,18f,641f,755f,20f,25f,mTexture1,3,0);
			// The two slot frames start with slot 1 showing the rectangle later stored in mGuide_1
			// and slot 2 showing mGuide_0, matching troopchoose = 1.
			mRenderTexture_Guide = new RenderTexture[2];
			mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x  - 6,mDraw_y  + 86,mDraw_z  ,129,142,130,783,129,142,mTexture_Griffincliffs ,0,0);
			mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x  + 229,mDraw_y  + 86,mDraw_z  ,129,142,0,783,129,142,mTexture_Griffincliffs ,0,0);

			// The slot portraits use the same atlas rectangles as mtarget_1 and mtarget_2, so the
			// large target picture always repeats the portrait of the selected slot.
			mRenderTexture_Hewkknight = ManageRecoverPool.CreateRenderTexture(mDraw_x + -6 ,mDraw_y + 86,mDraw_z  ,129,129,200,400,200,200,mTexture_Griffincliffs,3,0);
			mRenderTexture_Griffin = ManageRecoverPool.CreateRenderTexture(mDraw_x+ 229,mDraw_y+ 86,mDraw_z  ,129,129,200,200,200,200,mTexture_Griffincliffs,3,0);			
			mRenderTexture_Right = ManageRecoverPool.CreateRenderTexture(mDraw_x+225,mDraw_y-17,mDraw_z  ,41,60,700,621,41,60,mTexture_Griffincliffs,0,0);
			mRenderTexture_Left = ManageRecoverPool.CreateRenderTexture(mDraw_x+5,mDraw_y-17,mDraw_z  ,41,60,743,621,41,60,mTexture_Griffincliffs,0,0);

			mRenderTexture_Product = ManageRecoverPool.CreateRenderTexture(mDraw_x+289,mDraw_y-167,mDraw_z,114,43,659,519,114,43,mTexture1,0,0);

			mRenderTexture_target= ManageRecoverPool.CreateRenderTexture(mDraw_x-229,mDraw_y+54,mDraw_z  ,197,188,200,400,200,200,mTexture_Griffincliffs,3,0);
			// One padlock and one grade badge sprite are shared and moved before each draw, so
			// DrawObject must set their centres every time it draws them.
			mRenderLock = ManageRecoverPool.CreateRenderTexture(mDraw_x,mDraw_y,mDraw_z,65,71,946,365,65,71,mTexture1,3,0);
			mRenderTextureGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x,mDraw_y+100,mDraw_z,60,61,585,670,60,61,mTexture_Griffincliffs,3,0);

			mRenderTexture_Introduce =ManageRecoverPool.CreateRenderTexture(mDraw_x-20,mDraw_y-165,mDraw_z,102,38,696,730,102,38,mTexture_Griffincliffs,0,0);
			// Each button gets a pair of texture rectangles from the same atlas, passed to
			// PictureButton as its two skins.
			mIntroduce_0 = Utils.getRectFloatBuffer(696f,730f,102f,38f,mTexture_Griffincliffs);
			mIntroduce_1 = Utils.getRectFloatBuffer(695f,689f,102f,38f,mTexture_Griffincliffs);

			mExit_0 = Utils.getRectFloatBuffer(775f,0f,52f,51f,mTexture1);
			mExit_1 = Utils.getRectFloatBuffer(832f,0f,52f,51f,mTexture1);

			mRight_0 = Utils.getRectFloatBuffer(700f,621f,41f,60f,mTexture_Griffincliffs);
			mRight_1 = Utils.getRectFloatBuffer(657f,621f,41f,60f,mTexture_Griffincliffs);
			mLeft_0 = Utils.getRectFloatBuffer(743f,621f,41f,60f,mTexture_Griffincliffs);
			mLeft_1 = Utils.getRectFloatBuffer(786f,621f,41f,60f,mTexture_Griffincliffs);
			mProduct_0 =Utils.getRectFloatBuffer(659f,519f,114f,43f,mTexture1);
			mProduct_1 =Utils.getRectFloatBuffer(659f,563f,114f,43f,mTexture1);

			mtarget_1 = Utils.getRectFloatBuffer(200f,400f,200f,200f,mTexture_Griffincliffs);
			mtarget_2 = Utils.getRectFloatBuffer(200f,200f,200f,200f,mTexture_Griffincliffs);

			mGuide_0 = Utils.getRectFloatBuffer(0f,783f,129f,142f,mTexture_Griffincliffs);
			mGuide_1 = Utils.getRectFloatBuffer(130f,783f,129f,142f,mTexture_Griffincliffs);

			mAcceptPrompt = DrawAcceptPrompt.getInstance();

			// One DrawNumber draws every figure on the panel; colour 1 is used for affordable or
			// plain values and colour 2, added below, for costs the player cannot cover.
			Number = new DrawNumber();
			Number.setNumber(1,0);
			Number.SetNumberSpaceTrim(-3);
			Number.InitializeData(gl,mTexture1, mDraw_x,mDraw_y, mDraw_z,484,783,200,25,140,false);
			Number.AddSignColour(1,641,755,20,25);
			Number.AddNumberColour(2,484,815,200,25);		
			Number.AddSignColour(2,666,755,20,25);
			Number.SetNumberColour(1);

			mButton_Exit = new PictureButton(mRenderTexture_Exit,mExit_0,mExit_1,(byte)0);
			mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					PlayScreen.ExitUI();
				}
			});

			mButton_Right= new PictureButton(mRenderTexture_Right,mRight_0,mRight_1,(byte)0);
			mButton_Right.setTouchUpListener(new ListenerTouchUp() {				
				@Override
				public void OnTounchUp() { 
					// Caps the batch at 10; IsPromation runs after each change so isProduct
					// follows the new total cost.
					if(ProductNUM<10)
					{
						ManagerAudio.PlaySound("button", 100);
						ProductNUM++;
						IsPromation();
					}
				}
			});

			mButton_Left= new PictureButton(mRenderTexture_Left,mLeft_0,mLeft_1,(byte)0);
			mButton_Left.setTouchUpListener(new ListenerTouchUp() {				
				@Override
				public void OnTounchUp() { 
					// The count never drops below 1, so every cost shown is at least one unit's
					// cost.
					if(ProductNUM>1)
					{
						ManagerAudio.PlaySound("button", 100);
						ProductNUM--;
						IsPromation();
					}
				}
			});

			mButton_Introduce= new PictureButton(mRenderTexture_Introduce,mIntroduce_0,mIntroduce_1,(byte)0);
			mButton_Introduce.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() { 
					ManagerAudio.PlaySound("button", 100);
					Into_Prompt_Introduce();
				}
			});  

			mButton_Product= new PictureButton(mRenderTexture_Product,mProduct_0,mProduct_1,(byte)0);
			mButton_Product.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() { 
					// The order always uses the current slot and count; whether it spends
					// resources or beads depends on isProduct at the moment of release.
					Recurit(troopchoose,ProductNUM);
				}
			});     

			mButton_Guide = new PictureButton[2];
			// Slot buttons react on touch down, so the selection, target picture and production
			// data change as soon as the finger lands.
			mButton_Guide[0]= new PictureButton(mRenderTexture_Guide[0],mGuide_0,mGuide_1,(byte)3);
			mButton_Guide[0].setTouchDownListener(new ListenerTouchDown() {
				@Override
				public void OnTounchDown() {
					ManagerAudio.PlaySound("button", 100);
					mButton_Guide[0].setStateSkin(mGuide_1);
					mButton_Guide[1].setStateSkin(mGuide_0);
					troopchoose = 1;
					mRenderTexture_target.UpDataTex(mtarget_1);
					UpDataProduction();
				}
			});   		

			mButton_Guide[1]= new PictureButton(mRenderTexture_Guide[1],mGuide_0,mGuide_1,(byte)3);
			mButton_Guide[1].setTouchDownListener(new ListenerTouchDown() {
				@Override
				public void OnTounchDown() {
					// A locked slot 2 plays a warning and opens a dialog asking to upgrade the
					// building, leaving troopchoose unchanged.
					if(Product[1] == true)
					{
						ManagerAudio.PlaySound("button", 100);
						mButton_Guide[0].setStateSkin(mGuide_0);
						mButton_Guide[1].setStateSkin(mGuide_1);
						troopchoose = 2;
						mRenderTexture_target.UpDataTex(mtarget_2);
						UpDataProduction();
					}
					else
					{
						ManagerAudio.PlaySound("warring", 100);
						ManagerClear.CreateDialogContent(2,"请升级建筑等级", null, null,null);
					}					
				}
			});   		

			productionData = new ProductionData();	

			// Loads the data for slot 1 and sets isProduct; DrawObject reads trooplevelData and
			// productionData, so this must finish before ObjectState becomes 1.
			UpDataProduction();

			ObjectState = 1; 
			SetSwitchTounch(true);
		}
	}

	@Override
	public void DrawObject(GL10 gl) {
		if(ObjectState==1)
		{
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);
			mRenderTexture_LargeGuide.drawSelf(gl);
			mButton_Exit.DrawButton(gl);
			mButton_Introduce.DrawButton(gl);

			mRenderTexture_NumGuide.drawSelf(gl);
			mRenderTexture_ResGuide.drawSelf(gl);
			mRenderTexture_Text.drawSelf(gl);	 
			mButton_Right.DrawButton(gl); 
			mButton_Left.DrawButton(gl); 
			mButton_Product.DrawButton(gl);
			mRenderTexture_target.drawSelf(gl);	
			// The grade badge sits at the lower-right of the target picture, 80 units right of and
			// below its centre.
			mRenderTextureGrade.SetCen_X(mDraw_x-229+80);
			mRenderTextureGrade.SetCen_Y(mDraw_y+54-80);	  	 
			mRenderTextureGrade.drawSelf(gl);

			Number.SetDrawPoint(mDraw_x-229+75, mDraw_y+54-80);
			// Shows the player's current grade for the selected troop, taken from FightData by the
			// troop type for troopchoose.
			Number.setNumber(FightData.PlayerSoldiersGrade[TroopType[troopchoose-1]],0);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			for(int i= 0; i< mButton_Guide.length; i++)
			{
				mButton_Guide[i].DrawButton(gl);
			}
			mRenderTexture_Griffin.drawSelf(gl);
			mRenderTexture_Hewkknight.drawSelf(gl);

			// Slot i is laid out 270 units apart: a padlock at x offset 10 or 280 when locked,
			// otherwise the badge and that troop's grade above the portrait.
			for(int i=0;i<Product.length;i++)
			{
				if(Product[i]==false)
				{
					mRenderLock.SetCen_X(mDraw_x +10+i*270);
					mRenderLock.SetCen_Y(mDraw_y +80);
					mRenderLock.drawSelf(gl);
				}
				else
				{
					mRenderTextureGrade.SetCen_X(mDraw_x- 14+i*270+50);
					mRenderTextureGrade.SetCen_Y(mDraw_y+ 130);	  	 
					mRenderTextureGrade.drawSelf(gl);

					Number.setNumber(FightData.PlayerSoldiersGrade[TroopType[i]],0);
					Number.SetDrawPoint(mDraw_x- 14+i*270+45, mDraw_y + 130);
					Number.DrawObject(gl);
				}
			}
			

			//人口

			if(GameData.IsEnoughPropulation(trooplevelData.Population*ProductNUM))
			{
				Number.setNumber(trooplevelData.Population*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x+-206, mDraw_y  -62);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}
			else
			{
				Number.setNumber(trooplevelData.Population*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x+-206, mDraw_y  -62);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			// Attack, defence and the batch count below set neither colour nor sign, so they
			// inherit colour 1 and sign 0 from this HP draw; moving these calls changes their
			// look.
			Number.setNumber(trooplevelData.BaseHP,0);
			Number.SetDrawPoint(mDraw_x+-206, mDraw_y  -90);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);

			Number.setNumber(trooplevelData.BaseAttack,0);
			Number.SetDrawPoint(mDraw_x+-206, mDraw_y  -118);
			Number.DrawObject(gl);

			Number.setNumber(trooplevelData.BaseDefense,0);
			Number.SetDrawPoint(mDraw_x+-206, mDraw_y  -142);
			Number.DrawObject(gl);

			Number.setNumber(ProductNUM,0);
			Number.SetDrawPoint(mDraw_x +112, mDraw_y  -17);
			Number.DrawObject(gl);

			// Each resource cost is the per-unit cost times ProductNUM, drawn in colour 2 when
			// GameData reports too little of it; for example 30 gold per unit with a batch of 4
			// shows 120.
			if(GameData.IsEnoughGold(productionData.Consume_Gold*ProductNUM))
			{//金币
				Number.setNumber(productionData.Consume_Gold*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x  , mDraw_y  -80);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}
			else
			{
				Number.setNumber(productionData.Consume_Gold*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x  , mDraw_y  -80);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			if(GameData.IsEnoughCrystalmines(productionData.Consume_crystal*ProductNUM))
			{//晶矿
				Number.setNumber(productionData.Consume_crystal*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x  -20, mDraw_y   -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}
			else
			{
				Number.setNumber(productionData.Consume_crystal*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x  -20, mDraw_y   -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}


			{//生产时间

				// The packed HHMMSS total is passed shifted by four, two and zero decimal digits;
				// for 3m40s (340) the values are 0, 3 and 340, and DrawNumber formats them with
				// mode 1.
				Number.setNumber(TimeFormatCalculation(productionData.Consume_Time)/10000,1);
				Number.SetDrawPoint(mDraw_x  +178, mDraw_y  -80);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);

				Number.setNumber(TimeFormatCalculation(productionData.Consume_Time)/100,1);
				Number.SetDrawPoint(mDraw_x  +228, mDraw_y  -80);	    	
				Number.DrawObject(gl);


				Number.setNumber(TimeFormatCalculation(productionData.Consume_Time),1);
				Number.SetDrawPoint(mDraw_x  +278, mDraw_y  -80);	 	   	
				Number.DrawObject(gl);	 		


				// The two colons sit between the three time groups drawn at x offsets 178, 228 and
				// 278.
				mRenderTexture_Colon.drawSelf(gl, 210, -80);				  	
				mRenderTexture_Colon.drawSelf(gl, 260, -80);

			}
			if(GameData.IsEnoughWood(productionData.Consume_Wood*ProductNUM))
			{//木头
				Number.setNumber(productionData.Consume_Wood*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x  +120, mDraw_y  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);	    	
			}
			else
			{
				Number.setNumber(productionData.Consume_Wood*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x  +120, mDraw_y  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);	 
			}
			if(GameData.IsEnoughFood(productionData.Consume_Food*ProductNUM))
			{//食物
				Number.setNumber(productionData.Consume_Food*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x  +260, mDraw_y  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);	  	
			}
			else
			{
				Number.setNumber(productionData.Consume_Food*ProductNUM,0);
				Number.SetDrawPoint(mDraw_x  +260, mDraw_y  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);	  	
			}

			// The prompt is drawn last so it lies on top of the whole panel.
			switch(state)
			{
			case STATE_Normal:
				break;
			case STATE_Prompt:
				mAcceptPrompt.DrawObject(gl);
				break;
			}  	     
		}
	}

	/**
	 * Adds one batch's time per unit of ProductNUM, with the time packed as HHMMSS decimal digits;
	 * 1m50s (150) times 2 gives 3m40s (340) once seconds over 59 carry into minutes. The carry
	 * runs every step, so a single time must have seconds and minutes below 60.
	 */
	private int TimeFormatCalculation(int time)
	{//时间的改变值
		int value = 0;		
		// Adds ProductNUM copies of time, so a count of 1 returns time unchanged and a zero count
		// would return 0.
		for(int j=0;j<ProductNUM;j++)
		{			
			// Seconds and minutes are summed apart, since the packed add carries at 100, not 60.
			int seconds = value%100 + time%100;
			int minutes = (value/100)%100 + (time/100)%100 + (seconds>=60 ? 1 : 0);
			// The packed add runs first and the carries then fix it; for 50s + 50s the sum 100
			// becomes 100 - 60 + 100 = 140, which is 1m40s.
			value += time;		
			if(seconds>=60)//-- 如果秒大于59			  
			{
				value -=60;//--减去60
				value +=100;//--把60秒变成1分
			}
			if(minutes>=60)//--如果分大于59
			{
				// A minute carry turns 60 minutes into one hour, so 30m + 30m packs to 6000 and
				// becomes 10000, which is 1h00m00s.
				value -= 6000;
				value +=10000;
			}
		}
		return value;  	
	}
	
	/**
	 * Values for state, which decides whether drawing, logic and touch go to the accept prompt.
	 */
	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;
	public int state;

	/**
	 * Building that owns this panel, set by SetUIData; Recurit queues production on it and sends
	 * its BuildID.
	 */
	private Build mbuild; 
	
	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState)
		{
		case 0:
			// An unbuilt or closed panel is set up here with a fixed depth of -17 on the first
			// tick after SetUIData.
			ResetData(gl,-17f);			
			break;
		case 1:
			switch(state)
			{
			case STATE_Normal:
				break;
			case STATE_Prompt:
				mAcceptPrompt.logicObject(gl);
				break;
			}	
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		// Only the troop atlas is released here; clearing the singleton makes the next opening
		// rebuild all sprites and buttons.
		mTexture_Griffincliffs.Destory(gl);
		mBuildUI=null;	
	}	 

	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean backvalue = false;
		if(ObjectState==1&&SwitchTounch)
		{						
			// While the prompt is up every event is handed to it and reported as handled, so
			// nothing on the panel underneath can be pressed.
			if(state == STATE_Prompt)
			{
				if(mAcceptPrompt.TounchEvent(event))
				{ 

				}
				backvalue = true;
			}
			else
			{
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{ 	
					// The || stops at the first button that takes the press, so one touch down
					// presses at most one button and returns true at once.
					if(mButton_Exit.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)||
							mButton_Right.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)||
							mButton_Left.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)||
							mButton_Product.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)||
							mButton_Introduce.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y))
					{
						return true;
					}
					for(int i=0;i<mButton_Guide.length;i++)
					{
						if(mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y))
						{
							return true;
						}
					}
				}
				// Release goes to every button still marked as clicked, and each one's own
				// onButtonUp decides whether its listener fires.
				if(event.getAction()==MotionEvent.ACTION_UP)
				{ 
					if(mButton_Exit.IsClick)
					{
						mButton_Exit.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					}
					if(mButton_Right.IsClick)
					{
						mButton_Right.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					}
					if(mButton_Left.IsClick)
					{
						mButton_Left.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					}
					if(mButton_Product.IsClick)
					{
						mButton_Product.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					}
					if(mButton_Introduce.IsClick)
					{
						mButton_Introduce.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					}
					for(int i=0;i<mButton_Guide.length;i++)
					{
						if(mButton_Guide[i].IsClick)
						{
							mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);	
						}
					}
				}		
			}
		}
		// Normal-state touches that reach here, including handled releases, report false.
		return backvalue;
	}

	//跟新生产数据
	public void UpDataProduction()
	{
		// All three lookups use troopchoose-1, so this must only run while troopchoose is 1 or 2;
		// trooplevelData follows the player's current grade for that troop.
		productionData = TextureBufferData.getProductionData(ProductionType[troopchoose-1]);
		troopData = FightData.PlayerSoldiersData[TroopType[troopchoose-1]];
		trooplevelData = troopData.getLevelData(FightData.PlayerSoldiersGrade[TroopType[troopchoose-1]]);
		IsPromation();
	}	

	//招兵
	private void Recurit(int data, int recuritnum)
	{ 
		// A population shortage blocks both direct production and the bead purchase, so no prompt
		// is shown in that case.
		if(GameData.IsEnoughPropulation(trooplevelData.Population*ProductNUM))
		{

		}
		else
		{
			ManagerClear.CreateDialogContent(2,"人口不足", null, null,null);
			return;
		}
		if(isProduct==false)
		{
			ManagerAudio.PlaySound("button", 100);
			// The bead cost uses the production record for the given slot and count, not the
			// cached productionData.
			ProductionData CountData = TextureBufferData.getProductionData(ProductionType[data-1]);   
			showBeads = getNeedBeads(CountData,recuritnum);
			//判断是否魔晶购买
			Into_Prompt_Production();
		}
		else
		{
			// MsgData.TextType picks the path: 0 queues a ProductionMaterial on the building, 1
			// sends a make-soldier message with first argument 1 and sets the touch control timer;
			// the panel closes after either.
			if(MsgData.TextType==0)
			{
				ProductionMaterial mData = new ProductionMaterial();
				mData.SetProductionData(mbuild,ProductionType[data-1],recuritnum);
				mbuild.IntoBuild_Production(mData);	
			}
			else
			{ 
				if(MsgData.TextType==1)
				{
					ManageMessage.Send_MakeSoldier(1,mbuild.BuildID,ProductionType[troopchoose-1],ProductNUM,TroopType[troopchoose-1]); 
					ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
				}
			}
			PlayScreen.ExitUI();
		}
	}	

	public boolean IsPromation()
	{
		boolean Backvalue = false;
		// Checks population, crystal, wood, gold and food in that order, each at the cost times
		// ProductNUM; the first shortage gives false.
		if(!GameData.IsEnoughPropulation(trooplevelData.Population*ProductNUM))
		{
			Backvalue = false;
		}
		else
			if(!GameData.IsEnoughCrystalmines(productionData.Consume_crystal*ProductNUM))
			{
				Backvalue = false;
			}
			else
				if(!GameData.IsEnoughWood(productionData.Consume_Wood*ProductNUM))
				{
					Backvalue = false;
				}
				else
					if(!GameData.IsEnoughGold(productionData.Consume_Gold*ProductNUM))
					{
						Backvalue = false;
					}
					else
						if(!GameData.IsEnoughFood(productionData.Consume_Food*ProductNUM))
						{
							Backvalue = false;
						}
						else
						{
							Backvalue = true;
						}
		// Caching the result lets Recurit decide without rechecking; every change of count or slot
		// calls this again.
		isProduct = Backvalue;
		return Backvalue;
	}

	public int getNeedBeads(ProductionData CountData ,int number)
	{ 
		// Weights each resource cost by its rate in finalData.ParitiesValuse and multiplies by the
		// count.
		float needBead = (CountData.Consume_Gold* finalData.ParitiesValuse[0]
				+ CountData.Consume_Wood* finalData.ParitiesValuse[1]
				+ CountData.Consume_crystal* finalData.ParitiesValuse[2]
				+ CountData.Consume_Food* finalData.ParitiesValuse[3])
				* number;
		// Any fractional part rounds up: a weighted sum of 7.25 for a count of 2 gives 14.5, which
		// becomes 15.5 and then truncates to 15.
		if(needBead % 1>0)
		{
			needBead+=1;  
		}		
		return (int) needBead;
	}

	//提示弹出生产
	public void Into_Prompt_Production()
	{
		// Opens prompt type 0 asking whether to spend showBeads beads on the order; the text is
		// built from showBeads at this moment.
		mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() { 
			@Override
			public void Accecpt_ok() { 
				// Beads are checked again on accept; on success the make-soldier message goes with
				// first argument 0, touch is limited and the panel closes, leaving state as
				// STATE_Prompt until ResetData reopens it as STATE_Normal.
				if(GameData.IsEnoughBeads(showBeads))
				{
					ManageMessage.Send_MakeSoldier(0,mbuild.BuildID,ProductionType[troopchoose-1],ProductNUM,TroopType[troopchoose-1]);  
					ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
					PlayScreen.ExitUI();
				}
				else
				{
					ManagerClear.CreateDialogContent(2, "魔晶数量不够,去商城购买", null, null,null);
				}
			}
			@Override
			public void Accecpt_no() {
				// Declining only returns to the panel; the batch and slot stay as they were.
				state = STATE_Normal;
			}
		}, "提示", "资源不够，是否直接花费"+showBeads+"个魔晶生产？");
		state = STATE_Prompt; 
	}  

	//提示弹出介绍
	public void Into_Prompt_Introduce()
	{
		// Shows prompt type 1 with the selected troop's name and description from troopData as
		// loaded by UpDataProduction.
		mAcceptPrompt.SetListenerPrompt(1, new ListenerAcceptPrompt() { 
			@Override
			public void Accecpt_ok() {   
				state = STATE_Normal;
			}
			@Override
			public void Accecpt_no() {

			}
		}, troopData.TroopName , troopData.TroopDescription);
		// Setting the state after the listener is installed routes the next draw, logic tick and
		// touch to the prompt.
		state = STATE_Prompt; 
	}  	
}
