/*
 * Runs an OpenGL friends panel with four views: the friend list, recommended players, a name
 * search, and a gift picker for sending one of eight goods to the selected friend. `logicObject`
 * drives setup: while `ObjectState` is 0 it calls `ResetData`, which builds every texture and
 * button once and, on later runs, only moves them back to the current eye centre. Touch handlers
 * mostly change state and set flags such as `isrefreshf` and `setSearchName`. The next logic pass
 * turns those flags into rebuilt text textures, and `DrawObject` paints whichever view `State`
 * selects. Friend data lives in static `FriendData` lists shared with the rest of the game. Friend
 * removals reported through static GUID fields are applied at the end of each frame.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.GoodsEquipment.GoodsData;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.activity.Main;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.User;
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
 * Kept as a lazily created singleton in `mBuildUI`, so every caller shares one panel, one
 * selection and one set of GL textures.
 */
public class DrawBuddy extends RenderObject{
	/**
	 * One number drawer reused for every friend-slot level in a frame; each slot sets its
	 * position, value and colour and then draws, so those calls must stay in that order.
	 */
	private DrawNumber Number;
	/**
	 * Draws both the current and the total page number beside the slider thumb while the slider is
	 * dragged.
	 */
	private DrawNumber pagenum;
	/**
	 * True from an ACTION_DOWN on the slider thumb in the friend view until the next ACTION_UP;
	 * while set, ACTION_MOVE drags the thumb and recomputes `Actionpage`.
	 */
	private boolean ActionSign;
	/**
	 * Zero-based page that the slider thumb currently points at; it becomes `page` only after the
	 * finger lifts.
	 */
	private int Actionpage;
	/**
	 * Set on ACTION_UP when the dragged page differs from `page`; `DrawObject` then copies
	 * `Actionpage` into `page` and reloads the slot avatars.
	 */
	private boolean refreshpage;
	/**
	 * Public flag asking the next logic pass to rebuild the search text texture from `SearchName`
	 * and `SearchOne`.
	 */
	public boolean setSearchName;
	/**
	 * Text texture for the search view: the typed name plus the found player's name and two
	 * numbers, or a fixed text when nothing was found.
	 */
	private DrawText mSearchName;
	/**
	 * Text texture shared by the friend, recommended and gift views. `CreateBuddyName` rewrites it
	 * for whichever view `isrefreshf` names.
	 */
	private DrawText mText_PlayerName;
	/**
	 * Single shared instance; `DestoryObject` sets it back to null so that the next `getInstance`
	 * builds a fresh panel.
	 */
	public static DrawBuddy mBuildUI;
	/**
	 * True while a refreshed recommended list is awaited; the recommended view hides its slots and
	 * names until `CreateBuddyName` clears it.
	 */
	public static boolean refreshpaepare;
	/**存储的背景**/
	private RenderTexture mRenderTexture_Back;			
	//灰色背景
	private RenderTexture mRenderTexture_Back2;
	//标题
	private RenderTexture mRenderTexture_Tittle;
	//标题2(赠送相关)
	private RenderTexture mRenderTexture_Tittle2;
	//退出按钮
	private RenderTexture mRenderTexture_Exit;
	//好友标签
	private RenderTexture mRenderTexture_Buddy;
	//推荐标签
	private RenderTexture mRenderTexture_Recom;
	//搜索标签
	private RenderTexture mRenderTexture_Search;
	//刷新(推荐)按钮
	private RenderTexture mRenderTexture_Refresh;
	//赠送按钮(灰色背景)
	private RenderTexture[] mRenderTexture_Gift;
	//添加好友按钮
	private RenderTexture[] mRenderTexture_Add;
	//消息按钮(灰色背景)
	private RenderTexture[] mRenderTexture_Message;
	//标签(灰色背景)
	private RenderTexture[] mRenderTexture_Guide;
	//标签2(赠送项目背景)
	private RenderTexture mRenderTexture_Guide2;
	//标签3(赠送提示)
	private RenderTexture mRenderTexture_Guide3;
	//赠送提示文字
	private RenderTexture mRenderTexture_Text;
	//确定键
	private RenderTexture mRenderTexture_Ok;
	//取消键
	private RenderTexture mRenderTexture_Cancel;
	//存储的头像
	private RenderTexture[] mRenderTexture_Avatar;
	//存储赠送的项目
	private RenderTexture[] mRenderTexture_GiftItem;
	//翻页滑块
	private RenderTexture mRenderTexture_Sign;
	//翻页滑条
	private RenderTexture mRenderTexture_SignGuide;
	//LV引导
	private RenderTexture mRenderTexture_Grade;
	//友谊度引导
	private RenderTexture mRenderTexture_FriendshipGuide;
	//友谊度
	private RenderTexture mRenderTexture_Friendship;
	//头像引导1(正常)
	private RenderTexture mRenderTexture_AvartaGuide1;
	//头像引导2(正常)
	private RenderTexture mRenderTexture_AvartaGuide2;
	//头像引导3(灰)
	private RenderTexture mRenderTexture_AvartaGuide3;
	//头像引导4(灰)
	private RenderTexture mRenderTexture_AvartaGuide4;
	//本人标签
	private RenderTexture mRenderTexture_OwnSign;
	
	//搜索确定按钮
	private RenderTexture mRenderTexture_SearchButton;
	//页码背景
	private RenderTexture mRenderTexture_SignNumBG;
	//页码
	private RenderTexture mRenderTexture_SignNum;
	//搜索指引
	private RenderTexture mRenderTexture_TexitEditGuide;

	/**
	 * Gift item buttons are built with null skins, so only their touch areas and their
	 * `RenderTexture` icons matter.
	 */
	private PictureButton[] mButton_GiftItem;					//赠送项目映射按钮1~8
	private PictureButton mButton_Recom;				//推荐按钮
	private PictureButton mButton_Buddy;			//好友按钮
	private PictureButton mButton_Search; 				//搜索按钮	
	private PictureButton[] mButton_Gift;				//赠送按钮
	private PictureButton[] mButton_Message;		//消息按钮
	private PictureButton[] mButton_Add;				//添加好友按钮
	private PictureButton mButton_Ok;				//确定键
	private PictureButton mButton_Cancel;			//取消键
	private PictureButton mButton_Refresh;		//刷新按钮
	private PictureButton mButton_Exit;					//退出按钮
	private PictureButton mButton_SearchButton;	//搜索确定按钮
	private PictureButton mButton_TexitEditGuide;		//搜索指引
	/**重要UI贴图**/
	private Texture mUI_Tex;				//存储其它相关UI贴图
	private Texture mUI_Tex2;			//存储UI2共用贴图
	private Texture mUI_Tex3;			//存储好友头像贴图
	private Texture mTexture_PackageItem2;

	private Texture mTexture1;
	private Texture mUI_Ico;
	private Texture mUI_Tex5;
	/**
	 * Set when the panel closes through the exit button, and cleared again by setup; other code
	 * can poll it to know the panel has been dismissed.
	 */
	public static boolean IsClear = false;
	
	/**
	 * Each `_0`/`_1` pair holds texture-coordinate buffers for the two looks of one control,
	 * handed to buttons as normal and pressed skins, or swapped in by hand to mark a selected
	 * slot.
	 */
	private FloatBuffer mGuide_0;
	private FloatBuffer mGuide_1;
	private FloatBuffer mRefresh_0;
	private FloatBuffer mRefresh_1;
	private FloatBuffer mTexitEditGuide;
	private FloatBuffer mOk_0;
	private FloatBuffer mOk_1;
	private FloatBuffer mCancel_0;
	private FloatBuffer mCancel_1;
	private FloatBuffer mSearchButton_0;
	private FloatBuffer mSearchButton_1;
	private FloatBuffer mSearch_0;
	private FloatBuffer mSearch_1;
	private FloatBuffer mAdd_0;
	private FloatBuffer mAdd_1;
	private FloatBuffer mDel_0;
	private FloatBuffer mDel_1;
	private FloatBuffer mMessage_0;
	private FloatBuffer mMessage_1;
	private FloatBuffer mGift_0;
	private FloatBuffer mGift_1;
	private FloatBuffer mRecom_0;
	private FloatBuffer mRecom_1;
	private FloatBuffer mBuddy_0;
	private FloatBuffer mBuddy_1;
	private FloatBuffer mExit_0;
	private FloatBuffer mExit_1;
	
	/**
	 * Icon texture coordinates for gifts: slot 0 comes from `getPackageTexData(-1)`, and slots 1
	 * to 17 come from `PropIconBuffer` with the same index.
	 */
	private FloatBuffer[] mSence;

	//页面值
	private int page;
	//界面状态
	private int State;
	//赠送项目确定框状态
	private boolean aff;
	//目标ID
	private int tarPlayer;
	//搜索玩家信息
	private User SearchOne;
	//搜索玩家名
	public String SearchName = "";
	//刷新状态
	private int isrefreshf;
	//好友界面标记
	private final int STATE_BUDDY = 0;
	//推荐好友界面标记
	private final int STATE_RECOM = 1;
	//搜索好友界面标记
	private final int STATE_SEARCH = 2;
	//赠送界面标记
	private final int STATE_GIFT = 3;
	/**
	 * Panel centre and depth captured at setup from the eye centre; every control is placed at a
	 * fixed offset from this point.
	 */
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	int friendshipmode;
	/**
	 * Friendship value of the entry being drawn, reloaded by `displayFriendship` for each slot
	 * before it picks the bar's colour and length.
	 */
	int ship;
	/**
	 * Goods id chosen in the gift view by `setRect`, sent with the goods mail when the confirm box
	 * is accepted.
	 */
	private int goodsid;
	/**
	 * Static hand-off fields written from outside; `fixFriendsList` removes the named user from
	 * the friend or recommended list after the next drawn frame and clears the field.
	 */
	public static String DEL_FRI_GUID = null;
	public static String ADD_FRI_GUID = null;
	/**
	 * Phone code of the recommended player whose add request was just confirmed; `DeletPreFriend`
	 * matches on it to drop that player from the recommended list.
	 */
	private String DeletingPreCode = "";
	/**
	 * While true, the shared accept prompt is drawn, gets logic ticks and takes every touch, so no
	 * panel button reacts.
	 */
	private boolean ShowDialog = false;
	
