/*
 * Shows an in-game shop as an OpenGL overlay: a 3-by-2 grid of goods taken from one of four
 * commodity lists, with category tabs, page arrows, a top-up link and a modal buy confirmation.
 * The shared instance starts in ObjectState 0, and the first logicObject call runs
 * InitializeObjectData, which builds every quad, skin buffer and button listener and then switches
 * to state 1. Button handlers change page, displayType, loca and the dialog flags, call UpData for
 * icons and arrows, and set refresh or refreshbuy. The next logicObject pass then rebuilds the
 * text layers, which DrawObject holds back until that rebuild has run. TounchEvent routes touches
 * to the buttons, and only Ok and No respond while the dialog is open.
 */
package com.cyvolia.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.CommodityData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 *@class(绘制商城类)
 */
public class DrawMarket extends RenderObject {

	/**
	 * Centre of the layout, copied from the camera centre at initialisation; every quad is placed
	 * at an offset from this point and drawn at depth mDraw_z.
	 */
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	//屏幕中间部分背景
	private RenderTexture mRenderTexture_Back;
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture mRenderTexture_Tittle;
	private RenderTexture mRenderTexture_Exit;
	private RenderTexture mRenderTexture_Left;
	private RenderTexture mRenderTexture_Right;
	private RenderTexture mRender_Guide;
	private RenderTexture[] mRenderTexture_Purchase;
	private RenderTexture[] mRenderTexture_Sence;
	private RenderTexture mRenderTexture_Class1;
	private RenderTexture mRenderTexture_Class2;
	private RenderTexture mRenderTexture_Class3;
	private RenderTexture mRenderTexture_Class4;
	private RenderTexture mRenderTexture_TopUp;
	private RenderTexture mRenderAnimation_TopUp;
	private RenderTexture mRenderTexture_Dialog;
	private RenderTexture mRenderTexture_Guide;
	private RenderTexture mRenderTexture_Ok;
	private RenderTexture mRenderTexture_No;
	
	private PictureButton mButton_Exit;
	private PictureButton mButton_Left;
	private PictureButton mButton_Right;
	private PictureButton mButton_Class1;
	private PictureButton mButton_Class2;
	private PictureButton mButton_Class3;
	private PictureButton mButton_Class4;
	private PictureButton mButton_TopUp;
	private PictureButton mButton_Ok;
	private PictureButton mButton_No;
	private PictureButton[] mButton_Purchase;
	
	private DrawText mDrawText;
	private DrawText mDrawBuyText;
	
	private FloatBuffer mExit_0, mExit_1;
	private FloatBuffer mLeft_0, mLeft_1, mLeft_2;
	private FloatBuffer mRight_0, mRight_1, mRight_2;
	private FloatBuffer mPurchase_0, mPurchase_1;
	private FloatBuffer mOk_0, mOk_1;
	private FloatBuffer mNo_0, mNo_1;
	private FloatBuffer mTopUp_0, mTopUp_1;
	/**
	 * Eight frames of the top-up animation, cycled by logicObject every 200 ms into
	 * mRenderAnimation_TopUp.
	 */
	private FloatBuffer[] mTop = new FloatBuffer[8];
	private FloatBuffer mClass1_0, mClass1_1;
	private FloatBuffer mClass2_0, mClass2_1;
	private FloatBuffer mClass3_0, mClass3_1;
	private FloatBuffer mClass4_0, mClass4_1;
	
	private Texture mUI_Tex;
	private Texture mUI_Tex5;
	private Texture mTexture1;
	private Texture mTexture_PackageItem2;
	/**
	 * Lazily created single instance; DestoryObject sets it back to null so the next getInstance
	 * call builds a fresh, uninitialised object.
	 */
	private static DrawMarket mBuildUI = null;
	/**
	 * The currently shown commodity list, shared statically; every place that reads it first
	 * reassigns it from GameData by displayType, and with no default case a displayType outside 1
	 * to 4 leaves the previous list in place.
	 */
	private static Vector<CommodityData> CommodityData;
	
	/**
	 * One-based page number; slot i on page p shows list index (p - 1) * 6 + i, so page 2, slot 3
	 * shows index 9.
	 */
	private int page;
	/**
	 * True while the buy confirmation is open; it makes DrawObject draw the dialog and makes
	 * TounchEvent ignore every button except Ok and No.
	 */
	private boolean buydialog;
	/**
	 * Quantity passed to CreateGameGoods when a purchase is handled locally.
	 */
	private int NUM = 1;
	
	/**
	 * Set after a page or category change; logicObject rebuilds mDrawText and clears it, and
	 * DrawObject skips the text while it is set, so the old page's text is not drawn over the new
	 * icons.
	 */
	boolean refresh = false;
	/**
	 * Same handshake as refresh, but for the dialog text in mDrawBuyText.
	 */
	boolean refreshbuy = false;
	/**
	 * Selects the list: 1 to 4 map to GameData.CommodityData1 to CommodityData4, and 1 also hides
	 * the quantity line in the text.
	 */
	private int displayType = 1;
	/**
	 * Slot (0 to 5) on the current page whose buy button opened the dialog; the Ok handler and the
	 * dialog text add the page offset to it.
	 */
	private int loca;
	/**
	 * Cleared on initialisation and set when the exit button is released, for code outside this
	 * class to poll.
	 */
	public static boolean IsClear = false;
	/**
	 * time holds the timestamp of the last animation step, with 0 meaning the clock has not
	 * started; frame indexes mTop.
	 */
	long time = 0;
	int frame = 0;
	
