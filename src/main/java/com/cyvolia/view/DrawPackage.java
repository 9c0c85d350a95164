/*
 * Shows the player's backpack as a paged grid of ten slots (two rows of five), switching between a
 * goods list (type 1) and a packed-buildings list (type 2), both read from ManageGoods.
 * logicObject drives the lifecycle: with ObjectState 0 it runs InitializeObjectData, which builds
 * every texture region, button and icon table and then sets state 1. After that it handles resync
 * and text-refresh flags. TounchEvent routes down/up events to the buttons, whose listeners change
 * the shared fields page, tabitem, type, dialogshow and isShowAccept. Every entry lookup uses the
 * absolute index (page-1)*10+tabitem. A slot click opens a detail dialog: Ok either sends a use
 * message or hands a rebuilt Build to PlayScreen planning, and No asks for confirmation before
 * sending a delete.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.ShopData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

 public class DrawPackage extends RenderObject {
 
	/**
	 * Reset to false by InitializeObjectData and set to true when the exit button is released or
	 * when RecoverBuild hands a building to planning.
	 */
	public static boolean IsClear = false;
	
	/**
	 * Absolute PackageBuild index, (page-1)*10+tabitem, of the building that RecoverBuild last
	 * sent to planning.
	 */
	public static int recreatbuildid;
	
	/**
	 * GoodsGUID of the PackageBuild entry that RecoverBuild last sent to planning.
	 */
	public static String GUID = "";
	
	//单例
	public static DrawPackage mBuildUI;
	
	/**
	 * Lazily creates the single instance. DestoryObject nulls mBuildUI, so the next call returns a
	 * fresh object with ObjectState 0, which reinitializes on its first logicObject call.
	 */
	public static DrawPackage getInstance(){
		if(mBuildUI == null){
			mBuildUI = new DrawPackage();
		}
		return mBuildUI;
	}
	
	//是否刷新
	private boolean isrefreshtext = false;
	
	//1 物品  2 建筑
	private int type;
	
/********************************************游戏内容********************************************/
	//建造物品贴图
	private Texture mTexture_PackageItem1,mTexture_PackageItem2;
	//元素按钮缓存
	private FloatBufferData[] mElement,mElementBuild;
	/**
	 * Both point at PropIconBuffer[0] and serve as the skin for slots that have no entry on the
	 * current page.
	 */
	private FloatBufferData mElementSpace1,mElementSpace2;
	//元素按钮
	private PictureButton[] mButton_Element;
    //元素按钮渲染区域
	private RenderTexture[] mRenderTexture_Element,mRenderTexture_ElementBuild;
	//ui渲染区域
    private RenderTexture mRenderTexture_Sence,mRenderTexture_Build,mRenderTexture_Guide;
	//ui渲染区域
    private RenderTexture mRenderTexture_Tittle;	
	//ok no按钮渲染区域
	private RenderTexture mRenderTexture_No,mRenderTexture_Ok,mRenderTexture_DialogItem1,mRenderTexture_DialogItem2;
	//提示对话框渲染区域
	private RenderTexture mRenderTexture_Dialog;
	//背景
	private RenderTexture mRenderTexture_Back,mRenderTexture_Back2;	
	//按钮渲染区域
    private RenderTexture mRenderTexture_Exit,mRenderTexture_Left,mRenderTexture_Right,mRenderTexture_Exit1;
    //预览窗口ui
    private FloatBuffer mBuild_0,mBuild_1,mSence_0,mSence_1,mOk_0,mOk_1,mNo_0,mNo_1;
	//checkButton
	private PictureButton mButton_Exit,mButton_Left,mButton_Right,mButton_No,mButton_Ok,mButton_Exit1,mButton_Build,mButton_Sence;
	//按钮缓存
	private FloatBuffer mExit_0,mExit_1,mLeft_0,mLeft_1,mRight_0,mRight_1;
	private Texture mUI_Tex,mUI_Tex2,mUI_Tex5,mTexture1;
	//是否显示对话框
	private boolean dialogshow;
	//是否显示接受提示
	private boolean isShowAccept;
	//数量数字
	private DrawNumber Number;
	//当前选中的格子
	public int tabitem;
	//当前行字符宽度计数
	float count;
	//确认提示框
	private DrawAcceptPrompt mAcceptPrompt;
	///绑定坐标
	private float mDraw_x,mDraw_y,mDraw_z;
	//当前页面
	private int page = 1;
/******************************************文字*********************************************/
	
	public final int ShowChar = 10;
	/**
	 * Start of the current line within the content WriteContent is wrapping.
	 */
	private int startpos = 0;
	/**
	 * Exclusive end of the current line; the next line starts here.
	 */
	private int endpos = 0;
	/**
	 * Number of lines written so far. Each line is drawn 20 units lower than the one before it.
	 */
	private int point_y = 0;
	/**
	 * Character currently being measured by WriteContent.
	 */
	char A = 'a';
	private DrawText DrawT;
	
	/**
	 * State 0 makes the first logicObject call run InitializeObjectData. Touch stays off until
	 * that setup finishes and switches it back on.
	 */
	public DrawPackage(){
		ObjectState = 0;
		SetSwitchTounch(false);
	}