	/**
	 * Starts with `ObjectState` 0 and touch disabled, so nothing is drawn or handled until the
	 * first logic pass runs `ResetData`.
	 */
	public DrawBuddy()
	{
		refreshpage = false;
		friendshipmode = 1;
		ship = 0;
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	/**创建对象**/
	public static DrawBuddy getInstance()
	{
		// Lazy creation is not synchronized, so the first call should come from the thread that
		// owns the render loop.
		if(mBuildUI == null)
		{
			mBuildUI = new DrawBuddy();
		}
		return mBuildUI;
	}
	/**
	 * Putting `ObjectState` back to 0 makes the next `logicObject` call run `ResetData` again,
	 * re-centring and resetting the panel before it is shown.
	 */
	public void SetUIData()
	{
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	/**
	 * The first call has no textures yet (`mRenderTexture_Back` is null) and does a full build.
	 * Later calls keep every texture and button but move each one to the current eye centre, reset
	 * the view to the friend list on page 0, and restore the tab skins. The search text is also
	 * rebuilt on the current centre.
	 */
	public void ResetData(GL10 gl,float z)
	{
		if(mRenderTexture_Back == null)
		{
			InitializeObjectData(gl,z);
			refreshpaepare = false;

			// An empty friend list leaves no selection (-1); otherwise slot 0 is selected,
			// matching the highlight that `refreshUserData` sets.
			if(FriendData.Friendlist.size() == 0)
			{
				tarPlayer = -1;
			}
			else
			{
				tarPlayer = 0;
			}
		}
		else
		{
			refreshpaepare = false;

			if(FriendData.Friendlist.size() == 0)
			{
				tarPlayer = -1;
			}
			else
			{
				tarPlayer = 0;
			}

			// The offsets below repeat those passed to `CreateRenderTexture` in
			// `InitializeObjectData`; a layout change has to be made in both places or the panel
			// will jump after the first reopen.
			mDraw_z = z;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			State = 0;
			aff = false;
			page = 0;
			setSearchName = true;
			IsClear = false;
			mRenderTexture_SignNum.SetCen_X(mDraw_x);
			mRenderTexture_SignNum.SetCen_Y(mDraw_y-50);
			mRenderTexture_SignNumBG.SetCen_X(mDraw_x);
			mRenderTexture_SignNumBG.SetCen_Y(mDraw_y-50);
			mRenderTexture_SignGuide.SetCen_X(mDraw_x);
			mRenderTexture_SignGuide.SetCen_Y(mDraw_y-159);
			mRenderTexture_AvartaGuide1.SetCen_X(mDraw_x);
			mRenderTexture_AvartaGuide1.SetCen_Y(mDraw_y);
			mRenderTexture_AvartaGuide2.SetCen_X(mDraw_x);
			mRenderTexture_AvartaGuide2.SetCen_Y(mDraw_y);
			mRenderTexture_AvartaGuide3.SetCen_X(mDraw_x);
			mRenderTexture_AvartaGuide3.SetCen_Y(mDraw_y);
			mRenderTexture_AvartaGuide4.SetCen_X(mDraw_x);
			mRenderTexture_AvartaGuide4.SetCen_Y(mDraw_y);
			mRenderTexture_FriendshipGuide.SetCen_X(mDraw_x);
			mRenderTexture_FriendshipGuide.SetCen_Y(mDraw_y);
			mRenderTexture_Grade.SetCen_X(mDraw_x);
			mRenderTexture_Grade.SetCen_Y(mDraw_y);
			mRenderTexture_OwnSign.SetCen_X(mDraw_x);
			mRenderTexture_OwnSign.SetCen_Y(mDraw_y);
			// The slider thumb goes back to the left end of its track (-280), which matches page
			// 0.
			mRenderTexture_Sign.SetCen_X(mDraw_x-280);
			mRenderTexture_Sign.SetCen_Y(mDraw_y-160);
			mRenderTexture_Back.SetCen_X(mDraw_x);
			mRenderTexture_Back.SetCen_Y(mDraw_y-7);
			mRenderTexture_Back2.SetCen_X(mDraw_x);
			mRenderTexture_Back2.SetCen_Y(mDraw_y-25);
			mRenderTexture_Tittle.SetCen_X(mDraw_x-2);
			mRenderTexture_Tittle.SetCen_Y(mDraw_y+212);
			mRenderTexture_Tittle2.SetCen_X(mDraw_x+1);
			mRenderTexture_Tittle2.SetCen_Y(mDraw_y+202);
			mRenderTexture_Exit.SetCen_X(mDraw_x+372);
			mRenderTexture_Exit.SetCen_Y(mDraw_y+195);
			mRenderTexture_Recom.SetCen_X(mDraw_x-99);
			mRenderTexture_Recom.SetCen_Y(mDraw_y+154);
			mRenderTexture_Buddy.SetCen_X(mDraw_x-263);
			mRenderTexture_Buddy.SetCen_Y(mDraw_y+154);
			mRenderTexture_Search.SetCen_X(mDraw_x+65);
			mRenderTexture_Search.SetCen_Y(mDraw_y+154);
			mRenderTexture_Refresh.SetCen_X(mDraw_x+241);
			mRenderTexture_Refresh.SetCen_Y(mDraw_y+154);
			mRenderTexture_Gift[0].SetCen_X(mDraw_x-160);
			mRenderTexture_Gift[0].SetCen_Y(mDraw_y-120);
			mRenderTexture_Add[0].SetCen_X(mDraw_x+160);
			mRenderTexture_Add[0].SetCen_Y(mDraw_y-120);
			mRenderTexture_Add[1].SetCen_X(mDraw_x+80);
			mRenderTexture_Add[1].SetCen_Y(mDraw_y-120);
			mRenderTexture_Message[0].SetCen_X(mDraw_x);
			mRenderTexture_Message[0].SetCen_Y(mDraw_y-120);
			mRenderTexture_Message[1].SetCen_X(mDraw_x-80);
			mRenderTexture_Message[1].SetCen_Y(mDraw_y-120);
			mRenderTexture_Guide[0].SetCen_X(mDraw_x-167);
			mRenderTexture_Guide[0].SetCen_Y(mDraw_y+72);
			mRenderTexture_Guide[1].SetCen_X(mDraw_x+163);
			mRenderTexture_Guide[1].SetCen_Y(mDraw_y+72);
			mRenderTexture_Guide[2].SetCen_X(mDraw_x-167);
			mRenderTexture_Guide[2].SetCen_Y(mDraw_y-39);
			mRenderTexture_Guide[3].SetCen_X(mDraw_x+163);
			mRenderTexture_Guide[3].SetCen_Y(mDraw_y-39);
			mRenderTexture_Guide[4].SetCen_X(mDraw_x);
			mRenderTexture_Guide[4].SetCen_Y(mDraw_y+20);
			mRenderTexture_TexitEditGuide.SetCen_X(mDraw_x-59);
			mRenderTexture_TexitEditGuide.SetCen_Y(mDraw_y+80);
			mRenderTexture_SearchButton.SetCen_X(mDraw_x+154);
			mRenderTexture_SearchButton.SetCen_Y(mDraw_y+81);
			mRenderTexture_Guide2.SetCen_X(mDraw_x);
			mRenderTexture_Guide2.SetCen_Y(mDraw_y);
			mRenderTexture_Guide3.SetCen_X(mDraw_x);
			mRenderTexture_Guide3.SetCen_Y(mDraw_y+25);
			mRenderTexture_Text.SetCen_X(mDraw_x-53);
			mRenderTexture_Text.SetCen_Y(mDraw_y+66);
			mRenderTexture_Ok.SetCen_X(mDraw_x-101);
			mRenderTexture_Ok.SetCen_Y(mDraw_y-43);
			mRenderTexture_Cancel.SetCen_X(mDraw_x+98);
			mRenderTexture_Cancel.SetCen_Y(mDraw_y-43);
			mRenderTexture_Avatar[0].SetCen_X(mDraw_x-267);
			mRenderTexture_Avatar[0].SetCen_Y(mDraw_y+82);
			mRenderTexture_Avatar[1].SetCen_X(mDraw_x+63);
			mRenderTexture_Avatar[1].SetCen_Y(mDraw_y+82);
			mRenderTexture_Avatar[2].SetCen_X(mDraw_x-267);
			mRenderTexture_Avatar[2].SetCen_Y(mDraw_y-30);
			mRenderTexture_Avatar[3].SetCen_X(mDraw_x+63);
			mRenderTexture_Avatar[3].SetCen_Y(mDraw_y-30);
			mRenderTexture_Avatar[4].SetCen_X(mDraw_x-100);
			mRenderTexture_Avatar[4].SetCen_Y(mDraw_y+32);
			mRenderTexture_GiftItem[0].SetCen_X(mDraw_x-266);
			mRenderTexture_GiftItem[0].SetCen_Y(mDraw_y+54);
			mRenderTexture_GiftItem[1].SetCen_X(mDraw_x-90);
			mRenderTexture_GiftItem[1].SetCen_Y(mDraw_y+54);
			mRenderTexture_GiftItem[2].SetCen_X(mDraw_x+88);
			mRenderTexture_GiftItem[2].SetCen_Y(mDraw_y+54);
			mRenderTexture_GiftItem[3].SetCen_X(mDraw_x+266);
			mRenderTexture_GiftItem[3].SetCen_Y(mDraw_y+54);
			mRenderTexture_GiftItem[4].SetCen_X(mDraw_x-266);
			mRenderTexture_GiftItem[4].SetCen_Y(mDraw_y-95);
			mRenderTexture_GiftItem[5].SetCen_X(mDraw_x-90);
			mRenderTexture_GiftItem[5].SetCen_Y(mDraw_y-95);
			mRenderTexture_GiftItem[6].SetCen_X(mDraw_x+88);
			mRenderTexture_GiftItem[6].SetCen_Y(mDraw_y-95);
			mRenderTexture_GiftItem[7].SetCen_X(mDraw_x+266);
			mRenderTexture_GiftItem[7].SetCen_Y(mDraw_y-95);
			
			// Rebuilt here because its text texture was placed at the old eye centre.
			CreateSearchName();
			
			// The view restarts on the friend list, so the friend tab shows its selected skin. The
			// first add-button slot is turned back into the delete button that the friend view
			// uses.
			mButton_Recom.setStateSkin(mRecom_0);
			mButton_Buddy.setStateSkin(mBuddy_1);
			mButton_Search.setStateSkin(mSearch_0);
			mButton_Add[0].UpdataDisplay(mRenderTexture_Add[0], mDel_0, mDel_1);
			mButton_Add[1].UpdataDisplay(mRenderTexture_Add[1], mAdd_0, mAdd_1);

			// Reloads slot avatars and sets `isrefreshf`, so the next logic pass also rebuilds the
			// name text.
			refreshUserData();
			
			// Only now are drawing and touch enabled, after every texture and button exists.
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}
	@Override
	public void InitializeObjectData(GL10 gl,float z)
	{
		// One-time build of all textures, skins and buttons around the current eye centre. It ends
		// like `ResetData` by loading slot data and setting `ObjectState` to 1.
		IsClear = false;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		State = 0;
		aff = false;
		page = 0;
		isrefreshf = 0;
		setSearchName = true;
		//初始化相应的贴图
		mUI_Tex2 = TextureData.Load_CommonUse_2(gl);
		// Each loader takes the GL context, so this method has to run on the render thread.
		mUI_Tex5 = TextureData.Load_CommonUse_5(gl);
		mUI_Tex = TextureData.Load_CommonUse_1(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mUI_Tex3 = TextureData.Load_CommonUse_3(gl);
		mUI_Ico = Texture.CreateTexture("ui/ui_ico.png", gl);

		mTexture_PackageItem2 = TextureBufferData.Tex_Equip;
		// The first two arguments are the centre, the same offsets that `ResetData` later sets
		// through `SetCen_X`/`SetCen_Y`.
		mRenderTexture_SignNum = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-50, mDraw_z, 20.0f,25.0f,360.0f,120.0f,20.0f,25.0f,mUI_Ico,0,0);
		mRenderTexture_SignNumBG = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-50, mDraw_z, 145.0f,88.0f,0.0f,436.0f,435.0f,264.0f,mTexture1,0,0);
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-7, mDraw_z, 772.0f,433.0f,0.0f,0.0f,772.0f,433.0f,mTexture1,0,0);
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-25, mDraw_z, 690.0f,322.0f,0.0f,702.0f,345.0f,153.0f,mTexture1,0,0);
		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x-2, mDraw_y+212, mDraw_z, 301.0f,54.0f,0.0f,774.0f,301.0f,54.0f,mUI_Tex2,0,0);
		mRenderTexture_Tittle2 = ManageRecoverPool.CreateRenderTexture(mDraw_x+1, mDraw_y+202, mDraw_z, 308.0f,69.0f,469.0f,858.0f,308.0f,69.0f,mUI_Tex2,0,0);
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x+372, mDraw_y+195, mDraw_z, 62.0f,62.0f,775.0f,0.0f,52.0f,51.0f,mTexture1,0,0);
		mRenderTexture_Buddy = ManageRecoverPool.CreateRenderTexture(mDraw_x-263, mDraw_y+154, mDraw_z, 118.0f,45.0f,559.0f,747.0f,118.0f,45.0f,mUI_Tex2,0,0);
		mRenderTexture_Recom = ManageRecoverPool.CreateRenderTexture(mDraw_x-99, mDraw_y+154, mDraw_z, 118.0f,45.0f,700.0f,736.0f,118.0f,45.0f,mUI_Tex2,0,0);
		mRenderTexture_Search = ManageRecoverPool.CreateRenderTexture(mDraw_x+65, mDraw_y+154, mDraw_z, 118.0f,45.0f,324.0f,736.0f,118.0f,45.0f,mUI_Tex2,0,0);
		mRenderTexture_Refresh = ManageRecoverPool.CreateRenderTexture(mDraw_x+241, mDraw_y+154, mDraw_z, 118.0f,45.0f,892.0f,920.0f,118.0f,45.0f,mUI_Tex2,0,0);
		mRenderTexture_Gift = new RenderTexture[1];
		mRenderTexture_Gift[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x-160, mDraw_y-120, mDraw_z,78.0f,42.0f,1.0f,918.0f,78.0f,42.0f,mUI_Tex2,0,0);
		mRenderTexture_Add = new RenderTexture[2];
		mRenderTexture_Add[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x+160, mDraw_y-120, mDraw_z, 78.0f,42.0f,80.0f,875.0f,78.0f,42.0f,mUI_Tex2,0,0);
		mRenderTexture_Add[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x+80, mDraw_y-120, mDraw_z, 78.0f,42.0f,159.0f,918.0f,78.0f,42.0f,mUI_Tex2,0,0);
		mRenderTexture_Message = new RenderTexture[2];
		mRenderTexture_Message[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-120, mDraw_z, 78.0f,42.0f,159.0f,875.0f,78.0f,42.0f,mUI_Tex2,0,0);
		mRenderTexture_Message[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x-80, mDraw_y-120, mDraw_z, 78.0f,42.0f,159.0f,875.0f,78.0f,42.0f,mUI_Tex2,0,0);
		mRenderTexture_Guide = new RenderTexture[5];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x-167, mDraw_y+72, mDraw_z, 304.0f,100.0f,309.0f,853.0f,304.0f,100.0f,mUI_Tex5,0,0);
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x+163, mDraw_y+72, mDraw_z, 304.0f,100.0f,3.0f,853.0f,304.0f,100.0f,mUI_Tex5,0,0);
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x-167, mDraw_y-39, mDraw_z, 304.0f,100.0f,3.0f,853.0f,304.0f,100.0f,mUI_Tex5,0,0);
		mRenderTexture_Guide[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x+163, mDraw_y-39, mDraw_z, 304.0f,100.0f,3.0f,853.0f,304.0f,100.0f,mUI_Tex5,0,0);
		mRenderTexture_Guide[4] = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y+20, mDraw_z, 304.0f,100.0f,3.0f,853.0f,304.0f,100.0f,mUI_Tex5,0,0);
		mRenderTexture_TexitEditGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x-59, mDraw_y+80, mDraw_z, 289.0f,43.0f,0.0f,830.0f,289.0f,43.0f,mUI_Tex2,0,0);
		mRenderTexture_SearchButton = ManageRecoverPool.CreateRenderTexture(mDraw_x+154, mDraw_y+81, mDraw_z, 81.0f,38.0f,160.0f,735.0f,81.0f,38.0f,mUI_Tex2,0,0);
		mRenderTexture_Guide2 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 131.0f,139.0f,319.0f,876.0f,131.0f,139.0f,mUI_Tex2,0,0);
		mRenderTexture_Guide3 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y+25, mDraw_z, 435.0f,264.0f,0.0f,436.0f,435.0f,264.0f,mTexture1,0,0);
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x-53, mDraw_y+66, mDraw_z, 238.0f,83.0f,780.0f,835.0f,238.0f,83.0f,mUI_Tex2,0,0);
		mRenderTexture_Ok = ManageRecoverPool.CreateRenderTexture(mDraw_x-101, mDraw_y-43, mDraw_z, 115.0f,43.0f,905.0f,0.0f,115.0f,43.0f,mTexture1,0,0);
		mRenderTexture_Cancel = ManageRecoverPool.CreateRenderTexture(mDraw_x+98, mDraw_y-43, mDraw_z, 115.0f,43.0f,905.0f,91.0f,115.0f,43.0f,mTexture1,0,0);
		mRenderTexture_Avatar = new RenderTexture[5];
		mRenderTexture_Avatar[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x-267, mDraw_y+82, mDraw_z, 66.0f,63.0f,0.0f,0.0f,66.0f,63.0f,mUI_Tex3,0,0);
		mRenderTexture_Avatar[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x+63, mDraw_y+82, mDraw_z, 66.0f,63.0f,0.0f,0.0f,66.0f,63.0f,mUI_Tex3,0,0);
		mRenderTexture_Avatar[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x-267, mDraw_y-30, mDraw_z, 66.0f,63.0f,0.0f,0.0f,66.0f,63.0f,mUI_Tex3,0,0);
		mRenderTexture_Avatar[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x+63, mDraw_y-30, mDraw_z, 66.0f,63.0f,0.0f,0.0f,66.0f,63.0f,mUI_Tex3,0,0);
		mRenderTexture_Avatar[4] = ManageRecoverPool.CreateRenderTexture(mDraw_x-100, mDraw_y+32, mDraw_z, 66.0f,63.0f,0.0f,0.0f,66.0f,63.0f,mUI_Tex3,0,0);
		mRenderTexture_GiftItem = new RenderTexture[8];
		mRenderTexture_GiftItem[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x-266, mDraw_y+54, mDraw_z, 97.0f,97.0f,0.0f,0.0f,97.0f,97.0f,mTexture_PackageItem2,0,0);
		mRenderTexture_GiftItem[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x-90, mDraw_y+54, mDraw_z, 97.0f,97.0f,0.0f,0.0f,97.0f,97.0f,mTexture_PackageItem2,0,0);
		mRenderTexture_GiftItem[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x+88, mDraw_y+54, mDraw_z, 97.0f,97.0f,0.0f,0.0f,97.0f,97.0f,mTexture_PackageItem2,0,0);
		mRenderTexture_GiftItem[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x+266, mDraw_y+54, mDraw_z, 97.0f,97.0f,0.0f,0.0f,97.0f,97.0f,mTexture_PackageItem2,0,0);
		mRenderTexture_GiftItem[4] = ManageRecoverPool.CreateRenderTexture(mDraw_x-266, mDraw_y-95, mDraw_z, 97.0f,97.0f,0.0f,0.0f,97.0f,97.0f,mTexture_PackageItem2,0,0);
		mRenderTexture_GiftItem[5] = ManageRecoverPool.CreateRenderTexture(mDraw_x-90, mDraw_y-95, mDraw_z, 97.0f,97.0f,0.0f,0.0f,97.0f,97.0f,mTexture_PackageItem2,0,0);
		mRenderTexture_GiftItem[6] = ManageRecoverPool.CreateRenderTexture(mDraw_x+88, mDraw_y-95, mDraw_z, 97.0f,97.0f,0.0f,0.0f,97.0f,97.0f,mTexture_PackageItem2,0,0);
		mRenderTexture_GiftItem[7] = ManageRecoverPool.CreateRenderTexture(mDraw_x+266, mDraw_y-95, mDraw_z, 97.0f,97.0f,0.0f,0.0f,97.0f,97.0f,mTexture_PackageItem2,0,0);
		mRenderTexture_Sign = ManageRecoverPool.CreateRenderTexture(mDraw_x-280, mDraw_y-160, mDraw_z, 68.0f,29.0f,806.0f,667.0f,68.0f,29.0f,mUI_Tex5,3,0);
		mRenderTexture_SignGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-159, mDraw_z, 662.0f,26.0f,2.0f,996.0f,659.0f,25.0f,mUI_Tex5,3,0);
		mRenderTexture_AvartaGuide1 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 76.0f,73.0f,937.0f,535.0f,76.0f,73.0f,mUI_Tex5,3,0);
		mRenderTexture_AvartaGuide2 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 76.0f,73.0f,936.0f,384.0f,76.0f,73.0f,mUI_Tex5,3,0);
		mRenderTexture_AvartaGuide3 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 76.0f,73.0f,936.0f,459.0f,76.0f,73.0f,mUI_Tex5,3,0);
		mRenderTexture_AvartaGuide4 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 76.0f,73.0f,942.0f,667.0f,76.0f,73.0f,mUI_Tex5,3,0);
		mRenderTexture_Grade = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 31.0f,32.0f,126.0f,733.0f,27.0f,28.0f,mUI_Tex2,3,0);
		mRenderTexture_FriendshipGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 128.0f,21.0f,1.0f,962.0f,128.0f,21.0f,mUI_Tex2,3,0);
		mRenderTexture_Friendship = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 128.0f, 21.0f, 1.0f, 985.0f, 128.0f, 21.0f, mUI_Tex2, 3, 0);
		mRenderTexture_OwnSign = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 23.0f,25.0f,273.0f,972.0f,23.0f,25.0f,mUI_Tex2,3,0);
		// Builds the search text early so that `mSearchName` exists before the first draw or
		// `DestoryObject` call.
		CreateSearchName();

		Number = new DrawNumber();
		Number.setNumber(1,0);
		Number.InitializeData(gl, mTexture1, mDraw_x,mDraw_y, mDraw_z,484.0f,783.0f,200.0f,25.0f, 200.0f, false);
		pagenum = new DrawNumber();
		pagenum.setNumber(1,0);
		pagenum.InitializeData(gl, mUI_Ico, mDraw_x,mDraw_y, mDraw_z,73.0f,163.0f,200.0f,25.0f, 200.0f, false);

		//初始化赠送项目图标
		mSence = new FloatBuffer[18];
		// Filled before any `UpDataTex` call below reads from it.
		mSence[0] = TextureData.getPackageTexData(-1).Buffer_normal;
		for(int i=1;i<mSence.length;i++)
		{
			mSence[i] = TextureBufferData.PropIconBuffer[i].Buffer_normal;
		}	
		// Gift slot k shows the icon at a fixed `mSence` index. The goods id a slot sends comes
		// separately from `setRect`, so the icons and the ids have to be kept in matching order by
		// hand.
		mRenderTexture_GiftItem[0].UpDataTex(mSence[1]);
		mRenderTexture_GiftItem[1].UpDataTex(mSence[13]);
		mRenderTexture_GiftItem[2].UpDataTex(mSence[17]);
		mRenderTexture_GiftItem[3].UpDataTex(mSence[16]);
		mRenderTexture_GiftItem[4].UpDataTex(mSence[7]);
		mRenderTexture_GiftItem[5].UpDataTex(mSence[10]);
		mRenderTexture_GiftItem[6].UpDataTex(mSence[11]);
		mRenderTexture_GiftItem[7].UpDataTex(mSence[12]);
		//初始化贴图映射
		mGuide_0 = Utils.getRectFloatBuffer(3, 853, 304, 100, mUI_Tex5);
		// Slot highlight pair: `mGuide_1` marks the selected slot and `mGuide_0` the rest.
		mGuide_1 = Utils.getRectFloatBuffer(309, 853, 304, 100, mUI_Tex5);
		mRefresh_0 = Utils.getRectFloatBuffer(892, 920, 118, 45, mTexture1);
		mRefresh_1 = Utils.getRectFloatBuffer(892, 970, 118, 45, mTexture1);
		mTexitEditGuide = Utils.getRectFloatBuffer(0, 830, 289, 43, mUI_Tex2);
		mOk_0 = Utils.getRectFloatBuffer(905, 0, 115, 43, mTexture1);
		mOk_1 = Utils.getRectFloatBuffer(905, 45, 115, 43, mTexture1);
		mCancel_0 = Utils.getRectFloatBuffer(905, 91, 115, 43, mTexture1);
		mCancel_1 = Utils.getRectFloatBuffer(905, 139, 115, 43, mTexture1);
		mSearchButton_0 = Utils.getRectFloatBuffer(160, 735, 81, 38, mUI_Tex2);
		mSearchButton_1 = Utils.getRectFloatBuffer(242, 735, 81, 38, mUI_Tex2);
		mSearch_0 = Utils.getRectFloatBuffer(324, 736, 118, 45, mUI_Tex2);
		mSearch_1 = Utils.getRectFloatBuffer(2, 726, 118, 45, mUI_Tex2);
		mAdd_0 = Utils.getRectFloatBuffer(159, 918, 78, 42, mUI_Tex2);
		mAdd_1 = Utils.getRectFloatBuffer(238, 918, 78, 42, mUI_Tex2);
		mDel_0 = Utils.getRectFloatBuffer(80, 875, 78, 42, mUI_Tex2);
		mDel_1 = Utils.getRectFloatBuffer(1, 875, 78, 42, mUI_Tex2);
		mMessage_0 = Utils.getRectFloatBuffer(159, 875, 78, 42, mUI_Tex2);
		mMessage_1 = Utils.getRectFloatBuffer(238, 875, 78, 42, mUI_Tex2);
		mGift_0 = Utils.getRectFloatBuffer(1, 918, 78, 42, mUI_Tex2);
		mGift_1 = Utils.getRectFloatBuffer(80, 918, 78, 42, mUI_Tex2);
		mRecom_0 = Utils.getRectFloatBuffer(700, 736, 118, 45, mUI_Tex2);
		mRecom_1 = Utils.getRectFloatBuffer(818, 748, 118, 45, mUI_Tex2);
		mBuddy_0 = Utils.getRectFloatBuffer(441, 735, 118, 45, mUI_Tex2);
		mBuddy_1 = Utils.getRectFloatBuffer(559, 747, 118, 45, mUI_Tex2);
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);

		//初始化按钮
		mButton_TexitEditGuide = new PictureButton(mRenderTexture_TexitEditGuide,mTexitEditGuide,mTexitEditGuide,(byte) 3);
		// Tapping the search field hands `SearchName` to `Main.SearchBody`; the typed name returns
		// later through the public `SearchName` and `setSearchName`.
		mButton_TexitEditGuide.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				Main.SearchBody(SearchName);
			}
		});
		// Exit has two jobs. In the gift view with no confirm box open, it goes back to the friend
		// view; in every other case, it closes the panel.
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1, (byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Literal 3 is `STATE_GIFT`.
				if(State == 3 && !aff)
				{
					State = 0;
					refreshUserData();
					ManagerAudio.PlaySound("button", 100);
				}
				else
				{
					PlayScreen.ExitUI();
					IsClear = true;
				}		
			}
		});
		// Tab buttons act on touch down and do nothing while `isrefreshf` is non-zero, so the view
		// cannot change while a text rebuild is pending.
		mButton_Recom = new PictureButton(mRenderTexture_Recom, mRecom_0, mRecom_1, (byte) 3);
		mButton_Recom.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				if(isrefreshf == 0)
				{
					page = 0;
					State = STATE_RECOM;
					ManagerAudio.PlaySound("button", 100);
					// With `TextType` 1 and an empty recommended list, the list is requested from
					// the server and the selection cleared instead of reloading slots. Otherwise
					// the slots reload from the list already held.
					if(MsgData.TextType == 1)
					{
						if(FriendData.PaePareFriendlist.size() == 0)
						{
							tarPlayer = -1;
							ManageMessage.Send_GET_PREPAREFRIEND_LIST();
						}
						else
						{
							refreshUserData();
						}
					}
					else
					{
						refreshUserData();
					}
					// The recommended view reuses the first add-button slot as an add button,
					// while the friend view shows it as delete.
					mButton_Recom.setStateSkin(mRecom_1);
					mButton_Buddy.setStateSkin(mBuddy_0);
					mButton_Search.setStateSkin(mSearch_0);
					mButton_Add[0].UpdataDisplay(mRenderTexture_Add[0], mAdd_0, mAdd_1);
				}
			}
		});
		// Going back to the friend list always starts again at page 0.
		mButton_Buddy= new PictureButton(mRenderTexture_Buddy, mBuddy_0, mBuddy_1, (byte) 3);
		mButton_Buddy.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				if(isrefreshf == 0)
				{
					page = 0;
					State = STATE_BUDDY;
					ManagerAudio.PlaySound("button", 100);
					mButton_Recom.setStateSkin(mRecom_0);
					mButton_Buddy.setStateSkin(mBuddy_1);
					mButton_Search.setStateSkin(mSearch_0);
					mButton_Add[0].UpdataDisplay(mRenderTexture_Add[0], mDel_0, mDel_1);
					refreshUserData();
				}
			}
		});
		// Only the view and skins change; `page` and the selection are left as they were.
		mButton_Search = new PictureButton(mRenderTexture_Search, mSearch_0, mSearch_1, (byte) 3);
		mButton_Search.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				if(isrefreshf == 0)
				{	
					ManagerAudio.PlaySound("button", 100);
					State = STATE_SEARCH;
					mButton_Recom.setStateSkin(mRecom_0);
					mButton_Buddy.setStateSkin(mBuddy_0);
					mButton_Search.setStateSkin(mSearch_1);
				}
			}
		});
		// The same button removes a friend in the friend view and adds a player in the recommended
		// view. `State` picks which prompt opens.
		mButton_Add = new PictureButton[2];
		mButton_Add[0]= new PictureButton(mRenderTexture_Add[0], mDel_0, mDel_1, (byte) 0);
		mButton_Add[0].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Nothing happens unless `TextType` is 1 and a slot is selected.
				if (MsgData.TextType == 0) 
				{
				} 
				else if (MsgData.TextType == 1) 
				{
					if(tarPlayer == -1)
					{
					}
					else
					{
						ManagerAudio.PlaySound("button", 100);
						switch(State)
						{
						case STATE_BUDDY:
							// Opens the shared prompt and sets `ShowDialog`. While the prompt is
							// open it receives all touches, and either answer clears the flag.
							DrawAcceptPrompt.getInstance().SetListenerPrompt(0, new ListenerAcceptPrompt() 
							{
								@Override
								public void Accecpt_ok() {
									// The list entry is read when the prompt is accepted, not when
									// it was opened, so the list should not shift while the prompt
									// is showing.
									ManageMessage.Send_DelFriend(FriendData.Friendlist.get(tarPlayer).getPhonecode());
									// Input is held through `ManagerClear` after the request is
									// sent; its arguments are passed as they stand.
									ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
									ShowDialog = false;
								}
								@Override
								public void Accecpt_no() {
									ShowDialog = false;
								}
							}, "删除好友","确定要将["+FriendData.Friendlist.get(tarPlayer).getName()+"]从好友列表删除?");
							ShowDialog = true;
							break;
						case STATE_RECOM:
							DrawAcceptPrompt.getInstance().SetListenerPrompt(0, new ListenerAcceptPrompt() 
							{
								@Override
								public void Accecpt_ok() {
									// The phone code is kept so that `DeletPreFriend` can later
									// find this player and drop them from the recommended list.
									DeletingPreCode = FriendData.PaePareFriendlist.get(tarPlayer).getPhonecode();
									ManageMessage.Send_AddFriend(DeletingPreCode);
									ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
									ShowDialog = false;
								}
								@Override
								public void Accecpt_no() {
									ShowDialog = false;
								}
							}, "添加好友","确定要添加["+FriendData.PaePareFriendlist.get(tarPlayer).getName()+"]为好友?");
							ShowDialog = true;
							break;
						}
					}		
				}
			}
		});
		// Add button of the search view; it acts only when a search result exists and `TextType`
		// is 1.
		mButton_Add[1]= new PictureButton(mRenderTexture_Add[1], mAdd_0, mAdd_1, (byte) 0);
		mButton_Add[1].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (SearchOne == null || MsgData.TextType == 0) 
				{
				} 
				else if (SearchOne != null && MsgData.TextType == 1) 
				{
					DrawAcceptPrompt.getInstance().SetListenerPrompt(0, new ListenerAcceptPrompt() 
					{
						@Override
						public void Accecpt_ok() {
							ManageMessage.Send_AddFriend(SearchOne.getPhonecode());
							ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
							ShowDialog = false;
						}
						@Override
						public void Accecpt_no() {
							ShowDialog = false;
						}
					}, "添加好友","确定要添加["+SearchOne.getName()+"]为好友?");
					ShowDialog = true;
				}			
			}
		});
		// Message buttons pass the selected player's name to `Main.SendMSG`. Slot 0 serves the
		// friend and recommended views, and slot 1 serves the search result.
		mButton_Message = new PictureButton[2];
		mButton_Message[0] = new PictureButton(mRenderTexture_Message[0], mMessage_0,
				mMessage_1, (byte) 0);
		mButton_Message[0].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				if (MsgData.TextType == 0) 
				{
				} 
				else if (MsgData.TextType == 1) 
				{
					if (tarPlayer == -1) 
					{
					} 
					else 
					{
						ManagerAudio.PlaySound("button", 100);
						switch (State) 
						{
						case STATE_BUDDY:
							// `tarPlayer` is an absolute index into `Friendlist`, since the friend
							// view sets it from page * 4 + slot.
							Main.SendMSG(FriendData.Friendlist.get(tarPlayer).getName());
							break;
						case STATE_RECOM:
							Main.SendMSG(FriendData.PaePareFriendlist.get(tarPlayer).getName());
							break;
						}
					}			
				}
				
			}
		});
		mButton_Message[1] = new PictureButton(mRenderTexture_Message[1], mMessage_0,
				mMessage_1, (byte) 0);
		mButton_Message[1].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (SearchOne == null || MsgData.TextType == 0) {
				} else if (SearchOne != null
						&& MsgData.TextType == 1) {
					Main.SendMSG(SearchOne.getName());
				}
			}
		});
		// The gift button only asks for gift mode. Setting `isrefreshf` to 3 makes the next logic
		// pass write the gift names and switch `State` to `STATE_GIFT`.
		mButton_Gift = new PictureButton[1];
		mButton_Gift[0] = new PictureButton(mRenderTexture_Gift[0], mGift_0,
				mGift_1, (byte) 0);
		mButton_Gift[0].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				if (tarPlayer != -1) 
				{
					ManagerAudio.PlaySound("button", 100);
					isrefreshf = 3;
				}
			}
		});
		// Sends a search request for `SearchName` unless it equals the player's own name. The
		// result arrives later through `setSearchOne`.
		mButton_SearchButton = new PictureButton(mRenderTexture_SearchButton, mSearchButton_0, mSearchButton_1, (byte) 0);
		mButton_SearchButton.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if(MsgData.TextType == 1 && !SearchName.equals(PlayerData.PlayerName))
				{
					ManageMessage.Send_SEARCH_FRIEND(SearchName);
					ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
				}
			}
		});
		// Each of the eight gift buttons passes its own slot number to `setRect`, which stores a
		// goods id and opens the confirm box.
		mButton_GiftItem = new PictureButton[8];
		mButton_GiftItem[0] = new PictureButton(mRenderTexture_GiftItem[0], null, null,(byte) 3);
		mButton_GiftItem[0].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				setRect(0);		
			}
		});
		mButton_GiftItem[1] = new PictureButton(mRenderTexture_GiftItem[1], null, null,(byte) 3);
		mButton_GiftItem[1].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				setRect(1);	
			}
		});
		mButton_GiftItem[2] = new PictureButton(mRenderTexture_GiftItem[2], null, null,(byte) 3);
		mButton_GiftItem[2].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				setRect(2);
			}
		});
		mButton_GiftItem[3] = new PictureButton(mRenderTexture_GiftItem[3], null, null,(byte) 3);
		mButton_GiftItem[3].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				setRect(3);	
			}
		});
		mButton_GiftItem[4] = new PictureButton(mRenderTexture_GiftItem[4], null, null,(byte) 3);
		mButton_GiftItem[4].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				setRect(4);	
			}
		});
		mButton_GiftItem[5] = new PictureButton(mRenderTexture_GiftItem[5], null, null,(byte) 3);
		mButton_GiftItem[5].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				setRect(5);	
			}
		});
		mButton_GiftItem[6] = new PictureButton(mRenderTexture_GiftItem[6], null, null,(byte) 3);
		mButton_GiftItem[6].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				setRect(6);
			}
		});
		mButton_GiftItem[7] = new PictureButton(mRenderTexture_GiftItem[7], null, null,(byte) 3);
		mButton_GiftItem[7].setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				setRect(7);
			}
		});
		// Confirming returns to the friend view, and then, when `TextType` is 1, mails the chosen
		// goods to the friend selected before the gift view opened.
		mButton_Ok = new PictureButton(mRenderTexture_Ok, mOk_0,
				mOk_1, (byte) 0);
		mButton_Ok.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				//refreshUserData resets tarPlayer, so keep the chosen friend
				int target = tarPlayer;
				aff = false;
				State = STATE_BUDDY;
				refreshUserData();
				if(MsgData.TextType==1)
				{
					ManageMessage.Send_GOODS_MAIL(FriendData.Friendlist
						.get(target).getName(), goodsid, 1);
				}
			}
		});
		// Cancel only closes the confirm box; the gift view stays open.
		mButton_Cancel = new PictureButton(mRenderTexture_Cancel, mCancel_0,
				mCancel_1, (byte) 0);
		mButton_Cancel.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				aff = false;
			}
		});
		// Refresh asks for a new recommended list, holds input through `ManagerClear`, and hides
		// the recommended slots by setting `refreshpaepare` until the names are rebuilt.
		mButton_Refresh = new PictureButton(mRenderTexture_Refresh, mRefresh_0,
				mRefresh_1, (byte) 0);
		mButton_Refresh.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) 
				{
					ManageMessage.Send_GET_PREPAREFRIEND_LIST();
					ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_2);
					refreshpaepare = true;
				}
			}
		});
		// With `TextType` 0, both lists are filled with nine local users each and server requests
		// in the handlers are skipped. Nine friends give three pages; only the first four
		// recommended users can show.
		if(MsgData.TextType == 0)
		{
			FriendData.addFriend(new User(1,1,"player1",""));
			FriendData.addFriend(new User(2,1,"player2",""));
			FriendData.addFriend(new User(3,1,"player3",""));
			FriendData.addFriend(new User(4,1,"player4",""));
			FriendData.addFriend(new User(5,1,"player5",""));
			FriendData.addFriend(new User(6,1,"player6",""));
			FriendData.addFriend(new User(7,1,"player7",""));
			FriendData.addFriend(new User(8,1,"player8",""));
			FriendData.addFriend(new User(9,1,"player9",""));
			FriendData.addPaePareFriend(new User(1,1,"Pareplayer1",""));
			FriendData.addPaePareFriend(new User(2,1,"Pareplayer2",""));
			FriendData.addPaePareFriend(new User(3,1,"Pareplayer3",""));
			FriendData.addPaePareFriend(new User(4,1,"Pareplayer4",""));
			FriendData.addPaePareFriend(new User(5,1,"Pareplayer5",""));
			FriendData.addPaePareFriend(new User(6,1,"Pareplayer6",""));
			FriendData.addPaePareFriend(new User(7,1,"Pareplayer7",""));
			FriendData.addPaePareFriend(new User(8,1,"Pareplayer8",""));
			FriendData.addPaePareFriend(new User(9,1,"Pareplayer9",""));
		
		}
		else
		{
			if(MsgData.TextType==1)
			{
				
			}
		}
		refreshUserData();
		ObjectState = 1;
		SetSwitchTounch(true);
	}
	
	/**
	 * Removes the first recommended user whose phone code equals `DeletingPreCode`, and logs
	 * whether one was found.
	 */
	public void DeletPreFriend()
	{
		for(User user: FriendData.PaePareFriendlist){
			if(user.getPhonecode().equals(DeletingPreCode))
			{
				FriendData.PaePareFriendlist.remove(user);
				System.out.println("删除推荐列表");
				// Returning straight after `remove` ends the for-each loop before its iterator
				// steps over the changed list.
				return;
			}	
		}
		System.out.println("未删除推荐列表");
	}
	
	/**
	 * Maps gift slot 0–7 to the goods id it sends, and opens the confirm box. A slot outside 0–7
	 * would keep the raw slot number as `goodsid`.
	 */
	private void setRect(int location) 
	{
		ManagerAudio.PlaySound("button", 100);
		goodsid = location;
		// This table must stay identical to `getGiftsPropID`, which supplies the names shown on
		// the same slots.
		switch(goodsid)
		{
		case 0: goodsid = 1003;break;
		case 1: goodsid = 1006;break;
		case 2: goodsid = 1016;break;
		case 3: goodsid = 1015;break;
		case 4: goodsid = 1000;break;
		case 5: goodsid = 1012;break;
		case 6: goodsid = 1013;break;
		case 7: goodsid = 1014;break;
		}
		aff = true;
	}
	/**
	 * Returns the goods id for gift slot 0–7, or -1 for any other position. `CreateBuddyName`
	 * looks up each gift's display data with it.
	 */
	public int getGiftsPropID(int pos)
	{
		int propID =-1;
		switch(pos)
		{
		case 0: propID = 1003;break;
		case 1: propID = 1006;break;
		case 2: propID = 1016;break;
		case 3: propID = 1015;break;
		case 4: propID = 1000;break;
		case 5: propID = 1012;break;
		case 6: propID = 1013;break;
		case 7: propID = 1014;break;
		}
		return propID;
	}
	/**
	 * Opens the selected player's area: it first switches the play screen to its loading state,
	 * then, when `TextType` is 1, sends the phone code of the player chosen in the current view.
	 */
	private void checkPlayer()	
	{
		ManagerAudio.PlaySound("button", 100);
		// The loading state is entered even when `TextType` is 0 and nothing is sent.
		PlayScreen.IntoState_LoadData();
		if (MsgData.TextType == 0) 
		{
			
		} 
		else if (MsgData.TextType == 1) 
		{
			switch (State) {
			case STATE_BUDDY:
				ManageMessage.Send_INTO_FRIEND_FIELD(FriendData.Friendlist
						.get(tarPlayer).getPhonecode());
				break;
			case STATE_RECOM:
				ManageMessage.Send_INTO_FRIEND_FIELD(FriendData.PaePareFriendlist
						.get(tarPlayer).getPhonecode());
				break;
			case STATE_SEARCH:
				ManageMessage.Send_INTO_FRIEND_FIELD(SearchOne
						.getPhonecode());
				break;
			}
			// Input is held through `ManagerClear` once the request is out.
			ManagerClear.SetTounchContrl(1,ManagerClear.TOUNCHCONTRL_TIME_0);
		}	
	}
	/**
	 * Draws back to front: backgrounds and title, then buttons, then list slots, then any confirm
	 * box or prompt. Pending friend-list changes are applied after drawing, so the loops here
	 * never see the lists change mid-frame.
	 */
	@Override
	public void DrawObject(GL10 gl)
	{
		// Skips drawing until setup has run and set `ObjectState` to 1.
		if(ObjectState != 0)
		{
			switch (State) {
			case STATE_BUDDY:
				mRenderTexture_Back.drawSelf(gl);
				mRenderTexture_Back2.drawSelf(gl);
				mRenderTexture_Tittle.drawSelf(gl);
				mButton_Exit.DrawButton(gl);
				mButton_Buddy.DrawButton(gl);
				mButton_Recom.DrawButton(gl);
				mButton_Search.DrawButton(gl);
				// Four slots per page, in a 2×2 grid. Slot i is offset by (i % 2 * 330 - 267, 82 -
				// i / 2 * 112). For example, i = 3 gives (63, -30), which matches
				// `mRenderTexture_Avatar[3]`.
				for (int i = 0; i < 4; i++) {
					if (page * 4 + i < FriendData.Friendlist.size()) 
					{
						mRenderTexture_Guide[i].drawSelf(gl);
						// An entry whose own GUID equals its phone code gets the normal frame
						// pair; any other entry gets the grey pair.
						if(!((FriendData.Friendlist.get(page * 4 + i).getOwnGuid())
										.equals(FriendData.Friendlist.get(page * 4
												+ i).getPhonecode())))
						{
							// The avatar is drawn between two frame layers: `AvartaGuide1`/`3`
							// below it and `AvartaGuide2`/`4` above it.
							mRenderTexture_AvartaGuide3.drawSelf(gl, i % 2 * 330 - 267,82 - i / 2 * 112);
						}
						else
						{
							mRenderTexture_AvartaGuide1.drawSelf(gl, i % 2 * 330 - 267,82 - i / 2 * 112);
						}
						mRenderTexture_Avatar[i].drawSelf(gl);
						if(!((FriendData.Friendlist.get(page * 4 + i).getOwnGuid())
										.equals(FriendData.Friendlist.get(page * 4
												+ i).getPhonecode())))
						{
							// Within the grey case, the own-sign marker is added when the entry's
							// own GUID equals `MsgData.RoleGUID`.
							mRenderTexture_AvartaGuide4.drawSelf(gl, i % 2* 330 - 267, 82 - i / 2 * 112);
							if((FriendData.Friendlist.get(page * 4 + i).getOwnGuid())
									.equals(MsgData.RoleGUID))
							{
								mRenderTexture_OwnSign.drawSelf(gl, i % 2* 330 - 297, 59 - i / 2 * 112);
							}
						}
						else
						{
							mRenderTexture_AvartaGuide2.drawSelf(gl, i % 2* 330 - 267, 82 - i / 2 * 112);
						}
						// Level badge; the level number drawn just after uses nearly the same
						// offset (-235, 98).
						mRenderTexture_Grade.drawSelf(gl, i % 2* 330 - 237, 105 - i / 2 * 112);
						mRenderTexture_FriendshipGuide.drawSelf(gl, i % 2 * 330 - 90,45 - i / 2 * 112);
						// Needs `page` as it stands now, because `displayFriendship` indexes
						// `Friendlist` with page * 4 + slot.
						displayFriendship(gl,i,STATE_BUDDY);
						Number.SetDrawPoint(i % 2* 330 - 235, 98 - i / 2 * 112);
						Number.setNumber(FriendData.Friendlist
								.get(page * 4 + i).getGrad(), 0);
						Number.SetNumberColour(1);
						Number.DrawObject(gl);
					}
				}
				
				mButton_Add[0].DrawButton(gl);
				mButton_Message[0].DrawButton(gl);
				mButton_Gift[0].DrawButton(gl);
								
				mRenderTexture_SignGuide.drawSelf(gl);
				mRenderTexture_Sign.drawSelf(gl);
				// Names are hidden while `isrefreshf` is set, because the shared text texture is
				// stale until the next logic pass rebuilds it.
				if(isrefreshf == 0)
				{
					mText_PlayerName.DrawObject(gl);
				}
				// While the slider is dragged, it shows "current / total" on the thumb. The total
				// is the ceiling of size / 4; 9 friends give (9 + 3) / 4 = 3.
				if(ActionSign)
				{
					mRenderTexture_SignNumBG.drawSelf(gl);
					pagenum.SetDrawPoint(mRenderTexture_SignNumBG.mCentre_x-35, mRenderTexture_SignNumBG.mCentre_y);
					pagenum.setNumber(Actionpage+1,0);	
					pagenum.DrawObject(gl);	
					pagenum.SetDrawPoint(mRenderTexture_SignNumBG.mCentre_x+20, mRenderTexture_SignNumBG.mCentre_y);
					pagenum.setNumber((FriendData.Friendlist.size()+3)/4,0);	
					pagenum.DrawObject(gl);
					mRenderTexture_SignNum.drawSelf(gl);
				}
				// The page change waits for the finger to lift, so avatars reload once rather than
				// on every move event.
				if(refreshpage)
				{
					page = Actionpage;
					refreshUserData();
					refreshpage = false;
				}
				break;
			case STATE_RECOM:
				mRenderTexture_Back.drawSelf(gl);
				mRenderTexture_Back2.drawSelf(gl);
				mRenderTexture_Tittle.drawSelf(gl);
				mButton_Exit.DrawButton(gl);
				mButton_Buddy.DrawButton(gl);
				mButton_Recom.DrawButton(gl);
				mButton_Search.DrawButton(gl);
				mButton_Refresh.DrawButton(gl);
				
				// The recommended view always shows the first four entries of its list; `page` is
				// not used for drawing here.
				if (!refreshpaepare) {
					for (int i = 0; i < 4; i++) 
					{
						if (i < FriendData.PaePareFriendlist.size()) 
						{
							mRenderTexture_Guide[i].drawSelf(gl);
							if(!((FriendData.PaePareFriendlist.get(i).getOwnGuid())
											.equals(FriendData.PaePareFriendlist.get(i)
													.getPhonecode())))
							{
								mRenderTexture_AvartaGuide3.drawSelf(gl, i % 2 * 330 - 267,82 - i / 2 * 112);
							}
							else
							{
								mRenderTexture_AvartaGuide1.drawSelf(gl, i % 2 * 330 - 267,82 - i / 2 * 112);
							}
							mRenderTexture_Avatar[i].drawSelf(gl);
							if(!((FriendData.PaePareFriendlist.get(i).getOwnGuid())
											.equals(FriendData.PaePareFriendlist.get(i)
													.getPhonecode())))
							{
								mRenderTexture_AvartaGuide4.drawSelf(gl, i % 2* 330 - 267, 82 - i / 2 * 112);
								if((FriendData.PaePareFriendlist.get(i).getOwnGuid())
										.equals(MsgData.RoleGUID))
								{
									mRenderTexture_OwnSign.drawSelf(gl, i % 2* 330 - 297, 59 - i / 2 * 112);
								}
							}
							else
							{
								mRenderTexture_AvartaGuide2.drawSelf(gl, i % 2* 330 - 267, 82 - i / 2 * 112);
							}
							mRenderTexture_Grade.drawSelf(gl, i % 2* 330 - 237, 105 - i / 2 * 112);
							mRenderTexture_FriendshipGuide.drawSelf(gl, i % 2 * 330 - 90,45 - i / 2 * 112);
							displayFriendship(gl,i,STATE_RECOM);
							Number.SetDrawPoint(i % 2* 330 - 235, 98 - i / 2 * 112);
							Number.setNumber(FriendData.PaePareFriendlist
									.get(i).getGrad(), 0);
							Number.SetNumberColour(1);
							Number.DrawObject(gl);
						}
					}
				}
				mButton_Add[0].DrawButton(gl);
				mButton_Message[0].DrawButton(gl);
				
				// Names wait both for the refreshed list and for the text rebuild.
				if (!refreshpaepare&&isrefreshf == 0) 
				{
					mText_PlayerName.DrawObject(gl);
				}	
				break;
			case STATE_SEARCH:
				mRenderTexture_Back.drawSelf(gl);
				mRenderTexture_Back2.drawSelf(gl);
				mRenderTexture_Tittle.drawSelf(gl);
				mButton_Exit.DrawButton(gl);
				mButton_Buddy.DrawButton(gl);
				mButton_Recom.DrawButton(gl);
				mButton_Search.DrawButton(gl);

				// The search result uses the fifth slot texture and `mRenderTexture_Avatar[4]`,
				// drawn with extra offsets instead of the 2×2 grid positions.
				mRenderTexture_Guide[4].drawSelf(gl, 0, -50);
				mButton_TexitEditGuide.DrawButton(gl);
				mButton_SearchButton.DrawButton(gl);
				mButton_Add[1].DrawButton(gl);
				mButton_Message[1].DrawButton(gl);
				
				// With no result yet, the normal frame pair is drawn around the empty avatar.
				if(SearchOne == null)
				{
					mRenderTexture_AvartaGuide1.drawSelf(gl, -99, -20);
				}
				else if((SearchOne.getOwnGuid()).equals(SearchOne.getPhonecode()))
				{
					mRenderTexture_AvartaGuide1.drawSelf(gl, -99, -20);
				}
				else
				{
					mRenderTexture_AvartaGuide3.drawSelf(gl, -99, -20);
				}
				mRenderTexture_Avatar[4].drawSelf(gl, 0, -50);
				if(SearchOne == null)
				{
					mRenderTexture_AvartaGuide2.drawSelf(gl, -99, -20);
				}
				else if((SearchOne.getOwnGuid()).equals(SearchOne.getPhonecode()))
				{
					mRenderTexture_AvartaGuide2.drawSelf(gl, -99, -20);
				}
				else
				{
					mRenderTexture_AvartaGuide4.drawSelf(gl, -99, -20);
					if((SearchOne.getOwnGuid()).equals(MsgData.RoleGUID))
					{
						mRenderTexture_OwnSign.drawSelf(gl, -129, 3);
					}
				}
				mRenderTexture_Grade.drawSelf(gl, -65, 11);
				mRenderTexture_FriendshipGuide.drawSelf(gl, 80, -58);
				// Index -1 tells `displayFriendship` to use the search bar position, and a
				// friendship of 0 when `SearchOne` is null.
				displayFriendship(gl,-1,STATE_SEARCH);
				mSearchName.DrawObject(gl);
				break;
			case STATE_GIFT:
				mRenderTexture_Back.drawSelf(gl);
				mRenderTexture_Back2.drawSelf(gl);
				mRenderTexture_Tittle2.drawSelf(gl);
				mButton_Exit.DrawButton(gl);
				
				// Eight gift backgrounds in two rows of four: x at -265, -89, 89, 265 and y at 40
				// and -108.
				mRenderTexture_Guide2.drawSelf(gl, -265, 40);
				mRenderTexture_Guide2.drawSelf(gl, -89, 40);
				mRenderTexture_Guide2.drawSelf(gl, 89, 40);
				mRenderTexture_Guide2.drawSelf(gl, 265, 40);
				mRenderTexture_Guide2.drawSelf(gl, -265, -108);
				mRenderTexture_Guide2.drawSelf(gl, -89, -108);
				mRenderTexture_Guide2.drawSelf(gl, 89, -108);
				mRenderTexture_Guide2.drawSelf(gl, 265, -108);
				
				// Gift names come from the shared text texture, which `CreateBuddyName` filled for
				// mode 3 just before it switched to this view.
				for (int i = 0; i < mRenderTexture_GiftItem.length; i++) 
				{
					mButton_GiftItem[i].DrawButton(gl);
				}
				if(isrefreshf == 0)
				{
					mText_PlayerName.DrawObject(gl);
				}
				// The confirm box is drawn over the gift grid while `aff` is set.
				if (aff) {
					mRenderTexture_Guide3.drawSelf(gl);
					mRenderTexture_Text.drawSelf(gl);
					mButton_Ok.DrawButton(gl);
					mButton_Cancel.DrawButton(gl);
				}
				break;
			}
			// The prompt is drawn last so that it covers the whole panel.
			if(ShowDialog)
			{
				DrawAcceptPrompt.getInstance().DrawObject(gl);
			}
			// Runs every frame whatever view is shown, so a removal reported from outside is
			// picked up within one frame.
			fixFriendsList();
		}		
	}
	/**
	 * Applies removals reported through the static GUID fields. Each one is cleared right after
	 * use, so it is applied once, and then the slots are reloaded.
	 */
	private void fixFriendsList() {
		if(DEL_FRI_GUID != null)
		{
			FriendData.delFriend(DEL_FRI_GUID);
			DEL_FRI_GUID = null;
			refreshUserData();
		}
		if(ADD_FRI_GUID != null)
		{
			FriendData.delPareFriend(ADD_FRI_GUID);
			ADD_FRI_GUID = null;
			refreshUserData();
		}

	}
	/**
	 * Draws the friendship bar for one entry. Hundreds pick the bar's texture region; the last two
	 * digits set its fill. For example, ship = 250 picks case 2, tmp = 0.5, a 64-unit-wide bar,
	 * shifted left by 32.
	 */
	private void displayFriendship(GL10 gl,int index,int mode)
	{
		switch(mode)
		{
		case STATE_BUDDY:ship = FriendData.Friendlist.get(page * 4 + index).getFriendship();break;
		case STATE_RECOM:ship = FriendData.PaePareFriendlist.get(index).getFriendship();break;
		case STATE_SEARCH:if(SearchOne != null)ship = SearchOne.getFriendship();else ship = 0;break;
		}
		// Values of 400 and above match no case and reuse whatever region was set last.
		switch(ship/100)
		{
		case 0: mRenderTexture_Friendship.UpDataTex(131, 961, 128, 21, mUI_Tex2);break;
		case 1: mRenderTexture_Friendship.UpDataTex(1, 985, 128, 21, mUI_Tex2);break;
		case 2: mRenderTexture_Friendship.UpDataTex(131, 985, 128, 21, mUI_Tex2);break;
		case 3: mRenderTexture_Friendship.UpDataTex(131, 985, 128, 21, mUI_Tex2);break;
		}

		// The width shrinks to 128 * tmp. Moving the centre left by (1 - tmp) * 64 keeps the bar's
		// left edge 64 units left of the full bar's centre, so it fills from the left.
		float tmp = ((ship%100)*1.0f)/100;
		mRenderTexture_Friendship.UpDataRect(GLViewBase.mEye_Centre_x, GLViewBase.mEye_Centre_y, 128.0f*tmp, 21.0f);
		// Index -1 marks the search view's single bar; other indexes use the same 2×2 slot grid as
		// `DrawObject`.
		if(index!=-1)mRenderTexture_Friendship.drawSelf(gl, index%2*330-90-(1-tmp)*64, 45-index/2*112);
		else mRenderTexture_Friendship.drawSelf(gl, 80-(1-tmp)*64, -58);
	}
	/**
	 * Per-frame logic tick. State 0 runs setup at depth -17. State 1 turns pending flags into
	 * rebuilt text textures and drives the prompt.
	 */
	@Override
	public void logicObject(GL10 gl)
	{
		switch (ObjectState) 
		{
			case 0:
			{
				// `ResetData` ends by setting `ObjectState` to 1, so setup runs on one tick only.
				ResetData(gl,-17);
				break;
			}
			case 1:
			{
				// `CreateBuddyName` reads `isrefreshf` to decide which text to write and resets it
				// to 0 itself. The reset here only makes sure the flag is clear.
				if (isrefreshf != 0) 
				{
					CreateBuddyName();
					isrefreshf = 0;
				}
				// Search text is rebuilt here, on the logic tick, rather than in the touch or
				// network callback that set the flag.
				if (setSearchName)
				{
					CreateSearchName();
					setSearchName = false;
				}
				// The prompt only gets logic ticks while it is shown.
				if(ShowDialog)
				{
					DrawAcceptPrompt.getInstance().logicObject(gl);
				}
				break;
			}
			default:
			{
				break;
			}
		}
	}
	/**
	 * Frees only the two text textures, then drops the singleton so that the next `getInstance`
	 * starts from scratch.
	 */
	@Override
	public void DestoryObject(GL10 gl) 
	{
		mSearchName.DestoryObject(gl);
		mText_PlayerName.DestoryObject(gl);
		mBuildUI = null;		
	}
	/**
	 * Routes touch input. While a prompt is shown, it gets every event. Otherwise, ACTION_DOWN
	 * tests controls in priority order and stops at the first hit, ACTION_MOVE drags the page
	 * slider, and ACTION_UP fires the held buttons for the current view.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		// Ignores input until setup has finished and touch is enabled.
		if(ObjectState == 1&&SwitchTounch)
		{
			if(ShowDialog)
			{
				DrawAcceptPrompt.getInstance().TounchEvent(event);
			}
			else
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					// Exit is tested first, so it wins over any control under the same point.
					if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 	
					{
						return true;
					}
					// Tab buttons are skipped while a text rebuild is pending, matching the check
					// inside their handlers.
					if(isrefreshf == 0)
					{
						if (mButton_Buddy.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 	
						{
							return true;
						}						
						if (mButton_Recom.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 	
						{
							return true;
						}				
						if (mButton_Search.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 	
						{
							return true;
						}
						
					}		
					// View-specific hit tests. A view only tests the controls it draws.
					switch (State) 
					{
					case STATE_BUDDY:
						if (mButton_Gift[0].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						if (mButton_Message[0].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						if (mButton_Add[0].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						// The slider can be grabbed only when there is at least one friend, so the
						// page width in the move handler never divides by zero friends.
						if (FriendData.Friendlist.size() != 0 && Utils.inRectangle(
								GLViewBase.mTounch_x, GLViewBase.mTounch_y, mRenderTexture_Sign, 30, 10)) 
						{
							ActionSign = true;					
						}
						// The selection is cleared before the loop, so a tap outside every slot
						// leaves nothing selected. The old value is kept to spot a second tap on
						// the same slot.
						int tmp = tarPlayer;
						tarPlayer = -1;
						for (int i = 0; i < 4; i++) 
						{
							if (Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mRenderTexture_Guide[i])) 
							{
								// A second tap on the already selected entry opens that player
								// through `checkPlayer`.
								if (tmp == page * 4 + i) 
								{
									tarPlayer = tmp;					
									checkPlayer();
									break;
								}
								// A first tap on a slot that holds an entry selects it and
								// highlights it. Tapping an empty slot only resets its look.
								if (FriendData.Friendlist.size() > page * 4 + i) 
								{
									ManagerAudio.PlaySound("button", 100);
									tarPlayer = page * 4 + i;
									System.out.println("tarPlayer:" + tarPlayer);
									mRenderTexture_Guide[i].UpDataTex(mGuide_1);							
								} 
								else 
								{
									mRenderTexture_Guide[i].UpDataTex(mGuide_0);
								}
							}
							else 
							{
								mRenderTexture_Guide[i].UpDataTex(mGuide_0);
							}
						}
						break;
					// While the confirm box is open, only OK and Cancel get the touch, and the
					// event is always consumed.
					case STATE_GIFT:
						// `aff` is true only after `setRect` picked a gift.
						if(aff)
						{
							mButton_Ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
							mButton_Cancel.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
							return true;
						}
						else
						{	
							if(mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
							{
								return true;
							}
							for (int i = 0; i < mButton_GiftItem.length; i++) 
							{
								if(mButton_GiftItem[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
								{
									return true;
								}
							}					
						}
						break;
					// Same select-then-open pattern as the friend view, but indexes start at 0 on
					// every page, since this view always shows the first four entries.
					case STATE_RECOM:
						if (mButton_Message[0].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						if (mButton_Add[0].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						if (mButton_Refresh.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						int tmp2 = tarPlayer;
						tarPlayer = -1;
						for (int i = 0; i < 4; i++) 
						{
							if (Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mRenderTexture_Guide[i])) 
							{
								// A second tap on the selected slot opens the player.
								if (tmp2 == i) 
								{
									ManagerAudio.PlaySound("button", 100);
									tarPlayer = tmp2;
									checkPlayer();
									break;
								}
								if (FriendData.PaePareFriendlist.size() > i) 
								{	
									ManagerAudio.PlaySound("button", 100);
									tarPlayer = i;
									System.out.println("tarPlayer:" + tarPlayer);
									mRenderTexture_Guide[i].UpDataTex(mGuide_1);
								} 
								else 
								{
									mRenderTexture_Guide[i].UpDataTex(mGuide_0);
								}
							}
							else 
							{
								mRenderTexture_Guide[i].UpDataTex(mGuide_0);
							}		
						}
						break;
					// The search view has a single result slot, marked by `tarPlayer` 4.
					case STATE_SEARCH:
						if (mButton_SearchButton.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						if (mButton_TexitEditGuide.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						if (mButton_Add[1].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}			
						if (mButton_Message[1].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
						{
							return true;
						}
						// The first tap on the result selects it (4); the second opens it and
						// clears the selection. A tap anywhere else, or no result, clears the
						// selection.
						if(SearchOne != null&&Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y,mRenderTexture_Guide[4]))
						{
							ManagerAudio.PlaySound("button", 100);
							// `tarPlayer` is cleared before `checkPlayer`, which reads `SearchOne`
							// instead of a list index.
							if(tarPlayer == 4)
							{
								tarPlayer = -1;
								checkPlayer();
								mRenderTexture_Guide[4].UpDataTex(mGuide_0);
							}
							else
							{
								tarPlayer = 4;
								mRenderTexture_Guide[4].UpDataTex(mGuide_1);
							}
						}
						else
						{
							mRenderTexture_Guide[4].UpDataTex(mGuide_0);
							tarPlayer = -1;
						}
						break;
					}		
				}

				// Moves the thumb, the number backing and the number sprite together, clamped to
				// ±278 around the eye centre, then turns the thumb position into a page.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if(ActionSign)
					{
						// Inside the track the thumb follows the finger; past either end it sticks
						// to that end.
						if(GLViewBase.mTounch_x<=GLViewBase.mEye_Centre_x+278&&GLViewBase.mTounch_x>=GLViewBase.mEye_Centre_x-278)
						{
							mRenderTexture_Sign.SetCen_X(GLViewBase.mTounch_x);
							mRenderTexture_SignNumBG.SetCen_X(GLViewBase.mTounch_x);
							mRenderTexture_SignNum.SetCen_X(GLViewBase.mTounch_x);
						}	
						else if(GLViewBase.mTounch_x>GLViewBase.mEye_Centre_x+278)
						{
							mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x+278);
							mRenderTexture_SignNumBG.SetCen_X(GLViewBase.mEye_Centre_x+278);
							mRenderTexture_SignNum.SetCen_X(GLViewBase.mEye_Centre_x+278);
						}
						else if(GLViewBase.mTounch_x<GLViewBase.mEye_Centre_x-278)	
						{
							mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-278);
							mRenderTexture_SignNumBG.SetCen_X(GLViewBase.mEye_Centre_x-278);
							mRenderTexture_SignNum.SetCen_X(GLViewBase.mEye_Centre_x-278);
						}
						// Width of one page on the 560-unit track. Only the friend view computes
						// it, and only the friend view lets the slider be grabbed.
						int tmp = -1;
						switch(State)
						{
						case STATE_BUDDY:
							// Width is 560 divided by the page count. For example, 9 friends give
							// 3 pages and a width of 186. For 4 friends the width is 560, and the
							// largest offset, 556, still gives page 0.
							if((FriendData.Friendlist.size()%4)==0)tmp=(560/(FriendData.Friendlist.size()/4));
							else tmp=(560/(FriendData.Friendlist.size()/4 + 1));			
							break;
						}
						// Offset from the track's left end divided by the page width. For example,
						// with 9 friends and the thumb at the right end: 556 / 186 = 2, the third
						// and last page.
						Actionpage = ((int)mRenderTexture_Sign.mCentre_x+278- (int)GLViewBase.mEye_Centre_x)/(tmp);				
					}
				}

				// Releases the slider first, so that a page change is flagged even if no button
				// was held.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if(ActionSign)
					{
						ActionSign = false;
						// The actual page switch is deferred to `DrawObject` through
						// `refreshpage`.
						if(page != Actionpage)
						{
							refreshpage = true;
						}
					}
					// Exit is released in every view before the view-specific buttons.
					if(mButton_Exit.IsClick)mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					switch(State)
					{
					case STATE_BUDDY:
						if(mButton_Gift[0].IsClick){mButton_Gift[0].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						if(mButton_Message[0].IsClick){mButton_Message[0].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						if(mButton_Add[0].IsClick){mButton_Add[0].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						// The friend and recommended views stop here; only the search and gift
						// views reach the confirm-box and gift-item handling below.
						return false;
					case STATE_GIFT:
						break;
					case STATE_RECOM:
						if(mButton_Message[0].IsClick){mButton_Message[0].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						if(mButton_Add[0].IsClick){mButton_Add[0].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						if(mButton_Refresh.IsClick){mButton_Refresh.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						return false;
					case STATE_SEARCH:
						if(mButton_SearchButton.IsClick){mButton_SearchButton.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						if(mButton_TexitEditGuide.IsClick){mButton_TexitEditGuide.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						if(mButton_Add[1].IsClick){mButton_Add[1].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						if(mButton_Message[1].IsClick){mButton_Message[1].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						break;
					default:
						return false;
					}
					// With the confirm box open, only OK and Cancel are released. Otherwise held
					// gift items are released, and `setRect` runs for the one that was tapped.
					if(aff)
					{
						if(mButton_Ok.IsClick){mButton_Ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						if(mButton_Cancel.IsClick){mButton_Cancel.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						return true;
					}
					else
					{
						if(mButton_Exit.IsClick){mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						for (int i = 0; i < mButton_GiftItem.length; i++) 
						{
							if(mButton_GiftItem[i].IsClick){mButton_GiftItem[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);};
						}					
					}
				}
			}	
		}
		// Returns false whenever the event is not consumed above.
		return false;
	}
	/**
	 * Stores a search result, shows its avatar and asks the next logic pass to rebuild the search
	 * text.
	 */
	public void setSearchOne(User userOne)
	{
		SearchOne = userOne;
		// Avatar IDs start at 1: ID 1 uses `PlayerAvatarBuffer[0]`. A null user or an ID below 1
		// fails here.
		mRenderTexture_Avatar[4].UpDataTex(TextureBufferData.PlayerAvatarBuffer[SearchOne.getAvatarID() - 1].Buffer_normal);
		// The text itself is rebuilt on the next logic tick, not in this call.
		setSearchName = true;
	}
	/**刷新贴图**/
	public void refreshUserData()
	{
		// Resets the selection to slot 0 and its highlight, reloads slot avatars for the current
		// view, and sets `isrefreshf` so that the next logic pass rebuilds the names (1 for
		// friends, 2 for recommended). In other views the flag stays 0. Any caller keeping a
		// selection must save `tarPlayer` first.
		tarPlayer = 0;
		mRenderTexture_Guide[0].UpDataTex(mGuide_1);
		mRenderTexture_Guide[1].UpDataTex(mGuide_0);
		mRenderTexture_Guide[2].UpDataTex(mGuide_0);
		mRenderTexture_Guide[3].UpDataTex(mGuide_0);	
		isrefreshf = 0;
		int i;
		switch (State) {
		

		case STATE_BUDDY:
			// Only slots holding a friend on the current page get a new avatar; empty slots keep
			// their old texture but are not drawn.
			isrefreshf = 1;
			for (i = 0; i < 4; i++) {
				if (page * 4 + i < FriendData.Friendlist.size()) {
					mRenderTexture_Avatar[i].UpDataTex(TextureBufferData.PlayerAvatarBuffer[FriendData.Friendlist
							.get(page * 4 + i).getAvatarID() - 1].Buffer_normal);
				}
			}
			// With an empty list, the slot 0 selection set above is withdrawn.
			if (FriendData.Friendlist.size() == 0) 
			{
				tarPlayer = -1;
			}
			break;
		case STATE_RECOM:
			// Recommended view: flags a name rebuild of type 2 and clears the selection if the
			// list is empty.
			isrefreshf = 2;
			for (i = 0; i < 4; i++) {
				if (i < FriendData.PaePareFriendlist.size()) {
					mRenderTexture_Avatar[i]
							.UpDataTex(TextureBufferData.PlayerAvatarBuffer[FriendData.PaePareFriendlist.get(
									page * 4 + i).getAvatarID() - 1].Buffer_normal);
				}
			}
			if (FriendData.PaePareFriendlist.size() == 0) 
			{
				tarPlayer = -1;
			}
			break;
		}
	}
	/**创建好友信息**/
	public void CreateBuddyName()
	{
		// `finalData.paint` is shared, so every text builder sets all of its paint options again
		// before writing.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(true);
		// The text object is created once and then rewritten; each call sets its base point to the
		// eye centre as it is now.
		if(mText_PlayerName==null)mText_PlayerName = new DrawText();
		// All view texts are written around a base point 85 left of and 90 below the eye centre.
		mText_PlayerName.SetTextData(finalData.paint,GLViewBase.mEye_Centre_x-85,GLViewBase.mEye_Centre_y-90,1024,512);

		int i;		
		// Mode 1 writes a name and two numbers for each friend slot on the current page, in the
		// same 2×2 grid, 330 apart horizontally and 111 vertically.
		if(isrefreshf == 1)
		{
			for(i=0;i<4&&page * 4 + i < FriendData.Friendlist.size();i++)
			{
				// Slot 0 puts its name at (-182, 120) from the base; slot 3 puts it at (148, 9).
				mText_PlayerName.WriteStr(FriendData.Friendlist.get(page * 4 + i).getName(), i%2*330-182, 120-i/2*111,16,Color.BLACK,Paint.Align.CENTER);
				mText_PlayerName.WriteStr(""+FriendData.Friendlist.get(page * 4 + i).getGrad(), i%2*330+8, 120+48-i/2*111,22,0xFF2D1502,Paint.Align.CENTER);
				mText_PlayerName.WriteStr(""+FriendData.Friendlist.get(page * 4 + i).getGrade(), i%2*330-182+32, 140+48-i/2*111,18,0xFF2D1502,Paint.Align.CENTER);
			}
		}
		if(isrefreshf == 2)
		{
			for(i = 0; i < 4 && page * 4 + i < FriendData.PaePareFriendlist.size(); i++)
			{
				mText_PlayerName.WriteStr(FriendData.PaePareFriendlist.get(page * 4 + i).getName(), i%2*330-182, 120-i/2*111,16,Color.BLACK,Paint.Align.CENTER);
				mText_PlayerName.WriteStr(""+FriendData.PaePareFriendlist.get(page * 4 + i).getGrad(), i%2*330+8,120+48-i/2*111,22,0xFF2D1502,Paint.Align.CENTER);
				mText_PlayerName.WriteStr(""+FriendData.PaePareFriendlist.get(page * 4 + i).getGrade(), i%2*330-182+32,140+48-i/2*111,18,0xFF2D1502,Paint.Align.CENTER);
			}
			refreshpaepare = false;
		}
		// Mode 3 writes the eight gift names in two rows of four and then switches to the gift
		// view. For example, slot 5 sits at (1 * 176 - 181, 80 - 149) = (-5, -69).
		if(isrefreshf == 3)
		{
			for(i=0;i<8;i++)
			{
				// Slots whose goods data is not found are left unlabelled.
				GoodsData p = TextureBufferData.getGamePropXMLData(getGiftsPropID(i));
				if(p != null){
					mText_PlayerName.WriteStr(p.GoodsName, i%4*176-181, 80-i/4*149, 20, Color.BLACK,Paint.Align.CENTER);
				}
			}
			// The gift view is entered only here, after its labels exist.
			State = STATE_GIFT;
		}
		// Clearing the flag shows the names again and lets the tab buttons work.
		isrefreshf = 0;
		// The text becomes a texture only when this is called with the shared GL context, so these
		// builders belong on the render loop.
		mText_PlayerName.InitializeObjectData(GLViewBase.gl, mDraw_z);	
	}
	
	/**
	 * Rebuilds the search text: the typed name, then either a fixed text for no result or the
	 * found player's name and two numbers.
	 */
	public void CreateSearchName()
	{
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		if (mSearchName == null)
		{
			mSearchName = new DrawText();
		}
		mSearchName.SetTextData(finalData.paint,GLViewBase.mEye_Centre_x,GLViewBase.mEye_Centre_y,256,256);
		// The typed name is drawn in white at 32 px; the result fields use black at 18 and 22 px.
		mSearchName.WriteStr(SearchName,-40,70,32,Color.WHITE,Paint.Align.CENTER);
		// A null `SearchOne` means no result, so the fixed text takes the name's place and no
		// numbers are written.
		if(SearchOne == null)
		{
			mSearchName.WriteStr("<未知>",-95,-70,18,Color.BLACK,Paint.Align.CENTER);
		}
		else
		{
			mSearchName.WriteStr(SearchOne.getName(),-95,-70,18,Color.BLACK,Paint.Align.CENTER);
			mSearchName.WriteStr(""+SearchOne.getGrad(),83,-20,22,Color.BLACK,Paint.Align.CENTER);
			mSearchName.WriteStr(""+SearchOne.getGrade(),30-95,55-50,18,Color.BLACK,Paint.Align.CENTER);
		}
		// Turned into a texture at the panel depth.
		mSearchName.InitializeObjectData(GLViewBase.gl, mDraw_z);
	}
}
