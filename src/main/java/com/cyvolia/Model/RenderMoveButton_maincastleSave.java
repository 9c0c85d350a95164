/*
 * Drives a horizontally sliding strip of cards that reuses four card buttons to show items
 * numbered 1 to CaseNumber. setGlideFrame must run before InitializeObjectData, because the build
 * step reads the texture, the visible rect and the anchor it sets. TounchEvent turns drags inside
 * showRect into a speed and a direction that are pushed to every card, and turns taps into a
 * selection stored in chooseData. Each logicObject frame moves the cards. A card that has left the
 * visible area is moved to the far end and renumbered. The strip is also stopped when item 1 or
 * item CaseNumber reaches an edge. ShowLeft and ShowRight hold the current end cards that this
 * renumbering and stopping depend on.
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

public class RenderMoveButton_maincastleSave extends RenderObject
{
	/**
	 * Has five slots, but InitializeObjectData fills only indices 0 to 3. Every loop skips null
	 * entries, yet the ACTION_UP branch of TounchEvent indexes 0 to 3 directly.
	 */
	public PictureButton_2[] MoveButton =new PictureButton_2[5];

	/**
	 * Anchor point added to showRect and to every card position when InitializeObjectData runs.
	 */
	public float Draw_x;
	public float Draw_y;
	
	/**
	 * Cards currently holding the highest and lowest item numbers. Recycling places cards next to
	 * them, and getStopChange measures them.
	 */
	private PictureButton_2 ShowRight;
	private PictureButton_2 ShowLeft;
	/**
	 * Scratch reference to the hidden card being examined in logicObject.
	 */
	private PictureButton_2 HideButton;
	/**
	 * Card picked by the last tap. It is cleared when that card is recycled, so a renumbered card
	 * is not treated as still chosen.
	 */
	private PictureButton_2 ChooseButton;
	
	/**显示区域*/
	public RectF showRect=new RectF(-325, 80,325,-180);
	/**移动过程 变量*/
	public float Move_Vector_x;
	/**
	 * Average drag speed, meaning distance times 10 over milliseconds since touch-down, capped at
	 * 30.
	 */
	public float Move_speed;
	public long Move_Time;
	public int Move_Direction;
	/**
	 * Time and position of the touch-down that started the current drag.
	 */
	public long RecordTime;
	public PointF RecordDowan=new PointF();
	/**
	 * True only between a touch-down inside showRect and the next ACTION_UP. ACTION_MOVE events
	 * are ignored while it is false.
	 */
	public boolean moveDowan;

	/**记录选择**/
	public int chooseData=-1;
	
	/**
	 * Highest item number. Cards are numbered from 1 up to this value, and recycling stops once an
	 * end card holds 1 or this value.
	 */
	public int CaseNumber=18;
	/**单个格子宽度*/
	public float UnitCase_w =180;
	/**
	 * Set only through setGlideFrame. It must be set before InitializeObjectData builds the
	 * texture buffers from it.
	 */
	private Texture tex;
	
	@Override
	public void InitializeObjectData(GL10 gl, float zoom)
	{
		TextureData.Load_ChooseBuild(gl);

		// showRect is the same object passed to setGlideFrame, so this shift by the anchor also
		// changes the caller's rect. Calling this method twice shifts it twice.
		showRect.left+=Draw_x;showRect.right+=Draw_x;
		showRect.top+=Draw_y;showRect.bottom+=Draw_y;
		
		//初始化可见区域
		TextureButtonBuffer Tx=new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		// Card body is 176 by 304. The two 94 by 35 sub-buttons below sit 130 and 79 units under
		// the card's anchor, and the same offsets are given as their relative position.
		Tx.InviRender(Draw_x-215,Draw_y-32,zoom,176, 304, 0,0);
		TextureButtonBuffer Tx1=new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx1.InviRender(Draw_x-215,Draw_y-32-130,zoom,94, 35, 0,-130);
		TextureButtonBuffer Tx2=new TextureButtonBuffer(tex, 817, 60, 94, 35, 927, 61, 94, 35);
		Tx2.InviRender(Draw_x-215,Draw_y-32-79,zoom,94, 35, 0,-79);
		
		// Every card and sub-button gets showRect. The three other cards repeat this block,
		// shifted right by 218, 435 and 652 units.
		MoveButton[0]=new PictureButton_2(showRect);
		MoveButton[0].setRenderPoint(Draw_x-215,Draw_y-32,176, 304);
		MoveButton[0].AddRenderObject(Tx);
		MoveButton[0].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[0].mButton_Lu.setRenderPoint(Draw_x-215,Draw_y-32-130,94, 35);
		MoveButton[0].mButton_Lu.AddRenderObject(Tx1);
		MoveButton[0].mButton_Lu.setChangeData(1);
		MoveButton[0].mButton_Op=new PictureButton_1(showRect);
		MoveButton[0].mButton_Op.setRenderPoint(Draw_x-215,Draw_y-32-79,94, 35);
		MoveButton[0].mButton_Op.AddRenderObject(Tx2);
		MoveButton[0].mButton_Op.setChangeData(1);
		// Cards start with item numbers 1 to 4 from left to right. Recycling later extends the
		// numbering by plus or minus 1 from the end cards.
		MoveButton[0].setChangeData(1);
		
		MoveButton[0].mButton_Lu.setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				// Pressing a sub-button calls setStateUp on its first render object, and releasing
				// it calls setStateDowan. ACTION_UP also forces setStateDowan on every sub-button.
				MoveButton[0].mButton_Lu.mRenderObject[0].setStateUp();
			};
		});
		MoveButton[0].mButton_Lu.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
			};
		});
		MoveButton[0].mButton_Op.setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				MoveButton[0].mButton_Op.mRenderObject[0].setStateUp();
			};
		});
		MoveButton[0].mButton_Op.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				MoveButton[0].mButton_Op.mRenderObject[0].setStateDowan();
			};
		});
		
		TextureButtonBuffer Tx3=new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx3.InviRender(Draw_x+3,Draw_y-32,zoom,176, 304, 0,0);
		TextureButtonBuffer Tx11=new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx11.InviRender(Draw_x+3,Draw_y-32-130,zoom,94, 35, 0,-130);
		TextureButtonBuffer Tx21=new TextureButtonBuffer(tex, 817, 60, 94, 35, 927, 61, 94, 35);
		Tx21.InviRender(Draw_x+3,Draw_y-32-79,zoom,94, 35, 0,-79);
		MoveButton[1]=new PictureButton_2(showRect);
		MoveButton[1].setRenderPoint(Draw_x+3,Draw_y-32,176, 304);
		MoveButton[1].AddRenderObject(Tx3);
		MoveButton[1].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[1].mButton_Lu.setRenderPoint(Draw_x+3,Draw_y-32-130,94, 35);
		MoveButton[1].mButton_Lu.AddRenderObject(Tx11);
		MoveButton[1].mButton_Lu.setChangeData(1);
		MoveButton[1].mButton_Op=new PictureButton_1(showRect);
		MoveButton[1].mButton_Op.setRenderPoint(Draw_x+3,Draw_y-32-79,94, 35);
		MoveButton[1].mButton_Op.AddRenderObject(Tx21);
		MoveButton[1].mButton_Op.setChangeData(1);
		MoveButton[1].setChangeData(2);
		
		MoveButton[1].mButton_Lu.setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				MoveButton[1].mButton_Lu.mRenderObject[0].setStateUp();
			};
		});
		MoveButton[1].mButton_Lu.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
			};
		});
		MoveButton[1].mButton_Op.setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				MoveButton[1].mButton_Op.mRenderObject[0].setStateUp();
			};
		});
		MoveButton[1].mButton_Op.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				MoveButton[1].mButton_Op.mRenderObject[0].setStateDowan();
			};
		});

		TextureButtonBuffer Tx4=new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx4.InviRender(Draw_x+220,Draw_y-32,zoom,176, 304, 0,0);
		TextureButtonBuffer Tx12=new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx12.InviRender(Draw_x+220,Draw_y-32-130,zoom,94, 35, 0,-130);
		TextureButtonBuffer Tx22=new TextureButtonBuffer(tex, 817, 60, 94, 35, 927, 61, 94, 35);
		Tx22.InviRender(Draw_x+220,Draw_y-32-79,zoom,94, 35, 0,-79);
		
		MoveButton[2]=new PictureButton_2(showRect);
		MoveButton[2].setRenderPoint(Draw_x+220,Draw_y-32,176, 304);
		MoveButton[2].AddRenderObject(Tx4);
		MoveButton[2].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[2].mButton_Lu.setRenderPoint(Draw_x+220,Draw_y-32-130,94, 35);
		MoveButton[2].mButton_Lu.AddRenderObject(Tx12);
		MoveButton[2].mButton_Lu.setChangeData(1);
		MoveButton[2].mButton_Op=new PictureButton_1(showRect);
		MoveButton[2].mButton_Op.setRenderPoint(Draw_x+220,Draw_y-32-79,94, 35);
		MoveButton[2].mButton_Op.AddRenderObject(Tx22);
		MoveButton[2].mButton_Op.setChangeData(1);
		MoveButton[2].setChangeData(3);
		
		MoveButton[2].mButton_Lu.setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				MoveButton[2].mButton_Lu.mRenderObject[0].setStateUp();
			};
		});
		MoveButton[2].mButton_Lu.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
			};
		});
		MoveButton[2].mButton_Op.setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				MoveButton[2].mButton_Op.mRenderObject[0].setStateUp();
			};
		});
		MoveButton[2].mButton_Op.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				MoveButton[2].mButton_Op.mRenderObject[0].setStateDowan();
			};
		});

		TextureButtonBuffer Tx5=new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx5.InviRender(Draw_x+437,Draw_y-32,zoom,176, 304, 0,0);
		TextureButtonBuffer Tx13=new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx13.InviRender(Draw_x+437,Draw_y-32-130,zoom,94, 35, 0,-130);
		TextureButtonBuffer Tx23=new TextureButtonBuffer(tex, 817, 60, 94, 35, 927, 61, 94, 35);
		Tx23.InviRender(Draw_x+437,Draw_y-32-79,zoom,94, 35, 0,-79);
		
		MoveButton[3]=new PictureButton_2(showRect);
		MoveButton[3].setRenderPoint(Draw_x+437,Draw_y-32,176, 304);
		MoveButton[3].AddRenderObject(Tx5);
		MoveButton[3].mButton_Lu=new PictureButton_1(showRect);
		MoveButton[3].mButton_Lu.setRenderPoint(Draw_x+437,Draw_y-32-130,94, 35);
		MoveButton[3].mButton_Lu.AddRenderObject(Tx13);
		MoveButton[3].mButton_Lu.setChangeData(1);
		MoveButton[3].mButton_Op=new PictureButton_1(showRect);
		MoveButton[3].mButton_Op.setRenderPoint(Draw_x+437,Draw_y-32-79,94, 35);
		MoveButton[3].mButton_Op.AddRenderObject(Tx23);
		MoveButton[3].mButton_Op.setChangeData(1);
		MoveButton[3].setChangeData(4);
		
		MoveButton[3].mButton_Lu.setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				MoveButton[3].mButton_Lu.mRenderObject[0].setStateUp();
			};
		});
		MoveButton[3].mButton_Lu.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();
			};
		});
		MoveButton[3].mButton_Op.setTouchDownListener(new ListenerTouchDown()
		{
			@Override
			public void OnTounchDown()
			{
				MoveButton[3].mButton_Op.mRenderObject[0].setStateUp();
			};
		});
		MoveButton[3].mButton_Op.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				MoveButton[3].mButton_Op.mRenderObject[0].setStateDowan();
			};
		});
		// The end cards start as the first and fourth built cards. logicObject and getStopChange
		// dereference them, so this method must run before the first frame.
		ShowLeft=MoveButton[0];
		ShowRight=MoveButton[3];
		chooseData=-1;
	}

	/**
	 * Stores the layout used later. unitBuild_w is the distance used to place a recycled card
	 * beside an end card and to find a neighbour card, and it is also used as the card width for
	 * edge stopping.
	 */
	public void setGlideFrame(RectF showR, float unitBuild_w,int number,float draw_x,float draw_y,Texture tex)
	{
		showRect=showR;
		UnitCase_w =unitBuild_w;
		CaseNumber=number;
		this.tex=tex;
		Draw_x=draw_x;
		Draw_y=draw_y;
	}
	
	/**
	 * Called with the recycled card's new number just before setChangeData. As written it changes
	 * nothing.
	 */
	public void UpDataChangeButton(TextureButtonBuffer tex,int n)
	{
	}

	@Override
	public void DrawObject(GL10 gl)
	{
		// Null slots are skipped, so only the four built cards are drawn.
		for (int i = 0; i < MoveButton.length; i++)
		{
			if(MoveButton[i]!=null)
				MoveButton[i].DrawButton(gl);
		}
	}

