/*
 * Drives a sideways-scrolling strip of five picture buttons that step through numbered entries
 * from MinData up to CaseNumber, each showing a slice of a texture chosen by build grade.
 * setGlideFrame must run before InitializeObjectData, which reads the rectangle and second texture
 * it stores to lay out the buttons and their small sub-buttons. Touch events turn finger travel
 * into a speed and direction handed to every button, and on release mark the clicked one as
 * chosen. logicObject advances the buttons each frame, moves any hidden button to the far end with
 * the next or previous number, and snaps the strip back at either end.
 */
package com.cyvolia.Model;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.TextureButtonBuffer;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.RenderObject;

import javax.microedition.khronos.opengles.GL10;

public class RenderMoveButton_goldore extends RenderObject{
	
	
	/**
	 * Offset from getStopChange for the current frame; -1 means no end correction is needed.
	 */
	float changeN;
	private Texture mTexure;
	/**
	 * ShowLeft and ShowRight point at the outermost buttons; recycling and end checks read their
	 * position and mData.
	 */
	private PictureButton_2 ShowLeft;
	private PictureButton_2 ShowRight;
	private PictureButton_2 HideButton;
	private PictureButton_2 ChooseButton;
	public PictureButton_2[] MoveButton=new PictureButton_2[5];
	public RectF showRect;
	private Texture tex;
	public float Draw_x,Draw_y;
	public boolean moveDowan;
	float recoad1;
	public PointF RecordDowan=new PointF();
	public long RecordTime;
	public long Move_Time;
	public float Move_Vector_x;
	public int Move_Direction;
	/**
	 * MinData and CaseNumber are the lowest and highest entry numbers the strip may show; button i
	 * starts at MinData+i.
	 */
	public int MinData=1;
	public int CaseNumber=18;
	public float UnitCase_w=180;
	public float Move_speed;
	/**
	 * Entry number of the last chosen button, or -1 when nothing is chosen.
	 */
	public int chooseData=-1;	
	/**
	 * When true, logicObject skips exactly one frame of movement and clears the flag.
	 */
	public boolean IsReset;
	private int build_grade;

	public RenderMoveButton_goldore(int build_grade){	
		this.build_grade=build_grade;
	}
	
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		
		// showRect is shifted in place by the draw origin, so running this twice would offset the
		// same rectangle twice.
		mTexure=TextureData.Load_Goldoreplan(gl,build_grade);
		showRect.left+=Draw_x;
		showRect.right+=Draw_x;
		showRect.top+=Draw_y;
		showRect.bottom+=Draw_y;
		// Each button gets a 161x304 texture region from mTexure for its picture, plus a 94x34
		// sub-button from tex placed 145 units below the picture's centre.
		TextureButtonBuffer Tx=new TextureButtonBuffer(mTexure, 2, 0, 161, 304, 2, 0, 161, 304);
		Tx.InviRender(Draw_x-244,Draw_y, z, 151,299,0,0);
		
		TextureButtonBuffer Tx1=new TextureButtonBuffer(tex, 841, 90, 94, 34, 841, 129, 94, 34);
		Tx1.InviRender(Draw_x-244,Draw_y-145, z, 94,34,0,-200);
		
		MoveButton[0]=new PictureButton_2(showRect);
		MoveButton[0].setRenderPoint(Draw_x-244, Draw_y, 169,248);
		MoveButton[0].AddRenderObject(Tx);
		MoveButton[0].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[0].mButton_Lu.setRenderPoint(Draw_x-244, Draw_y-145, 94, 34);
		MoveButton[0].mButton_Lu.AddRenderObject(Tx1);
		MoveButton[0].mButton_Lu.setChangeData(1);
		MoveButton[0].setChangeObject(Tx);
		MoveButton[0].setChangeData(MinData+0);
		
		// In guide state 5 the guide highlight is placed over the first button's sub-button
		// offset.
		if(DrawGuide.getInstance().GuideState==5){
			  DrawGuide.getInstance().setShadowButton(-244, -145);
		}
		
