/*
 * Drives a horizontally scrolling strip of five image cards, each with a small label button, that
 * show consecutive values from MinData up to CaseNumber. setGlideFrame must supply the frame
 * rectangle, shared texture and draw origin before InitializeObjectData builds the cards and
 * shifts showRect into place. Touch input records the press point and time, and a drag becomes a
 * speed and direction handed to every card. logicObject then steps each card, moves a card that
 * scrolled out of view to the opposite end with the next or previous value, and snaps the strip
 * back when an end value would leave the frame. ShowLeft and ShowRight mark the outermost cards
 * and are shared by the touch, logic and stop-check paths.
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
import com.cyvolia.view.RenderObject;

import javax.microedition.khronos.opengles.GL10;

public class RenderMoveButton_crystalmines extends RenderObject {
	/**
	 * A fixed pool of five cards is reused for every value; ResetCaseData and the release handling
	 * index all five directly, so every slot must be filled.
	 */
	public PictureButton_2[] MoveButton = new PictureButton_2[5];
// --------------逻辑处理数据---------------------
    public PointF RecordDowan = new PointF();
// ----------- Click数据--------------------
    public boolean moveDowan, IsReset;
// -------------移动数据处理--------------------
    public long   RecordTime, Move_Time;
    /**
     * Drag sign: 1 for rightward, -1 for leftward; logicObject also overwrites it with each card's
     * own direction.
     */
    public int Move_Direction;
    /**
     * Move_Vector_x is ten times the horizontal displacement since the press; Move_speed is that
     * divided by elapsed milliseconds, capped at 15.
     */
    public float Move_Vector_x, Move_speed;
 // ----------------渲染装置移动--------------------------
    public  float Draw_x, Draw_y;