float changeN; 
	@Override
	public void logicObject(GL10 gl)
	{
		
		// The stop check uses ShowLeft's direction for the whole strip. When it yields an offset,
		// every card is shifted by that amount and its motion is cleared, and the frame ends
		// without running the recycling below.
		changeN=getStopChange(ShowLeft.mDirection);
		if(changeN!=-1f)
		{
			//开启特殊状况的滑动
			for (int i = 0; i < MoveButton.length; i++)
			{
				if(MoveButton[i]!=null)
				{
				MoveButton[i].mRender_x+=changeN;
				MoveButton[i].UpDataShowLogic();
				MoveButton[i].setUpDataMove(false, 0, 0);
				}
			}
			return;
		}
		
		//由内置逻辑控制滑动过程
		for (int i = 0; i < MoveButton.length; i++)
		{
			if(MoveButton[i]!=null)
			{
				// Move_Direction is overwritten with each card's direction in turn, so after the
				// loop it holds the direction of the last non-null card.
				Move_Direction=MoveButton[i].mDirection;
				MoveButton[i].MoveLogic();
			}
		}
		
		for (int i = 0; i < MoveButton.length; i++)
		{
			if(MoveButton[i]!=null)
			if(!MoveButton[i].mIsshow)
			{
				HideButton=MoveButton[i];
				
				// Only hidden cards that are still moving are recycled, so cards resting outside
				// the rect stay where they are.
				if(HideButton.mIsMove)//隐藏区的滑动 开始检测边界问题
				{
					if(HideButton.mDirection<0)
					{
						// Moving left: the hidden card is recycled only if it sits at or left of
						// ShowLeft and the right end has not yet reached CaseNumber. For example,
						// with ShowRight holding 7 at x 400 and UnitCase_w 180, the card moves to
						// x 580 and gets number 8.
						if(!(HideButton.mRender_x>ShowLeft.mRender_x)&&ShowRight.mData!=CaseNumber)//向左滑动右边没有到底
						{
							//改变当前右边状态，更新右边显示标签
							if(ShowLeft.equals(HideButton))
							{	
								//移出的是最左边的标签时更新最左
								ShowLeft=getButton(ShowLeft.mRender_x+UnitCase_w,HideButton.mRender_y);
								// If the card leaving is ShowLeft itself, the new left end is the
								// card found one UnitCase_w to its right. getButton returns null
								// when no card covers that point.
								System.out.println(1);
							}
							if(ShowLeft==null)
								System.out.println("null--------------");
							
							HideButton.setRenderPoint(ShowRight.mRender_x+UnitCase_w, ShowRight.mRender_y, ShowRight.mRender_w, ShowRight.mRender_h);
							UpDataChangeButton(HideButton.mChangeObject, ShowRight.mData+1);
							HideButton.UpDataShowLogic();
							HideButton.setChangeData(ShowRight.mData+1);
							HideButton.setStateNormal();
							// A recycled card gets a new number, so a tap selection on it no
							// longer applies.
							if(ChooseButton!=null&&ChooseButton.equals(HideButton))
								ChooseButton=null;
							ShowRight=HideButton;
						}
					}
					else if(HideButton.mDirection>0)
					{
						// Mirror of the left case. The hidden card must sit at or right of
						// ShowRight, and the left end must not already be item 1. It is placed one
						// UnitCase_w left of ShowLeft and numbered ShowLeft.mData minus 1.
						if(!(HideButton.mRender_x<ShowRight.mRender_x)&&ShowLeft.mData!=1)//向右滑动左边没有到底
						{
							//改变当前左边状态，更新左边显示标签
							if(ShowRight.equals(HideButton))
							{	
								//移出的是最右边的标签时更新最右
								ShowRight=getButton(HideButton.mRender_x-UnitCase_w,HideButton.mRender_y);
								System.out.println(2);
							}
							if(ShowRight==null)
								System.out.println("ShowRight=null--------------");
							HideButton.setRenderPoint(ShowLeft.mRender_x-UnitCase_w, ShowLeft.mRender_y, ShowLeft.mRender_w, ShowLeft.mRender_h);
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
	
	@Override
	public void DestoryObject(GL10 gl){}
	
	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		// A touch-down outside showRect falls through and returns false, so the event is not
		// consumed.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			if(Utils.inRectangle(showRect, GLViewBase.mTounch_x, GLViewBase.mTounch_y))
			{
				moveDowan=true;
				RecordDowan.x=GLViewBase.mTounch_x;
				RecordDowan.y=GLViewBase.mTounch_y;
				RecordTime=System.currentTimeMillis();
				// The touch is offered to the cards in array order. The first card that reports a
				// hit ends the loop, and the event is consumed either way.
				for (int i = 0; i < MoveButton.length; i++)
				{
					if(MoveButton[i]!=null)
					if(MoveButton[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
						return true;
				}
				
				return true;
			}
		}else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();	MoveButton[0].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[1].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[2].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[3].mButton_Op.mRenderObject[0].setStateDowan();
			// Only a press that began inside showRect leads to a selection. The first card whose
			// IsClick flag is set gets onButtonUp and becomes the chosen card.
			if(moveDowan)
			{
				moveDowan=false;
				Move_speed=0;
				
				for (int i = 0; i < MoveButton.length; i++)
				{
					if(MoveButton[i]!=null)
					if(MoveButton[i].IsClick)
					{
						MoveButton[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						UpDataChoose(MoveButton[i]);
						return true;
					}
				}
				
				return true;
			}
		}else if(event.getAction()==MotionEvent.ACTION_MOVE&&moveDowan)
		{
			// recoad1 holds the latest x, which UpDataMove compares with the touch-down x.
			recoad1=GLViewBase.mTounch_x;
			UpDataMove();
			return true;
		}
		return false;
	}

	float recoad1;
	public void UpDataMove()
	{
		// Drag distance is scaled by 10, so any movement under 1 unit (under 10 after scaling) is
		// ignored as jitter.
		Move_Vector_x=(recoad1-RecordDowan.x)*10;
		if(Move_Vector_x>-10&&Move_Vector_x<10)
			return;
		Move_Time=System.currentTimeMillis()-RecordTime;
		if(Move_Vector_x>0)
			Move_Direction=1;
		else Move_Direction=-1;
		// Speed is the average over the whole drag, not the latest step. For example, 60 units in
		// 100 ms gives 600 / 100 = 6. If Move_Time is 0, the float division gives infinity, which
		// the cap below reduces to 30.
		Move_speed=Math.abs(Move_Vector_x)/Move_Time;
		
		if(Move_speed>30) 
			Move_speed=30;
		else if(Move_speed<0)
			Move_speed=0;
		
		// Motion is not started toward an end that has already reached its stop position.
		if(getStopChange(Move_Direction)==-1f)
		for (int i = 0; i < MoveButton.length; i++)
		{
			if(MoveButton[i]!=null)
			MoveButton[i].setUpDataMove(true, Move_speed, Move_Direction);
		}
	}
	
	/**
	 * Tapping the already chosen card does nothing. Otherwise ContrlState is set on the previous
	 * card and on the new one, and the new card's item number is stored for getChooseData.
	 */
	public void UpDataChoose(PictureButton_2 p)
	{
		if(ChooseButton!=null)
		{
			if(ChooseButton.equals(p))
				return;
			ChooseButton.ContrlState=true;
		}
		p.ContrlState=true;
		ChooseButton=p;
		chooseData=ChooseButton.mData;
		
	}

	/**
	 * Returns the first non-null card whose rectangle contains the point, or null if none does.
	 */
	public PictureButton_2 getButton(float x,float y)
	{
		for (int i = 0; i < MoveButton.length; i++)
		{
			if(MoveButton[i]!=null)
			if(MoveButton[i].inRectangle(x, y))
				return MoveButton[i];
		}
		return null;
	}
	/**
	 * 最后一个最右逻辑：当最后一个物体滑动到中心位置的时候停止
	 */
	public float getStopChange(int Direction)
	{
		// Moving left with item CaseNumber on the right end: once that card's x plus half of
		// UnitCase_w is at or inside showRect.right, the returned offset is zero or positive. For
		// example, right 325, width 180 and x 200 give 325 - 90 - 200 = 35.
		if(Direction<0)
		{
			if(ShowRight.mData==CaseNumber&&(ShowRight.mRender_x+UnitCase_w/2)<=showRect.right)
				return showRect.right-UnitCase_w/2-ShowRight.mRender_x;
		}
		else if(Direction>0)
		{
			// Moving right with item 1 on the left end: once that card's x minus half of
			// UnitCase_w is at or inside showRect.left, the returned offset is zero or negative.
			// For example, left -325, width 180 and x -200 give -325 + 90 + 200 = -35.
			if(ShowLeft.mData==1&&(ShowLeft.mRender_x-UnitCase_w/2)>=showRect.left)
				return showRect.left+UnitCase_w/2-ShowLeft.mRender_x;
		}
		// -1f means no stop is needed, and it is also the result for a direction of 0. Callers
		// compare against -1f, so an offset of exactly -1 would read as no stop.
		return -1f;
	}

	/**
	 * Stays -1 until the first tap selection after InitializeObjectData.
	 */
	public int getChooseData()
	{
		return chooseData;
	}
}
