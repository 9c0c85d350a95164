/*
 * Shows a modal barracks panel for choosing one of three troop slots and a batch size from 1 to
 * 10, then recruiting them. A single shared instance is reached through getInstance. SetUIData
 * stores the building and its unlocked slots, and sets ObjectState to 0; the next logicObject tick
 * then calls ResetData, which builds every texture and button on first use and later only moves
 * them to the current eye centre. Slot changes and count changes go through UpDataProduction and
 * IsPromation, which refresh the cost data and the isProduct flag that DrawObject and Recurit
 * read. When resources fall short, the panel switches to a prompt state that takes over drawing,
 * logic and touches until its listener sets state back.
 */
package com.cyvolia.view;

import android.view.MotionEvent;
import android.widget.Toast;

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
import com.cyvolia.activity.Main;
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

/**
 * @category 兵营士兵生产
 * @ClassName: 兵营UI
 */
public class DrawArtillerymenbarrack extends RenderObject
{
	/*************************************************     其他相关数据    *********************************************************************/
	private float mDraw_x, mDraw_y, mDraw_z;
	private Texture mTexture_artillerymenbarrack;  //火枪手兵营资源
	private RenderTexture mRenderTexture_Back;     //底板
	private RenderTexture mRenderTexture_Back2; 	 //底板
	
	private RenderTexture mRenderTexture_Exit;     //离开按钮东西
	private Texture mTexture1;		 			     //一些散图
	private RenderTexture mRenderTexture_Tittle;   //名称
	private RenderTexture mRenderTexture_LargeGuide;   // 大底板
	private RenderTexture mRenderTexture_ResGuide;   // 资源底板
	private RenderTexture mRenderTexture_Text;     //文本
	private RenderTexture mRenderTexture_NumGuide; //数据引导
	private RenderTexture mRenderTexture_Colon; //冒号
	private RenderTexture mRenderTexture_Guide[];      //兵种按钮
	private RenderTexture mRenderTexture_Hackbuteer;   //火枪兵兵种
	private RenderTexture mRenderTexture_Introduce;     //介绍
	private RenderTexture mRenderTexture_Artilleryman; //火炮兵兵种
	private RenderTexture mRenderTexture_Helicopter;   //武装直升机兵种
	private RenderTexture mRenderTexture_Right;    //向右按钮
	private RenderTexture mRenderTexture_Left;     //向左按钮
	private RenderTexture mRenderTexture_Product;  //生产按钮
	private RenderTexture mRenderTexture_target;   //目标
	private RenderTexture mRenderLock; 			     //锁
	private RenderTexture mRenderTextureGrade; 							//等级显示
		
	private DrawAcceptPrompt mAcceptPrompt;  //提示框
	
	/**
	 * Pairs of texture-coordinate rectangles, cut from the pixel rectangles of the two atlases in
	 * InitializeObjectData; each pair is handed to one PictureButton as its two skins.
	 */
	private FloatBuffer	mExit_0, mExit_1;
	private FloatBuffer	mIntroduce_0, mIntroduce_1;
	private FloatBuffer mLeft_0, mLeft_1;
	private FloatBuffer mRight_0, mRight_1;
	private FloatBuffer mGuide_0, mGuide_1;
	private FloatBuffer mProduct_0, mProduct_1;
	/**
	 * Portrait rectangles for slots 1 to 3, swapped into mRenderTexture_target whenever the
	 * selected slot changes.
	 */
	private FloatBuffer mtarget_1, mtarget_2, mtarget_3;


	/*************************************************     数值变量    *********************************************************************/
	private PictureButton mButton_Exit; //离开按钮
	private PictureButton mButton_Right; //向右按钮
	private PictureButton mButton_Left;  //向左按钮
	private PictureButton mButton_Product; //生产按钮
	private PictureButton mButton_Introduce; //生产说明
	private PictureButton[] mButton_Guide ; //兵种选择
	
	private Build mbuild;  //建筑数据
	private ProductionData productionData;
	/**
	 * Production ids indexed by troopchoose - 1, for example slot 2 uses 69; they go to
	 * TextureBufferData, ProductionMaterial and Send_MakeSoldier.
	 */
	private int ProductionType[] = {68, 69, 70};
	/**
	 * Troop indexes into the FightData soldier and grade arrays, indexed by troopchoose - 1 in the
	 * same way as ProductionType.
	 */
	private int TroopType[] = {4, 5, 6};
	/**
	 * Unlock flag for each slot, filled by SetUIData from the building grade; DrawObject draws a
	 * lock on false slots, and the slot 2 and 3 listeners refuse them.
	 */
	private boolean[] Product = new boolean[3];
	/**
	 * Batch size, kept between 1 and 10 by the left and right buttons; every cost, population and
	 * time figure is multiplied by it.
	 */
	private int ProductNUM;        //生产数量
	/**
	 * One-based slot number, so every array lookup subtracts 1.
	 */
	private int troopchoose;        //选择兵种
	/**
	 * STATE_Normal or STATE_Prompt; while it is STATE_Prompt, mAcceptPrompt gets the drawing,
	 * logic and touch calls.
	 */
	public int state; 
	private DrawNumber Number; // 数值引导
	
	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;
	/**
	 * Magic-crystal price computed by getNeedBeads in Recurit, shown in the prompt text and
	 * checked again in Accecpt_ok.
	 */
	private int showBeads;  //提示框显示魔晶数量
	private TroopLevelData trooplevelData;	//士兵基础数据
	/**
	 * Result of the last IsPromation run; Recurit uses it to choose between recruiting directly
	 * and offering the crystal prompt.
	 */
	private boolean isProduct;   //建造士兵是否有足够资源
	private TroopData troopData;
	/**
	 * Shared instance created lazily by getInstance and dropped by DestoryObject.
	 */
	private static DrawArtillerymenbarrack mBuildUI;

