/*
 * Runs a horizontally sliding strip of five picture buttons that pages through a numbered range
 * from MinData to CaseNumber. setGlideFrame must supply the frame, range, origin and background
 * texture before InitializeObjectData builds the buttons. Touch drags turn into a speed and a
 * direction that are pushed into every button. Each logicObject frame either moves the buttons and
 * recycles one that has left the frame to the other end with the next number, or snaps the strip
 * back when an end of the range is reached. Tapping a button makes it the single selected one, and
 * chooseData holds its number.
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

public class RenderMoveButton_build  extends RenderObject {
	/**
	 * Only five buttons exist; they are reused as the strip scrolls, so a button's number (mData)
	 * changes over time.
	 */
	private PictureButton_1[] MoveButton = new PictureButton_1[5];
	/**
	 * ShowLeft and ShowRight track the buttons at the two visible ends; HideButton is scratch
	 * space for logicObject; ChooseButton is the selected button, or null.
	 */
	private PictureButton_1 ShowLeft,ShowRight,HideButton,ChooseButton; 
	
	public boolean moveDowan;
	public RectF showRect;
	public PointF RecordDowan = new PointF();
	public float Move_speed, Move_Vector_x;
	public int Move_Direction;
	public long Move_Time,RecordTime;

	public int MinData = 1;     //最少数据编号；
	/**
	 * The code treats CaseNumber as the highest number shown, inclusive: scrolling stops once
	 * ShowRight.mData equals it.
	 */
	public int CaseNumber = 18; //总共有多少数据；
	public float UnitCase_w = 180;//单元的宽度；
	/**
	 * changeN holds this frame's getStopChange result; recoad1 holds the latest dragged x.
	 */
	float changeN,recoad1;
	private Texture tex;


	public boolean IsReset;
	public float Draw_x,Draw_y;
	/**
	 * Stays -1 until a button has been selected.
	 */
	public int chooseData = -1;
	
	@Override
	public void InitializeObjectData(GL10 gl,float z) {
		TextureData.Load_ChooseBuild(gl);
		TextureData.Load_ChooseDecoratePlant(gl);
		TextureData.Load_ChooseDecorateBuild(gl);
		// showRect is the caller's RectF, not a copy, so this moves the caller's rectangle too;
		// calling this method twice would shift it twice.
		showRect.left += Draw_x;//简单的做个移动；
		showRect.right+= Draw_x;
		showRect.top += Draw_y;
		showRect.bottom += Draw_y;
		
		// Background card: two 169x248 regions of tex, at (740,264) and (740,0).
		TextureButtonBuffer object_Buffer = new TextureButtonBuffer(tex, 740, 264, 169, 248, 740, 0, 169, 248);
		object_Buffer.InviRender(Draw_x-270, Draw_y, z, 169, 248, 0, 0);
		
		// Icon for button i is the 128x128 cell at column i*128 of Tex_Build_Choose, drawn at
		// 140x140.
		TextureButtonBuffer object_Buffer1 = new TextureButtonBuffer(TextureData.Tex_Build_Choose, 0, 0, 128, 128, 0, 0, 128, 128);
		object_Buffer1.InviRender(Draw_x-270, Draw_y,z, 140, 140, 0, 0);
		
		// Initial centres are 180 apart (-270, -90, 90, 270, 450 from Draw_x), while recycling
		// uses UnitCase_w, so the two agree only when UnitCase_w is 180.
		MoveButton[0] = new PictureButton_1(showRect);
		MoveButton[0].setRenderPoint(Draw_x - 270, Draw_y, 169, 248);
		MoveButton[0].AddRenderObject(object_Buffer);
		MoveButton[0].AddRenderObject(object_Buffer1);
		MoveButton[0].setChangeObject(object_Buffer1);
		MoveButton[0].setChangeData(MinData);
		
		TextureButtonBuffer object_Buffer2 = new TextureButtonBuffer(tex, 740, 264, 169, 248, 740, 0, 169, 248);
		object_Buffer2.InviRender(Draw_x-90, Draw_y, z, 169, 248, 0, 0);
		
		TextureButtonBuffer object_Buffer12 = new TextureButtonBuffer(TextureData.Tex_Build_Choose, 128, 0, 128, 128, 128, 0, 128, 128);
		object_Buffer12.InviRender(Draw_x-90, Draw_y,z, 140, 140, 0, 0);
		
		MoveButton[1] = new PictureButton_1(showRect);
		MoveButton[1].setRenderPoint(Draw_x-90, Draw_y, 169, 248);
		MoveButton[1].AddRenderObject(object_Buffer2);
		MoveButton[1].AddRenderObject(object_Buffer12);
		MoveButton[1].setChangeObject(object_Buffer12);
		MoveButton[1].setChangeData(MinData+1);
		
		TextureButtonBuffer object_Buffer31 = new TextureButtonBuffer(tex, 740, 264, 169, 248, 740, 0, 169, 248);
		object_Buffer31.InviRender(Draw_x+90.0f, Draw_y, z, 169, 248, 0, 0);
		
		TextureButtonBuffer object_Buffer121 = new TextureButtonBuffer(TextureData.Tex_Build_Choose, 128*2, 0, 128, 128, 128*2, 0, 128, 128);
		object_Buffer121.InviRender(Draw_x+90, Draw_y,z, 140, 140, 0, 0);
		
		MoveButton[2] = new PictureButton_1(showRect);
		MoveButton[2].setRenderPoint(Draw_x+90, Draw_y, 169, 248);
		MoveButton[2].AddRenderObject(object_Buffer31);
		MoveButton[2].AddRenderObject(object_Buffer121);
		MoveButton[2].setChangeObject(object_Buffer121);
		MoveButton[2].setChangeData(MinData+2);
		
		
		TextureButtonBuffer object_Buffer41 = new TextureButtonBuffer(tex, 740, 264, 169, 248, 740, 0, 169, 248);
		object_Buffer41.InviRender(Draw_x+270.0f, Draw_y, z, 169, 248, 0, 0);
		
		TextureButtonBuffer object_Buffer1211 = new TextureButtonBuffer(TextureData.Tex_Build_Choose, 128*3, 0, 128, 128, 128*3, 0, 128, 128);
		object_Buffer1211.InviRender(Draw_x+270, Draw_y,z, 140, 140, 0, 0);
		
		MoveButton[3] = new PictureButton_1(showRect);
		MoveButton[3].setRenderPoint(Draw_x+270, Draw_y, 169, 248);
		MoveButton[3].AddRenderObject(object_Buffer41);
		MoveButton[3].AddRenderObject(object_Buffer1211);
		MoveButton[3].setChangeObject(object_Buffer1211);
		MoveButton[3].setChangeData(MinData+3);
		
		TextureButtonBuffer object_Buffer51 = new TextureButtonBuffer(tex, 740, 264, 169, 248, 740, 0, 169, 248);
		object_Buffer51.InviRender(Draw_x+450.0f, Draw_y, z, 169, 248, 0, 0);
		
		TextureButtonBuffer object_Buffer12111 = new TextureButtonBuffer(TextureData.Tex_Build_Choose, 128*4, 0, 128, 128, 128*4, 0, 128, 128);
		object_Buffer12111.InviRender(Draw_x+450, Draw_y,z, 140, 140, 0, 0);
		
		MoveButton[4] = new PictureButton_1(showRect);
		MoveButton[4].setRenderPoint(Draw_x+450, Draw_y, 169, 248);
		MoveButton[4].AddRenderObject(object_Buffer51);
		MoveButton[4].AddRenderObject(object_Buffer12111);
		MoveButton[4].setChangeObject(object_Buffer12111);
		MoveButton[4].setChangeData(MinData+4);
		
		ShowLeft = MoveButton[0];
		ShowRight = MoveButton[4];
		UpDataChoose(MoveButton[0]);
		IsReset = false;
	}
	
	/**
	 * Only stores values; call it before InitializeObjectData, which relies on showRect, tex,
	 * Draw_x and Draw_y.
	 */
	public void setGlideFrame(RectF showR,float UnitCaseW,int mindata,int caseNumber, float draw_x, float draw_y,Texture t){
		showRect = showR;
		UnitCase_w = UnitCaseW;
		CaseNumber = caseNumber;
		tex = t;
		MinData = mindata;
		Draw_x = draw_x;
		Draw_y= draw_y;
	}
	
	/**
	 * Swaps the icon texture and renumbers the buttons MinData+i in array order, but keeps their
	 * current positions.
	 */
	public void UpDateButtonTexture(Texture t){ //更换按钮图片；
		for(int i=0;i<MoveButton.length;i++){
			MoveButton[i].mRenderObject[1].tex = t; //更换图片；
			// Picks the icon from column i*128, so button 3 shows x 384 to 512.
			MoveButton[i].mRenderObject[1].Renderobject.UpDataTex(i*128, 0, 128, 128,t);
			MoveButton[i].setChangeData(MinData+i);
			MoveButton[i].ContrlState = false;
		}
		MoveButton[0].ContrlState = true;//第一个默认选择；
		ChooseButton = MoveButton[0];//第一个默认选择；
		chooseData = ChooseButton.mData;
		
		ShowLeft = MoveButton[0];
		ShowRight = MoveButton[4];
	}
	
	public void UpDataChangeButton(TextureButtonBuffer tex,int n){
		TextureData.getChooseBuildTexBuffer(tex, n);
	}
	/**
	 * max becomes CaseNumber, the highest number allowed; the buttons are not renumbered until a
	 * reset.
	 */
	public void setDatalimits(int min,int max){ //重设置可用数据范围；
		MinData = min;		CaseNumber = max;
	}
	
	/**
	 * Puts the buttons back at their start positions, reloads each icon for its number and selects
	 * the first one.
	 */
	public void ResetCaseData(){ //恢复到开始的时候的样子；
		MoveButton[0].setRenderPoint(Draw_x - 270, Draw_y, 169, 248);
		MoveButton[0].setChangeData(MinData);
		
		MoveButton[1].setRenderPoint(Draw_x-90, Draw_y, 169, 248);
		MoveButton[1].setChangeData(MinData+1);
		
		MoveButton[2].setRenderPoint(Draw_x+90, Draw_y, 169, 248);
		MoveButton[2].setChangeData(MinData+2);
		
		MoveButton[3].setRenderPoint(Draw_x+270, Draw_y, 169, 248);
		MoveButton[3].setChangeData(MinData+3);
		
		MoveButton[4].setRenderPoint(Draw_x+450, Draw_y, 169, 248);
		MoveButton[4].setChangeData(MinData+4);
		
		ShowLeft = MoveButton[0];
		ShowRight = MoveButton[4];
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null){ 
				UpDataChangeButton(MoveButton[i].mChangeObject,MoveButton[i].mData);
				MoveButton[i].ResetData();
			}
		}
		UpDataChoose(MoveButton[0]);
		
	}
	@Override
	public void DrawObject(GL10 gl) {
       for(int i=0;i<MoveButton.length;i++){
    	   if(MoveButton[i]!=null)
    	   MoveButton[i].DrawButton(gl);
       }
	}

	@Override
	public void DestoryObject(GL10 gl) {

	}

	@Override
	public void logicObject(GL10 gl) {
		// ResetCaseData runs here, from the frame loop, when IsReset is set.
		if(IsReset){
			ResetCaseData();
			IsReset = false;
		}else{
			// ShowLeft's direction is used as the strip's direction; any value other than -1 means
			// an end of the range is in view.
			changeN = getStopChange(ShowLeft.mDirection);
			if(changeN == -1){
				for(int i = 0;i<MoveButton.length;i++){
					if(MoveButton[i]!=null){
						// Each button overwrites Move_Direction, so the last button's direction
						// remains.
						Move_Direction = MoveButton[i].mDirection; //先记录方向再作逻辑；
						MoveButton[i].MoveLogic();
					}
				}
				for(int i = 0 ;i<MoveButton.length;i++){
					if(MoveButton[i]!=null && MoveButton[i].mIsshow == false){ //取得隐藏的按钮；
						HideButton = MoveButton[i];
						
						if(HideButton.mIsMove){ //如果隐藏的要移动；	
							if(HideButton.mDirection <0){
								// Recycle only once the hidden button lies past the left end and
								// numbers remain on the right.
								if(HideButton.mRender_x> ShowLeft.mRender_x || ShowRight.mData == CaseNumber ){
									
								}else{//如果隐藏按钮的位置已移出左边框，而现实区最右边没有到最大容量生成数；
									
									// ShowLeft must move to its right neighbour before HideButton
									// is repositioned, because getButton hit-tests current
									// positions.
									if(ShowLeft.equals(HideButton)){
										
										ShowLeft = getButton(ShowLeft.mRender_x+UnitCase_w,ShowLeft.mRender_y);
									}
									if(ShowLeft == null){
										System.out.println("null--------------");
									}
									// Placed one unit right of ShowRight. For example, ShowRight
									// at x 450 with number 7 puts it at 630 with number 8.
									HideButton.setRenderPoint(ShowRight.mRender_x+UnitCase_w, ShowRight.mRender_y,ShowRight.mRender_w,ShowRight.mRender_h); //放到按钮的最右边；
									UpDataChangeButton(HideButton.mChangeObject, ShowRight.mData+1); //更改可生成改变的贴图数据；
									HideButton.UpDataShowLogic();
									
									HideButton.setChangeData(ShowRight.mData+1); //最右边数据+1；
									HideButton.setStateNormal();
									// The recycled button now shows a new number, so its selection
									// is dropped; chooseData keeps the last chosen number.
									if(ChooseButton!=null && ChooseButton.equals(HideButton)){//把选择过的数据的选择标签去掉；
										ChooseButton = null;	
									}
									ShowRight = HideButton;	
								}
							}else if(HideButton.mDirection >0){
								// Mirror image: recycle to the left end only when numbers below
								// ShowLeft remain.
								if(HideButton.mRender_x< ShowRight.mRender_x || ShowLeft.mData == MinData ){
									
								}else{//如果隐藏按钮的位置已移出右边框，而现实区最左边没有到最小数据编号；
									
									if(ShowRight.equals(HideButton)){
										
										ShowRight = getButton(HideButton.mRender_x-UnitCase_w,HideButton.mRender_y);
									}
									if(ShowRight == null){
										System.out.println("ShowRight=null--------------");
									}
									HideButton.setRenderPoint(ShowLeft.mRender_x-UnitCase_w, ShowLeft.mRender_y,ShowLeft.mRender_w,ShowLeft.mRender_h); //放到按钮的最左边；
									UpDataChangeButton(HideButton.mChangeObject, ShowLeft.mData-1); //更改可生成改变的贴图数据；
									HideButton.UpDataShowLogic();
									
									HideButton.setChangeData(ShowLeft.mData-1); //最左边数据-1；
									HideButton.setStateNormal();
									if(ChooseButton!=null && ChooseButton.equals(HideButton)){//把选择过的数据的选择标签去掉；
										ChooseButton = null;	
									}
									ShowLeft = HideButton;	
								} 
							}
						}
					}
				}
			}else {
				// Shifts every button by the same distance so the end button lands on the frame
				// edge, then stops all motion.
				for (int i = 0; i < MoveButton.length; i++) {
					if (MoveButton[i] != null) {
						MoveButton[i].mRender_x += changeN;
						MoveButton[i].UpDataShowLogic();
						MoveButton[i].setUpDataMove(false, 0, 0);// 恢复默认没有运动；
					}
				}
			}
		}
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean state = true;
		// Uses the shared GLViewBase touch point, not the event's own coordinates, and starts a
		// drag only inside showRect.
		if(event.getAction() == MotionEvent.ACTION_DOWN && Utils.inRectangle(showRect, GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
			moveDowan = true;
			RecordDowan.x = GLViewBase.mTounch_x;
			RecordDowan.y = GLViewBase.mTounch_y;
			RecordTime = System.currentTimeMillis();
			for(int i=0;i<MoveButton.length;i++){
				if(MoveButton[i]!=null){
					// The first button that accepts the press claims it.
					if(MoveButton[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
						break;
				}
			}
		}else if(event.getAction() == MotionEvent.ACTION_UP && moveDowan ){
			moveDowan = false;
			Move_speed = 0;
			for(int i=0;i<MoveButton.length;i++){
				// Only the first button still flagged IsClick on release gets onButtonUp and
				// becomes the selection.
				if(MoveButton[i]!=null && MoveButton[i].IsClick){
				   MoveButton[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				   UpDataChoose(MoveButton[i]);
				   break;
				}
			}
			
		}else if(event.getAction() == MotionEvent.ACTION_MOVE && moveDowan){
			 recoad1 = GLViewBase.mTounch_x;
			UpDataMove();
		}else{
			// Returns false for a press outside showRect, or for a move or release with no drag in
			// progress.
			state = false;
		}
	
		return state;
	}
	public void UpDataMove(){ //其实是记录这次移动的数据；
		// Distance from the press point times 10, so moves of under 1 px (under ±10) are ignored.
		// A 30 px drag gives 300.
		Move_Vector_x = (recoad1-RecordDowan.x)*5*2;
		if(Move_Vector_x>-10 && Move_Vector_x<10)
			return;
		Move_Time =  System.currentTimeMillis()-RecordTime;
		if(Move_Vector_x > 0){
			Move_Direction = 1;		
		}else{
			Move_Direction = -1;
		}
		// Average since the press: 300 over 100 ms gives 3. If no time has elapsed, float division
		// gives Infinity, which the cap turns into 15.
		Move_speed = Math.abs(Move_Vector_x)/Move_Time;
		if(Move_speed>15){
			Move_speed = 15;	
		}else if(Move_speed<0){
			Move_speed = 0;
		}
		// Motion is only pushed when the drag direction is not blocked at an end of the range.
		if(getStopChange(Move_Direction)==-1){
			for(int i=0;i<MoveButton.length;i++){
				if(MoveButton[i]!=null ){
				   MoveButton[i].setUpDataMove(true, Move_speed, Move_Direction);
				}
			}
		}
		
	}
	
	/**
	 * Selects p and clears the previous selection's ContrlState; chooseData follows the selected
	 * button's number.
	 */
	public void UpDataChoose(PictureButton_1 p){
		if(ChooseButton!=null){
			// Choosing the already chosen button only refreshes its number. Otherwise the old one is
			// deselected so only one is marked.
			if(ChooseButton.equals(p)){
				chooseData = p.mData;
				return;
			}else{
				ChooseButton.ContrlState = false;
			}	
		}
		
		p.ContrlState = true;
		ChooseButton = p;
		chooseData = ChooseButton.mData;
	}

	/**
	 * Returns the first button whose rectangle contains the point, or null if none does.
	 */
	public PictureButton_1 getButton(float x,float y){
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null &&MoveButton[i].inRectangle(x,y))
			    return MoveButton[i];	
		}
		return null;
	}

	/**
	 * Direction < 0 checks the right end and > 0 the left end; 0 always returns -1.
	 */
	public float getStopChange(int direction){ //返回恢复到边界位置的距离,如果=-1表示可以正常滑动所以要当作flag
		float count = -1;//代表正常滑动，没有触及边界阻挡；
		if(direction<0){//向右移动刚好触及最后一个元素；
			 if(ShowRight.mData == CaseNumber){
					// Example: right edge 1000 and UnitCase_w 180 with the last button at 880
					// returns 910-880=30. A result of 0 means exactly at the edge and still stops
					// the strip.
					if(ShowRight.mRender_x+UnitCase_w /2 <= showRect.right){ 
						 count = (showRect.right- UnitCase_w /2)-ShowRight.mRender_x;
					} 
				}
		}else if(direction>0){//向左移动刚好触及第一个元素；
			 if(ShowLeft.mData == MinData){
					// Example: left edge 100 with the first button at 230 returns 190-230=-40,
					// which moves the strip left by 40.
					if(ShowLeft.mRender_x-UnitCase_w /2 >= showRect.left){
						 count = (showRect.left+UnitCase_w /2)-ShowLeft.mRender_x;	
					} 
				}
		}
		return count;
	}
	
	public int getChooseData(){
		return chooseData;
	}

	/**
	 * Asks each button to release its own resources.
	 */
	public void Destory(GL10 gl) {
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null)
				MoveButton[i].Destory();
		}	
	}
}
