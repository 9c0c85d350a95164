/*
 * Builds and runs a paged leaderboard screen drawn with OpenGL. A static Vector of ChartsData
 * slots holds the entries, and the screen shows ten of them at a time across ten pages. The first
 * logicObject call runs InitializeObjectData, which loads the textures, lays out the background,
 * title, page dots, separators and three BitmapButtons in a ManagerDisplayUI, and renders the
 * first page. After that, each call keeps the UI on the camera centre and rebuilds the rows
 * whenever a page button sets IsUpData. TounchEvent routes presses and releases to the buttons,
 * whose listeners change the page or leave for the arena.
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
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.ChartsData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * 排行榜
 */
public class RenderChats extends RenderObject {

	/**
	 * Set to true when the exit button leaves the screen, and reset to false by each
	 * InitializeObjectData.
	 */
	public static boolean IsClear = false;

	/**
	 * Shared instance created lazily by getInstance. DestoryObject clears it, so the next call
	 * builds a fresh one that starts in state 0.
	 */
	private static RenderChats mBuildUI;

	// 游戏UI管理
	private ManagerDisplayUI displayUI;

	private DisplayNodeData NodeData_back;
	private DisplayNodeData NodeData_back1;
	private DisplayNodeData NodeData_back2;
	private DisplayNodeData NodeData_3;
	private UnitDisplayPiece UnitPiece_back;
	private UnitDisplayPiece UnitPiece_back1;
	private UnitDisplayPiece UnitPiece_title;
	private UnitDisplayPiece UnitPiece_word;
	private UnitDisplayPiece UnitPiece_whitepoint;
	private UnitDisplayPiece UnitPiece_RedPoint;
	private UnitDisplayPiece UnitPiece_Exit;
	private UnitDisplayPiece UnitPiece_left;
	private UnitDisplayPiece UnitPiece_Right;

	private BitmapButton Button_exit;
	private BitmapButton Button_Left;
	private BitmapButton Button_Right;

	private RenderTexVertexData Button_exit_0, Button_exit_1;
	private RenderTexVertexData Button_left_0, Button_left_1;
	private RenderTexVertexData Button_Right_0, Button_Right_1;

	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;

	private Texture mTexture1;
	private Texture mTexture2;
	private Texture mTexture3;

	// 名字
	private RenderText NameText;
	/**
	 * Set by the page buttons and cleared at the end of CreatePlayerNews. While it is true,
	 * logicObject rebuilds the rows.
	 */
	private boolean IsUpData;// 翻页

	private boolean UpDataCoord;

	/**
	 * Current page, 1-based, and kept between 1 and 10 by the arrow listeners. Page p shows slots
	 * (p-1)*10 through p*10-1.
	 */
	private int page = 1;
	private int SumPage = 10;

	/**
	 * Shared by every instance. A slot whose Ranking is -1 counts as empty and is drawn as a row
	 * of "?".
	 */
	public static Vector<ChartsData> chartsData = new Vector<ChartsData>();

	private int count;

	/**
	 * State 0 with touch off means nothing is drawn or handled until logicObject runs the
	 * initialisation.
	 */
	public RenderChats() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Resets the table to 100 empty slots. If exactly 100 already exist, the same objects are
	 * reused with Ranking set to -1. Otherwise the Vector is cleared and refilled with 100 new
	 * entries built from -1, 1 and a fixed placeholder name.
	 */
	public static void InitializeChartsData() {
		if (chartsData.size() == 100) {
			for (int i = 0; i < 100; i++) {
				ChartsData chartD = chartsData.elementAt(i);
				chartD.Ranking = -1;
			}
		} else {
			chartsData.clear();
			for (int i = 0; i < 100; i++) {
				ChartsData chartD = new ChartsData(-1, 1,
						"\u65e0\u540d\u4fa0\u5ba2");
				chartsData.add(chartD);
			}
		}
	}

	/**
	 * Ranking is 1-based, so ranking 1 returns element 0. A value outside 1 to the table size
	 * makes elementAt throw.
	 */
	public static ChartsData getChartsData(int ranking) {
		ChartsData chartD = chartsData.elementAt(ranking - 1);
		return chartD;
	}

