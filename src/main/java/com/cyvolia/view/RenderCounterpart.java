/*
 * Drives a selection screen in two steps. The player picks a counterpart tab, then a war from a
 * paged 2x2 grid, then a level of that war, and confirms the level in a prompt before entering.
 * The first logicObject tick builds everything through InitializeObjectData. After that, touch
 * listeners only set flags or the state field, and later ticks act on those flags by swapping
 * display nodes and rebuilding the page pieces and text. The integer state decides which grid
 * takes touches and whether the accept prompt is drawn and takes every touch. Slot positions and
 * hit boxes both come from one column/row formula relative to the camera centre.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.WarData;
import com.cyvolia.data.WarLevelData;
import com.cyvolia.data.counterpartData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

/**
 * Relies on RenderObject's ObjectState and SwitchTounch to gate drawing, logic and touch:
 * ObjectState 0 means not yet built and 1 means built and live.
 */
public class RenderCounterpart extends RenderObject {
	private static RenderCounterpart mBuildUI;
	/**
	 * Set true when the exit button is pressed and reset to false on each initialisation; it is
	 * public and static, so other code can read it.
	 */
	public static boolean IsClear = false;
	/**
	 * Current draw centre, copied from the camera eye centre and passed again to displayUI
	 * whenever the camera moves.
	 */
	private float mDraw_x, mDraw_y, mDraw_z;
	private DisplayNodeData NodeData_back, NodeData_back1, NodeData_1,NodeData_2;
	private UnitDisplayPiece UnitPiece_back, UnitPiece_back1, UnitPiece_title,UnitPiece_Frame, UnitPiece_Icon,UnitPiece_lock;
	private Texture mTexture1, mTexture2,mTexture3;
	private ManagerDisplayUI displayUI;
	/**
	 * Slots per page, laid out as a 2x2 grid where slot i sits in column i % 2 and row i / 2, for
	 * both wars and levels.
	 */
	private final int WarPagNumer = 4;
	/**
	 * warpag is the 1-based war page and warSumpag the page count; CreateTextCounterpartContent
	 * derives both, together with WarSum, from the chosen counterpart.
	 */
	private int CounterpartSum, WarSum, warpag, warSumpag;
	private counterpartData chooseCounterPart;
	/**
	 * Set on a confirmed war tap and consumed by the next logicObject tick, which opens the level
	 * page.
	 */
	private boolean isIntoWarData;
	private WarData chooseWarData;
	/**
	 * Level paging for chooseWarData, set by CreateWarCount; WarLevelPag is 1-based like warpag.
	 */
	public int WarLevelSum, WarLevelPag, WarLevelSumPag;
	/**
	 * Set by the paging arrows while the level grid is shown; the next tick rebuilds the level
	 * page.
	 */
	public boolean IsUpdataWarLevelData;
	private WarLevelData chooseWarLevleData;

	/**
	 * Unselected (0) and selected (1) skins shared by every counterpart tab; the tab buttons swap
	 * between them.
	 */
	private RenderTexVertexData Vertex_Counterpart0, Vertex_Counterpart1;

	private BitmapButton[] Button_Counterpart;

	private UnitDisplayPiece[] UnitPiece_Counterpart;

	/**
	 * Back button of the level page, placed at the same spot as the first counterpart tab because
	 * the tab node and the level-page node are swapped rather than shown together.
	 */
	private UnitDisplayPiece UnitPiece_Back;
	private RenderTexVertexData Button_Back_0, Button_Back_1;

	private BitmapButton Button_Back;

	private UnitDisplayPiece UnitPiece_WarName,UnitPiece_left,UnitPiece_right,UnitPiece_Exit;

	/**
	 * IsIntoWar asks the next tick to show the war grid; IsUpDataWarData asks it to rebuild the
	 * current war page.
	 */
	private boolean IsIntoWar,IsUpDataWarData;
	
	/**
	 * Slot index 0 to 3 recorded on ACTION_DOWN, or -1; ACTION_UP acts only if the release lands
	 * in that same slot.
	 */
	private int chooselevelPos;
	
	private DrawAcceptPrompt mAcceptPrompt;

	/**
	 * NodeData_WarLevel_1 holds the back button and war name plate for the level page;
	 * NodeData_lock holds the lock overlays and is refilled with each page.
	 */
	private DisplayNodeData NodeData_WarLevel_1,NodeData_external,NodeData_lock;
	
	private BitmapButton Button_exit,Button_left,Button_right;
	
	private RenderTexVertexData  Button_exit_0, Button_exit_1,Button_left_0, Button_left_1,Button_right_0, Button_right_1;
	
	/**
	 * When true, forces the next tick to pass the view point again even if the camera has not
	 * moved.
	 */
	private boolean UpDataCoord;
	
	/**
	 * Single text layer reused by both grids; each rebuild rewrites it and adds its display node
	 * back.
	 */
	private RenderText TextContent;
	
	/**
	 * Screen states: 0 is the war grid with counterpart tabs, 1 is the level grid of the chosen
	 * war, 2 is the accept prompt over the level grid.
	 */
	public final int STATE_chooseCountetpart = 0;

	public final int STATE_choosecustoms = 1;

	public final int STATE_Prompt = 2;
	
