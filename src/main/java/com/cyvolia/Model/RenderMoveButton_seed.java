/*
 * Runs a horizontally swiped strip of five picture buttons that stand for consecutive values from
 * MinData to CaseNumber, reusing the same five buttons as the strip scrolls. setGlideFrame must
 * run before InitializeObjectData, which builds the buttons and their textures and shifts showRect
 * by the draw position. TounchEvent turns a drag into a direction and speed that it pushes to
 * every button. logicObject, called each frame, moves the buttons, reports taps through ListenUp,
 * snaps the strip at either end of the range, and moves a button that has left the view to the
 * opposite end with the next value. ShowLeft and ShowRight track the current end buttons and are
 * shared by all of these steps.
 */
package com.cyvolia.Model;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerMoveButtonResult;
import com.cyvolia.interfaces.TextureButtonBuffer_1;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.RenderObject;

import javax.microedition.khronos.opengles.GL10;

public class RenderMoveButton_seed extends RenderObject{
	
	public RectF showRect;//点击响应范围
	private Texture tex;
	/**
	 * The five buttons are reused in turn, so after recycling their array index no longer matches
	 * their left-to-right order on screen.
	 */
	public PictureButton_3[] MoveButton = new PictureButton_3[5];//图片按钮
	public ListenerMoveButtonResult ListenUp;//按钮响应回调接口
	private PictureButton_3 ChooseButton;//被选中的按钮
	
	/**
	 * Snap offset from the latest getStopChange call in logicObject, or -1 when no snap applied.
	 */
	float changeN;
	float recoad1;//滑动时的当前x位置
	/**
	 * Set to 1 or -1 by a drag, and overwritten in logicObject with each button's own direction.
	 */
	public int Move_Direction;//方向
	public PointF RecordDowan=new PointF();//按下时的位置
	public float Move_speed;//移动速度
	public float Move_Vector_x;//移动量
	public long RecordTime;//记录点击时间
	public long Move_Time;//记录滑动时间
	public boolean moveDowan;
	/**
	 * When set, the next logicObject call rebuilds the strip at MinData through MinData+4 instead
	 * of running any movement.
	 */
	public boolean IsReset;//是否是初试化
	public int MinData=1;//绑定数值范围（最小）
	public int CaseNumber=18;//绑定数值范围（最大）
	public float UnitCase_w=180;//相邻两张卡片的距离
	
	/**
	 * Stays -1 until a button reports a tap, and keeps its value even after the tapped button is
	 * recycled.
	 */
	public int chooseData=-1;//被选中的数据
	public float Draw_x,Draw_y;//组件显示位置
	/**
	 * Buttons currently at the left and right ends of the strip; their mData values bound the
	 * range being shown.
	 */
	private PictureButton_3 ShowLeft,ShowRight;
	private PictureButton_3 HideButton;
	
	/**
	 * showR is relative to draw_x and draw_y, because InitializeObjectData adds them to this same
	 * RectF in place.
	 */
	public void setGlideFrame(RectF showR,float UnitCase_w,int mindata,int CaseNumber,float draw_x,float draw_y,Texture tex){
		this.showRect=showR;
		this.UnitCase_w=UnitCase_w;
		this.CaseNumber=CaseNumber;
		this.tex=tex;
		this.MinData=mindata;
		this.Draw_x=draw_x;
		this.Draw_y=draw_y;
	}
	/**
	 * Called whenever a button takes a new value, so that its card buffer is refilled from
	 * TextureData for that value.
	 */
	public void UpDataChangeButton(TextureButtonBuffer_1 tex,int n){	
		TextureData.getSeedTexBuffer(tex, n);
	}
	/**
	 * The new limits are read only by later snapping, recycling and ResetCaseData; buttons already
	 * showing values keep them.
	 */
	public void setDatalimits(int min,int max){
		this.MinData=min;
		this.CaseNumber=max;
	}
	public void setListenUp(ListenerMoveButtonResult up){
		this.ListenUp=up;
	}
	
