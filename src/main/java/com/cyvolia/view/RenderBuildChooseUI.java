/*
 * A single overlay used while picking a building on the play map. It shows a move marker, OK and
 * cancel buttons and a five-frame animation, all positioned at the camera centre. ObjectState is 0
 * until logicObject builds the texture, display pieces and button listeners; it then becomes 1,
 * which enables drawing, touch and per-frame tracking. In state 1 the camera centre is mapped to a
 * map cell, and the building there becomes OperateBuild and is highlighted through
 * PlayMap.SetBuildPrompt. OK either moves the camera and opens edit for that building or exits the
 * UI; cancel always exits. SetData resets the selection between uses.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * 描 述：建筑选择界面
 * 
 */
public class RenderBuildChooseUI extends RenderObject {
	
	
	/**
	 * This copy of the camera centre is compared every frame to detect camera movement; mDraw_z is
	 * the depth passed at initialisation.
	 */
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	
	/**
	 * The map cell under the screen centre, recomputed by SetOperateBuild.
	 */
	public int Cell_x;
	public int Cell_y;
	
	/**
	 * The building on that cell, or null when the cell holds none.
	 */
	public Build OperateBuild;	

	private Texture Tex_UI; //UI纹理
	private DisplayNodeData displayNode;	
	private ManagerDisplayUI displayUI; //显示管理
	
	private UnitDisplayPiece UnitPiece_Button_Move;
	private UnitDisplayPiece UnitPiece_Button_Ok;
	private UnitDisplayPiece UnitPiece_Button_No;
	private UnitDisplayPiece UnitPiece_Animation_1;
	
	
	
	private RenderTexVertexData Button_Ok_0;
	private RenderTexVertexData Button_Ok_1;
	
	private RenderTexVertexData Button_No_0;
	private RenderTexVertexData Button_No_1;
	
	/**
	 * The five texture regions cycled by Frame (range 0 to 4).
	 */
	private RenderTexVertexData[] Animation=new RenderTexVertexData[5];
	
	//------------------control----------------
	private BitmapButton Button_ok;
	private BitmapButton Button_no;
	
	
	public static boolean IsClear=false;
	
	
	private static RenderBuildChooseUI BuildPlanUI=null;
	
	private int Frame=0;
	/**
	 * The time of the last frame switch; 0 means the animation timer has not started yet.
	 */
	long timeContrl;
	float x;
	float y;
	
	
	//初始化完成前关闭触屏
	public RenderBuildChooseUI(){
		// Touch stays off and ObjectState stays 0 until InitializeObjectData has built the
		// buttons, so no input reaches null fields.
		SetSwitchTounch(false);
		ObjectState=0;		
	}
	
	
	public static RenderBuildChooseUI getInstance()
	{
		if(BuildPlanUI==null)
		{
			BuildPlanUI=new RenderBuildChooseUI();
		}
		return BuildPlanUI;
		
	}
	
	
	/**
	 * Zeroing mDraw_x and mDraw_y makes the next state-1 frame see a difference from the camera
	 * centre (unless the camera sits at 0,0), which triggers SetOperateBuild again. Zoom stays
	 * disabled until OK or cancel re-enables it.
	 */
	public void SetData(){
		
		mDraw_x=0.0f;
		mDraw_y=0.0f;
		OperateBuild = null;				
		GameData.PlayMap.SetBuildPrompt(OperateBuild);		
		GameData.PlayMap.SetZoomMapState(false);
		
		//开启触屏
		ManagerClear.OpenTounch();
	
	}
	