		TextureButtonBuffer Tx2=new TextureButtonBuffer(mTexure, 175, 0, 161, 304, 175, 0, 161, 304);
		Tx2.InviRender(Draw_x-82,Draw_y, z, 151,299,0,0);
		
		TextureButtonBuffer Tx11=new TextureButtonBuffer(tex, 841, 90, 94, 34, 841, 129, 94, 34);
		Tx11.InviRender(Draw_x-82,Draw_y-145, z, 94,34,0,-200);
		
		MoveButton[1]=new PictureButton_2(showRect);
		MoveButton[1].setRenderPoint(Draw_x-82, Draw_y, 169,248);
		MoveButton[1].AddRenderObject(Tx2);
		MoveButton[1].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[1].mButton_Lu.setRenderPoint(Draw_x-82, Draw_y-145, 94, 34);
		MoveButton[1].mButton_Lu.AddRenderObject(Tx11);
		MoveButton[1].mButton_Lu.setChangeData(1);
		MoveButton[1].setChangeData(MinData+1);
		MoveButton[1].setChangeObject(Tx2);
		
		TextureButtonBuffer Tx3=new TextureButtonBuffer(mTexure, 346, 0, 161, 304, 346, 0, 161, 304);
		Tx3.InviRender(82+Draw_x,Draw_y, z, 151,299,0,0);
		
		TextureButtonBuffer Tx12=new TextureButtonBuffer(tex, 841, 90, 94, 34, 841, 129, 94, 34);
		Tx12.InviRender(Draw_x+82,Draw_y-145, z, 94,34,0,-200);
		
		MoveButton[2]=new PictureButton_2(showRect);
		MoveButton[2].setRenderPoint(82+Draw_x, Draw_y, 169,248);
		MoveButton[2].AddRenderObject(Tx3);
		MoveButton[2].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[2].mButton_Lu.setRenderPoint(Draw_x+82, Draw_y-145, 94, 34);
		MoveButton[2].mButton_Lu.AddRenderObject(Tx12);
		MoveButton[2].mButton_Lu.setChangeData(1);
		MoveButton[2].setChangeData(MinData+2);
		MoveButton[2].setChangeObject(Tx3);
		
		TextureButtonBuffer Tx4=new TextureButtonBuffer(mTexure, 513, 0, 161, 304, 513, 0, 161, 304);
		Tx4.InviRender(244+Draw_x,Draw_y, z, 151,299,0,0);
		
		TextureButtonBuffer Tx13=new TextureButtonBuffer(tex, 841, 90, 94, 34, 841, 129, 94, 34);
		Tx13.InviRender(Draw_x+244,Draw_y-145, z, 94,34,0,-200);
		
		MoveButton[3]=new PictureButton_2(showRect);
		MoveButton[3].setRenderPoint(244+Draw_x, Draw_y, 169,248);
		MoveButton[3].AddRenderObject(Tx4);
		MoveButton[3].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[3].mButton_Lu.setRenderPoint(Draw_x+244, Draw_y-145, 94, 34);
		MoveButton[3].mButton_Lu.AddRenderObject(Tx13);
		MoveButton[3].mButton_Lu.setChangeData(1);
		MoveButton[3].setChangeData(MinData+3);
		MoveButton[3].setChangeObject(Tx4);
		
		TextureButtonBuffer Tx5=new TextureButtonBuffer(mTexure, 684, 0, 161, 304, 684, 0, 161, 304);
		Tx5.InviRender(406+Draw_x,Draw_y, z, 151,299,0,0);
		
		TextureButtonBuffer Tx14=new TextureButtonBuffer(tex, 841, 90, 94, 34, 841, 129, 94, 34);
		Tx14.InviRender(Draw_x+406,Draw_y-145, z, 94,34,0,-200);
		
