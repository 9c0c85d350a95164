/*
 * Drives a horizontally scrolling strip of five picture buttons that page through integer values
 * from MinData up to CaseNumber, each drawn from a per-grade texture loaded through TextureData.
 * setGlideFrame must run before InitializeObjectData, which reads showRect, tex, Draw_x and Draw_y
 * to lay the buttons out. Touch input in TounchEvent turns finger drags into a speed and direction
 * passed to every button. logicObject then moves the buttons each frame and recycles any that
 * leave view to the opposite end with the next or previous value. ShowLeft and ShowRight track the
 * two end buttons so both recycling and end snapping can find them.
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

/**
 * Only five buttons exist, however large CaseNumber is; a button's mData changes as it wraps from
 * one end to the other.
 */
public class RenderMoveButton_mill extends RenderObject {

	/**
	 * Visible strip area, used for touch hit tests and end snapping; InitializeObjectData shifts
	 * it in place by Draw_x and Draw_y.
	 */
	public RectF showRect;
	/**
	 * When true, the next logicObject call only clears it and skips that frame's movement.
	 */
	public boolean IsReset;
	public float Draw_x;
	public float Draw_y;
	public int Move_Direction;
	/**
	 * Time of the last ACTION_DOWN in milliseconds; UpDataMove measures drag time from here.
	 */
	public long RecordTime;
	public float Move_speed;
	/**
	 * True between a touch-down inside showRect and the following ACTION_UP.
	 */
	public boolean moveDowan;
	/**
	 * Touch-down point; it is not updated during a drag, so each move is measured from the
	 * original press.
	 */
	public PointF RecordDowan;
	public long Move_Time;
	public float Move_Vector_x;
	public PictureButton_2 MoveButton[];
	/**
	 * First data value; the leftmost button may not go below it.
	 */
	public int MinData;
	/**
	 * Last data value; the rightmost button may not go above it.
	 */
	public int CaseNumber;
	/**
	 * Horizontal step between neighbouring buttons, used when recycling, locating neighbours and
	 * snapping.
	 */
	public float UnitCase_w;
	private Texture tex;
	private PictureButton_2 ShowLeft;
	private PictureButton_2 ShowRight;
	private PictureButton_2 ChooseButton;
	private PictureButton_2 HideButton;
	/**
	 * Data value of the chosen button, or -1 when nothing has been chosen since the last init or
	 * reset.
	 */
	public int chooseData;
	public RenderMoveButton_mill(int build_grade) {
		MoveButton = new PictureButton_2[5];
		RecordDowan = new PointF();
		MinData = 1;
		CaseNumber = 18;
		UnitCase_w = 180;
		chooseData = -1;
		this.build_grade = build_grade;
	}
	private int build_grade;
	private Texture mTexure;
	@Override
	public void InitializeObjectData(GL10 gl, float dep) {
		 // The strip image depends on build_grade, so the texture is loaded here, where a GL
		 // context is available, and not in the constructor.
		 mTexure=TextureData.Load_Millplan(gl,build_grade);
        // The incoming rectangle is treated as relative to (Draw_x, Draw_y) and moved to screen
        // space.
        showRect.left += Draw_x;
        showRect.right += Draw_x;
        showRect.top += Draw_y;
        showRect.bottom += Draw_y;
        // Each strip button takes a 156x299 region of mTexure; the five regions start at x = 1,
        // 168, 337, 506 and 673, side by side.
        TextureButtonBuffer Tx = new TextureButtonBuffer(mTexure, 1, 1 , 156, 299,1, 1 , 156, 299);
        Tx.InviRender(Draw_x - 244, Draw_y,dep, 151, 299,0,0);
        // Overlay graphic for the button's small child button, placed 145 above the main image and
        // built from the shared tex passed to setGlideFrame.
        TextureButtonBuffer Tx1 = new TextureButtonBuffer(tex, (float)841, 90, (float)94, (float)34,(float)841, 129, (float)94, (float)34);
        Tx1.InviRender(Draw_x - 244, Draw_y-145,dep,94, 34,0,-200);

        // The centres step by about 162 from Draw_x - 244 to Draw_x + 406. Button k starts with
        // the value MinData + k, so with MinData 1 the strip shows 1 to 5.
        MoveButton[0] = new PictureButton_2(showRect);
        MoveButton[0].setRenderPoint(Draw_x - 244, Draw_y, 169, 248);
        MoveButton[0].AddRenderObject(Tx);
        MoveButton[0].mButton_Lu = new PictureButton_1(showRect);
        MoveButton[0].mButton_Lu.setRenderPoint(Draw_x - 244, Draw_y-145, 94, 34);
        MoveButton[0].mButton_Lu.AddRenderObject(Tx1);
        MoveButton[0].mButton_Lu.setChangeData(1);
        MoveButton[0].setChangeData(MinData + 0);
        MoveButton[0].setChangeObject(Tx);

        TextureButtonBuffer Tx2 = new TextureButtonBuffer(mTexure, 168, 1 , 156, 299,168, 1 , 156, 299);
        Tx2.InviRender(Draw_x - 82, Draw_y,dep,151, 299,0,0);
        TextureButtonBuffer Tx11 = new TextureButtonBuffer(tex, (float)841, 90, (float)94, (float)34,(float)841, 129, (float)94, (float)34);
        Tx11.InviRender(Draw_x - 82, Draw_y-145,dep,94, 34,0,-200);

        MoveButton[1] = new PictureButton_2(showRect);
        MoveButton[1].setRenderPoint(Draw_x - 82, Draw_y, 169, 248);
        MoveButton[1].AddRenderObject(Tx2);
        MoveButton[1].mButton_Lu = new PictureButton_1(showRect);
        MoveButton[1].mButton_Lu.setRenderPoint(Draw_x - 82, Draw_y-145,94, 34);
        MoveButton[1].mButton_Lu.AddRenderObject(Tx11);
        MoveButton[1].mButton_Lu.setChangeData(1);
        MoveButton[1].setChangeData(MinData + 1);
        MoveButton[1].setChangeObject(Tx2);

        TextureButtonBuffer Tx3 = new TextureButtonBuffer(mTexure, 337, 1 , 156, 299,337, 1 , 156, 299);
        Tx3.InviRender(82+Draw_x, Draw_y,dep,151, 299,0,0);
        TextureButtonBuffer Tx12 = new TextureButtonBuffer(tex, (float)841, 90, (float)94, (float)34,(float)841, 129, (float)94, (float)34);
        Tx12.InviRender(Draw_x+82, Draw_y-145,dep,94, 34,0,-200);

        MoveButton[2] = new PictureButton_2(showRect);
        MoveButton[2].setRenderPoint(Draw_x + 82, Draw_y, 169,248);
        MoveButton[2].AddRenderObject(Tx3);
        MoveButton[2].mButton_Lu = new PictureButton_1(showRect);
        MoveButton[2].mButton_Lu.setRenderPoint(Draw_x + 82, Draw_y -145,94, 34);
        MoveButton[2].mButton_Lu.AddRenderObject(Tx12);
        MoveButton[2].mButton_Lu.setChangeData(1);
        MoveButton[2].setChangeData(MinData + 2);
        MoveButton[2].setChangeObject(Tx3);

        TextureButtonBuffer Tx4 = new TextureButtonBuffer(mTexure, 506, 1 , 156, 299,506, 1 , 156, 299);
        Tx4.InviRender(244+Draw_x, Draw_y,dep,151, 299,0,0);
        TextureButtonBuffer Tx13 = new TextureButtonBuffer(tex, (float)841, 90, (float)94, (float)34,(float)841, 129, (float)94, (float)34);
        Tx13.InviRender(Draw_x+244, Draw_y-145,dep,94, 34,0,-200);

        MoveButton[3] = new PictureButton_2(showRect);
        MoveButton[3].setRenderPoint(Draw_x + 244, Draw_y, 169, 248);
        MoveButton[3].AddRenderObject(Tx4);
        MoveButton[3].mButton_Lu = new PictureButton_1(showRect);
        MoveButton[3].mButton_Lu.setRenderPoint(Draw_x + 244, Draw_y-145,  94, 34);
        MoveButton[3].mButton_Lu.AddRenderObject(Tx13);
        MoveButton[3].mButton_Lu.setChangeData(1);
        MoveButton[3].setChangeData(MinData + 3);
        MoveButton[3].setChangeObject(Tx4);

        TextureButtonBuffer Tx5 = new TextureButtonBuffer(mTexure, 673, 1 , 156, 299,673, 1 , 156, 299);
        Tx5.InviRender(406+Draw_x, Draw_y,dep,151, 299,0,0);
        TextureButtonBuffer Tx14 = new TextureButtonBuffer(tex, (float)841, 90, (float)94, (float)34,(float)841, 129, (float)94, (float)34);
        Tx14.InviRender(Draw_x+406, Draw_y-145,dep,94, 34,0,-200);

        MoveButton[4] = new PictureButton_2(showRect);
        MoveButton[4].setRenderPoint(Draw_x + 406, Draw_y, 169, 248);
        MoveButton[4].AddRenderObject(Tx5);
        MoveButton[4].mButton_Lu = new PictureButton_1(showRect);
        MoveButton[4].mButton_Lu.setRenderPoint(Draw_x + 406, Draw_y-145,  94, 34);
        MoveButton[4].mButton_Lu.AddRenderObject(Tx14);
        MoveButton[4].mButton_Lu.setChangeData(1);
        MoveButton[4].setChangeData(MinData + 4);
        MoveButton[4].setChangeObject(Tx5);
        
        
        // The strip starts unscrolled, so index 0 is the left end and index 4 the right end, with
        // no choice.
        ShowLeft = MoveButton[0];
        ShowRight = MoveButton[4];
        chooseData = -1;
        IsReset = false;

	}
	public void setGlideFrame(RectF showR, float unitCase_w, int MinData, int CaseNumber, float x, float y,
			Texture tex2) {
		showRect = showR;
		UnitCase_w = unitCase_w;
		this.CaseNumber = CaseNumber;
		this.tex = tex2;
		this.MinData = MinData;
		this.Draw_x = x;
		this.Draw_y = y;
	}
	/**
	 * Passes a button's change buffer and its new data value to TextureData.getMillplanTexBuffer;
	 * every caller does this whenever a button's value changes.
	 */
	public void UpDataChangeButton(TextureButtonBuffer tex,int n)
	{
		TextureData.getMillplanTexBuffer(tex, n);
	}

