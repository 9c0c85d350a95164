/*
 * Drives a horizontally scrolling strip of four recycled card buttons, each with two sub-buttons,
 * that pages through case indices 1 to CaseNumber. setGlideFrame must run before
 * InitializeObjectData, which reads tex, Draw_x and Draw_y and offsets showRect by them. Touch
 * events record a drag and pass a speed and direction to every card. logicObject then moves the
 * cards each frame, and when a card leaves view it moves it past the far end of the chain with the
 * next or previous index. getStopChange pins the first and last case against showRect's edges, and
 * a tap on a card records its index as the choice.
 */
package com.cyvolia.Model;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.interfaces.TextureButtonBuffer;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderObject;

import javax.microedition.khronos.opengles.GL10;

public class RenderMoveButton_maincastleHDefense extends RenderObject{
	/**
	 * Cards live in slots 0 to 3 and slot 4 stays null, so loops check for null while ACTION_UP
	 * indexes slots 0 to 3 directly.
	 */
	public PictureButton_2[] MoveButton=new PictureButton_2[5];
	private Texture tex;
	/**
	 * Bounds of the visible area, relative until InitializeObjectData adds Draw_x and Draw_y; top
	 * is above bottom here, so y grows upward. Touch-downs outside it are ignored.
	 */
	public RectF showRect=new RectF(-325,80,325,-180);
	
	public float Draw_x,Draw_y;//绘制的起始
	/**
	 * Touch-down time and position; UpDataMove measures drag distance and elapsed time from these,
	 * not from the previous move event.
	 */
	public long RecordTime;
	public PointF RecordDowan=new PointF();
	/**
	 * When set, the next logicObject call runs ResetCaseData instead of moving cards, then clears
	 * the flag.
	 */
	public boolean IsReset;
	/**
	 * True between a touch-down inside showRect and the next ACTION_UP; ACTION_MOVE is only
	 * handled while it is set.
	 */
	public boolean moveDowan;
	
	/**
	 * Step between neighbouring cards when one is recycled; half of it is the margin getStopChange
	 * keeps from each showRect edge.
	 */
	public float UnitCase_w=180;
	public long Move_Time;
	public float Move_Vector_x;
	public int Move_Direction;
	public float Move_speed;
	
	/**
	 * Cards currently at the left and right ends of the chain; recycling and end clamping read
	 * their mData and mRender_x.
	 */
	private PictureButton_2 ShowLeft;
	private PictureButton_2 ShowRight;
	/**
	 * Scratch reference to the off-screen card being recycled in logicObject.
	 */
	private PictureButton_2 HideButton;
	
	/**
	 * Last index; indices run from 1 to this value, and no card is recycled past it.
	 */
	public int CaseNumber=18;//格子的数量
	/**
	 * Stays -1 until a card is tapped, then holds that card's mData.
	 */
	public int chooseData=-1;
	private PictureButton_2 ChooseButton;
	
