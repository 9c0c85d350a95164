/*
 * Builds and draws a static menu screen on an OpenGL view. The background and the start, help,
 * login and exit pieces are cut from two textures and drawn on every frame. The scene state is a
 * static byte, so every instance shares it, and the constructor resets it to STATE_CREATWE. On the
 * first logic call in that state the textures and renderers are created and the state moves to
 * STATE_UPDATA. After that, logic does no further work. The touch and destroy callbacks are empty.
 */
package com.cyvolia.view;

import android.app.Activity;
import android.view.MotionEvent;

import com.cyvolia.tool.ClientSocket;
import com.cyvolia.tool.GLView;
import com.cyvolia.tool.RenderLineRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class example extends GLView {
	
	  /**
	   * Values for GameState. Only STATE_CREATWE leads to work in logic; STATE_UPDATA and
	   * STATE_DESTORY do nothing.
	   */
	  public final static byte STATE_CREATWE = 0;   
      public final static byte STATE_UPDATA = 1;
      public final static byte STATE_DESTORY = 2;

      /**
       * Passed as the third argument to every RenderTexture built in Initialize, so all pieces
       * share this one value.
       */
      public final float mDrawZ = -30.0f;
   
   	public static GLMenuScreen MenuScreen = null;
   
   	//当前场景的状态
   	public static byte GameState = 0;

	    // cache tex 0 back
	    public  Texture mTex_back;
	    
	    public Texture mTex_menu;
	    public Texture mTex_menu1;
	   
	    public FloatBuffer mTextureBuffer_start_0;
	    public FloatBuffer mTextureBuffer_start_1;

	    public FloatBuffer mTextureBuffer_help_0;
	    public FloatBuffer mTextureBuffer_help_1;
	    
	    public FloatBuffer mTextureBuffer_exit_0;
	    public FloatBuffer mTextureBuffer_exit_1;
	    
	    public FloatBuffer mTextureBuffer_login_0;
	    public FloatBuffer mTextureBuffer_login_1;

	    public  RenderTexture mRender_back;
	    public  RenderTexture mRender_start;
	    public  RenderTexture mRender_help;
	    public  RenderTexture mRender_exit;
	    public  RenderTexture mRender_login;

	    public  RenderTexture mRender_start_back;
	    public  RenderTexture mRender_help_back;
	    public  RenderTexture mRender_login_back;
	    
	    public  RenderLineRect mRenderLine;
	    
	    public FloatBuffer ccbuffer;

	    public  boolean mButton_start = false;
	    public  boolean mButton_help = false;
	    public  boolean mButton_login = false;
	    public  boolean mButton_exit = false;

	    boolean isload;

	    /**
	     * Resets the shared static state, so the next logic call builds the textures and renderers
	     * again for this instance.
	     */
	    public example(Activity context) {
	       super(context);
	       
	       isload = true;
	       GameState = STATE_CREATWE;
		  
	    }
	   
	    
	  public ClientSocket clientS = null;
	  /**
	   * Loads the two textures from assets and builds eight renderers; all of them except
	   * mRender_back take their image from mTex_menu. It runs with the GL10 passed to logic, once
	   * for each reset of GameState to STATE_CREATWE.
	   */
	  public	void Initialize(GL10 gl)
		{
			
		    mTex_back= new Texture(gl,"glmenu/back.png");
		    mTex_menu  = new Texture(gl,"glmenu/menu.png");
		    
		
		   
		    //背景。
		    mRender_back =  new RenderTexture(0.0f, 0.0f, mDrawZ, 1024.0f, 600.0f, 
		    		0.0f, 212.0f, 1024.0f, 600.0f, mTex_back, 0);
		    //开始
		    mRender_start_back =  new RenderTexture(277.0f, 145.0f, mDrawZ, 330.0f, 212.0f, 
		    		269.0f, 13.0f, 330.0f, 212.0f, mTex_menu, 0);
		    
		    mRender_start  =  new RenderTexture(277.0f, 145.0f, mDrawZ, 221.0f, 73.0f, 
		    		8.0f, 318.0f, 241.0f, 79.0f, mTex_menu, 0);
		    //帮助
		    mRender_help = new RenderTexture(277.0f, -187.0f, mDrawZ, 228.0f, 85.0f, 
		    		0.0f, 13.0f, 249.0f, 93.0f, mTex_menu, 0);
		    
		    
		    mRender_exit = new RenderTexture(-378.0f, -245.0f, mDrawZ, 196.0f, 59.0f, 
		    		21.0f, 235.0f, 207.0f, 62.0f, mTex_menu, 0);
		    
		    // mRender_help_back and mRender_login_back are built from identical arguments except
		    // the first two.
		    mRender_help_back =  new RenderTexture(277.0f, -184.0f, mDrawZ, 290.0f, 122.0f, 
		    		289.0f, 257.0f, 290.0f, 122.0f, mTex_menu, 0);
		   
		    mRender_login_back =  new RenderTexture(277.0f, -34.0f, mDrawZ, 290.0f, 122.0f, 
		    		289.0f, 257.0f, 290.0f, 122.0f, mTex_menu, 0);
		    
		    mRender_login = new RenderTexture(277.0f, -35.0f, mDrawZ, 228.0f, 83.0f, 
		    		3.0f, 123.0f, 246.0f, 89.0f, mTex_menu, 0);
		}
	 
	    
	   
	    @Override   
	    public void ondrawFrame(GL10 gl) {     
	    	// Every renderer stays null until Initialize has run, so this method relies on logic
	    	// having handled STATE_CREATWE first. The background is drawn first, and each backing
	    	// piece is drawn before its button.
	    	mRender_back.drawSelf(gl);
	    	 //开始菜单
	        mRender_start_back.drawSelf(gl);
		     mRender_start.drawSelf(gl);
		     //帮助
		     mRender_help_back.drawSelf(gl);
		     mRender_help.drawSelf(gl);
		     //退出
		     mRender_exit.drawSelf(gl);
		     
		     mRender_login_back.drawSelf(gl);
		     mRender_login.drawSelf(gl);
		    
	    }   
	    
	    @Override
	    public void logic(GL10 gl) {
	       // STATE_UPDATA has no case, so once the scene is initialised each call passes through
	       // the switch with no work.
	       switch(GameState)
	       {
	           case STATE_CREATWE:
	        	   
	               	Initialize( gl); 
	               	// Advancing the state here keeps Initialize from reloading the textures on
	               	// every later logic call.
	               	GameState = STATE_UPDATA;
	                 
	                 break;
	           case STATE_DESTORY:
	        	  
	               break;
	               
	       }
	    }
	   
		@Override
		public void TouchEvent(MotionEvent event) {
		}


		@Override
		public void TouchEvent() {
			
		}
	   
	    @Override
	    public void Destory(GL10 gl) {
	    }
	   
	   

	}