	//初始化
	public void InitializeObjectData(GL10 gl,float z){	
		
		// All resources are created once here; the work is guarded by ObjectState 0 and ends by
		// setting it to 1.
		if(ObjectState==0){
			
			IsClear=false;

			mDraw_x=GLViewBase.mEye_Centre_x;
			mDraw_y=GLViewBase.mEye_Centre_y;
			mDraw_z=z;
			
			//载入UI纹理
			Tex_UI = Texture.CreateTexture("ui/ui_ico.png",gl);
 		
					
			//显示管理			
			displayUI = new ManagerDisplayUI();
			displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
			displayUI.SetDisplay(true);			
			displayNode = new DisplayNodeData(Tex_UI, false, 0.0f, 1.0f, 3, 0);			
			displayUI.AddDisplayNode(displayNode);
			
			
			//移动
		    UnitPiece_Button_Move = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);		    			    
		    UnitPiece_Button_Move.SetVector(mDraw_x, mDraw_y, mDraw_y);
		    RenderVertexData ver0= MediaData.CreateVerTexData(0, 0, 0, 36, 21);
			RenderTexVertexData tex0 = MediaData.CreateTexVerTexData(319, 254, 70, 40, Tex_UI);
			UnitPiece_Button_Move.SetDisplayPieceData(ver0,tex0);
			displayNode.AddPiece(UnitPiece_Button_Move);
			
			

			
			
	        //蓝图 确定
		    UnitPiece_Button_Ok = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);		    			    
		    UnitPiece_Button_Ok.SetVector(mDraw_x, mDraw_y, mDraw_y);
		    // The OK and cancel pieces share the -190 vertical offset and differ only in x. Each
		    // keeps two texture regions, _0 and _1, which are later handed to its BitmapButton.
		    ver0= MediaData.CreateVerTexData(180, -190, 0, 39, 39.5f);
		    Button_Ok_0 = MediaData.CreateTexVerTexData(159, 221, 76, 77, Tex_UI);
		    Button_Ok_1 = MediaData.CreateTexVerTexData(238, 221, 76, 77, Tex_UI);
			
