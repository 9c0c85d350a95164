/*
 * A singleton notice panel drawn through a ManagerDisplayUI, with a paged list of titles on the
 * left and the chosen notice's text on the right. The first logicObject call builds every piece
 * and button through InitializeObjectData. After that, touch handlers only change page numbers,
 * the selection and the IsupDataTitle, IsUpDataText and IsUpDataTextPag flags, and the next
 * logicObject call does the matching rebuild. Titles show five per page. AnalysisText splits the
 * chosen text into line-start offsets, and CreateTextContentNews draws them twelve lines per page.
 * DestoryObject clears the pieces and nulls the singleton, so the next getInstance builds a fresh
 * panel.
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
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.NoticeData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class RenderNotice extends RenderObject {

	private static RenderNotice mBuildUI;

	/**
	 * Lazily creates the shared instance. Because DestoryObject sets it back to null, a later call
	 * after destruction returns a new, uninitialized panel.
	 */
	public static RenderNotice getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new RenderNotice();
		}

		return mBuildUI;
	}

	/**
	 * Set to true when the exit button is released and reset to false by InitializeObjectData;
	 * nothing in this class reads it.
	 */
	public static boolean IsClear = false;

	/**
	 * Draw origin for every piece; logicObject copies the view's eye centre into it whenever the
	 * eye moves.
	 */
	private float mDraw_x, mDraw_y, mDraw_z;

	private Texture mTexture1, mTexture2;

	private ManagerDisplayUI displayUI;

	private DisplayNodeData NodeData_back, NodeData_back1, NodeData_TextTitle;

	private RenderText TextTitle, TextContent;

	/**
	 * Only STATE_Prompt changes behaviour, because TounchEvent ignores input in it; this class
	 * only ever sets state to STATE_Normal.
	 */
	public final int STATE_Normal = 0, STATE_Prompt = 1, STATE_Prize = 2;

	private int state;

	private UnitDisplayPiece UnitPiece_back, UnitPiece_back1,
			UnitPiece_title, UnitPiece_Line, UnitPiece_Exit, UnitPiece_Up,
			UnitPiece_Dowan, UnitPiece_left, UnitPiece_right;

	private RenderTexVertexData Button_exit_0, Button_exit_1, Button_up_0,
			Button_up_1, Button_dowan_0, Button_dowan_1, Button_left_0,
			Button_left_1, Button_right_0, Button_right_1, Button_title_0,
			Button_title_1;

	private BitmapButton Button_exit, Button_Up, Button_Dowan, Button_left,
			Button_right;

	/**
	 * One frame per visible title slot; the same five pieces are reused for every title page.
	 */
	private UnitDisplayPiece UnitPiece_Frame[] = new UnitDisplayPiece[5];

	private final int ShowLine = 12;

	/**
	 * Line width in full-width units; narrow characters count half, so a line holds 22 wide or up
	 * to 44 narrow characters.
	 */
	public final int ShowChar = 22;

	/**
	 * Offset where each wrapped line starts. Entry 0 is always 0, and unused entries stay 0, which
	 * CreateTextContentNews treats as the end of the text. The wrap loop stops at 47 breaks, so at
	 * most 48 lines (four pages) are kept.
	 */
	private int[] RecordLineStarChar = new int[49];

	/**
	 * Page numbers here are 1-based, and 0 means there is nothing to show.
	 */
	private int SumTitlePag, showTitlepag; // 公告显示页数

	private int TextSumPag, ShowTextPag; // 内容显示页数

	/**
	 * Set by touch handlers and cleared by logicObject after it rebuilds; the handlers refuse a
	 * second change while a flag is still pending.
	 */
	private boolean IsupDataTitle, IsUpDataText, IsUpDataTextPag, UpDataCoord;

	private NoticeData chooseNoticeData;

	/**
	 * Absolute index into GameData.NoticeData, not the slot on the current page.
	 */
	private int chooseNotice;

	// title frame pressed on touch down, -1 if none
	private int pos;

	/**
	 * ObjectState 0 makes the first logicObject call run initialization, and touches stay off
	 * until then.
	 */
	public RenderNotice() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		state = STATE_Normal;
		IsClear = false;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mTexture2 = Texture.CreateTexture("ui/ui_tex5.png", gl);
		int N = 9;
		// When TextType is 0, nine placeholder notices are appended to the shared list on every
		// initialization, without clearing it first.
		if (MsgData.TextType == 0) {
			for (int index = 0; index < N; index++) {
				NoticeData NoticeData = new NoticeData();
				NoticeData.NoticeTittle = "公告" + index;
				NoticeData.NoticeData += index;
				GameData.NoticeData.add(NoticeData);
			}
		}
		// Ceiling division by five titles per page, e.g. 9 notices gives 9/5 = 1 with remainder 4,
		// so 2 pages; an empty list gives 0.
		SumTitlePag = GameData.NoticeData.size() / 5;
		if (GameData.NoticeData.size() % 5 > 0) {
			SumTitlePag++;
		}

		if (SumTitlePag == 0) {
			showTitlepag = 0;
		} else {
			showTitlepag = 1;
		}
		chooseNotice = 0;
		// With an empty list chooseNoticeData stays null and no content is built.
		if (GameData.NoticeData.size() > 0) {
			chooseNoticeData = GameData.NoticeData.elementAt(chooseNotice);
		}
		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);
		RenderVertexData verData;
		RenderTexVertexData texverData;

		NodeData_back = new DisplayNodeData(mTexture1, false, 0.0F, 1,
				3, 0);
		displayUI.AddDisplayNode(NodeData_back);
		UnitPiece_back = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0.0F, -14.0F, 0.0F, 772 / 2.0f,
				433 / 2.0f);
		texverData = MediaData.CreateTexVerTexData(0.0F, 0.0F, 772.0F, 433.0F,
				mTexture1);
		UnitPiece_back.SetDisplayPieceData(verData, texverData);
		NodeData_back.AddPiece(UnitPiece_back);

		UnitPiece_back1 = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0.0F, -10.0F, 0.0F, 350.0F, 176.0F);
		texverData = MediaData.CreateTexVerTexData(0.0F, 702.0F, 345.0F, 153.0F,
				mTexture1);
		UnitPiece_back1.SetDisplayPieceData(verData, texverData);
		NodeData_back.AddPiece(UnitPiece_back1);

		NodeData_back1 = new DisplayNodeData(mTexture2, false, 0.0F, 1,
				3, 0);
		displayUI.AddDisplayNode(NodeData_back1);
		UnitPiece_title = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_title.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0.0F, 205.0F, 0.0F, 300 / 2.0f,
				54 / 2.0f);
		texverData = MediaData.CreateTexVerTexData(11.0F, 352.0F, 299.0F,
				52.0F, mTexture2);
		UnitPiece_title.SetDisplayPieceData(verData, texverData);
		NodeData_back1.AddPiece(UnitPiece_title);
		UnitPiece_Line = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_Line.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-128.0F, -5.0F, 0.0F, 2.0F, 170.0F);
		texverData = MediaData.CreateTexVerTexData(3.0F, 335.0F, 3.0F, 341.0F,
				mTexture2);
		UnitPiece_Line.SetDisplayPieceData(verData, texverData);
		NodeData_back1.AddPiece(UnitPiece_Line);
		UnitPiece_Exit = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(372.0F, 195.0F, 0.0F, 25.0f, 25.0f);
		// Each button gets two texture regions that BitmapButton switches between for its normal
		// and pressed looks.
		Button_exit_0 = MediaData.CreateTexVerTexData(931.0F, 306.0F, 50.0F,
				49.0F, mTexture2);
		Button_exit_1 = MediaData.CreateTexVerTexData(873.0F, 306.0F, 50.0F,
				49.0F, mTexture2);
		UnitPiece_Exit.SetDisplayPieceData(verData, Button_exit_0);
		NodeData_back1.AddPiece(UnitPiece_Exit);
		UnitPiece_Up = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_Up.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-235.0F, 164.0F, 0.0F, 23.0f, 19.0f);
		Button_up_0 = MediaData.CreateTexVerTexData(903.0F, 4.0F, 46.0F,
				38.0F, mTexture2);
		Button_up_1 = MediaData.CreateTexVerTexData(854.0F, 4.0F, 46.0F,
				38.0F, mTexture2);
		UnitPiece_Up.SetDisplayPieceData(verData, Button_up_0);
		NodeData_back1.AddPiece(UnitPiece_Up);
		UnitPiece_Dowan = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_Dowan.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-235.0F, -187.0F, 0.0F, 23.0f, 19.0f);
		Button_dowan_0 = MediaData.CreateTexVerTexData(318.0F, 354.0F, 52.0F,
				42.0F, mTexture2);
		Button_dowan_1 = MediaData.CreateTexVerTexData(375.0F, 354.0F, 52.0F,
				42.0F, mTexture2);
		UnitPiece_Dowan.SetDisplayPieceData(verData, Button_dowan_0);
		NodeData_back1.AddPiece(UnitPiece_Dowan);
		UnitPiece_left = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_left.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(70.0F, -160.0F, 0.0F, 16.0f, 20.0f);
		Button_left_0 = MediaData.CreateTexVerTexData(896.0F, 698.0F, 42.0F,
				52.0F, mTexture2);
		Button_left_1 = MediaData.CreateTexVerTexData(973.0F, 611.0F, 42.0F,
				52.0F, mTexture2);
		UnitPiece_left.SetDisplayPieceData(verData, Button_left_0);
		NodeData_back1.AddPiece(UnitPiece_left);

		UnitPiece_right = MediaData.CreateDisplayPiece(false, 0.0F, 1,
				3, 0);
		UnitPiece_right.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(170.0F, -160.0F, 0.0F, 16.0f, 20.0f);
		Button_right_0 = MediaData.CreateTexVerTexData(804.0F, 698.0F, 42.0F,
				52.0F, mTexture2);
		Button_right_1 = MediaData.CreateTexVerTexData(849.0F, 698.0F, 42.0F,
				52.0F, mTexture2);
		UnitPiece_right.SetDisplayPieceData(verData, Button_right_0);
		NodeData_back1.AddPiece(UnitPiece_right);

		NodeData_TextTitle = new DisplayNodeData(mTexture2, false, 0.0F, 1,
				3, 0);
		displayUI.AddDisplayNode(NodeData_TextTitle);
		// Button_title_1 marks the chosen notice's frame and Button_title_0 marks the others.
		Button_title_0 = MediaData.CreateTexVerTexData(819.0F, 46.0F, 190.0F,
				58.0F, mTexture2);
		Button_title_1 = MediaData.CreateTexVerTexData(818.0F, 110.0F, 190.0F,
				58.0F, mTexture2);

		// Slots sit at y = 109 - 60 * index (109, 49, -11, -71, -131) with half size 95 x 29. They
		// are not added to a node here, because CreateNoticeTitle adds only the slots that have a
		// notice.
		for (int index = 0; index < 5; index++) {
			UnitPiece_Frame[index] = MediaData.CreateDisplayPiece(false, 0.0F,
					1, 3, 0);
			UnitPiece_Frame[index].SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(-237.0F, 109 - index * 60,
					0.0F, 190.0f / 2.0f, 58.0f / 2.0f);
			UnitPiece_Frame[index].SetDisplayPieceData(verData, Button_title_1);
		}

		Button_exit = new BitmapButton(UnitPiece_Exit, Button_exit_0,
				Button_exit_1, (byte) 0);
		// Closes the UI and, in guide mode, picks the guide page from the first mission's ID. For
		// example, ID 5 gives page 5, 14 gives 15, 16 gives 18 with goods or 17 without, 17 gives
		// 19 and 501 gives 12. ID 1 leaves the page at 0.
		Button_exit.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {

				ManagerAudio.PlaySound("button", 100);

				PlayScreen.ExitUI();
				DrawGuide.textpage = 0;
				if (MsgData.TextType == 1
						&& !GameData.MissionData.isEmpty()
						&& (GameData.MissionData.get(0).MissionID < 18 || GameData.MissionData
								.get(0).MissionID == 501)) {

					PlayScreen.STATE_GUIDE = true;
					if (GameData.MissionData.get(0).MissionID != 1) {
						if (GameData.MissionData.get(0).MissionID > 16) {
							if (GameData.MissionData.get(0).MissionID == 501) {
								DrawGuide.textpage = 12;
							} else {
								DrawGuide.textpage = GameData.MissionData.get(0).MissionID + 2;
							}

						} else {
							if (GameData.MissionData.get(0).MissionID == 16) {
								if (ManageGoods.PlayerGoods.size() != 0) {
									DrawGuide.textpage = GameData.MissionData.get(0).MissionID + 2;
								} else {
									DrawGuide.textpage = GameData.MissionData.get(0).MissionID + 1;
								}
							} else {
								if (GameData.MissionData.get(0).MissionID > 11) {
									DrawGuide.textpage = GameData.MissionData.get(0).MissionID + 1;
								} else {
									DrawGuide.textpage = GameData.MissionData
											.get(0).MissionID;
								}
							}

						}
					}

				}
				IsClear = true;

			}
		});

		// Pages the title list within 1..SumTitlePag. The pending flag makes further taps wait
		// until logicObject has rebuilt the list.
		Button_Up = new BitmapButton(UnitPiece_Up, Button_up_0, Button_up_1,
				(byte) 0);
		Button_Up.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (!IsupDataTitle) {
					if (showTitlepag > 1) {
						showTitlepag--;
						IsupDataTitle = true;
					}

				}
			}
		});

		Button_Dowan = new BitmapButton(UnitPiece_Dowan, Button_dowan_0,
				Button_dowan_1, (byte) 0);
		Button_Dowan.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (!IsupDataTitle) {
					if (showTitlepag < SumTitlePag) {
						showTitlepag++;
						IsupDataTitle = true;
					}

				}
			}
		});
		Button_left = new BitmapButton(UnitPiece_left, Button_left_0,
				Button_left_1, (byte) 0);
		// Pages the content within 1..TextSumPag, with the same pending-flag guard as the title
		// buttons.
		Button_left.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (!IsUpDataTextPag) {
					if (ShowTextPag > 1) {
						ShowTextPag--;
						IsUpDataTextPag = true;
					}

				}
			}
		});
		Button_right = new BitmapButton(UnitPiece_right, Button_right_0,
				Button_right_1, (byte) 0);
		Button_right.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if (!IsUpDataTextPag) {
					if (ShowTextPag < TextSumPag) {
						ShowTextPag++;
						IsUpDataTextPag = true;
					}

				}
			}
		});
		// ShowTextPag is set to 1 by AnalysisText before the first content page is drawn.
		CreateNoticeTitle();

		if (chooseNoticeData != null) {
			AnalysisText(chooseNoticeData.NoticeData);
			CreateTextContentNews(chooseNoticeData.NoticeTittle,
					chooseNoticeData.NoticeData, ShowTextPag);
		}

		// From here DrawObject draws, logicObject applies pending updates and TounchEvent accepts
		// input.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState != 0) {
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			// Initialization waits for the first logic call because it needs the GL10 to load
			// textures.
			InitializeObjectData(gl, -17);
			break;
		case 1:
			if (IsupDataTitle) {
				CreateNoticeTitle();
				IsupDataTitle = false;
			}
			if (IsUpDataText) {
				// A new selection keeps the current title page, so only the frame textures change.
				// The new text is then re-wrapped and redrawn from page 1.
				UpDataFrameShow();
				if (chooseNoticeData != null) {
					AnalysisText(chooseNoticeData.NoticeData);
					CreateTextContentNews(chooseNoticeData.NoticeTittle,
							chooseNoticeData.NoticeData, ShowTextPag);
				}
				IsUpDataText = false;
			}
			if (IsUpDataTextPag) {
				// chooseNoticeData is non-null here, since ShowTextPag only changes when
				// TextSumPag is at least 2, which requires an analysed notice.
				CreateTextContentNews(chooseNoticeData.NoticeTittle,
						chooseNoticeData.NoticeData, ShowTextPag);
				IsUpDataTextPag = false;
			}

			// Exact float comparison; any change in the eye centre moves the whole panel with it.
			if (mDraw_x != GLViewBase.mEye_Centre_x || mDraw_y != GLViewBase.mEye_Centre_y
					|| UpDataCoord) {

				mDraw_x = GLViewBase.mEye_Centre_x;
				mDraw_y = GLViewBase.mEye_Centre_y;
				displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
				UpDataCoord = false;
			}
			switch (state) {
			case STATE_Normal:
				break;
			case STATE_Prompt:
				break;
			case STATE_Prize:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		// Releases pieces and text objects, then drops the singleton so a later getInstance
		// rebuilds everything.
		NodeData_back1.ClearPiece_1();
		NodeData_back.ClearPiece_1();
		if (TextTitle != null) {
			TextTitle.DestoryObject(gl);
		}
		if (TextContent != null) {
			TextContent.DestoryObject(gl);
		}
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Touches are handled only once the panel is initialized and touch is switched on; in
		// STATE_Prompt the event is not consumed.
		if (ObjectState == 1) {
			if (SwitchTounch) {
				switch (state) {
				case STATE_Prompt:
					break;
				default:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// Buttons are tested in a fixed order, and the first one hit consumes the
						// press.
						if (Button_exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
							return true;
						}
						if (Button_Dowan.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
							return true;
						}
						if (Button_Up.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
							return true;
						}
						if (Button_left.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
							return true;
						}
						if (Button_right.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
							return true;
						}
						// Any press that misses the buttons clears the remembered title slot
						// before the slot test.
						pos = -1;
						if (showTitlepag > 0) {
							for (int index = 0; index < 5; index++) {
								// Hit box centred on (mDraw_x - 237, mDraw_y + 109 - 60 * index)
								// with half size 95 x 30, e.g. slot 2 spans y from mDraw_y - 41 to
								// mDraw_y + 19. A hit on a slot consumes the press even when no
								// notice is remembered.
								if (Utils.inRectangle(GLViewBase.mTounch_x,
										GLViewBase.mTounch_y,
										mDraw_x - 237.0F - 95.0F,
										mDraw_y + 109 - index * 60 + 30.0F,
										mDraw_x - 237.0F + 95.0F,
										mDraw_y + 109 - index * 60 - 30.0F)) {
									if (GameData.NoticeData.size() > index) {
										pos = index;
									}
									return true;
								}
							}
						}
					}

					// Only buttons that registered a press receive the release.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (Button_exit.IsClick) {
							Button_exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
						if (Button_Dowan.IsClick) {
							Button_Dowan.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
						if (Button_Up.IsClick) {
							Button_Up.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
						if (Button_left.IsClick) {
							Button_left.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
						if (Button_right.IsClick) {
							Button_right.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
						// A selection happens only when the release lands in the same slot that
						// was pressed.
						if (pos != -1) {
							if (Utils.inRectangle(
									GLViewBase.mTounch_x,
									GLViewBase.mTounch_y,
									mDraw_x - 237.0F - 95.0F,
									mDraw_y + 109 - pos * 60 + 30.0F,
									mDraw_x - 237.0F + 95.0F,
									mDraw_y + 109 - pos * 60 - 30.0F)) {
								if (!IsUpDataText) {
									// Absolute index = slot + (page - 1) * 5, e.g. page 2, slot 3
									// gives 8. Tapping the notice that is already chosen does
									// nothing.
									if (pos + (showTitlepag - 1) * 5 != chooseNotice) {
										if (pos + (showTitlepag - 1) * 5 < GameData.NoticeData
												.size()) {
											chooseNotice = pos
													+ (showTitlepag - 1) * 5;

											chooseNoticeData = GameData.NoticeData
													.elementAt(chooseNotice);
											if (chooseNoticeData != null) {
												IsUpDataText = true;
												ShowTextPag = 1;
												ManagerAudio.PlaySound("button",
														100);
											}

										}

									}
								}
								return true;
							}
						}
					}
					break;
				}
			}
		}
		return false;
	}

	// 创建公告标题
	public void CreateNoticeTitle() {
		// Clears the frames and detaches the previous title text node before building the new
		// page, so nodes don't pile up across pages.
		NodeData_TextTitle.RemoveAllPiece();
		if (TextTitle != null) {
			displayUI.RemoveDisplayNode(TextTitle.getDisplayNode());
		}

		if (SumTitlePag > 0) {
			int pos = 0;
			// Page p covers indices (p - 1) * 5 up to min(p * 5, size) - 1, e.g. page 2 of 9
			// notices covers 5..8, which is four frames.
			for (int index = (showTitlepag - 1) * 5; index < showTitlepag * 5
					&& index < GameData.NoticeData.size(); index++) {

				UnitPiece_Frame[pos].SetDrawData(-237.0F, 109 - pos * 60);
				if (chooseNotice == index) {
					UnitPiece_Frame[pos].SetTexData(Button_title_1);
				} else {
					UnitPiece_Frame[pos].SetTexData(Button_title_0);
				}
				NodeData_TextTitle.AddPiece(UnitPiece_Frame[pos]);
				pos++;
			}
			CreateTextTitleNews();
		}
	}

	public void CreateTextTitleNews() {
		// finalData.paint is shared, so both text builders set every paint property they rely on
		// before drawing.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18.0f);
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(true);

		if (TextTitle == null) {
			TextTitle = new RenderText();
		}
		TextTitle.SetTextData(finalData.paint, -237.0F,
				-15.0F, 0, 256, 300, 256, 512);
		int pos = 0;
		// Each title is centred in its slot at y = 120 - 60 * slot, walking the same index range
		// as the frames.
		for (int index = (showTitlepag - 1) * 5; index < showTitlepag * 5
				&& index < GameData.NoticeData.size(); index++) {
			NoticeData NoticeData = GameData.NoticeData.elementAt(index);
			if (NoticeData != null) {
				TextTitle.WriteStr(NoticeData.NoticeTittle, 0, 120 - 60 * pos,
						22, Color.BLACK, Paint.Align.CENTER);
			}
			pos++;
		}

		TextTitle.InitializeObjectData(GLViewBase.gl);
		displayUI.AddDisplayNode(TextTitle.getDisplayNode());
	}

	// 文字内容显示
	public void AnalysisText(String strPrint) {
		// Empty or null text gives zero pages, which makes CreateTextContentNews return without
		// drawing.
		if (strPrint == null || strPrint.length() == 0) {
			TextSumPag = 0;
			ShowTextPag = 0;
			return;
		}
		// drop line starts left over from a previously analysed text
		for (int index = 0; index < RecordLineStarChar.length; index++) {
			RecordLineStarChar[index] = 0;
		}
		float count;
		int lineN = 0, startpos, endpos;
		char mychar;
		// Each pass measures one line of at most 44 characters. Characters with codes 27 to 126
		// (spaces and digits included) count 0.5 and others count 1. A line ends when the count
		// reaches 22 or at a newline, which stays in that line. For example, 44 ASCII characters
		// break at offset 44, and 22 wide characters break at 22.
		RecordLineStarChar[lineN] = 0;
		// 换行符分析
		for (endpos = 0; endpos < strPrint.length()
				&& lineN < RecordLineStarChar.length - 2;) {
			count = 0;
			startpos = endpos;
			// 44 characters of at least 0.5 each always reach 22, so this loop ends without a
			// break only at the end of the text.
			for (int index = startpos; index < startpos + ShowChar * 2
					&& index < strPrint.length(); index++) {
				mychar = strPrint.charAt(index);
				if (mychar != '\n') {
					if (mychar == ' ' || mychar == '0' || mychar == '1'
							|| mychar == '2' || mychar == '3' || mychar == '4'
							|| mychar == '5' || mychar == '6' || mychar == '7'
							|| mychar == '8' || mychar == '9'
							|| (mychar >= 27 && mychar <= 126)) {
						count += 0.5;
					} else {
						count++;
					}
					endpos++;
					if (count >= ShowChar) {
						lineN++;
						RecordLineStarChar[lineN] = endpos;
						break;
					}
				} else {
					endpos++;
					lineN++;
					RecordLineStarChar[lineN] = endpos;
					break;
				}
			}
		}
		// lineN counts line breaks, so there are lineN + 1 lines unless the text ends at a break.
		// 12 lines fit on a page. For example, 25 lines gives 25/12 = 2 with remainder 1, so 3
		// pages. A text with no break has one line and one page.
		int lines = lineN;
		// For example, "hello\n" records a break at 6, which equals the length, so it counts as
		// one line.
		if (RecordLineStarChar[lineN] < strPrint.length()) {
			lines++;
		}
		TextSumPag = lines / ShowLine;
		if (lines % ShowLine > 0) {
			TextSumPag++;
		}
		ShowTextPag = 1;

	}

	public void CreateTextContentNews(String CNStrT, String CNStr, int pag) {
		// Nothing is drawn unless pag lies within 1..TextSumPag.
		if (CNStrT == null || CNStr == null || CNStr.length() == 0
				|| pag > TextSumPag || pag == 0) {
			return;
		}
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18.0f);
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(true);

		if (TextContent == null) {
			TextContent = new RenderText();
		}
		// The notice title is drawn in green at y 230, text lines in white left-aligned at x -240
		// and y = 200 - 20 * line, and the page indicator at y -65.
		TextContent.SetTextData(finalData.paint, 120, -100, 0, 512,
				512, 512, 512);
		TextContent.WriteStr(CNStrT, 0, 10 * 23, 24, Color.GREEN, Paint.Align.CENTER);
		int startpos, endpos;
		int pos = 0;
		for (int index = (pag - 1) * ShowLine; index < pag * ShowLine; index++) {
			if (index == 0 || RecordLineStarChar[index] != 0 || RecordLineStarChar[index + 1] != 0) {
				startpos = RecordLineStarChar[index];
				// A line ends at the next start, one earlier if that start follows a newline, so
				// the newline isn't drawn; the last line runs to the end of the text.
				if (RecordLineStarChar[index + 1] == 0) {
					endpos = CNStr.length();
				} else {
					if (CNStr.charAt(RecordLineStarChar[index + 1] - 1) == '\n') {
						endpos = RecordLineStarChar[index + 1] - 1;
					} else {
						endpos = RecordLineStarChar[index + 1];
					}
				}
				TextContent.WriteStr(CNStr, startpos, endpos, -240,
						10 * 20 - 20 * pos, 20, Color.WHITE, Paint.Align.LEFT);
				pos++;
			} else {
				break;
			}
		}

		// Shows the current page against the total, e.g. "2/3"; it reads ShowTextPag, which every
		// caller passes as pag.
		TextContent.WriteStr(ShowTextPag + "/" + TextSumPag, 0, -65,
				24, Color.GREEN, Paint.Align.CENTER);

		TextContent.InitializeObjectData(GLViewBase.gl);
		displayUI.AddDisplayNode(TextContent.getDisplayNode());
	}

	/**
	 * Moves the highlight among the visible frames by swapping textures only, without rebuilding
	 * nodes or title text.
	 */
	public void UpDataFrameShow() {
		int pos = 0;
		for (int index = (showTitlepag - 1) * 5; index < showTitlepag * 5
				&& index < GameData.NoticeData.size(); index++) {

			UnitPiece_Frame[pos].SetDrawData(-237.0F, 109 - pos * 60);
			if (chooseNotice == index) {
				UnitPiece_Frame[pos].SetTexData(Button_title_1);
			} else {
				UnitPiece_Frame[pos].SetTexData(Button_title_0);
			}
			pos++;
		}
	}
}
