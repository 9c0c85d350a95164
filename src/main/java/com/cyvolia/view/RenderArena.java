/*
 * Builds and runs the arena screen as an OpenGL overlay: a lazily created singleton that draws
 * textured panels, numeric counters, the player's name and six image buttons through one
 * ManagerDisplayUI. logicObject builds everything on the first frame (ObjectState 0), then each
 * later frame refreshes the counters from PlayerData/GameData and follows the camera centre. The
 * screen has three modes in `state`. Normal routes touches to the main buttons. Prompt hands
 * drawing, logic and touches to the shared DrawAcceptPrompt. Prize shows a reward panel filled
 * from the static Prize table. Button listeners either act locally or send a request through
 * ManageMessage after locking touch with ManagerClear.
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
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RenderArena extends RenderObject {
	/**
	 * Static flag set to true by the exit button after PlayScreen.ExitUI(), and reset to false on
	 * each initialization; other code can poll it to learn the screen was left.
	 */
	public static boolean IsClear = false;

	private RenderText NameText;
	private Texture mTexture1;
	private Texture mTexture2;
	private Texture mTexture3;

	private Texture mTexture4;
	private DisplayNodeData NodeData_back;
	private DisplayNodeData NodeData_back1;
	private DisplayNodeData NodeData_Head;
	private DisplayNodeData NodeData_Frame;
	private DisplayNodeData NodeData_Prize_1;
	private DisplayNodeData NodeData_Prize_0;
	private UnitDisplayPiece UnitPiece_back;
	private UnitDisplayPiece UnitPiece_back1;
	private UnitDisplayPiece UnitPiece_title;
	private UnitDisplayPiece UnitPiece_news_LFrame;
	private UnitDisplayPiece UnitPiece_news_RFrame;
	private UnitDisplayPiece UnitPiece_word;
	private UnitDisplayPiece UnitPiece_Reward;
	private UnitDisplayPiece UnitPiece_Charts;
	private UnitDisplayPiece UnitPiece_Challenge;
	private UnitDisplayPiece UnitPiece_Prize_ok;
	private UnitDisplayPiece UnitPiece_count;
	/**
	 * Five reward icon pieces, one per entry in Prize_Tex and per Prize row 0 to 4, laid out in
	 * rows of three by CreatePrize.
	 */
	private UnitDisplayPiece[] UnitPiece_Prize = new UnitDisplayPiece[5];

	private UnitDisplayPiece UnitPiece_lottery;

	private UnitDisplayPiece UnitPiece_LoGo;
	private UnitDisplayPiece UnitPiece_Cup;
	private UnitDisplayPiece UnitPiece_logo_1;

	private UnitDisplayPiece UnitPiece_MyIcon;
	private UnitDisplayPiece UnitPiece_Icon_Frame;

	private UnitDisplayPiece UnitPiece_Exit;
	private UnitDisplayPiece UnitPiece_Exit_1;

	private RenderTexVertexData Button_lottery_0;

	private RenderTexVertexData Button_lottery_1;

	private RenderTexVertexData Button_Reward_0;
	private RenderTexVertexData Button_Reward_1;

	private RenderTexVertexData Button_Charts_0;
	private RenderTexVertexData Button_Charts_1;

	private RenderTexVertexData Button_Challenge_0;
	private RenderTexVertexData Button_Challenge_1;

	private RenderTexVertexData Button_OK_1;
	private RenderTexVertexData Button_Ok_0;

	private RenderTexVertexData Button_exit_0;
	private RenderTexVertexData Button_exit_1;

	private RenderTexVertexData[] Prize_Tex = new RenderTexVertexData[5];

	private BitmapButton Button_lottery;

	private BitmapButton Button_exit;

	private BitmapButton Button_Reward;
	private BitmapButton Button_Chats;
	private BitmapButton Button_Challenge;

	private BitmapButton Button_OK;
	private BitmapButton Button_Prize_Exit;

	private RenderNumber Number_Grade;
	private RenderNumber Number_Ranking;
	private RenderNumber Number_ChallengeRanking;
	private RenderNumber Number_DareTime;
	private RenderNumber Number_Energy;
	private RenderNumber Number_DrawN;

	private RenderNumber[] Number_Prize = new RenderNumber[5];

	private ManagerDisplayUI displayUI;

	/**
	 * Reward table read as {id, count} pairs; only rows 0 to 4 are read here, and a row is shown
	 * only when its count (column 1) is above zero.
	 */
	public static int[][] Prize = { { 0, 25678 }, { 1, 25678 }, { 2, 25678 },
			{ 3, 25678 }, { 4, 25678 }, { 5, 25678 }, { 0, 25678 },
			{ -1, 0 }, { -1, 0 }, { -1, 0 }, { -1, 0 } };

	private FloatBufferData headBufferData;

	private DrawAcceptPrompt mAcceptPrompt;

	/**
	 * Values of `state`; any value other than STATE_Prompt takes the default touch branch, where
	 * STATE_Prize selects the reward buttons.
	 */
	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;
	public final int STATE_Prize = 2;
	private int state;

	private int temp;
	/**
	 * Set when a counter rebuilt its geometry this frame, so the viewpoint is pushed to displayUI
	 * again even if the camera did not move.
	 */
	private boolean UpDataCoord;
	/**
	 * Set to true only when a challenge is confirmed and the create request is sent;
	 * initialization clears it.
	 */
	private boolean IsCreateArena;
	private float mDraw_x, mDraw_y, mDraw_z;// 相机的物体坐标，相机的面坐标

	/**
	 * Records how the last confirmed challenge was paid: 0 for energy, 1 for beads; it matches the
	 * argument sent with Send_ARENA_CREATE.
	 */
	private int UseBeads = 0;

	// ====================================创建单例类
	private static RenderArena mBuildUI;

	/**
	 * Created on first call; DestoryObject nulls the field, so the next call builds a fresh
	 * instance that starts again at ObjectState 0.
	 */
	public static RenderArena getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new RenderArena();
		}

		return mBuildUI;
	}

	public RenderArena() {
		// ObjectState 0 makes the first logicObject call run InitializeObjectData; touches stay
		// off until that method ends.
		ObjectState = 0;
		// ---------------初始化完成前不接受触摸------------
		this.SetSwitchTounch(false);
	}

	/**
	 * 构造数据 mz为相机的拍摄坐标
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float mz) {
		// Resets the per-visit flags so a re-entered screen starts in normal mode with no pending
		// challenge.
		state = STATE_Normal;
		UseBeads = 0;
		IsCreateArena = false;
		IsClear = false;
		this.mDraw_z = mz;
		// The pieces are anchored to the current camera centre; logicObject moves them when the
		// centre changes later.
		this.mDraw_x = GLViewBase.mEye_Centre_x;
		this.mDraw_y = GLViewBase.mEye_Centre_y;
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mTexture2 = Texture.CreateTexture("ui/ui_tex6.png", gl);
		mTexture3 = TextureData.Load_CommonUse_3(gl);
		mTexture4 = Texture.CreateTexture("ui/ui_ico.png", gl);

		mAcceptPrompt = DrawAcceptPrompt.getInstance();

		// The avatar buffer is indexed with PlayerIcon - 1, so an icon id of 0 would index -1; it
		// is forced to 1 first.
		if (PlayerData.PlayerIcon == 0) {
			PlayerData.PlayerIcon = 1;
			System.err.println("头像ID为0,已修正为1");
		}

		headBufferData = TextureBufferData.PlayerAvatarBuffer[PlayerData.PlayerIcon - 1];

		// A new display manager is made on every initialization. The order of AddDisplayNode calls
		// below is the order nodes are added: background, panels, avatar, frame, numbers, name.
		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);

		// ###################################### Back群组
		NodeData_back = new DisplayNodeData(mTexture1, false, 0f, 1f, 3, 0);
		displayUI.AddDisplayNode(NodeData_back);

		// ================================= Back
		UnitPiece_back = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		// Vertex data appears to use half sizes: the background is 386 by 216.5 here against a 772
		// by 433 texture rectangle, and the same 2:1 ratio holds for most pieces below.
		RenderVertexData verData = MediaData.CreateVerTexData(0f, -14f, 0f,
				386f, 216.5f);
		RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0f, 0f,
				772f, 433f, mTexture1);
		UnitPiece_back.SetDisplayPieceData(verData, texverData);// 设置单位试图数组
		NodeData_back.AddPiece(UnitPiece_back);// 添加基本背景

		UnitPiece_back1 = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0f, -40f, 0f, 357f, 158.5f);
		texverData = MediaData.CreateTexVerTexData(0f, 702f, 345f, 153f,
				mTexture1);
		UnitPiece_back1.SetDisplayPieceData(verData, texverData);// 设置单位试图数组
		NodeData_back.AddPiece(UnitPiece_back1);// 添加基本背景

		// ###################################### Back1群组
		NodeData_back1 = new DisplayNodeData(mTexture2, false, 0f, 1f, 3, 0);
		displayUI.AddDisplayNode(NodeData_back1);

		// 竞技场
		UnitPiece_title = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_title.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0, 205, 0, 150, 27);
		texverData = MediaData.CreateTexVerTexData(352, 109, 299, 52, mTexture2);
		UnitPiece_title.SetDisplayPieceData(verData, texverData);
		NodeData_back1.AddPiece(UnitPiece_title);

		// 个人信息边框
		UnitPiece_news_LFrame = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_news_LFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-177, -41, 0, 163, 148.5f);
		texverData = MediaData.CreateTexVerTexData(1.0f, 199f, 324f, 295f, mTexture2);
		UnitPiece_news_LFrame.SetDisplayPieceData(verData, texverData);
		NodeData_back1.AddPiece(UnitPiece_news_LFrame);

		// 奖励信息边框
		UnitPiece_news_RFrame = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_news_RFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(177, -41, 0, 173.5f, 148f);
		texverData = MediaData.CreateTexVerTexData(335f, 330f, 198f, 168f, mTexture2);
		UnitPiece_news_RFrame.SetDisplayPieceData(verData, texverData);
		NodeData_back1.AddPiece(UnitPiece_news_RFrame);

		UnitPiece_LoGo = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_LoGo.SetVector(mDraw_x, mDraw_y, mDraw_z);
		// The logo and cup pieces are built for every player, but only one set is added to the
		// node, depending on the rank below.
		verData = MediaData.CreateVerTexData(175, 71, 0, 125f, 32f);
		texverData = MediaData.CreateTexVerTexData(339f, 261f, 250f, 63f, mTexture2);
		UnitPiece_LoGo.SetDisplayPieceData(verData, texverData);

		UnitPiece_logo_1 = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_logo_1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(173f, -19f, 0, 56, 56);
		texverData = MediaData.CreateTexVerTexData(907, 385, 112, 111, mTexture2);
		UnitPiece_logo_1.SetDisplayPieceData(verData, texverData);

		// 奖杯
		UnitPiece_Cup = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_Cup.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(170, -40, 0, 108f, 75f);
		texverData = MediaData.CreateTexVerTexData(603f, 608f, 216f, 150f, mTexture2);
		UnitPiece_Cup.SetDisplayPieceData(verData, texverData);
		// ====================================设置标题物件 第一名显示奖杯，其余显示标志
		if (PlayerData.Arenagrade == 1) {
			NodeData_back1.AddPiece(UnitPiece_Cup);
		} else {
			NodeData_back1.AddPiece(UnitPiece_LoGo);
			NodeData_back1.AddPiece(UnitPiece_logo_1);
		}

		// 文字
		UnitPiece_word = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_word.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(46f, 138, 0, 110f, 11f);
		texverData = MediaData.CreateTexVerTexData(536f, 352f, 220f, 22f,
				mTexture2);
		UnitPiece_word.SetDisplayPieceData(verData, texverData);
		NodeData_back1.AddPiece(UnitPiece_word);

		// 抽奖按钮
		UnitPiece_lottery= MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_lottery.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(288, 139, 0, 38f, 20f);
		// Each button keeps two texture rectangles, index 0 for the idle image and 1 for the
		// pressed image; the piece starts on the idle one, and the BitmapButton built later swaps
		// between them.
		Button_lottery_0 = MediaData.CreateTexVerTexData(592f, 297f, 75f, 39f, mTexture2);
		Button_lottery_1 = MediaData.CreateTexVerTexData(592f, 257f, 75f, 39f, mTexture2);

		UnitPiece_lottery.SetDisplayPieceData(verData, Button_lottery_0);
		NodeData_back1.AddPiece(UnitPiece_lottery);

		// 退出
		UnitPiece_Exit = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(372, 195, 0, 25f, 25f);
		Button_exit_0 = MediaData.CreateTexVerTexData(787f, 242f, 50f, 49f, mTexture2);
		Button_exit_1 = MediaData.CreateTexVerTexData(786f, 187f, 50f, 49f, mTexture2);

		UnitPiece_Exit.SetDisplayPieceData(verData, Button_exit_0);
		NodeData_back1.AddPiece(UnitPiece_Exit);

		// 奖励
		UnitPiece_Reward = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_Reward.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-76, 80, 0, 50f, 18f);
		Button_Reward_0 = MediaData.CreateTexVerTexData(190f, 541, 99f, 35f, mTexture2);
		Button_Reward_1 = MediaData.CreateTexVerTexData(191f, 500, 99f, 35f, mTexture2);

		UnitPiece_Reward.SetDisplayPieceData(verData, Button_Reward_0);
		NodeData_back1.AddPiece(UnitPiece_Reward);

		// 排行
		UnitPiece_Charts = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_Charts.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(79, -154, 0, 46f, 20f);
		Button_Charts_0 = MediaData.CreateTexVerTexData(96f, 541f, 90f, 37f, mTexture2);
		Button_Charts_1 = MediaData.CreateTexVerTexData(95f, 499f, 90f, 37f, mTexture2);

		UnitPiece_Charts.SetDisplayPieceData(verData, Button_Charts_0);
		NodeData_back1.AddPiece(UnitPiece_Charts);

		// 挑战
		UnitPiece_Challenge = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_Challenge.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(272, -154, 0, 46f, 20f);
		Button_Challenge_0 = MediaData.CreateTexVerTexData(1f, 498f, 90f, 37f, mTexture2);
		Button_Challenge_1 = MediaData.CreateTexVerTexData(1f, 541f, 90f, 37f, mTexture2);

		UnitPiece_Challenge.SetDisplayPieceData(verData, Button_Challenge_0);
		NodeData_back1.AddPiece(UnitPiece_Challenge);

		// ###################################### Head群组
		NodeData_Head = new DisplayNodeData(mTexture3, false, 0f, 1f, 3, 0);
		displayUI.AddDisplayNode(NodeData_Head);

		UnitPiece_MyIcon = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_MyIcon.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-291f, 60f, 0f, 34f, 34f);
		// Shrinks the avatar's texture rectangle by one pixel on every side (x and y +1, width and
		// height -2) so the avatar fits inside its frame piece.
		texverData = MediaData.CreateTexVerTexData(headBufferData.Tex_x+1f,
				headBufferData.Tex_y + 1f, headBufferData.Tex_w - 2f,
				headBufferData.Tex_h - 2f, mTexture3);// 微调
		UnitPiece_MyIcon.SetDisplayPieceData(verData, texverData);
		NodeData_Head.AddPiece(UnitPiece_MyIcon);

		// ###################################### Frame群组
		NodeData_Frame = new DisplayNodeData(mTexture2, false, 0f, 1f, 3, 0);
		displayUI.AddDisplayNode(NodeData_Frame);
		// 头像单位数据
		UnitPiece_Icon_Frame = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_Icon_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-291f, 60f, 0f, 36f, 36f);
		texverData = MediaData.CreateTexVerTexData(829f, 2f, 94f, 93f, mTexture2);
		UnitPiece_Icon_Frame.SetDisplayPieceData(verData, texverData);
		NodeData_Frame.AddPiece(UnitPiece_Icon_Frame);

		// 等级数字
		Number_Grade = new RenderNumber();
		Number_Grade.setNumber(GameData.RoleGrade, 0);
		Number_Grade.SetNumberSpaceTrim(-2);
		Number_Grade.InitializeData(mTexture4, -274f, 43f, 0f, 73f, 164f, 200f,
				25f, 120, false);
		Number_Grade.CreateDisplay();
		displayUI.AddDisplayNode(Number_Grade.getDisplayNode());
		// 排名数字
		Number_Ranking = new RenderNumber();
		Number_Ranking.setNumber(PlayerData.Arenagrade, 0);
		Number_Ranking.SetNumberSpaceTrim(-2);
		Number_Ranking.InitializeData(mTexture4, -185f, 60f, 0f, 73f, 164f,
				200f, 25f, 120, false);
		Number_Ranking.CreateDisplay();
		// An unranked player (Arenagrade 0 or below) gets no rank counter; AddNumberRanking can
		// attach it later.
		if (PlayerData.Arenagrade > 0) {
			displayUI.AddDisplayNode(Number_Ranking.getDisplayNode());
		}
		// 下一个挑战排名数字
		Number_ChallengeRanking = new RenderNumber();
		// The counter holds the rank the player would challenge next; see getChallengeRanking for
		// how unranked players are handled.
		Number_ChallengeRanking.setNumber(getChallengeRanking(), 0);
		Number_ChallengeRanking.SetNumberSpaceTrim(-2);
		Number_ChallengeRanking.InitializeData(mTexture4, 185f, -92f, 0f, 73f,
				164f, 200f, 25f, 120, false);
		Number_ChallengeRanking.CreateDisplay();
		
		// 冠军不显示下一个挑战的人
		if(PlayerData.Arenagrade!=1){
			displayUI.AddDisplayNode(Number_ChallengeRanking.getDisplayNode());
		}
		
		// 挑战次数
		Number_DareTime = new RenderNumber();
		// The challenge-count counter is fixed at 1 here and again on every logic frame.
		Number_DareTime.setNumber(1, 0);
		Number_DareTime.SetNumberSpaceTrim(-2);
		Number_DareTime.InitializeData(mTexture4, -170f, 30f, 0f, 73f, 164f,
				200f, 25f, 130, false);
		Number_DareTime.CreateDisplay();
		displayUI.AddDisplayNode(Number_DareTime.getDisplayNode());
		// 精力
		Number_Energy = new RenderNumber();
		Number_Energy.setNumber(GameData.Energy, 0);
		Number_Energy.SetNumberSpaceTrim(-2);
		Number_Energy.InitializeData(mTexture4, -50f, 30f, 0f, 73f, 164f,
				200f, 25f, 130, false);
		Number_Energy.CreateDisplay();
		displayUI.AddDisplayNode(Number_Energy.getDisplayNode());
		// 次数
		Number_DrawN = new RenderNumber();
		// Shows the remaining lottery draws; the lottery button reads the same GameData field to
		// decide whether to send a request.
		Number_DrawN.setNumber(GameData.ArenaLotteryN, 0);
		Number_DrawN.SetNumberSpaceTrim(-2);
		Number_DrawN.InitializeData(mTexture4, 180f, 135f, 0f, 73f, 164f,
				200f, 25f, 140, false);
		Number_DrawN.CreateDisplay();
		displayUI.AddDisplayNode(Number_DrawN.getDisplayNode());
		// 碎片
		// 168 80
		Prize_Tex[0] = MediaData.CreateTexVerTexData(168f, 80f, 35f, 35f, mTexture4);
		Prize_Tex[1] = MediaData.CreateTexVerTexData(238f, 80f, 35f, 35f, mTexture4);
		Prize_Tex[2] = MediaData.CreateTexVerTexData(343f, 80f, 35f, 35f, mTexture4);
		Prize_Tex[3] = MediaData.CreateTexVerTexData(484f, 251f, 35f, 35f, mTexture4);
		Prize_Tex[4] = MediaData.CreateTexVerTexData(661f, 222f, 35f, 35f, mTexture4);

		// 个人信息
		CreatePlayerNews();

		// ###################################### 奖励群组
		NodeData_Prize_0 = new DisplayNodeData(mTexture2, false, 0f, 1f, 3, 0);

		UnitPiece_count = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_count.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0f, 0f, 0f, 216f, 130f);
		texverData = MediaData.CreateTexVerTexData(470f, 761f, 432f, 259f,
				mTexture2);
		UnitPiece_count.SetDisplayPieceData(verData, texverData);
		NodeData_Prize_0.AddPiece(UnitPiece_count);

		// UnitPiece_count is reused for a second piece; the first piece stays in the node because
		// AddPiece has already taken it.
		UnitPiece_count = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_count.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0f, 73f, 0f, 65f, 22f);
		texverData = MediaData.CreateTexVerTexData(471f, 715f, 129f, 43f,
				mTexture2);
		UnitPiece_count.SetDisplayPieceData(verData, texverData);
		NodeData_Prize_0.AddPiece(UnitPiece_count);

		UnitPiece_Prize_ok = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_Prize_ok.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0f, -90f, 0f, 50f, 18f);
		// The reward OK button reuses the main reward button's idle and pressed images.
		UnitPiece_Prize_ok.SetDisplayPieceData(verData, Button_Reward_0);
		NodeData_Prize_0.AddPiece(UnitPiece_Prize_ok);

		// 退出
		UnitPiece_Exit_1 = MediaData.CreateDisplayPiece(false, 0f, 1f, 3, 0);
		UnitPiece_Exit_1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(200, 116, 0, 25f, 25f);
		// The exit image pair is rebuilt with the same rectangles; both exit buttons below use
		// these later objects.
		Button_exit_0 = MediaData.CreateTexVerTexData(787f, 242f, 50f, 49f, mTexture2);
		Button_exit_1 = MediaData.CreateTexVerTexData(786f, 187f, 50f, 49f, mTexture2);

		UnitPiece_Exit_1.SetDisplayPieceData(verData, Button_exit_0);
		NodeData_Prize_0.AddPiece(UnitPiece_Exit_1);

		// ###################################### 道具群组 每行3个
		NodeData_Prize_1 = new DisplayNodeData(mTexture4, false, 0f, 1f, 3, 0);
		// Grid position for index i: column i % 3, row i / 3. For example, i = 4 gives x =
		// 1*120-140 = -20 and y = 36-52 = -16. Its counter sits 40 units to the right, at x = 20.
		for (int i = 0; i < 5; i++) {
			UnitPiece_Prize[i] = MediaData
					.CreateDisplayPiece(false, 0f, 1f, 3, 0);
			UnitPiece_Prize[i].SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData((i % 3) * 120 - 140,
					36 - (i / 3) * 52, 0f, 18f, 18f);
			UnitPiece_Prize[i].SetDisplayPieceData(verData, Prize_Tex[i]);

			NodeData_Prize_1.AddPiece(UnitPiece_Prize[i]);

			Number_Prize[i] = new RenderNumber();
			// The counters start from the table values at build time; CreatePrize sets them again
			// before showing them.
			Number_Prize[i].setNumber(Prize[i][1], 0);
			Number_Prize[i].SetNumberSpaceTrim(-2);
			Number_Prize[i].InitializeData(mTexture4, (i % 3) * 120 - 100,
					36 - (i / 3) * 52, 0f, 73f, 164f, 200f, 25f, 130, false);
			Number_Prize[i].CreateDisplay();
		}

		// 按钮组===================
		Button_exit = new BitmapButton(UnitPiece_Exit, Button_exit_0,Button_exit_1, (byte) 0);
		// Plays the click, leaves the screen through PlayScreen, then raises IsClear.
		Button_exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100); // 按钮音效
				PlayScreen.ExitUI();
				IsClear=true;
			}
		});
		
		Button_Chats=new BitmapButton(UnitPiece_Charts, Button_Charts_0,Button_Charts_1, (byte) 0);
		Button_Chats.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100); // 按钮音效
				// With TextType 0 the ranking state is entered directly. Otherwise touch is locked
				// through ManagerClear and the ranking is requested from the server.
				if(MsgData.TextType==0){
					PlayScreen.IntoState_Charts();
				}else{
					ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					ManageMessage.Send_GET_PVP_RANKING();
				}	
			}
		});
		
		Button_Reward=new BitmapButton(UnitPiece_Reward, Button_Reward_0,Button_Reward_1, (byte) 0);
		Button_Reward.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100); // 按钮音效
				
				// Unranked players get a dialog instead of the reward panel. Ranked players either
				// open the panel from the local Prize table (TextType 0) or request award data
				// first.
				if(PlayerData.Arenagrade<1){
					ManagerClear.CreateDialogContent(2, "你还没有竞技场名次", null, null, null);
				}else{
					if(MsgData.TextType==0){
						CreatePrize();
					}else{
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
						ManageMessage.Send_GET_Arena_Award();
					}
				}
			}
		});
		
		Button_Challenge=new BitmapButton(UnitPiece_Challenge, Button_Challenge_0,Button_Challenge_1, (byte) 0);
		Button_Challenge.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100); // 按钮音效
				
				// The top-ranked player cannot challenge. Other players get a confirmation prompt:
				// paid with energy when GameData reports enough energy, otherwise offering to pay
				// with beads.
				if(PlayerData.Arenagrade==1){
					ManagerClear.CreateDialogContent(2, "你已经“甲冠天下”，等待被超越！", null, null, null);
				}else{
					//检测精力是否足够
					if(GameData.IsEnoughEnergy(finalData.Arena_Energy_Use)){
						mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
							
							@Override
							public void Accecpt_ok() {
								
								// On acceptance, the payment mode and pending flag are recorded
								// and state returns to normal before the create request (argument
								// 0) is sent with touch locked.
								UseBeads=0;
								IsCreateArena=true;
								state = STATE_Normal;
								ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
								ManageMessage.Send_ARENA_CREATE(0);
							}
							
							@Override
							public void Accecpt_no() {
								state = STATE_Normal;
							}
						}, "确认提示", "确认开始挑战吗?");
						
						// Switching to STATE_Prompt after the listener is set is what makes
						// DrawObject, logicObject and TounchEvent hand control to the prompt.
						state = STATE_Prompt;
					}else{
						mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
							
							@Override
							public void Accecpt_ok() {
								
								//检测魔晶是否够
								if(GameData.IsEnoughBeads(finalData.ARENA_UNIT_BEADS)){
									UseBeads=1;
									IsCreateArena=true;
									state = STATE_Normal;
									ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
									ManageMessage.Send_ARENA_CREATE(1);
								}else{
									ManagerClear.CreateDialogContent(2, "精力不够", null, null, null);
									state = STATE_Normal;
								}
							}
							
							@Override
							public void Accecpt_no() {
								state = STATE_Normal;
							}
						}, "提示","精力值已经用尽，是否花费"+finalData.ARENA_UNIT_BEADS+"魔晶进入竞技场？");
						// Same hand-off to the prompt as in the energy branch.
						state = STATE_Prompt;
					}
					
				}
			}
		});
		

		Button_OK=new BitmapButton(UnitPiece_Prize_ok, Button_Reward_0,Button_Reward_1, (byte) 0);
		Button_OK.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100); // 按钮音效
				// The panel is always closed first. The award is requested only if the daily-claim
				// flag is not 1; otherwise a dialog says the reward was already taken today.
				Exitprize();
				if(PlayerData.IsGetArenaReward!=1){
					ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					ManageMessage.Send_GET_PVP_Award();
				}else{
					ManagerClear.CreateDialogContent(2, "你今天已经领取过奖励，明天再来吧！", null, null, null);
				}
			}
		});
		
		Button_Prize_Exit=new BitmapButton(UnitPiece_Exit_1, Button_exit_0,Button_exit_1, (byte) 0);
		Button_Prize_Exit.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100); // 按钮音效
				// Closes the reward panel without requesting anything; Exitprize already resets
				// state, so the assignment after it repeats that reset.
				Exitprize();
				state = STATE_Normal;
			}
		});
		
		Button_lottery= new BitmapButton(UnitPiece_lottery, Button_lottery_0, Button_lottery_1, (byte) 0);
		Button_lottery.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100); // 按钮音效
				// A request is sent only when TextType is 1 and draws remain. Any other case,
				// including TextType 0 with draws left, shows the draws-used-up dialog.
				if(MsgData.TextType==1&&GameData.ArenaLotteryN>0){
					ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					ManageMessage.Send_GetPVPLukyDrawGoods();
				}else{
					ManagerClear.CreateDialogContent(2, "抽奖次数用尽！", null, null, null);
				}	
			}
		});
		
		// Only now do logicObject and TounchEvent treat the screen as ready.
		ObjectState = 1;
		this.SetSwitchTounch(true);
	}

	/**
	 * 根据状态绘制物件
	 */
	@Override
	public void DrawObject(GL10 gl) {

		// Nothing is drawn until initialization has set ObjectState to 1.
		if (ObjectState!=0) {

			// Logic runs before onDraw each frame. The reward panel needs no case of its own
			// because its nodes live inside displayUI; only the prompt is drawn separately, on
			// top.
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
			switch (state) {
			case STATE_Normal:

				break;
			case STATE_Prompt:
				mAcceptPrompt.DrawObject(gl);
				break;
			}

		}
	}

	/**
	 * 绘制逻辑 未初始化时先构造数据，之后更新数字和视点
	 */
	@Override
	public void logicObject(GL10 gl) {

		// The first frame builds the screen at camera depth -17. Later frames refresh the counters
		// and the viewpoint.
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0f);
			break;
		case 1:
			if (Number_Grade != null) {

				// setNumber is called every frame with the current value; logic is presumably run
				// only when getUpDataState says the counter changed.
				Number_Grade.setNumber(GameData.RoleGrade, 0);
				if (Number_Grade.getUpDataState()) {
					Number_Grade.logic(gl);
					UpDataCoord = true;
				}

			}

			// The rank counter is refreshed only for ranked players, matching the condition under
			// which its node was added.
			if (Number_Ranking != null && PlayerData.Arenagrade>0) {

				Number_Ranking.setNumber(PlayerData.Arenagrade,
						0);
				if (Number_Ranking.getUpDataState()) {
					Number_Ranking.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_ChallengeRanking != null) {
				
				Number_ChallengeRanking.setNumber(getChallengeRanking(),
						0);
				if (Number_ChallengeRanking.getUpDataState()) {
					Number_ChallengeRanking.logic(gl);
					UpDataCoord = true;
				}
			}
			
			if (Number_DrawN != null) {

				Number_DrawN.setNumber(GameData.ArenaLotteryN,
						0);
				if (Number_DrawN.getUpDataState()) {
					Number_DrawN.logic(gl);
					UpDataCoord = true;
				}
			}

			if (Number_DareTime != null) {

				Number_DareTime.setNumber(1, 0);
				if (Number_DareTime.getUpDataState()) {
					Number_DareTime.logic(gl);
					UpDataCoord = true;
				}

			}
			
			if (Number_Energy != null) {

				Number_Energy.setNumber(GameData.Energy, 0);
				if (Number_Energy.getUpDataState()) {
					Number_Energy.logic(gl);
					UpDataCoord = true;
				}

			}
			

			// The viewpoint is pushed when the camera centre moved or when any counter was rebuilt
			// this frame. Example: a rank change from 12 to 11 sets UpDataCoord, so the viewpoint
			// is pushed again even with a still camera.
			if (mDraw_x != GLViewBase.mEye_Centre_x
					|| mDraw_y != GLViewBase.mEye_Centre_y || UpDataCoord) {
				mDraw_x = GLViewBase.mEye_Centre_x;
				mDraw_y = GLViewBase.mEye_Centre_y;
				displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);

				UpDataCoord = false;
			}

			switch (state) {
			case STATE_Normal:

				break;
			// While the prompt is open, its logic runs every frame after this screen's own update.
			case STATE_Prompt:
				mAcceptPrompt.logicObject(gl);
				break;
			}
			break;
		}
	}

	/**
	 * 销毁物件
	 */
	@Override
	public void DestoryObject(GL10 gl) {

		// Clears the pieces of the four fixed panel nodes, the name text and five counters, then
		// drops the singleton so getInstance builds anew.
		NodeData_back1.ClearPiece_1();
		NodeData_back.ClearPiece_1();
		NodeData_Head.ClearPiece_1();
		NodeData_Frame.ClearPiece_1();
		NameText.DestoryObject(gl);
		Number_Grade.Destory();
		Number_ChallengeRanking.Destory();
		Number_DareTime.Destory();
		Number_Energy.Destory();
		Number_Ranking.Destory();
		mBuildUI = null;
	}

	/**
	 * Touch事件
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {

		boolean IsTrue = false;

		// Touches are ignored until initialization ends and touch is switched on.
		if (ObjectState == 1 && SwitchTounch) {
			switch (state) {
			case STATE_Prompt:

				// While the prompt is open it receives every event, and its return value becomes
				// this method's result.
				IsTrue = mAcceptPrompt.TounchEvent(event);
				break;
			default:

				// On press, buttons are tested in a fixed order and the first one hit ends the
				// method with true. In STATE_Prize only the OK and exit buttons of the panel are
				// tested, so the main buttons underneath cannot be pressed.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (state == STATE_Prize) {
						
						if (Button_OK.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
							return true;
						}
						
						if (Button_Prize_Exit.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
							return true;
						}
					} else {
						
						if (Button_lottery.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
							return true;
						}
						
						if (Button_exit.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
							return true;
						}
						
						if (Button_Reward.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
							return true;
						}
						
						if (Button_Chats.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
							return true;
						}
						
						if (Button_Challenge.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
							return true;
						}
					}

				}

				// On release, a button that recorded a press (IsClick) is given the release, and
				// its onButtonUp presumably fires the listener. In prize mode only the first
				// pressed button is handled and true is returned. In normal mode every pressed
				// button is released, and the method still returns false.
				if (event.getAction() == MotionEvent.ACTION_UP) {

					if (state == STATE_Prize) {
						if (Button_OK.IsClick) {
							Button_OK.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
							IsTrue = true;
						} else if (Button_Prize_Exit.IsClick) {
							Button_Prize_Exit.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
							IsTrue = true;
						}
					} else {

						if (Button_lottery.IsClick) {
							Button_lottery.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
						
						if (Button_exit.IsClick) {
							Button_exit.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
						
						if (Button_Reward.IsClick) {
							Button_Reward.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
						if (Button_Chats.IsClick) {
							Button_Chats.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
						if (Button_Challenge.IsClick) {
							Button_Challenge.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
					}

				}
				break;
			}
		}

		return IsTrue;
	}
	
	// 玩家昵称

	public void CreatePlayerNews() {

		// Configures the shared static finalData.paint, so these alignment, size and colour
		// settings remain for any later user of that Paint.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);

		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);

		// The RenderText is reused if one exists; it is reset with new data and the current player
		// name each time.
		if (NameText == null) {
			NameText = new RenderText();
		}
		NameText.SetTextData(finalData.paint, -130, 80, 0, 256f, 40f, 256, 64);

		NameText.WriteStr(PlayerData.PlayerName, -128, 0, 22, Color.BLACK,
				Paint.Align.LEFT);

		// Uses the static GL handle from GLViewBase rather than a parameter.
		NameText.InitializeObjectData(GLViewBase.gl);

		displayUI.AddDisplayNode(NameText.getDisplayNode());

	}
	
	// 创建要显示的奖励

		public void CreatePrize() {

			if (NodeData_Prize_0 != null) {
				// Adds the panel background first, then rebuilds the icon node so it holds only
				// rewards whose count is above zero, placed on the same three-per-row grid as at
				// build time.
				displayUI.AddDisplayNode(NodeData_Prize_0);

				NodeData_Prize_1.RemoveAllPiece();
				for (int i = 0; i < 5; i++) {
					
					if(Prize[i][1]>0){
						UnitPiece_Prize[i].SetDrawData((i % 3) * 120 - 140,
								36 - (i / 3) * 52);
						NodeData_Prize_1.AddPiece(UnitPiece_Prize[i]);
					}
					
				}
				
				displayUI.AddDisplayNode(NodeData_Prize_1);
				
				// Counters are added only for positive counts. Exitprize still removes all five
				// counter nodes, shown or not.
				for (int i = 0; i < 5; i++) {
					if(Prize[i][1]>0){
						if(Number_Prize[i]!=null){
							Number_Prize[i].setNumber(Prize[i][1], 0);
							Number_Prize[i].SetDrawPoint((i % 3) * 120 - 100,
									36 - (i / 3) * 52);
							Number_Prize[i].CreateDisplay();
							displayUI.AddDisplayNode(
									Number_Prize[i].getDisplayNode());
						}				
					}	
				}
			}
			
			// Prize mode is set even if the panel nodes were never built, which redirects touches
			// to the panel buttons.
			state = STATE_Prize;
		}
		
		//退出奖励
		
		public void Exitprize(){
			// Removes both panel nodes and all five reward counter nodes, then returns to normal
			// mode.
			if (NodeData_Prize_0 != null) {
				
				displayUI.RemoveDisplayNode(NodeData_Prize_0);
				displayUI.RemoveDisplayNode(NodeData_Prize_1);
				
				for (int i = 0; i < 5; i++) {
					
					displayUI.RemoveDisplayNode(Number_Prize[i].getDisplayNode());
				}
			}	
			
			state = STATE_Normal;
		}
		
		// 获取下一个挑战的名次
		
		public int getChallengeRanking(){
			
			int ranking;
			
			// An unranked player (0 or below) gets 150 as the rank to challenge. A ranked player
			// gets the rank just above. For example, rank 5 gives 4, and rank 1 gives 0, which is
			// why that counter is hidden for rank 1.
			if(PlayerData.Arenagrade<=0){
				ranking=150;
			}else{
				
				ranking=PlayerData.Arenagrade-1;
			}
			
			return ranking;
		}
		
		//判断是否需要添加名次
		public void AddNumberRanking(){
			// True once Arenagrade reaches 149 or more. The rank counter node is then attached,
			// unless CheckDisplayNode reports it is already in displayUI, which prevents adding it
			// twice.
			if(PlayerData.Arenagrade+1>=150){
				if(!displayUI.CheckDisplayNode(Number_Ranking.getDisplayNode())){
					displayUI.AddDisplayNode(Number_Ranking.getDisplayNode());
				}	
			}
		}
		
}
