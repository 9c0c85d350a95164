/*
 * Plays a frame-based sprite animation drawn through a pooled RenderTexture. In state 1, logic()
 * calls InitializeAnimation, which copies size, frame count and fps from AnimationResourseData,
 * creates the texture and render quad, and moves to state 2. In state 2, logic() advances mFrame
 * by wall-clock time, and getFrameData pushes each frame's vertex and texture buffers and
 * per-frame offset into the quad. SetPlayTime chooses between endless looping, a loop count and a
 * time budget, and the listener fires when play ends. ResetAnimationData and Destory let
 * ManageRecoverPool reuse the object.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.activity.Main;
import com.cyvolia.interfaces.ListenerAnimation;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class Animation {
	public int mAnimation_Frame;
	/**
	 * Frame that a loop wraps back to; SetAnimationFrame sets it together with the end frame.
	 */
	private int StartFrame;
	
	private boolean mAnimationOver;

	private boolean IsScale;
	public int mAnimation_FPS;
	private int mFps_time;
	public float Animation_W;
	public float Animation_H;
	private int PlayTime;
	private RenderTexture mRender_tex;
	private int Bleed;
	private float Draw_x;
	private float Draw_y;
	private float Draw_z;
	
	public FrameData frameData;
	private int mFrame;
	
	public String mTex_name;
	/**
	 * 1 means the animation needs initialising; 2 means it is ready to draw and advance. Drawing
	 * and quad updates are skipped until it reaches 2.
	 */
	private byte AnimationState=1;
	public int matrixtype;
	
	public AnimationResourseData ResData;
	
	private Texture mTex;
	
	private int PlayType;

	private ListenerAnimation LisAnimation;

	private long mAnimation_time;
	
	
	/**
	 * Clears per-use state for reuse from the pool. ResData, PlayTime, PlayType and the listener
	 * are kept. Because the state returns to 1, the next logic() call builds a new render quad.
	 */
	public void ResetAnimationData(){
		matrixtype=0;
		IsScale=false;
		Bleed=0;
		Draw_x=0;
		Draw_y=0;
		Draw_z=0;
		mFrame=0;
		mAnimationOver=false;
		StartFrame=0;
		mAnimation_time=0;
		AnimationState=1;
	}
	
	/**
	 * Registers this animation with the XMLAnimation handler and runs a SAX parse of its file. A
	 * parse failure is only printed; position, play time and the reset fields are still applied
	 * afterwards.
	 */
	public void SetAnimationData(int type,float x,float y,float z,float scale,int time
			,int bleed,boolean iscale,int matrixtype){
		this.matrixtype=matrixtype;
		IsScale=iscale;
		XMLAnimation.getIntance().SetHanderTroopData(this, type, scale,matrixtype);
		try {
			Main.mIO.SaxReadXml_Data(XMLAnimation.HanderName,XMLAnimation.getIntance());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("读取动画数据---------》出错");
		}
		Bleed=bleed;
		Draw_x=x;
		Draw_y=y;
		Draw_z=z;
		mFrame=0;
		mAnimation_time=0;
		SetPlayTime(time);
		mAnimationOver=false;
	}
	
	/**
	 * Variant that takes ready-made resource data, so no parsing happens. mAnimation_time is reset
	 * so timing restarts on the next logic() tick.
	 */
	public void SetAnimationData(float x,float y,float z,int time
			,int bleed,boolean iscale,AnimationResourseData ResData,int matrixtype){
		IsScale=iscale;
		Bleed=bleed;
		Draw_x=x;
		Draw_y=y;
		Draw_z=z;
		mFrame=0;
		SetPlayTime(time);
		mAnimation_time=0;
		this.ResData=ResData;
		mAnimationOver=false;
		this.matrixtype=matrixtype;
	}

	
	public void InitializeAnimation(GL10 gl){
		if(AnimationState==1){
			Animation_W=ResData.width;
			Animation_H=ResData.high;
			mAnimation_Frame=ResData.sumFrame;
			mAnimation_FPS=ResData.fps;
			mTex_name=ResData.AnimationTex;
			try {
				// A zero fps throws ArithmeticException, which is swallowed. mFps_time then keeps
				// its earlier value: 0 on a new object, which makes a frame advance whenever any
				// time has passed.
				mFps_time=1000/mAnimation_FPS;
			} catch (Exception e) {
			}
			// AnimationState is still 1 here, so getFrameData only loads frameData without
			// touching the quad, which doesn't exist yet.
			getFrameData(mFrame);
			mTex=Texture.CreateTexture(mTex_name,gl);

			// The quad is centred on the draw point plus the frame's offset for the current
			// matrixtype, then receives the frame's own vertex and texture buffers.
			mRender_tex=(ManageRecoverPool.CreateRenderTexture(
					Draw_x+frameData.getTexVector_x(matrixtype),
					Draw_y+frameData.getTexVector_y(matrixtype),
					Draw_z,
					ResData.width,
					ResData.high, 
					0,
					0, 1, 1,
					mTex, 
					Bleed,matrixtype));
			mRender_tex.SetScale(IsScale);
			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
			AnimationState=2;
		}

	}
	
	/**
	 * Swaps in new resource data and a texture supplied by the caller. It dereferences
	 * mRender_tex, so it is only usable after InitializeAnimation has run.
	 */
	public void UpDataAnimation(AnimationResourseData ResData,Texture tex,int matrixtype){

		this.ResData=ResData;
		Animation_W=ResData.width;
		Animation_H=ResData.high;
		this.matrixtype=matrixtype;
		mAnimation_Frame=ResData.sumFrame;
		mAnimation_FPS=ResData.fps;
		mFrame=0;
		mAnimation_time=0;
		mTex_name=ResData.AnimationTex;
		try {
			mFps_time=1000/mAnimation_FPS;
		} catch (Exception e) {
		}

		mTex=tex;
		if(mTex==null){
			System.out.println("动画数据更新的时候贴图为null"+String.valueOf(getClass()));
		}
		mRender_tex.UpDataTexture(mTex);
		getFrameData(mFrame);
	}
	
	public void UpDataAnimation(AnimationResourseData ResData,int matrixtype){

		this.ResData=ResData;
		Animation_W=ResData.width;
		Animation_H=ResData.high;
		this.matrixtype=matrixtype;
		mAnimation_Frame=ResData.sumFrame;
		mAnimation_FPS=ResData.fps;
		mFrame=0;
		mAnimation_time=0;
		mTex_name=ResData.AnimationTex;
		try {
			mFps_time=1000/mAnimation_FPS;
		} catch (Exception e) {
		}

        // Unlike the other overload, this one loads the texture by name through the shared
        // GLViewBase.gl context.
        mTex=Texture.CreateTexture(mTex_name,GLViewBase.gl);

		if(mTex==null){
			System.out.println("动画数据更新的时候贴图为null"+String.valueOf(getClass()));
		}
		mRender_tex.UpDataTexture(mTex);
		getFrameData(mFrame);
	}
	
	/**
	 * Restarts from frame 0 using the current ResData, without touching the texture.
	 */
	public void AfreshAnimationData(){
		mAnimation_Frame=ResData.sumFrame;
		mAnimation_FPS=ResData.fps;
		mFrame=0;
		mAnimation_time=0;
		try {
			mFps_time=1000/mAnimation_FPS;
		} catch (Exception e) {
		}
		getFrameData(mFrame);
	}
	
	/**
	 * Reads the frame from ResData and, once the quad exists, re-centres it and replaces its
	 * vertex and texture buffers. A missing frame leaves frameData null, which UpDataLocation
	 * checks for.
	 */
	public void getFrameData(int frame){
		
		frameData=ResData.getFrameData(frame);
		if(frameData==null){
			System.out.println("帧数据为null");
		}else{
			if(mRender_tex!=null&&AnimationState==2){
			mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
			mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));		
		}
	}
	}


	
	public void DarwAnimation(GL10 gl){
		if(AnimationState==2&&mRender_tex!=null){
			mRender_tex.drawSelf(gl);
		}
	}
	
	
	
	public void logic(){
		switch(AnimationState){
		case 1:
			InitializeAnimation(GLViewBase.gl);
			break;
		case 2:
			// Nothing advances once play is over, or for a single-frame animation set to loop
			// forever.
			if(!mAnimationOver&&(mAnimation_Frame!=1||PlayType!=0)){
			// The first tick in state 2 only records a start time; frames advance from the next
			// tick on.
			if(mAnimation_time==0){
				mAnimation_time= System.currentTimeMillis();
				}else{
					// At 20 fps, for example, mFps_time is 50, so a frame advances on the first
					// tick more than 50 ms after the last change. The timestamp is then reset, so
					// lag never triggers catch-up frames.
					if(System.currentTimeMillis()-mAnimation_time>mFps_time){
						mFrame+=1;
						if(mFrame>=mAnimation_Frame){
							// Count mode: PlayTime starts negative and rises by one at each wrap.
							// For example, -2 gives two passes: the first wrap raises it to -1 and
							// restarts, and the second reaches 0 and stops on the last frame.
							if(PlayType==1){
							PlayTime+=1;
							if(PlayTime>=0){
								mAnimationOver=true;
								if(LisAnimation!=null){
								LisAnimation.AnimationHandle();
								}
								mFrame=mAnimation_Frame-1;
							}else{
								mFrame=StartFrame;
							}
							}else if(PlayType==2){
								// Time mode subtracts one pass's nominal duration, the frame
								// interval times the frame count. For example, 1000 ms with 10
								// frames at 50 ms each leaves 500 after the first pass and 0 after
								// the second, so play stops there.
								PlayTime-=mFps_time*mAnimation_Frame;;
								if(PlayTime<=0){
									mAnimationOver=true;
									if(LisAnimation!=null){
									LisAnimation.AnimationHandle();
									}
									mFrame=mAnimation_Frame-1;
								}else{
									mFrame=StartFrame;
								}
							}else{
								// Loop-forever mode just wraps to the start frame.
								mFrame=StartFrame;
							}
						}
						getFrameData(mFrame);
						mAnimation_time= System.currentTimeMillis();
					}
					
				}
			}
			break; 
			
		}

	}

	
	public void SetAnimationAlpha(float alpha){

		mRender_tex.SetApha(alpha);
	}
	
	public void SetAnimationAngle(float angle){ 

		mRender_tex.SetRotateAngle(angle);
	}
	
	
	public void SetBlendType(int blend){
		mRender_tex.SetBlendType(blend);
	}
	
	/**
	 * The new value reaches the quad at the next getFrameData or UpDataLocation call, since both
	 * read matrixtype.
	 */
	public void SetMatrixtype(int matrixtype){
		if(this.matrixtype!=matrixtype){
			this.matrixtype=matrixtype;
			ResData.SetMatrixType(this.matrixtype);
		}
	}
	
	
	/**
	 * Rebuilds the resource data only when the scale differs, keeping its existing offsets.
	 */
	public void setScaleValuse(float scale){
		if(ResData!=null&&ResData.ScaleValuse!=scale){
		ResData.ResetAnimationData(scale,ResData.vector_x,ResData.vector_y);
		}

	}
	
	
	
	public void SetListener(ListenerAnimation LisAnimation){
		this.LisAnimation=LisAnimation;
	}
	
	/**
	 * end is compared against mFrame as an exclusive stop, so (2, 6) loops frames 2 to 5; the
	 * current pass still continues from whatever mFrame is. InitializeAnimation and
	 * UpDataAnimation overwrite mAnimation_Frame, so call this after them.
	 */
	public void SetAnimationFrame(int start,int end){
		StartFrame=start;
		mAnimation_Frame=end;
	}
	
	public float getDrawx(){
		return mRender_tex.mCentre_x;
	}
	
	public float getDrawy(){
		return mRender_tex.mCentre_y;
	}
	
	public boolean isAnimationOver(){
		return mAnimationOver;
	}
	
	/**
	 * Passing true marks play as finished, which freezes frame advance in logic().
	 */
	public void SetAnimationPlay(boolean play){
		mAnimationOver=play;
	}
	
	/**
	 * Returns this object to the pool; gl is not used.
	 */
	public void Destory(GL10 gl){
		ManageRecoverPool.RecyelAnimation(this);
	}

	// 0: loop forever, negative: number of loops left, positive: play time left in ms
	public void SetPlayTime(int time) {
		PlayTime = time;
		if (PlayTime == 0) {
			PlayType = 0;
		} else if (PlayTime < 0) {
			PlayType = 1;
		} else if(PlayTime > 0){
			PlayType = 2;
		}
	}

	/**
	 * Stores the new draw point. The quad is re-centred immediately only once it is initialised
	 * and a frame is loaded; otherwise InitializeAnimation uses the stored point later.
	 */
	public void UpDataLocation(float drawx, float drawy) {
		Draw_x= drawx;
		Draw_y= drawy;
		if(mRender_tex!=null&&AnimationState==2&&frameData!=null){
		mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
		mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
		}
	}
}
