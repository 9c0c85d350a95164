/*
 * Builds and runs an OpenGL top-up panel. A lazily created single instance loads three textures
 * and lays out its parts as display nodes of one ManagerDisplayUI: a background, five purchase
 * columns with buy buttons, a close button, a gem counter and a wrapped promotion text.
 * logicObject works as a two-state machine: state 0 runs the one-time setup, and state 1 refreshes
 * the counter from GameData.Beads each frame. TounchEvent passes presses and releases to the
 * buttons. A buy button starts a GalrovelPay payment for its charge point, and the close button
 * returns PlayScreen to the market state and raises IsClear. DestoryObject clears the pieces and
 * text and drops the instance.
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
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.RenderText;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.ClientSocket;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.galrovel.android.sdk.pay.GalrovelPay;

import javax.microedition.khronos.opengles.GL10;

public class RenderTopUp extends RenderObject
{
	/**
	 * Owns every display node of the panel and sets the shared view point they are drawn from.
	 */
	private ManagerDisplayUI displayUI;//显示管理器
	//显示结点
	private DisplayNodeData NodeData_back;
	/**
	 * Node on the second texture that holds the title, frames, icons, close button and buy
	 * buttons.
	 */
	private DisplayNodeData NodeData_ColourBack;
	//绘制的坐标
	private float mDraw_x;//横坐标
	private float mDraw_y;//竖坐标
	private float mDraw_z;
	
	//背景
	private UnitDisplayPiece UnitPiece_back;
	private UnitDisplayPiece UnitPiece_back1;
	//关闭按钮
	private UnitDisplayPiece UnitPiece_Exit;
	/**
	 * Normal and pressed texture regions for the close button; BitmapButton receives both.
	 */
	private RenderTexVertexData TexVer_exit_0;
	private RenderTexVertexData TexVer_exit_1;
	private BitmapButton Button_Exit;
	
	//公告文字
	private RenderText NameText;
    private Texture mTex2;
    //宝石数字
	private RenderNumber Number_DrawN;
	private UnitDisplayPiece UnitPiece_icon;
	
    private UnitDisplayPiece UnitPiece_title;
	
	
	//魔晶按钮
	private UnitDisplayPiece[] UnitPiece_choose = new UnitDisplayPiece[5];
	private RenderTexVertexData[] TexVer_choose_0 = new RenderTexVertexData[5];
	private RenderTexVertexData[] TexVer_choose_1 = new RenderTexVertexData[5];
	private BitmapButton[] Button_choose = new BitmapButton[5];
	
	private UnitDisplayPiece UnitPiece_Frame;
	
	//材质
	private Texture mTex;
	private Texture mTex1;

    /**
     * Five labels, one per column; the code in this class never reads them.
     */
    private String[] GoodsDescribe = new String[]{"1000魔晶", "2488魔晶", "13888魔晶", "33888魔晶", "248888魔晶",};
    /**
     * Indexed by the same column position as Button_choose; each buy listener passes
     * ChargePointID[pos] to GalrovelPay.pay.
     */
    private String[] ChargePointID = new String[]{"YOUR_CHARGE_POINT_ID_1", "YOUR_CHARGE_POINT_ID_2", "YOUR_CHARGE_POINT_ID_3", "YOUR_CHARGE_POINT_ID_4", "YOUR_CHARGE_POINT_ID_5",};

	//是否需要更新坐标
	private boolean UpDataCoord = true;
	
	//提示文字内容
    private int startpos = 0;
    private int endpos = 0;
    private int point_y = 0;
    /**
     * Scratch values for the wrapping loop in CreatePlayerNews; count adds 0.5 for ASCII and 1 for
     * other characters.
     */
    float count;//用于确定是否达到一行的行数
    char currentChar='a';
    /**
     * A line closes once count reaches 23, which allows up to 46 ASCII characters or 23 wide
     * characters.
     */
    private final int LineTextNumber=23; //设置每一行显示的字数
	
	
	//实例单体模式
	public static RenderTopUp mBuildUI = null;
	public static boolean IsClear = false;
	/**
	 * Creates the instance on first call and returns it afterwards; DestoryObject nulls mBuildUI,
	 * so the next call builds a fresh panel.
	 */
	public static RenderTopUp getInstance()
	{
		if(mBuildUI == null)
		{
			mBuildUI = new RenderTopUp();
		}
		return mBuildUI;
	}
	
	//构造函数
	public RenderTopUp()
	{
		// State 0 makes the next logicObject call run the setup, and touch stays off until the
		// buttons exist.
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	//初始化数据
	@Override
	public void InitializeObjectData(GL10 gl, float x)
	{
		// Lowers the close flag, so a rebuilt panel does not start out marked for clearing.
		IsClear = false;
		//创建游戏初始帧显示资源
		mDraw_z = x;
		// The panel is centred on the current eye centre, and z comes from the caller (logicObject
		// passes -17).
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		//背景材质
		mTex = TextureData.Load_CommonUse_6(gl);
		mTex1 = TextureData.Load_CommonUse_5(gl);
		mTex2 = Texture.CreateTexture("ui/ui_ico.png",gl);
		
		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);
		
		//初始化显示结点
		NodeData_back = new DisplayNodeData(mTex, false, 0.0f, 1.0f, 3, 0);
		displayUI.AddDisplayNode(NodeData_back);
		//创建背景
		UnitPiece_back = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		RenderVertexData verData;
		RenderTexVertexData texverData;
		// Later vertex data use the same argument order: offsets from the view point, then z, then
		// half-sizes or sizes; texture data give a region of the sheet in pixels.
		verData = MediaData.CreateVerTexData(0.0f, 0.0f, 0.0f, 310.0f, 212.0f);
		texverData = MediaData.CreateTexVerTexData(470.0f, 761.0f, 430.0f, 259.0f, mTex);
		UnitPiece_back.SetDisplayPieceData(verData, texverData);
		NodeData_back.AddPiece(UnitPiece_back);
		
		NodeData_ColourBack = new DisplayNodeData(mTex1, false, 0.0f, 1.0f, 3, 0);
		displayUI.AddDisplayNode(NodeData_ColourBack);
		
		UnitPiece_title = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_title.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0, 190f, 0.0f, 150f, 40f);
		texverData = MediaData.CreateTexVerTexData(325, 229, 278, 71, mTex1);
		UnitPiece_title.SetDisplayPieceData(verData, texverData);
		NodeData_ColourBack.AddPiece(UnitPiece_title);
		
		// UnitPiece_back1 is reused for a second piece below; both pieces stay in the node, and
		// the field keeps only the last.
		UnitPiece_back1 = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0, 0, 0.0f, 273, 167);
		texverData = MediaData.CreateTexVerTexData(10.0f, 407, 200, 122, mTex1);
		UnitPiece_back1.SetDisplayPieceData(verData, texverData);
		NodeData_ColourBack.AddPiece(UnitPiece_back1);
		
		UnitPiece_back1 = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-200.0f, 145f, 0.0f, 58, 11);
		texverData = MediaData.CreateTexVerTexData(867, 360, 115, 22, mTex1);
		UnitPiece_back1.SetDisplayPieceData(verData, texverData);
		NodeData_ColourBack.AddPiece(UnitPiece_back1);
		
		

		// Five columns at x = -204 + i*102, that is -204, -102, 0, 102 and 204. Each column gets a
		// frame, an icon, a small badge and a price label.
		for(int i = 0; i < 5; i++)
		{
			UnitPiece_Frame = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
			UnitPiece_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(-204+i*102.0f, 40f, 0.0f, 46, 86);
			texverData = MediaData.CreateTexVerTexData(719f, 123f, 93, 172, mTex1);
			UnitPiece_Frame.SetDisplayPieceData(verData, texverData);
			NodeData_ColourBack.AddPiece(UnitPiece_Frame);
			
			UnitPiece_icon = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
			UnitPiece_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(-204+i*102.0f, 79f, 0.0f, 31, 31);
			// Each column's icon comes from the same sheet row, shifted 64 pixels per column:
			// column 2 uses x = 212 + 128 = 340.
			texverData = MediaData.CreateTexVerTexData(212+i*64f, 407f, 62, 63, mTex1);
			UnitPiece_icon.SetDisplayPieceData(verData, texverData);
			NodeData_ColourBack.AddPiece(UnitPiece_icon);
			
			UnitPiece_icon = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
			UnitPiece_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(-204+i*102.0f+29, 27f, 0.0f, 17, 17);
			texverData = MediaData.CreateTexVerTexData(288f, 0f, 35, 35, mTex1);
			UnitPiece_icon.SetDisplayPieceData(verData, texverData);
			NodeData_ColourBack.AddPiece(UnitPiece_icon);
			
			UnitPiece_icon = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
			UnitPiece_icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(-204+i*102.0f-11, 27f, 0.0f, 34, 12);
			// Price labels are stacked vertically on the sheet, 25 pixels apart: column 3 reads
			// from y = 102 + 75 = 177.
			texverData = MediaData.CreateTexVerTexData(478, 102+i*25, 68, 23, mTex1);
			UnitPiece_icon.SetDisplayPieceData(verData, texverData);
			NodeData_ColourBack.AddPiece(UnitPiece_icon);
		}

		UnitPiece_Exit = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(290, 200f, 0.0f, 25, 25);
		TexVer_exit_0 = MediaData.CreateTexVerTexData(931, 306, 50, 49, mTex);
		TexVer_exit_1 = MediaData.CreateTexVerTexData(873, 306, 50, 49, mTex);
		// Starts with the normal image; the button swaps in TexVer_exit_1 while pressed.
		UnitPiece_Exit.SetDisplayPieceData(verData, TexVer_exit_0);
		NodeData_ColourBack.AddPiece(UnitPiece_Exit);
		
		// Buy buttons sit under each column at y = -29 and use the same x step of 102 as the
		// column loop.
		UnitPiece_choose[0] = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_choose[0].SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-204, -29f, 0.0f, 37, 20);
		TexVer_choose_0[0] = MediaData.CreateTexVerTexData(0f, 955, 75, 39, mTex);
		TexVer_choose_1[0] = MediaData.CreateTexVerTexData(76f, 955, 75, 39, mTex);
		UnitPiece_choose[0].SetDisplayPieceData(verData, TexVer_choose_0[0]);
		NodeData_ColourBack.AddPiece(UnitPiece_choose[0]);
		
		UnitPiece_choose[1] = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_choose[1].SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-204+102, -29f, 0.0f, 37, 20);
		TexVer_choose_0[1] = MediaData.CreateTexVerTexData(155f, 955, 75, 39, mTex);
		TexVer_choose_1[1] = MediaData.CreateTexVerTexData(231f, 955, 75, 39, mTex);
		UnitPiece_choose[1].SetDisplayPieceData(verData, TexVer_choose_0[1]);
		NodeData_ColourBack.AddPiece(UnitPiece_choose[1]);
		
		UnitPiece_choose[2] = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_choose[2].SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-204+102*2, -29f, 0.0f, 37, 20);
		TexVer_choose_0[2] = MediaData.CreateTexVerTexData(308f, 955, 75, 39, mTex);
		TexVer_choose_1[2] = MediaData.CreateTexVerTexData(386f, 955, 75, 39, mTex);
		UnitPiece_choose[2].SetDisplayPieceData(verData, TexVer_choose_0[2]);
		NodeData_ColourBack.AddPiece(UnitPiece_choose[2]);
		
		UnitPiece_choose[3] = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_choose[3].SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-204+102*3, -29f, 0.0f, 37, 20);
		TexVer_choose_0[3] = MediaData.CreateTexVerTexData(463f, 955, 75, 39, mTex);
		TexVer_choose_1[3] = MediaData.CreateTexVerTexData(540f, 955, 75, 39, mTex);
		UnitPiece_choose[3].SetDisplayPieceData(verData, TexVer_choose_0[3]);
		NodeData_ColourBack.AddPiece(UnitPiece_choose[3]);
		
		UnitPiece_choose[4] = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);
		UnitPiece_choose[4].SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-204+102*4, -29f, 0.0f, 37, 20);
		TexVer_choose_0[4] = MediaData.CreateTexVerTexData(866f, 978, 75, 39, mTex);
		TexVer_choose_1[4] = MediaData.CreateTexVerTexData(945f, 978, 75, 39, mTex);
		UnitPiece_choose[4].SetDisplayPieceData(verData, TexVer_choose_0[4]);
		NodeData_ColourBack.AddPiece(UnitPiece_choose[4]);

		for(int sum = 0; sum < 5; sum++)
		{
			// Copies the loop index into a final local so each listener keeps its own column
			// index.
			final int pos = sum;
			Button_choose[sum] = new BitmapButton(UnitPiece_choose[sum], TexVer_choose_0[sum], TexVer_choose_1[sum], (byte)0);
			Button_choose[sum].setTouchUpListener(new ListenerTouchUp()
			{
				@Override
				public void OnTounchUp()
				{
					// Plays a click sound, then requests payment for this column's charge point,
					// with the role GUID, LoginGoal as a string, 0 and the shared callback.
					ManagerAudio.PlaySound("button", 100);
					//按所选计费点发起支付
                    GalrovelPay.pay(Main.main, ChargePointID[pos], MsgData.RoleGUID, MsgData.LoginGoal+"", 0, Main.callback);

				}
			});
		}
        // Must run after displayUI exists, because it adds the text node to it.
        CreatePlayerNews();

		//宝石数字
		Number_DrawN = new RenderNumber();
		// Starts the counter at the current gem total; logicObject keeps it in sync.
		Number_DrawN.setNumber(GameData.Beads, 0);
		Number_DrawN.SetNumberSpaceTrim(-2);
		Number_DrawN.InitializeData(mTex2, -130f, 145f, 0f, 277, 180, 200, 25, 140, false);
		Number_DrawN.CreateDisplay();
		// The counter draws through its own node, which is registered with the same manager so it
		// moves with the panel.
		displayUI.AddDisplayNode(Number_DrawN.getDisplayNode());
		Button_Exit = new BitmapButton(UnitPiece_Exit, TexVer_exit_0, TexVer_exit_1, (byte)0);
		Button_Exit.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				ManagerAudio.PlaySound("button", 100);
				// Returns to the market screen, asks the server for updated data only when the
				// socket reports connected, and raises IsClear.
				PlayScreen.GameState = PlayScreen.STATE_MARKET;	
				if(ClientSocket.mClientSocket_state)
				{
					ManageMessage.Send_GetUpData();
				}
				IsClear = true;	
			}
		});
		
		// Only after state 1 is set do drawing, per-frame logic and touch handling act.
		ObjectState = 1;
		//开启触摸
		SetSwitchTounch(true);
	}
	//显示对象
	@Override
	public void DrawObject(GL10 gl)
	{
		// In state 0 nothing has been built yet, so drawing is skipped.
		if(ObjectState == 1)
		{
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
		}
	}
	//逻辑
	@Override
	public void logicObject(GL10 gl)
	{
		switch(ObjectState)
		{
			case 0:
				// The first logic pass builds the panel on the GL thread and passes depth -17.
				InitializeObjectData(gl, -17f);
				break;
			case 1:
				if(Number_DrawN != null)
				{
					// Resets the value every frame; the counter rebuilds its display only when
					// getUpDataState reports a change, and that also flags a view point refresh.
					Number_DrawN.setNumber(GameData.Beads, 0);
					if(Number_DrawN.getUpDataState())
					{
						Number_DrawN.logic(gl);
						UpDataCoord = true;
					}
				}
				if(UpDataCoord)
				{
					displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
					UpDataCoord = false;
				}
				break;
		}
	}
	//销毁对象
	@Override
	public void DestoryObject(GL10 gl)
	{
		// Releases the pieces of both nodes and the promotion text, then drops the singleton so
		// getInstance rebuilds it.
		NodeData_back.ClearPiece_1();
		NodeData_ColourBack.ClearPiece_1();
		NameText.DestoryObject(gl);
		mBuildUI = null;
	}
	//触屏事件处理
	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		// Ignores events until setup has finished and touch is switched on.
		if(ObjectState == 1 && SwitchTounch)
		{
			// touch down
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// The close button is tested first, and the first button that takes the press ends
				// handling with true.
				if(Button_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					return true;
				}
				for(int i = 0; i < 5; i++)
				{
					if(Button_choose[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
					{
						return true;
					}
				}
			}
			
			// Only buttons that recorded a press (IsClick) get the release, with the current touch
			// point; a release always returns false.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if(Button_Exit.IsClick)
				{
					Button_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				for(int i = 0; i < 5; i++)
				{
					if(Button_choose[i].IsClick)
					{
						Button_choose[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
				
			}
			return false;
		}
		return false;
	}
	
	// 初始化显示对象
    public void CreatePlayerNews()
    {
    	// Configures the shared paint that SetTextData then uses: centred, 18 pt, black.
    	finalData.paint.setAntiAlias(true);
    	finalData.paint.setTextAlign(Align.CENTER);
        finalData.paint.setTextSize(18.0f);
        finalData.paint.setColor(Color.BLACK);

        // Reuses an existing text object on repeat calls instead of allocating another.
        if(NameText == null)
        {	
        	NameText = new RenderText();
        }
		NameText.SetTextData(finalData.paint, 0f, -170.0f, 0f, 500f, 256f, 1024, 256);
		// Fixed heading, written above the wrapped lines.
		NameText.WriteStr("充值活动公告：", -240f, 86f, 22, 0xff44150b, Align.LEFT);
        startpos = 0;
        endpos = 0;
        point_y = 0;
        // Splits SalesPromotion into lines; each pass scans from startpos, moves endpos past each
        // character read, and stops after a newline or once count reaches LineTextNumber. An empty
        // string writes no lines.
        while(endpos < MsgData.SalesPromotion.length())
        {
            count = 0;
            endpos = startpos;
            // Bounding the scan at 46 characters caps a line of half-width characters; for
            // example, 46 ASCII characters reach count 23 on the last one.
            for (int i = startpos; i < startpos + LineTextNumber * 2 && i < MsgData.SalesPromotion.length(); i++)
            {
                currentChar = MsgData.SalesPromotion.charAt(i);
                // The newline is counted into endpos so the next line starts after it; the write
                // below leaves it out.
                if (currentChar == '\n')
                {
                    endpos += 1;
                    break;
                }
                else if (currentChar == ' ' || currentChar == '0' || currentChar == '1' || currentChar == '2' || currentChar == '3' || currentChar == '4' || currentChar == '5' || currentChar == '6' || currentChar == '7' || currentChar == '8' || currentChar == '9' || (currentChar >= 0x1B && currentChar <= 0x7E))
                {
                    count += 0.5;
                }
                else
                {
                    count += 1;
                }
                endpos += 1;
                if (count >= LineTextNumber)
                {
                    break;
                }
            }
            if(endpos >= MsgData.SalesPromotion.length())
            {
                endpos = MsgData.SalesPromotion.length() ;
            }
            // A line ending in a newline is written up to endpos-1 to drop that character.
            if(MsgData.SalesPromotion.charAt(endpos-1) == '\n')
            {
            	NameText.WriteStr(MsgData.SalesPromotion, startpos, endpos-1, -230f, 60 -(point_y*20), 20, 0xff44150b, Align.LEFT);
            }else{
            	NameText.WriteStr(MsgData.SalesPromotion, startpos, endpos, -230f, 60 -(point_y*20), 20, 0xff44150b, Align.LEFT);
            }
            
            // The next line starts where this one ended, so no characters are skipped or repeated.
            startpos = endpos;
            point_y ++;
        }
        
		// Builds the text display with the GL handle kept on GLViewBase and registers its node
		// with the panel.
		NameText.InitializeObjectData(GLViewBase.gl);
		displayUI.AddDisplayNode(NameText.getDisplayNode());

    }

	/**
	 * Maps a column index 0–4 to its price (5, 10, 50, 100, 648), and any other index to 0.
	 */
	public float getPayMoney(int pos){
		switch(pos){
			case 0:
				return 5.0f;
			case 1:
				return 10.0f;
			case 2:
				return 50.0f;				
			case 3:
				return 100.0f;
			case 4:
				return 648.0f;	
		}
		return 0f;
	}	
	

}