			UnitPiece_Button_Ok.SetDisplayPieceData(ver0,Button_Ok_0);				
			displayNode.AddPiece(UnitPiece_Button_Ok);
        	
			
			 //蓝图 取消
		    UnitPiece_Button_No = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);		    			    
		    UnitPiece_Button_No.SetVector(mDraw_x, mDraw_y, mDraw_y);
		    ver0= MediaData.CreateVerTexData(300, -190, 0, 39, 39.5f);
		    Button_No_0 = MediaData.CreateTexVerTexData(1, 239, 76, 77, Tex_UI);
		    Button_No_1 = MediaData.CreateTexVerTexData(80, 221, 76, 77, Tex_UI);
			
			UnitPiece_Button_No.SetDisplayPieceData(ver0,Button_No_0);				
			displayNode.AddPiece(UnitPiece_Button_No);
			
			
      		//动画
		    UnitPiece_Animation_1 = MediaData.CreateDisplayPiece(false, 0.0f, 1.0f, 3, 0);		    			    
		    UnitPiece_Animation_1.SetVector(mDraw_x, mDraw_y, mDraw_y);
		    ver0= MediaData.CreateVerTexData(0, 22, 0, 20, 31);
			Animation[0] = MediaData.CreateTexVerTexData(565, 259-100, 38, 60, Tex_UI);
			Animation[1] = MediaData.CreateTexVerTexData(606, 259-100, 38, 60, Tex_UI);
			Animation[2] = MediaData.CreateTexVerTexData(648, 259-100, 38, 60, Tex_UI);
			Animation[3] = MediaData.CreateTexVerTexData(392, 259-50, 38, 60, Tex_UI);
			Animation[4] = MediaData.CreateTexVerTexData(433, 259-50, 38, 60, Tex_UI);
		    // The piece starts on whatever frame Frame currently holds; on a first initialisation
		    // that is 0.
		    UnitPiece_Animation_1.SetDisplayPieceData(ver0,Animation[Frame]);
			displayNode.AddPiece(UnitPiece_Animation_1);
			
  		
			Button_ok=new BitmapButton(UnitPiece_Button_Ok,Button_Ok_0,Button_Ok_1,(byte)0);			
			// Both listeners undo the blueprint view the same way: hide the cells, close the
			// prompt and re-enable zoom.
			Button_ok.setTouchUpListener(new ListenerTouchUp(){			
				@Override
				public void OnTounchUp() {
				
					//按钮音效
					ManagerAudio.PlaySound("button", 100);
					
					//蓝图消失
					GameData.PlayMap.SetCellShow(false);
					GameData.PlayMap.CloseBuildPrompt();
					GameData.PlayMap.SetZoomMapState(true);

					
					if(OperateBuild!=null){
						
						// The camera centre is divided by mScalef to get map units, the same
						// conversion SetOperateBuild uses. Edit mode is entered only in the
						// callback, after the move completes.
						PlayScreen.Into_AIMove(GLViewBase.mEye_Centre_x / GLViewBase.mScalef, GLViewBase.mEye_Centre_y / GLViewBase.mScalef, 0.72f,
								new ListenerMsg() {
									@Override
									public void msgHandle() {
										
										 // OperateBuild is read when the callback fires, so a
										 // selection that changed during the move is the one
										 // edited.
										 PlayScreen.IntoState_EditBuild(OperateBuild);	
										
									}
								});
						
						
						
					}else{
						PlayScreen.ExitUI();						
					}					
					
				}				
			});
			

			
  		
			Button_no=new BitmapButton(UnitPiece_Button_No,Button_No_0,Button_No_1,(byte)0);			
			Button_no.setTouchUpListener(new ListenerTouchUp(){			
				@Override
				public void OnTounchUp() {
				

					
					//按钮音效
					ManagerAudio.PlaySound("button", 100);
					
					//蓝图消失
					GameData.PlayMap.SetCellShow(false);					
					GameData.PlayMap.CloseBuildPrompt();
					GameData.PlayMap.SetZoomMapState(true);
					PlayScreen.ExitUI();
				}				
			});
			
			
			// The state switch and touch enabling come last, after both buttons and their
			// listeners exist.
			ObjectState=1;
			SetSwitchTounch(true);
	
		}
		
	}	
	
	//绘制
	public void DrawObject(GL10 gl){		
		
		if(ObjectState==1){
			 

			 // DisplayLogic runs before onDraw on each frame.
			 displayUI.DisplayLogic(gl);			 
			 displayUI.onDraw(gl);	

			
		}		
	}
	
	//逻辑
	public void logicObject(GL10 gl){
		
		switch(ObjectState)
		{
    	case 0:
    	//初始化
	    	InitializeObjectData(gl, -17);
    	  	break;	
			
		case 1:									
			//被拖动时刷新位置
			if(mDraw_x!=GLViewBase.mEye_Centre_x||mDraw_y!=GLViewBase.mEye_Centre_y){
				
				mDraw_x=GLViewBase.mEye_Centre_x;
				mDraw_y=GLViewBase.mEye_Centre_y;				
			    displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
				
			    SetOperateBuild();
			}
				
				
			//每100毫秒切换动画帧
			if(timeContrl==0){
				
				timeContrl = System.currentTimeMillis();	
					
			}else if(System.currentTimeMillis() - timeContrl >= 100){
					
				Frame++;
				if(Frame>=5){
					Frame=0;
				}
				UnitPiece_Animation_1.SetTexData(Animation[Frame]);
				timeContrl = System.currentTimeMillis();
						
			}
			
			
			break;
		}
		
	}
	
	
	
	
	//释放内存
	public void DestoryObject(GL10 gl){		
		
	}
	
	//触屏
	public boolean TounchEvent(MotionEvent event){	
		
		// This returns true only when an ACTION_DOWN lands on a button, which tells the caller the
		// event was used; ACTION_UP always returns false.
		boolean IsTounch=false;
		
		if (ObjectState == 1 && SwitchTounch) {
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Because of the short-circuit, the cancel button is tested first and OK is tested
				// only if cancel missed, so one press marks at most one button.
				if(Button_no.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
				|| Button_ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					
					IsTounch = true;
				}
				
			}
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				// The up position goes only to a button that was marked clicked by the preceding
				// down.
				if(Button_no.IsClick){
					
					 Button_no.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);	
					
					
				}
				//确定按钮
				if(Button_ok.IsClick){
					
					 Button_ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);	
					
				}			
			}
		}
		
		return IsTounch;
	}
	

		
	//更新点
	public void SetOperateBuild(){
		
		// Screen centre to map coordinates: for example, a centre of (300,150) with mScalef 1.5
		// gives (200,100), which PlayMap turns into a cell.
		Cell_x =GameData.PlayMap.getCell_x(mDraw_x/GLViewBase.mScalef,mDraw_y/GLViewBase.mScalef);
		Cell_y =GameData.PlayMap.getCell_y(mDraw_x/GLViewBase.mScalef,mDraw_y/GLViewBase.mScalef);
			
		Build bb = ManageBuild.getBuild(Cell_x, Cell_y);
		// The prompt is updated only when the building changes, including a change to or from
		// null.
		if(bb!=OperateBuild){
			
			OperateBuild=bb;
			
			GameData.PlayMap.SetBuildPrompt(OperateBuild);
			
		}
	
	}
	


}
