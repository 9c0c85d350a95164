/*
 * Runs a six-slot prize draw screen. The player may mark up to five prizes to drop, pays a
 * doubling fee for that, and starts a draw. A highlight frame then circles the remaining slots and
 * stops on the entry whose goods ID is in LotteryTemp, after which a result dialog opens.
 * getInstance hands out the single instance, and the first logicObject call builds everything
 * through InitializeObjectData; after that each frame advances the highlight, rebuilds text and
 * follows the camera. The static ItemInfo array must hold six props before that first call, and
 * LotteryTemp must be set before startAni. TounchEvent routes touches by the prepare, startani,
 * displayAccept and displayDialog flags, and DestoryObject drops the instance so the next
 * getInstance call builds a fresh one.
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
import com.cyvolia.GoodsEquipment.GoodsData;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.RenderText;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

/*
 * 抽奖界面
 */
public class RenderLottery extends RenderObject {

	/**
	 * mTex supplies the background, exit button, result dialog and digit images; mTex10 supplies
	 * the title, boxes, drop buttons, divider and highlight frame.
	 */
	private Texture mTex;//贴图资源
	private Texture mTex10;//贴图资源10
	/**
	 * View point last applied to displayUI; logicObject compares it with the camera centre each
	 * frame and reapplies it when the camera moves.
	 */
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	/**
	 * Set when Number_Gem has rebuilt its digits, so the next pass reapplies the view point even
	 * if the camera stayed still.
	 */
	private boolean UpDataCoord;

	/**
	 * displayUI holds the main screen nodes; displayUIDialog holds only the result dialog and is
	 * drawn only while displayDialog is set.
	 */
	private ManagerDisplayUI displayUI;
	private ManagerDisplayUI displayUIDialog;


	private UnitDisplayPiece UnitPiece_Start;
	private UnitDisplayPiece UnitPiece_Text;//花费

	private RenderText drawText;//绘制文字
	private RenderText drawdialog;//绘制文字

	private DisplayNodeData displayNode_Guide;
	private DisplayNodeData displayNode_UI;
	

	private DisplayNodeData displayNode_Box;
	private DisplayNodeData displayNode_GU;//放弃物品节点
	private DisplayNodeData displayNode_LT;//栏位
	private ListenerLogic endlogic;//监听处理
	
	/**
	 * One node per ItemInfo entry, so a single icon can be hidden by removing its node; the index
	 * follows ItemInfo, not grid position, so entries 3 and 5 sit in grid slots 5 and 3.
	 */
	private DisplayNodeData[] displayNode_Icon;//六个物品图标

	private DisplayNodeData displayNode_Dialog;
	private DisplayNodeData displayNode_DialogItem;


	//--------------------纹理交互---------------------
	private BitmapButton []Button_GU;//放弃
	private BitmapButton Button_Exit;//退出
	private BitmapButton Button_Start;//开始抽奖
	private BitmapButton Button_Agein;//再来一次
	private BitmapButton Button_Ok;



	


	private RenderTexVertexData []Button_Icon;//六个物品图标纹理
	private RenderTexVertexData Button_exit_0;
	private RenderTexVertexData Button_exit_1;
	private RenderTexVertexData Button_start_0;
	private RenderTexVertexData Button_start_1;
	private RenderTexVertexData Button_ok_0;
	private RenderTexVertexData Button_ok_1;
	private RenderTexVertexData Button_again_0;
	private RenderTexVertexData Button_again_1;
	private RenderTexVertexData Button_GU_0;
	private RenderTexVertexData Button_GU_1;
	

	
	private UnitDisplayPiece UnitPiece_Back;
	private UnitDisplayPiece UnitPiece_Back2;
	private UnitDisplayPiece UnitPiece_Exit;
	private UnitDisplayPiece UnitPiece_Tittle;
	private UnitDisplayPiece UnitPiece_Again;
	private UnitDisplayPiece UnitPiece_Line;//分割线
	private UnitDisplayPiece UnitPiece_LT;
	private UnitDisplayPiece UnitPiece_Coin;
	/**
	 * UnitPiece_GU and UnitPiece_Box are indexed by grid position: 0 to 2 is the top row and 3 to
	 * 5 the bottom row.
	 */
	private UnitDisplayPiece []UnitPiece_GU;
	
	private UnitDisplayPiece []UnitPiece_Icon;
	private UnitDisplayPiece []UnitPiece_Box;

	private UnitDisplayPiece UnitPiece_DialogBg;
	private UnitDisplayPiece UnitPiece_DialogOk;
	private UnitDisplayPiece UnitPiece_DialogItem;//弹出物品框



	/**
	 * Set to true just before endlogic runs from the OK or exit button, and reset on every
	 * initialisation.
	 */
	public static boolean IsClear=false;
	public static RenderLottery mBuildUI;
//---------------------------------动画信息参数--------------------------------

	public int stepframe;//动画帧更新
	/**
	 * Frames to wait between highlight moves. It falls by 2 per move while speeding up and rises
	 * by 1 per move afterwards, so a lower value is faster and any negative value moves the
	 * highlight every frame.
	 */
	public int stepspeed=10;//速度自增值
	public boolean speedup=true;//是否加速
	/**
	 * True while the drop buttons take input; startAni clears it and a confirmed retry sets it
	 * again.
	 */
	public boolean prepare=true;
	public boolean startani;
	/**
	 * Index into ItemInfo of the prize under the highlight; swapping 3 and 5 gives the grid slot
	 * where the frame is drawn.
	 */
	public int step;
	/**
	 * Static so the caller can fill it before the screen exists; InitializeObjectData and
	 * logicObject read all six entries without checking for null.
	 */
	public static  Prop[] ItemInfo=new Prop[6];//六个物品的信息
	/**
	 * Indexed by grid position, so entry 3 refers to ItemInfo[5] and entry 5 refers to
	 * ItemInfo[3].
	 */
	public int[]ItemState=new int[6];//物品的选择数情况,0未选定0,1选定1;
	/**
	 * ItemInfo index the highlight must stop on, or -1 while none is known.
	 */
	private int ChoosePos;//记录需要停的地方
	private boolean displayAccept=false;//接受提示
	private DrawAcceptPrompt mAcceptPrompt;//接受提示
	private boolean displayDialog=false;//弹出
	/**
	 * In the code, 1 means the dialog text still has to be written, and 2 means it is written and
	 * drawn.
	 */
	private int displayDialogtype=0;//弹出类型:0不弹出，1弹出奖励，2弹出文字介绍
	public static int LotteryTemp;//抽中的编号
	public GoodsData LotteryGoods;//抽中的奖励
	/**
	 * Fee for the marked slots, recomputed by UpDataAbandonGold; it is zero when nothing is
	 * marked, which lets Start skip the confirm prompt.
	 */
	private int ConsumeGold=0;//消耗魔晶
	/**
	 * Consumed by logicObject on its next pass, which reloads icons and names from ItemInfo and
	 * then clears it.
	 */
	public static boolean AgainContrl=false;//再次抽奖
	public static int IsCanGoldLottery=0;
	public static int IsCanAgainLottery=0;
	

	
	
//------------------------------动画相关信息-----------------------------------------