	public static RenderChats getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new RenderChats();
		}
		return mBuildUI;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float deepth) {
		IsClear = false;
		// The screen sits at the given depth, centred on the current camera centre, and every
		// piece below is placed as an offset from that point.
		mDraw_z = deepth;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		mTexture1 = Texture.CreateTexture("ui/ui_tex6.png", gl);
		mTexture2 = TextureData.Load_Effect_CommonUse_1(gl);
		mTexture3 = Texture.CreateTexture("ui/ui_ico.png", gl);

		// Each initialisation starts back on the first page.
		page = 1;

		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);

		NodeData_back = new DisplayNodeData(mTexture1, false, 0f, 1.0f, 3, 0);
		displayUI.AddDisplayNode(NodeData_back);

		UnitPiece_back = MediaData.CreateDisplayPiece(false, 0f, 1.0f, 3, 0);
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);

		RenderVertexData verData;
		RenderTexVertexData texverData;

		verData = MediaData.CreateVerTexData(0f, -14.0f, 0f, 233.5f, 215.5f);
		texverData = MediaData.CreateTexVerTexData(0f, 587f, 467f, 431f,
				mTexture1);
		UnitPiece_back.SetDisplayPieceData(verData, texverData);

		NodeData_back.AddPiece(UnitPiece_back);

		NodeData_back1 = new DisplayNodeData(mTexture2, false, 0, 1.0f, 3, 0);
		displayUI.AddDisplayNode(NodeData_back1);

		UnitPiece_back1 = MediaData.CreateDisplayPiece(false, 0, 1.0f, 3, 0);
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);

		verData = MediaData.CreateVerTexData(0f, -25.0f, 0f, 199.0f, 164.0f);
		texverData = MediaData.CreateTexVerTexData(0f, 702f, 345f, 153f,
				mTexture2);
		UnitPiece_back1.SetDisplayPieceData(verData, texverData);

		NodeData_back1.AddPiece(UnitPiece_back1);

		NodeData_back2 = new DisplayNodeData(mTexture1, false, 0, 1.0f, 3, 0);
		displayUI.AddDisplayNode(NodeData_back2);

		UnitPiece_title = MediaData.CreateDisplayPiece(false, 0, 1.0f, 3, 0);
		UnitPiece_title.SetVector(mDraw_x, mDraw_y, mDraw_z);

		verData = MediaData.CreateVerTexData(0f, 205.0f, 0f, 157.5f, 32.5f);
		texverData = MediaData.CreateTexVerTexData(351f, 164f, 313f, 63f,
				mTexture1);
		UnitPiece_title.SetDisplayPieceData(verData, texverData);

		NodeData_back2.AddPiece(UnitPiece_title);

		UnitPiece_word = MediaData.CreateDisplayPiece(false, 0, 1.0f, 3, 0);
		UnitPiece_word.SetVector(mDraw_x, mDraw_y, mDraw_z);

		verData = MediaData.CreateVerTexData(0f, 156.0f, 0f, 154.0f, 11.0f);
		texverData = MediaData.CreateTexVerTexData(350f, 227.0f, 308f, 23f,
				mTexture1);
		UnitPiece_word.SetDisplayPieceData(verData, texverData);

		NodeData_back2.AddPiece(UnitPiece_word);

		// 虚点
		for (int i = 0; i < 10; i++) {

			// One hollow dot per page: dot i sits at x = i*18-92, which gives -92 for page 1 up to
			// 70 for page 10. The same pass adds a separator line at y = 105-i*30, from 105 down
			// to -165, between the ten text rows.
			UnitPiece_whitepoint = MediaData.CreateDisplayPiece(false, 0, 1.0f,
					3, 0);
			UnitPiece_whitepoint.SetVector(mDraw_x, mDraw_y, mDraw_z);

			verData = MediaData.CreateVerTexData(0 + i * 18 - 92, -175f, 0f, 7f,
					7f);

			texverData = MediaData.CreateTexVerTexData(653f, 51f, 14f, 14f,
					mTexture1);
			UnitPiece_whitepoint.SetDisplayPieceData(verData, texverData);

			NodeData_back2.AddPiece(UnitPiece_whitepoint);

			UnitPiece_whitepoint = MediaData.CreateDisplayPiece(false, 0, 1.0f,
					3, 0);
			UnitPiece_whitepoint.SetVector(mDraw_x, mDraw_y, mDraw_z);

			verData = MediaData.CreateVerTexData(0f, 105 - i * 30, 0f, 176f, 2f);

			texverData = MediaData.CreateTexVerTexData(0f, 581f, 352f, 4f,
					mTexture1);
			UnitPiece_whitepoint.SetDisplayPieceData(verData, texverData);

			NodeData_back2.AddPiece(UnitPiece_whitepoint);
		}
		// 实点
		UnitPiece_RedPoint = MediaData
				.CreateDisplayPiece(false, 0, 1.0f, 3, 0);
		UnitPiece_RedPoint.SetVector(mDraw_x, mDraw_y, mDraw_z);

		// The filled dot starts over the first hollow dot, and CreatePlayerNews moves it to match
		// the current page.
		verData = MediaData.CreateVerTexData(-92.0f, -175f, 0f, 7f, 7f);

		texverData = MediaData.CreateTexVerTexData(653f, 67f, 14f, 14f,
				mTexture1);
		UnitPiece_RedPoint.SetDisplayPieceData(verData, texverData);

		NodeData_back2.AddPiece(UnitPiece_RedPoint);

		// 退出
		UnitPiece_Exit = MediaData.CreateDisplayPiece(false, 0, 1.0f, 3, 0);
		UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);

		verData = MediaData.CreateVerTexData(204.0f, 190f, 0f, 25f, 25f);
		// Each button has two texture regions. The _0 region is set on the piece now as its
		// initial look, and both regions are passed to the BitmapButton below.
		Button_exit_0 = MediaData.CreateTexVerTexData(787f, 242f, 50f, 49f,
				mTexture1);
		Button_exit_1 = MediaData.CreateTexVerTexData(786f, 187f, 50f, 49f,
				mTexture1);
		UnitPiece_Exit.SetDisplayPieceData(verData, Button_exit_0);

		NodeData_back2.AddPiece(UnitPiece_Exit);

		// 翻页

		NodeData_3 = new DisplayNodeData(mTexture3, false, 0, 1.0f, 3, 0);
		displayUI.AddDisplayNode(NodeData_3);

		UnitPiece_left = MediaData.CreateDisplayPiece(false, 0, 1.0f, 3, 0);
		UnitPiece_left.SetVector(mDraw_x, mDraw_y, mDraw_z);

		verData = MediaData.CreateVerTexData(-220.0f, 0f, 0f, 21f, 26f);

		Button_left_0 = MediaData.CreateTexVerTexData(205f, 301f, 42f, 52f,
				mTexture3);
		Button_left_1 = MediaData.CreateTexVerTexData(248f, 301f, 42f, 52f,
				mTexture3);
		UnitPiece_left.SetDisplayPieceData(verData, Button_left_0);

		NodeData_3.AddPiece(UnitPiece_left);

		UnitPiece_Right = MediaData.CreateDisplayPiece(false, 0, 1.0f, 3, 0);
		UnitPiece_Right.SetVector(mDraw_x, mDraw_y, mDraw_z);

		verData = MediaData.CreateVerTexData(220.0f, 0f, 0f, 25f, 25f);

		Button_Right_0 = MediaData.CreateTexVerTexData(118f, 301f, 42f, 52f,
				mTexture3);
		Button_Right_1 = MediaData.CreateTexVerTexData(161f, 301f, 42f, 52f,
				mTexture3);
		UnitPiece_Right.SetDisplayPieceData(verData, Button_Right_0);

		NodeData_3.AddPiece(UnitPiece_Right);

		// 玩家名字
		CreatePlayerNews();

		// 退出
		Button_exit = new BitmapButton(UnitPiece_Exit, Button_exit_0,
				Button_exit_1, (byte) 0);
		// Exit plays the click sound, switches play to the arena state and raises IsClear.
		Button_exit.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);

				PlayScreen.IntoState_Arena();

				IsClear = true;
			}
		});

		// 左
		Button_Left = new BitmapButton(UnitPiece_left, Button_left_0,
				Button_left_1, (byte) 0);
		Button_Left.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);

				// Left stops at page 1. A change only raises IsUpData, so the rows are rebuilt on
				// the next logicObject call rather than inside the touch handler.
				if (page > 1) {
					page--;
					IsUpData = true;
				}
			}
		});

		// 右
		Button_Right = new BitmapButton(UnitPiece_Right, Button_Right_0,
				Button_Right_1, (byte) 0);
		Button_Right.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);

				// The upper limit of 10 matches the ten page dots and 100 slots.
				if (page < 10) {
					page++;
					IsUpData = true;
				}
			}
		});

		// State 1 is set only after every piece and button exists, and it enables drawing,
		// per-call logic and touch handling.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Nothing is drawn in state 0, because displayUI does not exist until initialisation.
		if (ObjectState != 0) {
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			// The first logic call builds the screen at depth -17.
			InitializeObjectData(gl, -17);
			break;
		case 1:
			if (IsUpData && NameText != null) {
				CreatePlayerNews();
			}

			// The whole UI is re-centred whenever the camera centre moves, or when UpDataCoord is
			// set.
			if (mDraw_x != GLViewBase.mEye_Centre_x
					|| mDraw_y != GLViewBase.mEye_Centre_y || UpDataCoord) {
				mDraw_x = GLViewBase.mEye_Centre_x;
				mDraw_y = GLViewBase.mEye_Centre_y;
				displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
				UpDataCoord = false;
			}
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		// Clears the pieces of every node and the name text, then drops the shared instance.
		NodeData_back.ClearPiece_1();
		NodeData_back1.ClearPiece_1();
		NodeData_back2.ClearPiece_1();
		NodeData_3.ClearPiece_1();
		NameText.DestoryObject(gl);
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Input is ignored until initialisation has finished and touch is on.
		if (ObjectState == 1 && SwitchTounch) {

			// Presses are tested in the order exit, left, right, and the test stops at the first
			// button that takes the point. Touch position is read from GLViewBase, not from the
			// event.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (Button_exit.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y)
						|| Button_Left.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)
						|| Button_Right.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
					return true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// On release, only a button that took the earlier press gets onButtonUp. Releases
				// always fall through to return false.
				if (Button_exit.IsClick) {
					Button_exit.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (Button_Left.IsClick) {
					Button_Left.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (Button_Right.IsClick) {
					Button_Right.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
			}

		}
		return false;
	}

	// 名字
	public void CreatePlayerNews() {

		// Moves the filled dot to the page: page 3 gives -92+2*18 = -56, the x of the third hollow
		// dot.
		UnitPiece_RedPoint.SetDrawData(-92 + (page - 1) * 18, -175f);

		// Configures the shared finalData.paint before it is handed to the text object.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);

		// The text object is created once. Later calls remove its old display node first, so the
		// UI never holds two copies.
		if (NameText == null) {
			NameText = new RenderText();
		} else {
			displayUI.RemoveDisplayNode(NameText.getDisplayNode());
		}

		NameText.SetTextData(finalData.paint, 0f, 0f, 0f, 512, 512, 512, 512);

		count = 0;
		// Reads slots (page-1)*10 up to page*10-1, also bounded by the table size. Page 2, for
		// example, reads slots 10 to 19.
		for (int i = (page - 1) * 10; i < page * 10 && i < chartsData.size(); i++) {
			ChartsData chartD = chartsData.elementAt(i);
			// A filled slot shows ranking, name and grade in columns at x -140, 0 and 140. Row y
			// is 110-count*30, so it runs from 110 for the first row down to -160 for the tenth,
			// between the separators.
			if (chartD != null && chartD.Ranking != -1) {
				NameText.WriteStr(chartD.Ranking + "", -140f, 110 - count * 30, 20,
						-3914, Paint.Align.CENTER);

				NameText.WriteStr(chartD.Name, 0f, 110 - count * 30,
						20, -3914, Paint.Align.CENTER);

				NameText.WriteStr(chartD.Grade + "", 140f, 110 - count * 30,
						20, -3914, Paint.Align.CENTER);
			} else {
				// A null or empty slot shows its position i+1 and two "?"; for example, slot 12 on
				// page 2 shows 13.
				NameText.WriteStr((i + 1) + "", -140f, 110 - count * 30, 20,
						-3914, Paint.Align.CENTER);

				NameText.WriteStr("?" + "", 0f, 110 - count * 30, 20,
						-3914, Paint.Align.CENTER);

				NameText.WriteStr("?" + "", 140f, 110 - count * 30, 20,
						-3914, Paint.Align.CENTER);
			}
			count++;

		}

		// Rebuilds the text with GLViewBase.gl and adds it back to the UI. Clearing IsUpData stops
		// logicObject from rebuilding it again until the page changes.
		NameText.InitializeObjectData(GLViewBase.gl);
		displayUI.AddDisplayNode(NameText.getDisplayNode());
		IsUpData = false;
	}

}