// ------------数据限定-------------------------
	public RectF  showRect;
    /**
     * Inclusive value range: the leftmost card can reach MinData and the rightmost CaseNumber.
     */
    public int MinData=1, CaseNumber=18 ;
    /**
     * Spacing between neighbouring card positions, used to place recycled cards and find
     * neighbours; half of it is the edge margin in getStopChange.
     */
    public float UnitCase_w=180 ;   //  选择的Case宽度
	private Texture tex;
	private PictureButton_2  ShowLeft, ShowRight;     //   显示屏幕边缘的按钮
	private Texture mTexure;
	private int build_grade;

	public RenderMoveButton_crystalmines(int build_grade) {
		this.build_grade = build_grade;
	}
	
	private PictureButton_2 ChooseButton ;
	/**
	 * Value of the selected card, or -1 when nothing has been selected.
	 */
	public int chooseData=-1;


	 @Override
	public void InitializeObjectData(GL10 gl, float mz) {
		mTexure = TextureData.Load_Crystalplan(gl, build_grade);
// --------------图片移植-----------------------
		 showRect.left+= Draw_x;
		 showRect.right+= Draw_x;
		 showRect.top+= Draw_y;
		 showRect.bottom+= Draw_y; 

// --------------0---------------------- -----
		TextureButtonBuffer Tx= new TextureButtonBuffer(
				mTexure, 2, 0, 161, 304,
				2, 0, 161, 304);
		// Each card is a 161x304 slice of the grade texture, slices laid side by side; cards are
		// placed at x offsets -244, -82, 82, 244 and 406 from Draw_x, about 162 apart.
		Tx.InviRender(Draw_x-244, Draw_y, mz, 151, 299, 0, 0);
		TextureButtonBuffer Tx1= new TextureButtonBuffer(
				tex, 841, 90, 94, 34, 841, 129, 94, 34);  // 收放按钮 
		// The label uses two same-sized regions of the shared texture and sits 145 units off the
		// card's y.
		Tx1.InviRender(Draw_x-244, Draw_y-145, mz, 94, 34, 0, -200);
		
		MoveButton[0] = new PictureButton_2 (showRect);// 创建一个新的按钮
		MoveButton[0].setRenderPoint(Draw_x-244, Draw_y, 169, 248);
		MoveButton[0].AddRenderObject(Tx);
		MoveButton[0].mButton_Lu= new PictureButton_1 (showRect);// 创建一个新的标签
		MoveButton[0].mButton_Lu.setRenderPoint(Draw_x-244, Draw_y-145, 94, 34);
		MoveButton[0].mButton_Lu.AddRenderObject(Tx1);
		MoveButton[0].mButton_Lu.setChangeData(1);
		MoveButton[0].setChangeObject(Tx);
		// Card i starts at value MinData+i, so with MinData=1 the strip shows 1 to 5.
		MoveButton[0].setChangeData(MinData+0);
// --------------1---------------------- -----
		TextureButtonBuffer Tx2= new TextureButtonBuffer(
				mTexure, 175, 0, 161, 304,
				175, 0, 161, 304);
		Tx2.InviRender(Draw_x-82, Draw_y, mz, 151, 299, 0, 0);
		TextureButtonBuffer Tx11= new TextureButtonBuffer(
				tex, 841, 90, 94, 34, 841, 129, 94, 34);  // 收放按钮 
		Tx11.InviRender(Draw_x-82, Draw_y-145, mz, 94, 34, 0, -200);
		
		MoveButton[1] = new PictureButton_2 (showRect);// 创建一个新的按钮
		MoveButton[1].setRenderPoint(Draw_x-82, Draw_y, 169, 248);
		MoveButton[1].AddRenderObject(Tx2);
		MoveButton[1].mButton_Lu= new PictureButton_1 (showRect);// 创建一个新的标签
		MoveButton[1].mButton_Lu.setRenderPoint(Draw_x-82, Draw_y-145, 94, 34);
		MoveButton[1].mButton_Lu.AddRenderObject(Tx11);
		MoveButton[1].mButton_Lu.setChangeData(1);
		MoveButton[1].setChangeData(MinData+1);
		MoveButton[1].setChangeObject(Tx2);
// --------------2---------------------- -----
		TextureButtonBuffer Tx3= new TextureButtonBuffer(
				mTexure, 346, 0, 161, 304,
				346, 0, 161, 304);
		Tx3.InviRender(82+Draw_x, Draw_y, mz, 151, 299, 0, 0);
		TextureButtonBuffer Tx12= new TextureButtonBuffer(
				tex, 841, 90, 94, 34, 841, 129, 94, 34);  // 收放按钮 
		Tx12.InviRender(Draw_x+82, Draw_y-145, mz, 94, 34, 0, -200);
		
		MoveButton[2] = new PictureButton_2 (showRect);// 创建一个新的按钮
		MoveButton[2].setRenderPoint(Draw_x+82, Draw_y, 169, 248);
		MoveButton[2].AddRenderObject(Tx3);
		MoveButton[2].mButton_Lu= new PictureButton_1 (showRect);// 创建一个新的标签
		MoveButton[2].mButton_Lu.setRenderPoint(Draw_x+82, Draw_y-145, 94, 34);
		MoveButton[2].mButton_Lu.AddRenderObject(Tx12);
		MoveButton[2].mButton_Lu.setChangeData(1);
		MoveButton[2].setChangeData(MinData+2);
		MoveButton[2].setChangeObject(Tx3); 
// --------------3---------------------- -----
		TextureButtonBuffer Tx4= new TextureButtonBuffer(
				mTexure, 513, 0, 161, 304,
				513, 0, 161, 304);
		Tx4.InviRender(244+Draw_x, Draw_y, mz, 151, 299, 0, 0); 
		TextureButtonBuffer Tx13= new TextureButtonBuffer(
				tex, 841, 90, 94, 34, 841, 129, 94, 34);  // 收放按钮 
		Tx13.InviRender(Draw_x+244, Draw_y-145, mz, 94, 34, 0, -200);
		
		MoveButton[3] = new PictureButton_2 (showRect);// 创建一个新的按钮
		MoveButton[3].setRenderPoint(Draw_x+244, Draw_y, 169, 248);
		MoveButton[3].AddRenderObject(Tx4);
		MoveButton[3].mButton_Lu= new PictureButton_1 (showRect);// 创建一个新的标签
		MoveButton[3].mButton_Lu.setRenderPoint(Draw_x+244, Draw_y-145, 94, 34);
		MoveButton[3].mButton_Lu.AddRenderObject(Tx13);
		MoveButton[3].mButton_Lu.setChangeData(1);
		MoveButton[3].setChangeData(MinData+3);
		MoveButton[3].setChangeObject(Tx4);
// --------------4---------------------- -----
		TextureButtonBuffer Tx5= new TextureButtonBuffer(
				mTexure, 684, 0, 161, 304,
				684, 0, 161, 304);
		Tx5.InviRender(406+Draw_x, Draw_y, mz, 151, 299, 0, 0);
		TextureButtonBuffer Tx14= new TextureButtonBuffer(
				tex, 841, 90, 94, 34, 841, 129, 94, 34);  // 收放按钮 
		Tx14.InviRender(Draw_x+406, Draw_y-145, mz, 94, 34, 0, -200);

		MoveButton[4] = new PictureButton_2 (showRect);// 创建一个新的按钮
		MoveButton[4].setRenderPoint(Draw_x+406, Draw_y, 169, 248);
		MoveButton[4].AddRenderObject(Tx5);
		MoveButton[4].mButton_Lu= new PictureButton_1 (showRect);// 创建一个标签
		MoveButton[4].mButton_Lu.setRenderPoint(Draw_x+406, Draw_y-145, 94, 34);
		MoveButton[4].mButton_Lu.AddRenderObject(Tx14);
		MoveButton[4].mButton_Lu.setChangeData(1);
		MoveButton[4].setChangeData(MinData+4);
		MoveButton[4].setChangeObject(Tx5);
// -------------------------------------------
		 ShowLeft=MoveButton[0];
		 ShowRight=MoveButton[4];
		 chooseData=-1;
		 IsReset=false;
	}