	/**
	 * Builds the four cards from left to right at Draw_x-215, +3, +220 and +437. Each is a 176x304
	 * image with two 94x35 sub-buttons placed 130 and 79 units below its render point, and the
	 * cards get indices 1 to 4.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float w_left) {
	
		// Loads the textures the cards need before any buffer is built from tex.
		TextureData.Load_ChooseBuild(gl);
		
		// Shifts the visible area by the draw origin; calling this method twice would shift it
		// twice.
		showRect.left+=Draw_x;
		showRect.right+=Draw_x;
		showRect.top+=Draw_y;
		showRect.bottom+=Draw_y;
		
		// Each buffer gets two source regions; the card uses the same region twice, the
		// sub-buttons use two different ones.
		TextureButtonBuffer Tx=new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx.InviRender(Draw_x-215, Draw_y-32, w_left,176, 304,0,0);
		
		TextureButtonBuffer Tx1=new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx1.InviRender(Draw_x-215,Draw_y-32-130, w_left,94,35,0,-130);
		
		TextureButtonBuffer Tx2=new TextureButtonBuffer(tex, 816, 4, 94, 35, 927, 4, 94, 35);
		Tx2.InviRender(Draw_x-215,Draw_y-32-79, w_left,94,35,0,-79);
		
		MoveButton[0]=new PictureButton_2(showRect);
		MoveButton[0].setRenderPoint(Draw_x-215, Draw_y-32, 176, 304);
		MoveButton[0].AddRenderObject(Tx);
		
		MoveButton[0].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[0].mButton_Lu.setRenderPoint(Draw_x-215,Draw_y-32-130, 94, 35);
		MoveButton[0].mButton_Lu.AddRenderObject(Tx1);
		// Sub-buttons all carry 1; the card's own index is set after them.
		MoveButton[0].mButton_Lu.setChangeData(1);
		
		MoveButton[0].mButton_Op=new PictureButton_1(showRect);
		MoveButton[0].mButton_Op.setRenderPoint(Draw_x-215,Draw_y-32-79, 94, 35);
		MoveButton[0].mButton_Op.AddRenderObject(Tx2);
		MoveButton[0].mButton_Op.setChangeData(1);
		MoveButton[0].setChangeData(1);
		
		// A press swaps the sub-button image with setStateUp and a release swaps it back.
		// ACTION_UP also restores every sub-button, so a press that ends off the button is undone
		// as well.
		MoveButton[0].mButton_Lu.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[0].mButton_Lu.mRenderObject[0].setStateUp();
			}
		});
		
		MoveButton[0].mButton_Lu.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
			}
		});
		
		MoveButton[0].mButton_Op.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[0].mButton_Op.mRenderObject[0].setStateUp();
			}
		});
		
		MoveButton[0].mButton_Op.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[0].mButton_Op.mRenderObject[0].setStateDowan();
			}
		});
		
		TextureButtonBuffer Tx3=new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx3.InviRender(Draw_x+3,Draw_y-32, w_left,176, 304,0,0);
		
		TextureButtonBuffer Tx11=new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx11.InviRender(Draw_x+3,Draw_y-32-130,w_left,94,35,0,-130);
		
		TextureButtonBuffer Tx21=new TextureButtonBuffer(tex, 816, 4, 94, 35, 927, 4, 94, 35);
		Tx21.InviRender(Draw_x+3,Draw_y-32-79, w_left,94,35,0,-79);
		
		MoveButton[1]=new PictureButton_2(showRect);
		MoveButton[1].setRenderPoint(Draw_x+3,Draw_y-32, 176, 304);
		MoveButton[1].AddRenderObject(Tx3);
		
		MoveButton[1].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[1].mButton_Lu.setRenderPoint(Draw_x+3,Draw_y-32-130, 94, 35);
		MoveButton[1].mButton_Lu.AddRenderObject(Tx11);
		MoveButton[1].mButton_Lu.setChangeData(1);
		
		MoveButton[1].mButton_Op=new PictureButton_1(showRect);
		MoveButton[1].mButton_Op.setRenderPoint(Draw_x+3,Draw_y-32-79, 94, 35);
		MoveButton[1].mButton_Op.AddRenderObject(Tx21);
		MoveButton[1].mButton_Op.setChangeData(1);
		// The second card gets index 2; the third and fourth below repeat this pattern with
		// indices 3 and 4.
		MoveButton[1].setChangeData(2);
		
		MoveButton[1].mButton_Lu.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[1].mButton_Lu.mRenderObject[0].setStateUp();
			}
		});
		
		MoveButton[1].mButton_Lu.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
			}
		});
		
		MoveButton[1].mButton_Op.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[1].mButton_Op.mRenderObject[0].setStateUp();
			}
		});
		
		MoveButton[1].mButton_Op.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[1].mButton_Op.mRenderObject[0].setStateDowan();
			}
		});
		
				TextureButtonBuffer Tx4=new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
				Tx4.InviRender(Draw_x+220,Draw_y-32, w_left,176, 304,0,0);
				
				TextureButtonBuffer Tx12=new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
				Tx12.InviRender(Draw_x+220,Draw_y-32-130,w_left,94,35,0,-130);
				
				TextureButtonBuffer Tx22=new TextureButtonBuffer(tex, 816, 4, 94, 35, 927, 4, 94, 35);
				Tx22.InviRender(Draw_x+220,Draw_y-32-79, w_left,94,35,0,-79);
				
				MoveButton[2]=new PictureButton_2(showRect);
				MoveButton[2].setRenderPoint(Draw_x+220,Draw_y-32, 176, 304);
				MoveButton[2].AddRenderObject(Tx4);
				
				MoveButton[2].mButton_Lu=new PictureButton_1(showRect);
				MoveButton[2].mButton_Lu.setRenderPoint(Draw_x+220,Draw_y-32-130, 94, 35);
				MoveButton[2].mButton_Lu.AddRenderObject(Tx12);
				MoveButton[2].mButton_Lu.setChangeData(1);
				
				MoveButton[2].mButton_Op=new PictureButton_1(showRect);
				MoveButton[2].mButton_Op.setRenderPoint(Draw_x+220,Draw_y-32-79, 94, 35);
				MoveButton[2].mButton_Op.AddRenderObject(Tx22);
				MoveButton[2].mButton_Op.setChangeData(1);
				MoveButton[2].setChangeData(3);
				
				MoveButton[2].mButton_Lu.setTouchDownListener(new ListenerTouchDown() {
					@Override
					public void OnTounchDown() {
						MoveButton[2].mButton_Lu.mRenderObject[0].setStateUp();
					}
				});
				
				MoveButton[2].mButton_Lu.setTouchUpListener(new ListenerTouchUp() {
					@Override
					public void OnTounchUp() {
						MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
					}
				});
				
				MoveButton[2].mButton_Op.setTouchDownListener(new ListenerTouchDown() {
					@Override
					public void OnTounchDown() {
						MoveButton[2].mButton_Op.mRenderObject[0].setStateUp();
					}
				});
				
				MoveButton[2].mButton_Op.setTouchUpListener(new ListenerTouchUp() {
					@Override
					public void OnTounchUp() {
						MoveButton[2].mButton_Op.mRenderObject[0].setStateDowan();
					}
				});
				
				
				
				TextureButtonBuffer Tx5=new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
				Tx5.InviRender(Draw_x+437,Draw_y-32, w_left,176, 304,0,0);
				
				TextureButtonBuffer Tx13=new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
				Tx13.InviRender(Draw_x+437,Draw_y-32-130,w_left,94,35,0,-130);
				
				TextureButtonBuffer Tx23=new TextureButtonBuffer(tex, 816, 4, 94, 35, 927, 4, 94, 35);
				Tx23.InviRender(Draw_x+437,Draw_y-32-79, w_left,94,35,0,-79);
				
				MoveButton[3]=new PictureButton_2(showRect);
				MoveButton[3].setRenderPoint(Draw_x+437,Draw_y-32, 176, 304);
				MoveButton[3].AddRenderObject(Tx5);
				
				MoveButton[3].mButton_Lu=new PictureButton_1(showRect);
				MoveButton[3].mButton_Lu.setRenderPoint(Draw_x+437, Draw_y-32-130, 94, 35);
				MoveButton[3].mButton_Lu.AddRenderObject(Tx13);
				MoveButton[3].mButton_Lu.setChangeData(1);
				
				MoveButton[3].mButton_Op=new PictureButton_1(showRect);
				MoveButton[3].mButton_Op.setRenderPoint(Draw_x+437, Draw_y-32-79, 94, 35);
				MoveButton[3].mButton_Op.AddRenderObject(Tx23);
				MoveButton[3].mButton_Op.setChangeData(1);
				MoveButton[3].setChangeData(4);
				
				MoveButton[3].mButton_Lu.setTouchDownListener(new ListenerTouchDown() {
					@Override
					public void OnTounchDown() {
						MoveButton[3].mButton_Lu.mRenderObject[0].setStateUp();
					}
				});
				
				MoveButton[3].mButton_Lu.setTouchUpListener(new ListenerTouchUp() {
					@Override
					public void OnTounchUp() {
						MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();
					}
				});
				
				MoveButton[3].mButton_Op.setTouchDownListener(new ListenerTouchDown() {
					@Override
					public void OnTounchDown() {
						MoveButton[3].mButton_Op.mRenderObject[0].setStateUp();
					}
				});
				
				MoveButton[3].mButton_Op.setTouchUpListener(new ListenerTouchUp() {
					@Override
					public void OnTounchUp() {
						MoveButton[3].mButton_Op.mRenderObject[0].setStateDowan();
					}
				});
				
				
				
				// The chain starts with card 0 at the left end and card 3 at the right, and no
				// card is chosen.
				ShowLeft=MoveButton[0];
				ShowRight=MoveButton[3];
				chooseData=-1;
				ChooseButton=null;

				
				IsReset=false;
				
				// Gives each card's change object its starting index through UpDataChangeButton,
				// then lets the card reset its own state.
				for (int i = 0; i < MoveButton.length; i++) {
					if(MoveButton[i]!=null){
						UpDataChangeButton(MoveButton[i].mChangeObject,MoveButton[i].mData);
						MoveButton[i].ResetData();
					}
				}
	}

	
	
	
	/**
	 * Stores layout and texture. showRect keeps the passed object itself, not a copy, so the
	 * offset added in InitializeObjectData changes the caller's RectF.
	 */
	public void setGlideFrame(RectF showR,float unitCase_w,int caseNumber,float draw_x,float draw_y,Texture tex){

		showRect=showR;
		UnitCase_w=unitCase_w;
		CaseNumber=caseNumber;
		this.tex=tex;
		this.Draw_x=draw_x;
		Draw_y=draw_y;
	}
	