	/**
	 * 获取唯一对象实例
	 *
	 * @return
	 */
	public static RenderLottery getInstance() {
		// Created on first use; DestoryObject nulls mBuildUI, so a closed screen is rebuilt on the
		// next call.
		if (mBuildUI == null) {
			mBuildUI = new RenderLottery();
		}

		return mBuildUI;
	}
	/**
	 * 构造函数
	 */
	public RenderLottery()    {

		// State 0 makes the first logicObject call run InitializeObjectData; touch stays off until
		// that finishes.
		ObjectState = 0;
		SetSwitchTounch(false);	
	}

/*****************************************************
 *
 *			覆盖函数
 *
 *****************************************************/

	/**
	 * 初始化数据
	 *
	 * @return void
	 */
	@Override
	public void InitializeObjectData(GL10 gl,float z){
		IsClear=false;
		// The depth comes from logicObject, which passes -17 on the first build; x and y start at
		// the camera centre.
		mDraw_z=z;
		mDraw_x = GLViewBase.mEye_Centre_x;	
		mDraw_y =GLViewBase.mEye_Centre_y;
		//----------纹理创建----------------------
		mTex = TextureData.Load_Effect_CommonUse_1(gl);
		mTex10 = TextureData.Load_CommonUse_10(gl);
		RenderVertexData verData;
		RenderTexVertexData texverData;


//-----------------------底板---------------------------
		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);
		
		displayUIDialog = new ManagerDisplayUI();
		displayUIDialog.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUIDialog.SetDisplay(true);
		
		displayNode_Guide =new DisplayNodeData(mTex,false,0,1,3,0);
		displayNode_Guide.SetVector(mDraw_x, mDraw_y, mDraw_z);
		displayNode_Guide.SetTrimValuse(-125f, -88f);
		displayUI.AddDisplayNode(displayNode_Guide);

		UnitPiece_Back=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(0, -10, 0, 386, 216.5f);
		texverData=MediaData.CreateTexVerTexData(0,0, 772,433,mTex);
		UnitPiece_Back.SetDisplayPieceData(verData, texverData);
		displayNode_Guide.AddPiece(UnitPiece_Back);

		UnitPiece_Back2=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(0, -10, 0, 350, 180);
		texverData=MediaData.CreateTexVerTexData(0,702, 345,153,mTex);
		UnitPiece_Back2.SetDisplayPieceData(verData, texverData);
		displayNode_Guide.AddPiece(UnitPiece_Back2);

		UnitPiece_Exit=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(372, 195, 0,26, 25.5f);
		// Each button keeps an idle and a pressed texture rectangle, and the pair is handed to its
		// BitmapButton below.
		Button_exit_0=MediaData.CreateTexVerTexData(775,0, 52,51,mTex);
		Button_exit_1=MediaData.CreateTexVerTexData(832,0, 52,51,mTex);
		UnitPiece_Exit.SetDisplayPieceData(verData, Button_exit_0);
		displayNode_Guide.AddPiece(UnitPiece_Exit);

//-------------------底板小标题------------------------
		displayNode_UI=new DisplayNodeData(mTex10,false,0,1,3,0);
		displayNode_UI.SetVector(mDraw_x, mDraw_y, mDraw_z);
		displayNode_UI.SetTrimValuse(-125f, -88f);
		displayUI.AddDisplayNode(displayNode_UI);

		UnitPiece_Tittle=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(0, 200, 0,167, 34);
		texverData=MediaData.CreateTexVerTexData(454,496, 334,68,mTex10);
		UnitPiece_Tittle.SetDisplayPieceData(verData, texverData);
		displayNode_UI.AddPiece(UnitPiece_Tittle);

		UnitPiece_Line=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(140, -10, 0,2,170.5f);
		texverData=MediaData.CreateTexVerTexData(1012,415,4,341,mTex10);
		UnitPiece_Line.SetDisplayPieceData(verData, texverData);
		displayNode_UI.AddPiece(UnitPiece_Line);

		UnitPiece_Start=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(239, 80,0, 64.5f,24);
		Button_start_0=MediaData.CreateTexVerTexData(0,566, 129,48,mTex10);
		Button_start_1=MediaData.CreateTexVerTexData(131,566, 129,48,mTex10);
		UnitPiece_Start.SetDisplayPieceData(verData, Button_start_0);
		displayNode_UI.AddPiece(UnitPiece_Start);

		UnitPiece_Text=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(245, -86, 0,64,12);
		texverData=MediaData.CreateTexVerTexData(415,565,128,24,mTex10);
		UnitPiece_Text.SetDisplayPieceData(verData, texverData);
		displayNode_UI.AddPiece(UnitPiece_Text);