// -----------------传递数据----------------
	public void  setGlideFrame(RectF showR, float _Unit,
			int MinD, int CaseN, float x, float y,Texture mtex){
		 // The caller's RectF object itself is kept, so the offset applied in InitializeObjectData
		 // changes it too.
		 showRect =showR;
		 UnitCase_w=_Unit;
		 CaseNumber=CaseN;
		 tex=mtex;
		 MinData=MinD;
		 Draw_x=x;
		 Draw_y=y;
	}
	public void UpDataChangeButton(TextureButtonBuffer data,int Index){
		// Points the buffer at the texture region for the given value via TextureData.
		TextureData.getCrystalplanTexBuffer( data, Index);
	} 
	public void setDatalimits(int Min,int CaseN){
		// Only the bounds change; ResetCaseData is needed to relabel and reposition the cards.
		MinData =Min;
		CaseNumber=CaseN;
	}
// ------------------重置数据---------------
	public  void ResetCaseData(){
		// Restores the starting layout and values MinData..MinData+4, giving every card a 151x299
		// size.
		MoveButton[0].setRenderPoint(Draw_x-244, Draw_y, 151, 299);
		MoveButton[0].setChangeData(MinData+0);
		MoveButton[1].setRenderPoint(Draw_x-82, Draw_y, 151, 299);
		MoveButton[1].setChangeData(MinData+1);
		MoveButton[2].setRenderPoint(Draw_x+82, Draw_y, 151, 299);
		MoveButton[2].setChangeData(MinData+2);
		MoveButton[3].setRenderPoint(Draw_x+244, Draw_y, 151, 299);
		MoveButton[3].setChangeData(MinData+3);
		MoveButton[4].setRenderPoint(Draw_x+406, Draw_y, 151, 299);
		MoveButton[4].setChangeData(MinData+4);
		

		 ShowLeft=MoveButton[0];
		 ShowRight=MoveButton[4];
		 chooseData=-1;
		 ChooseButton=null;
		for (int i = 0; i < MoveButton.length; i++) {
			if (MoveButton[i] != null) {
				 // Each card's picture is reloaded for its restored value before its own state is
				 // reset.
				 UpDataChangeButton(MoveButton[i].mChangeObject,
						 MoveButton[i].mData);
				MoveButton[i].ResetData();
			}
		}
	}
/// ------------------渲染----------------
    
	@Override
	public void DrawObject(GL10 gl) {
		for (int i = 0; i < MoveButton.length; i++) {
			if (MoveButton[i] != null) {
				MoveButton[i].DrawButton(gl);
			}
		}
	} 