	/**
	 * Called with a card's change buffer and new index each time a card is initialised or
	 * recycled; its body is empty here.
	 */
	public void UpDataChangeButton(TextureButtonBuffer tex,int n){
		
	}
	
	/**
	 * Run once by logicObject when IsReset is set; its body is empty here.
	 */
	public void ResetCaseData(){
		
	}
	
	/**
	 * Draws each existing card in array order.
	 */
	@Override
	public void DrawObject(GL10 gl) {
		// 绘制图形
		for (int i = 0; i < MoveButton.length; i++) {
			if(MoveButton[i]!=null){
				MoveButton[i].DrawButton(gl);
			}
		}
	}

	
	/**
	 * This frame's getStopChange result: -1 means the strip is not at an end, and any other value
	 * is the shift that pins the end card.
	 */
	float changeN;
	@Override
	public void logicObject(GL10 gl) {
		// 数据
		
		if(IsReset){
			ResetCaseData();
			IsReset=false;
		}else{
			
			// Clamping uses ShowLeft's direction as the direction of the whole strip.
			changeN=getStopChange(ShowLeft.mDirection);
			
			if(changeN==-1){
				// Free movement: each card advances by its own speed and direction, and
				// Move_Direction ends up holding the last card's direction.
				for (int i = 0; i < MoveButton.length; i++) {
					if(MoveButton[i]!=null){
						Move_Direction=MoveButton[i].mDirection;
						MoveButton[i].MoveLogic();
					}
				}
				// Then recycles any card that has scrolled out of view and is still moving.
				for (int i = 0; i < MoveButton.length; i++) {
					if(MoveButton[i]!=null){
						if(MoveButton[i].mIsshow==false){
							HideButton=MoveButton[i];
						}else{
							continue;
						}
						// This unbraced if guards the whole direction chain below, so a hidden
						// card that has stopped stays where it is.
						if(HideButton.mIsMove)
							if(HideButton.mDirection<0){
								if(HideButton.mRender_x>ShowLeft.mRender_x)continue;
								if(ShowRight.mData==CaseNumber)continue;
								
								if(ShowLeft.equals(HideButton)){
									ShowLeft=getButton(ShowLeft.mRender_x+UnitCase_w, HideButton.mRender_y) ;
								}
								if(ShowLeft==null){
									System.out.println("null--------------");
								}
								// Copies ShowRight's y, width and height so the recycled card
								// lines up with the chain.
								HideButton.setRenderPoint(ShowRight.mRender_x+UnitCase_w,ShowRight.mRender_y, ShowRight.mRender_w, ShowRight.mRender_h);
								UpDataChangeButton(HideButton.mChangeObject,ShowRight.mData+1);
								
								HideButton.UpDataShowLogic();
								HideButton.setChangeData(ShowRight.mData+1);
								HideButton.setStateNormal();
								// A recycled card now shows another index, so it stops being the
								// chosen card; chooseData keeps its value.
								if(ChooseButton!=null)
									if(ChooseButton.equals(HideButton)){
										ChooseButton=null;
									}
								ShowRight=HideButton;
							}else if(HideButton.mDirection>0){
								
								if(HideButton.mRender_x<ShowRight.mRender_x)continue;
								if(ShowLeft.mData==1)continue;
								if(ShowRight.equals(HideButton)){
									ShowRight=getButton(HideButton.mRender_x-UnitCase_w,HideButton.mRender_y);
								}
								if(ShowRight==null){
									System.out.println("ShowRight=null--------------");
								}
								HideButton.setRenderPoint(ShowLeft.mRender_x-UnitCase_w,ShowLeft.mRender_y, ShowLeft.mRender_w, ShowLeft.mRender_h);
								UpDataChangeButton(HideButton.mChangeObject,ShowLeft.mData-1);
								HideButton.UpDataShowLogic();
								HideButton.setChangeData(ShowLeft.mData-1);
								HideButton.setStateNormal();
								if(ChooseButton!=null)
									if(ChooseButton.equals(HideButton)){
										ChooseButton=null;
									}
								ShowLeft=HideButton;
							}
					
				}
			}
		}else{
			// At an end, every card shifts by the same correction so the end card sits half a cell
			// inside showRect, and all movement stops.
			for (int i = 0; i < MoveButton.length; i++) {
				if(MoveButton[i]!=null){
					MoveButton[i].mRender_x+=changeN;
					MoveButton[i].UpDataShowLogic();
					MoveButton[i].setUpDataMove(false, 0,0);
				}
			}
		}
	}
	}