		UnitPiece_Coin=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(180, -140, 0,17.5f,17.5f);
		texverData=MediaData.CreateTexVerTexData(760,429,35,35,mTex10);
		UnitPiece_Coin.SetDisplayPieceData(verData, texverData);
		displayNode_UI.AddPiece(UnitPiece_Coin);

//-----------------------六个盒子---------------------
		displayNode_Box=new DisplayNodeData(mTex10,false,0,1,3,0);
		displayNode_Box.SetVector(mDraw_x, mDraw_y, mDraw_z);
		displayUI.AddDisplayNode(displayNode_Box);
		UnitPiece_Box=new UnitDisplayPiece[6];
		int order;
		// Pieces are stored at their grid index; swapping 3 and 5 changes only the order in which
		// they are added to the node. Slot order uses column order%3 and row order/3, so order 4
		// lands at x = 30 + 160 - 300 = -110 and y = 90 - 176 = -86.
		for(int i=0;i<6;i++)
		{
			order=i;
			if(order==3)
			{
				order=5;
			}
			else if(order==5)
			{
				order=3;
			}
			UnitPiece_Box[order]=MediaData.CreateDisplayPiece(false,0,1,3,0);
			verData=MediaData.CreateVerTexData(30+(order%3*160)-300,90-(order/3*176), 0,50.5f,55);
			texverData=MediaData.CreateTexVerTexData(0,617,101,110,mTex10);
			UnitPiece_Box[order].SetDisplayPieceData(verData, texverData);
			displayNode_Box.AddPiece(UnitPiece_Box[order]);
		}
//---------------------六个放弃按钮-----------------------
		displayNode_GU=new DisplayNodeData(mTex10,false,0,1,3,0);
		displayUI.AddDisplayNode(displayNode_GU);		
		UnitPiece_GU=new UnitDisplayPiece[6];
		for(int i=0;i<6;i++)
		{
			order=i;
			if(order==3)
			{
				order=5;
			}
			else if(order==5)
			{
				order=3;
			}
			UnitPiece_GU[order]=MediaData.CreateDisplayPiece(false,0,1,3,0);
			verData=MediaData.CreateVerTexData(80+(order%3*160)-320,50-(order/3*176), 0,37.5f,19.5f);
			Button_GU_0=MediaData.CreateTexVerTexData(814,436,75,39,mTex10);
			Button_GU_1=MediaData.CreateTexVerTexData(607,443,75,39,mTex10);
			UnitPiece_GU[order].SetDisplayPieceData(verData, Button_GU_0);
			displayNode_GU.AddPiece(UnitPiece_GU[order]);
		}
		
//-----------------六个物品图标-----------------------
		Button_Icon=new RenderTexVertexData[6];
		UnitPiece_Icon=new UnitDisplayPiece[6];
		displayNode_Icon=new DisplayNodeData[6];
		for(int i=0;i<6;i++)
		{
			displayNode_Icon[i]=new DisplayNodeData(TextureBufferData.Tex_Equip,false,0,1,3,0);
			displayUI.AddDisplayNode(displayNode_Icon[i]);
			order=i;
			UnitPiece_Icon[order]=MediaData.CreateDisplayPiece(false,0,1,3,0);
			switch (order) {
			case 3:
				verData=MediaData.CreateVerTexData(60, 100-(order/3*176), 0,40,44);
				break;
			case 5:
				verData=MediaData.CreateVerTexData(-260,100-(order/3*176), 0,40,44);
				break;
			default:
				verData=MediaData.CreateVerTexData(70+(order%3*160)-330, 100-(order/3*176), 0,40,44);
				break;
			}
	
			
			// IDs below 1000 take their rectangle from the equipment icon table and others from
			// the prop icon table; each table is indexed by GoodsIcon minus a fixed base, so
			// GoodsIcon must not be below that base.
			if(ItemInfo[order].getPropData().GoodsID<1000)
			{
				Button_Icon[order]=MediaData.CreateTexVerTexData(TextureBufferData.EquipIconBufferData[ItemInfo[order].getPropData().GoodsIcon-19].Tex_x,TextureBufferData.EquipIconBufferData[ItemInfo[order].getPropData().GoodsIcon-19].Tex_y,TextureBufferData.EquipIconBufferData[ItemInfo[order].getPropData().GoodsIcon-19].Tex_w,TextureBufferData.EquipIconBufferData[ItemInfo[order].getPropData().GoodsIcon-19].Tex_h,TextureBufferData.Tex_Equip);
			}
			else {
				Button_Icon[order]=MediaData.CreateTexVerTexData(TextureBufferData.PropIconBuffer[ItemInfo[order].getPropData().GoodsIcon-600].Tex_x,TextureBufferData.PropIconBuffer[ItemInfo[order].getPropData().GoodsIcon-600].Tex_y,TextureBufferData.PropIconBuffer[ItemInfo[order].getPropData().GoodsIcon-600].Tex_w,TextureBufferData.PropIconBuffer[ItemInfo[order].getPropData().GoodsIcon-600].Tex_h,TextureBufferData.Tex_Equip);
			}
			UnitPiece_Icon[order].SetDisplayPieceData(verData, Button_Icon[order]);
			displayNode_Icon[i].AddPiece(UnitPiece_Icon[order]);
		}


//--------------------栏位-----------------------
		displayNode_LT=new DisplayNodeData(mTex10,false,0,1,3,0);
		displayNode_LT.SetVector(mDraw_x, mDraw_y, mDraw_z);
		
		UnitPiece_LT=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(30-300,90, 0,50,50);
		texverData=MediaData.CreateTexVerTexData(104,618,100,100,mTex10);
		UnitPiece_LT.SetDisplayPieceData(verData, texverData);
		displayNode_LT.AddPiece(UnitPiece_LT);

//-------------------弹出框底板-------------------------
		displayNode_Dialog=new DisplayNodeData(mTex,false,0,1,3,0);
		displayUIDialog.AddDisplayNode(displayNode_Dialog);
		
		UnitPiece_DialogBg=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(0, 0,0,217.5f,132);
		texverData=MediaData.CreateTexVerTexData(0,436,435,264,mTex);
		UnitPiece_DialogBg.SetDisplayPieceData(verData, texverData);
		displayNode_Dialog.AddPiece(UnitPiece_DialogBg);
		
		UnitPiece_DialogOk =MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(100, -55,0,57.5f,21.5f);
		Button_ok_0=MediaData.CreateTexVerTexData(905,0,115,43,mTex);
		Button_ok_1=MediaData.CreateTexVerTexData(905,45,115,43,mTex);
		UnitPiece_DialogOk.SetDisplayPieceData(verData, Button_ok_0);
		displayNode_Dialog.AddPiece(UnitPiece_DialogOk);
		
//--------------------弹出框物品图标-----------------------
		displayNode_DialogItem =new DisplayNodeData(TextureBufferData.Tex_Equip,false,0,1,3,0);
		displayUIDialog.AddDisplayNode(displayNode_DialogItem);
		