	/**
	 * Updates only the limits; call ResetCaseData afterwards so the buttons show values from the
	 * new MinData.
	 */
	public void setDatalimits(int MinData,int CaseNumber)
	{
		this.MinData = MinData;
		this.CaseNumber = CaseNumber;
	}
	/**
	 * Returns all five buttons to their starting positions and values, clears the choice and end
	 * references, and refreshes each button's image for its value.
	 */
	public void ResetCaseData()
	{
		MoveButton[0].setRenderPoint(Draw_x - 244, Draw_y, 151, 299);
        MoveButton[0].setChangeData(MinData + 0);
        
        MoveButton[1].setRenderPoint(Draw_x - 82, Draw_y, 151, 299);
        MoveButton[1].setChangeData(MinData + 1);
        
        MoveButton[2].setRenderPoint(Draw_x + 82, Draw_y, 151,299);
        MoveButton[2].setChangeData(MinData + 2);
        
        MoveButton[3].setRenderPoint(Draw_x + 244, Draw_y, 151, 299);
        MoveButton[3].setChangeData(MinData + 3);
        
        MoveButton[4].setRenderPoint(Draw_x + 406, Draw_y, 151, 299);
        MoveButton[4].setChangeData(MinData + 4);
        
        ShowLeft = MoveButton[0];
        ShowRight = MoveButton[4];
        chooseData = -1;
        ChooseButton = null;
        for(int i = 0; i < MoveButton.length; i++)
        {
       	 	if(MoveButton[i] != null)
       	 	{
       	 		UpDataChangeButton(MoveButton[i].mChangeObject,MoveButton[i].mData);
       	 		MoveButton[i].ResetData();
       	 	}
        }
        
	}
	@Override
	public void DestoryObject(GL10 gl) {
		

	}
	