	@Override
	public void DestoryObject(GL10 gl) {
	}
	

	/**
	 * Latest touch x during a drag, read by UpDataMove.
	 */
	float recoad1;
	/**
	 * Uses GL-space touch coordinates held in GLViewBase rather than the event's own. Returns true
	 * for a down inside showRect, an up that ends a drag and a move during a drag, and false
	 * otherwise.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
		// 触摸判断
		
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(Utils.inRectangle(showRect, GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
				moveDowan=true;
				RecordDowan.x=GLViewBase.mTounch_x;
				RecordDowan.y=GLViewBase.mTounch_y;
				RecordTime=System.currentTimeMillis();
				// Offers the down to the cards in order until one accepts it.
				for (int i = 0; i < MoveButton.length; i++) {
					if(MoveButton[i]!=null){
						if(MoveButton[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
							break;
						}
					}
				}
				return true;
			}
		}else if (event.getAction()==MotionEvent.ACTION_UP) {
			// Every sub-button image is restored on any up, drag or not.
			MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();
			
			MoveButton[0].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[1].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[2].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[3].mButton_Op.mRenderObject[0].setStateDowan();
			
			
			if(moveDowan){
				moveDowan=false;
				Move_speed=0;
				// Delivers the up only to the first card flagged IsClick and to its two
				// sub-buttons, then makes that card the choice. Move_speed is zeroed, but the
				// movement each card received through setUpDataMove is left as it is.
				for (int i = 0; i < MoveButton.length; i++) {
					if(MoveButton[i]!=null&&MoveButton[i].IsClick){
						MoveButton[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						MoveButton[i].mButton_Lu.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						MoveButton[i].mButton_Op.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						UpDataChoose(MoveButton[i]);
						return true;
					}
				}
				return true;
			}
		}else if (event.getAction()==MotionEvent.ACTION_MOVE&&moveDowan) {
			recoad1=GLViewBase.mTounch_x;
			UpDataMove();
			
			return true;
		}
		return false;
	}
	
	/**
	 * Turns the drag into an average speed: distance from the touch-down point times 10, divided
	 * by milliseconds since touch-down, capped at 30. Example: a 60-unit drag over 200 ms gives a
	 * vector of 600 and a speed of 3.
	 */
	public void UpDataMove(){
		Move_Vector_x=(recoad1-RecordDowan.x)*10;
		// Drags shorter than 1 unit in either direction are ignored.
		if(Move_Vector_x>-10&&Move_Vector_x<10){
			
		}else{
			Move_Time=System.currentTimeMillis()-RecordTime;
			if(Move_Vector_x>0){
				Move_Direction=1;
			}else{
				Move_Direction=-1;
			}
			// Move_Time is a long, so this is float division; at 0 ms it yields infinity, which
			// the cap turns into 30.
			Move_speed=Math.abs(Move_Vector_x)/Move_Time;
			if(Move_speed>30){
				Move_speed=30;
			}else if (Move_speed<0) {
				Move_speed=0;
			}
			// Motion starts only when the strip is not already pinned at the end it would move
			// towards.
			if(getStopChange(Move_Direction)==-1)
			for (int i = 0; i < MoveButton.length; i++) {
				if(MoveButton[i]!=null){
					MoveButton[i].setUpDataMove(true, Move_speed,Move_Direction);
				}
			}
		}
	}
	