		UnitPiece_DialogItem=MediaData.CreateDisplayPiece(false,0,1,3,0);
		verData=MediaData.CreateVerTexData(-110, -20, 0,40,44);
		texverData=MediaData.CreateTexVerTexData(0,0,80,88,TextureBufferData.Tex_Equip);
		UnitPiece_DialogItem.SetDisplayPieceData(verData, texverData);
		displayNode_DialogItem.AddPiece(UnitPiece_DialogItem);
//-----------------描述文字-------------------------------
		drawText=new RenderText();
		drawText.SetTextData(finalData.paint, mDraw_x, mDraw_y,mDraw_z, 1024, 512 ,1024, 512);	

		for(int i=0;i<6;i++)
		{
			if(i ==3)
			{
				drawText.WriteStr(ItemInfo[i].getPropData().GoodsName, 60, -166, 16, finalData.getEquipqualityColour(ItemInfo[i].getPropData().GoodsQuality), Paint.Align.CENTER);

			}
			else if(i ==5)
			{
				drawText.WriteStr(ItemInfo[i].getPropData().GoodsName, -260, -166, 16, finalData.getEquipqualityColour(ItemInfo[i].getPropData().GoodsQuality), Paint.Align.CENTER);

			}
			else {
				drawText.WriteStr(ItemInfo[i].getPropData().GoodsName, 70+(i%3*160)-330, 10-(i/3*176), 16, finalData.getEquipqualityColour(ItemInfo[i].getPropData().GoodsQuality), Paint.Align.CENTER);
			}
		}
		// The names are rasterised once here; logicObject repeats the whole write sequence when
		// ItemInfo changes.
		drawText.InitializeObjectData(GLViewBase.gl);
		
		drawdialog=new RenderText();
		drawdialog.SetTextData(finalData.paint, mDraw_x, mDraw_y, mDraw_z, 512, 256, 512, 256);
		// Only the heading is written now; the prize name and description are added when
		// displayDialogtype becomes 1.
		drawdialog.WriteStr("恭喜你抽中了:", -80, 50, 26, Color.YELLOW, Paint.Align.CENTER);
		drawdialog.InitializeObjectData(GLViewBase.gl);

