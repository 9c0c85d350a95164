/*
 * Plays one troop's frame animation. SetAnimationData reads the model's resource sets through
 * XMLContentHander_troop and stores the position, but the GL setup is deferred. The first logic()
 * call, while AnimationState is 1, creates the texture and RenderTexture and moves to state 2.
 * After that, logic() advances mFrame on a millisecond timer, and getFrameData pushes each frame's
 * buffers and centre to the render texture. UpDataState chooses the resource set and the frame
 * rate for a troop state, and drawing happens only in state 2.
 */
package com.cyvolia.Troop;

import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.activity.Main;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation {
	
    private int                         state; //士兵状态
    protected int                      mAnimation_FPS; //动画帧率
    private int                          Bleed;
    protected AnimationResourseData  ResData_Fight;
    protected AnimationResourseData  ResData_Dead; 
    protected AnimationResourseData  ResData_GO; 
    private AnimationResourseData    ResData;
    public FrameData                 frameData;
    private int                         mAnimation_Frame; //动画总帧数
    private long                         mAnimation_time; //上一帧的时间
    private int                         mFps_time; //动画每帧播放时间
    public int                          mFrame; //当前播放帧数
    public float                        Draw_x; //绘制坐标值
    private float                       Draw_y; //绘制坐标值
    private float                       Draw_z; //纹理显示位置Z
    private  byte                       AnimationState=1; 
    public RenderTexture                mRender_tex; //当前帧数纹理
    private boolean                     mAnimationOver;
    private Texture                  mTex;
    /**
     * Only 0 and 3 create a render texture in InitializeAnimation; 3 builds it mirrored.
     */
    protected int             matrixtype; //设置矩阵左右显示: 0,正常矩阵 3,反左右矩阵
    
    /**
     * Returns the render texture's current centre, which includes the frame offset, not Draw_x
     * itself.
     */
    public float getDrawx(){
    	return mRender_tex.mCentre_x;
    }
    
    public float getDrawy(){
    	return mRender_tex.mCentre_y;
    }
    
    public boolean isAnimationOver(){
    	return mAnimationOver;
    }
	
	protected String              mTex_name;

	public void SetAnimationData(int model,int state,float x,float y,float z,int bleed,int matrixtype)
	{
		this.matrixtype=matrixtype;
		XMLContentHander_troop.getIntance().SetHanderTroopData(this, model);
		//读取动画数据
		try{
			Main.mIO.SaxReadXml_Data(XMLContentHander_troop.HanderName,XMLContentHander_troop.getIntance());
		}catch(Exception e)
		{e.printStackTrace();
		System.out.println("读取动画数据---------》出错");
		}
		Bleed=bleed;
		Draw_x=x;
		Draw_y=y;
		Draw_z=z;
		//初始化状态
		this.state=state;
		//初始化帧数据
		mFrame=0;
		mAnimationOver=false;
	}
	
	public void InitializeAnimation(GL10 gl){
		if(AnimationState==1){
			try{
				// Frame interval in milliseconds: 10 fps gives 100.
				mFps_time=1000/mAnimation_FPS;
				}catch(Exception e){}
				UpDataState(state);  //UpData数据设置第一帧
				
				getFrameData(mFrame);
				// Textures are shared by name, and a new one is created only when none is cached
				// yet.
				mTex=GLViewBase.getTexture(mTex_name);
				if(mTex==null){
					mTex=new Texture(gl,mTex_name);
				}
				
				if(matrixtype==0){
					mRender_tex=new RenderTexture(Draw_x+frameData.vector_0_x,Draw_y+frameData.vector_0_y,Draw_z,ResData.width,
							ResData.high,0,0,1,1,mTex,Bleed,0);
				}else if (matrixtype==3)
				{
					mRender_tex=new RenderTexture(Draw_x+frameData.vector_0_x,Draw_y+frameData.vector_0_y,Draw_z,ResData.width,
							ResData.high,0,0,1,1,mTex,Bleed,1);
				}
				mRender_tex.UpDataRect(frameData.Verbuffer);
				mRender_tex.UpDataTex(frameData.Texbuffer_0);
				//设置状态初始化完成
				AnimationState=2;
				mRender_tex.SetScale(true);
			}
	}
	
	
	public void getFrameData(int frame){
		switch(state)
		{
		 // Stand and plan always show frame 1 as a still pose, while go, fight, dead and wall use
		 // the requested frame; other states keep the previous frameData.
		 case Troop.STATE_STAND:
			 frameData= ResData.getFrameData(1);
			 break;
		 case Troop.STATE_GO: 
             frameData= ResData.getFrameData(frame);
             break;
		 case Troop.STATE_FIGHT: 
             frameData= ResData.getFrameData(frame);
             break; 
		 case Troop.STATE_DEAD: 
             frameData= ResData.getFrameData(frame);
             break;  
		 case Troop.STATE_PLAN: 
             frameData= ResData.getFrameData(1);
             break;   
		 case Troop.STATE_WALL:
			 frameData=ResData.getFrameData(frame);break;
		}
		
		if(frameData==null){
			System.out.println("帧数据为null");
		}
		// Before initialisation, only frameData is updated, and the render texture is built from
		// it later.
		if((mRender_tex!=null)&&(AnimationState==2)){
			mRender_tex.SetCen_X(Draw_x+frameData.vector_0_x);
			mRender_tex.SetCen_Y(Draw_y+frameData.vector_0_y);
			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.Texbuffer_0);
		}
	}
	
	public void UpDataState(int state)
	{
		this.state=state;
		switch(state)
		{
		 // Stand and plan reuse the walking set, and wall reuses the fight set; states not listed
		 // keep the current ResData.
		 case Troop.STATE_STAND:
			 ResData=ResData_GO;break;
		 case Troop.STATE_GO: 
             ResData=ResData_GO;break; 
		 case Troop.STATE_FIGHT: 
             ResData=ResData_Fight;break; 
		 case Troop.STATE_DEAD: 
             ResData=ResData_Dead;break; 
		 case Troop.STATE_PLAN: 
             ResData=ResData_GO;break; 
		 case Troop.STATE_WALL: 
             ResData=ResData_Fight;break; 
		}
		//初始化总帧数
		if(ResData==null){
			System.out.println("士兵状态切换出错！！");
		}else{
			mAnimation_Frame=ResData.sumFrame;
			mAnimation_FPS=ResData.fps;
			mFps_time=1000/mAnimation_FPS;
			// Each state change restarts the animation from frame 0.
			mFrame=0;		
		}	
	}
	
	
	 /**
	 * 渲染动画
	 */
	 public void DarwAnimation(GL10 gl){
		 if((AnimationState==2)&&(mRender_tex!=null)){
			 mRender_tex.drawSelf(gl);
		 }
	 }

	
/* 逻辑更新*/
	public void logic(){
		switch(AnimationState){
		case 1:
			this.InitializeAnimation(GLViewBase.gl);break;
		case 2:
			if(!mAnimationOver){
				// Because the timer is cleared after each step, the next call only restarts it, so
				// each frame lasts more than mFps_time plus one extra logic call.
				if(mAnimation_time==0)
				{
					mAnimation_time=System.currentTimeMillis();
				}else{
			     if((System.currentTimeMillis()-mAnimation_time)>mFps_time)
				    {
				    	mFrame++;
				    	if(mFrame>=mAnimation_Frame)
				    	{
				    	   //如果是尸体(不是循环动画)
				    		if(state==Troop.STATE_DEAD){
				    			 mAnimationOver=true;
				    			 break;
				    		} 
				    	   mFrame=0;
				    	}
				    	getFrameData(mFrame);
				    	mAnimation_time=0;
				    }
				}
			}
			break;
		}
	}

	public void Destory() {
		
	}

	
	public void UpDataLocation(float x,float y){
		this.Draw_x=x;
		this.Draw_y=y;
	}
	
	
	

}