	/**
	 * Creates the instance on first use only; callers share one object until DestoryObject clears
	 * it.
	 */
	public static DrawMarket getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawMarket();
		}
		return mBuildUI;
	}

	/**
	 * Touch stays disabled and ObjectState 0 until InitializeObjectData finishes, so no touch
	 * reaches buttons that do not exist yet.
	 */
	public DrawMarket() {
		super();
		this.ObjectState = 0;
		this.SetSwitchTounch(false);
	}

	/**
	 * @方法 初始化该对象数据
	 */
	@Override
	public void InitializeObjectData(GL10 gl,float z) {
		// Resets the per-session state to page 1 with no dialog open; displayType is reset further
		// down, after the listeners are registered.
		IsClear = false;
		this.page = 1;
		this.buydialog = false;
		this.mDraw_z = z;
		
		// Every CreateRenderTexture call takes position x, y, z, drawn width and height, source x
		// and y, source width and height, and a texture, with positions given as offsets from this
		// centre.
		this.mDraw_x = GLViewBase.mEye_Centre_x;
		this.mDraw_y = GLViewBase.mEye_Centre_y;
		
		this.mUI_Tex = TextureData.Load_CommonUse_1(gl);
		this.mUI_Tex5 = TextureData.Load_CommonUse_5(gl);
		this.mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		// Goods icons come from a shared prop texture; the slot quads below start on fixed regions
		// of it and UpData replaces them with each item's own icon region.
		this.mTexture_PackageItem2 = TextureBufferData.Tex_Prop;
		
		this.mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2,
				mDraw_y - 10,
				mDraw_z,
				772,433,
				0,0,
				772,433,
				mTexture1,0,0);
		
		// The source region is 345 by 153 and is drawn at 690 by 306, so this inner panel is
		// stretched twice in each direction.
		this.mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 1,
				mDraw_y - 28,
				mDraw_z,
				690, 306,
				0, 702,
				345, 153,
				mTexture1,0,0);
		
		this.mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x - 2,
				mDraw_y + 212,
				mDraw_z,
				301, 54,
				720, 278,
				301, 54,
				mUI_Tex,0,0);
		
		this.mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 372,
				mDraw_y + 195,
				mDraw_z,
				62,62,
				775, 0,
				52,51,
				mTexture1,0,0);
		
		this.mRenderTexture_Left = ManageRecoverPool.CreateRenderTexture(mDraw_x - 372,
				mDraw_y - 15,
				mDraw_z,
				40,69,
				347, 774,
				40,69,
				mTexture1,0,0);
		
		this.mRenderTexture_Right = ManageRecoverPool.CreateRenderTexture(mDraw_x + 374,
				mDraw_y - 15,
				mDraw_z,
				40,69,
				347, 702,
				40,69,
				mTexture1,0,0);
		
		// One slot frame quad that DrawObject draws six times at offsets matching the grid, for
		// example (-228, 46) for the top-left slot.
		mRender_Guide = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y,
				mDraw_z,
				217,135,
				439,521,
				217,135,
				mTexture1,3,0);
		
		//购买按钮
		mRenderTexture_Purchase = new RenderTexture[6];
		// Buy buttons form the grid: columns at -170, +58 and +284, rows at -1 and -147, in the
		// same slot order as mRenderTexture_Sence (0 to 2 on the top row, 3 to 5 below).
		mRenderTexture_Purchase[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 170,
				mDraw_y - 1,
				mDraw_z,
				94,39,
				776, 508,
				94,39,
				mTexture1,0,0);
		mRenderTexture_Purchase[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 58,
				mDraw_y - 1,
				mDraw_z,
				94,39,
				776, 508,
				94,39,
				mTexture1,0,0);
		mRenderTexture_Purchase[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 284,
				mDraw_y - 1,
				mDraw_z,
				94,39,
				776, 508,
				94,39,
				mTexture1,0,0);
		mRenderTexture_Purchase[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 170,
				mDraw_y - 147,
				mDraw_z,
				94,39,
				776, 508,
				94,39,
				mTexture1,0,0);
		mRenderTexture_Purchase[4] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 58,
				mDraw_y - 147,
				mDraw_z,
				94,39,
				776, 508,
				94,39,
				mTexture1,0,0);
		mRenderTexture_Purchase[5] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 284,
				mDraw_y - 147,
				mDraw_z,
				94,39,
				776, 508,
				94,39,
				mTexture1,0,0);
		
		//商品
		mRenderTexture_Sence = new RenderTexture[6];
		// Item icons sit above their buy buttons, in columns at -291, -63 and +164 and rows at +71
		// and -74.
		mRenderTexture_Sence[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 291,
				mDraw_y + 71,
				mDraw_z,
				97, 99,
				0, 0,
				97, 99,
				mTexture_PackageItem2,0,0);
		mRenderTexture_Sence[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 63,
				mDraw_y + 71,
				mDraw_z,
				97, 99,
				97, 0,
				97, 99,
				mTexture_PackageItem2,0,0);
		mRenderTexture_Sence[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 164,
				mDraw_y + 71,
				mDraw_z,
				97, 99,
				194, 0,
				97, 99,
				mTexture_PackageItem2,0,0);
		mRenderTexture_Sence[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 291,
				mDraw_y - 74,
				mDraw_z,
				97, 99,
				291, 0,
				97, 99,
				mTexture_PackageItem2,0,0);
		mRenderTexture_Sence[4] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 63,
				mDraw_y - 74,
				mDraw_z,
				97, 99,
				388, 0,
				97, 99,
				mTexture_PackageItem2,0,0);
		mRenderTexture_Sence[5] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 164,
				mDraw_y - 74,
				mDraw_z,
				97, 99,
				479, 0,
				97, 99,
				mTexture_PackageItem2,0,0);
		
		// Four category tabs in a row 140 units apart at +147; each uses the region of its _0
		// skin, which the tab handlers swap for the _1 skin when that tab is chosen.
		mRenderTexture_Class1 = ManageRecoverPool.CreateRenderTexture(mDraw_x - 270,
				mDraw_y + 147,
				mDraw_z,
				117, 45,
				185, 303,
				117, 45,
				mUI_Tex5,0,0);
		
		mRenderTexture_Class2 = ManageRecoverPool.CreateRenderTexture(mDraw_x - 130,
				mDraw_y + 147,
				mDraw_z,
				117, 45,
				622, 303,
				117, 45,
				mUI_Tex5,0,0);
		
		mRenderTexture_Class3 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 10,
				mDraw_y + 147,
				mDraw_z,
				117, 45,
				809, 385,
				117, 45,
				mUI_Tex5,0,0);

		mRenderTexture_Class4 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 150,
				mDraw_y + 147,
				mDraw_z,
				117, 45,
				809, 481,
				117, 45,
				mUI_Tex5,0,0);
		
		//前往商城
		mRenderTexture_TopUp = ManageRecoverPool.CreateRenderTexture(mDraw_x + 290,
				mDraw_y + 147,
				mDraw_z,
				95,51,
				549, 55,
				95, 51,
				mUI_Tex5,0,0);
		
		// Animated overlay at the same spot and size as the top-up button; logicObject swaps its
		// region each 200 ms among the eight mTop frames.
		mRenderAnimation_TopUp = ManageRecoverPool.CreateRenderTexture(mDraw_x + 290,
				mDraw_y + 147,
				mDraw_z,
				95,51,
				828, 918,
				95, 51,
				mUI_Tex5,0,0);
		
		// Confirmation dialog parts: a panel, an icon quad set to the chosen item by ShowDialog,
		// and Ok and No buttons at (-100, -90) and (+100, -90).
		mRenderTexture_Dialog = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2,
				mDraw_y - 7,
				mDraw_z,
				435,264,
				0,436,
				435,264,
				mTexture1,0,0);

		mRenderTexture_Guide = ManageRecoverPool.CreateRenderTexture(mDraw_x - 103,
				mDraw_y - 10,
				mDraw_z,
				97, 99,
				0, 0,
				97, 99,
				mTexture_PackageItem2,3,0);
		
		mRenderTexture_Ok = ManageRecoverPool.CreateRenderTexture(mDraw_x - 100,
				mDraw_y - 90,
				mDraw_z,
				115,43,
				905, 0,
				115,43,
				mTexture1,0,0);
		
		mRenderTexture_No = ManageRecoverPool.CreateRenderTexture(mDraw_x + 100,
				mDraw_y - 90,
				mDraw_z,
				115,43,
				905, 91,
				115,43,
				mTexture1,0,0);
		
		// Each pair of buffers below gives a button its two skins, _0 and _1; the _0 region
		// matches the region the button's quad was created with.
		this.mOk_0 = Utils.getRectFloatBuffer(905, 0, 115, 43, mTexture1);
		this.mOk_1 = Utils.getRectFloatBuffer(905, 45, 115, 43, mTexture1);
		this.mNo_0 = Utils.getRectFloatBuffer(905, 91, 115, 43, mTexture1);
		this.mNo_1 = Utils.getRectFloatBuffer(905, 139, 115, 43, mTexture1);
		
		this.mClass1_0 = Utils.getRectFloatBuffer(185, 303, 117, 45, mUI_Tex5);
		this.mClass1_1 = Utils.getRectFloatBuffer(502, 303, 117, 45, mUI_Tex5);
		
		this.mClass2_0 = Utils.getRectFloatBuffer(622, 303, 117, 45, mUI_Tex5);
		this.mClass2_1 = Utils.getRectFloatBuffer(743, 303, 117, 45, mUI_Tex5);
		
		this.mClass3_0 = Utils.getRectFloatBuffer(809, 385, 117, 45, mUI_Tex5);
		this.mClass3_1 = Utils.getRectFloatBuffer(809, 434, 117, 45, mUI_Tex5);
		
		this.mClass4_0 = Utils.getRectFloatBuffer(809, 481, 117, 45, mUI_Tex5);
		this.mClass4_1 = Utils.getRectFloatBuffer(809, 528, 117, 45, mUI_Tex5);
		
		mDrawText = new DrawText();
		mDrawBuyText = new DrawText();
		
		this.mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		this.mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);
		
		// Arrows have three skins; UpData gives both states the _2 skin on the first page (left)
		// or the last page (right).
		this.mLeft_0 = Utils.getRectFloatBuffer(347, 774, 40, 69, mTexture1);
		this.mLeft_1 = Utils.getRectFloatBuffer(390, 774, 40, 69, mTexture1);
		this.mLeft_2 = Utils.getRectFloatBuffer(433, 774, 40, 69, mTexture1);
		
		this.mRight_0 = Utils.getRectFloatBuffer(347, 702, 40, 69, mTexture1);
		this.mRight_1 = Utils.getRectFloatBuffer(390, 702, 40, 69, mTexture1);
		this.mRight_2 = Utils.getRectFloatBuffer(433, 701, 40, 69, mTexture1);
		
		this.mPurchase_0 = Utils.getRectFloatBuffer(776, 508, 94, 39, mTexture1);
		this.mPurchase_1 = Utils.getRectFloatBuffer(776, 551, 94, 39, mTexture1);
		
		this.mTopUp_0 = Utils.getRectFloatBuffer(549, 55, 95, 51, mTexture1);
		this.mTopUp_1 = Utils.getRectFloatBuffer(647, 55, 95, 51, mTexture1);
		
		this.mTop[0] = Utils.getRectFloatBuffer(925, 867, 95, 51, mTexture1);
		this.mTop[1] = Utils.getRectFloatBuffer(925, 811, 95, 51, mTexture1);
		this.mTop[2] = Utils.getRectFloatBuffer(924, 755, 95, 51, mTexture1);
		this.mTop[3] = Utils.getRectFloatBuffer(823, 918, 95, 51, mTexture1);
		this.mTop[4] = Utils.getRectFloatBuffer(828, 864, 95, 51, mTexture1);
		this.mTop[5] = Utils.getRectFloatBuffer(827, 810, 95, 51, mTexture1);
		this.mTop[6] = Utils.getRectFloatBuffer(826, 755, 95, 51, mTexture1);
		this.mTop[7] = Utils.getRectFloatBuffer(926, 922, 95, 51, mTexture1);
		
		//注册退出按钮
		this.mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1, (byte)0);{
			// Exit closes the UI through PlayScreen and raises IsClear; it plays no click sound,
			// unlike the other buttons.
			this.mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					PlayScreen.ExitUI();
					IsClear = true;
				}
			});
		}
		
		//注册左按钮
		this.mButton_Left = new PictureButton(mRenderTexture_Left, mLeft_0, mLeft_1, (byte)0);{
			this.mButton_Left.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					// Left does nothing on page 1; otherwise it goes back a page, refreshes icons
					// and arrows at once and requests a text rebuild.
					if(page > 1) {
						page -= 1;
						UpData();
						refresh = true;
					}
				}
			});
		}
		
		//注册右按钮
		this.mButton_Right = new PictureButton(mRenderTexture_Right, mRight_0, mRight_1, (byte)0);{
			this.mButton_Right.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					// The list is resolved again here because the page count depends on its size.
					switch (displayType) {
						case 1:{
							CommodityData = GameData.CommodityData1;
							break;
						}
						case 2:{
							CommodityData = GameData.CommodityData2;
							break;
						}
						case 3:{
							CommodityData = GameData.CommodityData3;
							break;
						}
						case 4:{
							CommodityData = GameData.CommodityData4;
							break;
						}
					}
					// (size + 5) / 6 rounds up to whole pages: 13 items give 18 / 6 = 3 pages, so
					// Right stops at page 3; an empty list gives 0 pages and Right never advances.
					if(page < (CommodityData.size() + 5)/6) {
						page += 1;
						UpData();
						refresh = true;
					}
				}
			});
		}
		
		//注册分类1按钮
		this.mButton_Class1 = new PictureButton(mRenderTexture_Class1, mClass1_0, mClass1_1, (byte)3);{
			this.mButton_Class1.setTouchDownListener(new ListenerTouchDown() {
				@Override
				public void OnTounchDown() {
					ManagerAudio.PlaySound("button", 100);
					// Tabs act on touch-down rather than touch-up; the chosen tab gets its _1 skin
					// and the other three get _0, so exactly one tab looks selected.
					mButton_Class1.setStateSkin(mClass1_1);
					mButton_Class2.setStateSkin(mClass2_0);
					mButton_Class3.setStateSkin(mClass3_0);
					mButton_Class4.setStateSkin(mClass4_0);
					
					displayType = 1;
					page = 1;
					UpData();
					refresh = true;
				}
			});
		}
		
		//注册分类2按钮
		this.mButton_Class2 = new PictureButton(mRenderTexture_Class2, mClass2_0, mClass2_1, (byte)3);{
			this.mButton_Class2.setTouchDownListener(new ListenerTouchDown() {
				@Override
				public void OnTounchDown() {
					ManagerAudio.PlaySound("button", 100);
					mButton_Class1.setStateSkin(mClass1_0);
					mButton_Class2.setStateSkin(mClass2_1);
					mButton_Class3.setStateSkin(mClass3_0);
					mButton_Class4.setStateSkin(mClass4_0);
					
					// When the guide is in state 17, its highlight moves to (-170, -1), the
					// position of the first buy button.
					if(DrawGuide.getInstance().GuideState == 17) {
						DrawGuide.getInstance().setShadowButton(-170,-1);
					}
					
					displayType = 2;
					page = 1;
					UpData();
					refresh = true;
				}
			});
		}
		
		//注册分类3按钮
		this.mButton_Class3 = new PictureButton(mRenderTexture_Class3, mClass3_0, mClass3_1, (byte)3);{
			this.mButton_Class3.setTouchDownListener(new ListenerTouchDown() {
				@Override
				public void OnTounchDown() {
					ManagerAudio.PlaySound("button", 100);
					mButton_Class1.setStateSkin(mClass1_0);
					mButton_Class2.setStateSkin(mClass2_0);
					mButton_Class3.setStateSkin(mClass3_1);
					mButton_Class4.setStateSkin(mClass4_0);
					
					displayType = 3;
					page = 1;
					UpData();
					refresh = true;
				}
			});
		}
		
		//注册分类4按钮
		this.mButton_Class4 = new PictureButton(mRenderTexture_Class4, mClass4_0, mClass4_1, (byte)3);{
			this.mButton_Class4.setTouchDownListener(new ListenerTouchDown() {
				@Override
				public void OnTounchDown() {
					ManagerAudio.PlaySound("button", 100);
					mButton_Class1.setStateSkin(mClass1_0);
					mButton_Class2.setStateSkin(mClass2_0);
					mButton_Class3.setStateSkin(mClass3_0);
					mButton_Class4.setStateSkin(mClass4_1);
					
					displayType = 4;
					page = 1;
					UpData();
					refresh = true;
				}
			});
		}
		
		//注册购买按钮
		this.mButton_Purchase = new PictureButton[6];
		// Each buy button passes its slot index; ShowDialog adds the page offset and checks it
		// against the list size.
		this.mButton_Purchase[0] = new PictureButton(mRenderTexture_Purchase[0], mPurchase_0, mPurchase_1, (byte)0);{
			this.mButton_Purchase[0].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ShowDialog(0);
				}
			});
		}
		
		this.mButton_Purchase[1] = new PictureButton(mRenderTexture_Purchase[1], mPurchase_0, mPurchase_1, (byte)0);{
			this.mButton_Purchase[1].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ShowDialog(1);
				}
			});
		}
		
		this.mButton_Purchase[2] = new PictureButton(mRenderTexture_Purchase[2], mPurchase_0, mPurchase_1, (byte)0);{
			this.mButton_Purchase[2].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ShowDialog(2);
				}
			});
		}
		
		this.mButton_Purchase[3] = new PictureButton(mRenderTexture_Purchase[3], mPurchase_0, mPurchase_1, (byte)0);{
			this.mButton_Purchase[3].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ShowDialog(3);
				}
			});
		}
		
		this.mButton_Purchase[4] = new PictureButton(mRenderTexture_Purchase[4], mPurchase_0, mPurchase_1, (byte)0);{
			this.mButton_Purchase[4].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ShowDialog(4);
				}
			});
		}
		
		this.mButton_Purchase[5] = new PictureButton(mRenderTexture_Purchase[5], mPurchase_0, mPurchase_1, (byte)0);{
			this.mButton_Purchase[5].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ShowDialog(5);
				}
			});
		}
		
		//注册交易按钮
		this.mButton_Ok = new PictureButton(mRenderTexture_Ok, mOk_0, mOk_1, (byte)0);{
			this.mButton_Ok.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					buydialog = false;
				
					// MsgData.TextType chooses the purchase path: 0 creates the item directly in
					// the inventory, and 1 sends a buy request with the item's modeid.
					if(MsgData.TextType == 0) {
						// The goods id is 1000 plus the list index, for example 1000 + (2 - 1) * 6
						// + 4 = 1010 for page 2, slot 4.
						Prop goodsEquipment = ManageGoods.CreateGameGoods(1000 + (page - 1) * 6 + loca, "123", NUM);
						ManageGoods.AddGameGoods_Prop(goodsEquipment);
					} else if (MsgData.TextType == 1) {
						switch (displayType) {
							case 1:{
								CommodityData = GameData.CommodityData1;
								break;
							}
							case 2:{
								CommodityData = GameData.CommodityData2;
								break;
							}
							case 3:{
								CommodityData = GameData.CommodityData3;
								break;
							}
							case 4:{
								CommodityData = GameData.CommodityData4;
								break;
							}
						}
						// The list is resolved again by displayType before indexing, so the
						// request uses the category shown when Ok is released.
						ManageMessage.Send_MERCHANDISE_BUY(CommodityData.get((page - 1) * 6 + loca).modeid, 1);
						// After the request is sent, ManagerClear.SetTounchContrl is called with
						// mode 2 and ManagerClear.TOUNCHCONTRL_TIME_0.
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					}
				}
			});
		}
		
		//注册不交易按钮
		this.mButton_No = new PictureButton(mRenderTexture_No, mNo_0, mNo_1, (byte)0);{
			this.mButton_No.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					// Cancelling only closes the dialog; loca and the dialog text stay as they are
					// until the next ShowDialog.
					buydialog = false;
				}
			});
		}
		
		//注册充值按钮
		this.mButton_TopUp = new PictureButton(mRenderTexture_TopUp, mTopUp_0, mTopUp_1, (byte)0);{
			this.mButton_TopUp.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					PlayScreen.Into_TopUp();
				}
			});
		}
		
		// Initial display is category 1; UpData needs the buttons above to exist, because it
		// enables, disables and reskins them.
		this.displayType = 1;
		UpData();
		switch (displayType) {
			case 1:{
				CommodityData = GameData.CommodityData1;
				break;
			}
			case 2:{
				CommodityData = GameData.CommodityData2;
				break;
			}
			case 3:{
				CommodityData = GameData.CommodityData3;
				break;
			}
			case 4:{
				CommodityData = GameData.CommodityData4;
				break;
			}
		}
		
		//文字绘制
		mDrawText.SetTextData(GameScreen.paint, mDraw_x, mDraw_y, 1024, 512);{
			final String mMoz = "数量:";
			final String mBeads = "魔晶";
			final String mPriceinfo = "价格:";
			// page is 1 at this point, so slot i maps straight to list index i, and the loop stops
			// early when the list has fewer than six items.
			for(int i = 0 ; i < 6 && (page - 1) * 6 + i < CommodityData.size(); i ++) {
				// Text is placed by slot: column i % 3 moves 228 to the right and row i / 3 moves
				// 145 down, so slot 4 puts its title at (228 - 195, 86 - 145) = (33, -59).
				mDrawText.WriteStr(CommodityData.get(i).CommodityInfo, i % 3 * 228 - 195, 86 - i /3 * 145, 18, -1, Align.CENTER);
				if(this.displayType != 1) {
					mDrawText.WriteStr(mMoz, i % 3 * 228 - 330, 5 - i /3 * 145 , 16, -10082550, Align.LEFT);	
					mDrawText.WriteStr(""+CommodityData.get(i).GoodsData.get(0).GoodsNumber, i % 3 * 228 - 290, 6 - i /3 * 145 , 16, -1, Align.LEFT);
				}
				mDrawText.WriteStr(mPriceinfo, i % 3 * 228 - 330, -14 - i /3 * 145, 16, -10082550, Align.LEFT);
				mDrawText.WriteStr(""+CommodityData.get(i).price, i % 3 * 228 - 290, -14 - i /3 * 145, 16, -1, Align.LEFT);
				mDrawText.WriteStr(mBeads, i % 3 * 228 - 250, -14 - i /3 * 145, 16, -10082550, Align.LEFT);
				// Descriptions are split after eight characters: the first part goes at y 56, and
				// a second line at y 26 holds the rest only when the text is longer than eight.
				mDrawText.WriteStr(CommodityData.get(i).GoodsData.get(0).getPropData().GoodsDescribe, 0, 8, i % 3 * 228 - 185, 56 - i /3 * 145, 15, -10082550, Align.CENTER);
				if(CommodityData.get(i).GoodsData.get(0).getPropData().GoodsDescribe.length() > 8) {
					mDrawText.WriteStr(CommodityData.get(i).GoodsData.get(0).getPropData().GoodsDescribe, 8, CommodityData.get(i).GoodsData.get(0).getPropData().GoodsDescribe.length(), i % 3 * 228 - 185, 26 - i /3 * 145, 15, -10082550, Align.CENTER);
				}
			}
		} mDrawText.InitializeObjectData(GLViewBase.gl, mDraw_z);
		
		// When the guide is in state 17, it highlights (-130, 147), the position of the second
		// category tab.
		if(DrawGuide.getInstance().GuideState == 17) {
			DrawGuide.getInstance().setShadowButton(-130,147);
		}
		
		// Set last, so rendering and touch handling start only after every field above has been
		// created.
		this.ObjectState = 1;
		this.SetSwitchTounch(true);
	}

	/**
	 * @方法 弹出丛对话框
	 * @param posation	商品序列号
	 */
	private void ShowDialog(int posation){
		// The click sound plays before the range check, so tapping an empty slot still sounds even
		// though nothing opens.
		ManagerAudio.PlaySound("button", 100);
		// Slots past the end of the list do nothing; UpData also disables their buttons.
		if((page - 1) * 6 + posation < CommodityData.size()) {
			// When the balance cannot cover the price, a dialog offers the top-up screen instead,
			// and buydialog stays false.
			if (!GameData.IsEnoughBeads(CommodityData.get((page - 1) * 6 + posation).price)) {
				ManagerClear.CreateDialogContent(0, "魔晶不足，是否去商城购买?",new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);
						PlayScreen.Into_TopUp();
					}
				}, null, null);
			} else {
				// loca and refreshbuy are set together, so logicObject builds the dialog text for
				// this slot before DrawObject shows it.
				loca = posation;
				refreshbuy = true;
				// modeid is used as a one-based index into GoodsIconBufferData, so modeid 1 takes
				// entry 0.
				this.mRenderTexture_Guide.UpDataTex(TextureBufferData.GoodsIconBufferData[CommodityData.get((page - 1) * 6 + posation).modeid - 1].Buffer_normal);
				buydialog = true;
				// When the guide is in state 17, its highlight moves to the Ok button at (-100,
				// -90).
				if(DrawGuide.getInstance().GuideState == 17) {
					DrawGuide.getInstance().setShadowButton(-100,-90);
				}
			}
		}
	}

	/**
	 * @方法 更新商城数据
	 */
	public void UpData(){
		// Sets up the shared paint before the list is resolved; the text rebuilds in this class
		// also pass GameScreen.paint to SetTextData.
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Align.CENTER);
		GameScreen.paint.setTextSize(18);
		GameScreen.paint.setColor(Color.BLACK);
		
		// Picks the list for the current category; every later index and page count in this method
		// uses it.
		switch (displayType) {
			case 1:{
				CommodityData = GameData.CommodityData1;
				break;
			}
			case 2:{
				CommodityData = GameData.CommodityData2;
				break;
			}
			case 3:{
				CommodityData = GameData.CommodityData3;
				break;
			}
			case 4:{
				CommodityData = GameData.CommodityData4;
				break;
			}
		}
		
		// Each of the six slots gets its item's icon and an enabled buy button, or, past the end
		// of the list, a zero-sized texture region and a disabled button.
		for(int i = 0; i < mRenderTexture_Sence.length; i ++) {
			if((page - 1) * 6 + i < CommodityData.size()) {
				this.mRenderTexture_Sence[i].UpDataTex(TextureBufferData.GoodsIconBufferData[CommodityData.get((page - 1) * 6 + i).modeid - 1]
						.Buffer_normal);
				this.mButton_Purchase[i].setEnable();
			} else {
				this.mRenderTexture_Sence[i].UpDataTex(Utils.getRectFloatBuffer(0, 0, 0, 0, mTexture1));
				this.mButton_Purchase[i].setDisable();
			}
		}
		
		// On page 1 the left arrow gets the _2 skin for both states; on any other page it gets its
		// normal pair.
		if(page != 1) {
			this.mButton_Left.UpdataDisplay(this.mRenderTexture_Left, mLeft_0, mLeft_1);
		} else {
			this.mButton_Left.UpdataDisplay(this.mRenderTexture_Left, mLeft_2, mLeft_2);
		}
		
		// The right arrow gets the _2 skin only when page equals the rounded-up page count, so
		// with an empty list (0 pages) it keeps its normal skins.
		if(page != (CommodityData.size() + 5)/6) {
			this.mButton_Right.UpdataDisplay(this.mRenderTexture_Right, mRight_0, mRight_1);
		} else {
			this.mButton_Right.UpdataDisplay(this.mRenderTexture_Right, mRight_2, mRight_2);
		}
	}

	/**
	 * @方法 绘制对象
	 */
	@Override
	public void DrawObject(GL10 gl) {
		// Nothing is drawn until initialisation has set ObjectState to 1.
		if(ObjectState == 0) {return;}
		this.mRenderTexture_Back.drawSelf(gl);
		this.mRenderTexture_Back2.drawSelf(gl);
		// Six slot frames from one quad, each drawn with its grid offset.
		this.mRender_Guide.drawSelf(gl, -228, 46);
		this.mRender_Guide.drawSelf(gl, 0, 46);
		this.mRender_Guide.drawSelf(gl, 227, 46);
		this.mRender_Guide.drawSelf(gl, -228, -99);
		this.mRender_Guide.drawSelf(gl, 0, -99);
		this.mRender_Guide.drawSelf(gl, 227, -99);
		this.mRenderTexture_Tittle.drawSelf(gl);
		
		this.mButton_Class1.DrawButton(gl);
		this.mButton_Class2.DrawButton(gl);
		this.mButton_Class3.DrawButton(gl);
		this.mButton_Class4.DrawButton(gl);
		this.mButton_Exit.DrawButton(gl);
		this.mButton_Left.DrawButton(gl);
		this.mButton_Right.DrawButton(gl);
		this.mButton_TopUp.DrawButton(gl);
		// The animated overlay is drawn after the top-up button so it appears on top of it.
		this.mRenderAnimation_TopUp.drawSelf(gl);
		// Each buy button is drawn before its slot's icon quad.
		for(int i = 0 ; i < mButton_Purchase.length; i ++) {
			this.mButton_Purchase[i].DrawButton(gl);
			this.mRenderTexture_Sence[i].drawSelf(gl);
		}
		
		// Text is skipped while a rebuild is pending, so text from a previous page or category
		// never sits over new icons.
		if(mDrawText != null && !refresh) {
			this.mDrawText.DrawObject(gl);
		}
		
		// The dialog is drawn last, over the whole shop, and its text waits for the rebuild
		// requested by ShowDialog.
		if(buydialog) {
			this.mRenderTexture_Dialog.drawSelf(gl);
			this.mRenderTexture_Guide.drawSelf(gl);
			this.mButton_Ok.DrawButton(gl);
			this.mButton_No.DrawButton(gl);
			if(!refreshbuy) {
				mDrawBuyText.DrawObject(gl);
			}
		}
	}

	/**
	 * @方法 对象逻辑
	 */
	@Override
	public void logicObject(GL10 gl) {
		// logicObject drives a two-state machine: 0 initialises at depth -17, and 1 runs the
		// animation and any pending text rebuilds.
		switch (this.ObjectState) {
			case 0:{
				InitializeObjectData(gl,-17);
				break;
			}
			case 1:{
				// The first pass only starts the clock; later passes step the animation when more
				// than 200 ms have passed, wrapping frame from 7 back to 0.
				if(time == 0) {
					time = System.currentTimeMillis();
				} else {
					if(System.currentTimeMillis() - time > 200) {
						frame ++;
						if(frame >= 8) {
							frame = 0;
						}
						this.mRenderAnimation_TopUp.UpDataTex(this.mTop[frame]);
						time = System.currentTimeMillis();
					}
				}
				
				//文字绘制
				if(refresh) {
					// Rebuilds the page text for the current category and page; unlike the first
					// build, it adds the page offset to every index.
					switch (displayType) {
						case 1:{
							CommodityData = GameData.CommodityData1;
							break;
						}
						case 2:{
							CommodityData = GameData.CommodityData2;
							break;
						}
						case 3:{
							CommodityData = GameData.CommodityData3;
							break;
						}
						case 4:{
							CommodityData = GameData.CommodityData4;
							break;
						}
					}
					mDrawText.SetTextData(GameScreen.paint, mDraw_x, mDraw_y, 1024, 512);{
						final String mMoz = "数量:";
						final String mBeads = "魔晶";
						final String mPriceinfo = "价格:";
						// Stops after six slots or at the end of the list; on page 3 of a 13-item
						// list only index 12 is written.
						for(int i = 0 ; i < 6 && (page - 1) * 6 + i < CommodityData.size(); i ++) {
							mDrawText.WriteStr(CommodityData.get((page - 1) * 6 + i).CommodityInfo, i % 3 * 228 - 195, 86 - i /3 * 145, 18, -1,
									Align.CENTER);
							if(this.displayType != 1) {
								mDrawText.WriteStr(mMoz, i % 3 * 228 - 330, 5 - i /3 * 145 , 16, -10082550, Align.LEFT);	
								mDrawText.WriteStr(""+CommodityData.get((page - 1) * 6 + i).GoodsData.get(0).GoodsNumber, i % 3 * 228 - 290, 6 - i /3 * 145 , 16, -1,
										Align.LEFT);
							}
							mDrawText.WriteStr(mPriceinfo, i % 3 * 228 - 330, -14 - i /3 * 145, 16, -10082550, Align.LEFT);
							mDrawText.WriteStr(""+CommodityData.get((page - 1) * 6 + i).price, i % 3 * 228 - 290, -14 - i /3 * 145, 16, -1, Align.LEFT);
							mDrawText.WriteStr(mBeads, i % 3 * 228 - 250, -14 - i /3 * 145, 16, -10082550, Align.LEFT);
							// Here both description lines are left-aligned at column offset -250,
							// the same eight-character split as the first build.
							mDrawText.WriteStr(CommodityData.get((page - 1) * 6 + i).GoodsData.get(0).getPropData().GoodsDescribe, 0,
									8, i % 3 * 228 - 250, 56 - i /3 * 145, 15, -10082550, Align.LEFT);
							if(CommodityData.get((page - 1) * 6 + i).GoodsData.get(0).getPropData().GoodsDescribe.length() > 8) {
								mDrawText.WriteStr(CommodityData.get((page - 1) * 6 + i).GoodsData.get(0).getPropData().GoodsDescribe, 8,
										CommodityData.get((page - 1) * 6 + i).GoodsData.get(0).getPropData().GoodsDescribe.length(), i % 3 * 228 - 250, 26 - i /3 * 145, 15, 
										-10082550, Align.LEFT);
							}
						}
					} mDrawText.InitializeObjectData(GLViewBase.gl, mDraw_z);
					// Cleared only after the new text has been uploaded, so DrawObject starts
					// drawing it from the next frame.
					this.refresh = false;
				}
				
				// Builds the dialog text on a 512 by 256 canvas: the item name, the price line and
				// the confirmation question for the item at loca on the current page.
				if(refreshbuy) {
					mDrawBuyText.SetTextData(GameScreen.paint, mDraw_x, mDraw_y, 512, 256);{
						final String mBeads = "魔晶";
						final String mPriceinfo = "价格:";
						mDrawBuyText.WriteStr(CommodityData.get(loca + (page - 1) * 6).CommodityInfo, 0, 40, 32, -10082550, Align.CENTER);
						mDrawBuyText.WriteStr(mPriceinfo + CommodityData.get(loca + (page - 1) * 6).price + mBeads, -10, -5, 24, -10082550,
								Align.LEFT);
						mDrawBuyText.WriteStr("确定购买?", -10, -50, 24, -10082550, Align.LEFT);
					} mDrawBuyText.InitializeObjectData(GLViewBase.gl, mDraw_z);
					// Clearing the flag lets DrawObject show the dialog text from the next frame.
					this.refreshbuy = false;
				}
				break;
			}
		}
	}

	/**
	 * @方法 删除对象
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		// Releases each quad taken from the recover pool, and the two text layers.
		this.mRenderTexture_Back.Destory();
		this.mRenderTexture_Back2.Destory();
		this.mRenderTexture_Tittle.Destory();
		this.mRenderTexture_Exit.Destory();
		this.mRenderTexture_Left.Destory();
		this.mRenderTexture_Right.Destory();
		this.mRender_Guide.Destory();
		for(int i = 0; i < mRenderTexture_Purchase.length; i ++) {
			this.mRenderTexture_Purchase[i].Destory();
			this.mRenderTexture_Sence[i].Destory();
		}
		this.mRenderTexture_Class1.Destory();
		this.mRenderTexture_Class2.Destory();
		this.mRenderTexture_Class3.Destory();
		this.mRenderTexture_Class4.Destory();
		this.mRenderTexture_Dialog.Destory();
		this.mRenderTexture_Guide.Destory();
		this.mRenderTexture_Ok.Destory();
		this.mRenderTexture_No.Destory();
		
		this.mDrawText.DestoryObject(gl);
		this.mDrawBuyText.DestoryObject(gl);
		// Clearing the singleton means the next getInstance returns a new object that initialises
		// itself again on its first logicObject call.
		mBuildUI = null;
	}

	/**
	 * @方法 触屏事件回调
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Touches are ignored until initialisation finishes and touch has been switched on.
		if (this.ObjectState != 1) return false;
		if (!SwitchTounch) return false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// While the dialog is open, only Ok and No receive presses, and the press is always
			// consumed, even when it lands outside both buttons.
			if (buydialog) {
				if (mButton_Ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				} else if (mButton_No.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
					return true;
				}
				return true;
			}
			// Outside the dialog, only the first button hit in this order gets the press, and the
			// event is consumed.
			if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				return true;
			} else if (mButton_Left.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				return true;
			} else if (mButton_Right.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				return true;
			} else if (mButton_Class1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				return true;
			} else if (mButton_Class2.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				return true;
			} else if (mButton_Class3.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				return true;
			} else if (mButton_Class4.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				return true;
			} else if (mButton_TopUp.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
				return true;
			} 
			
			// A press that misses every button falls through and returns false.
			for(int i = 0 ; i < mButton_Purchase.length; i ++) {
				if(this.mButton_Purchase[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
					return true;
				}
			}
		}

		// On release, every button that recorded a press through IsClick gets onButtonUp with the
		// current touch point.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// While the dialog is open, only Ok and No are released, and the release is consumed.
			if (buydialog) {
				if (mButton_Ok.IsClick) {
					mButton_Ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				} if (mButton_No.IsClick) {
					mButton_No.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				return true;
			}
			
			// These are separate ifs, not an else chain, so every button flagged as pressed gets
			// its release.
			if (mButton_Exit.IsClick) {
				mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			} if (mButton_Left.IsClick) {
				mButton_Left.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			} if (mButton_Right.IsClick) {
				mButton_Right.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			} if (mButton_Class1.IsClick) {
				mButton_Class1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			} if (mButton_Class2.IsClick) {
				mButton_Class2.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			} if (mButton_Class3.IsClick) {
				mButton_Class3.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			} if (mButton_Class4.IsClick) {
				mButton_Class4.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			} if (mButton_TopUp.IsClick) {
				mButton_TopUp.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			} 
			
			for(int i = 0 ; i < mButton_Purchase.length; i ++) {
				if(mButton_Purchase[i].IsClick) {
					mButton_Purchase[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
			}
		}
		// Releases outside the dialog, and presses that hit nothing, are reported as not handled.
		return false;
	}
}
