/*
 * Builds and runs the end-of-battle result screen as a lazily created singleton. On its first
 * logic tick it reads BattlefieldData.battleOverData and lays out textured pieces into one
 * ManagerDisplayUI: a background node, a frame and label node, a goods-icon node, a role-icon node
 * and, from CreatePlayerNews, a text node. Resource and goods rewards share one slot counter, so
 * they flow through a six-column grid. Enemy losses and player losses each restart a counter on a
 * row of their own. Drawing and touch only act once ObjectState becomes 1, and releasing OK hands
 * control back to GameScreen and clears the battle data.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.GoodsEquipment.GoodsData;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.RenderText;
import com.cyvolia.activity.Main;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * Lifecycle: logicObject calls InitializeObjectData while ObjectState is 0. DrawObject and
 * TounchEvent then run each frame or event, and DestoryObject releases the pieces and drops the
 * singleton.
 */
public class RenderFightOver extends RenderObject{
	/**
	 * Shared instance. DestoryObject sets it back to null, so the next getInstance builds a fresh
	 * screen that starts again at ObjectState 0.
	 */
	public static RenderFightOver mBuildUI=null;
	private Texture mTex;
	private Texture mTex1;
	private Texture mTex2;
	private Texture mTex3;
	private ManagerDisplayUI displayUI;
	private DisplayNodeData NodeData_back;
	private DisplayNodeData NodeData_back_1;
	private DisplayNodeData NodeData_icon;
	private DisplayNodeData NodeData_roleIcon;
	private UnitDisplayPiece UnitPiece_back;
	private UnitDisplayPiece UnitPiece_title;
	private UnitDisplayPiece UnitPiece_backcolour;
	private UnitDisplayPiece UnitPiece_Word_Reward;
	private UnitDisplayPiece UnitPiece_Word_loss;
	private UnitDisplayPiece UnitPiece_Word_loss1;
	private UnitDisplayPiece UnitPiece_res;
	private UnitDisplayPiece UnitPiece_icon;
	private UnitDisplayPiece UnitPiece_Reward_Back;
	private UnitDisplayPiece UnitPiece_OK;
	private UnitDisplayPiece UnitPiece_Frame;
	private RenderTexVertexData TexVer_OK_0;
	private RenderTexVertexData TexVer_OK_1;
	private BitmapButton Button_OK;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	/**
	 * Set false whenever setup starts and true only at the end of the OK handler, after the
	 * battlefield data has been cleared.
	 */
	public static boolean IsClear=false;
	private RenderText NameText;
	public final int showrewardN=6;
	/**
	 * Each row holds the texture x,y origin in mTex1 of one resource icon, indexed by the
	 * Award_resource position. A positive Award_resource entry past index 5 would therefore index
	 * past this table and throw.
	 */
	private float[][] resIcon={{35,250},{0,250},{108,250},{72,250},{145,250},{288,0}};	
	/**
	 * Creates the instance on the first call, or on the first call after DestoryObject, and
	 * returns the same object otherwise.
	 */
	public static RenderFightOver getInstance(){
		if(mBuildUI==null){
			mBuildUI=new RenderFightOver();
		}
		return mBuildUI;
	}
	