	/**
	 * Tapping the chosen card again changes nothing. Otherwise both the previous choice's
	 * ContrlState and the new card's are set to true, and the new index is recorded.
	 */
	public void UpDataChoose(PictureButton_2 p){
		if(ChooseButton!=null){
			if(ChooseButton.equals(p)){
				return;
			}else{
				ChooseButton.ContrlState=true;
			}
		}
		p.ContrlState=true;
		ChooseButton=p;
		chooseData=ChooseButton.mData;
	}
	
	/**
	 * Returns the first card whose rectangle holds the point, or null; logicObject uses it to find
	 * the neighbour that becomes the new end card.
	 */
	public PictureButton_2 getButton(float x,float y){
		for (int i = 0; i < MoveButton.length; i++) {
			if(MoveButton[i]!=null){
				if(MoveButton[i].inRectangle(x, y)){
					return MoveButton[i];
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns -1 unless the strip is at an end. Moving left with ShowRight on CaseNumber, once
	 * ShowRight's x plus half a cell reaches showRect.right it returns the shift that puts it
	 * exactly there. With right 325, UnitCase_w 180 and x 230, 230+90=320 is inside, so it returns
	 * 325-90-230=5. Moving right mirrors this with ShowLeft on index 1 and showRect.left, and
	 * direction 0 gives -1.
	 */
	public float getStopChange(int direction){
		float count=-1;
		if(direction<0){
			if(ShowRight.mData==CaseNumber&&ShowRight.mRender_x+UnitCase_w/2<=showRect.right){
				count=showRect.right-UnitCase_w/2-ShowRight.mRender_x;
			}
		}else if(direction>0){
			if(ShowLeft.mData==1&&ShowLeft.mRender_x-UnitCase_w/2>=showRect.left){
				count=showRect.left+UnitCase_w/2-ShowLeft.mRender_x;
			}
		}
		return count;
	}
	
	/**
	 * Index of the last tapped card, or -1 before any tap.
	 */
	public int getChooseData(){
		return chooseData;
	}
	
	
}