	/**
	 * Line width budget for WriteContent: a line may use 9 units, where wide characters count 1
	 * and ASCII, digits and spaces count 0.5.
	 */
	public final int ShowChar = 9;
	
	private int state;
		

	/**
	 * Creates the shared instance on first use; after DestoryObject clears it, the next call
	 * builds a fresh, unbuilt one.
	 */
	public static RenderCounterpart getInstance() {
		if (mBuildUI == null)
			mBuildUI = new RenderCounterpart();
		return mBuildUI;
	}

	/**
	 * Starts unbuilt with touch off; the first logicObject tick calls InitializeObjectData, which
	 * turns touch on only after everything exists.
	 */
	public RenderCounterpart() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Builds every texture, node, piece and button once, then marks the object live.
	 * TextureBufferData.counterPartData must hold at least one entry, since the first one becomes
	 * the initial selection.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		state = STATE_chooseCountetpart;
		IsClear = false;
		IsUpDataWarData = false;

		// Every piece is positioned as an offset from this centre, so setting the view point again
		// later moves the whole screen together.
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mTexture2 = Texture.CreateTexture("ui/ui_tex.png", gl);
		mTexture3 = Texture.CreateTexture("ui/ui_ico.png", gl);
		
		CounterpartSum = TextureBufferData.counterPartData.size();
		chooseCounterPart = TextureBufferData.counterPartData.elementAt(0);
		CreateTextCounterpartContent();
		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);
		// Background node: an outer and an inner panel from the shared effect texture, both offset
		// slightly downward.
		NodeData_back = new DisplayNodeData(mTexture1, false, 0, 1,3,0);
		displayUI.AddDisplayNode(NodeData_back);

		UnitPiece_back = MediaData.CreateDisplayPiece( false, 0, 1,3,0);
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		RenderVertexData verData = MediaData.CreateVerTexData( 0, -14, 0, 772 / 2,
				433 / 2.0f);
		RenderTexVertexData texverData = MediaData.CreateTexVerTexData( 0, 0, 772, 433, mTexture1);
		UnitPiece_back.SetDisplayPieceData( verData, texverData);
		NodeData_back.AddPiece( UnitPiece_back);

		UnitPiece_back1 = MediaData.CreateDisplayPiece(false, 0, 1,3,0);
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData( 0, -40,0, 714 / 2, 317 / 2.0f);
		texverData = MediaData.CreateTexVerTexData( 0, 702, 345, 153, mTexture1);
		UnitPiece_back1.SetDisplayPieceData( verData, texverData);
		NodeData_back.AddPiece( UnitPiece_back1);
	
		NodeData_back1 = new DisplayNodeData(mTexture2, false,  0, 1,3,0);
		displayUI.AddDisplayNode(NodeData_back1);
		
		UnitPiece_title = MediaData.CreateDisplayPiece(false,  0, 1,3,0);
		UnitPiece_title.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData( 0, 205,  0, 300 / 2, 54 / 2);
		texverData = MediaData.CreateTexVerTexData( 720, 110, 301, 54, mTexture2);
		UnitPiece_title.SetDisplayPieceData( verData, texverData);
		NodeData_back1.AddPiece( UnitPiece_title);
		
		
		
		
		// The tab node is not added to displayUI here; Into_ChooseWar adds it on the first live
		// tick.
		NodeData_1 = new DisplayNodeData(mTexture2, false,  0, 1,3,0);

		Vertex_Counterpart0 = MediaData.CreateTexVerTexData(342, 463, 117, 45, mTexture2);

		Vertex_Counterpart1 = MediaData.CreateTexVerTexData( 342, 510, 117,45, mTexture2);
			
		
		// One tab per counterpart, spaced 150 apart from x -289: tab 0 at -289, tab 1 at -139, tab
		// 2 at 11. Tab 0 starts with the selected skin to match chooseCounterPart.
		if ( CounterpartSum > 0) {
			UnitPiece_Counterpart = new UnitDisplayPiece[ CounterpartSum];
			Button_Counterpart = new BitmapButton[ CounterpartSum];
			for (int i = 0; i < CounterpartSum; i++) {
				// Copy of the loop index captured so that each listener knows its own tab.
				final int pos = i;

				UnitPiece_Counterpart[i] = MediaData.CreateDisplayPiece(false, 0, 1,3,0);
				UnitPiece_Counterpart[i].SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData = MediaData.CreateVerTexData(i * 150 - 289, 147, 0, 116 / 2, 46 / 2);

				if (i == 0)
					UnitPiece_Counterpart[i].SetDisplayPieceData( verData, Vertex_Counterpart1);
				else
					UnitPiece_Counterpart[i].SetDisplayPieceData( verData, Vertex_Counterpart0);
				NodeData_1.AddPiece(UnitPiece_Counterpart[i]);

				Button_Counterpart[i] = new BitmapButton(
						UnitPiece_Counterpart[i], Vertex_Counterpart0,
						Vertex_Counterpart1,(byte) 3);
				Button_Counterpart[i].setTouchUpListener(new ListenerTouchUp() {
					public void OnTounchUp() {
						ManagerAudio.PlaySound("button",100);
						// Selecting a tab resets every other tab's skin, selects its counterpart
						// and redraws the war page on the next tick.
						for (int j = 0; j < CounterpartSum; j++) {
							if (pos == j) {
								Button_Counterpart[j].setStateSkin( Vertex_Counterpart1);
							} else
								Button_Counterpart[j].setStateSkin( Vertex_Counterpart0);
						}
						// CreateTextCounterpartContent also resets warpag to 1, so switching tabs
						// always shows the first war page.
						chooseCounterPart = TextureBufferData.counterPartData.elementAt(pos);
						CreateTextCounterpartContent();
						IsUpDataWarData = true;
					}
				});
			}
		}
		
		
		NodeData_2 = new DisplayNodeData(mTexture2, false,  0, 1,3,0);
		displayUI.AddDisplayNode(NodeData_2);
		
		
		// The lock and level-page nodes start empty and detached; UpDataWarPagShow and
		// Into_WarData attach them when needed.
		NodeData_lock = new DisplayNodeData(mTexture2, false,  0, 1,3,0);
		
		NodeData_WarLevel_1 = new DisplayNodeData(mTexture2, false,  0, 1,3,0);
		
		
		UnitPiece_Back = MediaData.CreateDisplayPiece(false, 0, 1,3,0);
		UnitPiece_Back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-289, 147, 0, 118 / 2, 46 / 2);
		Button_Back_0 = MediaData.CreateTexVerTexData(904, 666, 117, 45, mTexture2);

		Button_Back_1 = MediaData.CreateTexVerTexData(904, 617, 117,45, mTexture2);
		UnitPiece_Back.SetDisplayPieceData( verData, Button_Back_0);
		NodeData_WarLevel_1.AddPiece( UnitPiece_Back);

		
		 // Plate behind the war name; CreateWarLevelNews writes the name at the same x of 280.
		 UnitPiece_WarName = MediaData.CreateDisplayPiece( false,  0, 1,3,0);
		UnitPiece_WarName.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(280, 147, 0, 136 / 2, 44 / 2);
		texverData = MediaData.CreateTexVerTexData(885, 429, 136, 44, mTexture2);
		UnitPiece_WarName.SetDisplayPieceData(verData, texverData);
		NodeData_WarLevel_1.AddPiece(UnitPiece_WarName);
		
	
		
		// Makes the first live tick run Into_ChooseWar, which shows the tabs and builds page 1 of
		// the war grid.
		IsIntoWar = true;
		
		// The exit button and the paging arrows sit on the icon texture node, which stays attached
		// in every state.
		NodeData_external = new DisplayNodeData(mTexture3, false,  0, 1,3,0);
		displayUI.AddDisplayNode(NodeData_external);
		
		UnitPiece_Exit = MediaData.CreateDisplayPiece( false,  0, 1,3,0);
		UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(372, 195, 0, 50 / 2, 50 / 2);
		Button_exit_0 = MediaData.CreateTexVerTexData(553, 223, 50, 49, mTexture3);

		Button_exit_1 = MediaData.CreateTexVerTexData(607, 223, 50,49, mTexture3);
		
		UnitPiece_Exit.SetDisplayPieceData( verData, Button_exit_0);
		NodeData_external.AddPiece( UnitPiece_Exit);
		
		UnitPiece_left = MediaData.CreateDisplayPiece( false,  0, 1,3,0);
		UnitPiece_left.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-50, -180, 0, 32/2,40/2);
		Button_left_0 = MediaData.CreateTexVerTexData(205,301, 42, 52, mTexture3);

		Button_left_1 = MediaData.CreateTexVerTexData(248,301, 42,52, mTexture3);
		
		UnitPiece_left.SetDisplayPieceData( verData, Button_left_0);
		NodeData_external.AddPiece( UnitPiece_left);
		
		UnitPiece_right = MediaData.CreateDisplayPiece( false,  0, 1,3,0);
		UnitPiece_right.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(50, -180, 0, 32/2,40/2);
		Button_right_0 = MediaData.CreateTexVerTexData(118,301, 42, 52, mTexture3);

		Button_right_1 = MediaData.CreateTexVerTexData(161,301, 42,52, mTexture3);
		UnitPiece_right.SetDisplayPieceData( verData, Button_right_0);
		NodeData_external.AddPiece( UnitPiece_right);
		
		
		Button_exit = new BitmapButton(UnitPiece_Exit, Button_exit_0, Button_exit_1,(byte) 0);
		Button_exit.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				// The static flag is set before PlayScreen is asked to close the UI.
				IsClear = true;
				PlayScreen.ExitUI();
			}
		});
		
		Button_left = new BitmapButton(UnitPiece_left, Button_left_0, Button_left_1,(byte) 0);
		Button_left.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				// Paging acts on whichever grid is shown and keeps the page between 1 and the page
				// count; with zero items the count is 0, so neither arrow moves.
				if(state==STATE_chooseCountetpart){
					if(warpag>1){
						warpag--;
						IsUpDataWarData = true;
					}
				}
				if(state==STATE_choosecustoms){
					if(WarLevelPag>1){
						WarLevelPag--;
						IsUpdataWarLevelData = true;
					}
				}
			}
		});
		
		Button_right = new BitmapButton(UnitPiece_right, Button_right_0, Button_right_1,(byte) 0);
		Button_right.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				if(state==STATE_chooseCountetpart){
					if(warpag<warSumpag){
						warpag++;
						IsUpDataWarData = true;
					}
				}
				if(state==STATE_choosecustoms){
					if(WarLevelPag<WarLevelSumPag){
						WarLevelPag++;
						IsUpdataWarLevelData = true;
					}
				}
			}
		});
		
		Button_Back = new BitmapButton(UnitPiece_Back, Button_Back_0,Button_Back_1,(byte) 0);
		Button_Back.setTouchUpListener(new ListenerTouchUp(){

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				// Only raises the flag. The next tick returns to the war grid on the page that was
				// showing, because Into_ChooseWar does not reset warpag.
				if(!IsIntoWar){
					IsIntoWar = true;
				}
			}
			
		});
		

		// Prompt slot 0 gets the confirm handlers; the prompt is drawn and touched only while
		// state is STATE_Prompt.
		mAcceptPrompt = DrawAcceptPrompt.getInstance();
		mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
			public void Accecpt_ok() {
				ManagerAudio.PlaySound("button",100);
				// Both answers leave the prompt for the level grid before any check, so an energy
				// failure also closes the prompt.
				state = STATE_choosecustoms;
				// If energy is below finalData.Trainning_Energy_Use, a dialog is shown and nothing
				// is sent.
				if(!GameData.IsEnoughEnergy(finalData.Trainning_Energy_Use)){
					ManagerClear.CreateDialogContent_1(2
							, "精力值不够", null, null, null);
					return;
				}
				// MsgData.TextType picks the entry path: 1 sends the chosen war and level IDs, 0
				// calls InviTextData and sets refresh data 1; any other value only closes the
				// prompt.
				if(MsgData.TextType==1){
					ManageMessage.Send_Into_War(chooseWarData.ID,chooseWarLevleData.ID);
					ManageRefresh.startRefreshActivity();
				}
				else if(MsgData.TextType==0){
					MsgData.InviTextData();
					ManageRefresh.startRefreshActivity();
					ManageRefresh.SetRefreshData(1);
				}
			}

			public void Accecpt_no() {
				state = STATE_choosecustoms;
			}

		}, "确认提示", "确认挑战此关卡？");
		
		// Guide step 19 highlights (-175, 42), the centre of slot 0 on the war grid.
		if(DrawGuide.getInstance().GuideState == 19){
			DrawGuide.getInstance().setShadowButton(-175, 42);
		}

		// Set last, so DrawObject and TounchEvent skip their work until every field above is
		// assigned.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	/**
	 * Draws the node tree each frame; in STATE_Prompt the prompt is drawn afterwards, over the
	 * grid.
	 */
	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState != 0) {
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
			
			switch (state) {
			case STATE_Prompt:
				mAcceptPrompt.DrawObject(gl);
				break;
			}

		}
	}

	/**
	 * Per-tick driver: the first call builds the screen at z -17, and later calls handle the flags
	 * set by touch handlers in a fixed order, clearing each flag right after its work.
	 */
	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17);
			break;
		case 1:
			
			// Screen switches run before the page-rebuild flags, so a rebuild asked for in the
			// same tick applies to the grid just shown.
			if(IsIntoWar){
				Into_ChooseWar();
				IsIntoWar = false;
			}
			
			if(isIntoWarData){
				Into_WarData();
				isIntoWarData = false;
			}
			
			switch (state) {
			case STATE_Prompt:
				mAcceptPrompt.logicObject(gl);
				break;
			}	
			if(IsUpDataWarData){
				UpDataWarPagShow();
				IsUpDataWarData = false;
			}
			
			if(IsUpdataWarLevelData){
				UpDataWarLevel();
				IsUpdataWarLevelData = false;
			}

			// Follows the camera: when the eye centre changes, every node is placed again through
			// the new view point.
			if (mDraw_x != GLViewBase.mEye_Centre_x
					|| mDraw_y != GLViewBase.mEye_Centre_y||UpDataCoord) {
				mDraw_x = GLViewBase.mEye_Centre_x;
				mDraw_y = GLViewBase.mEye_Centre_y;
				displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
				UpDataCoord = false;
			}
			break;
		}
	}

	/**
	 * Empties every node's pieces, destroys the text layer and drops the singleton, so a later
	 * getInstance starts over.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		NodeData_back.ClearPiece_1();
		NodeData_back1.ClearPiece_1();
		NodeData_1.ClearPiece_1();
		NodeData_2.ClearPiece_1();
		NodeData_lock.ClearPiece_1();
		NodeData_external.ClearPiece_1();
		NodeData_WarLevel_1.ClearPiece_1();
		TextContent.DestoryObject(gl);
		mBuildUI = null;
	}

	/**
	 * Returns true when this screen took the touch. Presses run DOWN then UP: DOWN arms a button
	 * or records a slot, and UP fires only what was armed.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean has = false;
		if (ObjectState == 1 && SwitchTounch) {
			touch:
			switch (state) {
			// The prompt is modal: every event is reported as taken, whether or not the prompt
			// handled it.
			case STATE_Prompt:
				if (mAcceptPrompt.TounchEvent(event)) {
					has = true;
				}
				has = true;
				break;
			default:
				// Checks run in priority order, and the first hit leaves the switch through break
				// or break touch, skipping the has = false at the end.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(state==STATE_chooseCountetpart){
						for (int j = 0; j < CounterpartSum; j++) {
							if (Button_Counterpart[j] != null
									&& Button_Counterpart[j].onButtonDown(
											GLViewBase.mTounch_x,
											GLViewBase.mTounch_y)) {
								has = true;
								break touch;
							}
						}
						// Cleared before the scan, so a press outside every slot cancels any
						// earlier selection.
						chooselevelPos = -1;
						for (int i = 0; i < WarPagNumer; i++) {
							// Global index of slot i, e.g. page 2, slot 1 gives (2 - 1) * 4 + 1 =
							// 5; slots past WarSum on the last page stay empty and are ignored.
							if ((warpag - 1) * WarPagNumer + i < WarSum) {
								// No new war press is recorded while a confirmed one is still
								// waiting for the next tick.
								if(!isIntoWarData){
									if (GameData.IsOpenWar(chooseCounterPart.ID,
											TextureBufferData.getWarData(
													chooseCounterPart.WarIDData[(warpag - 1)
															* WarPagNumer + i]).ID)) {
										// The hit box is the 340 by 142 frame, with half sizes 170
										// and 71. Its centre is x = mDraw_x - 175 + column*350 and
										// y = mDraw_y + 42 - row*135. For slot 3 it spans x +5 to
										// +345 and y -22 down to -164 around the draw centre.
										if (Utils
												.inRectangle(
														GLViewBase.mTounch_x,
														GLViewBase.mTounch_y,
														mDraw_x - 175 + (i % 2) * 350
																- 170,
														mDraw_y + 42 - (i / 2)
																* 135 + 71,
														mDraw_x - 175 + (i % 2) * 350
																+ 170,
														mDraw_y + 42 - (i / 2)
																* 135 - 71)) {
											chooselevelPos = i;
											has = true;
											break touch;
										}
									}
								}
							}
						}
					}
					// On the level grid the back button is checked first, then the open level
					// slots, using the same hit boxes as the war grid.
					if(state==STATE_choosecustoms){
						if (Button_Back.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
							has = true;
							break;
						}
						chooselevelPos = -1;
						for (int i = 0; i < WarPagNumer; i++) {
							if ((WarLevelPag - 1) * WarPagNumer + i < WarLevelSum) {
								if (GameData.IsOpenWarLevel(chooseCounterPart.ID,
										chooseWarData.ID,chooseWarData.levelData[(WarLevelPag - 1)
												* WarPagNumer + i].ID)) {
									if (Utils
											.inRectangle(
													GLViewBase.mTounch_x,
													GLViewBase.mTounch_y,
													mDraw_x - 175 + (i % 2) * 350
															- 170,
													mDraw_y + 42 - (i / 2)
															* 135 + 71,
													mDraw_x - 175 + (i % 2) * 350
															+ 170,
													mDraw_y + 42 - (i / 2)
															* 135 - 71)) {
										chooselevelPos = i;
										has = true;
										break touch;
									}
								}
							}
						}
					}
					// The shared exit and paging arrows are checked last, in every state except
					// the prompt.
					if (Button_exit.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y)) {
						has = true;
						break;
					}
					if (Button_left.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y)) {
						has = true;
						break;
					}
					if (Button_right.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y)) {
						has = true;
						break;
					}

				}
				// On release, onButtonUp on an armed button runs its listener, and a recorded slot
				// is confirmed only if the finger is still inside it.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if(state==STATE_chooseCountetpart){
						// 判断是否选中了事件按件
						for (int j = 0; j < CounterpartSum; j++) {
							if (Button_Counterpart[j] != null
									&& Button_Counterpart[j].IsClick) {
								Button_Counterpart[j].onButtonUp(
										GLViewBase.mTounch_x,
										GLViewBase.mTounch_y);
							}
						}
						// 轻触区域选择修改
						if (chooselevelPos != -1) {

							if (Utils
									.inRectangle(
											GLViewBase.mTounch_x,
											GLViewBase.mTounch_y,
											mDraw_x - 175 + (chooselevelPos % 2)
													* 350 - 170,
											mDraw_y + 42 - (chooselevelPos / 2)
													* 135 + 71,
											mDraw_x - 175 + (chooselevelPos % 2)
													* 350 + 170,
											mDraw_y + 42 - (chooselevelPos / 2)
													* 135 - 71)) {
								// Turns the slot back into a global index on the current page to
								// fetch the war; a null war clears the selection without changing
								// screens.
								chooseWarData = TextureBufferData.getWarData(chooseCounterPart.WarIDData[(warpag
										- 1)
										* WarPagNumer + chooselevelPos]);
								if(chooseWarData!=null){
									ManagerAudio.PlaySound("button",100);
									isIntoWarData = true;
								}
								chooselevelPos = -1;
								has = true;
								break;
							}
						}
					}
					if(state==STATE_choosecustoms){
						
						// On release the back button takes precedence over a slot confirmation.
						if (Button_Back.IsClick) {
							Button_Back.onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
							has = true;
							break;
						}
						// 轻触区域选择修改
						if (chooselevelPos != -1) {
							if (Utils
									.inRectangle(
											GLViewBase.mTounch_x,
											GLViewBase.mTounch_y,
											mDraw_x - 175 + (chooselevelPos % 2)
													* 350 - 170,
											mDraw_y + 42 - (chooselevelPos / 2)
													* 135 + 71,
											mDraw_x - 175 + (chooselevelPos % 2)
													* 350 + 170,
											mDraw_y + 42 - (chooselevelPos / 2)
													* 135 - 71)) {
								// Choosing an existing level opens the confirm prompt; entry
								// happens only from the prompt's accept handler.
								chooseWarLevleData = chooseWarData.levelData[(WarLevelPag - 1)
										* WarPagNumer + chooselevelPos];
								if(chooseWarLevleData!=null){
									ManagerAudio.PlaySound("button",100);
									state = STATE_Prompt;
									// At guide step 19, choosing a level moves the highlight to
									// (-85, -100).
									if(DrawGuide.getInstance().GuideState == 19){
										DrawGuide.getInstance().setShadowButton(-175 + 90, -100);
									}
								}
								chooselevelPos = -1;
								has = true;
								break;
							}
						}
					}

					if (Button_exit.IsClick) {
						Button_exit.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
						has = true;
						break;
					}
					if (Button_left.IsClick) {
						Button_left.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
						has = true;
						break;
					}
					if (Button_right.IsClick) {
						Button_right.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
						has = true;
						break;
					}
				}
				// Reached when no button or slot handled the event, including moves and releases
				// outside armed targets.
				has = false;
				break;
			}
		}
		return has;
	}
	
	/**
	 * Returns from the level page to the war grid: swaps the level-page node for the tab node and
	 * rebuilds the current war page.
	 */
	public void Into_ChooseWar(){
		displayUI.RemoveDisplayNode(NodeData_WarLevel_1);
		displayUI.AddDisplayNode( NodeData_1);
		
		UpDataWarPagShow();
		
		state = STATE_chooseCountetpart;
	}
	
	/**
	 * Resets war paging for the newly chosen counterpart. The page count is WarSum / 4 rounded up:
	 * 10 wars give 10 / 4 = 2, plus 1 for the remainder of 2, so 3 pages, the last holding wars 8
	 * and 9.
	 */
	public void CreateTextCounterpartContent(){
		WarSum  = chooseCounterPart.SumWar;
		warSumpag = WarSum / WarPagNumer;
		if (WarSum % WarPagNumer > 0)
			warSumpag++;
		warpag = 1;
	}
	
	/**
	 * Rebuilds the war grid for warpag: detaches the text and lock nodes, empties the lock and
	 * grid nodes, refills them slot by slot, then rewrites the text and attaches both nodes again.
	 */
	public void UpDataWarPagShow() {
		
		
			if (TextContent != null) {
				displayUI.RemoveDisplayNode(TextContent.getDisplayNode());
			}
			
			displayUI.RemoveDisplayNode(NodeData_lock);
			
			NodeData_lock.ClearPiece_1();
			
			NodeData_2.ClearPiece();
			
			for(int i = 0; i<WarPagNumer;i++){
				if ((warpag - 1) * WarPagNumer + i < WarSum) {
					// Each slot gets a frame and an icon whose texture rectangle comes from
					// counterpartTexVerData, keyed by the war's PictureMark as a string. Wars not
					// open for this counterpart also get a lock overlay.
					WarData data = TextureBufferData.getWarData(chooseCounterPart.WarIDData[(warpag - 1)
																				                	* WarPagNumer + i]);
					RenderTexVertexData TverData =  TextureBufferData.counterpartTexVerData
							.get(data.PictureMark+"");
					
					UnitPiece_Frame = MediaData.CreateDisplayPiece( false, 0, 1,3,0);
					UnitPiece_Frame.SetVector( mDraw_x, mDraw_y, mDraw_z);
					// Frame centres are slot 0 (-175, 42), slot 1 (175, 42), slot 2 (-175, -93)
					// and slot 3 (175, -93), matching the hit boxes in TounchEvent.
					RenderVertexData verData = MediaData.CreateVerTexData(
							(i % 2) * 350 - 175, 42 - (i / 2) * 135, 0, 340/2,
							142/2);
					RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0, 414,340, 142, mTexture2);
					UnitPiece_Frame.SetDisplayPieceData( verData, texverData);
					
					NodeData_2.AddPiece( UnitPiece_Frame);
					
					UnitPiece_Icon = MediaData.CreateDisplayPiece(false, 0, 1,3,0);
					UnitPiece_Icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
					// The icon sits 100 left of and 9 above its frame centre and takes its size
					// from its source rectangle.
					verData = MediaData.CreateVerTexData(
							(i % 2) * 350 - 275, 51 - (i / 2) * 135, 0, TverData.mTex_w / 2, TverData.mTex_h / 2);
					texverData = MediaData.CreateTexVerTexData( TverData.mTex_x, TverData.mTex_y,
							TverData.mTex_w, TverData.mTex_h, mTexture2);
					UnitPiece_Icon.SetDisplayPieceData( verData, texverData);
					NodeData_2.AddPiece( UnitPiece_Icon);
					
					if (!GameData.IsOpenWar(chooseCounterPart.ID,data.ID)) {
						UnitPiece_lock = MediaData.CreateDisplayPiece( false, 0, 1,3,0);
						UnitPiece_lock.SetVector( mDraw_x, mDraw_y, mDraw_z);
						// The 328 by 124 lock overlay is centred on the 340 by 142 frame, leaving
						// a margin of the frame visible.
						verData = MediaData.CreateVerTexData(
								(i % 2) * 350 - 175, 42 - (i / 2) * 135, 0, 328/2,
								124/2);
						texverData = MediaData.CreateTexVerTexData( 483, 583, 328, 124,mTexture2);
						UnitPiece_lock.SetDisplayPieceData( verData, texverData);
						NodeData_lock.AddPiece( UnitPiece_lock);
					}
				}
			}
			
			CreateCompEquipNews();
			
			displayUI.AddDisplayNode(TextContent.getDisplayNode());
			displayUI.AddDisplayNode(NodeData_lock);
		
		
	}

	/**
	 * Rewrites the text layer for the war grid, then builds it with GLViewBase.gl. It writes the
	 * counterpart names on the tabs, each visible war description, energy, cost and the page
	 * counter.
	 */
	public void CreateCompEquipNews(){
		
		// finalData.paint is shared, so its style is set again before every text rebuild.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(true);
		
		if(TextContent == null)
			TextContent = new RenderText();
		TextContent.SetTextData(finalData.paint,  0, 0, 0, 800, 480, 1024, 512);
		
		if(CounterpartSum>0){
			for (int i = 0; i < CounterpartSum; i++) {
				counterpartData cdata = TextureBufferData.counterPartData.elementAt(i);
				// Names use the same x formula as the tab pieces; the selected counterpart gets a
				// different colour from the white used for the others.
				if(chooseCounterPart == cdata){
					TextContent.WriteStr(cdata.Name, i * 150 - 289, 140, 24,
							0xfffdfd00,Align.CENTER);
				}else{
					TextContent.WriteStr(cdata.Name, i * 150 - 289, 140, 24,
							0xffffffff,Align.CENTER);
				}
			}
		}
		
		for(int i = 0; i<WarPagNumer;i++){
			if ((warpag - 1) * WarPagNumer + i < WarSum) {
				WarData data = TextureBufferData.getWarData(chooseCounterPart.WarIDData[(warpag - 1)
					                	* WarPagNumer + i]);
				WriteContent(data.describe, (i % 2) * 350 - 220, 72 - (i / 2) * 135);
			}
		}
		
		TextContent.WriteStr("当前精力："+GameData.Energy, -339, -186, 20,0xff00ff00,Align.LEFT);
		
		TextContent.WriteStr("消耗精力："+finalData.Trainning_Energy_Use, -190, -186, 20,0xff00ff00,Align.LEFT);
		
		// Page counter such as 2/3; with no wars it reads 1/0.
		TextContent.WriteStr(warpag+"/"+warSumpag, 0, -186, 24,0xff00ff00,Align.CENTER);
				
		TextContent.InitializeObjectData(GLViewBase.gl);
		
	}
	
	/**
	 * Working state for WriteContent, reset at the start of each call.
	 */
	int startpos = 0;
	int endpos = 0;
	int point_y = 0;
	float count ;
	char currentChar = 'a';	
	/**
	 * Wraps str into lines written 20 units apart, going down from (x, y). Null or empty input
	 * writes nothing.
	 */
	public void WriteContent(String str,float x,float y){
		if(str==null)
			return;
		startpos = 0;
		endpos = 0 ;
		point_y = 0;
		while(endpos<str.length()){
			count = 0.0f;
			endpos = startpos;
			// Scans at most 18 characters per line, so an all-ASCII line at 0.5 each can still
			// fill the 9-unit budget.
			for(int i = startpos;i<(startpos+ShowChar*2)&&i<str.length();i++){
				currentChar= str.charAt(i);  
				// A newline ends the line. endpos steps past it so the next line starts after it,
				// and the write below leaves it out.
				if (currentChar == '\n') {  
					endpos++;
					break;
				}
				// Counts 1 for characters outside 27 to 126 other than spaces and digits, such as
				// CJK text, and 0.5 for the rest. A line therefore holds 9 wide characters or 18
				// ASCII ones.
				if( currentChar !=' ' 
					&& (currentChar<'0'
					 || currentChar >'9')
					 && (currentChar < 27
					 || currentChar>126) ){
					count++;
				}else{
					count += 0.5;
				}
				endpos++;
				// Stops once the budget is reached: after seven wide characters, four letters add
				// 0.5 each and the line ends at 7 + 2 = 9.
				if(count>=ShowChar){
					break;
				}
			}
			if(endpos>=str.length()){
				endpos = str.length();
			}
			// For a string of a, b, newline, c, d, the first pass ends with endpos 3, past the
			// newline, so only a and b are written; the second pass writes c and d 20 units lower.
			if(str.charAt(endpos-1)=='\n'){
				TextContent.WriteStr(str, startpos, endpos -1, x
				, y - point_y*20, 20, 0xff330d04,Align.LEFT );
			}else{
				TextContent.WriteStr(str, startpos, endpos, x
						, y - point_y*20, 20, 0xff330d04,Align.LEFT );
			}
			startpos = endpos;
			point_y++;
		}
	}
	
	/**
	 * Opens the level page for chooseWarData. It swaps the tab node for the node holding the back
	 * button and name plate, resets level paging to page 1, then builds that page.
	 */
	public void Into_WarData(){
		
		displayUI.RemoveDisplayNode( NodeData_1);
		displayUI.AddDisplayNode(NodeData_WarLevel_1);
		
		CreateWarCount();
		
		UpDataWarLevel();
		
		
		state = STATE_choosecustoms;
		
	}
	
	/**
	 * Same rounding as the war pages: 5 levels give 5 / 4 = 1, plus 1 for the remainder, so 2
	 * pages.
	 */
	public void CreateWarCount(){
		WarLevelSum  = chooseWarData.SumLevel;
		WarLevelSumPag = WarLevelSum / WarPagNumer;
		if (WarLevelSum % WarPagNumer > 0)
			WarLevelSumPag++;
		WarLevelPag = 1;
	}
	
	/**
	 * Level-grid version of UpDataWarPagShow. It reads chooseWarData.levelData for the current
	 * WarLevelPag and locks each level that IsOpenWarLevel reports closed.
	 */
	public void UpDataWarLevel(){
		

		if (TextContent != null) {
			displayUI.RemoveDisplayNode(TextContent.getDisplayNode());
		}
		
		displayUI.RemoveDisplayNode(NodeData_lock);
		
		NodeData_lock.ClearPiece_1();
		
		NodeData_2.ClearPiece();
		
		
		for(int i = 0; i<WarPagNumer;i++){
			
			if ((WarLevelPag - 1) * WarPagNumer + i < WarLevelSum) {
				WarLevelData data = chooseWarData.levelData[(WarLevelPag - 1)
				                   					* WarPagNumer + i];
				
				RenderTexVertexData TverData =  TextureBufferData.counterpartTexVerData
						.get(data.PictureMark+"");
			
				UnitPiece_Frame = MediaData.CreateDisplayPiece( false, 0, 1,3,0);
				UnitPiece_Frame.SetVector( mDraw_x, mDraw_y, mDraw_z);
				RenderVertexData verData = MediaData.CreateVerTexData(
						(i % 2) * 350 - 175, 42 - (i / 2) * 135, 0, 340/2,
						142/2);
				RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0, 414,340, 142, mTexture2);
				UnitPiece_Frame.SetDisplayPieceData( verData, texverData);
				
				NodeData_2.AddPiece( UnitPiece_Frame);
				
				UnitPiece_Icon = MediaData.CreateDisplayPiece(false, 0, 1,3,0);
				UnitPiece_Icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData = MediaData.CreateVerTexData(
						(i % 2) * 350 - 275, 51 - (i / 2) * 135, 0, TverData.mTex_w / 2, TverData.mTex_h / 2);
				texverData = MediaData.CreateTexVerTexData( TverData.mTex_x, TverData.mTex_y,
						TverData.mTex_w, TverData.mTex_h, mTexture2);
				UnitPiece_Icon.SetDisplayPieceData( verData, texverData);
				NodeData_2.AddPiece( UnitPiece_Icon);
				
				if (!GameData.IsOpenWarLevel(chooseCounterPart.ID,
						chooseWarData.ID, data.ID)) {
					UnitPiece_lock = MediaData.CreateDisplayPiece(false, 0, 1,3,0);
					UnitPiece_lock.SetVector(mDraw_x, mDraw_y, mDraw_z);
					verData = MediaData.CreateVerTexData(
							(i % 2) * 350 - 175, 42 - (i / 2) * 135, 0, 328/2,
							124/2);
					texverData = MediaData.CreateTexVerTexData(483, 583, 328, 124,mTexture2);
					UnitPiece_lock.SetDisplayPieceData( verData, texverData);
					NodeData_lock.AddPiece( UnitPiece_lock);
				}
			}
		}
		
		CreateWarLevelNews();
		
		displayUI.AddDisplayNode(TextContent.getDisplayNode());
		displayUI.AddDisplayNode(NodeData_lock);
		
	}
	
	/**
	 * Rewrites the text layer for the level grid: the war name on its plate, each visible level's
	 * name and description, energy, cost and the page counter.
	 */
	public void CreateWarLevelNews(){
		
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(true);
		
		if(TextContent == null)
			TextContent = new RenderText();
		TextContent.SetTextData(finalData.paint,  0, 0, 0, 800, 480, 1024, 512);
		
		TextContent.WriteStr(chooseWarData.Name, 280, 138, 22,0xfffff532,Align.CENTER);
		
		for(int i = 0; i<WarPagNumer;i++){
			if ((WarLevelPag - 1) * WarPagNumer + i < WarLevelSum) {	
				WarLevelData data = chooseWarData.levelData[(WarLevelPag - 1)
				                   					* WarPagNumer + i];
				// Level names are centred on the icon's x and written 60 below the icon's centre.
				TextContent.WriteStr(data.Name, (i % 2) * 350 - 275, 51 - (i / 2) * 135 - 60, 20,0xff00ff00,Align.CENTER);
				WriteContent(data.describe, (i % 2) * 350 - 220, 72 - (i / 2) * 135);
			}
		}
		
		TextContent.WriteStr("当前精力："+GameData.Energy, -335, -186, 20,0xff00ff00,Align.LEFT);
		
		TextContent.WriteStr("消耗精力："+finalData.Trainning_Energy_Use, -190, -186, 20,0xff00ff00,Align.LEFT);
		
		TextContent.WriteStr(WarLevelPag+"/"+WarLevelSumPag, 0, -186, 24,0xff00ff00,Align.CENTER);
		
		TextContent.InitializeObjectData(GLViewBase.gl);
		
	}

}