/********************************************************************************************/				
	private int DecodeBuildType(int UIType){
		// Maps a PackageBuild entry's BuildType and BuildGrade to an index into
		// BuildIconBufferData. It is used only when MsgData.TextType is 1. The type is shifted by
		// 2, 4, 6, 8, 10, 12 or 14 depending on the highest threshold it exceeds (3, 4, 5, 8, 9,
		// 10, 11); types 1 to 3 are not shifted. The result is point+BuildGrade-2. For example,
		// BuildType 7 with grade 3 gives point 13 and index 14, and BuildType 2 with grade 1 gives
		// index 1.
		int BuildType = ManageGoods.PackageBuild.get(UIType).BuildType;
		int point = BuildType;
		System.out.println("index:"+point);
		if(BuildType>11){
			point+=14;
		}else
		if(BuildType>10){
				point+=12;
		}else
		if(BuildType>9){
				point+=10;
		}else
		if(BuildType>8){
				point+=8;
		}else
		if(BuildType>5){
				point+=6;
		}else
		if(BuildType>4){
				point+=4;
		}else
		if(BuildType>3){
				point+=2;
		}
		

	    // Debug output of the final index before it is returned.
	    System.out.println("index:"+(point+ManageGoods.PackageBuild.get(UIType).BuildGrade-2));
	    
		return point+ManageGoods.PackageBuild.get(UIType).BuildGrade-2;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		
		// Resets flags, the tab and the selected slot, so every re-initialization starts on the
		// goods tab with no dialog open.
		IsClear = false;
		
		type = 1;
		
		mDraw_z = z;
		
		// All regions below are placed relative to the camera centre at initialization time, so
		// the whole panel moves together with this anchor.
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		
		dialogshow = false;
		
		isShowAccept = false;
		
		tabitem = 0;
		
		// Shared UI and effect atlases; the icon atlases come from TextureBufferData.
		mUI_Tex =  TextureData.Load_CommonUse_1(gl);
		mUI_Tex2 = TextureData.Load_CommonUse_2(gl);	
		mUI_Tex5 = TextureData.Load_CommonUse_5(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mTexture_PackageItem1 = TextureBufferData.Tex_Build;
		mTexture_PackageItem2 = TextureBufferData.Tex_Prop;				
		//背景
		mRenderTexture_Dialog = ManageRecoverPool.CreateRenderTexture(mDraw_x+2, mDraw_y-7, mDraw_z, 435, 264, 0, 436, 435, 264, mTexture1,0,0);
		//ok
		mRenderTexture_Ok = ManageRecoverPool.CreateRenderTexture(mDraw_x+100, mDraw_y-70, mDraw_z, 86, 46, 93, 286, 86, 46, mUI_Tex5,0,0);
		//no
		mRenderTexture_No = ManageRecoverPool.CreateRenderTexture(mDraw_x-100, mDraw_y-70, mDraw_z, 86, 46, 414, 303, 86, 46, mUI_Tex5,0,0);
		//背景
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-7, mDraw_z, 772, 433, 0, 0, 772, 433, mTexture1,0,0);
		//背景
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x-1, mDraw_y-31, mDraw_z, 690, 306, 0, 702, 345, 153, mTexture1,0,0);
		//标题
		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x-2, mDraw_y+212, mDraw_z, 301, 54, 720, 55, 301, 54, mUI_Tex,0,0);
		//关闭窗口图片渲染区域	
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x+368, mDraw_y+194, mDraw_z, 62, 62, 775, 0, 52, 51, mTexture1,0,0);
		//提示框关闭图片
		mRenderTexture_Exit1 = ManageRecoverPool.CreateRenderTexture(mDraw_x+207, mDraw_y+111, mDraw_z, 62, 62, 775, 0, 52, 51, mTexture1,0,0);
		//左右换页			
		mRenderTexture_Left = ManageRecoverPool.CreateRenderTexture(mDraw_x-373, mDraw_y-25, mDraw_z, 40, 69, 347, 774, 40, 69, mTexture1,0,0);
		// In the button regions, the four numbers after the width and height match the rectangle
		// passed to Utils.getRectFloatBuffer for that button's idle skin. For example, the right
		// arrow uses 347,702,40,69, the same rectangle as mRight_0.
		mRenderTexture_Right = ManageRecoverPool.CreateRenderTexture(mDraw_x+373, mDraw_y-25, mDraw_z, 40, 69, 347, 702, 40, 69, mTexture1,0,0);
		mRenderTexture_Build = ManageRecoverPool.CreateRenderTexture(mDraw_x-77, mDraw_y+146, mDraw_z, 114, 42, 697, 710, 109, 45, mUI_Tex,0,0);
		mRenderTexture_Sence = ManageRecoverPool.CreateRenderTexture(mDraw_x-242, mDraw_y+146, mDraw_z, 114, 42, 480, 710, 109, 45, mUI_Tex,0,0);
		// One region drawn behind every slot; DrawObject draws it ten times with a per-slot
		// offset.
		mRenderTexture_Guide = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 125, 138, 896, 475, 125, 138, mUI_Tex,0,0);
		// Icon regions shown in the detail dialog. ClickItem swaps their texture coordinates to
		// the clicked entry's icon through UpDataTex.
		mRenderTexture_DialogItem1 = ManageRecoverPool.CreateRenderTexture(mDraw_x-119, mDraw_y+28, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_DialogItem2 = ManageRecoverPool.CreateRenderTexture(mDraw_x-119, mDraw_y+28, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		//元素按钮渲染区域
		mRenderTexture_Element = new RenderTexture[10];
		// Slot grid: columns at x offsets -274, -138, -2, 134 and 270 (136 apart), rows at y +43
		// and -103. The build tab (UpdateBuild, UpdateBuildPage) draws on this array.
		mRenderTexture_Element[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x-274, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x-138, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x-2, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x+134, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[4] = ManageRecoverPool.CreateRenderTexture(mDraw_x+270, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[5] = ManageRecoverPool.CreateRenderTexture(mDraw_x-274, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[6] = ManageRecoverPool.CreateRenderTexture(mDraw_x-138, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[7] = ManageRecoverPool.CreateRenderTexture(mDraw_x-2, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[8] = ManageRecoverPool.CreateRenderTexture(mDraw_x+134, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		mRenderTexture_Element[9] = ManageRecoverPool.CreateRenderTexture(mDraw_x+270, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem1,0,0);
		//元素按钮渲染区域
		mRenderTexture_ElementBuild = new RenderTexture[10];
		// Same grid positions on the other icon atlas. The goods tab (UpdateItem, UpdateItemPage)
		// draws on this array, and the buttons are first created on it.
		mRenderTexture_ElementBuild[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x-274, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x-138, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x-2, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x+134, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[4] = ManageRecoverPool.CreateRenderTexture(mDraw_x+270, mDraw_y+43, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[5] = ManageRecoverPool.CreateRenderTexture(mDraw_x-274, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[6] = ManageRecoverPool.CreateRenderTexture(mDraw_x-138, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[7] = ManageRecoverPool.CreateRenderTexture(mDraw_x-2, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[8] = ManageRecoverPool.CreateRenderTexture(mDraw_x+134, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		mRenderTexture_ElementBuild[9] = ManageRecoverPool.CreateRenderTexture(mDraw_x+270, mDraw_y-103, mDraw_z, 97, 99, 0, 0, 97, 99, mTexture_PackageItem2,0,0);
		////////////////////按钮数据缓存////////////////////
		mExit_0 = Utils.getRectFloatBuffer(775,0,52,51,mTexture1);
		// Each _0/_1 pair is passed to a PictureButton as its two skins; the build and goods tab
		// buttons switch between them with setStateSkin.
		mExit_1 = Utils.getRectFloatBuffer(832,0,52,51,mTexture1);
		mLeft_0 = Utils.getRectFloatBuffer(347,774,40,69,mTexture1);
		mLeft_1 = Utils.getRectFloatBuffer(390,774,40,69,mTexture1);
		mRight_0 = Utils.getRectFloatBuffer(347,702,40,69,mTexture1);
		mRight_1 = Utils.getRectFloatBuffer(390,702,40,69,mTexture1);
		mBuild_0 = Utils.getRectFloatBuffer(697, 710, 109, 45, mUI_Tex);
		mBuild_1 = Utils.getRectFloatBuffer(754, 369, 109, 45, mUI_Tex);
		mSence_0 = Utils.getRectFloatBuffer(480, 710, 109, 45, mUI_Tex);
		mSence_1 = Utils.getRectFloatBuffer(589, 710, 109, 45, mUI_Tex);
		mOk_0 = Utils.getRectFloatBuffer(93, 286, 86, 46, mUI_Tex5);
		mOk_1= Utils.getRectFloatBuffer(4, 287, 86, 46, mUI_Tex5);
		mNo_0 = Utils.getRectFloatBuffer(414, 303, 86, 46, mUI_Tex);
		mNo_1 = Utils.getRectFloatBuffer(325, 303, 86, 46, mUI_Tex);
		//数字
		Number = new DrawNumber();
		// Digit renderer used to print each goods stack count under its slot.
		Number.InitializeData(gl, mUI_Tex2, mDraw_x, mDraw_y, mDraw_z, 477, 129, 120, 20, 140, false);
		
		//文字显示
		DrawT = new DrawText();
		// The shared GameScreen.paint is configured before DrawT reads it in SetTextData.
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Align.CENTER);  
		GameScreen.paint.setTextSize(18);
		GameScreen.paint.setColor(Color.BLACK);	
		DrawT.SetTextData("",GameScreen.paint,mDraw_x,mDraw_y,256,128);
		DrawT.InitializeObjectData(gl, mDraw_z);	
		//创建UI提示
		mAcceptPrompt = DrawAcceptPrompt.getInstance();
		
		// Empty-slot skins, used when a slot index runs past the end of its list.
		mElementSpace1 = TextureBufferData.PropIconBuffer[0];
		mElementSpace2 = TextureBufferData.PropIconBuffer[0];
		// One icon per packed building. With TextType 1 the index comes from DecodeBuildType; with
		// TextType 0 it is BuildType-1. Any other TextType leaves the entries null.
		mElementBuild = new FloatBufferData[ManageGoods.PackageBuild.size()];
		for(int i = 0;i<mElementBuild.length;i++){
			if(MsgData.TextType == 1){
				mElementBuild[i] = TextureBufferData.BuildIconBufferData[DecodeBuildType(i)];
			}else
			if(MsgData.TextType == 0){
				mElementBuild[i] = TextureBufferData.BuildIconBufferData[ManageGoods.PackageBuild.get(i).BuildType-1];
			}
		}
		
		// One icon per goods entry, indexed by GoodsIcon-600; for example, GoodsIcon 605 selects
		// PropIconBuffer[5]. updataButtonBuffer rebuilds this same table.
		mElement = new FloatBufferData[ManageGoods.PlayerGoods.size()];
		for(int i = 0;i<mElement.length;i++){			
			mElement[i] = TextureBufferData.PropIconBuffer[ManageGoods.PlayerGoods.get(i).getPropData().GoodsIcon-600];
		}

		// The ten slot buttons start with the empty skin. UpdateItem at the end of the setup
		// assigns real icons.
		mButton_Element = new PictureButton[10];
		for(int i = 0;i<mButton_Element.length;i++){			
			mButton_Element[i] = new PictureButton(mRenderTexture_ElementBuild[i], mElementSpace2.Buffer_normal, mElementSpace2.Buffer_normal, (byte) 0);
			mButton_Element[i].setStateSkin(mElementSpace2.Buffer_normal);
		}
		// Each slot listener passes its own fixed slot number to ClickItem on release; ClickItem
		// adds the page offset.
		mButton_Element[0].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(0);
			}
		});	
		mButton_Element[1].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(1);
			}
		});	
		mButton_Element[2].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(2);
			}
		});	
		mButton_Element[3].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(3);
			}
		});	
		mButton_Element[4].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(4);
			}
		});	
		mButton_Element[5].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(5);
			}
		});	
		mButton_Element[6].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(6);
			}
		});	
		mButton_Element[7].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(7);
			}
		});	
		mButton_Element[8].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(8);
			}
		});	
		mButton_Element[9].setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ClickItem(9);
			}
		});	
		
		
		// Must run after mElement is filled and all ten slot buttons exist, because it reads both.
		// It also sets page to 1.
		UpdateItem();

		// Releasing the main close button leaves the UI through PlayScreen and raises IsClear.
		mButton_Exit = new PictureButton(mRenderTexture_Exit,mExit_0,mExit_1, (byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
				IsClear = true;
			}
		});	
		
		// The dialog's close button only hides the dialog; the selection stays as it was.
		mButton_Exit1 = new PictureButton(mRenderTexture_Exit1,mExit_0,mExit_1, (byte) 0);
		mButton_Exit1.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				dialogshow = false;
			}
		});
		
		// Moves back one page of whichever tab is active, or plays the warning sound on page 1.
		mButton_Left = new PictureButton(mRenderTexture_Left,mLeft_0,mLeft_1, (byte) 0);
		mButton_Left.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				if(page>1){
					ManagerAudio.PlaySound("button", 100);
				    page--;
				    if(type == 1){
					    UpdateItemPage();
				    }else{
				    	UpdateBuildPage();
				    }
				}else{
					ManagerAudio.PlaySound("warring", 100);
				}
			}
		});
		mButton_Right = new PictureButton(mRenderTexture_Right,mRight_0,mRight_1, (byte) 0);
		mButton_Right.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				if(type == 1){
					// Page count is (size+9)/10, rounded up. For example, 23 goods give 3 pages,
					// so page 3 cannot go further. With an empty list the count is 0, so the
					// button only plays the warning.
					if(page<(ManageGoods.PlayerGoods.size()+9)/10){
						ManagerAudio.PlaySound("button", 100);
						page++;
						UpdateItemPage();
					}else{
						ManagerAudio.PlaySound("warring", 100);
					}
				}else{
					if(page<(ManageGoods.PackageBuild.size()+9)/10){
						ManagerAudio.PlaySound("button", 100);
						page++;
						UpdateBuildPage();
					}else{
						ManagerAudio.PlaySound("warring", 100);
					}
				}
			}
		});
		// Tab buttons act on touch-down. Build shows its pressed skin, shows the goods tab as
		// idle, repaints page 1 of buildings through UpdateBuild, and then switches type to 2.
		mButton_Build = new PictureButton(mRenderTexture_Build,mBuild_0,mBuild_1, (byte) 3);
		mButton_Build.setTouchDownListener(new ListenerTouchDown() {
			
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Build.setStateSkin(mBuild_1);
				mButton_Sence.setStateSkin(mSence_0);
				UpdateBuild();
				type = 2;
			}
		});
		mButton_Sence = new PictureButton(mRenderTexture_Sence,mSence_0,mSence_1, (byte) 3);
		mButton_Sence.setTouchDownListener(new ListenerTouchDown() {
			
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Build.setStateSkin(mBuild_0);
				mButton_Sence.setStateSkin(mSence_1);
				UpdateItem();
				type = 1;
			}
		});
		// Ok uses the selected goods (type 1) or sends the selected building to planning (type 2),
		// then closes the dialog in both cases.
		mButton_Ok = new PictureButton(mRenderTexture_Ok,mOk_0,mOk_1, (byte) 0);
		mButton_Ok.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("usegoods", 100);
				if(type == 1){
					UseItem();
				}else
				if(type == 2){
					RecoverBuild();
				}
				dialogshow = false;
			}
		});
		// No reacts only on the goods tab. It opens the accept prompt, whose message names the
		// selected goods, and its accept callback calls DelItem.
		mButton_No = new PictureButton(mRenderTexture_No,mNo_0,mNo_1, (byte) 0);
		mButton_No.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if(type == 1){
					isShowAccept = true;
					mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
						
						@Override
						public void Accecpt_ok() {
							DelItem();
							isShowAccept = false;
						}
						
						@Override
						public void Accecpt_no() {
							isShowAccept = false;
						}
					}, "确定丢弃?", "确定丢弃物品:"+ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsName+"吗?物品丢弃后将无法找回.");
				}
				// The dialog closes right away. page and tabitem keep their values, and DelItem
				// relies on them when the prompt is accepted later.
				dialogshow = false;
			}
		});	
		

		//进入状态
		ObjectState = 1;
		// Touch input is enabled only after every button and region exists, and ObjectState is 1.
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Draw order sets layering: background and frame, tab and arrow buttons, the slot grid,
		// then the dialog, with the accept prompt last so it appears on top.
		if(ObjectState != 0){
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);
			//按钮
			mButton_Exit.DrawButton(gl);
			mButton_Left.DrawButton(gl);
			mButton_Right.DrawButton(gl);
			mButton_Build.DrawButton(gl);
			mButton_Sence.DrawButton(gl);
			//绘图
			for(int i = 0;i<mButton_Element.length;i++){					
				// Guide background for slot i at x (i%5)*136-274 and y 43 for slots 0 to 4, -103
				// for 5 to 9. For example, i=7 gives (-2, -103), the same position as slot 7's
				// icon region.
				mRenderTexture_Guide.drawSelf(gl,(i%5)*136-274,i>4?-103:43);
				try{
					mButton_Element[i].DrawButton(gl);
					// Compares against the goods count, but the count is drawn only when the goods
					// tab is active.
					if(i<ManageGoods.PlayerGoods.size()-(page-1)*10){
						//显示物品数量
						if(type == 1){
							Number.setNumber(ManageGoods.PlayerGoods.get((page-1)*10+i).GoodsNumber, 0);
							// Count sits 14 units right of the slot's column centre and 10 above
							// the anchor, dropping 146 for the second row.
							Number.SetDrawPoint(mDraw_x-260+(i%5)*136, mDraw_y+10 - (i/5)*146);
							Number.DrawObject(gl);
						}
					}
				}catch(Exception e){
					System.out.println("drawbuttonerror i:"+i);
				}			
			}
			//输入提示
			if(dialogshow){
				// The goods dialog shows Ok, No and close. The building dialog has no No button,
				// which matches TounchEvent testing No only for type 1.
				if(type == 1){
					mRenderTexture_Dialog.drawSelf(gl);
					mRenderTexture_DialogItem1.drawSelf(gl);
					if (!isrefreshtext) {
						DrawT.DrawObject(gl);
					}
					mButton_Ok.DrawButton(gl);
					mButton_No.DrawButton(gl);
					mButton_Exit1.DrawButton(gl);
				}else
				if(type == 2){
					mRenderTexture_Dialog.drawSelf(gl);
					mRenderTexture_DialogItem2.drawSelf(gl);
					if (!isrefreshtext) {
						DrawT.DrawObject(gl);
					}
					mButton_Ok.DrawButton(gl);
					mButton_Exit1.DrawButton(gl);
				}
			}
			//询问UI
			if(isShowAccept){
				mAcceptPrompt.DrawObject(gl);
			}
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		// State 0 runs the full setup at depth -17. State 1 handles flags raised elsewhere.
		switch(ObjectState){
		case 0:
			//渲染数据对象初始化
			InitializeObjectData(gl,-17);
			break;
		case 1:	
			// When MsgData.GoodsSell is raised, the icon table is rebuilt from the current goods
			// list and the current goods page is repainted.
			if(MsgData.GoodsSell){
				MsgData.GoodsSell = false;
				updataButtonBuffer();
				UpdateItemPage();
			}
			// The text rebuild done here creates DrawT's texture through GLViewBase.gl. The flag
			// is cleared only after the rebuild.
			if (isrefreshtext) {
				CreateSkillNews();
				isrefreshtext = false;
			}	
			// The prompt's logic runs only while it is shown.
			if(isShowAccept){
				mAcceptPrompt.logicObject(gl);
			}
			break;
		}
	}	
	//更新数据
	public void updataButtonBuffer(){
		// Rebuilds the goods icon table in list order. It has to run after the goods list changes,
		// since UpdateItemPage indexes mElement with absolute list positions.
		mElement = new FloatBufferData[ManageGoods.PlayerGoods.size()];
		for(int i = 0;i<mElement.length;i++){			
			mElement[i] = TextureBufferData.PropIconBuffer[ManageGoods.PlayerGoods.get(i).getPropData().GoodsIcon-600];
		}
	}
	
	/**
	 * Slot i shows goods (page-1)*10+i if it exists, otherwise the empty skin. For example, 13
	 * goods on page 2 leave 3 entries, so slots 0 to 2 show goods 10 to 12 and slots 3 to 9 are
	 * empty.
	 */
	public void UpdateItemPage(){
		for(int i = 0;i<mButton_Element.length;i++){			
			if(i<ManageGoods.PlayerGoods.size()-(page-1)*10){
				mButton_Element[i].UpdataDisplay(mRenderTexture_ElementBuild[i], mElement[(page-1)*10+i].Buffer_normal, mElement[(page-1)*10+i].Buffer_normal);
				mButton_Element[i].setStateSkin(mElement[(page-1)*10+i].Buffer_normal);
			}else{
				mButton_Element[i].UpdataDisplay(mRenderTexture_ElementBuild[i], mElementSpace2.Buffer_normal, mElementSpace2.Buffer_normal);
				mButton_Element[i].setStateSkin(mElementSpace2.Buffer_normal);
			}				
		}	
	}
	/**
	 * Same as UpdateItemPage, but it first resets page to 1. It is used when entering the goods
	 * tab.
	 */
	public void UpdateItem(){
		page = 1;
		for(int i = 0;i<mButton_Element.length;i++){			
			if(i<ManageGoods.PlayerGoods.size()){
				mButton_Element[i].UpdataDisplay(mRenderTexture_ElementBuild[i], mElement[i].Buffer_normal, mElement[i].Buffer_normal);
				mButton_Element[i].setStateSkin(mElement[i].Buffer_normal);
			}else{
				mButton_Element[i].UpdataDisplay(mRenderTexture_ElementBuild[i], mElementSpace2.Buffer_normal, mElementSpace2.Buffer_normal);
				mButton_Element[i].setStateSkin(mElementSpace2.Buffer_normal);
			}				
		}	
	}
	/**
	 * Paints the current page of packed buildings on the mRenderTexture_Element regions, using the
	 * same per-slot rule as UpdateItemPage.
	 */
	public void UpdateBuildPage(){
		for(int i = 0;i<mButton_Element.length;i++){			
			if(i<ManageGoods.PackageBuild.size()-(page-1)*10){
				mButton_Element[i].UpdataDisplay(mRenderTexture_Element[i], mElementBuild[(page-1)*10+i].Buffer_normal, mElementBuild[(page-1)*10+i].Buffer_normal);
				mButton_Element[i].setStateSkin(mElementBuild[(page-1)*10+i].Buffer_normal);
			}else{
				mButton_Element[i].UpdataDisplay(mRenderTexture_Element[i], mElementSpace1.Buffer_normal, mElementSpace1.Buffer_normal);
				mButton_Element[i].setStateSkin(mElementSpace1.Buffer_normal);
			}				
		}	
	}
	/**
	 * Resets page to 1 and paints the first page of buildings. It is used when entering the build
	 * tab.
	 */
	private void UpdateBuild(){
		page = 1;
		for(int i = 0;i<mButton_Element.length;i++){			
			if(i<ManageGoods.PackageBuild.size()){
				mButton_Element[i].UpdataDisplay(mRenderTexture_Element[i], mElementBuild[i].Buffer_normal, mElementBuild[i].Buffer_normal);
				mButton_Element[i].setStateSkin(mElementBuild[i].Buffer_normal);
			}else{
				mButton_Element[i].UpdataDisplay(mRenderTexture_Element[i], mElementSpace1.Buffer_normal, mElementSpace1.Buffer_normal);
				mButton_Element[i].setStateSkin(mElementSpace1.Buffer_normal);
			}				
		}	
	}
	
	/**
	 * Stores the slot before checking it. Clicking an empty slot updates tabitem but opens
	 * nothing.
	 */
	private void ClickItem(int index){
		
		ManagerAudio.PlaySound("button", 100);
		
		tabitem = index;
		
		if(type == 1){
			// The dialog opens for any existing goods entry. Ok is enabled only for the listed
			// GoodsIDs, the same set UseItem checks again before sending.
			if(ManageGoods.PlayerGoods.size()>(page-1)*10+index){
				// 只有这些物品可以直接使用
				if(ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1000
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1001
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1002
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1018
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1019
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1020
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1021
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1022
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1023
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1024
						||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1025){
					mButton_Ok.setEnable();
				}else{
					mButton_Ok.setDisable();
				}		
				// Sets the flag so the next logic pass rebuilds the name and description text, and
				// the draw pass skips the old text until then.
				isrefreshtext = true;
				dialogshow = true;
				mRenderTexture_DialogItem1.UpDataTex(mElement[(page-1)*10+index].Buffer_normal);
			}
		}else
		if(type == 2){
			// Building entries always get an enabled Ok, which leads to RecoverBuild.
			if(ManageGoods.PackageBuild.size()>(page-1)*10+index){
				mButton_Ok.setEnable();
				isrefreshtext = true;
				dialogshow = true;
				mRenderTexture_DialogItem2.UpDataTex(mElementBuild[(page-1)*10+index].Buffer_normal);
			}
		}
	}
	

	 /**
	  * Sends a delete for the selected entry's GUID with its full GoodsNumber. With TextType other
	  * than 1 it does nothing.
	  */
	 public void DelItem(){
		 if(MsgData.TextType == 1){
			 ManageMessage.Send_GoodsDel(1,ManageGoods.PlayerGoods.get((page-1)*10+tabitem).GoodsGUID, ManageGoods.PlayerGoods.get((page-1)*10+tabitem).GoodsNumber);
		 }
	 }
	 /**
	  * Sends a use message carrying the GoodsID, but only with TextType 1 and only for the same ID
	  * set that enables Ok in ClickItem.
	  */
	 public void UseItem(){
		if(MsgData.TextType == 1){
			if(ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1000
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1001
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1002
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1018
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1019
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1020
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1021
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1022
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1023
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1024
					||ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID == 1025){
				ManageMessage.Send_GoodsUse(ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsID);
			}
		}
	 }
	 /**
	  * Clears GoodsSell, then sends a sell of quantity 1 for the selected entry. logicObject
	  * resyncs the page once the flag is raised again.
	  */
	 public void SelItem(){
		if(MsgData.TextType == 1){
			MsgData.GoodsSell = false;
			ManageMessage.Send_GoodsSell(ManageGoods.PlayerGoods.get((page-1)*10+tabitem).GoodsGUID, 1);
		}
	 }
	 /**
	  * Reads type and grade from the entry's fields with TextType 1, or from AttrValue1 and
	  * AttrValue2 of its first effect data with TextType 0. Any other TextType keeps both at 0.
	  */
	 public void RecoverBuild(){
		 int buildtype = 0;
		 int buildgrade = 0;
		 if(MsgData.TextType == 1){
			 buildtype = ManageGoods.PackageBuild.get((page-1)*10+tabitem).BuildType;
			 buildgrade = ManageGoods.PackageBuild.get((page-1)*10+tabitem).BuildGrade;
			 System.err.println("(page-1)*10+tabitem:"+((page-1)*10+tabitem));
		 }else
		 if(MsgData.TextType == 0){
			 buildtype = (int)ManageGoods.PackageBuild.get((page-1)*10+tabitem).getPropData().GoodsEffectData[0].AttrValue1;
			 buildgrade = (int)ManageGoods.PackageBuild.get((page-1)*10+tabitem).getPropData().GoodsEffectData[0].AttrValue2;
		 }
		 System.out.println("buildtype:"+buildtype);
		 // Builds the Build, moves it to the position from ManageBuild.getBuildInitialPos, records
		 // its GUID and list index in the statics, and then passes it to PlayScreen planning with
		 // mode 2.
		 Build mTemp = ManageBuild.CreateBuild(buildtype, 55, 50, -19, buildgrade, 0);
		 int[] point = ManageBuild.getBuildInitialPos(mTemp);
		 mTemp.UpData(point[0], point[1]);
		 GUID = ManageGoods.PackageBuild.get((page-1)*10+tabitem).GoodsGUID;
		 PlayScreen.Into_Planing(mTemp, 2);
		 recreatbuildid = (page-1)*10+tabitem;
		 IsClear = true;
	 }
	 
	/**
	 * Calls clear on the navigation and tab skin buffers, tears down the prompt and the text, and
	 * drops the singleton so the next getInstance starts over.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		mExit_0.clear();
		mExit_1.clear();
		mLeft_0.clear();
		mLeft_1.clear();
		mRight_0.clear();
		mRight_1.clear();
		mBuild_0.clear();
		mBuild_1.clear();
		mSence_0.clear();
		mSence_1.clear();
		//销毁ui
		mAcceptPrompt.DestoryObject(gl);
		if(DrawT!=null)
			DrawT.DestoryObject(gl);
		
		mBuildUI = null;
	}
	@Override
	public boolean TounchEvent(MotionEvent e){
		// Events are handled only after setup (state 1) with touch switched on. Otherwise they are
		// reported as not handled.
		if (ObjectState == 1&&SwitchTounch) {
			// While the accept prompt is shown it receives every event, and the event counts as
			// handled whatever the prompt returns.
			if (isShowAccept) {
				if (mAcceptPrompt.TounchEvent(e)) {					
				}
				return true;
			}
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				// With the dialog open, touch-down tests only the dialog buttons (No only for
				// goods) and consumes the event even if none was hit.
				if (dialogshow) {
					if(mButton_Ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						return true;
					}
					if(type == 1){
						if(mButton_No.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
							return true;
						}
					}
					if(mButton_Exit1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						return true;
					}
					return true;
				}else{
					// Without the dialog, the first panel button hit ends the search. All ten
					// slots are tested, and the event is not marked handled.
					if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						return true;
					}
					if (mButton_Right.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						return true;
					}
					if (mButton_Left.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						return true;
					}
					if (mButton_Build.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						return true;
					}					
					if (mButton_Sence.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						return true;
					}

					for (int i = 0; i < mButton_Element.length; i++) {
						mButton_Element[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
			}
			// On release, only buttons that registered a press (IsClick) get onButtonUp, which
			// fires their listeners.
			if (e.getAction() == MotionEvent.ACTION_UP) {
				if (dialogshow) {
					if (mButton_Ok.IsClick) {
						mButton_Ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if (type == 1) {
						if (mButton_No.IsClick) {
							mButton_No.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
					}
					if (mButton_Exit1.IsClick) {
						mButton_Exit1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					return true;
				}else{
					if (mButton_Exit.IsClick) {
						mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if (mButton_Right.IsClick) {
						mButton_Right.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if (mButton_Left.IsClick) {
						mButton_Left.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if (mButton_Build.IsClick) {
						mButton_Build.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}					
					if (mButton_Sence.IsClick) {
						mButton_Sence.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					for (int i = 0; i < mButton_Element.length; i++) {
						if (mButton_Element[i].IsClick) {
							mButton_Element[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
					}
				}			
			}
			// Without the dialog, a release still returns false even if a button's listener fired.
			return false;
		} else {
			return false;
		}
	}	
	
    /**
     * Wraps content into lines drawn at dx, dy-20*line. Each line scans at most 20 characters and
     * ends after a newline or once count reaches ShowChar. Spaces, digits and the character range
     * tested below count 0.5; everything else counts 1. For example, the four leading spaces added
     * in CreateSkillNews take 2 of the 10 units.
     */
    public void WriteContent(String content,float dx,float dy){
    	if(content!=null){
    	    startpos = 0;
    	    endpos = 0;
    	    point_y = 0;	
    	    while(endpos<content.length()){
    	    	count = 0;
    	    	endpos = startpos;
    	    	for(int i = startpos;i<startpos+20&&i<content.length();i++){
    	    		A = content.charAt(i);
    	    		if(A == '\n'){
    	    			endpos++;
    	    			break;
    	    		}
    	    		// 半角字符按半个宽度计
    	    		if(A==' '||(A>='0'&&A<='9')||('\u001b'<=A&&A<='~')){
    	    			count+=0.5;
    	    		}else {
    	    			count+=1;
    	    		}
    	    		endpos++;
    	    		if(count>=ShowChar){
    	    			break;
    	    		}
    	    	}
    	    	// Clamps the end so the last line stops at the content length.
    	    	if(endpos>=content.length())
    	    		endpos = content.length();
    	    	// A newline that ended the line stays in the consumed range but is left out of the
    	    	// drawn range.
    	    	if(content.charAt(endpos-1)=='\n'){
    	    		DrawT.WriteStr(content, startpos, endpos-1, dx, dy-point_y*20, 20, 0xff330d04, Align.LEFT);
    	    	}else
    	    		DrawT.WriteStr(content, startpos, endpos, dx, dy-point_y*20, 20, 0xff330d04, Align.LEFT);
   	    		// The next line starts right after the consumed characters, including any newline.
   	    		startpos = endpos;
   	    		point_y++;
    	    }
    	}
    }  	
	/**
	 * 创建技能界面文字显示对象*/
	public void CreateSkillNews() {

		// Sets up the shared paint, including fake bold, and sizes DrawT's area to 512 by 128.
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Align.CENTER);
		GameScreen.paint.setTextSize(18);
		GameScreen.paint.setColor(Color.BLACK);
		GameScreen.paint.setFakeBoldText(true);
		// Creates a new DrawText if DrawT is null; otherwise the existing one is reused.
		if(DrawT == null)
		  DrawT = new DrawText();
		DrawT.SetTextData(GameScreen.paint,mDraw_x,mDraw_y,512,128);
		// Goods text: the name at y 40, a "描述：" label at y 10, then the description indented by
		// four spaces and wrapped from y -20 downward.
		if(type == 1){
			DrawT.WriteStr(ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsName,
					-30,40,22,-103,Align.LEFT);
			
			DrawT.WriteStr("描述：", -30, 10, 22, Color.WHITE,Align.LEFT);

			WriteContent("    "+ManageGoods.PlayerGoods.get((page-1)*10+tabitem).getPropData().GoodsDescribe,-30,-20);

		}else
		if(type == 2){
			// Building text shows only the name, looked up in ShopData.mBuildShopData by the
			// entry's BuildType.
			DrawT.WriteStr(ShopData.mBuildShopData[ManageGoods.PackageBuild.get((page-1)*10+tabitem).BuildType].BuildName, -20, 30, 24, -103,Align.LEFT);
		}
		// Builds DrawT's drawable from everything written above. It runs after the writes, so new
		// text shows only after this call.
		DrawT.InitializeObjectData(GLViewBase.gl, mDraw_z);
	}
}
