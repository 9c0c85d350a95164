/*
 * Shows a production panel for one resource building as a single shared instance, one page of up
 * to four production slots. SetUIData picks the building and its production list and sets
 * ObjectState to 0. The next logicObject call then runs ResetData, which builds all textures,
 * pieces and buttons through InitializeObjectData on first use, or only re-centres and rebuilds
 * the slots later. Once ObjectState is 1, logicObject keeps the panel on the camera centre and
 * DrawObject renders it. A production button press reaches Product, which either starts production
 * or switches to the prompt state, where the player can pay beads instead.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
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
import com.cyvolia.Model.ProductionData;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.food.ManageFood;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class RenderResource extends RenderObject{
	/**
	 * The single shared instance returned by getInstance; DestoryObject sets it back to null.
	 */
	private static RenderResource mBuildUI=null;
	/**
	 * Set to false when the panel is built and to true whenever production starts and the panel
	 * closes.
	 */
	public static boolean IsClear = false;
	private Build mbuild;
	private Vector<ProductionData> productionData;							//生产数据	
	private ProductionData ChooseProduction;
	/**
	 * One button piece per slot on the page; CreateChooseFrame adds only the pieces for slots that
	 * have a production entry.
	 */
	private UnitDisplayPiece [] UnitPiece_production = new UnitDisplayPiece[4];
	
	private UnitDisplayPiece UnitPiece_Frame;
	private UnitDisplayPiece UnitPiece_timeicon;
	private UnitDisplayPiece UnitPiece_time;
	private UnitDisplayPiece UnitPiece_resource_Icon;
	private UnitDisplayPiece UnitPiece_exit;
	private UnitDisplayPiece UnitPiece_left;
	private UnitDisplayPiece UnitPiece_right;
	private UnitDisplayPiece UnitPiece_back;
	private UnitDisplayPiece UnitPiece_back1;
	
	private DisplayNodeData NodeData_back;
	private DisplayNodeData NodeData_Frame;
	private DisplayNodeData NodeData_button;
	/**
	 * Output counts shown above each of the four slots; slot i is placed at x = -255 + 170 * i.
	 */
	private RenderNumber [] RenderN=new RenderNumber[4];
	
	private RenderTexVertexData TexVer_exit_0;
	private RenderTexVertexData TexVer_exit_1;
	private RenderTexVertexData TexVer_left_0;
	private RenderTexVertexData TexVer_left_1;
	private RenderTexVertexData TexVer_right_0;
	private RenderTexVertexData TexVer_right_1;
	private RenderTexVertexData TexVer_production_0;
	private RenderTexVertexData TexVer_production_1;
	private RenderTexVertexData TexResourceIcon;
	/**
	 * Texture rectangles for the time labels, indexed by production index rather than slot, 28
	 * pixels apart vertically in the atlas.
	 */
	private RenderTexVertexData [] TexVerTime = new RenderTexVertexData[6];
	private BitmapButton Button_Production[] = new BitmapButton[4];
	private BitmapButton Button_exit;
	private BitmapButton Button_lelf;
	private BitmapButton Button_right;
	
	private ManagerDisplayUI displayUI;
	private DrawAcceptPrompt mAcceptPrompt;
	/**
	 * Bead cost worked out by Product for the current choice and checked by the prompt's accept
	 * listener.
	 */
	private int showBeads;
	
	/**
	 * One-based page number; slot pos on a page shows production index (page - 1) * 4 + pos.
	 */
	private int page;
	/**
	 * Number of production entries for the current building; slots at or beyond it stay empty.
	 */
	private int FrameSum=4;
	
	/**
	 * Slot of the production button last released; TounchEvent sets it before calling onButtonUp
	 * so the listener reads the right entry.
	 */
	private int choosepos; 
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	/**
	 * When true, the next logicObject call pushes the panel's position to the display even if the
	 * camera has not moved.
	 */
	private boolean UpDataCoord;
	
	private Texture mTexture1;
	private Texture mTexture2;
	
	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;
	
	/**
	 * Either STATE_Normal or STATE_Prompt; in the prompt state the prompt is drawn, updated and
	 * gets every touch.
	 */
	public  int state;
	
	public RenderResource()
	{
		UpDataCoord=false;
		
		// Zero makes the first logicObject call run ResetData; touch stays off until
		// InitializeObjectData finishes.
		ObjectState = 0;							
		
		SetSwitchTounch(false);
		
	}
	/**
	 * 设置渲染的数据
	 */
	public void SetUIData(Build build1)  															
	{
		//生产的建筑信息
		mbuild = build1;																		
		// When no building is given, only an error is printed and the earlier building, list and
		// state are kept.
		if ( mbuild == null )					{  System.err.println("生产建筑对象为null"); }		
		else
		{
			//设置U层UI纹理的时候才坐标
			if ( mTexture1 != null )			
			{
				switch (mbuild.Build_type)
				{
				case 3:
					TexResourceIcon.SetData(294, 301, 60, 60);//渔场3
					break;
				case 4:
					TexResourceIcon.SetData(359, 300, 60, 60);//樵场4
					break;
				case 5:
					TexResourceIcon.SetData(422, 275, 60, 60);//矿场5
					break;
				}
			}
			
			productionData = TextureBufferData.getBuildProduction(build1);		//生产数据	
			
			if ( productionData == null )		{ System.err.println("生产数据列表为null"); }
			// The production list's size decides how many of the four slots CreateChooseFrame
			// fills.
			FrameSum = productionData.size();
			ObjectState = 0;
		}
	}
	
	/**
	 * Creates the instance lazily on first call; not synchronised, so it relies on being called
	 * from one thread.
	 */
	public static RenderResource getInstance()
	{
		if( mBuildUI == null )
		{
			mBuildUI = new RenderResource();
		}
		
		return mBuildUI;
	}
	
	/**
	 * Runs when ObjectState is 0. On first use it builds everything; otherwise it keeps the
	 * existing pieces, moves them to the current camera centre, resets the prompt and shows page
	 * one again.
	 */
	public void ResetData( GL10 gl , float z )
	{
		if( mTexture1 == null ) { InitializeObjectData( gl , z); }
		else
		{
			// 设置U层的按钮相应的渲染数据
			mDraw_z = z;
			
			mDraw_x = GLViewBase.mEye_Centre_x;
			
			mDraw_y = GLViewBase.mEye_Centre_y;
			
			mAcceptPrompt.ReNewsDataInitializeObject();
			
			page = 1;
			
			// In guide step 5, a shadow button is placed at (250, -153), the position of the
			// fourth production button (-260 + 170 * 3 = 250).
			if(DrawGuide.getInstance().GuideState == 5)
				DrawGuide.getInstance().setShadowButton(250, -153);
			
			CreateChooseFrame();
			
			// Forces the next logicObject call to push the new view point even if the camera
			// centre did not change.
			UpDataCoord = true;
			
			ObjectState = 1;// 绘图
			
		}
	}

	/**
	 * Loads both textures and builds three display nodes in order: background, slot frames, then
	 * buttons, so later nodes draw over earlier ones. mbuild must already be set by SetUIData,
	 * since its Build_type is read here. The method ends with ObjectState 1 and touch turned on.
	 */
	@Override
	public void InitializeObjectData(final GL10 gl, float z)
	{
		IsClear=false;
		
		mDraw_z = z;
		
		mDraw_x = GLViewBase.mEye_Centre_x;
		
		mDraw_y = GLViewBase.mEye_Centre_y;
		
		//加载ui
		mTexture1 = TextureData.Load_Effect_CommonUse_1( gl);
		
		mTexture2 = Texture.CreateTexture( "ui/ui_ico.png" , gl );
			
		//加载buildUI脉络相关数据
		
		switch (mbuild.Build_type)
		{
		case 3:
			TexResourceIcon = MediaData.CreateTexVerTexData( 294, 301, 60, 60,
			mTexture2);//渔场3
			break;
		case 4:
			TexResourceIcon = MediaData.CreateTexVerTexData( 359, 300, 60, 60,
			mTexture2);//樵场4
			break;
		case 5:
			TexResourceIcon = MediaData.CreateTexVerTexData( 422, 275, 60, 60,
			mTexture2);//矿场5
			break;
		}
	
		displayUI = new ManagerDisplayUI();
	
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		
		displayUI.SetDisplay(true);
				
		// 单元解压渲染背景底部数据
 
		NodeData_back = new DisplayNodeData(mTexture1, false,0.0f,1.0f,3,0);
		
		displayUI.AddDisplayNode(NodeData_back);
		
		UnitPiece_back = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
		
		UnitPiece_back.SetVector(mDraw_x, mDraw_y, mDraw_z);
		
		// Each vertex size in this method is half the matching texture rectangle, for example 386
		// by 216.5 against 772 by 433.
		RenderVertexData verData = MediaData.CreateVerTexData(0,0,0,386,216.5f);
		
		RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0,0,772,433,mTexture1);
		
		UnitPiece_back.SetDisplayPieceData(verData, texverData);
		
		NodeData_back.AddPiece(UnitPiece_back);
		
		/////////////////////第二个//////////////////////////
		UnitPiece_back1 = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
		
		UnitPiece_back1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		
		verData = MediaData.CreateVerTexData(0,0,0,345,176.5f);
		
	    texverData = MediaData.CreateTexVerTexData(0,702,345,153,mTexture1);
		
		UnitPiece_back1.SetDisplayPieceData(verData, texverData);
		
		NodeData_back.AddPiece(UnitPiece_back1);
		
		
		NodeData_Frame = new DisplayNodeData(mTexture2, false,0.0f,1.0f,3,0);
		
		displayUI.AddDisplayNode(NodeData_Frame);
		
		NodeData_button = new DisplayNodeData(mTexture2, false,0.0f,1.0f,3,0);
		
		displayUI.AddDisplayNode(NodeData_button);
		
		///////////////////////////exit///////////////////////////////////
		UnitPiece_exit = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
		
		UnitPiece_exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		
		verData = MediaData.CreateVerTexData(361,194,0,26,26);
		
	    TexVer_exit_0 = MediaData.CreateTexVerTexData(552,222,52,51,mTexture2);
		
	    TexVer_exit_1 = MediaData.CreateTexVerTexData(606,222,52,51,mTexture2);
	    
		UnitPiece_exit.SetDisplayPieceData(verData, TexVer_exit_0);
		
		NodeData_button.AddPiece(UnitPiece_exit);
		
		//////////////////////左箭头////////////////////////////////////
		UnitPiece_left = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
		
		UnitPiece_left.SetVector(mDraw_x, mDraw_y, mDraw_z);
		
		verData = MediaData.CreateVerTexData(-362,29,0,21,26);
		
	    TexVer_left_0 = MediaData.CreateTexVerTexData(205,301,42,52,mTexture2);
		
	    TexVer_left_1 = MediaData.CreateTexVerTexData(248,301,42,52,mTexture2);
	    
		 UnitPiece_left.SetDisplayPieceData(verData, TexVer_left_0);
		
		NodeData_button.AddPiece(UnitPiece_left);
		
		/////////////////////////右箭头 //////////////////////////////////
	    UnitPiece_right = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
		
	    UnitPiece_right.SetVector(mDraw_x, mDraw_y, mDraw_z);
		
	    verData = MediaData.CreateVerTexData(359,29,0,21,26);
		
	    TexVer_right_0 = MediaData.CreateTexVerTexData(118,301,42,52,mTexture2);
		
	    TexVer_right_1 = MediaData.CreateTexVerTexData(161,301,42,52,mTexture2);
	    
		UnitPiece_right.SetDisplayPieceData(verData, TexVer_right_0);
		
		NodeData_button.AddPiece(UnitPiece_right);
		
		///////////////////////////生产////////////////////////////////////////
		
		for(int i = 0; i < 4; i ++)
		{
			UnitPiece_production[i] = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
			
			UnitPiece_production[i].SetVector(mDraw_x, mDraw_y, mDraw_z);
			
			 verData = MediaData.CreateVerTexData(-260 + 170 * i,-153,0,58.5f,22.5f);
			
			 // Each pass creates a new pair, but the fields keep only the last one, and all four
			 // buttons below are given that pair.
			 TexVer_production_0 = MediaData.CreateTexVerTexData(0,366,117,45,mTexture2);
			
			 TexVer_production_1 = MediaData.CreateTexVerTexData(0,319,117,45,mTexture2);
		    
			UnitPiece_production[i].SetDisplayPieceData(verData, TexVer_production_0);
			
			NodeData_button.AddPiece(UnitPiece_production[i]);
		}
		
		////////////////////////////////////////////////////////////////////
		for(int i=0;i<4;i++)
		{
			RenderN[i] = new RenderNumber();
			
			// Placeholder value; CreateChooseFrame replaces it with each entry's Output_Number.
			RenderN[i].setNumber(30, 0);
			
			RenderN[i].SetNumberSpaceTrim(-2);
			
			RenderN[i].InitializeData(mTexture2, -255+i*170, 70.0f, 0, 73.0f, 164.0f, 200.0f, 25.0f, 200.0f, false);
			
			RenderN[i].CreateDisplay();
		}
		///////////////////*计时器*///////////////////////////////////////////
		TexVerTime[0]=MediaData.CreateTexVerTexData(790,266,72,26,mTexture2);
			
		TexVerTime[1]=MediaData.CreateTexVerTexData(790,294,72,26,mTexture2);
		        
		TexVerTime[2]=MediaData.CreateTexVerTexData(790,322,72,26,mTexture2);
		        
		TexVerTime[3]=MediaData.CreateTexVerTexData(790,350,72,26,mTexture2);
		        
		TexVerTime[4]=MediaData.CreateTexVerTexData(790,378,72,26,mTexture2);
		
		TexVerTime[5]=MediaData.CreateTexVerTexData(790,406,72,26,mTexture2);

		/////////////////////////////////////////////////////////////////////////
		 page = 1;	
		 
		 // Must come after the number and button pieces above exist, because it removes and
		 // re-adds them by slot.
		 CreateChooseFrame();//框
		 
		 Button_exit = new BitmapButton(UnitPiece_exit, TexVer_exit_0, TexVer_exit_1, (byte) 0);
											
		 Button_exit.setTouchUpListener( new ListenerTouchUp()
		 {
			@Override
			public void OnTounchUp() 
			{
				// Closes the panel first, then plays the click sound.
				PlayScreen.ExitUI();
				ManagerAudio.PlaySound("button", 100);
			}
		} );
		 
		 Button_lelf = new  BitmapButton(UnitPiece_left, TexVer_left_0, TexVer_left_1, (byte) 0);
		 
		 Button_lelf.setTouchUpListener(new ListenerTouchUp()
		 {
			 
			@Override
			public void OnTounchUp()
			{
				ManagerAudio.PlaySound("button", 100);
		
				 
			}
		});

		 
		  Button_right = new  BitmapButton(UnitPiece_right, TexVer_right_0, TexVer_right_1, (byte) 0);
		 
		  Button_right.setTouchUpListener(new ListenerTouchUp()
		 {
			 
			@Override
			public void OnTounchUp() 
			{
				ManagerAudio.PlaySound("button", 100);
				
			}
		} );

		  for(int i = 0; i < 4; i ++)
  		 {
  		  Button_Production[i]= new BitmapButton(UnitPiece_production[i], TexVer_production_0, TexVer_production_1, (byte) 0);
  			
  		  Button_Production[i].setTouchUpListener(new ListenerTouchUp()
    			{
			@Override
			public void OnTounchUp()
			{  
				ManagerAudio.PlaySound("button", 100);
				
				// The entry is picked from the slot index set in TounchEvent plus the page offset;
				// on page 1, slot 2 picks entry 2.
				ChooseProduction=productionData.elementAt(choosepos+(page-1)*4);		 		
		 		
				if( ChooseProduction != null )
				{
					Product(ChooseProduction);
				}
			}
		 });
  		 }
		  
		  //初始化提示对象
			mAcceptPrompt = DrawAcceptPrompt.getInstance();
			
			// Prompt slot 0 handles paying with beads. Accepting with enough beads sends the same
			// create message as a networked production and closes the panel; without enough beads
			// a dialog appears and the prompt state stays on.
			mAcceptPrompt.SetListenerPrompt( 0, new ListenerAcceptPrompt()
			{
				@Override
				public void Accecpt_ok()
				{
					if(GameData.IsEnoughBeads(showBeads))
					{
						ManageMessage.Send_CreateCrop(1, mbuild.BuildID, ChooseProduction.ProductionType);
						
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
						
						PlayScreen.ExitUI();	//关闭
						
						IsClear=true;
					}
					else
					{
						ManagerClear.CreateDialogContent(2, "魔晶数量不够,去商城购买", null, null, null);
					}
				}
				@Override
				public void Accecpt_no()
				{
					// Declining returns to the normal state, so drawing and touches go back to the
					// panel.
					state = STATE_Normal;
				}
			}, "提示", "资源不够，是否直接花费"+showBeads+"个魔晶生产？");
			
		  if(DrawGuide.getInstance().GuideState == 5)
				DrawGuide.getInstance().setShadowButton(250, -153);
			
		  ObjectState = 1;// 绘图
		  
		SetSwitchTounch(true);
	 }

	/**
	 * Draws nothing until the panel is built; the prompt is drawn after the panel so it appears on
	 * top.
	 */
	@Override
	public void DrawObject(GL10 gl)
	{
		if( ObjectState != 1 )		{ return; }
		
		displayUI.DisplayLogic( gl );

		displayUI.onDraw( gl );
		
		switch (state)
		{
		case STATE_Normal:	break;
		case STATE_Prompt:	mAcceptPrompt.DrawObject( gl ); break;
		}
		
	}

	/**
	 * ObjectState 0 rebuilds the panel at depth -17; ObjectState 1 updates the numbers, follows
	 * the camera and, in the prompt state, updates the prompt.
	 */
	@Override
	public void logicObject(GL10 gl)
	{
		switch ( ObjectState )
		{
		case 0: ResetData( gl , -17.0f); break;
		case 1:
			/////////////数字的处理//////////////////////////
			for(int i=0;i<4;i++)
			{
				if(RenderN[i] != null&&RenderN[i].getUpDataState())
				{
					RenderN[i].logic(gl);
					// A changed number is marked for a position update so the view point is set
					// again below.
					UpDataCoord = true;
				
				}		
	
			}
			// The exact float compare means any camera movement, however small, moves the panel
			// along with it.
			if(mDraw_x != GLViewBase.mEye_Centre_x || mDraw_y != GLViewBase.mEye_Centre_y || UpDataCoord)
			{
				mDraw_x = GLViewBase.mEye_Centre_x;
				
				mDraw_y = GLViewBase.mEye_Centre_y;
				
				displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
	
				UpDataCoord = false;
	
			}
			switch (state)
			{
			case STATE_Normal:								break;
			case STATE_Prompt:	mAcceptPrompt.logicObject(gl); break;
			}
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl)
	{
		// Clears only the static reference, so the next getInstance call creates a new instance
		// that builds everything again.
		mBuildUI = null; 
		
	}

	/**
	 * Returns false before the panel is built or while touch is off. On ACTION_DOWN the OR stops
	 * at the first button that reports a hit, so at most one button is pressed and the event is
	 * consumed. ACTION_UP releases every pressed button but still returns false.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		if ( (ObjectState != 1)||!SwitchTounch){ return false; }
		
		if(state == STATE_Prompt)
		{
			mAcceptPrompt.TounchEvent(event);
			//提示框显示时拦截所有触屏
			return true;
		}
		else
		{
		////////////////////////触屏的处理////////////////////////////////
		if ( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			// 判断是否在按钮命中范围内,有命中则返回
			if ( Button_exit.onButtonDown( GLViewBase.mTounch_x, GLViewBase.mTounch_y )  || Button_Production[0].onButtonDown( GLViewBase.mTounch_x, GLViewBase.mTounch_y )  
				|| Button_Production[1].onButtonDown( GLViewBase.mTounch_x, GLViewBase.mTounch_y )	|| Button_Production[2].onButtonDown( GLViewBase.mTounch_x, GLViewBase.mTounch_y ) 
			  || Button_Production[3].onButtonDown( GLViewBase.mTounch_x, GLViewBase.mTounch_y )|| Button_lelf.onButtonDown( GLViewBase.mTounch_x, GLViewBase.mTounch_y ) 
			  || Button_right.onButtonDown( GLViewBase.mTounch_x, GLViewBase.mTounch_y )	) { return true; }
		}
		
		if ( event.getAction() == MotionEvent.ACTION_UP )
		{   
			// 按钮的弹起消息
			if ( Button_exit.IsClick )	{ Button_exit.onButtonUp( GLViewBase.mTounch_x, GLViewBase.mTounch_y ); }
			// choosepos is assigned before onButtonUp because onButtonUp can run the production
			// listener, which reads choosepos.
			if( Button_Production[0].IsClick)	{choosepos=0;Button_Production[0].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
			if( Button_Production[1].IsClick)	{choosepos=1;Button_Production[1].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
			if( Button_Production[2].IsClick)   {choosepos=2;Button_Production[2].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
			if( Button_Production[3].IsClick)	{choosepos=3;Button_Production[3].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
			if(Button_lelf.IsClick) { Button_lelf.onButtonUp( GLViewBase.mTounch_x, GLViewBase.mTounch_y ); }
			if(Button_right.IsClick){ Button_right.onButtonUp( GLViewBase.mTounch_x, GLViewBase.mTounch_y ); }
		
	     }
		}
		return false;
	}
	
	//生产
	private int count;
	/**
	 * ManageFood.IsCanProduction returning 1 means production goes ahead now; any other value
	 * computes the bead cost and shows the prompt. With MsgData.TextType 0 the production is added
	 * to the building locally; with 1 it is sent as a message and touch control is set; any other
	 * value does nothing.
	 */
	private void Product(ProductionData CountData) 
	{
			  count = ManageFood.IsCanProduction(CountData);
				
			  if( count != 1 )
			  {
				  showBeads = getNeedBeads(CountData);
				  
				  ManagerAudio.PlaySound("button", 100);
				  state = STATE_Prompt;
				  
			  }
			  else
			  {
				  if(MsgData.TextType==0)
				  {
					  // This local named count is a ProductionMaterial and hides the int field of
					  // the same name inside this block.
					  ProductionMaterial count=new ProductionMaterial();	
					  
					  count.SetProductionData(mbuild, CountData.ProductionType, 1);
					  
					  mbuild.IntoBuild_Production(count);
					  
					  PlayScreen.ExitUI();
					  IsClear=true;
					  //新手引导执行步骤
					  if(DrawGuide.getInstance().GuideState == 5)
						  DrawGuide.getInstance().NextMiss();
				  }
				  else if(MsgData.TextType==1)
				  {
					  ManageMessage.Send_CreateCrop(1, mbuild.BuildID, CountData.ProductionType);
					  
					  ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					  
					  PlayScreen.ExitUI();
					  IsClear=true;
				  }
			  }
	}
	
	int pos;
	/**
	 * Rebuilds the slots for the current page. For each slot the old number node and button piece
	 * are removed first, so a slot with no entry stays empty. Filled slots get a frame, clock,
	 * time label, resource icon, their button and their count again. With FrameSum 3, slot 3 on
	 * page 1 is left empty.
	 */
	public void CreateChooseFrame()
	{
		//////////////////////////////////////////////////////////////
		NodeData_Frame.ClearPiece_1();
		pos = 0;
		// On page 1, i goes from 0 to 3 while pos goes from 0 to 3; pos is the position on screen
		// and i is the index into the production list.
		for(int i = ( page - 1 )*4; i < page * 4; i ++)
		{
			displayUI.RemoveDisplayNode( RenderN[pos].getDisplayNode() );
			
			NodeData_button.RemovePiece(UnitPiece_production[pos] );
			
			if(i < FrameSum)
			{
			ProductionData peoductionData = productionData.elementAt(i);
			
			/////////////////////////////背景下面的框////////////////////////////////////////
			UnitPiece_Frame = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
			
			UnitPiece_Frame.SetVector(mDraw_x, mDraw_y, mDraw_z);
			
			// Slots are 170 units apart; slot 2's frame is centred at x = -256 + 340 = 84.
			RenderVertexData verData = MediaData.CreateVerTexData(-256 + 170 * pos, 18, 0, 78, 150);
			
			RenderTexVertexData texverData = MediaData.CreateTexVerTexData(865,267,154,298,mTexture2);
			
			UnitPiece_Frame.SetDisplayPieceData(verData, texverData);
			
			NodeData_Frame.AddPiece(UnitPiece_Frame);
			/////////////////时钟//////////////////////////////////////////////////////
			UnitPiece_timeicon = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
			
			UnitPiece_timeicon.SetVector(mDraw_x, mDraw_y, mDraw_z);
			
			verData = MediaData.CreateVerTexData(-285+170*pos,-5,0,31,20);
			
			texverData = MediaData.CreateTexVerTexData(122,358,60,38,mTexture2);
			
			UnitPiece_timeicon.SetDisplayPieceData(verData, texverData);
			
			NodeData_Frame.AddPiece(UnitPiece_timeicon);
			////////////////文字//////////////////////////////////////////////////
			UnitPiece_time = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
			
			UnitPiece_time.SetVector(mDraw_x, mDraw_y, mDraw_z);
			
			verData = MediaData.CreateVerTexData(-255+170*pos,-59,0,36,13);
			
			// The time label uses the rectangle at the production index i, so entries 0 to 5 each
			// have their own label.
			texverData =MediaData.CreateTexVerTexData(TexVerTime[i].mTex_x, TexVerTime[i].mTex_y, TexVerTime[i].mTex_w, TexVerTime[i].mTex_h, mTexture2);
			
			UnitPiece_time.SetDisplayPieceData(verData, texverData);
			
			NodeData_Frame.AddPiece(UnitPiece_time);
			//////////////////////Icon/////////////////////////////////////////////
			
			UnitPiece_resource_Icon = MediaData.CreateDisplayPiece( false,0.0f,1.0f,3,0);
			
			UnitPiece_resource_Icon.SetVector(mDraw_x, mDraw_y, mDraw_z);
			
			verData = MediaData.CreateVerTexData( -302 + 170 * pos, 138, 0, 30, 30);
			
			// A new texture vertex is made from the shared icon rectangle, so every slot shows the
			// same building icon.
			texverData = MediaData.CreateTexVerTexData(TexResourceIcon.mTex_x, TexResourceIcon.mTex_y, TexResourceIcon.mTex_w, TexResourceIcon.mTex_h, mTexture2);
			
			UnitPiece_resource_Icon.SetDisplayPieceData(verData, texverData);
			
			NodeData_Frame.AddPiece(UnitPiece_resource_Icon);
			//////////////////////生产///////////////////////////////
	
			NodeData_button.AddPiece(UnitPiece_production[pos]);
			/////////////////////////////////////////////////////////////
			
		   RenderN[pos].setNumber(peoductionData.Output_Number, 0);//刷新数值
		   
		   displayUI.AddDisplayNode( RenderN[pos].getDisplayNode() );
		  }
			pos ++;
		}

		
	}
	
	//需要的魔晶的数据
	public int getNeedBeads(ProductionData CountData)
		{
		// Adds up each resource cost times its entry in finalData.ParitiesValuse, in the order
		// gold, wood, crystal, food.
		float beads = CountData.Consume_Gold*finalData.ParitiesValuse[0]+CountData.Consume_Wood*finalData.ParitiesValuse[1]+
		CountData.Consume_crystal*finalData.ParitiesValuse[2]+CountData.Consume_Food*finalData.ParitiesValuse[3];
		
		//有小数部分则向上取整
		if(beads%1.0f>0.0f)
			beads=beads+1.0f;
		// Adding 1 before the truncating cast rounds a fractional sum up: 2.5 becomes 3.5 and then
		// 3, while an exact 2.0 stays 2.
		return (int) beads;
	 }
}