		// Digit display for ConsumeGold; logicObject feeds it the current fee on every pass.
		Number_Gem=new RenderNumber();
		Number_Gem.setNumber(ConsumeGold, 0);
		Number_Gem.SetNumberSpaceTrim(-2);
		Number_Gem.InitializeData(mTex,240, -140, 0,484,783,200,25,140,false);
		Number_Gem.CreateDisplay();
		displayUI.AddDisplayNode(Number_Gem.getDisplayNode());

//-----------------纹理交互-------------------------------
		Button_Ok=new BitmapButton(UnitPiece_DialogOk,Button_ok_0,Button_ok_1,(byte) 0);
		Button_Ok.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				displayDialog=false;
				RenderLottery.IsClear=true;
				endlogic.LogicHandle();
			}
		});
		Button_Exit=new BitmapButton(UnitPiece_Exit,Button_exit_0,Button_exit_1,(byte) 0);
		Button_Exit.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				RenderLottery.IsClear=true;
				if(endlogic!=null)
				{
					endlogic.LogicHandle();
				}
			
			}
		});
		// Ignored once prepare is false. With nothing marked, the draw request goes out at once
		// with the null list from getSendData; with a fee, the confirm prompt opens first.
		Button_Start=new BitmapButton(UnitPiece_Start,Button_start_0,Button_start_1,(byte) 0);
		Button_Start.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if(prepare)
				{
					if(ConsumeGold==0)
					{
						ManageMessage.Send_PVPLukyDraw(getSendData());
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					}
					else {
						displayAccept(1);
					}
				}
			}
		});
		
		// The six drop buttons react on touch-down and toggle. Marking needs fewer than five slots
		// already marked, so at least one slot always stays in the draw. Marking swaps the button
		// and box textures and hides that slot's icon node; unmarking restores them, and both
		// refresh the fee.
		Button_GU=new BitmapButton[6];
		Button_GU[0]=new BitmapButton(UnitPiece_GU[0],Button_GU_0,Button_GU_1,(byte) 3);
		Button_GU[0].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown() {
				if(ItemState[0]==0&&(getAbandonNumber()<5))
				{
					UnitPiece_GU[0].SetTexData(607, 443,75,39);
					UnitPiece_Box[0].SetTexData(0, 729, 101, 110);
					displayUI.RemoveDisplayNode(displayNode_Icon[0]);
					ItemState[0] =1;
				}
				else if(ItemState[0]==1)
				{
					UnitPiece_GU[0].SetTexData(814,436,75,39);
					UnitPiece_Box[0].SetTexData(0, 617, 101, 110);
					displayUI.AddDisplayNode(displayNode_Icon[0]);
					ItemState[0]=0;
				}
				UpDataAbandonGold();
			}
		});
		Button_GU[1]=new BitmapButton(UnitPiece_GU[1],Button_GU_0,Button_GU_1,(byte) 3);
		Button_GU[1].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown() {
				if(ItemState[1]==0&&(getAbandonNumber()<5))
				{
					UnitPiece_GU[1].SetTexData(607, 443,75,39);
					UnitPiece_Box[1].SetTexData(0, 729, 101, 110);
					displayUI.RemoveDisplayNode(displayNode_Icon[1]);
					ItemState[1] =1;
				}
				else if(ItemState[1]==1)
				{
					UnitPiece_GU[1].SetTexData(814,436,75,39);
					UnitPiece_Box[1].SetTexData(0, 617, 101, 110);
					displayUI.AddDisplayNode(displayNode_Icon[1]);
					ItemState[1]=0;
				}
				UpDataAbandonGold();
			}
		});
		Button_GU[2]=new BitmapButton(UnitPiece_GU[2],Button_GU_0,Button_GU_1,(byte) 3);
		Button_GU[2].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown() {
				if(ItemState[2]==0&&(getAbandonNumber()<5))
				{
					UnitPiece_GU[2].SetTexData(607, 443,75,39);
					UnitPiece_Box[2].SetTexData(0, 729, 101, 110);
					displayUI.RemoveDisplayNode(displayNode_Icon[2]);
					ItemState[2] =1;
				}
				else if(ItemState[2]==1)
				{
					UnitPiece_GU[2].SetTexData(814,436,75,39);
					UnitPiece_Box[2].SetTexData(0, 617, 101, 110);
					displayUI.AddDisplayNode(displayNode_Icon[2]);
					ItemState[2]=0;
				}
				UpDataAbandonGold();
			}
		});
		// Grid slot 3 shows ItemInfo[5], so this button toggles icon node 5.
		Button_GU[3]=new BitmapButton(UnitPiece_GU[3],Button_GU_0,Button_GU_1,(byte) 3);
		Button_GU[3].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown() {
				if(ItemState[3]==0&&(getAbandonNumber()<5))
				{
					UnitPiece_GU[3].SetTexData(607, 443,75,39);
					UnitPiece_Box[3].SetTexData(0, 729, 101, 110);
					displayUI.RemoveDisplayNode(displayNode_Icon[5]);
					ItemState[3] =1;
				}
				else if(ItemState[3]==1)
				{
					UnitPiece_GU[3].SetTexData(814,436,75,39);
					UnitPiece_Box[3].SetTexData(0, 617, 101, 110);
					displayUI.AddDisplayNode(displayNode_Icon[5]);
					ItemState[3]=0;
				}
				UpDataAbandonGold();
			}
		});
		Button_GU[4]=new BitmapButton(UnitPiece_GU[4],Button_GU_0,Button_GU_1,(byte) 3);
		Button_GU[4].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown() {
				if(ItemState[4]==0&&(getAbandonNumber()<5))
				{
					UnitPiece_GU[4].SetTexData(607, 443,75,39);
					UnitPiece_Box[4].SetTexData(0, 729, 101, 110);
					displayUI.RemoveDisplayNode(displayNode_Icon[4]);
					ItemState[4] =1;
				}
				else if(ItemState[4]==1)
				{
					UnitPiece_GU[4].SetTexData(814,436,75,39);
					UnitPiece_Box[4].SetTexData(0, 617, 101, 110);
					displayUI.AddDisplayNode(displayNode_Icon[4]);
					ItemState[4]=0;
				}
				UpDataAbandonGold();
			}
		});
		
		// Grid slot 5 shows ItemInfo[3], so this button toggles icon node 3.
		Button_GU[5]=new BitmapButton(UnitPiece_GU[5],Button_GU_0,Button_GU_1,(byte) 3);
		Button_GU[5].setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown() {
				if(ItemState[5]==0&&(getAbandonNumber()<5))
				{
					UnitPiece_GU[5].SetTexData(607, 443,75,39);
					UnitPiece_Box[5].SetTexData(0, 729, 101, 110);
					displayUI.RemoveDisplayNode(displayNode_Icon[3]);
					ItemState[5] =1;
				}
				else if(ItemState[5]==1)
				{
					UnitPiece_GU[5].SetTexData(814,436,75,39);
					UnitPiece_Box[5].SetTexData(0, 617, 101, 110);
					displayUI.AddDisplayNode(displayNode_Icon[3]);
					ItemState[5]=0;
				}
				UpDataAbandonGold();
			}
		});
		
		// The shared prompt instance is reset here, and displayAccept fills it for each use.
		mAcceptPrompt =DrawAcceptPrompt.getInstance();
		mAcceptPrompt.ReNewsDataInitializeObject();
		
		// From here on, TounchEvent accepts touches and logicObject takes its per-frame branch.
		ObjectState = 1;
		this.SetSwitchTounch(true);
	}
	
	/**
	 * 获取放弃物品的编号,无放弃时返回null
	 */
	public int[] getSendData()
	{
		int number=getAbandonNumber();
		if(number==0)
		{
			return null;
		}
		// number is reused as the write position. IDs are gathered in grid order, with slots 3 and
		// 5 translated to ItemInfo 5 and 3; for example, slots 1 and 3 marked give the IDs of
		// ItemInfo[1] and ItemInfo[5].
		int[]result=new int[number];
		number=0;
		for(int i=0;i<ItemState.length;i++)
		{
			if(ItemState[i]==1)
			{
				if(i ==3)
				{
					result[number]=ItemInfo[5].getPropData().GoodsID;
				}
				else if(i ==5)
				{
					result[number]=ItemInfo[3].getPropData().GoodsID;
				}
				else {
					result[number]=ItemInfo[i].getPropData().GoodsID;
				}
				number++;
			}
		}
		return result;
	}
	/**
	 * 更新抛弃的金币
	 */
	public void UpDataAbandonGold()
	{
		// The first marked slot costs LOTTLY_GU and each further one doubles the total, so n marks
		// cost LOTTLY_GU times 2^(n-1). Three marks give 4 * LOTTLY_GU, and the maximum of five
		// gives 16 * LOTTLY_GU, the LOTTLY_GU<<4 value logicObject tests.
		ConsumeGold=0;
		for(int i=0;i<ItemState.length;i++)
		{
			if(ItemState[i]==1&&ConsumeGold==0)
			{
				ConsumeGold=finalData.LOTTLY_GU;
			}
			else if(ItemState[i]==1)
			{
				ConsumeGold*=2;
			}
		}
	}
	
	/**
	 * 显示物件 实际处理函数
	 *
	 * @param gl
	 */
	@Override
	public void  DrawObject(GL10 gl) {
		// Nothing is drawn before initialisation. The prompt is drawn over the main screen and the
		// dialog over both; drawdialog shows only at type 2, after logicObject has written its
		// text.
		if(ObjectState!=0)
		{
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
			
			drawText.DrawObject(gl);
			
			if(displayAccept)
			{
				mAcceptPrompt.DrawObject(gl);
			}
			if(displayDialog)
			{
				displayUIDialog.DisplayLogic(gl);
				displayUIDialog.onDraw(gl);
				if(displayDialogtype==2)
				{
					drawdialog.DrawObject(gl);
				}
			}
		}
	}	
	