	/**
	 * Starts in state 0 with touch switched off, so input is ignored until InitializeObjectData
	 * has built everything.
	 */
	public RenderFightOver() {
		ObjectState=0;
		SetSwitchTounch(false);
	}
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear=false;
		mDraw_z=z;
		// Every piece is positioned relative to the camera centre at the moment of setup, so the
		// panel appears where the view currently is.
		mDraw_x=GLViewBase.mEye_Centre_x;
		mDraw_y=GLViewBase.mEye_Centre_y;
		mTex=TextureData.Load_CommonUse_6(gl);		
		mTex1=TextureData.Load_CommonUse_5(gl);
		// These two textures are taken from TextureBufferData rather than loaded here, and
		// DestoryObject does not touch them.
		mTex3=TextureBufferData.Tex_Prop;
		mTex2=TextureBufferData.Tex_Role;
		displayUI=new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);
		// Each DisplayNodeData is bound to one texture, so each piece must join the node whose
		// texture holds its texture region.
		NodeData_back=new DisplayNodeData(mTex,false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_back);
		UnitPiece_back = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		RenderVertexData verData=MediaData.CreateVerTexData(0, 0, 0, 288, 214);
		RenderTexVertexData texverData=MediaData.CreateTexVerTexData(0, 587, 467, 431, mTex);		
		UnitPiece_back.SetDisplayPieceData(verData, texverData);		
		NodeData_back.AddPiece(UnitPiece_back);
		NodeData_back_1=new DisplayNodeData(mTex1,false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_back_1);
		UnitPiece_title = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_title.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(0, 200, 0, 150, 27);
		// A BattleResult of 1 picks one title region of mTex1; any other value picks the other.
		if(BattlefieldData.battleOverData.BattleResult==1){
			texverData=MediaData.CreateTexVerTexData(0, 96, 308, 69, mTex1);
		}else{
			texverData=MediaData.CreateTexVerTexData(0, 40, 301, 54, mTex1);
		}			
		UnitPiece_title.SetDisplayPieceData(verData, texverData);		
		NodeData_back_1.AddPiece(UnitPiece_title);	
		UnitPiece_backcolour = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_backcolour.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(0, -12, 0, 248, 170);
		texverData=MediaData.CreateTexVerTexData(324, 102, 150, 100, mTex1);		
		UnitPiece_backcolour.SetDisplayPieceData(verData, texverData);		
		NodeData_back_1.AddPiece(UnitPiece_backcolour);	
		UnitPiece_Word_Reward = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Word_Reward.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(-192, 126, 0, 49, 16);
		texverData=MediaData.CreateTexVerTexData(0, 0, 97, 31, mTex1);		
		UnitPiece_Word_Reward.SetDisplayPieceData(verData, texverData);		
		NodeData_back_1.AddPiece(UnitPiece_Word_Reward);	
		// The field is reused for a second label. The first piece stays in the node, but only the
		// last one created stays reachable through the field.
		UnitPiece_Word_Reward = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Word_Reward.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(-192, -21, 0, 49, 16);
		texverData=MediaData.CreateTexVerTexData(99, 0, 97, 31, mTex1);		
		UnitPiece_Word_Reward.SetDisplayPieceData(verData, texverData);		
		NodeData_back_1.AddPiece(UnitPiece_Word_Reward);	
		UnitPiece_Word_loss = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Word_loss.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(-195, -45, 0, 44, 8);
		texverData=MediaData.CreateTexVerTexData(199, 0, 87, 15, mTex1);		
		UnitPiece_Word_loss.SetDisplayPieceData(verData, texverData);		
		NodeData_back_1.AddPiece(UnitPiece_Word_loss);	
		UnitPiece_Word_loss1 = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Word_loss1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(-195, -108, 0, 44, 8);
		texverData=MediaData.CreateTexVerTexData(199, 17, 87, 15, mTex1);		
		UnitPiece_Word_loss1.SetDisplayPieceData(verData, texverData);		
		NodeData_back_1.AddPiece(UnitPiece_Word_loss1);	
		UnitPiece_Reward_Back = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Reward_Back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(0, 83, 0, 230, 27);
		texverData=MediaData.CreateTexVerTexData(325, 0, 459, 53, mTex1);		
		UnitPiece_Reward_Back.SetDisplayPieceData(verData, texverData);		
		NodeData_back_1.AddPiece(UnitPiece_Reward_Back);	
		UnitPiece_Reward_Back = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Reward_Back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(0, 25, 0, 230, 27);
		texverData=MediaData.CreateTexVerTexData(325, 0, 459, 53, mTex1);		
		UnitPiece_Reward_Back.SetDisplayPieceData(verData, texverData);		
		NodeData_back_1.AddPiece(UnitPiece_Reward_Back);	
		UnitPiece_OK = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_OK.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData=MediaData.CreateVerTexData(0, -195, 0, 55, 23);
		// Two regions for the OK button's released and pressed looks. The piece starts with
		// TexVer_OK_0, and both are handed to BitmapButton.
		TexVer_OK_0=MediaData.CreateTexVerTexData(325, 55, 109, 45, mTex1);
		TexVer_OK_1=MediaData.CreateTexVerTexData(436, 55, 109, 45, mTex1);
		UnitPiece_OK.SetDisplayPieceData(verData, TexVer_OK_0);
		NodeData_back_1.AddPiece(UnitPiece_OK);
		// pos counts grid slots across both reward loops, so goods continue right after the
		// resources. Only positive resources and goods that resolve to an icon take a slot.
		int pos=0;
		for (int i = 0; i < BattlefieldData.battleOverData.Award_resource.length; i++) {
			if(BattlefieldData.battleOverData.Award_resource[i]>0){
				UnitPiece_res = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_res.SetVector(mDraw_x, mDraw_y, mDraw_z);
				// Six columns spaced 75 apart, with rows stepping down by 58. For example, pos 7
				// gives x = 1*75-190 = -115 and y = 90-1*58 = 32. CreatePlayerNews repeats this
				// formula, 30 units lower, for the labels.
				verData=MediaData.CreateVerTexData((pos%6*75)-190, 90-(pos/6*58), 0, 18, 18);
				texverData=MediaData.CreateTexVerTexData(resIcon[i][0], resIcon[i][1], 35, 35, mTex1);		
				UnitPiece_res.SetDisplayPieceData(verData, texverData);		
				NodeData_back_1.AddPiece(UnitPiece_res);	
				pos++;
			}
		}
		NodeData_icon=new DisplayNodeData(mTex3,false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_icon);
		FloatBufferData bufferData;
		GoodsData goodsData;
		for (int i = 0; i < BattlefieldData.battleOverData.Award_Goods.length; i++) {
			// -1 marks an empty goods slot. Goods with no XML data or no icon buffer are skipped
			// without using a slot.
			if(BattlefieldData.battleOverData.Award_Goods[i]!=-1){
				goodsData=TextureBufferData.getGamePropXMLData(BattlefieldData.battleOverData.Award_Goods[i]);
				if(goodsData!=null){
					bufferData=TextureBufferData.getGamePropIcon(goodsData);
					if(bufferData!=null){
						UnitPiece_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
						UnitPiece_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
						verData=MediaData.CreateVerTexData((pos%6*75)-190, 90-(pos/6*58), 0, 18, 18);
						texverData=MediaData.CreateTexVerTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h, mTex3);		
						UnitPiece_icon.SetDisplayPieceData(verData, texverData);		
						NodeData_icon.AddPiece(UnitPiece_icon);	
						pos++;
					}
				}
			}
		}
		NodeData_roleIcon=new DisplayNodeData(mTex2,false, 0, 1, 3, 0);
		displayUI.AddDisplayNode(NodeData_roleIcon);
		// Enemy losses use one row at y -80, spaced 43 apart from x -219: pos 0 gives -219, pos 1
		// gives -176.
		pos=0;
		for(int i=0;i<BattlefieldData.battleOverData.LossEnemyHeroN;i++){
			// Hero ids are 1-based indexes into RoleIconBuffer, so an id of 0 or one above the
			// buffer length throws.
			bufferData=TextureBufferData.RoleIconBuffer[BattlefieldData.battleOverData.EnemyLossHero[i]-1];
			if(bufferData!=null){
				// The frame is drawn from mTex1 in NodeData_back_1, and the portrait goes at the
				// same spot in the role node with mTex2.
				UnitPiece_Frame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData=MediaData.CreateVerTexData(pos*43-219, -80, 0, 20, 20);
				texverData=MediaData.CreateTexVerTexData(812, 1, 40, 40, mTex1);		
				UnitPiece_Frame.SetDisplayPieceData(verData, texverData);		
				NodeData_back_1.AddPiece(UnitPiece_Frame);
				
				UnitPiece_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData=MediaData.CreateVerTexData(pos*43-219, -80, 0, 20, 20);
				texverData=MediaData.CreateTexVerTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h, mTex2);		
				UnitPiece_icon.SetDisplayPieceData(verData, texverData);		
				NodeData_roleIcon.AddPiece(UnitPiece_icon);
				pos++;
			}
		}
		// Troops continue the hero row. Column [i][0] is the role id used for the icon, and [i][1]
		// is the number that CreatePlayerNews writes beneath it.
		for(int i=0;i<BattlefieldData.battleOverData.LossEnemyTroopsN;i++){
			bufferData=TextureBufferData.RoleIconBuffer[BattlefieldData.battleOverData.EnemylossTroops[i][0]-1];
			if(bufferData!=null){
				UnitPiece_Frame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData=MediaData.CreateVerTexData(pos*43-219, -80, 0, 20, 20);
				texverData=MediaData.CreateTexVerTexData(812, 1, 40, 40, mTex1);		
				UnitPiece_Frame.SetDisplayPieceData(verData, texverData);		
				NodeData_back_1.AddPiece(UnitPiece_Frame);
				
				UnitPiece_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData=MediaData.CreateVerTexData(pos*43-219, -80, 0, 20, 20);
				texverData=MediaData.CreateTexVerTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h, mTex2);		
				UnitPiece_icon.SetDisplayPieceData(verData, texverData);		
				NodeData_roleIcon.AddPiece(UnitPiece_icon);
				pos++;
			}
		}
		// The counter restarts for the player's losses, drawn on a second row at y -143.
		pos=0;
		for(int i=0;i<BattlefieldData.battleOverData.LossPlayerHeroN;i++){
			bufferData=TextureBufferData.RoleIconBuffer[BattlefieldData.battleOverData.PlayerLossHero[i]-1];
			if(bufferData!=null){
				UnitPiece_Frame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData=MediaData.CreateVerTexData(pos*43-219, -143, 0, 20, 20);
				texverData=MediaData.CreateTexVerTexData(812, 1, 40, 40, mTex1);		
				UnitPiece_Frame.SetDisplayPieceData(verData, texverData);		
				NodeData_back_1.AddPiece(UnitPiece_Frame);
				
				UnitPiece_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData=MediaData.CreateVerTexData(pos*43-219, -143, 0, 20, 20);
				texverData=MediaData.CreateTexVerTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h, mTex2);		
				UnitPiece_icon.SetDisplayPieceData(verData, texverData);		
				NodeData_roleIcon.AddPiece(UnitPiece_icon);
				pos++;
			}
		}
		for(int i=0;i<BattlefieldData.battleOverData.LossPlayerTroopsN;i++){
			bufferData=TextureBufferData.RoleIconBuffer[BattlefieldData.battleOverData.PlayerLossTroops[i][0]-1];
			if(bufferData!=null){
				UnitPiece_Frame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData=MediaData.CreateVerTexData(pos*43-219, -143, 0, 20, 20);
				texverData=MediaData.CreateTexVerTexData(812, 1, 40, 40, mTex1);		
				UnitPiece_Frame.SetDisplayPieceData(verData, texverData);		
				NodeData_back_1.AddPiece(UnitPiece_Frame);
				
				UnitPiece_icon = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
				verData=MediaData.CreateVerTexData(pos*43-219, -143, 0, 20, 20);
				texverData=MediaData.CreateTexVerTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h, mTex2);		
				UnitPiece_icon.SetDisplayPieceData(verData, texverData);		
				NodeData_roleIcon.AddPiece(UnitPiece_icon);
				pos++;
			}
		}
		// Must come after displayUI and the node loops are set up, because it appends the text
		// node to displayUI.
		CreatePlayerNews();
		// BitmapButton hit-tests the OK piece and switches it between the two OK regions.
		Button_OK=new BitmapButton(UnitPiece_OK,TexVer_OK_0,TexVer_OK_1,(byte)0);
		Button_OK.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {	
				ManagerAudio.PlaySound("button",100);
				// Follow-up work depends on how the fight was started. Types 0 and 5 exit the UI,
				// 1 updates the arena ranking, 2 may request castle data, 3 flags the counterpart
				// level data for refresh, and any other value does nothing extra.
				switch (DrawFight.FightType) {
				case 0:
				case 5:
					PlayScreen.ExitUI();
					break;
				case 1:
					RenderArena.getInstance().AddNumberRanking();
					break;
				case 2:
					// The castle and help-defence requests for FriendData.PlayerPhone are skipped
					// when PlayScreen.DisplayMode is 1.
					if(PlayScreen.DisplayMode!=1){
						ManageMessage.Send_GetCastleOWNER(FriendData.PlayerPhone);
						ManageMessage.Send_GetHelpDefenseData(FriendData.PlayerPhone);
					}					
					break;
				case 3:
					RenderCounterpart.getInstance().IsUpdataWarLevelData=true;
					break;
				default:
					break;
				}
				// Puts the camera back at the centre GameScreen recorded, undoing the centre this
				// screen was laid out around.
				GLViewBase.mEye_Centre_x=GameScreen.Record_mEye_Centre_x;
				GLViewBase.mEye_Centre_y=GameScreen.Record_mEye_Centre_y;
				GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
				TextureData.IsFightTextureDestory=true;				
				BattlefieldData.ClearBattlefieldData();
				// From here on battleOverData is null, so InitializeObjectData and
				// CreatePlayerNews would fail until new battle data is supplied.
				BattlefieldData.battleOverData=null;
				IsClear=true;
				FightScreen.FightState=FightScreen.STATE_PREPARE;
			}});	
		// Set only after every piece and the button exist, which is the point where drawing and
		// touch begin to act.
		ObjectState=1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Draws nothing while setup is still pending, so DrawObject can be called before the first
		// logic tick.
		if(ObjectState==1){
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);			
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState){
		case 0:
			// Setup runs once. After it ObjectState is 1 and this switch does nothing more.
			InitializeObjectData(gl, -17);			
			break;
		}		
	}

	@Override
	public void DestoryObject(GL10 gl) {		
		// Assumes InitializeObjectData has run; otherwise these nodes and NameText are still null.
		NodeData_back.ClearPiece_1();
		NodeData_back_1.ClearPiece_1();
		NodeData_icon.ClearPiece_1();
		NodeData_roleIcon.ClearPiece_1();
		NameText.DestoryObject(gl);
		LogData.PrintLog("贴图消耗追逐-->", "战斗结果界面文字贴图销毁", 1);	
		// Dropping the singleton means a later getInstance starts over and reads the battle data
		// again.
		mBuildUI=null;		
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean result=false;
		// Events are ignored until setup is done and touch has been switched on.
		if(ObjectState==1&&this.SwitchTounch){	
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					// Only a press that lands on OK is reported as handled. Moves and releases
					// always return false.
					if(Button_OK.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						result=true;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					if(event.getAction()==MotionEvent.ACTION_UP){
						// A release reaches the button only when Button_OK.IsClick is set, which
						// the press handler works with.
						if(Button_OK.IsClick){
							Button_OK.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);	
						}
					}
					break;
			}
		}
		return result;		
	}
	/**
	 * Draws the reward amounts, goods names and troop loss counts into one RenderText. Each text
	 * position reuses the slot formulas from InitializeObjectData, so the labels line up under
	 * their icons.
	 */
	public void CreatePlayerNews(){
		// Configures the shared finalData.paint, which is then handed to NameText as its paint.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(false);		
		if(NameText==null){
			NameText=new RenderText();		
		}
		NameText.SetTextData(finalData.paint, 0,0,0, 512, 480, 512, 512);
		int pos=0;
		// Must match the resource filter in InitializeObjectData so that each amount lands on its
		// own icon's slot.
		for (int i = 0; i < BattlefieldData.battleOverData.Award_resource.length; i++) {
			if(BattlefieldData.battleOverData.Award_resource[i]>0){
				// Same x as the icon, with y 60 instead of 90, so the number sits 30 units below
				// the icon row.
				NameText.WriteStr(BattlefieldData.battleOverData.Award_resource[i]+"", (pos%6*75)-190, 60-(pos/6*58), 16,Color.WHITE, Align.CENTER);
				pos++;
			}
		}
		GoodsData goodsData;
		for (int i = 0; i < BattlefieldData.battleOverData.Award_Goods.length; i++) {
			if(BattlefieldData.battleOverData.Award_Goods[i]!=-1){
				goodsData=TextureBufferData.getGamePropXMLData(BattlefieldData.battleOverData.Award_Goods[i]);
				if(goodsData!=null){
					// Goods are listed as the name followed by x1, coloured by the goods quality.
					NameText.WriteStr(goodsData.GoodsName+"x"+1, (pos%6*75)-190, 60-(pos/6*58), 14,finalData.getEquipqualityColour(goodsData.GoodsQuality), Align.CENTER);
					pos++;
				}
			}
		}
		finalData.paint.setFakeBoldText(true);
		// Heroes carry no number, so the counter starts at the hero count to put each troop count
		// under its troop icon. The +7 shifts the text slightly right, and y -93 sits 13 below the
		// enemy icon row at -80.
		pos=BattlefieldData.battleOverData.LossEnemyHeroN;
		for(int i=0;i<BattlefieldData.battleOverData.LossEnemyTroopsN;i++){
			NameText.WriteStr(BattlefieldData.battleOverData.EnemylossTroops[i][1]+"", (pos*43-219)+7, -93, 16,Color.RED,Align.CENTER);
			pos++;
		}
		// Same scheme for the player's row: y -156 is 13 below the icons at -143.
		pos=BattlefieldData.battleOverData.LossPlayerHeroN;
		for(int i=0;i<BattlefieldData.battleOverData.LossPlayerTroopsN;i++){
			NameText.WriteStr(BattlefieldData.battleOverData.PlayerLossTroops[i][1]+"", (pos*43-219)+7, -156, 16,Color.RED,Align.CENTER);
			pos++;
		}
		// Builds the text texture with GLViewBase.gl, not a GL10 passed in, and then adds the text
		// node to displayUI after all the icon nodes.
		NameText.InitializeObjectData(GLViewBase.gl);
		displayUI.AddDisplayNode(NameText.getDisplayNode());
	}
}