	@Override
	public void DrawObject(GL10 gl) {
		for(int i = 0; i < MoveButton.length; i++)
	    {
	   	 	if(MoveButton[i] != null)
	   	 	{
	   	 		MoveButton[i].DrawButton(gl);	
	   	 	}
	    }
	}
	/**
	 * Snap offset for the current frame, or -1 when no end correction applies.
	 */
	float changeN;
	@Override
	public void logicObject(GL10 gl) {
		if(IsReset)
		{
			IsReset = false;
			return;
		}
		// The left button's direction stands in for the whole strip, since UpDataMove gives every
		// button the same direction.
		changeN = getStopChange(ShowLeft.mDirection);
		if(changeN == -1)
		{
			// No snap is needed: each button advances by its own move logic, and then hidden
			// buttons are recycled.
			for(int i = 0; i < MoveButton.length; i++)
	        {
	       	 	if(MoveButton[i] != null)
	       	 	{
	       	 		Move_Direction = MoveButton[i].mDirection;
	       	 		MoveButton[i].MoveLogic();
	       	 			       	 		
	       	 	}
	        }
			// recycle buttons that scrolled out of view to the opposite end
			for(int i = 0; i < MoveButton.length; i++)
	        {
	       	 	if(MoveButton[i] != null)
	       	 	{
	       	 		
	       	 		if ((!MoveButton[i].mIsshow))
	       	 		{
	       	 			HideButton = MoveButton[i];
	       	 			if (HideButton.mIsMove)
	       	 			{
	       	 				
	       	 				
	       	 				// Moving left: a button that has left view on the left is moved to the
	       	 				// right of ShowRight. It is skipped if it is not at or left of the
	       	 				// current left end, or if the right end already shows CaseNumber.
	       	 				// Example: with values 1 to 5, the button showing 1 wraps to show 6.
	       	 				if(HideButton.mDirection < 0)
	       	 				{
	       	 					if(HideButton.mRender_x > ShowLeft.mRender_x || ShowRight.mData == CaseNumber)
	       	 						continue;
	       	 					// If the recycled button was the left end, its right neighbour,
	       	 					// found one UnitCase_w further right, becomes the new left end.
	       	 					if(ShowLeft.equals(HideButton))
	       	 						ShowLeft = getButton(ShowLeft.mRender_x+UnitCase_w, HideButton.mRender_y);

	       	 					if(ShowLeft == null)
	       	 					{
	       	 						System.out.println("null--------------");
	       	 					}
		       	 				HideButton.setRenderPoint(ShowRight.mRender_x + UnitCase_w, ShowRight.mRender_y, ShowRight.mRender_w, ShowRight.mRender_h);
		       	 				UpDataChangeButton(HideButton.mChangeObject,ShowRight.mData + 1);
		       	 				HideButton.UpDataShowLogic();
		       	 				HideButton.setChangeData(ShowRight.mData + 1);
		       	 				HideButton.setStateNormal();
		       	 				// A recycled button shows a different value, so it can no longer
		       	 				// be the chosen button.
		       	 				if(ChooseButton != null && ChooseButton.equals(HideButton))
		       	 				{
		       	 					ChooseButton = null;
		       	 				}
		       	 				ShowRight = HideButton;
	       	 				}
	       	 				else if (HideButton.mDirection > 0)
	       	 				{
	       	 					// Moving right mirrors the case above: the button wraps to the
	       	 					// left of ShowLeft with ShowLeft.mData - 1, unless the left end
	       	 					// already shows MinData.
	       	 					if(HideButton.mRender_x < ShowRight.mRender_x || ShowLeft.mData == MinData)
	   	 							continue;
	       	 					if(ShowRight.equals(HideButton))
	       	 					{
	       	 						ShowRight = getButton(HideButton.mRender_x - UnitCase_w, HideButton.mRender_y);
	       	 					}
	       	 					if(ShowRight == null)
	       	 					{
	       	 						System.out.println("ShowRight=null--------------");
	       	 					}
	       	 					HideButton.setRenderPoint(ShowLeft.mRender_x - UnitCase_w, ShowLeft.mRender_y, ShowLeft.mRender_w, ShowLeft.mRender_h);
		       	 				UpDataChangeButton(HideButton.mChangeObject,ShowLeft.mData - 1);
		       	 				HideButton.UpDataShowLogic();
		       	 				HideButton.setChangeData(ShowLeft.mData - 1);
		       	 				HideButton.setStateNormal();
		       	 				if(ChooseButton != null && ChooseButton.equals(HideButton))
		       	 				{
		       	 					ChooseButton = null;
		       	 				}
		       	 				ShowLeft = HideButton;
	       	 				}
	       	 			}
	       	 			
	       	 			
	       	 			
	       	 		}
	       	 			
	       	 	}
	        }
			
			return;
		}
		
		
		// An end has reached the edge of showRect: every button shifts by the same offset, and all
		// movement stops so the end stays in place.
		for(int i = 0; i < MoveButton.length; i++)
        {
       	 	if(MoveButton[i] != null)
       	 	{
       	 		MoveButton[i].mRender_x += changeN;
       	 		MoveButton[i].UpDataShowLogic();
       	 		MoveButton[i].setUpDataMove(false,0, 0);
       	 	}
        }
		
	}
	/**
	 * Latest touch x during a drag, read by UpDataMove.
	 */
	float recoad1;
	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean IsActive = true;
		// Touch coordinates come from GLViewBase.mTounch_x/y, not from the event. A press only
		// counts inside showRect, and at most one button, the first to accept, gets onButtonDown.
		if((event.getAction() == MotionEvent.ACTION_DOWN)
				&&
			 (Utils.inRectangle(showRect, GLViewBase.mTounch_x, GLViewBase.mTounch_y)))
	    {
	    	moveDowan = true;
	    	RecordDowan.x = GLViewBase.mTounch_x;
	    	RecordDowan.y = GLViewBase.mTounch_y;
	    	RecordTime = System.currentTimeMillis();
	    	for(int i = 0; i < MoveButton.length; i++)
            {
           	 	if(MoveButton[i] != null)
           	 	{
           	 		if(MoveButton[i].onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y))
           	 			break;
           	 			       	 				
           	 	}
            }
	    	return true;
	    }
	    if((event.getAction() == MotionEvent.ACTION_UP) )
	    {
	    	// Every release resets the five child overlays, whatever the touch sequence was; this
	    	// indexes the array directly, so InitializeObjectData must have run.
	    	MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
	    	MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
	    	MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
	    	MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();
	    	MoveButton[4].mButton_Lu.mRenderObject[0].setStateDowan();
	    	
	    	if(moveDowan)
	    	{
	    		moveDowan = false;
	    		Move_speed = 0;
	    		// Only the first button flagged IsClick handles the release and becomes the
	    		// choice.
	    		for(int i = 0; i < MoveButton.length; i++)
	            {
	           	 	if(MoveButton[i] != null)
	           	 	{
	           	 		if(MoveButton[i].IsClick)
	           	 		{
	           	 			MoveButton[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
	           	 			MoveButton[i].mButton_Lu.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
	           	 			UpDataChoose(MoveButton[i]);
	           	 			return true;
	           	 		}       	 				
	           	 	}
	            }
	    		
	    		return true;
	    	}
	    }
	    // Returns false for moves without a prior press in showRect, for presses outside it and
	    // for releases without a press.
	    if(((event.getAction() == MotionEvent.ACTION_MOVE)) && moveDowan)
	    {	
	    	recoad1 = GLViewBase.mTounch_x;
	    	UpDataMove();
	    }
	    else
	    {
	    	IsActive = false;
	    }
		return IsActive;
	}
	
	/**
	 * Turns the drag into a speed for every button. Example: a 30-pixel drag over 100 ms gives a
	 * vector of 300 and a speed of 3.
	 */
	public void UpDataMove() {	
    	Move_Vector_x = (recoad1 - RecordDowan.x)*10.0f;
    	// Dead zone: a drag of under one pixel (vector between -10 and 10) changes nothing.
    	if(!(Move_Vector_x > -10 && Move_Vector_x < 10))
    	{
    		    		
    	Move_Time = System.currentTimeMillis() - RecordTime;
    		if(Move_Vector_x > 0)
    		{
    			Move_Direction = 1;		
    		}
    		else
    		{
    			Move_Direction = -1;
    		}
    		
    		// Time is counted from touch-down, so this is an average over the whole drag. A zero
    		// Move_Time makes the float division infinite, which the cap below turns into 15.
    		Move_speed = Math.abs(Move_Vector_x)/Move_Time;
    		if(Move_speed > 15)
    		{
    			Move_speed = 15;
    		}
    		else if(Move_speed < 0)
    		{
    			Move_speed = 0;
    		}
    		// While the end in the drag's direction is already snapped, the buttons get no new
    		// motion.
    		if(getStopChange(Move_Direction) == -1)
    		{
    			for(int i = 0; i < MoveButton.length; i++)
                {
               	 	if(MoveButton[i] != null)
               	 	{
               	 		MoveButton[i].setUpDataMove(true,Move_speed, Move_Direction);
               	 			       	 				
               	 	}
                }
    		}
    		
    	}
	}

	/**
	 * Marks p as the choice and records its value. Choosing the current button again does nothing;
	 * otherwise ContrlState is set true on both the previous and the new choice.
	 */
	public void UpDataChoose(PictureButton_2 p) {
		if(ChooseButton != null)
    	{
    		if(ChooseButton.equals(p))
    		{
    			return;
    		}
    		else
    		{
    			ChooseButton.ContrlState = true;
    		}
    	}
    	p.ContrlState = true;
    	ChooseButton = p;
    	chooseData = ChooseButton.mData;
		
	}

	/**
	 * Returns the first button whose rectangle contains (x, y), or null when none does; recycling
	 * uses it to find an end button's neighbour.
	 */
	public PictureButton_2 getButton(float x, float y)
    {
    	for(int i = 0; i < MoveButton.length; i++)
        {
       	 	if(MoveButton[i] != null)
       	 	{
       	 		if(MoveButton[i].inRectangle(x, y))
       	 		{
       	 			return MoveButton[i];
       	 		}
              	 			       	 				
       	 	}
        }
    	return null;
    	
     }
	 // offset that snaps the end button back inside showRect, or -1 when no snap is needed
	 public float getStopChange(int direction)
     {
     	float count = -1;
     	if(direction < 0)
     	{
     		if(ShowRight.mData == CaseNumber && ShowRight.mRender_x + UnitCase_w / 2.0f <= showRect.right)
     		{
     			count = showRect.right - UnitCase_w / 2.0f - ShowRight.mRender_x;
     		}
     	}
     	else if(direction > 0)
     	{
     		// Mirror case: the left button at MinData whose left edge has moved inside
     		// showRect.left gets the offset that puts that edge on showRect.left.
     		if(ShowLeft.mData == MinData && ShowLeft.mRender_x - UnitCase_w / 2.0f >= showRect.left)
     		{
     			count =  (showRect.left + UnitCase_w / 2.0f) - ShowLeft.mRender_x;
     		}
     	}
     	return count;
     }
	public int getChooseData()
	{
		return chooseData;
	}
	/**
	 * Releases each button through its own Destory method.
	 */
	public void Destory(GL10 gl)
	{
		for(int i = 0; i < MoveButton.length; i++)
        {
       	 	if(MoveButton[i] != null)
       	 	{
       	 		MoveButton[i].Destory();
       	 			       	 				
       	 	}
        }
	}
}