/**
 * 抽奖提示
 * @param mode
 */
	private void displayAccept(int mode)
	{
		// Mode 1 confirms the removal fee and mode 2 confirms a retry at Shoe_OnceLottery; both
		// check the balance with GameData.IsEnoughBeads before sending. displayAccept is set after
		// the switch for every mode, including ones that register no listener.
		switch (mode) {
		case 1://消耗提示
			mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
				@Override
				public void Accecpt_ok() {
						// ConsumeGold is read when OK is pressed, not when the prompt text was
						// built.
						if(GameData.IsEnoughBeads(ConsumeGold))
						{
							ManageMessage.Send_PVPLukyDraw(getSendData());
							ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
						}
						else{
							ManagerClear.CreateDialogContent(2, "魔晶数量不够,去商城购买", null, null, null);
						}
					displayAccept=false;
				}

				@Override
				public void Accecpt_no() {
					displayAccept=false;
				}
			}, "提示", "是否花费"+ConsumeGold+"魔晶移除选定的奖品后开始抽奖?");

			break;
		case 2://再次抽奖提示
			mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
				@Override
				public void Accecpt_ok() {
					if(GameData.IsEnoughBeads(finalData.Shoe_OnceLottery))
					{
						ManageMessage.Send_GetLukyDrawGoods();
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
						// Clears every mark and hides all icons behind the box texture used for
						// marked slots; the icons return once AgainContrl is set and logicObject
						// reloads ItemInfo.
						for(int i=0;i<6;i++)
						{
							UnitPiece_GU[i].SetTexData(814,436,75,39);
							UnitPiece_Box[i].SetTexData(0, 729, 101, 110);
							displayUI.RemoveDisplayNode(displayNode_Icon[i]);
							ItemState[i]=0;
						}
							// Returns to the marking phase: the highlight frame gives way to the
							// drop buttons and the fee is reset.
							prepare=true;
							displayUI.RemoveDisplayNode(displayNode_LT);
							displayUI.AddDisplayNode(displayNode_GU);
							ConsumeGold=0;
						
					}
					else{
						ManagerClear.CreateDialogContent(2, "魔晶数量不够,去商城购买", null, null, null);
					}
					displayAccept=false;
				}

				@Override
				public void Accecpt_no() {
					displayAccept=false;
				}
			}, "提示", "是否花费"+finalData.Shoe_OnceLottery+"魔晶再抽一次奖?");

			break;
		default:
			break;
		}
	
		displayAccept=true;
	}

	
	/**
	 * 触摸事件
	 *
	 * @param ev
	 * @return
	 */
	@Override
	public boolean TounchEvent(MotionEvent ev) {
		// While the prompt is open it receives every event, and no screen button gets one.
		boolean hit = false;
		
		if (ObjectState != 1)
		{
			hit = false;
			return hit;
		}
		

		if(!SwitchTounch)
		{
			hit=false;
			return hit;
		}
		
		if(displayAccept)
		{
			mAcceptPrompt.TounchEvent(ev);
			hit=true;
		}
		else {
			// On touch-down, an open result dialog gives the touch to its OK button alone.
			// Otherwise exit and start are tried while no animation runs, then the drop buttons
			// while prepare holds; the first button hit ends the search.
			if(ev.getAction()==MotionEvent.ACTION_DOWN)
			{
				if(displayDialog)
				{
					Button_Ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					hit=true;
					return hit;
				}
				else if(!startani)
				{
					if(Button_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
								||Button_Start.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
					{
						hit=true;
						return hit;
					}
				}
				if(prepare)
				{
					for(int i=0;i<Button_GU.length;i++)
					{
						if(Button_GU[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
						{
							hit=true;
							return hit;
						}
					}
				}
					
			}
			
			// On touch-up, a button receives the release only if IsClick shows it took the
			// touch-down.
			if(ev.getAction()==MotionEvent.ACTION_UP)
			{
				if(displayDialog)
				{
					if(Button_Ok.IsClick)
					{
						Button_Ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
				if(!startani)
				{
					if(Button_Exit.IsClick)
					{
						Button_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					if(Button_Start.IsClick)
					{
						Button_Start.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
				
				if(prepare)
				{
					for(int i=0;i<Button_GU.length;i++)
					{
						if(Button_GU[i].IsClick)
						{
							Button_GU[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						}
					}
				}
			}
		}
		
		return hit;
	}

	/**
	 * 死亡处理
	 *
	 * @param gl
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		// Clears pieces and text objects, then nulls mBuildUI so getInstance builds a new screen.
		// The static ItemInfo, LotteryTemp and AgainContrl keep their values.
		displayNode_Guide.ClearPiece_1();
		displayNode_UI.ClearPiece_1();
		displayNode_Box.ClearPiece_1();
		displayNode_GU.ClearPiece_1();
		displayNode_LT.ClearPiece_1();
		displayNode_Dialog.ClearPiece_1();
		displayNode_DialogItem.ClearPiece_1();
		
		drawText.DestoryObject(gl);
		drawdialog.DestoryObject(gl);
		Number_Gem.Destory();
		for(int i=0;i<displayNode_Icon.length;i++)
		{
			displayNode_Icon[i].DrawObject(gl);
		}
		
		
		mBuildUI=null;
	}

	private	RenderNumber Number_Gem;

    /**
     * 逻辑函数
     *
     * @param gl
     */
	@Override
	public void logicObject(GL10 gl) {
		// The first call, with state 0, builds the screen at depth -17; after that, case 1 runs
		// once per frame.
		switch(ObjectState)
		{
		case 0:
			InitializeObjectData(gl,-17);
		break;
		
		case 1:	

			if(displayAccept)
				mAcceptPrompt.logicObject(gl);
			
			// Applies a new ItemInfo set. Icon rectangles are recomputed into the existing pieces,
			// every icon node is re-added, boxes return to the normal texture, and all six names
			// are rewritten before the flag is cleared.
			if(AgainContrl)
			{
				for(int i=0;i<6;i++)
				{
					if(ItemInfo[i].getPropData().GoodsID<1000)
					{
						Button_Icon[i]=MediaData.CreateTexVerTexData(TextureBufferData.EquipIconBufferData[ItemInfo[i].getPropData().GoodsIcon-19].Tex_x,TextureBufferData.EquipIconBufferData[ItemInfo[i].getPropData().GoodsIcon-19].Tex_y,TextureBufferData.EquipIconBufferData[ItemInfo[i].getPropData().GoodsIcon-19].Tex_w,TextureBufferData.EquipIconBufferData[ItemInfo[i].getPropData().GoodsIcon-19].Tex_h,TextureBufferData.Tex_Equip);
					}
					else {
						Button_Icon[i]=MediaData.CreateTexVerTexData(TextureBufferData.PropIconBuffer[ItemInfo[i].getPropData().GoodsIcon-600].Tex_x,TextureBufferData.PropIconBuffer[ItemInfo[i].getPropData().GoodsIcon-600].Tex_y,TextureBufferData.PropIconBuffer[ItemInfo[i].getPropData().GoodsIcon-600].Tex_w,TextureBufferData.PropIconBuffer[ItemInfo[i].getPropData().GoodsIcon-600].Tex_h,TextureBufferData.Tex_Equip);
					}
					UnitPiece_Icon[i].SetTexData(Button_Icon[i].mTex_x, Button_Icon[i].mTex_y, Button_Icon[i].mTex_w, Button_Icon[i].mTex_h);
					displayUI.AddDisplayNode(displayNode_Icon[i]);
					UnitPiece_Box[i].SetTexData(0, 617, 101, 110);
				}
				drawText.SetTextData(finalData.paint, mDraw_x, mDraw_y,mDraw_z, 1024, 512 ,1024, 512);	
				for(int i=0;i<6;i++)
				{
					if(i ==3)
					{
						drawText.WriteStr(ItemInfo[i].getPropData().GoodsName, 60, -166, 16, finalData.getEquipqualityColour(ItemInfo[i].getPropData().GoodsQuality), Paint.Align.CENTER);

					}
					else if(i ==5)
					{
						drawText.WriteStr(ItemInfo[i].getPropData().GoodsName, -260, -166, 16, finalData.getEquipqualityColour(ItemInfo[i].getPropData().GoodsQuality), Paint.Align.CENTER);

					}
					else {
						drawText.WriteStr(ItemInfo[i].getPropData().GoodsName, 70+(i%3*160)-330, 10-(i/3*176), 16, finalData.getEquipqualityColour(ItemInfo[i].getPropData().GoodsQuality), Paint.Align.CENTER);
					}
				}
				drawText.InitializeObjectData(GLViewBase.gl);
				
				Button_Start.setEnable();
				displayNode_UI.AddPiece(UnitPiece_Start);
				displayNode_UI.RemovePiece(UnitPiece_Again);
				AgainContrl=false;
			}
			// When Number_Gem reports a change it rebuilds, and UpDataCoord forces a view point
			// refresh further down.
			if(Number_Gem!=null)
			{
				Number_Gem.setNumber(ConsumeGold, 0);
				if(Number_Gem.getUpDataState())
				{
					Number_Gem.logic(gl);
					UpDataCoord=true;
				}
			}
			// Type 1 means a prize was just chosen: the dialog text is rebuilt once with the
			// heading and the name and description of ItemInfo[ChoosePos], and switching to type 2
			// stops further rebuilds.
			if(displayDialogtype==1)
			{
				drawdialog.SetTextData(finalData.paint, mDraw_x, mDraw_y, mDraw_z, 512, 256, 512, 256);
				drawdialog.WriteStr("恭喜你抽中了:", -80, 50, 26, Color.YELLOW, Paint.Align.CENTER);
				drawdialog.WriteStr(ItemInfo[ChoosePos].getPropData().GoodsName, 60, 40, 20, finalData.getEquipqualityColour(ItemInfo[ChoosePos].getPropData().GoodsQuality), Paint.Align.CENTER);
				drawdialog.WriteStr(ItemInfo[ChoosePos].getPropData().GoodsDescribe, 50, 0, 18, Color.WHITE, Paint.Align.CENTER);
				drawdialog.InitializeObjectData(GLViewBase.gl);
				displayDialogtype=2;
			}
			if(startani)
			{
				// LOTTLY_GU<<4 is the fee for five marks, which leaves only one slot, so the wheel
				// is skipped and the result dialog opens at once.
				if(ConsumeGold!=finalData.LOTTLY_GU<<4)
				{
					// Speed ramp traced from stepspeed 10: each move subtracts 2 (8, 6, ..., -10,
					// -12), and at -12 the ramp flips. Slowing then adds 1 per move, taking 22
					// moves to reach 10; from then on, the first move that finds step equal to
					// ChoosePos ends the draw, and each move waits longer than the one before.
					stepframe++;
					if(stepframe>stepspeed)
					{
						if(speedup)
						{
							stepspeed-=2;
							if(stepspeed<-10)
								speedup=false;
						}
						else {
							stepspeed++;
							if(stepspeed>9&&step==ChoosePos)
							{
								// The sleep holds the thread running logicObject for one second
								// with the frame on the winning slot before the dialog opens.
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								ManagerAudio.PlaySound("levup", 100);
								startani=false;
								speedup=true;
								displayDialog=true;
								displayDialogtype=1;
								if(ItemInfo[ChoosePos].getPropData().GoodsID<1000)
								{
									UnitPiece_DialogItem.SetTexData(MediaData.CreateTexVerTexData(TextureBufferData.EquipIconBufferData[ItemInfo[ChoosePos].getPropData().GoodsIcon-19].Tex_x,TextureBufferData.EquipIconBufferData[ItemInfo[ChoosePos].getPropData().GoodsIcon-19].Tex_y,TextureBufferData.EquipIconBufferData[ItemInfo[ChoosePos].getPropData().GoodsIcon-19].Tex_w,TextureBufferData.EquipIconBufferData[ItemInfo[ChoosePos].getPropData().GoodsIcon-19].Tex_h,TextureBufferData.Tex_Equip));
								}
								else {
									UnitPiece_DialogItem.SetTexData(MediaData.CreateTexVerTexData(TextureBufferData.PropIconBuffer[ItemInfo[ChoosePos].getPropData().GoodsIcon-600].Tex_x,TextureBufferData.PropIconBuffer[ItemInfo[ChoosePos].getPropData().GoodsIcon-600].Tex_y,TextureBufferData.PropIconBuffer[ItemInfo[ChoosePos].getPropData().GoodsIcon-600].Tex_w,TextureBufferData.PropIconBuffer[ItemInfo[ChoosePos].getPropData().GoodsIcon-600].Tex_h,TextureBufferData.Tex_Equip));
								}
								// break leaves the switch, so the camera follow at the end of case
								// 1 is skipped this frame; the same happens on frames where the
								// highlight does not move.
								break;
							}
						}
						
						// step walks ItemInfo indexes 0 to 5 in a cycle; temp is its grid slot
						// after the 3 and 5 swap.
						stepframe=0;
						step++;
						step%=6;
						int temp =step;
								
						ManagerAudio.PlaySound("button_1", 100);
								
						// 跳过已放弃的格子,temp为交换3与5后的显示位置
						while(true)
						{
							if(temp==3)
							{
								temp=5;
							}
							else if(temp==5)
							{
								temp=3;
							}
							// A marked slot advances step by one more and the swap is reapplied on
							// the next pass; because at most five slots are marked, an open slot
							// is always found.
							if(ItemState[temp]==1)
							{
								temp=step+1;
								step=step+1;
								temp%=6;
								step%=6;
							}
							else {
								break;
							}
						
						}
					
						
						// The frame is placed with the box formula; for example, grid slot 5 gives
						// (50, -86).
						UnitPiece_LT.SetDrawData(30+(temp%3*160)-300,90-(temp/3*176));
					}
					else {
						break;
					}
				}
				else {
					ManagerAudio.PlaySound("levup", 100);
					startani=false;
					speedup=true;
					displayDialog=true;
					displayDialogtype=1;
					if(ItemInfo[ChoosePos].getPropData().GoodsID<1000)
					{
						UnitPiece_DialogItem.SetTexData(MediaData.CreateTexVerTexData(TextureBufferData.EquipIconBufferData[ItemInfo[ChoosePos].getPropData().GoodsIcon-19].Tex_x,TextureBufferData.EquipIconBufferData[ItemInfo[ChoosePos].getPropData().GoodsIcon-19].Tex_y,TextureBufferData.EquipIconBufferData[ItemInfo[ChoosePos].getPropData().GoodsIcon-19].Tex_w,TextureBufferData.EquipIconBufferData[ItemInfo[ChoosePos].getPropData().GoodsIcon-19].Tex_h,TextureBufferData.Tex_Equip));
					}
					else {
						UnitPiece_DialogItem.SetTexData(MediaData.CreateTexVerTexData(TextureBufferData.PropIconBuffer[ItemInfo[ChoosePos].getPropData().GoodsIcon-600].Tex_x,TextureBufferData.PropIconBuffer[ItemInfo[ChoosePos].getPropData().GoodsIcon-600].Tex_y,TextureBufferData.PropIconBuffer[ItemInfo[ChoosePos].getPropData().GoodsIcon-600].Tex_w,TextureBufferData.PropIconBuffer[ItemInfo[ChoosePos].getPropData().GoodsIcon-600].Tex_h,TextureBufferData.Tex_Equip));
					}
				}
			}
			// Only displayUI follows the camera; the dialog keeps the view point set during
			// initialisation.
			if((mDraw_x != GLViewBase.mEye_Centre_x) || (mDraw_y != GLViewBase.mEye_Centre_y)||UpDataCoord)
				{
					
					mDraw_x = GLViewBase.mEye_Centre_x;	
					mDraw_y =GLViewBase.mEye_Centre_y;
					
					displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
					UpDataCoord=false;
				}
		break;
		}
	
	}
	/**
	 * 初始化抽奖数据
	 */
	public void startAni()
	{
		// Looks for the ItemInfo entry whose goods ID equals LotteryTemp and whose grid slot, with
		// 3 and 5 swapped, is unmarked; if several match, the last one wins.
		ChoosePos=-1;
		for(int i=0;i<ItemInfo.length;i++)
		{
			if(i ==3)
			{
				if(ItemState[5]==0)
				{
					if(ItemInfo[i].getPropData().GoodsID==LotteryTemp)
					{
						ChoosePos=i;
						System.out.println("奖励:"+i);
					}
				}
			}
			else if(i ==5)
			{
				if(ItemState[3]==0)
				{
					if(ItemInfo[i].getPropData().GoodsID==LotteryTemp)
					{
						ChoosePos=i;
						System.out.println("奖励:"+i);
					}
				}
			}
			else {
				if(ItemState[i]==0&&(ItemInfo[i].getPropData().GoodsID==LotteryTemp))
				{
					ChoosePos=i;
					System.out.println("奖励:"+i);
				}
			}
		}
		// The draw begins only with a match: the frame starts on the first unmarked grid slot, the
		// frame node replaces the drop buttons, prepare is cleared and Start is disabled. Without
		// a match nothing changes, and Start stays usable.
		if(ChoosePos!=-1)
		{
			for(int i=0;i<ItemState.length;i++)
			{
				if(ItemState[i]==0)
				{
					step=i;
					UnitPiece_LT.SetDrawData(30+(step%3*160)-300,90-(step/3*176));
					break;
				}
			}
			displayUI.RemoveDisplayNode(displayNode_GU);
			displayUI.AddDisplayNode(displayNode_LT);
			prepare=false;
			startani=true;
			Button_Start.setDisable();
			displayNode_UI.AddPiece(UnitPiece_Again);
			displayNode_UI.RemovePiece(UnitPiece_Start);

		}
		else {
			System.out.println("奖励获取错误");
		}
	}
	
	/**
	 * 抽奖返回
	 */
	public void AgainLottery()
	{
		// Only raises AgainContrl; the refresh itself happens in the next logicObject call.
		System.gc();
		AgainContrl=true;
	}
	/**
	 * 开始显示抽奖界面
	 */
	public void SetLotteryDrawData(ListenerLogic end)
	{
		// endlogic is what the exit and OK buttons run to leave the screen.
		endlogic=end;
		LotteryGoods=null;
		ChoosePos=-1;
		AgainContrl=false;
	}

	public int getAbandonNumber()
	{
		// Counts marked grid slots; the drop buttons use it to cap marks at five, and getSendData
		// uses it to size its array.
		int number=0;
		for(int i=0;i<ItemState.length;i++)
		{
			if(ItemState[i]==1)
			{
				number++;
			}
		}
		return number;
	}
}
