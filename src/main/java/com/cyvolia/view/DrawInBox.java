/*
 * Runs an in-game mailbox panel drawn with OpenGL. It is one shared RenderObject that builds its
 * textures and buttons on its first logic tick, shows four messages per page from whichever of
 * four GameData vectors the selected tab points at, and opens a detail panel for a chosen row.
 * Touches go to button listeners that only change shared fields (Inboxtype, page, RefreshReview,
 * RefreshRetailIndex). Over the next frames DrawObject and logicObject act on those fields, and
 * TounchEvent drops input while a refresh is pending. Read flags are written straight into the
 * GameData vectors, and requests to the server go through ManageMessage.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MessageData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class DrawInBox extends RenderObject {
	/**
	 * Created lazily by getInstance. DestoryObject sets it back to null, so the next getInstance
	 * returns a fresh object that goes through initialization again.
	 */
	private static DrawInBox mBuildUI;

	/**
	 * Returns the cached instance and creates it on the first call. A new instance has ObjectState
	 * 0, so its first logicObject call builds all resources.
	 */
	public static DrawInBox getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawInBox();
		}
		return mBuildUI;
	}
	private final int LineTextNumber = 26;
	private DrawText mDrawText;
	/**
	 * Holds the detail-panel text, which RefreshRetailInfo rebuilds. mDrawText holds the four list
	 * rows, which RefreshText rebuilds. mWait is the placeholder written once and drawn on each
	 * row while a list refresh is pending.
	 */
	private DrawText mRetailMessage;
	private DrawText mWait;
	private DrawNumber DrawN;
	private RenderTexture mRenderTexture_Back;
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture mRenderTexture_Tittle;
	private RenderTexture mRenderTexture_Exit;
	private RenderTexture mRenderTexture_Backbutton;
	private RenderTexture mRenderTexture_Left;
	private RenderTexture mRenderTexture_Right;
	/**
	 * Each of these four-element arrays has one entry per visible list row, and row i shows
	 * element (page - 1) * 4 + i of the current vector.
	 */
	private RenderTexture[] mRenderTexture_Guide;
	private RenderTexture[] mRenderTexture_Check;
	private RenderTexture[] mRenderTexture_Read;
	private RenderTexture mRenderTexture_MSG_ALL;
	private RenderTexture mRenderTexture_MSG_SYS;
	private RenderTexture mRenderTexture_MSG_GIFT;
	private RenderTexture mRenderTexture_MSG_FRI;
	private RenderTexture mRenderTexture_Circle;
	private RenderTexture mRenderTexture_Del;
	private RenderTexture mRenderTexture_Reply;
	private RenderTexture mRenderTexture_User1;
	private RenderTexture mRenderTexture_User2;
	private RenderTexture mRenderTexture_MessageRetailBack;
	private RenderTexture[] mRenderTexture_ItemIcon;
	private Texture mTexture1;
	private Texture mTexture2;
	private Texture mTexture_PackageItem2;
	private Texture mUI_Tex;
	/**
	 * Texture-coordinate buffers from Utils.getRectFloatBuffer. Each _0/_1 pair gives the two
	 * skins of one PictureButton, and UpDataTex or setStateSkin swap them at run time.
	 */
	private FloatBuffer mUser_0;
	private FloatBuffer mUser_1;
	private FloatBuffer mUnread, mReaded, mGuid;
	private FloatBuffer mMsg_all_0, mMsg_all_1;
	private FloatBuffer mMsg_sys_0, mMsg_sys_1;
	private FloatBuffer mMsg_gift_0, mMsg_gift_1;
	private FloatBuffer mMsg_fri_0, mMsg_fri_1;
	private FloatBuffer mCheck_0, mCheck_1;
	private FloatBuffer mGet_0, mGet_1;
	private FloatBuffer mDel_0, mDel_1;
	private FloatBuffer mReply_0, mReply_1;
	private FloatBuffer mLeft_0, mLeft_1;
	private FloatBuffer mRight_0, mRight_1;
	private FloatBuffer mExit_0, mExit_1;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	private PictureButton mButton_Exit;
	private PictureButton mButton_MSG_ALL;
	private PictureButton mButton_MSG_SYS;
	private PictureButton mButton_MSG_GIFT;
	private PictureButton mButton_MSG_FRI;
	private PictureButton mButton_Left;
	private PictureButton mButton_Right;
	private PictureButton[] mButton_Guide;
	private PictureButton[] mButton_Check;
	private PictureButton mButton_Del;
	private PictureButton mButton_Reply;
	private PictureButton mButton_Back;
	private PictureButton mButton_User1;
	private PictureButton mButton_User2;
	private String[] messageParts;
	/**
	 * Holds no copy: after each switch on Inboxtype it refers to one of the shared GameData
	 * vectors. Reads through it therefore see the current GameData contents. The field name hides
	 * the MessageData type inside method bodies, except in generic and for-each type positions.
	 */
	private Vector<MessageData> MessageData = new Vector<MessageData>();
	/**
	 * Unread counts for the All, System, Gift and Friend tabs, in that order. DrawObject draws
	 * them beside the four red dots. Both changeReadState and RefreshText recount them from zero.
	 */
	private int[] unreadindex = new int[4];
	/**
	 * Holds TYPE_ALL through TYPE_FRIEND (1 to 4). The switch statements below test the literal
	 * values 1 to 4, so those constants must keep these numbers.
	 */
	private int Inboxtype;
	/**
	 * Page numbers start at 1. Page 3, row 2 maps to vector index (3 - 1) * 4 + 2 = 10.
	 */
	private int page;
	/**
	 * InBoxState uses only STATE_REVIEW (0, list only) and STATE_RETAIL (1, detail panel drawn
	 * over the list). logicObject also reuses STATE_REVIEW as the plain value 0 for RefreshReview.
	 */
	private final int STATE_REVIEW = 0;
	private final int STATE_RETAIL = 1;
	private final int STATE_REPLY = 2;
	// 分行绘制邮件正文时使用,startpos表示文本起点位置，endpos表示文本终点位置
	int startpos;
	/**
	 * endpos is exclusive. point_y counts the lines already written, and each one moves the next
	 * line down 21 units from y = 60.
	 */
	int endpos;
	int point_y;
	private int InBoxState;
	/**
	 * -1 means no detail is pending. Values 0 to 3 name the row whose detail logicObject builds on
	 * its next tick, after which it resets the field to -1.
	 */
	private int RefreshRetailIndex = -1;
	/**
	 * Both are captured when a non-gift message is opened. Reply passes replyname to Main.SendMSG
	 * and Delete sends delmsgid. Back clears replyname but leaves delmsgid.
	 */
	private String replyname = "";
	private String delmsgid = "";
	private final int TYPE_ALL = 1;
	private final int TYPE_SYSTEM = 2;
	private final int TYPE_GIFT = 3;
	private final int TYPE_FRIEND = 4;
	/**
	 * SendTime is formatted as a 19-character local date and time, drawn right-aligned in both the
	 * list and the detail view.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Scratch state for the fixed-width line wrapping in RefreshRetailInfo case 409.
	 */
	float count;
	char currentChar;
	// 静态变量，退出邮箱
	public static boolean IsClear = false;
	/**
	 * List-refresh handshake. Listeners set it to 1. DrawObject draws the wait text for one frame
	 * and moves it to 2. logicObject then rebuilds the list and sets it to 0. Any value other than
	 * 0 blocks touches.
	 */
	public static int RefreshReview;

	/**
	 * Only marks the object as uninitialised and blocks touch. GL resources wait until logicObject
	 * calls InitializeObjectData with a live GL10.
	 */
	public DrawInBox() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Needs a live GL10. Loads the textures, places every element at an offset from the eye centre
	 * (the four rows sit at y + 83, + 9, - 65 and - 139, 74 apart), builds the list text and wires
	 * the listeners. It finishes by setting ObjectState to 1 and enabling touch. Calling it again
	 * resets the tab to All and the page to 1.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float z_value) {
		IsClear = false;
		mDraw_z = z_value;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		Inboxtype = TYPE_ALL;
		RefreshReview = 0;
		// 定义页面
		page = 1;

		// Two kinds of textures are used. Shared textures come from TextureData loaders. The
		// item-icon sheet is created here directly from an asset path.
		mUI_Tex = TextureData.Load_CommonUse_2(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mTexture2 = TextureData.Load_Effect_CommonUse_2(gl);
		mTexture_PackageItem2 = Texture.CreateTexture("ui/ui_packageicon2.png",
				gl);

		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 2, mDraw_y - 10, mDraw_z, 772, 433, 0, 0, 772, 433,
				mTexture1, 0, 0);
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 1, mDraw_y - 28, mDraw_z, 690, 306, 0, 702, 345, 153,
				mTexture1, 0, 0);
		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 2, mDraw_y + 212, mDraw_z, 301, 54, 232, 680, 301, 54,
				mUI_Tex, 0, 0);
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 372, mDraw_y + 195, mDraw_z, 62, 62, 775, 0, 52, 51,
				mTexture1, 0, 0);
		mRenderTexture_Backbutton = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 222, mDraw_y + 125, mDraw_z, 62, 62, 775, 0, 52, 51,
				mTexture1, 0, 0);
		// 信息类按钮
		mRenderTexture_MSG_ALL = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 267, mDraw_y + 147, mDraw_z, 114, 43, 902, 653, 114, 43,
				mUI_Tex, 0, 0);
		mRenderTexture_MSG_SYS = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 90, mDraw_y + 147, mDraw_z, 114, 43, 1, 681, 114, 43, mUI_Tex,
				0, 0);
		mRenderTexture_MSG_GIFT = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 88, mDraw_y + 147, mDraw_z, 114, 43, 670, 653, 114, 43,
				mUI_Tex, 0, 0);
		mRenderTexture_MSG_FRI = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 266, mDraw_y + 147, mDraw_z, 114, 43, 669, 609, 114, 43,
				mUI_Tex, 0, 0);
		mRenderTexture_Left = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 371, mDraw_y - 30, mDraw_z, 40, 69, 347, 774, 40, 69,
				mTexture1, 0, 0);
		mRenderTexture_Right = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 376, mDraw_y - 30, mDraw_z, 40, 69, 347, 702, 40, 69,
				mTexture1, 0, 0);
		// Four identical row backgrounds that differ only in y. They also serve as the visible
		// area of mButton_Guide.
		mRenderTexture_Guide = new RenderTexture[4];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y + 83, mDraw_z, 667, 70, 1, 609, 667, 70, mUI_Tex, 0, 0);
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y + 9, mDraw_z, 667, 70, 1, 609, 667, 70, mUI_Tex, 0, 0);
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y - 65, mDraw_z, 667, 70, 1, 609, 667, 70, mUI_Tex, 0, 0);
		mRenderTexture_Guide[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y - 139, mDraw_z, 667, 70, 1, 609, 667, 70, mUI_Tex, 0, 0);

		// Each check button sits 3 units below its row's y. The Read and ItemIcon entries below
		// use the same y values.
		mRenderTexture_Check = new RenderTexture[4];
		mRenderTexture_Check[0] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 290, mDraw_y + 80, mDraw_z, 81, 49, 616, 696, 81, 49,
				mUI_Tex, 0, 0);
		mRenderTexture_Check[1] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 290, mDraw_y + 6, mDraw_z, 81, 49, 616, 696, 81, 49,
				mUI_Tex, 0, 0);
		mRenderTexture_Check[2] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 290, mDraw_y - 68, mDraw_z, 81, 49, 616, 696, 81, 49,
				mUI_Tex, 0, 0);
		mRenderTexture_Check[3] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 290, mDraw_y - 142, mDraw_z, 81, 49, 616, 696, 81,
				49, mUI_Tex, 0, 0);

		mRenderTexture_Read = new RenderTexture[4];
		mRenderTexture_Read[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 300, mDraw_y + 80, mDraw_z, 48, 38, 603, 974, 48, 38, mUI_Tex,
				0, 0);
		mRenderTexture_Read[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 300, mDraw_y + 6, mDraw_z, 48, 38, 603, 974, 48, 38, mUI_Tex,
				0, 0);
		mRenderTexture_Read[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 300, mDraw_y - 68, mDraw_z, 48, 38, 603, 974, 48, 38,
				mUI_Tex, 0, 0);
		mRenderTexture_Read[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 300, mDraw_y - 142, mDraw_z, 48, 38, 603, 974, 48, 38,
				mUI_Tex, 0, 0);

		// 四个道具图标渲染纹理的初始化
		mRenderTexture_ItemIcon = new RenderTexture[4];
		mRenderTexture_ItemIcon[0] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 300, mDraw_y + 80, mDraw_z, 48, 38, 0, 0, 48, 38,
				mTexture_PackageItem2, 0, 0);
		mRenderTexture_ItemIcon[1] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 300, mDraw_y + 6, mDraw_z, 48, 38, 0, 0, 48, 38,
				mTexture_PackageItem2, 0, 0);
		mRenderTexture_ItemIcon[2] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 300, mDraw_y - 68, mDraw_z, 48, 38, 0, 0, 48, 38,
				mTexture_PackageItem2, 0, 0);
		mRenderTexture_ItemIcon[3] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 300, mDraw_y - 142, mDraw_z, 48, 38, 0, 0, 48, 38,
				mTexture_PackageItem2, 0, 0);

		// 邮件内容背景底板
		mRenderTexture_MessageRetailBack = ManageRecoverPool
				.CreateRenderTexture(mDraw_x, mDraw_y - 10, mDraw_z, 467, 300,
						0, 587, 467, 431, mTexture2, 0, 0);

		// 消息红点
		mRenderTexture_Circle = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 30, 30, 97, 564, 34, 31, mUI_Tex, 0, 0);
		// 消息内回复按钮
		mRenderTexture_Reply = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 50, mDraw_y - 120, mDraw_z, 67, 36, 767, 699, 67, 36,
				mUI_Tex, 0, 0);
		// 消息内删除按钮
		mRenderTexture_Del = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 160, mDraw_y - 120, mDraw_z, 67, 36, 304, 819, 67, 36,
				mUI_Tex, 0, 0);
		// 消息内前往玩家领地的按钮
		mRenderTexture_User1 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 42, mDraw_y + 28, mDraw_z, 130, 40, 0, 0, 0, 0, mUI_Tex, 0, 0);
		mRenderTexture_User2 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 42, mDraw_y - 52, mDraw_z, 130, 40, 0, 0, 0, 0, mUI_Tex, 0, 0);
		// 引导按钮
		mGuid = Utils.getRectFloatBuffer(1, 609, 667, 70, mUI_Tex);
		mUser_0 = Utils.getRectFloatBuffer(0, 0, 0, 0, mUI_Tex);
		mUser_1 = Utils.getRectFloatBuffer(0, 0, 0, 0, mUI_Tex);

		mDel_0 = Utils.getRectFloatBuffer(304, 819, 67, 36, mUI_Tex);
		mDel_1 = Utils.getRectFloatBuffer(304, 781, 67, 36, mUI_Tex);
		mReply_0 = Utils.getRectFloatBuffer(767, 699, 67, 36, mUI_Tex);
		mReply_1 = Utils.getRectFloatBuffer(698, 698, 67, 36, mUI_Tex);

		mCheck_0 = Utils.getRectFloatBuffer(616, 696, 81, 49, mUI_Tex);
		mCheck_1 = Utils.getRectFloatBuffer(535, 681, 81, 49, mUI_Tex);
		mGet_0 = Utils.getRectFloatBuffer(706, 963, 81, 49, mUI_Tex);
		mGet_1 = Utils.getRectFloatBuffer(794, 962, 81, 49, mUI_Tex);
		// 翻页按钮
		mLeft_0 = Utils.getRectFloatBuffer(347, 774, 40, 69, mTexture1);
		mLeft_1 = Utils.getRectFloatBuffer(390, 774, 40, 69, mTexture1);
		mRight_0 = Utils.getRectFloatBuffer(347, 702, 40, 69, mTexture1);
		mRight_1 = Utils.getRectFloatBuffer(390, 702, 40, 69, mTexture1);

		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mUI_Tex);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mUI_Tex);

		mMsg_all_0 = Utils.getRectFloatBuffer(902, 609, 114, 43, mUI_Tex);
		mMsg_all_1 = Utils.getRectFloatBuffer(902, 653, 114, 43, mUI_Tex);
		mMsg_sys_0 = Utils.getRectFloatBuffer(1, 681, 114, 43, mUI_Tex);
		mMsg_sys_1 = Utils.getRectFloatBuffer(117, 681, 114, 43, mUI_Tex);
		mMsg_gift_0 = Utils.getRectFloatBuffer(670, 653, 114, 43, mUI_Tex);
		mMsg_gift_1 = Utils.getRectFloatBuffer(786, 653, 114, 43, mUI_Tex);
		mMsg_fri_0 = Utils.getRectFloatBuffer(669, 609, 114, 43, mUI_Tex);
		mMsg_fri_1 = Utils.getRectFloatBuffer(786, 609, 114, 43, mUI_Tex);

		mUnread = Utils.getRectFloatBuffer(603, 974, 48, 38, mUI_Tex);
		mReaded = Utils.getRectFloatBuffer(654, 974, 48, 38, mUI_Tex);

		// A single DrawNumber is reused for all four unread badges. DrawObject sets its value and
		// position before each of the four draws.
		DrawN = new DrawNumber();
		DrawN.setNumber(5, 0);
		DrawN.SetNumberSpaceTrim(-3);
		DrawN.InitializeData(gl, mUI_Tex, mDraw_x - 150, mDraw_y - 150, -17,
				727, 932, 140, 25, 140, false);
		DrawN.AddNumberColour(2, 777, 219, 140, 25);
		DrawN.SetNumberColour(1);

		// Text objects take their style from the shared GameScreen.paint, so it is set before any
		// text is created. RefreshText sets the same values again before each rebuild.
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Align.CENTER);
		GameScreen.paint.setTextSize(18f);
		GameScreen.paint.setColor(Color.BLACK);
		mDrawText = new DrawText();
		mRetailMessage = new DrawText();

		mWait = new DrawText();
		// The wait text is laid out and uploaded once. DrawObject later only moves it to each row
		// with setDrawPoint.
		mWait.SetTextData("刷新中...", GameScreen.paint, mDraw_x - 270,
				mDraw_y + 90, 512, 32);
		mWait.InitializeObjectData(gl, mDraw_z);

		// Must run after mDrawText exists and Inboxtype and page are set. It fills the unread
		// counts and the first page of rows.
		RefreshText();

		// 关闭按钮
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,
				(byte) 0);
		// Closes the panel through PlayScreen and then raises IsClear.
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
				IsClear = true;
			}
		});
		// The four tab buttons react on touch down. Each resets the row check buttons to the Check
		// skins (the Gift tab uses the Get skins), highlights only its own tab, returns to page 1
		// and requests a list refresh.
		mButton_MSG_ALL = new PictureButton(mRenderTexture_MSG_ALL, mMsg_all_0,
				mMsg_all_1, (byte) 3);
		mButton_MSG_ALL.setTouchDownListener(new ListenerTouchDown() {

			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				for (int i = 0; i < mButton_Check.length; i++) {
					mButton_Check[i].UpdataDisplay(mRenderTexture_Check[i],
							mCheck_0, mCheck_1);
				}
				mButton_MSG_ALL.setStateSkin(mMsg_all_1);
				mButton_MSG_SYS.setStateSkin(mMsg_sys_0);
				mButton_MSG_GIFT.setStateSkin(mMsg_gift_0);
				mButton_MSG_FRI.setStateSkin(mMsg_fri_0);
				Inboxtype = TYPE_ALL;
				page = 1;
				RefreshReview = 1;
			
					// The All and Friend tabs re-enable Reply and the System tab disables it. The
					// Gift tab leaves it as it was.
					mButton_Reply.setEnable();
				
			}
		});
		mButton_MSG_SYS = new PictureButton(mRenderTexture_MSG_SYS, mMsg_sys_0,
				mMsg_sys_1, (byte) 3);
		mButton_MSG_SYS.setTouchDownListener(new ListenerTouchDown() {

			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				for (int i = 0; i < mButton_Check.length; i++) {
					mButton_Check[i].UpdataDisplay(mRenderTexture_Check[i],
							mCheck_0, mCheck_1);
				}
				mButton_MSG_ALL.setStateSkin(mMsg_all_0);
				mButton_MSG_SYS.setStateSkin(mMsg_sys_1);
				mButton_MSG_GIFT.setStateSkin(mMsg_gift_0);
				mButton_MSG_FRI.setStateSkin(mMsg_fri_0);
				Inboxtype = TYPE_SYSTEM;
				page = 1;
				RefreshReview = 1;
				mButton_Reply.setDisable();
			}
		});
		mButton_MSG_GIFT = new PictureButton(mRenderTexture_MSG_GIFT,
				mMsg_gift_0, mMsg_gift_1, (byte) 3);
		mButton_MSG_GIFT.setTouchDownListener(new ListenerTouchDown() {

			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				for (int i = 0; i < mButton_Check.length; i++) {
					mButton_Check[i].UpdataDisplay(mRenderTexture_Check[i],
							mGet_0, mGet_1);
				}
				mButton_MSG_ALL.setStateSkin(mMsg_all_0);
				mButton_MSG_SYS.setStateSkin(mMsg_sys_0);
				mButton_MSG_GIFT.setStateSkin(mMsg_gift_1);
				mButton_MSG_FRI.setStateSkin(mMsg_fri_0);
				Inboxtype = TYPE_GIFT;
				page = 1;
				RefreshReview = 1;
			}
		});
		mButton_MSG_FRI = new PictureButton(mRenderTexture_MSG_FRI,
				mMsg_fri_0, mMsg_fri_1, (byte) 3);
		mButton_MSG_FRI.setTouchDownListener(new ListenerTouchDown() {

			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				for (int i = 0; i < mButton_Check.length; i++) {
					mButton_Check[i].UpdataDisplay(mRenderTexture_Check[i],
							mCheck_0, mCheck_1);
				}
				mButton_MSG_ALL.setStateSkin(mMsg_all_0);
				mButton_MSG_SYS.setStateSkin(mMsg_sys_0);
				mButton_MSG_GIFT.setStateSkin(mMsg_gift_0);
				mButton_MSG_FRI.setStateSkin(mMsg_fri_1);
				Inboxtype = TYPE_FRIEND;
				page = 1;
				RefreshReview = 1;
				mButton_Reply.setEnable();

			}
		});
		mButton_Left = new PictureButton(mRenderTexture_Left, mLeft_0,
				mLeft_1, (byte) 0);
		// Moves one page back when one exists. Touch stays off until logicObject finishes the
		// refresh started through RefreshReview.
		mButton_Left.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				// 向前翻页
				if (page > 1) {
					ManagerAudio.PlaySound("button", 100);
					page--;
					RefreshReview = 1;
					SetSwitchTounch(false);
				} else {
					// 到最上一页，拒绝向上翻页
					ManagerAudio.PlaySound("warring", 100);
				}
			}
		});
		mButton_Right = new PictureButton(mRenderTexture_Right, mRight_0,
				mRight_1, (byte) 0);
		mButton_Right.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				// 向后翻页
				switch (Inboxtype) {
				case 1:
					if (page * 4 < GameData.AllMessageData.size()) {
						ManagerAudio.PlaySound("button", 100);
						page++;
						RefreshReview = 1;
						SetSwitchTounch(false);
					} else {
						ManagerAudio.PlaySound("warring", 100);
					}
					break;
				case 2:
					if (page * 4 < GameData.SystemMessageData.size()) {
						ManagerAudio.PlaySound("button", 100);
						page++;
						RefreshReview = 1;
						SetSwitchTounch(false);
					} else {
						ManagerAudio.PlaySound("warring", 100);
					}
					break;
				case 3:
					if (page * 4 < GameData.GiftMessageData.size()) {
						ManagerAudio.PlaySound("button", 100);
						page++;
						RefreshReview = 1;
						SetSwitchTounch(false);
					} else {
						ManagerAudio.PlaySound("warring", 100);
					}
					break;
				case 4:
					if (page * 4 < GameData.FriendMessageData.size()) {
						ManagerAudio.PlaySound("button", 100);
						page++;
						RefreshReview = 1;
						SetSwitchTounch(false);
					} else {
						ManagerAudio.PlaySound("warring", 100);
					}
					break;
				}
			}
		});
		// -------------------------------二级项目，里面文件详细信息按钮----------------------------//
		mButton_Check = new PictureButton[4];
		// 按钮1，阅读信息按钮
		mButton_Check[0] = new PictureButton(mRenderTexture_Check[0],
				mCheck_0, mCheck_1, (byte) 0);
		mButton_Check[0].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) {
					// 切换到显示信箱内邮件时,正确读取到Messagedata
					MessageData = new Vector<MessageData>();
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					if (Inboxtype == 3) {
						// Row 0 of the page is element (page - 1) * 4, for example element 4 on
						// page 2. Rows 1 to 3 add their offset.
						ManageMessage.Send_MAIL_GET_GOODS(
								MessageData.get((page - 1) * 4).MessageID);
					} else {
						ManageMessage.Send_CHECK_MAIL(MessageData
								.get((page - 1) * 4).MessageID);
						replyname = MessageData.get((page - 1) * 4).formName;
						delmsgid = MessageData.get((page - 1) * 4).MessageID;
						// 查看该邮件内容
						RefreshRetailIndex = 0;
						SetSwitchTounch(false);
						mRenderTexture_Read[0].UpDataTex(mReaded);
						changeReadState(0);
					}
				} else {
					RefreshRetailIndex = 0;
					mRenderTexture_Read[0].UpDataTex(mReaded);
					changeReadState(0);
				}

			}
		});
		// 按钮2
		mButton_Check[1] = new PictureButton(mRenderTexture_Check[1],
				mCheck_0, mCheck_1, (byte) 0);
		mButton_Check[1].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) {
					// 切换到显示信箱内邮件时,正确读取到Messagedata
					MessageData = new Vector<MessageData>();
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					if (Inboxtype == 3) {
						ManageMessage.Send_MAIL_GET_GOODS(
								MessageData.get((page - 1) * 4 + 1).MessageID);
					} else {
						ManageMessage.Send_CHECK_MAIL(MessageData
								.get((page - 1) * 4 + 1).MessageID);
						// 查看该邮件内容
						replyname = MessageData.get((page - 1) * 4 + 1).formName;
						delmsgid = MessageData.get((page - 1) * 4 + 1).MessageID;
						RefreshRetailIndex = 1;
						SetSwitchTounch(false);
						mRenderTexture_Read[1].UpDataTex(mReaded);
						changeReadState(1);
					}
				} else {
					RefreshRetailIndex = 1;
					mRenderTexture_Read[1].UpDataTex(mReaded);
					changeReadState(1);
				}
			}
		});
		// 按钮3
		mButton_Check[2] = new PictureButton(mRenderTexture_Check[2],
				mCheck_0, mCheck_1, (byte) 0);
		mButton_Check[2].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) {
					// 切换到显示信箱内邮件时,正确读取到Messagedata
					MessageData = new Vector<MessageData>();
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					if (Inboxtype == 3) {
						ManageMessage.Send_MAIL_GET_GOODS(
								MessageData.get((page - 1) * 4 + 2).MessageID);
					} else {
						ManageMessage.Send_CHECK_MAIL(MessageData
								.get((page - 1) * 4 + 2).MessageID);
						// 查看该邮件内容
						replyname = MessageData.get((page - 1) * 4 + 2).formName;
						delmsgid = MessageData.get((page - 1) * 4 + 2).MessageID;
						RefreshRetailIndex = 2;
						SetSwitchTounch(false);
						mRenderTexture_Read[2].UpDataTex(mReaded);
						changeReadState(2);
					}
				} else {
					RefreshRetailIndex = 2;
					mRenderTexture_Read[2].UpDataTex(mReaded);
					changeReadState(2);
				}
			}
		});
		// 按钮4
		mButton_Check[3] = new PictureButton(mRenderTexture_Check[3],
				mCheck_0, mCheck_1, (byte) 0);
		mButton_Check[3].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) {
					// 切换到显示信箱内邮件时,正确读取到Messagedata
					MessageData = new Vector<MessageData>();
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					if (Inboxtype == 3) {
						ManageMessage.Send_MAIL_GET_GOODS(
								MessageData.get((page - 1) * 4 + 3).MessageID);
					} else {
						ManageMessage.Send_CHECK_MAIL(MessageData
								.get((page - 1) * 4 + 3).MessageID);
						// 查看该邮件内容
						replyname = MessageData.get((page - 1) * 4 + 3).formName;
						delmsgid = MessageData.get((page - 1) * 4 + 3).MessageID;
						RefreshRetailIndex = 3;
						SetSwitchTounch(false);
						mRenderTexture_Read[3].UpDataTex(mReaded);
						changeReadState(3);
					}
				} else {
					RefreshRetailIndex = 3;
					mRenderTexture_Read[3].UpDataTex(mReaded);
					changeReadState(3);
				}
			}
		});
		// -----------------------------------------------一级项目，里面文件基本信息按钮-------------------------------//

		mButton_Guide = new PictureButton[4];
		// The row backgrounds act as open buttons. TounchEvent gives them touch-down only for rows
		// that hold a message, so their index (page - 1) * 4 + i stays inside the vector.
		mButton_Guide[0] = new PictureButton(mRenderTexture_Guide[0], mGuid,
				mGuid, (byte) 0);
		mButton_Guide[0].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) {
					// 切换到显示信箱内邮件时,正确读取到Messagedata
					MessageData = new Vector<MessageData>();
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					if (Inboxtype == 3) {
						ManageMessage.Send_MAIL_GET_GOODS(
								MessageData.get((page - 1) * 4).MessageID);
					} else {
						ManageMessage.Send_CHECK_MAIL(MessageData
								.get((page - 1) * 4).MessageID);
						replyname = MessageData.get((page - 1) * 4).formName;
						delmsgid = MessageData.get((page - 1) * 4).MessageID;
						// 查看该邮件内容
						RefreshRetailIndex = 0;
						SetSwitchTounch(false);
						mRenderTexture_Read[0].UpDataTex(mReaded);
						changeReadState(0);
					}
				} else {
					RefreshRetailIndex = 0;
					mRenderTexture_Read[0].UpDataTex(mReaded);
					changeReadState(0);
				}
			}
		});
		// 按钮1
		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1], mGuid,
				mGuid, (byte) 0);
		mButton_Guide[1].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) {
					// 切换到显示信箱内邮件时,正确读取到Messagedata
					MessageData = new Vector<MessageData>();
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					if (Inboxtype == 3) {
						ManageMessage.Send_MAIL_GET_GOODS(
								MessageData.get((page - 1) * 4 + 1).MessageID);
					} else {
						ManageMessage.Send_CHECK_MAIL(MessageData
								.get((page - 1) * 4 + 1).MessageID);
						// 查看该邮件内容
						replyname = MessageData.get((page - 1) * 4 + 1).formName;
						delmsgid = MessageData.get((page - 1) * 4 + 1).MessageID;
						RefreshRetailIndex = 1;
						SetSwitchTounch(false);
						mRenderTexture_Read[1].UpDataTex(mReaded);
						changeReadState(1);
					}
				
				} else {
					RefreshRetailIndex = 1;
					mRenderTexture_Read[1].UpDataTex(mReaded);
					changeReadState(1);
				}
			}
		});
		// 按钮2
		mButton_Guide[2] = new PictureButton(mRenderTexture_Guide[2], mGuid,
				mGuid, (byte) 0);
		mButton_Guide[2].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) {
					// 切换到显示信箱内邮件时,正确读取到Messagedata
					MessageData = new Vector<MessageData>();
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					if (Inboxtype == 3) {
						ManageMessage.Send_MAIL_GET_GOODS(
								MessageData.get((page - 1) * 4 + 2).MessageID);
					} else {
						ManageMessage.Send_CHECK_MAIL(MessageData
								.get((page - 1) * 4 + 2).MessageID);
						// 查看该邮件内容
						replyname = MessageData.get((page - 1) * 4 + 2).formName;
						delmsgid = MessageData.get((page - 1) * 4 + 2).MessageID;
						RefreshRetailIndex = 2;
						SetSwitchTounch(false);
						mRenderTexture_Read[2].UpDataTex(mReaded);
						changeReadState(2);
					}
				
				} else {
					RefreshRetailIndex = 2;
					mRenderTexture_Read[2].UpDataTex(mReaded);
					changeReadState(2);
				}
			}
		});
		// 按钮3
		mButton_Guide[3] = new PictureButton(mRenderTexture_Guide[3], mGuid,
				mGuid, (byte) 0);
		mButton_Guide[3].setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 1) {
					// 切换到显示信箱内邮件时,正确读取到Messagedata
					MessageData = new Vector<MessageData>();
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					if (Inboxtype == 3) {
						ManageMessage.Send_MAIL_GET_GOODS(
								MessageData.get((page - 1) * 4 + 3).MessageID);
					} else {
						ManageMessage.Send_CHECK_MAIL(MessageData
								.get((page - 1) * 4 + 3).MessageID);
						// 查看该邮件内容
						replyname = MessageData.get((page - 1) * 4 + 3).formName;
						delmsgid = MessageData.get((page - 1) * 4 + 3).MessageID;
						RefreshRetailIndex = 3;
						SetSwitchTounch(false);
						mRenderTexture_Read[3].UpDataTex(mReaded);
						changeReadState(3);
					}
				
				} else {
					RefreshRetailIndex = 3;
					mRenderTexture_Read[3].UpDataTex(mReaded);
					changeReadState(3);
				}
			}
		});
		// --------------------------------------父项目，邮件管理子项目，邮件内容详细信息按钮-----------------------//
		// 详细信息按钮，删除按钮
		mButton_Del = new PictureButton(mRenderTexture_Del, mDel_1, mDel_0,
				(byte) 0);
		mButton_Del.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				InBoxState = STATE_REVIEW;
				Vector<String> index = new Vector<String>();
				index.add(delmsgid);
				 if (MsgData.TextType == 1) {
					ManageMessage.Send_MAIL_DEL(1, index);
				}
			}
		});
		// 回复按钮
		mButton_Reply = new PictureButton(mRenderTexture_Reply, mReply_0,
				mReply_1, (byte) 0);
		mButton_Reply.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);

				// Reply does nothing on the System tab. On other tabs it hands the remembered
				// sender name to Main.SendMSG.
				if (Inboxtype != TYPE_SYSTEM   ) {
					Main.SendMSG(replyname);

				}
			}
		});
		// 返回按钮
		mButton_Back = new PictureButton(mRenderTexture_Backbutton, mExit_0,
				mExit_1, (byte) 0);
		// Leaves the detail panel. The next Reply before opening another message then passes an
		// empty name.
		mButton_Back.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				replyname = "";
				InBoxState = STATE_REVIEW;
			}
		});

		// --------------------------------------邮件内GUID对应按钮----------------------//
		mButton_User1 = new PictureButton(mRenderTexture_User1, mUser_0,
				mUser_1, (byte) 0);
		// Works only on the System tab, where RefreshRetailInfo has stored IntoGUID0. It switches
		// PlayScreen to loading, sets touch control, asks the server to enter that player's field,
		// then raises IsClear and closes the panel.
		mButton_User1.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				if (Inboxtype != TYPE_SYSTEM) {
					return;
				}
				LogData.PrintLog("IntoGUID0:" + IntoGUID0, 0);
				PlayScreen.IntoState_LoadData();
				ManagerClear.SetTounchContrl(1, ManagerClear.TOUNCHCONTRL_TIME_0);
				ManageMessage.Send_INTO_FRIEND_FIELD(IntoGUID0);
				IsClear = true;
				PlayScreen.ExitUI();
			}
		});
		// 按钮2
		mButton_User2 = new PictureButton(mRenderTexture_User2, mUser_0,
				mUser_1, (byte) 0);
		mButton_User2.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				if (Inboxtype != TYPE_SYSTEM) {
					return;
				}
				LogData.PrintLog("IntoGUID1:" + IntoGUID1, 0);
				PlayScreen.IntoState_LoadData();
				ManagerClear.SetTounchContrl(1, ManagerClear.TOUNCHCONTRL_TIME_0);
				ManageMessage.Send_INTO_FRIEND_FIELD(IntoGUID1);
				IsClear = true;
				PlayScreen.ExitUI();
			}
		});

		// Set last, so logicObject does not run initialization again and touch cannot reach
		// buttons that are not yet built.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	/**
	 * Sets isRead to 1 on element (page - 1) * 4 + id of the current tab's vector, then recounts
	 * all four unread totals. Each total counts only its own vector's flags. For example, opening
	 * row 1 on page 2 of Friend marks Friend element 5.
	 */
	private void changeReadState(int id) {
		switch (Inboxtype) {
		case 1:
			GameData.AllMessageData.get((page - 1) * 4 + id).isRead = 1;
			break;
		case 2:
			GameData.SystemMessageData.get((page - 1) * 4 + id).isRead = 1;
			break;
		case 3:
			GameData.GiftMessageData.get((page - 1) * 4 + id).isRead = 1;
			break;
		case 4:
			GameData.FriendMessageData.get((page - 1) * 4 + id).isRead = 1;
			break;
		}
		// 更新红点
		unreadindex[0] = 0;
		unreadindex[1] = 0;
		unreadindex[2] = 0;
		unreadindex[3] = 0;
		for (MessageData c : GameData.AllMessageData) {
			if (c.isRead == 0) {
				unreadindex[0]++;
			}
		}
		for (MessageData c : GameData.SystemMessageData) {
			if (c.isRead == 0) {
				unreadindex[1]++;
			}
		}
		for (MessageData c : GameData.GiftMessageData) {
			if (c.isRead == 0) {
				unreadindex[2]++;
			}
		}
		for (MessageData c : GameData.FriendMessageData) {
			if (c.isRead == 0) {
				unreadindex[3]++;
			}
		}
	}

	/**
	 * Set by RefreshRetailInfo from the opened message's guid0 and guid1, and sent by the two
	 * go-to-player buttons.
	 */
	private String IntoGUID0, IntoGUID1;

	// 对每封邮件内容的详细信息进行重绘
	private void RefreshRetailInfo(int j) {
		// Rebuilds mRetailMessage for row j of the current page and uploads it with
		// InitializeObjectData, which needs the GL context that logicObject provides. The System
		// tab writes the sender and then a layout chosen by MsgType. Other tabs write sender, time
		// and body, with the body wrapped by getDrawLength.
		switch (Inboxtype) {
		case 1:
			MessageData = GameData.AllMessageData;
			break;
		case 2:
			MessageData = GameData.SystemMessageData;
			break;
		case 3:
			MessageData = GameData.GiftMessageData;
			break;
		case 4:
			MessageData = GameData.FriendMessageData;
			break;
		}
		// SetTextData starts a new text canvas. The WriteStr offsets below are relative to mDraw_x
		// and mDraw_y.
		mRetailMessage.SetTextData(GameScreen.paint, mDraw_x, mDraw_y, 1024,
				512);
		if (Inboxtype == 2) {
			// 以下是系统信息的输入
			mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).formName,
					0, MessageData.get((page - 1) * 4 + j).formName.length(),
					-190, 90, 20, Color.BLACK, Align.LEFT);
			// 系统信息的内容的差异很大，所以需要分类输出
			switch (MessageData.get((page - 1) * 4 + j).MsgType) {
			// Each MsgType case writes fixed captions in black with the involved names (name0, and
			// in some cases name1) in red between them. Any MsgType without a case leaves only the
			// sender name.
			case 16:
				mRetailMessage.WriteStr("你占领的玩家", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("被玩家", -150, -20, 20, Color.BLACK, Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name1 + "<<", -40,
						-60, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("解救了", -150, -100, 20, Color.BLACK,
						Align.LEFT);
				break;
			case 32:
				mRetailMessage.WriteStr("你被玩家", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("解救了", -150, -20, 20, Color.BLACK,
						Align.LEFT);
				break;
			case 64:
				mRetailMessage.WriteStr("你被玩家", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("占领了", -150, -20, 20, Color.BLACK,
						Align.LEFT);
				break;
			case 128:
				mRetailMessage.WriteStr("你占领的玩家", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("成功反抗", -150, -20, 20, Color.BLACK,
						Align.LEFT);
				break;
			case 256:
				mRetailMessage.WriteStr("你协防的玩家", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("被玩家", -150, -20, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name1 + "<<", -40,
						-60, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("占领了", -150, -100, 20, Color.BLACK,
						Align.LEFT);
				break;
			// Wraps the body itself. A line takes at most 40 chars, each ASCII char (27 to 126)
			// counts 0.5 and any other char counts 1, and the line ends when the total reaches 20
			// or after a newline. For "ab\ncd" the first pass stops at endpos 3 and draws 0..2,
			// and the second pass draws "cd" from 3 to 5.
			case 409:
				// 按字符宽度分行显示正文
				startpos = 0;
				endpos = 0;
				point_y = 0;
				while (endpos < MessageData.get((page - 1) * 4 + j).Message.length()) {
					count = 0;
					endpos = startpos;
					for (int i = startpos; i < startpos + 40
							&& i < MessageData.get((page - 1) * 4 + j).Message
									.length(); i++) {
						currentChar = MessageData.get((page - 1) * 4 + j).Message
								.charAt(i);
						// The newline is counted into endpos so the next line starts after it. The
						// check below then leaves it out of the drawn range.
						if (currentChar == '\n') {
							endpos++;
							break;
						} else if (currentChar == ' ' || currentChar == '0'
								|| currentChar == '1' || currentChar == '2'
								|| currentChar == '3' || currentChar == '4'
								|| currentChar == '5' || currentChar == '6'
								|| currentChar == '7' || currentChar == '8'
								|| currentChar == '9'
								|| (currentChar >= 27 && currentChar <= 126)) {
							count += 0.5;
						} else {
							count++;
						}
						endpos++;
						// A line of 40 ASCII chars reaches 20 at the 40th char. A line of wide
						// chars stops after 20.
						if (count >= 20) {
							break;
						}
					}
					if (endpos >= MessageData.get((page - 1) * 4 + j).Message
							.length()) {
						endpos = MessageData.get((page - 1) * 4 + j).Message
								.length();
					}
					// endpos is always greater than startpos here, since at least one char is
					// consumed per pass, so endpos - 1 stays a valid index.
					if (MessageData.get((page - 1) * 4 + j).Message.charAt(endpos
							- 1) == '\n') {
						mRetailMessage.WriteStr(
								MessageData.get((page - 1) * 4 + j).Message,
								startpos, endpos - 1, -170, 60 - point_y * 21, 18,
								Color.BLACK, Align.LEFT);
					} else {
						mRetailMessage.WriteStr(
								MessageData.get((page - 1) * 4 + j).Message,
								startpos, endpos, -170, 60 - point_y * 21, 18,
								Color.BLACK, Align.LEFT);
					}
					startpos = endpos;
					point_y++;
				}
				break;
			case 512:
				try {
					// The text is split on "Visitor". Without a match, or with the marker at the
					// very end, the split gives one part. The first caption and the red name are
					// still written, then reading messageParts[1] throws and the catch leaves out
					// the rest.
					messageParts = MessageData.get((page - 1) * 4 + j).Message
							.split("Visitor");
					mRetailMessage.WriteStr(messageParts[0], -150, 60, 20,
							Color.BLACK, Align.LEFT);
					mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
							20, 24, Color.RED, Align.CENTER, true);
					mRetailMessage.WriteStr(messageParts[1], -150, -20, 20,
							Color.BLACK, Align.LEFT);
				} catch (Exception e) {
					// 内容格式不符时不显示
				}
				break;
			// Writes the four lost resource amounts on two lines, then two smaller red note lines.
			case 1024:
				mRetailMessage.WriteStr("玩家", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr(
						"掠夺了你:" + MessageData.get((page - 1) * 4 + j).lostCopper
								+ "金币," + MessageData.get((page - 1) * 4 + j).lostCrystal + "水晶,",
						-150, -20, 20, Color.BLACK, Align.LEFT);
				mRetailMessage.WriteStr(
						"            " + MessageData.get((page - 1) * 4 + j).lostWood + "木材,"
								+ MessageData.get((page - 1) * 4 + j).lostFood + "食物",
						-150, -55, 20, Color.BLACK, Align.LEFT);
				mRetailMessage.WriteStr("(如果被掠夺玩家处于8级以下,", -150, -85, 16,
						Color.RED, Align.LEFT);
				mRetailMessage.WriteStr("将不会受到任何损失.)", -120, -115, 16,
						Color.RED, Align.LEFT);
				break;
			case 2048:
				mRetailMessage.WriteStr("你成功抵挡了", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("的进攻.", -150, -20, 20, Color.BLACK,
						Align.LEFT);
				break;
			case 4096:
				mRetailMessage.WriteStr("你城堡的占领者", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("撤军了.", -150, -20, 20, Color.BLACK,
						Align.LEFT);
				break;
			case 8192:
				mRetailMessage.WriteStr("玩家", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("试图推翻你的统治,但是失败了.", -150, -20, 20,
						Color.BLACK, Align.LEFT);
				break;
			case 16384:
				mRetailMessage.WriteStr("玩家", -150, 60, 20, Color.BLACK,
						Align.LEFT);
				mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).name0 + "<<", -40,
						20, 24, Color.RED, Align.CENTER, true);
				mRetailMessage.WriteStr("试图解救你,但是失败了.", -150, -20, 20,
						Color.BLACK, Align.LEFT);
				break;
			}
			System.out.println("MessageData.get((page-1)*4+messageindex).guid0:"
					+ MessageData.get((page - 1) * 4 + j).guid0);
			System.out.println("MessageData.get((page-1)*4+messageindex).guid1:"
					+ MessageData.get((page - 1) * 4 + j).guid1);
			// These ids are kept for the two "go to player" buttons. They are only set for system
			// messages, so the buttons act only while the system tab is shown.
			IntoGUID0 = MessageData.get((page - 1) * 4 + j).guid0;
			IntoGUID1 = MessageData.get((page - 1) * 4 + j).guid1;
		} else {
			// Non-system layout. The sender goes at top left (-190, 90), the formatted time at top
			// right (190, 92), and the body below it.
			mRetailMessage.WriteStr(MessageData.get((page - 1) * 4 + j).formName, 0,
					MessageData.get((page - 1) * 4 + j).formName.length(),
					-190, 90, 20, Color.BLACK, Align.LEFT);
			mRetailMessage.WriteStr(
					sdf.format(MessageData.get((page - 1) * 4 + j).SendTime), 0,
					sdf.format(MessageData.get((page - 1) * 4 + j).SendTime)
							.length(), 190, 92, 14, Color.BLACK, Align.RIGHT);
			startpos = 0;
			endpos = 0;
			point_y = 0;
			// getDrawLength returns how many chars fit from startpos. Its fallback of 20 can run
			// past the end, so endpos is clamped to the length. For a 25-char body of wide chars,
			// the lines cover 0..19 and then 19..25.
			while (endpos < MessageData.get((page - 1) * 4 + j).Message.length()) {
				endpos = getDrawLength(MessageData.get((page - 1) * 4 + j).Message,
						startpos) + startpos;
				if (endpos >= MessageData.get((page - 1) * 4 + j).Message
						.length()) {
					endpos = MessageData.get((page - 1) * 4 + j).Message
							.length();
				}
				mRetailMessage.WriteStr(
						MessageData.get((page - 1) * 4 + j).Message,
						startpos, endpos, -170, 60 - point_y * 21, 18,
						Color.BLACK, Align.LEFT);
				startpos = endpos;
				point_y++;
			}
		}
		// Uploads the finished text. Until this runs, DrawObject shows the previous detail
		// content.
		mRetailMessage.InitializeObjectData(GLViewBase.gl, this.mDraw_z);
	}

	/**
	 * Draws back to front: panel, tabs, badges, row backgrounds and arrows, per-row markers, list
	 * text and, when InBoxState is 1, the detail panel on top. At its end it moves a pending
	 * refresh from 1 to 2, so the wait text stays on screen for at least one frame before
	 * logicObject rebuilds the list.
	 */
	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);
			mButton_Exit.DrawButton(gl);
			mButton_MSG_ALL.DrawButton(gl);
			mButton_MSG_SYS.DrawButton(gl);
			mButton_MSG_GIFT.DrawButton(gl);
			mButton_MSG_FRI.DrawButton(gl);
			// Each red dot is drawn at an offset from its tab, and its count is drawn 5 units left
			// of the dot at the same height.
			mRenderTexture_Circle.drawSelf(gl, -212, 167);
			DrawN.setNumber(unreadindex[0], 0);
			DrawN.SetDrawPoint(mDraw_x - 217, mDraw_y + 167);
			DrawN.DrawObject(gl);
			mRenderTexture_Circle.drawSelf(gl, -35, 167);
			DrawN.setNumber(unreadindex[1], 0);
			DrawN.SetDrawPoint(mDraw_x - 40, mDraw_y + 167);
			DrawN.DrawObject(gl);
			mRenderTexture_Circle.drawSelf(gl, 143, 167);
			DrawN.setNumber(unreadindex[2], 0);
			DrawN.SetDrawPoint(mDraw_x + 138, mDraw_y + 167);
			DrawN.DrawObject(gl);
			mRenderTexture_Circle.drawSelf(gl, 321, 167);
			DrawN.setNumber(unreadindex[3], 0);
			DrawN.SetDrawPoint(mDraw_x + 316, mDraw_y + 167);
			DrawN.DrawObject(gl);
			mButton_Guide[0].DrawButton(gl);
			mButton_Guide[1].DrawButton(gl);
			mButton_Guide[2].DrawButton(gl);
			mButton_Guide[3].DrawButton(gl);
			mButton_Left.DrawButton(gl);
			mButton_Right.DrawButton(gl);
			// Keeps MessageData pointed at the current tab's vector, because listeners and other
			// methods may have changed Inboxtype since the last frame.
			switch (Inboxtype) {
			case 1:
				MessageData = GameData.AllMessageData;
				break;
			case 2:
				MessageData = GameData.SystemMessageData;
				break;
			case 3:
				MessageData = GameData.GiftMessageData;
				break;
			case 4:
				MessageData = GameData.FriendMessageData;
				break;
			}
			for (int i = 0; i < 4; i++) {
				// Draws only rows that exist on this page. With 6 messages on page 2, 6 - 4 = 2,
				// so rows 0 and 1 are drawn.
				if (i >= MessageData.size() - ((page - 1) * 4)) {
					break;
				} else {
					if (RefreshReview == 1) {
						switch (i) {
						case 0:
							// The wait text sits at a y close to, but not equal to, the row
							// positions used elsewhere, for example +80 against the row's +83.
							mWait.setDrawPoint(mDraw_x - 270, mDraw_y + 80);
							mWait.DrawObject(gl);
							break;
						case 1:
							mWait.setDrawPoint(mDraw_x - 270, mDraw_y + 6);
							mWait.DrawObject(gl);
							break;
						case 2:
							mWait.setDrawPoint(mDraw_x - 270, mDraw_y - 58);
							mWait.DrawObject(gl);
							break;
						case 3:
							mWait.setDrawPoint(mDraw_x - 270, mDraw_y - 132);
							mWait.DrawObject(gl);
							break;
						}
					} else {
						if (MessageData.size() > (page - 1) * 4 + i) {
							// A GiftID of 0 shows the read or unread marker. Any other value shows
							// the item icon instead.
							if (MessageData.get((page - 1) * 4 + i).GiftID == 0) {
								// 无附件时显示已读或未读
								if (MessageData.get((page - 1) * 4 + i).isRead == 1) {
									mRenderTexture_Read[i].UpDataTex(mReaded);
								} else {
									mRenderTexture_Read[i].UpDataTex(mUnread);
								}
								mRenderTexture_Read[i].drawSelf(gl);
							} else {
								// Item icons are indexed by GiftID - 999. GiftID 1000, for
								// example, uses PropIconBuffer[1].
								mRenderTexture_ItemIcon[i]
										.UpDataTex(TextureBufferData.PropIconBuffer[MessageData
												.get((page - 1) * 4 + i).GiftID - 999].Buffer_normal);
								mRenderTexture_ItemIcon[i].drawSelf(gl);
							}
						}
					}
				}
			}
			// List text is hidden during the wait frame so the wait placeholders are not drawn
			// over old rows.
			if (RefreshReview != 1)
				mDrawText.DrawObject(gl);
			switch (InBoxState) {
			case 1:
				mRenderTexture_MessageRetailBack.drawSelf(gl);
				mRetailMessage.DrawObject(gl);
				mButton_Reply.DrawButton(gl);
				mButton_Back.DrawButton(gl);
				mButton_Del.DrawButton(gl);
				mButton_User1.DrawButton(gl);
				mButton_User2.DrawButton(gl);
				break;
			case 0:
				break;
			}
			if (RefreshReview == 1) {
				RefreshReview = 2;
			}
		}
	}

	/**
	 * The first tick runs initialization with z = -17. Later ticks first build a pending detail,
	 * which switches to the detail view, and then finish a refresh that DrawObject has moved to 2.
	 * Both re-enable touch.
	 */
	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17);
			break;
		case 1:
			// 资源更新处理
			if (RefreshRetailIndex != -1) {
				RefreshRetailInfo(RefreshRetailIndex);
				RefreshRetailIndex = -1;
				InBoxState = STATE_RETAIL;
				SetSwitchTounch(true);
			}
			if (RefreshReview == 2) {
				RefreshText();
				// STATE_REVIEW is 0 here, so this clears the refresh flag and lets TounchEvent
				// accept input again.
				RefreshReview = STATE_REVIEW;
				SetSwitchTounch(true);
			}
			break;

		}
	}

	/**
	 * Releases the three text objects and the main render textures. It then clears the cached
	 * instance, so getInstance builds a new panel next time. The loop relies on the Guide, Read
	 * and ItemIcon arrays all having four entries.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		mDrawText.DestoryObject(gl);
		mRetailMessage.DestoryObject(gl);
		mWait.DestoryObject(gl);
		mRenderTexture_Back.Destory();
		mRenderTexture_Back2.Destory();
		mRenderTexture_Tittle.Destory();
		mRenderTexture_Exit.Destory();
		mRenderTexture_Left.Destory();
		mRenderTexture_Right.Destory();
		for (int i = 0; i < mRenderTexture_Guide.length; i++) {
			mRenderTexture_Guide[i].Destory();
			mRenderTexture_Read[i].Destory();
			mRenderTexture_ItemIcon[i].Destory();
		}
		mBuildUI = null;
	}

	/**
	 * Ignores input until initialization is done and while a detail build or list refresh is
	 * pending. On touch-down it tests only the buttons of the current InBoxState and returns true
	 * on the first hit. On touch-up it forwards to every button that recorded a press, and it
	 * returns true only for the two go-to-player buttons.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean istounch = false;
		if (ObjectState == 1 && SwitchTounch) {
			if (RefreshRetailIndex != -1 || RefreshReview != 0) {
				return istounch;
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (InBoxState) {
				case STATE_REVIEW:
					// The || chain stops at the first button that accepts the press, so one
					// touch-down reaches at most one top-bar button.
					if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y)
							|| mButton_MSG_ALL.onButtonDown(
									GLViewBase.mTounch_x, GLViewBase.mTounch_y)
							|| mButton_MSG_SYS.onButtonDown(
									GLViewBase.mTounch_x, GLViewBase.mTounch_y)
							|| mButton_MSG_GIFT.onButtonDown(
									GLViewBase.mTounch_x, GLViewBase.mTounch_y)
							|| mButton_MSG_FRI.onButtonDown(
									GLViewBase.mTounch_x, GLViewBase.mTounch_y)
							|| mButton_Left.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| mButton_Right.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)) {
						return true;
					}
					switch (Inboxtype) {
					case 1:
						MessageData = GameData.AllMessageData;
						break;
					case 2:
						MessageData = GameData.SystemMessageData;
						break;
					case 3:
						MessageData = GameData.GiftMessageData;
						break;
					case 4:
						MessageData = GameData.FriendMessageData;
						break;
					}
					// Row buttons are tested only for rows that hold a message, with the same
					// bound DrawObject uses, which keeps the row listeners' indexes in range.
					for (int i = 0; i < 4; i++) {
						if (i >= MessageData.size() - ((page - 1) * 4))
							// 当前页没有更多邮件时退出循环
							break;
						else {
							if (mButton_Guide[i].onButtonDown(
									GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
								return true;
							}
						}
					}
					break;
				case STATE_RETAIL:
					if (mButton_Reply.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y)
							|| mButton_Back.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| mButton_Del.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| mButton_User1.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| mButton_User2.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)) {
						return true;
					}
					break;
				}
			}
			// Release goes to every list button that recorded a press, even while the detail panel
			// is open. Detail buttons get it only in STATE_RETAIL.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mButton_Exit.IsClick) {
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_MSG_ALL.IsClick) {
					mButton_MSG_ALL.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_MSG_SYS.IsClick) {
					mButton_MSG_SYS.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_MSG_GIFT.IsClick) {
					mButton_MSG_GIFT.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_MSG_FRI.IsClick) {
					mButton_MSG_FRI.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_Left.IsClick) {
					mButton_Left.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_Right.IsClick) {
					mButton_Right.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				for (int i = 0; i < mButton_Guide.length; i++) {
					if (mButton_Guide[i].IsClick) {
						mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					}
				}
				if (InBoxState == STATE_RETAIL) {
					if (mButton_Reply.IsClick) {
						mButton_Reply.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					}
					if (mButton_Back.IsClick) {
						mButton_Back.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					}
					if (mButton_Del.IsClick) {
						mButton_Del.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					}
					if (mButton_User1.IsClick) {
						mButton_User1.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
						return true;
					}
					if (mButton_User2.IsClick) {
						mButton_User2.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
						return true;
					}
				}
			}
		}
		return istounch;
	}

	// 统一刷新文本
	private void RefreshText() {
		// Resets the shared paint, recounts all unread totals and selects the tab's vector. It
		// then writes up to four rows, each with sender, time in gray and summary. The nesting
		// stops at the first missing row, and every path calls InitializeObjectData exactly once.
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Align.CENTER);
		GameScreen.paint.setTextSize(18f);
		GameScreen.paint.setColor(Color.BLACK);
		unreadindex[0] = 0;
		unreadindex[1] = 0;
		unreadindex[2] = 0;
		unreadindex[3] = 0;
		for (MessageData c : GameData.AllMessageData) {
			if (c.isRead == 0) {
				unreadindex[0]++;
			}
		}
		for (MessageData c : GameData.SystemMessageData) {
			if (c.isRead == 0) {
				unreadindex[1]++;
			}
		}
		for (MessageData c : GameData.GiftMessageData) {
			if (c.isRead == 0) {
				unreadindex[2]++;
			}
		}
		for (MessageData c : GameData.FriendMessageData) {
			if (c.isRead == 0) {
				unreadindex[3]++;
			}
		}
		MessageData = new Vector<MessageData>();
		switch (Inboxtype) {
		case 1:
			MessageData = GameData.AllMessageData;
			break;
		case 2:
			MessageData = GameData.SystemMessageData;
			break;
		case 3:
			MessageData = GameData.GiftMessageData;
			break;
		case 4:
			MessageData = GameData.FriendMessageData;
			break;
		}
		mDrawText.SetTextData(GameScreen.paint, mDraw_x, mDraw_y, 1024, 512);
		// With no message on this page, for example 4 messages on page 2, the canvas is uploaded
		// empty.
		if (MessageData.size() <= (page - 1) * 4) {
			mDrawText.InitializeObjectData(GLViewBase.gl, this.mDraw_z);
		} else {
			// Row layout: the sender at x -270, the time right-aligned at x 300 and 2 units
			// higher, and the summary 27 units below the sender. Rows are 74 units apart (90, 16,
			// -58, -132).
			mDrawText.WriteStr(MessageData.get((page - 1) * 4).formName, 0,
					MessageData.get((page - 1) * 4).formName.length(), -270, 90,
					20, Color.BLACK, Align.LEFT);
			mDrawText.WriteStr(
					sdf.format(MessageData.get((page - 1) * 4).SendTime), 0,
					sdf.format(MessageData.get((page - 1) * 4).SendTime).length(),
					300, 92, 14, Color.GRAY, Align.RIGHT);
			mDrawText.WriteStr(formatStr(MessageData.get((page - 1) * 4)), 0,
					formatStr(MessageData.get((page - 1) * 4)).length(), -270,
					63, 18, Color.BLACK, Align.LEFT);
			if (MessageData.size() <= (page - 1) * 4 + 1) {
				mDrawText.InitializeObjectData(GLViewBase.gl, this.mDraw_z);
			} else {
				mDrawText.WriteStr(MessageData.get((page - 1) * 4 + 1).formName,
						0, MessageData.get((page - 1) * 4 + 1).formName.length(),
						-270, 16, 20, Color.BLACK, Align.LEFT);
				mDrawText
						.WriteStr(
								sdf.format(MessageData.get((page - 1) * 4 + 1).SendTime),
								0, sdf.format(
										MessageData.get((page - 1) * 4 + 1).SendTime)
										.length(), 300, 18, 14, Color.GRAY,
								Align.RIGHT);
				mDrawText
						.WriteStr(
								formatStr(MessageData.get((page - 1) * 4 + 1)),
								0,
								formatStr(MessageData.get((page - 1) * 4 + 1))
										.length(), -270, -11, 18, Color.BLACK,
								Align.LEFT);
				if (MessageData.size() <= (page - 1) * 4 + 2) {
					mDrawText.InitializeObjectData(GLViewBase.gl, this.mDraw_z);
				} else {
					mDrawText.WriteStr(MessageData.get((page - 1) * 4 + 2).formName,
							0, MessageData.get((page - 1) * 4 + 2).formName.length(),
							-270, -58, 20, Color.BLACK, Align.LEFT);
					mDrawText
							.WriteStr(
									sdf.format(MessageData.get((page - 1) * 4 + 2).SendTime),
									0, sdf.format(
											MessageData.get((page - 1) * 4 + 2).SendTime)
											.length(), 300, -56, 14, Color.GRAY,
									Align.RIGHT);
					mDrawText
							.WriteStr(
									formatStr(MessageData.get((page - 1) * 4 + 2)),
									0,
									formatStr(MessageData.get((page - 1) * 4 + 2))
											.length(), -270, -85, 18, Color.BLACK,
									Align.LEFT);
					if (MessageData.size() <= (page - 1) * 4 + 3) {
						mDrawText.InitializeObjectData(GLViewBase.gl, this.mDraw_z);
					} else {
						mDrawText.WriteStr(
								MessageData.get((page - 1) * 4 + 3).formName, 0,
								MessageData.get((page - 1) * 4 + 3).formName.length(),
								-270, -132, 20, Color.BLACK, Align.LEFT);
						mDrawText
								.WriteStr(
										sdf.format(MessageData.get((page - 1) * 4 + 3).SendTime),
										0, sdf.format(
												MessageData.get((page - 1) * 4 + 3).SendTime)
												.length(), 300, -130, 14,
										Color.GRAY, Align.RIGHT);
						mDrawText
								.WriteStr(
										formatStr(MessageData.get((page - 1) * 4 + 3)),
										0,
										formatStr(MessageData.get((page - 1) * 4 + 3))
												.length(), -270, -159, 18,
										Color.BLACK, Align.LEFT);
						mDrawText.InitializeObjectData(GLViewBase.gl, this.mDraw_z);
					}
				}
			}
		}
	}

	// 返回从start开始一行能显示的字符数，整行放不满时返回20
	private static int getDrawLength(String str, int start) {
		// Letters and digits count 0.6 and every other char, spaces included, counts 1. The result
		// is the number of chars up to and including the one that brings the total to 19. For 32
		// letters, 31 give 18.6 and the 32nd gives 19.2, so it returns 32. For wide chars it
		// returns 19.
		char[] chars = str.toCharArray();
		float count = 0;
		int count2 = 0;
		int i;
		for (i = start; i < chars.length; i++) {
			// 英文与数字按0.6个字宽计算
			if ((chars[i] >= 'a' && chars[i] <= 'z')
					|| (chars[i] >= 'A' && chars[i] <= 'Z')
					|| (chars[i] >= '0' && chars[i] <= '9'))
				count += 0.6;
			else
				count += 1;
			if (count >= 19) {
				count2 = i - start + 1;
				break;
			}
		}
		// When the text ends before 19 units, 20 is returned even if fewer chars remain. The
		// caller clamps the end to the string length.
		if (count2 == 0)
			count2 = 20;
		return count2;
	}

	// 列表中显示的邮件摘要，超过23个字符时截断
	private String formatStr(MessageData msg) {
		String str = msg.Message;
		// For type 512, "Visitor" is replaced by name0 by joining the two parts around the split.
		// Without a "Visitor" in the text, the text is kept as it is. The replace
		// call's result is not used, so str is set only by the join.
		if (msg.MsgType == 512) {
			// The -1 limit keeps trailing empty parts. "abcVisitor" splits into "abc" and "", so
			// the name is still appended. Only the first two parts are joined, so
			// "aVisitorbVisitorc" becomes "a" + name0 + "b".
			String[] strs = str.split("Visitor", -1);
			str.replace("Visitor", msg.name0);
			if (strs.length > 1) {
				str = strs[0] + msg.name0 + strs[1];
			}
		}
		char[] strG = str.toCharArray();
		// Counts UTF-16 chars. A 30-char summary becomes its first 23 chars plus "...", 26 in all,
		// and 23 or fewer are returned whole.
		return strG.length > 23 ? (new String(strG, 0, 23)) + "..."
				: new String(strG);
	}
}