		MoveButton[4]=new PictureButton_2(showRect);
		MoveButton[4].setRenderPoint(406+Draw_x, Draw_y, 169,248);
		MoveButton[4].AddRenderObject(Tx5);
		MoveButton[4].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[4].mButton_Lu.setRenderPoint(Draw_x+406, Draw_y-145, 94, 34);
		MoveButton[4].mButton_Lu.AddRenderObject(Tx14);
		MoveButton[4].mButton_Lu.setChangeData(1);
		MoveButton[4].setChangeData(MinData+4);
		MoveButton[4].setChangeObject(Tx5);	
		
		// The array order matches screen order at start, so slot 0 is leftmost and slot 4
		// rightmost.
		ShowLeft=MoveButton[0];
		ShowRight=MoveButton[4];
		chooseData=-1;
		
		IsReset=false;
				
	}
	
	public void setGlideFrame(RectF showR,float UnitCase_w,int mindata,int CaseNumber,float draw_x,float draw_y,Texture tex){
		this.showRect=showR;
		this.UnitCase_w=UnitCase_w;
		this.CaseNumber=CaseNumber;
		this.tex=tex;
		MinData=mindata;
		Draw_x=draw_x;
		Draw_y=draw_y;
		
	}
	
	/**
	 * Points the given buffer at the texture region for entry n, so a reused button shows its new
	 * number.
	 */
	public void UpDataChangeButton(TextureButtonBuffer tex,int n){
		
		TextureData.getGoldoreplanTexBuffer(tex,n);
	}

	public void setDatalimits(int min,int max){
		this.MinData=min;
		this.CaseNumber=max;
	}
	
	/**
	 * Puts the five buttons back in their starting slots with entries MinData..MinData+4, then
	 * refreshes textures and button state and clears the choice.
	 */
	public void ResetCaseData(){
		
		MoveButton[0].setRenderPoint(Draw_x-244, Draw_y, 151,299);
		MoveButton[0].setChangeData(MinData+0);
		
		MoveButton[1].setRenderPoint(Draw_x-82, Draw_y, 151,299);
		MoveButton[1].setChangeData(MinData+1);
		

		MoveButton[2].setRenderPoint(82+Draw_x, Draw_y, 151,299);
		MoveButton[2].setChangeData(MinData+2);

		MoveButton[3].setRenderPoint(244+Draw_x, Draw_y, 151,299);
		MoveButton[3].setChangeData(MinData+3);
		
		MoveButton[4].setRenderPoint(406+Draw_x, Draw_y, 151,299);
		MoveButton[4].setChangeData(MinData+4);
		
		ShowLeft=MoveButton[0];
		ShowRight=MoveButton[4];
		chooseData=-1;	
		ChooseButton=null;
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null){	
				UpDataChangeButton(MoveButton[i].mChangeObject, MoveButton[i].mData);
				MoveButton[i].ResetData();
			}
		}
				
	}

	@Override
	public void DrawObject(GL10 gl) {
		
		
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null){
				
				MoveButton[i].DrawButton(gl);
			}
		}
	}

	@Override
	public void logicObject(GL10 gl) {

		// After a reset, one frame passes without movement so the restored layout is drawn before
		// motion resumes.
		if(IsReset){
			IsReset=false;
		}
		else{
		
		// Only ShowLeft's direction is checked; changeN is the correction needed if an end button
		// would pass the edge.
		changeN=getStopChange(ShowLeft.mDirection);
		
		if(changeN==-1){
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null){
				
				// Move_Direction ends up holding the direction of the last non-null button in the
				// array.
				Move_Direction=MoveButton[i].mDirection;
				MoveButton[i].MoveLogic();
			}
		}
		
		// recycle buttons that scrolled out of view to the opposite end
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null){				
			  if(!MoveButton[i].mIsshow){
				  
				  HideButton=MoveButton[i];
				  
					if(HideButton.mIsMove){
						
					  // Moving left: a hidden button that lies right of ShowLeft, or any button
					  // once ShowRight already holds CaseNumber, is left where it is.
					  if(HideButton.mDirection<0){

						
						  if(HideButton.mRender_x>ShowLeft.mRender_x||ShowRight.mData==CaseNumber){
						  }
						  else{
	
						  // If the recycled button was the leftmost, the new leftmost is whichever
						  // button covers the point one unit width to its right.
						  if(ShowLeft.equals(HideButton))ShowLeft=getButton(ShowLeft.mRender_x+UnitCase_w,HideButton.mRender_y);
						  if(ShowLeft==null) System.out.println("null--------------");
						  // The button is placed one unit right of ShowRight, given number
						  // ShowRight.mData+1 and made the new right end; a chosen button loses
						  // its choice.
						  HideButton.setRenderPoint(ShowRight.mRender_x+UnitCase_w, ShowRight.mRender_y, ShowRight.mRender_w, ShowRight.mRender_h);
						  UpDataChangeButton(HideButton.mChangeObject, ShowRight.mData+1);
						  HideButton.UpDataShowLogic();
						  HideButton.setChangeData(ShowRight.mData+1);
						  HideButton.setStateNormal();
						  if(ChooseButton!=null&&ChooseButton.equals(HideButton)) ChooseButton=null;
						  ShowRight=HideButton;	
						  }
						  
					  }
					  else if(HideButton.mDirection>0){
						  
						  // Mirror case for moving right: wrap a hidden button to the left end
						  // with number ShowLeft.mData-1, unless it lies left of ShowRight or
						  // MinData is already shown.
						  if(HideButton.mRender_x<ShowRight.mRender_x||ShowLeft.mData==MinData){
							  ;}
			
						  else{							  
						  if(ShowRight.equals(HideButton)) ShowRight=getButton(HideButton.mRender_x-UnitCase_w,HideButton.mRender_y);
						  if(ShowRight==null) System.out.println("ShowRight=null--------------");
						  HideButton.setRenderPoint(ShowLeft.mRender_x-UnitCase_w, ShowLeft.mRender_y, ShowLeft.mRender_w, ShowLeft.mRender_h);	  
						  UpDataChangeButton(HideButton.mChangeObject, ShowLeft.mData-1);
						  HideButton.UpDataShowLogic();
						  HideButton.setChangeData(ShowLeft.mData-1);
						  HideButton.setStateNormal();
						  if(ChooseButton!=null&&ChooseButton.equals(HideButton)) ChooseButton=null;
						  ShowLeft=HideButton;
						  }
					  }
				  }							  
			  }
			}
		}
	 }
		
		else{
			for(int i=0;i<MoveButton.length;i++){
				if(MoveButton[i]!=null){
					// End reached: every button shifts by the same correction and its movement is
					// stopped, which aligns the end button with the rectangle edge.
					MoveButton[i].mRender_x+=changeN;
					MoveButton[i].UpDataShowLogic();					
				    MoveButton[i].setUpDataMove(false, 0, 0);
				
				}
			}
		  
		 }
		}
		
	}

	@Override
	public void DestoryObject(GL10 gl) {
		
	}
	
	@Override
	public boolean TounchEvent(MotionEvent event){
		
		// A press counts only inside showRect; the first button that accepts it stops the search.
		if (event.getAction() == MotionEvent.ACTION_DOWN&&
				Utils.inRectangle(showRect,GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
			moveDowan=true;
			RecordDowan.x=GLViewBase.mTounch_x;
			RecordDowan.y=GLViewBase.mTounch_y;	
			RecordTime=System.currentTimeMillis();
	
			for(int i=0;i<MoveButton.length;i++){
				if(MoveButton[i]!=null&&MoveButton[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) break;		
				
			}
			return true;
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			
			// Every release, wherever it lands, sets each sub-button's first render object to its
			// Dowan state.
			MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[4].mButton_Lu.mRenderObject[0].setStateDowan();
			
			// Release work runs only after a press that began inside showRect; the first button
			// flagged IsClick gets the release and becomes the choice.
			if(moveDowan){
				
				 moveDowan=false;
				 Move_speed=0;					
				 for(int i=0;i<MoveButton.length;i++){					
					if(MoveButton[i]!=null&&MoveButton[i].IsClick){
						MoveButton[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						MoveButton[i].mButton_Lu.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						UpDataChoose(MoveButton[i]);
						break;
					}
				 }
					return true;
			}
			
		}else if (event.getAction() == MotionEvent.ACTION_MOVE&&moveDowan) {
			recoad1=GLViewBase.mTounch_x;
			UpDataMove();

			return true;
		}
		return false;
							
	}


	public void UpDataMove(){
		
		// Speed is the average since the press: displacement times 10 over elapsed milliseconds.
		// Example: 60 units in 200 ms gives 600/200 = 3. Displacement under 1 unit (vector between
		// -10 and 10) is ignored.
		Move_Vector_x=(recoad1-RecordDowan.x)*10;
		if(Move_Vector_x>-10&&Move_Vector_x<10) return;
		Move_Time=System.currentTimeMillis()-RecordTime;
		
		if(Move_Vector_x>0)Move_Direction=1;
		else Move_Direction=-1;
		// If no time has passed, the float division gives infinity, which the cap turns into 15.
		Move_speed=Math.abs(Move_Vector_x)/Move_Time;
		if(Move_speed>15) Move_speed=15;
		else if(Move_speed<0) Move_speed=0;
		
		// When the strip is already stopped at the end in this direction, no movement is passed to
		// the buttons.
		if(getStopChange(Move_Direction)!=-1) return;
		 for(int i=0;i<MoveButton.length;i++){
			   if(MoveButton[i]!=null){
				  
			       MoveButton[i].setUpDataMove(true, Move_speed, Move_Direction);
			   }
		 }

	}
	
	public void UpDataChoose(PictureButton_2 p){	
		
		if(ChooseButton!=null)
		{
			// Choosing the same button again changes nothing; otherwise the previous and new
			// buttons both get ContrlState set before the new one's number is recorded.
			if(ChooseButton.equals(p)) return;
			
			    ChooseButton.ContrlState=true;
		}
		
		 p.ContrlState=true;
		 ChooseButton=p;
		 
	
		 
		 chooseData=ChooseButton.mData;
		
	}
	
	/**
	 * Returns the first button whose area contains the point, or null if none does; callers use
	 * this to find the next outer button.
	 */
	public PictureButton_2 getButton(float x,float y){
		
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null){				
				if(MoveButton[i].inRectangle(x, y)) return MoveButton[i];				
			}
		}
		return null;
	}
	
	/**
	 * Returns the shift that puts the end button's edge on the rectangle edge, or -1 if no end
	 * applies or the direction is 0. Example: right edge 500, width 180, ShowRight at x=380
	 * holding CaseNumber: 380+90 <= 500, so it returns 500-90-380 = 30.
	 */
	public float getStopChange(int direction){
		if(direction<0){
		if(ShowRight.mData==CaseNumber&&ShowRight.mRender_x+UnitCase_w/2<=showRect.right){
			return (showRect.right-UnitCase_w/2-ShowRight.mRender_x);
		}
		}
		else if(direction>0){
		// Left end: this returns zero or less. Example: left edge 0, width 180, ShowLeft at x=100
		// holding MinData: 100-90 >= 0, so it returns 90-100 = -10.
		if(ShowLeft.mData==MinData&&ShowLeft.mRender_x-UnitCase_w/2>=showRect.left)
			return (showRect.left+UnitCase_w/2-ShowLeft.mRender_x);
		}
		
		return -1;
	}
	
	public int getChooseData(){

		return chooseData;
	}
	
	/**
	 * Releases each button's resources; DestoryObject above does nothing, so this is the call that
	 * cleans up.
	 */
	public void Destory(GL10 gl){
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null){
				
				MoveButton[i].Destory();
			}
		}
		
	}
}