	/**
	 * Set back to false whenever the panel is rebuilt or repositioned; nothing in this class sets
	 * it to true.
	 */
	public static boolean IsClear=false;  //释放资源

	
	/*************************************************     UI接口信息    *********************************************************************/
	
	/**
	 * @category 取得建筑UI
	 * @return
	 */
	public static DrawArtillerymenbarrack getInstance()
	{
		// Lazy creation with no locking, so the first call decides which object every later caller
		// shares until DestoryObject clears it.
		if (mBuildUI == null)
		{
			mBuildUI = new DrawArtillerymenbarrack();
		}
		return mBuildUI;
	}

	public DrawArtillerymenbarrack()
	{
		// State 0 with touch off means the first logicObject tick will run ResetData before
		// anything is drawn or touched.
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	/**
	 * @category 设置UI数据
	 * @param mbuild
	 */
	public void SetUIData(Build mbuild)
	{
		this.mbuild = mbuild;
		
		// A slot is unlocked when its index is below Build_Grade; for grade 2 slots 1 and 2 are
		// open and slot 3 is locked, and grade 0 locks all three.
		for(int i=0;i<Product.length;i++){
			if(i<this.mbuild.Build_Grade){
				Product[i] = true;
			}else{
				Product[i] = false;
			}
		}
		
		// Forces a rebuild on the next logicObject tick, so SetUIData must run before the panel is
		// first shown: ResetData reads Product and later code reads mbuild.
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * @category 重置初始数据
	 * @param gl
	 * @param x
	 */
	public void ResetData(GL10 gl, float x)
	{
		// Uses mRenderTexture_Back as the marker that the textures exist; on the first call
		// everything is created, and after that only positions and per-visit state are reset.
		if (mRenderTexture_Back == null)
		{
			InitializeObjectData(gl,x);
		}

		else
		{
			
			IsClear=false;			//释放资源
			
			// ProductNUM is reset to 1, but troopchoose and the selected button skins carry over
			// from the previous visit while that slot is still unlocked.
			ProductNUM = 1;
			// Clears any prompt left open, for example after the crystal purchase path exits the
			// UI while still in STATE_Prompt.
			state = 0;
			this.mDraw_z=x;
			
			// The camera may have moved since the last visit, so every element is placed again
			// with the same offsets InitializeObjectData uses.
			mDraw_x=GLViewBase.mEye_Centre_x;
			mDraw_y=GLViewBase.mEye_Centre_y;

				
			mRenderTexture_Back.SetCen_X(mDraw_x+2);
			mRenderTexture_Back.SetCen_Y(mDraw_y-10);
			mRenderTexture_Back2.SetCen_X(mDraw_x+2);
			mRenderTexture_Back2.SetCen_Y(mDraw_y-12);
			mRenderTexture_Exit.SetCen_X(mDraw_x+369);
			mRenderTexture_Exit.SetCen_Y(mDraw_y+194);
			mRenderTexture_Tittle.SetCen_X(mDraw_x-2);    //名称
			mRenderTexture_Tittle.SetCen_Y(mDraw_y+212);
			mRenderTexture_LargeGuide.SetCen_X(mDraw_x-228);    
			mRenderTexture_LargeGuide.SetCen_Y(mDraw_y-10);
			mRenderTexture_ResGuide.SetCen_X(mDraw_x+113);   //资源 
			mRenderTexture_ResGuide.SetCen_Y(mDraw_y-93); 
			
			
			
			mRenderTexture_Text.SetCen_X(mDraw_x-291);   //资源 
			mRenderTexture_Text.SetCen_Y(mDraw_y-102); 
			
			mRenderTexture_NumGuide.SetCen_X(mDraw_x+116);    //数字引导
			mRenderTexture_NumGuide.SetCen_Y(mDraw_y-18);
			mRenderTexture_Colon.SetCen_X(mDraw_x);
			mRenderTexture_Colon.SetCen_Y(mDraw_y);
			

			mRenderTexture_Guide[0].SetCen_X(mDraw_x-36); 
			mRenderTexture_Guide[0].SetCen_Y(mDraw_y+86);
			mRenderTexture_Guide[1].SetCen_X(mDraw_x+115);    //兵种选择 
			mRenderTexture_Guide[1].SetCen_Y(mDraw_y+86);
			mRenderTexture_Guide[2].SetCen_X(mDraw_x+267);
			mRenderTexture_Guide[2].SetCen_Y(mDraw_y+86);

			
			
			mRenderTexture_Hackbuteer.SetCen_X(mDraw_x-36);   //兵种
			mRenderTexture_Hackbuteer.SetCen_Y(mDraw_y+86);
			
			
			
			mRenderTexture_Artilleryman.SetCen_X(mDraw_x+115);    
			mRenderTexture_Artilleryman.SetCen_Y(mDraw_y+86);
			
			
			mRenderTexture_Helicopter.SetCen_X(mDraw_x+267);
			mRenderTexture_Helicopter.SetCen_Y(mDraw_y+86);
			mRenderTexture_Right.SetCen_X(mDraw_x+225); 
			mRenderTexture_Right.SetCen_Y(mDraw_y-17);
			mRenderTexture_Left.SetCen_X(mDraw_x+5);    //数字加减 
			mRenderTexture_Left.SetCen_Y(mDraw_y-17);
			mRenderTexture_Product.SetCen_X(mDraw_x+289);    //生产
			mRenderTexture_Product.SetCen_Y(mDraw_y-167);
			mRenderTexture_target.SetCen_X(mDraw_x-229);    //目标
			mRenderTexture_target.SetCen_Y(mDraw_y+54);
			mRenderTexture_Introduce.SetCen_X(mDraw_x-20);    //介绍
			mRenderTexture_Introduce.SetCen_Y(mDraw_y-165);
			
			
			// Guide step 14 is the recruiting tutorial step; it lifts the touch shield so the
			// panel can be used, and the product button listener enforces a batch of 5 in that
			// step.
			if (DrawGuide.getInstance().GuideState == 14)
			{
				DrawGuide.getInstance().setDisabletouchshield();
			}
			
			

			// UpDataProduction reloads the level data and runs IsPromation again, because grades and
			// resource totals may have changed since the panel was last shown.
			mAcceptPrompt.ReNewsDataInitializeObject();

			// If the remembered slot is now locked, the selection falls back to slot 1 and its
			// skin and portrait; otherwise the earlier choice is kept.
			if (!Product[troopchoose - 1])
			{
				troopchoose = 1;
				mButton_Guide[0].setStateSkin(mGuide_1);
				mButton_Guide[1].setStateSkin(mGuide_0);
				mButton_Guide[2].setStateSkin(mGuide_0);
				mRenderTexture_target.UpDataTex(mtarget_1);
			}
			UpDataProduction();
			// Touches are switched on only after positions and data are fresh, so a touch can't
			// reach a half-reset panel.
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}
	
	/**
	 * @category 初始化UI数据,资源
	 * @param gl
	 * @param x
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float x)
	{
		// Creates every render texture, skin buffer, button and listener once; later visits go
		// through the else branch of ResetData and reuse them.
		IsClear=false;
		mDraw_z=x;
		ProductNUM = 1;
		troopchoose = 1;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
	
		// Two atlases are used: the barracks atlas for slot art and labels, and the shared effect
		// atlas for frames and buttons.
		mTexture_artillerymenbarrack = TextureData.Load_CommonUse_4(gl);

		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture( 
				mDraw_x+2, mDraw_y-10, x,772, 433, 0, 0, 772, 433, //数值区
				mTexture1, 0 , 0);
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(                       
				mDraw_x+2, mDraw_y-12, x, 690, 353, 0, 702, 345, 153, //底板
				mTexture1, 0 , 0);		
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+369, mDraw_y+194, x,62, 62, 775, 0, 52, 51, //离开按钮
				mTexture1, 0, 0);
		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(
				mDraw_x-2, mDraw_y+212, x,301, 54, 702, 510, 301, //名称
				54, mTexture_artillerymenbarrack, 0, 0);
		mRenderTexture_LargeGuide = ManageRecoverPool.CreateRenderTexture(
				mDraw_x-228, mDraw_y-10, x,216, 332, 801, 684, //大底板
				216, 332, mTexture_artillerymenbarrack, 0, 0);					
		      		
		mRenderTexture_NumGuide = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+116, mDraw_y-18, x,187, 43, 829, 621, //数据引导
				187, 43, mTexture_artillerymenbarrack, 0, 0);		
		mRenderTexture_ResGuide = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+113, mDraw_y-93, x,449, 115, 0, 667, //资源
				449, 115, mTexture_artillerymenbarrack, 0, 0);	
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(
				mDraw_x-291, mDraw_y-102, x,88, 101, 492, 668, //资源
				88, 101, mTexture_artillerymenbarrack, 0, 0);
		mRenderTexture_Colon = ManageRecoverPool.CreateRenderTexture(
				mDraw_x, mDraw_y, x,14, 18, 641, 755, //冒号
				20, 25, mTexture1, 3, 0);					
		     		
		// Backgrounds for the three slot buttons; they start with different atlas x positions, and
		// the touch listeners then swap them between mGuide_0 and mGuide_1.
		mRenderTexture_Guide = new RenderTexture[3];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x-36, mDraw_y+86, x,129, 142, 130, 783, //兵种
				129, 142, mTexture_artillerymenbarrack, 0, 0);				
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+115, mDraw_y+86, x,129, 142, 0, 783, //兵种
				129, 142, mTexture_artillerymenbarrack, 0, 0);						
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+267, mDraw_y+86, x,129, 142, 0, 783, //兵种
				129, 142, mTexture_artillerymenbarrack, 0, 0);						
		// The three slot icons use the same atlas rectangles as mtarget_1, mtarget_2 and
		// mtarget_3, so the large portrait matches the chosen icon.
		mRenderTexture_Hackbuteer = ManageRecoverPool.CreateRenderTexture(
				mDraw_x-36, mDraw_y+86, x,129, 129, 600, 200, //兵种
				200, 200, mTexture_artillerymenbarrack, 3, 0);					
		mRenderTexture_Artilleryman = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+115, mDraw_y+86, x,129, 129, 0, 400, //兵种
				200, 200, mTexture_artillerymenbarrack, 3, 0);
		mRenderTexture_Helicopter = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+267, mDraw_y+86, x,129, 129, 400, 0, //兵种
				200, 200, mTexture_artillerymenbarrack, 3, 0);					

		mRenderTexture_Right = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+225, mDraw_y-17, x,41, 60, 700, 621, //数字加减
				41, 60, mTexture_artillerymenbarrack, 0, 0);
		mRenderTexture_Left = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+5, mDraw_y-17, x,41, 60, 743, 621, //数字加减
				41, 60, mTexture_artillerymenbarrack, 0, 0);
		mRenderTexture_Product = ManageRecoverPool.CreateRenderTexture(
				mDraw_x+289, mDraw_y-167, x,114, 43, 659, 519, //生产
				114, 43, mTexture1, 0, 0);
		mRenderTexture_target = ManageRecoverPool.CreateRenderTexture( 
				mDraw_x-229, mDraw_y+54, x,197, 188, 600, 200, //目标
				200, 200, mTexture_artillerymenbarrack, 0, 0);           
		// One lock sprite, moved to each locked slot in turn during DrawObject rather than kept as
		// three objects.
		mRenderLock = ManageRecoverPool.CreateRenderTexture(
				mDraw_x, mDraw_y, x,65, 71, 946, 365, 
				65, 71, mTexture1, 3, 0);			
        // One grade badge, drawn several times per frame at different positions: near the portrait
        // and over each unlocked slot.
        mRenderTextureGrade = ManageRecoverPool.CreateRenderTexture(
       		 mDraw_x,  mDraw_y+100,x, 60, 61, 585, 670, //散图
       		 60, 61, mTexture_artillerymenbarrack, 3, 0);	
        mRenderTexture_Introduce = ManageRecoverPool.CreateRenderTexture(
          		 mDraw_x-20,  mDraw_y-165,x, 102, 38, 696, 730, //散图 102 38 696 730
          		102, 38, mTexture_artillerymenbarrack, 0, 0);	
         
        // The second skin sits one pixel left of and 41 pixels above the first in the atlas.
        mIntroduce_0 = Utils.getRectFloatBuffer(696, 730,102, 38, mTexture_artillerymenbarrack);
        mIntroduce_1 = Utils.getRectFloatBuffer(696-1, 689,102, 38, mTexture_artillerymenbarrack);
       
        
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);     
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);
		
		mRight_0 = Utils.getRectFloatBuffer(700, 621, 41, 60, mTexture_artillerymenbarrack);
		mRight_1 = Utils.getRectFloatBuffer(657, 621, 41, 60, mTexture_artillerymenbarrack);
		mLeft_0 =  Utils.getRectFloatBuffer(743, 621, 41, 60, mTexture_artillerymenbarrack);
		mLeft_1 =  Utils.getRectFloatBuffer(786, 621, 41, 60, mTexture_artillerymenbarrack);
		
		mProduct_0 = Utils.getRectFloatBuffer(659, 519, 114, 43, mTexture1); 
		mProduct_1 = Utils.getRectFloatBuffer(659, 563, 114, 43, mTexture1);
		mtarget_1 = Utils.getRectFloatBuffer(600, 200, 200 , 200, mTexture_artillerymenbarrack);
		 mtarget_2 = Utils.getRectFloatBuffer(0, 400, 200 , 200, mTexture_artillerymenbarrack);
		 mtarget_3 = Utils.getRectFloatBuffer(400, 0, 200 , 200, mTexture_artillerymenbarrack);
		mGuide_0 = Utils.getRectFloatBuffer(0, 783, 129, 142, mTexture_artillerymenbarrack);   
	    mGuide_1 = Utils.getRectFloatBuffer(130, 783, 129, 142, mTexture_artillerymenbarrack);
		
		
		// The prompt is a shared singleton, so its listener and text are replaced each time
		// Into_Prompt_Production or Into_Prompt_Introduce runs.
		mAcceptPrompt = DrawAcceptPrompt.getInstance();
		
		/*******************************************   		 数值引导       *******************************************/
		Number = new DrawNumber();
		// A single DrawNumber draws every figure on the panel; its number, position, sign and
		// colour persist between calls, so each figure sets what it needs before DrawObject.
		Number.setNumber(1, 0);
		Number.SetNumberSpaceTrim(-3);
		Number.InitializeData(gl, mTexture1, mDraw_x  , mDraw_y  , mDraw_z,      
				484, 783, 200, 25,
				140, false); 
		// Colour 1 is the default set of digits and colour 2 the second set; DrawObject switches
		// to colour 2 for any figure the player can't afford.
		Number.AddSignColour(1,
				641, 755, 20, 25);      
		Number.AddNumberColour(2,
				484, 815, 200, 25);
		Number.AddSignColour(2,
				666, 755, 20, 25);
		Number.SetNumberColour(1);
		
			
	

		
		/*******************************************   		 退出按钮       *******************************************/
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1, (byte) 0);

 		mButton_Exit.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				// Exit is ignored while the tutorial is running, so the player can't leave
				// mid-guide.
				if (!PlayScreen.STATE_GUIDE)
				{
					PlayScreen.ExitUI();
				}
			}
		});
 		
 		
 		
		mButton_Product = new PictureButton(mRenderTexture_Product, mProduct_0, mProduct_1, (byte) 0);

		mButton_Product.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				 
				// In guide step 14 only a batch of exactly 5 can be recruited; any other count
				// plays a warning and shows a toast.
				if (DrawGuide.getInstance().GuideState == 14)
				{
					 

					if (ProductNUM == 5)
					{
						Recurit(troopchoose, ProductNUM);
					}

					else
					{
						  
						ManagerAudio.PlaySound("warring", 100);
						Toast.makeText(Main.main, "请招募5个火枪兵", Toast.LENGTH_SHORT).show();
					}

				}

				else
				{
					 
					Recurit(troopchoose, ProductNUM);
				}

			}
		});

		/*******************************************   		 左按钮              *******************************************/
		mButton_Left = new PictureButton(mRenderTexture_Left, mLeft_0, mLeft_1, (byte) 0); 

		mButton_Left.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				ManagerAudio.PlaySound("button", 100);
				// Lower bound 1; each change calls IsPromation again so isProduct matches the new
				// multiplied costs.
				if (ProductNUM > 1)
				{
					ProductNUM--;
					IsPromation();
				}

			}
		});
		
		/*******************************************   		 右按钮         *******************************************/
		mButton_Right = new PictureButton(mRenderTexture_Right, mRight_0, mRight_1, (byte) 0); 

		mButton_Right.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				ManagerAudio.PlaySound("button", 100);
				// Upper bound 10, checked before the increment, so 10 is the last value reached.
				if (ProductNUM < 10)
				{
					ProductNUM++;
					IsPromation();
				}

			}
		});
		
		mButton_Guide = new PictureButton[3];

		/*******************************************   		 火枪兵         *******************************************/
		mButton_Guide[0] = new PictureButton(mRenderTexture_Guide[0], mGuide_0,
				mGuide_1, (byte) 3);

		// Slots react on touch down, while the other buttons act on touch up; the first slot has
		// no lock check, unlike the other two.
		mButton_Guide[0].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{	     
					ManagerAudio.PlaySound("button", 100);
					mButton_Guide[0].setStateSkin(mGuide_1);
					mButton_Guide[1].setStateSkin(mGuide_0);
					mButton_Guide[2].setStateSkin(mGuide_0);
					troopchoose = 1;	
					mRenderTexture_target.UpDataTex(mtarget_1);     
					UpDataProduction();				
				}
		});
		
		
		/*******************************************   		 火炮兵         *******************************************/
		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1], mGuide_0,
				mGuide_1, (byte) 3);

		mButton_Guide[1].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				// A locked slot shows a dialog and leaves troopchoose, the skins and the portrait
				// unchanged.
				if (!Product[1])
				{
					ManagerAudio.PlaySound("warring", 100);
					ManagerClear.CreateDialogContent(
							2, "请升级建筑等级",
							null, null, null);
				}

				else
				{
					ManagerAudio.PlaySound("button", 100);
					mButton_Guide[0].setStateSkin(mGuide_0);
					mButton_Guide[1].setStateSkin(mGuide_1);
					mButton_Guide[2].setStateSkin(mGuide_0);
					troopchoose = 2;
					mRenderTexture_target.UpDataTex(mtarget_2);
					UpDataProduction();
				}
			}
		});
		
		/*******************************************   		 武装直升机         *******************************************/
		mButton_Guide[2] = new PictureButton(mRenderTexture_Guide[2], mGuide_0,
				mGuide_1, (byte) 3);

		mButton_Guide[2].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				// Same pattern as slot 2, for the third slot.
				if (!Product[2])
				{
					ManagerAudio.PlaySound("warring", 100);
					ManagerClear.CreateDialogContent(
							2, "请升级建筑等级",
							null, null, null);
				}

				else
				{
					ManagerAudio.PlaySound("button", 100);
					mButton_Guide[0].setStateSkin(mGuide_0);
					mButton_Guide[1].setStateSkin(mGuide_0);
					mButton_Guide[2].setStateSkin(mGuide_1);
					troopchoose = 3;
					mRenderTexture_target.UpDataTex(mtarget_3);
					UpDataProduction();
				}
			}
		});
		
		/*******************************************   		 说明按钮         *******************************************/
		mButton_Introduce = new PictureButton(mRenderTexture_Introduce, mIntroduce_0, mIntroduce_1, (byte) 0);
			mButton_Introduce.setTouchUpListener(new ListenerTouchUp()
				{ 
					@Override
					public void OnTounchUp()
					{
							ManagerAudio.PlaySound("button", 100);
							Into_Prompt_Introduce();								
					}
				});
	
				 
		
	
		// Placeholder that UpDataProduction replaces at once with the data for slot 1.
		productionData = new ProductionData();
	
		// Must run after troopchoose is set to 1, because it indexes the type arrays with
		// troopchoose - 1.
		UpDataProduction();

		if (DrawGuide.getInstance().GuideState == 14)
		{
			DrawGuide.getInstance().setDisabletouchshield();
		}
		ObjectState = 1;
		SetSwitchTounch(true);

	}

	/**
	 * @category 绘制UI
	 * @param gl
	 */
	@Override
	public void DrawObject(GL10 gl)
	{
		// Draws nothing until ResetData has set ObjectState to 1; later calls draw on top of
		// earlier ones, so the order sets the layering.
		if (ObjectState == 1)
		{
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);	
			mRenderTexture_LargeGuide.drawSelf(gl);				
			mButton_Exit.DrawButton(gl);       //离开按钮
			mButton_Introduce.DrawButton(gl);   //说明按钮
			mRenderTexture_NumGuide.drawSelf(gl);     //数字引导	
			mRenderTexture_ResGuide.drawSelf(gl);   //资源引导
			mRenderTexture_Text.drawSelf(gl); 
			mButton_Right.DrawButton(gl);//向右按钮
			mButton_Left.DrawButton(gl);//向左按钮
			mButton_Product.DrawButton(gl); //生产按钮	
			mRenderTexture_target.drawSelf(gl); 		
	
			
			// Places the badge and the grade of the selected troop near the portrait, 80 units
			// right of and below its centre.
			mRenderTextureGrade.SetCen_X(mDraw_x - 229 + 80);
			mRenderTextureGrade.SetCen_Y(mDraw_y + 54 - 80);
			mRenderTextureGrade.drawSelf(gl);
			Number.SetDrawPoint(mDraw_x - 229 + 75, mDraw_y + 54 - 80);
			// Shows the grade of the selected troop from FightData, which can differ from the
			// level used for the stats when FightData changes between UpDataProduction calls.
			Number.setNumber(FightData.PlayerSoldiersGrade[TroopType[troopchoose - 1]], 0);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			
			// Slot backgrounds are drawn before the icons, so the icons sit on top of them, and
			// the locks come after both.
			for (int i = 0; i < mButton_Guide.length; i++)
			{
				mButton_Guide[i].DrawButton(gl);
			}
			mRenderTexture_Hackbuteer.drawSelf(gl);       
			mRenderTexture_Artilleryman.drawSelf(gl);
			mRenderTexture_Helicopter.drawSelf(gl);
			
			for (int i = 0; i < Product.length; i++)
			{
				if (!Product[i])
				{
					// Locks step 141 units per slot; for slot index 2 the lock sits 292 units
					// right of the centre.
					mRenderLock.SetCen_X(mDraw_x + 10 + i * 141);
					mRenderLock.SetCen_Y(mDraw_y + 80);
					mRenderLock.drawSelf(gl);
					
					
				}
				  
				else
				{
					// Badge and digits use different steps (146 and 150) and offsets (50 and 45);
					// for index 2 the badge lands at +306 and the digits at +309 from the centre.
					int multiple = 50;

					mRenderTextureGrade.SetCen_X(mDraw_x - 36 + i * 146 + multiple);
					mRenderTextureGrade.SetCen_Y(mDraw_y + 130);
					mRenderTextureGrade.drawSelf(gl);

					multiple = 45;
					Number.setNumber(FightData.PlayerSoldiersGrade[TroopType[i]], 0);
					Number.SetDrawPoint(mDraw_x - 36 + i * 150 + multiple, mDraw_y + 130);
					Number.DrawObject(gl);

				}
			}
	
		
		
			
			
			/******************************************* 显示生产士兵 人口*******************************************/
			if (GameData.IsEnoughPropulation(trooplevelData.Population * ProductNUM))
			{
				// Population cost for the whole batch; the else branch draws the same figure in
				// colour 2 when the population check fails.
				Number.setNumber(trooplevelData.Population * ProductNUM, 0);  
				Number.SetDrawPoint(-206+mDraw_x, -62+mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}
			else
			{
				Number.setNumber(trooplevelData.Population * ProductNUM, 0);
				Number.SetDrawPoint(-206+mDraw_x, -62+mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			
			/******************************************* 显示生产士兵  血量*******************************************/
			Number.setNumber(trooplevelData.BaseHP, 0);
			// Base HP comes from the level data chosen in UpDataProduction; colour 1 is set again
			// because the population branch may have left colour 2.
			Number.SetDrawPoint(-206+mDraw_x, -90+mDraw_y);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			
			/******************************************* 显示生产士兵 攻击*******************************************/
			Number.setNumber(trooplevelData.BaseAttack, 0);
			// Attack and defense reuse the sign and colour set for HP, so only the value and
			// position change.
			Number.SetDrawPoint(-206+mDraw_x, -118+mDraw_y);
			Number.DrawObject(gl);
			
			/******************************************* 显示生产士兵 防御*******************************************/
			Number.setNumber(trooplevelData.BaseDefense, 0);
			Number.SetDrawPoint(-206+mDraw_x, -142+mDraw_y);
			Number.DrawObject(gl);	
			
			
			
				/*******************************************   		 数字加减     *******************************************/
			Number.setNumber(ProductNUM, 0);
			// Current batch size, drawn between the left and right arrows.
			Number.SetDrawPoint(112+mDraw_x, -17+mDraw_y);
			Number.DrawObject(gl);
					
			/*******************************************   		 资源显示*******************************************/
	
			// 资源不足时换色显示
			if (GameData.IsEnoughGold(productionData.Consume_Gold * ProductNUM))
			{
				// Gold, crystal, wood and food each run the same check on cost times ProductNUM
				// and only change colour; isProduct is still decided by IsPromation.
				Number.setNumber(productionData.Consume_Gold
						* ProductNUM, 0);  //黄金
				Number.SetDrawPoint(mDraw_x, mDraw_y+  -80);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}
			else
			{
				Number.setNumber(productionData.Consume_Gold
						* ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x, mDraw_y+ -80);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			
			// Crystal cost, drawn below the gold line.
			if(GameData.IsEnoughCrystalmines(productionData.Consume_crystal * ProductNUM)){
				Number.setNumber(productionData.Consume_crystal
						* ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x-20, mDraw_y+  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}else{
				Number.setNumber(productionData.Consume_crystal
						* ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x-20, mDraw_y+  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			
			
			/*******************************************   		 显示生产士兵 消耗时间*******************************************/
			
			Number.setNumber(TimeFormatCalculation(productionData.Consume_Time) / 10000, 1);
			// The packed time is drawn three times, whole, divided by 100 and by 10000, at x
			// offsets 278, 228 and 178, each passing 1 as the second argument instead of the 0
			// used elsewhere.
			Number.SetDrawPoint(178 + mDraw_x, mDraw_y + -80);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			
			Number.setNumber(TimeFormatCalculation(productionData.Consume_Time) / 100, 1);
			Number.SetDrawPoint(228 + mDraw_x, mDraw_y + -80);
			Number.DrawObject(gl);
			
			Number.setNumber(TimeFormatCalculation(productionData.Consume_Time), 1);
			Number.SetDrawPoint(278 + mDraw_x, mDraw_y + -80);
			Number.DrawObject(gl);
			
			// The two colons at x 210 and 260 sit between the three time fields.
			mRenderTexture_Colon.drawSelf(gl, 210, -80);
			mRenderTexture_Colon.drawSelf(gl, 260, -80);
			
			
			
			// Wood and food follow the crystal line at x offsets 120 and 260.
			if(GameData.IsEnoughWood(productionData.Consume_Wood * ProductNUM)){
				Number.setNumber(productionData.Consume_Wood
						* ProductNUM, 0);
				Number.SetDrawPoint(120 + mDraw_x, mDraw_y+  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}else{
				Number.setNumber(productionData.Consume_Wood
						* ProductNUM, 0);
				Number.SetDrawPoint(120 + mDraw_x, mDraw_y+  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			
			if(GameData.IsEnoughFood(productionData.Consume_Food * ProductNUM)){
				Number.setNumber(productionData.Consume_Food
						* ProductNUM, 0);
				Number.SetDrawPoint(260 + mDraw_x, mDraw_y+  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}else{
				Number.setNumber(productionData.Consume_Food
						* ProductNUM, 0);
				Number.SetDrawPoint(260 + mDraw_x, mDraw_y+  -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			

			

		
		
			// The prompt is drawn last so it covers the whole panel.
			switch (state)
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
	 * @category时间格式化计算
	 * @param time---基本时间
	 * @return
	 */
		private int TimeFormatCalculation(int time)
		{
			// Adds the base time ProductNUM times in a packed form where the last two digits are
			// seconds, the next two minutes and the rest hours, carrying at 60 instead of 100.
			int times1 = 0;
			for (int i = 0; i < ProductNUM; i++)
			{
				// Seconds and minutes are summed apart, since the packed add carries at 100, not 60.
				int seconds = times1 % 100 + time % 100;
				int minutes = (times1 / 100) % 100 + (time / 100) % 100 + (seconds >= 60 ? 1 : 0);
				times1 = times1 + time;
				// Example: base 4530 with a batch of 2; the second pass gives 9060, and the
				// seconds carry turns it into 9100.
				if (seconds >= 60)
				{
					times1 -= 60;
					times1 += 100;
				}

				// Continuing the example, minutes 45 + 45 + 1 = 91 reach 60, so 9100 becomes
				// 13100, that is 1 hour, 31 minutes and 0 seconds.
				if (minutes >= 60)
				{
					times1 -= 6000;
					times1 += 10000;
				}
			}
			// A base time whose own seconds or minutes are 60 or more isn't normalised, so the
			// result is only as well-formed as the input.
			return times1;
		}
	

	/**
	 * @category 逻辑处理
	 * @param gl
	 */
	@Override
	public void logicObject(GL10 gl)
	{
		// State 0 is the rebuild request set by the constructor and SetUIData; state 1 is the live
		// panel.
		switch (ObjectState)
		{
			case 0:
				
				// The depth value -17 is the z passed down to every render texture and to the
				// number drawer.
				ResetData(gl, -17);
				break;
			case 1:
				
				switch (state)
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
	
	/**
	 * @category 释放UI资源
	 * @param gl
	 */
	@Override
	public void DestoryObject(GL10 gl)
	{
		// Only the shared reference is dropped, so the next getInstance call builds a new panel
		// that has to be set up again through SetUIData and ResetData.
		mBuildUI = null;
	}


	
	/**
	 * @category UI点击事件响应
	 * @param mMotionEvent
	 */
	@Override
	public boolean TounchEvent(MotionEvent mMotionEvent)
	{
		// The return value tells the caller whether this panel consumed the event.
		boolean issuc = false;
		int i;
		if (ObjectState == 1 && SwitchTounch)
		{
			
			switch (state)
			{
				default:
					
					if (mMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
					{
						
						// The || chain stops at the first button that reports a hit, so
						// overlapping buttons resolve in this order and at most one is pressed per
						// touch down.
						if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,  //离开按钮
								GLViewBase.mTounch_y)
								|| mButton_Right.onButtonDown(GLViewBase.mTounch_x,  
										GLViewBase.mTounch_y)
								|| mButton_Left.onButtonDown(GLViewBase.mTounch_x,  
										GLViewBase.mTounch_y)
								|| mButton_Product.onButtonDown(GLViewBase.mTounch_x,  
										GLViewBase.mTounch_y)	
								|| mButton_Introduce.onButtonDown(GLViewBase.mTounch_x, 
										GLViewBase.mTounch_y)
								)
						{
							issuc = true;
						}
						
						else   //按钮
						{		
					
							// Slot buttons are tested only when none of the five buttons above was
							// hit.
							for (i = 0; i < mButton_Guide.length; i++)   
							{
								if (mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x,
										GLViewBase.mTounch_y))
								{
									issuc = true;
									break;
								}
							}
						}						
					}

					// Every button still marked IsClick gets the up event; there is no hit check
					// here, so the up handling is left to PictureButton.
					if (mMotionEvent.getAction() == MotionEvent.ACTION_UP)
					{
						if ((mButton_Exit.IsClick))	//离开按钮
						{
								mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
										GLViewBase.mTounch_y);		
						}
						
						if ((mButton_Right.IsClick))
						{
							mButton_Right.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
						
						if ((mButton_Left.IsClick))
						{
							mButton_Left.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
						
						if ((mButton_Product.IsClick))
						{
							mButton_Product.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
					
						if ((mButton_Introduce.IsClick))
						{	
								mButton_Introduce.onButtonUp(
										GLViewBase.mTounch_x,
										GLViewBase.mTounch_y);						
						}	
						
							// Slot buttons get the up event too, though their actions already ran
							// on touch down.
							for (i = 0; i < mButton_Guide.length; i++)
							{
								if ((mButton_Guide[i].IsClick))
								{
										mButton_Guide[i].onButtonUp(
												GLViewBase.mTounch_x,
												GLViewBase.mTounch_y);								
								}
							}				
						
					}
					break;

				case STATE_Prompt:
					// 提示框显示时吞掉所有点击
					mAcceptPrompt.TounchEvent(mMotionEvent);
					issuc = true;
					break;
			}
		}

		
		
		return issuc;
	}

	/**
	 * @category 更新显示生产资源信息
	 */
	public void UpDataProduction()
	{
		// Example: troopchoose 2 loads production id 69 and troop index 5, then the level data for
		// that troop's current grade.
		productionData = TextureBufferData.getProductionData(ProductionType[troopchoose - 1]);
		troopData = FightData.PlayerSoldiersData[TroopType[troopchoose - 1]];
		trooplevelData = troopData.getLevelData(FightData.PlayerSoldiersGrade[TroopType[troopchoose - 1]]);
		// Rechecks affordability so isProduct matches the new slot's costs before anything is
		// drawn or recruited.
		IsPromation();
	}

	
	/**
	 * Callers pass troopchoose and ProductNUM, so the arguments and the fields used in the server
	 * message refer to the same slot and count.
	 */
	private void Recurit(int recuritid, int recuritnum)
	{
		// Lack of population blocks recruiting outright; crystals can't make up for it, unlike the
		// other resources.
		if (!GameData.IsEnoughPropulation(trooplevelData.Population * ProductNUM))
		{
			ManagerClear.CreateDialogContent(
					2, "人口不足",
					null, null, null);
		}

		else
		{
			// isProduct comes from the last IsPromation call, made on slot change, count change or
			// panel reset; when resources fall short, the crystal offer is shown instead.
			if (!isProduct)
			{
				ManagerAudio.PlaySound("button", 100);

				// The crystal price is worked out from the production record for the requested
				// slot and count.
				showBeads = getNeedBeads(
						TextureBufferData.getProductionData(ProductionType[recuritid - 1]),
						recuritnum);
				Into_Prompt_Production();

			}

			else
			{
				
				// TextType 0 queues the production on the local building, and 1 sends a request to
				// the server and holds touch input through SetTounchContrl.
				if (MsgData.TextType == 0)
				{
				
					// The production order is built from the building, production id and count,
					// then handed to the building's production queue.
					ProductionMaterial mProduction = new ProductionMaterial();    
					mProduction.SetProductionData(mbuild, ProductionType[recuritid - 1],
					recuritnum);
					mbuild.IntoBuild_Production(mProduction);
				}
		
				else if(MsgData.TextType == 1)
				{

					ManageMessage.Send_MakeSoldier(1,
							mbuild.BuildID, ProductionType[troopchoose - 1], ProductNUM, TroopType[troopchoose - 1]);
					ManagerClear.SetTounchContrl(2,
							ManagerClear.TOUNCHCONTRL_TIME_0);
				}
				
				// Both branches close the panel after placing the order; no other TextType value
				// places an order, but the panel still closes.
				PlayScreen.ExitUI();    //退出
			}
		}
	}

	
		// 判断资源是否满足生产士兵要求
	public boolean IsPromation()
	{
		boolean re = true;
		// All five checks scale by ProductNUM and stop at the first shortfall; population is
		// included even though Recurit also checks it separately.
		if (GameData.IsEnoughPropulation(trooplevelData.Population * ProductNUM)
				&& GameData.IsEnoughCrystalmines(productionData.Consume_crystal * ProductNUM) 
				&& GameData.IsEnoughWood(productionData.Consume_Wood * ProductNUM)
				&& GameData.IsEnoughGold(productionData.Consume_Gold * ProductNUM)
				&& GameData.IsEnoughFood(productionData.Consume_Food * ProductNUM))
		{

			isProduct = true;
		}

		else
		{
			re = false;
			isProduct = false;
		}

		return re;

	}

		// 根据资源不足，获得需要魔晶的数量  生产
	public int getNeedBeads(ProductionData CountData, int needcount)
	{
		// Converts each resource cost to crystals with the ParitiesValuse weights, scales by the
		// count and rounds any fraction up.
		int re = 0;
		float retmp = 0;
		retmp += (CountData.Consume_Gold * finalData.ParitiesValuse[0]);
		retmp += (CountData.Consume_Wood * finalData.ParitiesValuse[1]);
		retmp += (CountData.Consume_crystal * finalData.ParitiesValuse[2]);
		retmp += (CountData.Consume_Food * finalData.ParitiesValuse[3]);
		// The full per-unit cost is converted, not just the part that is missing, so the price
		// doesn't fall when the player owns some of the resources.
		retmp = retmp * needcount;

			// Rounds up: a weighted total of 6.5 becomes 7.5 and truncates to 7, while 13.0 stays
			// 13.
			if (retmp % 1 > 0)   // 小数处理
			{
				retmp = retmp + 1;
			}
			re = (int) retmp;
		
		return re;
	}

	/**
	 * @category 系统提示---生产
	 */
	public void Into_Prompt_Production()  //资源不足情况
	{
		// Prompt type 0 offers to pay showBeads crystals; the text is built now, so it shows the
		// price computed just before in Recurit.
		mAcceptPrompt.SetListenerPrompt(0,
				new ListenerAcceptPrompt() 
				{
					@Override
					public void Accecpt_ok()
					{
						
						// Crystals are checked only when the player accepts; on success a type 0
						// message is sent and the panel closes with state still STATE_Prompt,
						// which ResetData clears on the next visit.
						if (GameData.IsEnoughBeads(showBeads))
						{

							ManageMessage.Send_MakeSoldier(0,
									mbuild.BuildID, ProductionType[troopchoose - 1], ProductNUM, TroopType[troopchoose - 1]);                      
							ManagerClear.SetTounchContrl(2,
									ManagerClear.TOUNCHCONTRL_TIME_0);
							PlayScreen.ExitUI();
						}

						else
						{
	
							ManagerClear.CreateDialogContent(
									2, "魔晶数量不够,去商城购买",
									null, null, null);
						}
					}

					@Override
					public void Accecpt_no()
					{
						// Declining only returns to the normal panel; the count and slot stay as
						// they were.
						state = STATE_Normal;
					}
				}, "提示",
				"资源不够，是否直接花费" + showBeads + "个魔晶生产？");
		// Set after the listener is installed, so the next draw and touch already go to the
		// prompt.
		state = STATE_Prompt;        //提示内容
	}
	
	/**
	 * @category 系统提示---说明
	 */
	public void Into_Prompt_Introduce() 
	{
		// Prompt type 1 shows the name and description of troopData, the troop loaded by the last
		// UpDataProduction call.
		mAcceptPrompt.SetListenerPrompt(1,  //提示框类型
				new ListenerAcceptPrompt() //监听
				{
					@Override
					public void Accecpt_ok()
					{
						
						// Only accepting closes the description; the decline handler does nothing,
						// so the prompt stays until accepted.
						state = STATE_Normal;
						
					}

					@Override
					public void Accecpt_no()
					{
					
					}
				}, troopData.TroopName,
				 troopData.TroopDescription);
		state = STATE_Prompt;
	}
}