	/**
	 * DestoryObject is empty, so the buttons' resources are freed only here.
	 */
	public void Destory(GL10 gl){
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null)
			MoveButton[i].Destory();
		}
	}
	/**
	 * Lays the buttons out 180 apart starting at Draw_x-270, gives them the values MinData to
	 * MinData+4, clears the choice and refreshes each card. Example: with MinData 1 and Draw_x 400
	 * they sit at 130, 310, 490, 670 and 850 and hold 1 to 5. MoveButton must already be filled by
	 * InitializeObjectData.
	 */
	public void ResetCaseData() {
		MoveButton[0].setRenderPoint(Draw_x-270,Draw_y, 169, 248);
		MoveButton[0].setChangeData(MinData+0);
		
		MoveButton[1].setRenderPoint(Draw_x-90,Draw_y, 169, 248);
		MoveButton[1].setChangeData(MinData+1);
		
		MoveButton[2].setRenderPoint(Draw_x+90,Draw_y, 169, 248);
		MoveButton[2].setChangeData(MinData+2);
		
		MoveButton[3].setRenderPoint(Draw_x+270,Draw_y, 169, 248);
		MoveButton[3].setChangeData(MinData+3);
		
		MoveButton[4].setRenderPoint(Draw_x+450,Draw_y, 169, 248);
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
			if(MoveButton[i]!=null)
			MoveButton[i].DrawButton(gl);
		}
	}
	@Override
	public void InitializeObjectData(GL10 gl,float IDZ) {
		TextureData.Load_ChooseSeed(gl);		
		// Moves showRect into screen space; a second call would shift it again.
		showRect.left+=Draw_x;
		showRect.right+=Draw_x;
		showRect.top+=Draw_y;
		showRect.bottom+=Draw_y;

			float itemTOP=-149;//我方精灵体按钮底部
				
			TextureButtonBuffer_1 Tx=new TextureButtonBuffer_1(TextureData.Tex_Seed_Choose,0,0,156,298,0,0,156,298);
			Tx.InviRender(Draw_x-244,Draw_y,IDZ, 156, 298,0, 0);
			TextureButtonBuffer_1 Tx1=new TextureButtonBuffer_1(tex,724,85,97,47,724,141,94,47);
			Tx1.InviRender(Draw_x-244,Draw_y-149,IDZ, 94, 47, 0, itemTOP);
			
				// In guide state 1 the guide shadows the first button's lower part, at the same
				// offsets used for Tx1.
				if(DrawGuide.getInstance().GuideState==1){
						DrawGuide.getInstance().setShadowButton(-244, itemTOP);
				}
							
			MoveButton[0]=new PictureButton_3(showRect);
			MoveButton[0].setRenderPoint(Draw_x-244,Draw_y, 156, 298);
			MoveButton[0].AddRenderObject(Tx);
			MoveButton[0].AddRenderObject(Tx1);
			MoveButton[0].setChangeObject(Tx);
			MoveButton[0].setButtonObject(Tx1,Button_1);
			MoveButton[0].setChangeData(MinData+0);
			
			TextureButtonBuffer_1 Tx2=new TextureButtonBuffer_1(TextureData.Tex_Seed_Choose,163,0,156,298,163,0,156,298);
			Tx2.InviRender(Draw_x-82,Draw_y,IDZ, 156, 298, 0, 0);	
			TextureButtonBuffer_1 Tx11=new TextureButtonBuffer_1(tex,724,85,97,47,724,141,94,47);
			Tx11.InviRender(Draw_x-82,Draw_y-149,IDZ, 94, 47,0,itemTOP);
			
			MoveButton[1]=new PictureButton_3(showRect);
			MoveButton[1].setRenderPoint(Draw_x-82,Draw_y, 156, 298);
			MoveButton[1].AddRenderObject(Tx2);
			MoveButton[1].AddRenderObject(Tx11);
			MoveButton[1].setChangeObject(Tx2);
			MoveButton[1].setButtonObject(Tx11,Button_1);
			MoveButton[1].setChangeData(MinData+1);
			
			TextureButtonBuffer_1 Tx3=new TextureButtonBuffer_1(TextureData.Tex_Seed_Choose,327,0,156,298,327,0,156,298);
			Tx3.InviRender(Draw_x+80,Draw_y,IDZ, 156, 298, 0, 0);
			TextureButtonBuffer_1 Tx12=new TextureButtonBuffer_1(tex,724,85,97,47,724,141,94,47);
			Tx12.InviRender(Draw_x+80,Draw_y-149,IDZ, 94, 47,0,itemTOP);	
						
			MoveButton[2]=new PictureButton_3(showRect);
			MoveButton[2].setRenderPoint(Draw_x+82,Draw_y, 156, 298);
			MoveButton[2].AddRenderObject(Tx3);
			MoveButton[2].AddRenderObject(Tx12);
			MoveButton[2].setChangeObject(Tx3);	
			MoveButton[2].setButtonObject(Tx12,Button_1);	
			MoveButton[2].setChangeData(MinData+2);
			
			TextureButtonBuffer_1 Tx4=new TextureButtonBuffer_1(TextureData.Tex_Seed_Choose,492,0,156,298,492,0,156,298);
			Tx4.InviRender(Draw_x+242,Draw_y,IDZ, 156, 298, 0, 0);
			TextureButtonBuffer_1 Tx13=new TextureButtonBuffer_1(tex,724,85,97,47,724,141,94,47);
			Tx13.InviRender(Draw_x+242,Draw_y-149,IDZ, 94, 47,0,itemTOP);	
						
			MoveButton[3]=new PictureButton_3(showRect);
			MoveButton[3].setRenderPoint(Draw_x+242,Draw_y, 156, 298);
			MoveButton[3].AddRenderObject(Tx4);
			MoveButton[3].AddRenderObject(Tx13);
			MoveButton[3].setChangeObject(Tx4);
			MoveButton[3].setButtonObject(Tx13,Button_1);
			MoveButton[3].setChangeData(MinData+3);
			
			TextureButtonBuffer_1 Tx5=new TextureButtonBuffer_1(TextureData.Tex_Seed_Choose,659,0,156,298,659,0,156,298);
			Tx5.InviRender(Draw_x+404,Draw_y, IDZ,156,298,0,0);	
			TextureButtonBuffer_1 Tx14=new TextureButtonBuffer_1(tex,724,85,97,47,724,141,94,47);
			Tx14.InviRender(Draw_x+404,Draw_y-149, IDZ,94,47,0,itemTOP);	
				
								
			MoveButton[4]=new PictureButton_3(showRect);
			MoveButton[4].setRenderPoint(Draw_x+404,Draw_y, 156, 298);
			MoveButton[4].AddRenderObject(Tx5);
			MoveButton[4].AddRenderObject(Tx14);
			MoveButton[4].setChangeObject(Tx5);
			MoveButton[4].setButtonObject(Tx14,Button_1);
			MoveButton[4].setChangeData(MinData+4);
		
		// The values start ascending from left to right, so the first and last buttons are the
		// initial ends.
		ShowLeft=MoveButton[0];
		ShowRight=MoveButton[4];
		chooseData=-1;
		IsReset=false;
		
	}
	/**
	 * Id passed with each button's small buffer to setButtonObject.
	 */
	public final byte Button_1=1;
	@Override
	public void logicObject(GL10 gl) {
		if(IsReset){
			ResetCaseData();
			IsReset=false;
		}else{			
			// ShowLeft's direction stands for the whole strip, because UpDataMove gives every
			// button the same direction.
			changeN=getStopChange(ShowLeft.mDirection);//获得此次移动是否能够停留在显示框内
			// Shifts every button by the same offset and stops its motion, so that the end button
			// rests half a card inside showRect.
			if(changeN!=-1){				
				for(int i=0;i<MoveButton.length;i++){
					if(MoveButton[i]!=null){
						MoveButton[i].mRender_x+=changeN;
						MoveButton[i].UpDataShowLogic();
						MoveButton[i].setUpDataMove(false, 0, 0);//强制停止运动						
					}
				}
			}else{
				for(int i=0;i<MoveButton.length;i++){
					if(MoveButton[i]!=null){
						// A value other than -1 is a tap reported by that button. It becomes the
						// choice and EventType, ListenUp is called and must be set by then, and
						// the result is cleared so the callback fires only once.
						if(MoveButton[i].mResult!=-1){
							UpDataChoose(MoveButton[i]);
							EventType=ChooseButton.mResult;
							ListenUp.OnButtonResult();
							MoveButton[i].mResult=-1;
						}		
						Move_Direction=MoveButton[i].mDirection;
						MoveButton[i].MoveLogic();
					}
				}
				
				for(int i=0;i<MoveButton.length;i++){
					// Recycles buttons that have scrolled out of view and are still moving.
					if(MoveButton[i]!=null&&!MoveButton[i].mIsshow){//遍历数组，如果有对象为隐藏状态即停更新数组					
						HideButton=MoveButton[i];	
						if(HideButton.mIsMove){
							if(HideButton.mDirection<0){//如果有按钮向左移动无效
								// When moving left, a button at or left of ShowLeft goes to the
								// right end with ShowRight's value plus one, unless ShowRight
								// already holds CaseNumber. Example: ShowRight holds 5 at x 700
								// and UnitCase_w is 180, so the hidden button moves to 880 and
								// takes 6.
								if(!(HideButton.mRender_x>ShowLeft.mRender_x)&&!(ShowRight.mData==CaseNumber)){
									// If the left end itself is leaving, the button one unit to
									// its right becomes the new left end before the hidden one is
									// moved away.
									if(ShowLeft.equals(HideButton)){
										//获取新的位于卡槽中的按钮
										ShowLeft=getButton(ShowLeft.mRender_x+UnitCase_w, ShowLeft.mRender_y);
									}
									if(ShowLeft==null)
										System.out.println("null--------------");
									
									HideButton.setRenderPoint(ShowRight.mRender_x+UnitCase_w, ShowRight.mRender_y,ShowRight.mRender_w, ShowRight.mRender_h);
									UpDataChangeButton(HideButton.mChangeObject, ShowRight.mData+1);
									HideButton.UpDataShowLogic();
									HideButton.setChangeData(ShowRight.mData+1);
									HideButton.setStateNormal();
									// The recycled button no longer shows the chosen value, so
									// ChooseButton is dropped, while chooseData keeps its value.
									if(ChooseButton!=null&&ChooseButton.equals(HideButton))
										ChooseButton=null;
									ShowRight=HideButton;
									
								}
							}else if(HideButton.mDirection>0){//如果有按钮向右移动无效
								// Mirror case for moving right: a button at or right of ShowRight
								// goes to the left end with ShowLeft's value minus one, unless
								// ShowLeft already holds MinData.
								if(!(HideButton.mRender_x<ShowRight.mRender_x)&&!(ShowLeft.mData==MinData)){									
									if(ShowRight.equals(HideButton)){
										//获取新的位于卡槽中的按钮
										ShowRight=getButton(HideButton.mRender_x-UnitCase_w,HideButton.mRender_y);
									}
									if(ShowRight==null)
										System.out.println("ShowRight=null--------------");
									HideButton.setRenderPoint(ShowLeft.mRender_x-UnitCase_w, ShowLeft.mRender_y,ShowLeft.mRender_w, ShowLeft.mRender_h);
									UpDataChangeButton(HideButton.mChangeObject, ShowLeft.mData-1);
									HideButton.UpDataShowLogic();
									HideButton.setChangeData(ShowLeft.mData-1);
									HideButton.setStateNormal();
									if(ChooseButton!=null&&ChooseButton.equals(HideButton))
										ChooseButton=null;
									ShowLeft=HideButton;	
								}
							}								
						}						
					}	
				}
				
			}
		}		
	}
	@Override
	public void DestoryObject(GL10 gl) {
	}
	/**
	 * Returns the x offset that parks the end button half a card inside showRect once the end of
	 * the range is in view, or -1 when no snap applies. Example: on a left drag, ShowRight holds
	 * CaseNumber at x 880, UnitCase_w is 180 and showRect.right is 1000. Since 880+90 <= 1000, the
	 * result is 910-880 = 30. A direction of 0 gives -1.
	 */
	public float getStopChange(int direction){
		float count=-1;
		if(direction<0){
			if(ShowRight.mData==CaseNumber){//如果图片在显示框左边定位
				if(ShowRight.mRender_x+(UnitCase_w/2)<=showRect.right)
					count=(showRect.right-(UnitCase_w/2))-ShowRight.mRender_x;
			}
		}else if(direction>0){
			if(ShowLeft.mData==MinData){//如果图片在显示框右边定位
				if(ShowLeft.mRender_x-(UnitCase_w/2)>=showRect.left)
					count=(showRect.left+(UnitCase_w/2))-ShowLeft.mRender_x;
			}
		}
		return count;
	}
	public int getChooseData(){
		return chooseData;
	}
	@Override
	public boolean TounchEvent(MotionEvent m) {
		if(m.getAction()==MotionEvent.ACTION_DOWN&&Utils.inRectangle(showRect, GLViewBase.mTounch_x, GLViewBase.mTounch_y)){			
			moveDowan=true;
			RecordDowan.x=GLViewBase.mTounch_x;
			RecordDowan.y=GLViewBase.mTounch_y;
			RecordTime=System.currentTimeMillis();			
			for(int i=0;i<MoveButton.length;i++){
				// Only the first button that accepts the press receives it.
				if(MoveButton[i]!=null&&MoveButton[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					break;
				}
			}		
			return true;
		}else if(m.getAction()==MotionEvent.ACTION_UP&&moveDowan){
			moveDowan=false;
			Move_speed=0;
			// Every button gets the release, so whichever button holds the press can finish it.
			for(int i=0;i<MoveButton.length;i++){
				if(MoveButton[i]!=null){
					MoveButton[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
			}

			return true;
		}else if(m.getAction()==MotionEvent.ACTION_MOVE&&moveDowan){				
			recoad1=GLViewBase.mTounch_x;
			UpDataMove();
			return true;
		}
		
		return false;
	}
	//更新移动数据
	public void UpDataMove(){
		Move_Vector_x=(recoad1-RecordDowan.x)*10;
		//移动量过小时不处理
		if(Move_Vector_x>-10&&Move_Vector_x<10)return;
		Move_Time=System.currentTimeMillis()-RecordTime;
		if(Move_Vector_x>0)
			Move_Direction=1;
		else
			Move_Direction=-1;
		Move_speed=Math.abs(Move_Vector_x)/Move_Time;
		if(Move_speed>15)
			Move_speed=15;
		else if(Move_speed<0)
			Move_speed=0;	
		// Motion is not pushed while a snap applies in this direction, so the strip cannot be
		// dragged past either end of the range.
		if(getStopChange(Move_Direction)==-1){//判断按钮能否被移动
			for(int i=0;i<MoveButton.length;i++){
				if(MoveButton[i]!=null){
					MoveButton[i].setUpDataMove(true, Move_speed, Move_Direction);
				}
			}
		}
	}
	public byte EventType;
	/**
	 * Only a different button changes chooseData, so repeated taps on the same button leave it
	 * unchanged.
	 */
	public void UpDataChoose(PictureButton_3 p){
		if(ChooseButton==null||!ChooseButton.equals(p)){
			ChooseButton=p;
			chooseData=ChooseButton.mData;
		}
	}
	public byte getEventType(){
		return EventType;
	}
	
	//通过位置获取一个按钮
	public PictureButton_3 getButton(float x,float y){
		for(int i=0;i<MoveButton.length;i++){
			if(MoveButton[i]!=null&&MoveButton[i].inRectangle(x, y)){
				return MoveButton[i];
			}
		}
		return null;
	}
	

}
