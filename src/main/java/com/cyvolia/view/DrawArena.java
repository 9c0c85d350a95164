/*
 * Builds and runs an OpenGL ES arena screen: a main panel with an exit button, a points-exchange
 * button, a rank button, four avatar rows with challenge buttons, and two overlay panels (points
 * shop and rank) drawn over a translucent shadow. While ObjectState is 0, logicObject calls
 * InitializeObjectData, which loads two textures, places every quad relative to the camera centre,
 * wires the button listeners and then sets ObjectState to 1 so drawing and touch handling begin.
 * The private State field chooses which overlay DrawObject adds and which buttons TounchEvent
 * tests, and the button listeners change State. DestoryObject frees the textures and drops the
 * shared instance, so the next getInstance builds a fresh one.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawArena extends RenderObject 
{
	/**
	 * Shared instance handed out by getInstance and set back to null by DestoryObject.
	 */
	private static DrawArena mBuildUI;
	//变换坐标
	private float mDraw_x,mDraw_y,mDraw_z;
	//显示状态
	private int State;
	
	/**
	 * Set false by InitializeObjectData and true when the main exit button is released.
	 */
	public static boolean IsClear = false;
	
	/**
	 * Values for State; because an int field starts at 0, a new instance opens on STATE_NORMO.
	 */
	private final int STATE_NORMO = 0;
	private final int STATE_POINTSSHOP = 1;
	private final int STATE_RANK = 2;
	//按钮矩阵
	private FloatBuffer  mExit_0 ,mExit_1 ;
	/**
	 * Each pair holds two texture rectangles from the arena atlas, the second taken just beside
	 * the first, and both are passed together to one PictureButton.
	 */
	private FloatBuffer mPointsExchange_0,mPointsExchange_1;
	private FloatBuffer mCheckRank_0,mCheckRank_1;
	private FloatBuffer mChallange_0,mChallange_1;	
	private FloatBuffer mLeft_0,mLeft_1,mRight_0,mRight_1;

	//贴图对象
	private Texture mTexture_Arena;
	/**
	 * Used only by the full-screen shadow quad.
	 */
	private Texture mTexture_Arenashadow;
	//面板
	private RenderTexture mRenderTexture_Back;
    /**
     * Drawn under either overlay so that the main panel looks dimmed.
     */
    private RenderTexture mRenderTexture_ShadowBack;
    //退出
    private RenderTexture mRenderTexture_Exit,mRenderTexture_Exit1;
    //排行榜界面背景
    private RenderTexture mRenderTexture_Rank;
    //挑战按钮
    private RenderTexture[] mRenderTexture_Challange;
    //兑换按钮
    private RenderTexture mRenderTexture_PointsExchange;
    //查看排行榜
    private RenderTexture mRenderTexture_CheckRank;
    //积分背景
    private RenderTexture mRenderTexture_PointsExchageBack;
    
    /**
     * Page arrows, drawn and tested only while an overlay is open.
     */
    private RenderTexture mRenderTexture_Right,mRenderTexture_Left;
    
    private RenderTexture mRenderTexture_LargeAvarta;
    
    /**
     * One avatar per challenge row, placed at the same heights as mRenderTexture_Challange.
     */
    private RenderTexture[] mRenderTexture_Avarta;
    
    //控件
    private PictureButton mButton_Exit,mButton_Exit1;
    private PictureButton mButton_PointsExchange;
    private PictureButton  mButton_CheckRank;
    /**
     * Index i sits on the same row as avatar i.
     */
    private PictureButton[] mButton_Challange;	
    private PictureButton mButton_Left,mButton_Right;
    
	/**
	 * Builds the instance on the first call and again after DestoryObject has cleared it.
	 */
	public static DrawArena getInstance() 
	{
        if (mBuildUI == null)
        {
        	mBuildUI = new DrawArena();
        }
        
        return mBuildUI;
    }
	/**
	 * Keeps ObjectState at 0 and touch off, so nothing draws or reacts until logicObject runs the
	 * initialisation.
	 */
	public DrawArena()
	{
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	@Override
	public void InitializeObjectData(GL10 gl, float z) 
	{
		// Clears a flag that a previous exit might have left set.
		IsClear = false;
		
		mDraw_z = z;
		// Every quad is offset from the camera centre, so the whole screen moves with it; for
		// example, the exit button sits at centre x+313, y+178.
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		
    	this.mTexture_Arena = new Texture(gl,"ui/ui_arena.png");
    	this.mTexture_Arenashadow = new Texture(gl,"ui/ui_arenashadow.png");
    	
    	// Arguments are position x, y, z, on-screen size, then the source rectangle x, y, width,
    	// height in the texture; here a 512x512 region is stretched across 800x480.
    	this.mRenderTexture_ShadowBack = new RenderTexture(mDraw_x,mDraw_y,mDraw_z,800,480,
                0, 0, 512, 512, mTexture_Arenashadow, 0);
    	
    	this.mRenderTexture_Back = new RenderTexture(mDraw_x+1,mDraw_y+12,mDraw_z,665,386,
                0, 510, 665, 386, mTexture_Arena, 0);
    	
    	this.mRenderTexture_Exit = new RenderTexture(mDraw_x+313,mDraw_y+178,mDraw_z,71,71,
                667, 510, 71, 71, mTexture_Arena, 0);
    	
    	// A second exit for the overlays: same image as the main exit but placed at x+212, y+190,
    	// near the overlay's corner.
    	this.mRenderTexture_Exit1 = new RenderTexture(mDraw_x+212,mDraw_y+178+12,mDraw_z,71,71,
                667, 510, 71, 71, mTexture_Arena, 0);
    	
    	// The offset -143+80 works out to x-63; the rank button below gets x-64 and sits 45 units
    	// higher.
    	this.mRenderTexture_PointsExchange = new RenderTexture(mDraw_x-143+80,mDraw_y+69,mDraw_z,98,34,
                359, 39, 98, 34, mTexture_Arena, 0);
    	
    	this.mRenderTexture_CheckRank = new RenderTexture(mDraw_x-144+80,mDraw_y+114,mDraw_z,97,33,
                162, 38, 97, 33, mTexture_Arena, 0);
    	// Placed at x-272 (-192-80), to the left of the rank and exchange buttons.
    	this.mRenderTexture_LargeAvarta = new RenderTexture(mDraw_x-192-80,mDraw_y+97,mDraw_z,72,72,
                618, 2, 72, 72, mTexture_Arena, 0);
    	
    	
    	this.mRenderTexture_Avarta = new RenderTexture[4];
    	// Rows step down by 69: y+101, y+32, y-37, y-106.
    	this.mRenderTexture_Avarta[0] = new RenderTexture(mDraw_x+33,mDraw_y+101,mDraw_z,55,55,
                559, 4, 55, 55, mTexture_Arena, 0);
    	this.mRenderTexture_Avarta[1] = new RenderTexture(mDraw_x+33,mDraw_y+32,mDraw_z,55,55,
                559, 4, 55, 55, mTexture_Arena, 0);
    	this.mRenderTexture_Avarta[2] = new RenderTexture(mDraw_x+33,mDraw_y-37,mDraw_z,55,55,
                559, 4, 55, 55, mTexture_Arena, 0);
    	this.mRenderTexture_Avarta[3] = new RenderTexture(mDraw_x+33,mDraw_y-106,mDraw_z,55,55,
                559, 4, 55, 55, mTexture_Arena, 0);
    	
    	
    	this.mRenderTexture_Challange = new RenderTexture[4];
    	// The x offset 239+34 gives x+273; the heights +93, +24, -45, -114 keep the same 69 step
    	// as the avatars, so each button lines up with its row.
    	this.mRenderTexture_Challange[0] = new RenderTexture(mDraw_x+239+34,mDraw_y+77+16,mDraw_z,67,36,
                160, 0, 67, 36, mTexture_Arena, 0);
    	this.mRenderTexture_Challange[1] = new RenderTexture(mDraw_x+239+34,mDraw_y+8+16,mDraw_z,67,36,
                160, 0, 67, 36, mTexture_Arena, 0);
    	this.mRenderTexture_Challange[2] = new RenderTexture(mDraw_x+239+34,mDraw_y-61+16,mDraw_z,67,36,
                160, 0, 67, 36, mTexture_Arena, 0);
    	this.mRenderTexture_Challange[3] = new RenderTexture(mDraw_x+239+34,mDraw_y-130+16,mDraw_z,67,36,
                160, 0, 67, 36, mTexture_Arena, 0);
    	
    	// The exchange and rank backdrops share position and size (452x421) and differ only in
    	// source x (457 against 2).
    	this.mRenderTexture_PointsExchageBack = new RenderTexture(mDraw_x-4,mDraw_y-1,mDraw_z,452,421,
                457, 77, 452, 421, mTexture_Arena, 0);
    	
    	// Both arrows sit at y-176; the right one is at x+218 and the left one at x-225.
    	this.mRenderTexture_Right = new RenderTexture(mDraw_x+218,mDraw_y-176,mDraw_z,40,69,
                0, 0, 40, 69, mTexture_Arena, 0);
    	
    	this.mRenderTexture_Left = new RenderTexture(mDraw_x-225,mDraw_y-176,mDraw_z,40,69,
                80, 0, 40, 69, mTexture_Arena, 0);
    	
    	this.mRenderTexture_Rank = new RenderTexture(mDraw_x-4,mDraw_y-1,mDraw_z,452,421,
                2, 77, 452, 421, mTexture_Arena, 0);

    	// Source x shifts by the image width inside each pair: right arrow 0→40, left arrow
    	// 80→120, exit 667→740, exchange 359→459 (and y 39→40), rank 162→260, challenge 160→227.
    	this.mRight_0 =  Utils.getRectFloatBuffer(0,0,40, 69, mTexture_Arena);
    	this.mRight_1 =  Utils.getRectFloatBuffer(40,0,40, 69, mTexture_Arena);
    	
    	this.mLeft_0 =  Utils.getRectFloatBuffer(80,0,40, 69, mTexture_Arena);
    	this.mLeft_1 =  Utils.getRectFloatBuffer(120,0,40, 69, mTexture_Arena);
    	
    	this.mExit_0 = Utils.getRectFloatBuffer(667,510,71, 71, mTexture_Arena);
    	this.mExit_1 = Utils.getRectFloatBuffer(667+73,510,71, 71, mTexture_Arena);
    	
    	this.mPointsExchange_0 = Utils.getRectFloatBuffer(359,39,98, 34, mTexture_Arena);
    	this.mPointsExchange_1 = Utils.getRectFloatBuffer(359+100,39+1,98, 34, mTexture_Arena);
    	
    	this.mCheckRank_0 = Utils.getRectFloatBuffer(162,38,97, 33, mTexture_Arena);
    	this.mCheckRank_1 = Utils.getRectFloatBuffer(162+98,38,97, 33, mTexture_Arena);
    	
    	this.mChallange_0 = Utils.getRectFloatBuffer(160,0,67, 36, mTexture_Arena);
    	this.mChallange_1 = Utils.getRectFloatBuffer(160+67,0,67, 36, mTexture_Arena);
    	
		// An alpha of 0.4 lets the main panel show through behind an open overlay.
		mRenderTexture_ShadowBack.SetApha(0.4f);

		mButton_Exit = new PictureButton(mRenderTexture_Exit,mExit_0,mExit_1, (byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				// Only this listener leaves the screen, and it plays no button sound, unlike the
				// others.
				PlayScreen.ExitUI();
				IsClear = true;
			}
			
		});

		mButton_Exit1 = new PictureButton(mRenderTexture_Exit1,mExit_0,mExit_1, (byte) 0);
		mButton_Exit1.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				// Closes whichever overlay is open; the next draw and touch both switch back to
				// the main buttons.
				State = STATE_NORMO;
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});

		mButton_PointsExchange = new PictureButton(mRenderTexture_PointsExchange,mPointsExchange_0,mPointsExchange_1, (byte) 0);
		mButton_PointsExchange.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				State = STATE_POINTSSHOP;
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});
		
		mButton_CheckRank = new PictureButton(mRenderTexture_CheckRank,mCheckRank_0,mCheckRank_1, (byte) 0);
		mButton_CheckRank.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				State = STATE_RANK;
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});
		//挑战
		this.mButton_Challange = new PictureButton[4];
		// All four challenge listeners only play the button sound.
		this.mButton_Challange[0] = new PictureButton(mRenderTexture_Challange[0],mChallange_0,mChallange_1, (byte) 0);
		this.mButton_Challange[0].setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});
		this.mButton_Challange[1] = new PictureButton(mRenderTexture_Challange[1],mChallange_0,mChallange_1, (byte) 0);
		this.mButton_Challange[1].setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});
		this.mButton_Challange[2] = new PictureButton(mRenderTexture_Challange[2],mChallange_0,mChallange_1, (byte) 0);
		this.mButton_Challange[2].setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});
		this.mButton_Challange[3] = new PictureButton(mRenderTexture_Challange[3],mChallange_0,mChallange_1, (byte) 0);
		this.mButton_Challange[3].setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});
		//左翻页
		this.mButton_Left = new PictureButton(mRenderTexture_Left,mLeft_0,mLeft_1, (byte) 0);
		// The arrows only play a sound; no page index is kept.
		this.mButton_Left.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});
		//右翻页
		this.mButton_Right= new PictureButton(mRenderTexture_Right,mRight_0,mRight_1, (byte) 0);
		this.mButton_Right.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp() 
			{
				//音效
				ManagerAudio.PlaySound("button",100);
			}
			
		});
		// Set only after every field is assigned, because DrawObject and TounchEvent dereference
		// those fields as soon as ObjectState is 1.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) 
	{
		// Later draws land on top, so the main panel is always drawn first and any overlay goes
		// over it.
		if(ObjectState == 1)
		{
			mRenderTexture_Back.drawSelf(gl);
			mButton_Exit.DrawButton(gl);
			mButton_PointsExchange.DrawButton(gl);
			mButton_CheckRank.DrawButton(gl);
			mRenderTexture_LargeAvarta.drawSelf(gl);
			for(int i = 0;i < 4;i++)
			{
				mRenderTexture_Avarta[i].drawSelf(gl);
				mButton_Challange[i].DrawButton(gl);
			}
			
			// STATE_NORMO has no case and adds nothing above the main panel.
			switch(State)
			{
			case STATE_POINTSSHOP:
				// The shadow goes down before the overlay backdrop so that only the main panel is
				// dimmed.
				mRenderTexture_ShadowBack.drawSelf(gl);
				mRenderTexture_PointsExchageBack.drawSelf(gl);
				mButton_Exit1.DrawButton(gl);
				mButton_Left.DrawButton(gl);
				mButton_Right.DrawButton(gl);
				break;
			case STATE_RANK:
				mRenderTexture_ShadowBack.drawSelf(gl);
				mRenderTexture_Rank.drawSelf(gl);
				mButton_Exit1.DrawButton(gl);
				mButton_Left.DrawButton(gl);
				mButton_Right.DrawButton(gl);
				break;
			}
		}
	}

	@Override
	public void logicObject(GL10 gl) 
	{
		// Case 0 builds everything at depth -17; case 1 has no per-frame logic.
		switch(ObjectState)
		{
		case 0:
			this.InitializeObjectData(gl,-17);
			break;
		case 1:
			
			break;
		}
		
	}

	@Override
	public void DestoryObject(GL10 gl) 
	{
		// Must run only after InitializeObjectData, since every field used here is assigned there.
		this.mTexture_Arena.Destory(gl);
		this.mTexture_Arenashadow.Destory(gl);
		//释放矩阵
		mExit_0.clear();
    	mExit_1.clear();
    	
    	mPointsExchange_0.clear();
    	mPointsExchange_1.clear();
    	
    	mCheckRank_0.clear();
    	mCheckRank_1.clear();
    	
    	mChallange_0.clear();
    	mChallange_1.clear();
    	
    	mLeft_0.clear();
    	mLeft_1.clear();
    	
    	mRight_0.clear();
    	mRight_1.clear();
 
    	// With the instance gone, the next getInstance starts again at ObjectState 0 and State
    	// STATE_NORMO.
    	mBuildUI = null;		
	}

	@Override
	public boolean TounchEvent(MotionEvent event) 
	{
		// Touch is ignored until initialisation finishes and has turned SwitchTounch on.
		if(ObjectState == 1 && SwitchTounch)
    	{
        	// Coordinates come from GLViewBase.mTounch_x/mTounch_y, not from the event; the first
        	// button that accepts the press returns true, so the order of these checks decides
        	// which button wins.
        	if(event.getAction() == MotionEvent.ACTION_DOWN)
        	{
        		switch(State)
        		{
        		case STATE_NORMO:
        			// In the main state only main-panel buttons are tested; while an overlay is
        			// open, those buttons are drawn underneath but never tested.
        			if(mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
            		if(mButton_PointsExchange.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
            		if(mButton_CheckRank.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
            		if(mButton_Challange[0].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
            		if(mButton_Challange[1].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
            		if(mButton_Challange[2].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
            		if(mButton_Challange[3].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
        			break;
        		case STATE_POINTSSHOP:
        			if(mButton_Exit1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
        			if(mButton_Left.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
        			if(mButton_Right.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
        			break;
        		case STATE_RANK:
        			if(mButton_Exit1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
        			if(mButton_Left.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
        			if(mButton_Right.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){return true;}
        			break;
        		}

            }
            
            // Only buttons whose IsClick is set get onButtonUp; State is read once for the switch,
            // so a listener that changes State does not alter which buttons this release checks.
            if(event.getAction()== MotionEvent.ACTION_UP)
        	{
        		switch(State)
        		{
        		case STATE_NORMO:
        			if(mButton_Exit.IsClick){mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_PointsExchange.IsClick){mButton_PointsExchange.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_CheckRank.IsClick){mButton_CheckRank.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			
        			if(mButton_Challange[0].IsClick){mButton_Challange[0].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_Challange[1].IsClick){mButton_Challange[1].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_Challange[2].IsClick){mButton_Challange[2].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_Challange[3].IsClick){mButton_Challange[3].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			
        			break;
        		case STATE_POINTSSHOP:
        			if(mButton_Exit1.IsClick){mButton_Exit1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_Left.IsClick){mButton_Left.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_Right.IsClick){mButton_Right.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			break;
        		case STATE_RANK:
        			if(mButton_Exit1.IsClick){mButton_Exit1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_Left.IsClick){mButton_Left.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			if(mButton_Right.IsClick){mButton_Right.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);}
        			break;
        		}
        	}
    	}
		// Reached on release, on any other action, and on a press that hits no button.
		return false;
	}

}