/// ------------------基本逻辑运算----------------
	float changeN;
	private PictureButton_2 HideButton;
	@Override
	public void logicObject(GL10 gl) {  
		// When IsReset is set, one logic frame is skipped and the flag cleared.
		if (IsReset) {
			IsReset = false;
		} else { 
			// ShowLeft's direction stands for the whole strip, since UpDataMove gives every card
			// the same movement; -1 means no snap is needed.
			changeN = getStopChange(ShowLeft.mDirection); // 在最终位置
			if (changeN == -1) {
				for (int i = 0; i < MoveButton.length; i++) {
					if (MoveButton[i] != null) {
						Move_Direction=MoveButton[i].mDirection;
						MoveButton[i].MoveLogic();
					}
				}
// --------------------寻找消失的按钮-----------------
				for (int i = 0; i < MoveButton.length; i++) {
					if (MoveButton[i] != null && !MoveButton[i].mIsshow) {
						HideButton=MoveButton[i];
						if (HideButton.mIsMove ) {
							// Moving left: the hidden card is skipped if it lies right of ShowLeft
							// or the right end already shows CaseNumber, so values never pass
							// CaseNumber.
							if (HideButton.mDirection<0) {
// --------------特殊情况考虑-----------------
								if (HideButton.mRender_x >ShowLeft.mRender_x
										||ShowRight.mData==CaseNumber){  
// ------------------------------------------------- 
									continue;
								}
								// If the leftmost card is the one leaving, the next leftmost is
								// the card one spacing to its right.
								if (ShowLeft.equals(HideButton)) {
									ShowLeft=getButton(
											ShowLeft.mRender_x+UnitCase_w, HideButton.mRender_y);		
								}
								if (ShowLeft==null) {
									System.out.println("null--------------");
								}
// ---------------重置消矢按钮数据------------------
								HideButton.setRenderPoint(ShowRight.mRender_x+UnitCase_w,
										ShowRight.mRender_y
										, ShowRight.mRender_w,
										ShowRight.mRender_h);
								// The hidden card goes one spacing right of ShowRight with value
								// ShowRight.mData+1; with ShowRight at x=600 showing 5 and spacing
								// 162 it lands at 762 showing 6.
								UpDataChangeButton(HideButton.mChangeObject,
										ShowRight.mData+1);
								HideButton.UpDataShowLogic();
								HideButton.setChangeData(ShowRight.mData+1);
								HideButton.setStateNormal();
								// A recycled card now shows a different value, so it can no longer
								// be the selection.
								if (ChooseButton!=null&&
										ChooseButton.equals(HideButton)) {
									ChooseButton=null;
								}
								ShowRight=HideButton;
							}else if(HideButton.mDirection>0){  
// --------------特殊情况考虑-----------------
								if (HideButton.mRender_x <ShowRight.mRender_x
										||ShowLeft.mData==MinData){   
									continue;
								}
								// Mirror of the leftward case: the card moves one spacing left of
								// ShowLeft with value ShowLeft.mData-1, skipped when it lies left
								// of ShowRight or the left end already shows MinData.
								if (ShowRight.equals(HideButton)) {
									ShowRight=getButton(
											HideButton.mRender_x-UnitCase_w, HideButton.mRender_y);		
								}
								if (ShowRight==null) {
									System.out.println("ShowRight=null--------------");
								}
// ---------------重置消矢按钮数据------------------
								HideButton.setRenderPoint(ShowLeft.mRender_x-UnitCase_w,
										ShowLeft.mRender_y, 
										ShowLeft.mRender_w,
										ShowLeft.mRender_h);
								UpDataChangeButton(HideButton.mChangeObject,
										ShowLeft.mData-1);
								HideButton.UpDataShowLogic();
								HideButton.setChangeData(ShowLeft.mData-1);
								HideButton.setStateNormal();
								if (ChooseButton!=null&&
										ChooseButton.equals(HideButton)) {
									ChooseButton=null;
								}
								ShowLeft=HideButton;
						}}}} 
			}else{
				for (int i = 0; i < MoveButton.length; i++) {
					if (MoveButton[i] != null) {					
						// Snap: every card shifts by the correction and its motion stops, so the
						// end card settles against the frame edge.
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
/// -------------------------交互事件控制---------------- 
	float recoad1;
	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Returning true marks the event as consumed.
		boolean isDown=true;
// ---------------按下事件---- -----------------
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& Utils.inRectangle(showRect, GLViewBase.mTounch_x,
						GLViewBase.mTounch_y)) { 
			// A drag only begins from a press inside the frame.
			moveDowan = true;
			RecordDowan.x = GLViewBase.mTounch_x;
			RecordDowan.y = GLViewBase.mTounch_y;
			RecordTime = System.currentTimeMillis();
			for (int i = 0; i < MoveButton.length; i++) {
				if (MoveButton[i] != null
						&& MoveButton[i].onButtonDown(//
								GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
 
					// Only the first card under the finger receives the press.
					break; // 不要重复点击
				} 
			}
 // ---------------抬起事件--------------------	
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
 // --------------按钮更新状态---------------------

			MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
			// With the line above, each release switches every label's first render object via
			// setStateDowan, whether or not a drag began.
			MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[4].mButton_Lu.mRenderObject[0].setStateDowan();
// -------------------------------------------- 
			if (moveDowan ) {
				moveDowan=false;
				Move_speed = 0;
				for (int i = 0; i < MoveButton.length; i++) {
					if (MoveButton[i] != null) {
						// Only the first card flagged IsClick gets the release and becomes the
						// selection.
						if (MoveButton[i].IsClick) {
							MoveButton[i].onButtonUp(//
									GLViewBase.mTounch_x, GLViewBase.mTounch_y);
							MoveButton[i].mButton_Lu.onButtonUp(//
									GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						    UpDataChoose(MoveButton[i]);
							return isDown;
						}

					}
				}
				return isDown;
			}
			// A release with no press inside the frame is reported as not consumed.
			isDown=false;
			
		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				&& moveDowan) { 
			recoad1 = GLViewBase.mTounch_x;
			UpDataMove();
		
		}else{ 
			isDown=false; 
		}
		return isDown;
	}

/// -------------------控制基本运动----------------

	// ----------------Swing_边界运动基本参数和函数------------

	public void UpDataMove() {

		// A press at x=100 and finger at x=130 give a vector of 300.
		Move_Vector_x = (recoad1 - RecordDowan.x) * 10;
// ---------------------判定事件是否为移动状态---------------
		if (Move_Vector_x > -10 && Move_Vector_x < 10) {
			// Less than one pixel of travel is not treated as a drag.
			return;
		}
		Move_Time = System.currentTimeMillis() - RecordTime;
// ---------------------判定移动方向-------------------------------
		if (Move_Vector_x > 0) {
			Move_Direction = 1;
		} else {
			Move_Direction = -1;
		}
//-------------------更新移动速度------------------------------
		Move_speed = Math.abs(Move_Vector_x) / (Move_Time);

		// Speed is averaged since the press: 300 over 100 ms gives 3; with zero elapsed time the
		// float division gives infinity, which this cap turns into 15.
		if (Move_speed > 15) {
			Move_speed = 15;
		} else if (Move_speed < 0) {
			Move_speed = 0;
		}
//------------------移动是否越界------------------------------		  
		if (getStopChange(Move_Direction) == -1) { 
			// Cards are set moving only while the end in the drag direction has not reached its
			// stop.
			for (int i = 0; i < MoveButton.length; i++) {
				  if (MoveButton[i] != null) {
			    MoveButton[i].setUpDataMove(true, Move_speed, Move_Direction);
			   }
			}
		}
	}
// -----------------更新选取对象----------------------
	public void  UpDataChoose(PictureButton_2 Button){
			// Reselecting the current card changes nothing; otherwise both the old and new card
			// get ContrlState set to true.
			if (ChooseButton != null) {
				if (ChooseButton.equals(Button)) {
					return;
				}
				ChooseButton.ContrlState=true;
			}
			Button.ContrlState=true; 
			ChooseButton=Button;
			chooseData=ChooseButton.mData;
	}
// ------------------按钮查找----------------------- 
	public PictureButton_2 getButton(float x, float y) {
		// Returns the first card whose rectangle contains the point, or null when none does.
		PictureButton_2 button_;
		for (int i = 0; i < MoveButton.length; i++) {
			if (MoveButton[i] != null
					&& MoveButton[i].inRectangle(x, y)) {
				button_ = MoveButton[i];
				return button_;
			}
		}
			return null;
	}
// -----------------获取停靠动作----------------------------
	public float getStopChange(int MoveDirection) {     
		// -1 means no correction; a zero direction always returns -1.
		float count = -1;
		if (MoveDirection < 0) {
// ------------------边界修复---------------
			if (ShowRight.mData == CaseNumber) {
				 
				// With showRect.right=800, spacing 180 and ShowRight at x=650, 740 <= 800 so the
				// result is 60, moving the strip right until the last card's edge meets the frame.
				if (ShowRight.mRender_x+ UnitCase_w/2 <= showRect.right) {
					count = showRect.right
							-UnitCase_w/2- ShowRight.mRender_x;
				} 
// -----------------------------------------------------
			}
		} else if (MoveDirection > 0 ) {
// ------------------边界修复---------------
			if (ShowLeft.mData == MinData) { 
				// With showRect.left=100, spacing 180 and ShowLeft at x=220, 130 >= 100 so the
				// result is -30, shifting the strip left so the first card's edge meets the frame.
				if (ShowLeft.mRender_x- UnitCase_w/2 >= showRect.left) {
					count = showRect.left
							+UnitCase_w/2 - ShowLeft.mRender_x;
				}
			}
 
		}

		return count;
	}

	public int getChooseData() { 
		return chooseData;
	}
	public void Destory(GL10 gl) {
		// Releases each card; DestoryObject does nothing, so cleanup relies on this method.
		for (int i = 0; i < MoveButton.length; i++) {
			if (MoveButton[i] != null) {
				MoveButton[i].Destory();
			}
		}
	}

}
