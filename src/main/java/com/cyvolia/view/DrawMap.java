/*
 * Loads an 8×5 grid of 400×416 background tiles, draws them in OpenGL ES 1.x, and moves a camera
 * over them with one-finger drag, pinch zoom and scripted pan/zoom animations; it also draws grid
 * and building-highlight overlays. Work starts with ObjectState 0, so the first logicObject call
 * runs InitializeObjectData, which builds the buffers and textures, places the eye centre, sets
 * state 1 and only then enables touch. TounchEvent only records flags and distances; logicObject
 * applies them once per frame, or runs the animation instead while IsPlay is set. The camera lives
 * in shared statics (GLViewBase.mEye_Centre_x/y, mScalef, game_screen_w/h and
 * PlayScreen.mMapshow_Rect/mEye_Rect). After each change the eye is clamped to the map, then
 * PlayScreen.UpDataEyeRect and setMapShowRect run in that order. Building prompts turn
 * ManageBuild.GameBuild into two triangle buffers, one for the selected build and one for every
 * other build.
 */
package com.cyvolia.view;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.XMLReadMapData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderColourRect;
import com.cyvolia.tool.RenderLineRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/*********
 * 这个类主要负责游戏地图的加载过程
 * 0、绘制（加载）地图
 */

public class DrawMap extends RenderObject  
{
	// 地图背景(SRC)
	private Texture mBackTex;
	// 地图背景1
	private Texture mBackTex1;
	// 地图提示
	private Texture mPromptTex;
	// 记录在加载地图时，地图数据的Z轴坐标
	private float mDrawMap_z = -20.0f;
	// 当前需要显示的地图块范围
	private Rect MapPiece = new Rect();
	
	// 地图数据
	public MapData mMapData;
	/**
	 * Set in the constructor and by SetCellShow; when true, DrawObject draws the grid line loop
	 * and SetTounchPoint moves the touch marker onto the touched cell.
	 */
	private boolean mIsShow_cell;  // 是否显示Cell格子
	
	/**
	 * This field is private and is only filled in InitializeObjectData, so later changes to
	 * start_x, start_y, Effective_w or Effective_h do not reach the drawn grid unless that method
	 * runs again.
	 */
	private FloatBuffer MapCellVertexbuffer; // cell格子的顶点数据
	/**
	 * Vertex count passed to glDrawArrays with GL_LINE_LOOP, taken from Utils for the Effective_w
	 * × Effective_h cell area.
	 */
	public int CellVertexCount = 0;  // cell格子顶点数
	/**
	 * Created in InitializeObjectData as a 448×224 sprite of the prompt texture; ResetMapData only
	 * swaps its texture when it already exists.
	 */
	public RenderTexture mRender_Rect;  // 绘制图片返回的对象
	public RenderTexture mRender_Rect1;  // 绘制图片返回的对象
	public RenderTexture mRender_Rect2;  // 绘制图片返回的对象
	
    // 记录需要提示显示的地图片的长度 
	public static int Effective_w = 0;   
	// 记录需要提示显示的地图片的宽度 
	public static int Effective_h = 0;   
	
	// 记录需要提示显示的地图块的横坐标 
	public static int start_x = 0;  
	// 记录需要提示显示的地图块的纵坐标 
	public static int start_y = 0; 
	
	
	// 记录需要提示显示的地图块的切割起点横坐标 
	public static int InitialPos_x = 0;   
	// 记录需要提示显示的地图块的切割起点纵坐标 
	public static int InitialPos_y = 0;  	
	// 记录需要提示显示的切割地图块的跨度 
	public static int InitialPos_w = 0; 
	// 提示地图切割数据的高
	public static int InitialPos_h = 0;  	

	// 渲染地图的顶点数据
	public FloatBuffer MapVertexBuffer;
	// 渲染地图的顶点的数量
	public int VertexCount;
	// 渲染地图的顶点数据
	private FloatBuffer MapVertexBuffer1;
	// 渲染地图的顶点的数量
	public int VertexCount1;  	
    // 渲染地图纹理坐标缓存
	public static FloatBuffer MapTextureBuffer;
    /**
     * DrawObject hands this to glTexCoordPointer for the second tile block, so it must hold two
     * floats per vertex of MapVertexBuffer1 before state 1 draws.
     */
    public static FloatBuffer MapTextureBuffer1;
    
	/*************** 地图显示的缩放系数 ******************/
	
	private float mTexW_Scale;  // 绘制地图的宽比例系数
	private float mTexH_Scale;  // 绘制地图的高的系数


	/**
	 * Eye centre in unscaled map units (eye / mScalef), e.g. an eye x of 720 at scale 0.72 gives
	 * 1000; setMapShowRect recomputes it.
	 */
	private float mDrawMap_x;  // 正在绘制的地图的X坐标
	private float mDrawMap_y;  // 正在绘制的地图的Y坐标
	
	/**
	 * Visible width in unscaled map units: an 800-wide screen at scale 0.5 covers 1600 map units.
	 */
	private float mDrawMap_w;  // 正在绘制的地图显示的屏幕宽度
	private float mDrawMap_h;  // 正在绘制的地图显示的屏幕高度	
	
    /**
     * RGBA colour for the highlighted building, written by SetShowBuild and applied to
     * ShowbuildRect in UpDataShowBuild.
     */
    private float[] ColourValuse = { 0, 0, 0, 1 };
    
    /********** 触点管理 ********/
    
	private RenderLineRect mRender_Tounch;  // 绘制屏幕的一个触点
	/**
	 * Set by MoveMapDowan on ACTION_DOWN and cleared by MoveMapEnd; Movelogic pans only while this
	 * and mMove_Move are both true.
	 */
	public	boolean mMove_Dowan = false;  //单一触点控制  
	/**
	 * Set on each single-finger ACTION_MOVE and cleared once Movelogic has applied a step, so a
	 * frame applies at most one pan step.
	 */
	public 	boolean mMove_Move = false;  //移动触点标志
	/**
	 * True between ACTION_POINTER_DOWN and ACTION_POINTER_UP; MapScaleMove does nothing while it
	 * is false.
	 */
	public 	boolean mTwoPoint_Dowan = false;  //二点触点控制
	/**
	 * Screen position the drag is measured from; MoveMap subtracts the current touch point from
	 * it.
	 */
	public	float[] mTouch_Origin = new float[]{0,0};
	/**
	 * Latest touch point, copied from GLViewBase.mTounch_x/y by Movelogic just before MoveMap.
	 */
	public	float[] mMove_Point = new float[]{0,0};
	
	/**
	 * Offset applied to the eye: origin minus current touch in MoveMap, target minus eye in
	 * MoveMapSpot.
	 */
	public float Temp_x;
	public float Temp_y;
	/**
	 * Pointer count from the last ACTION_MOVE; MoveMap ends the drag instead of panning when it is
	 * above 1.
	 */
	public int mTounch_Number;

	public boolean IsDrag; //  是否可以拖动地图
	public boolean IsZoom; //  是否可以缩放地图
    
	/**
	 * Baseline pinch distance, set on the second finger's down event and reset after every zoom
	 * step, so another step needs the fingers to move more than 3 units further.
	 */
	public float mOldPointDist;  // 原始触点的两点的距离 
	public float mNewPointDist;  // 移动触点的两点的距离 
	
	/**
	 * UpDataverData resets this to 0 and adds 6 per tile it writes, so afterwards it holds the
	 * vertex count written there.
	 */
	int Scilepos = 240;
	int startpos;
	float x;
	float y;

    /*********记录地图动画数据************/
    public boolean IsStart = false; // 地图动画是否开始
    /**
     * While true, logicObject runs OperateMapAnimationLogic and skips the drag, pinch and
     * prompt-update logic.
     */
    public boolean IsPlay = false; // 动画是否开始运动
    /**
     * Set by SetBuildPrompt and cleared by CloseBuildPrompt; it gates drawing
     * BuildPrompt/ShowbuildRect and the deferred UpDataShowBuild.
     */
    private boolean IsShowPrompt = false; // 是否显示建筑提示
    /**
     * Set by SetCellPrompt; when true and mbuild is set, DrawObject draws mRender_Rect at
     * mbuild.Build_Mark plus the prompt vector.
     */
    public boolean IsshowPrompt = false; // 是否显示地图图片提示

    // 主Build数据
	public Build mbuild;

    // 记录Cell提示显示状态下提示数据的偏移向量
    public float Vector_Prompt_x;  
    /**
     * Offset from the build mark to the prompt sprite centre, computed in SetCellPrompt.
     */
    public float Vector_Prompt_y;

    // 记录动画要运动到的屏幕目标坐标  
    public float OperateMovePoint_x;  
    /**
     * Animation target in unscaled map units, because InitializeAnimation compares it with eye /
     * mScalef.
     */
    public float OperateMovePoint_y;
    
    // 记录动画需要缩放的目标值  
    public float OperateZoomValuse;
    // 记录当前地图的缩放值
    public float NowScale;
    
    // 记录动画每次运行的运行单位  
    public float OperateMoveUnit_x;  
    /**
     * Per-frame move step, one fifteenth of the distance to the target.
     */
    public float OperateMoveUnit_y;  
    /**
     * Per-frame scale step, one fifteenth of the gap between the target and the current scale.
     */
    public float OperateZoomUnit;  // 地图缩放单位

    // 记录当前地图运动的位置  
    public float MovePoint_x;  
    /**
     * Animated position in unscaled map units; each frame it is multiplied by the current mScalef
     * before MoveMapSpot.
     */
    public float MovePoint_y;
	
	// 记录要显示的缩放比例
	private float OldScale;
	// 记录TwoPointDis的值
	private float TounchTwoPointDis;

	/**
	 * Built lazily in SetBuildPrompt together with ShowbuildRect; IsShowPrompt only becomes true
	 * there, which guards DrawObject against null.
	 */
	private RenderColourRect BuildPrompt;
	
	/**
	 * Called when an animation finishes, or at once from InitializeAnimation when there is nothing
	 * to animate.
	 */
	public ListenerMsg ListenM;  // 执行回调函数对象
	
	/**
	 * Set by SetShowBuild so the vertex rewrite happens in the next logicObject call instead of at
	 * the time of the call.
	 */
	private boolean IsUpDataBuild = false;

    /**
     * 18 floats: two triangles (6 vertices × xyz) outlining the selected build.
     */
    private FloatBuffer BuildRectBuffer;
    private RenderColourRect ShowbuildRect;
	/**
	 * Grows by 6 for each non-selected build that SetBuildPrompt writes into
	 * MapBuildPromptVerbuffer.
	 */
	private int BuildVertexCount;
	
	/**
	 * State 0 makes the first logicObject call build the GL data; drag and zoom start enabled,
	 * touch stays off until initialization ends.
	 */
	public DrawMap(MapData data,boolean IsShow)
	{
		ObjectState = 0;
		mMapData=data;
		mIsShow_cell=IsShow;
		SetDragMapState(true);
		SetZoomMapState(true);
		SetSwitchTounch(false);
	}
	
	/****************
	 * 重新设置地图的数据
	 */
	public void ResetMapData()
	{
        // Clears index 1 of every cell in the InitialPos rectangle, rows from InitialPos_y and
        // columns from InitialPos_x; InitialPos_x=3 with InitialPos_w=2 touches columns 3 and 4.
        for(int i=InitialPos_y;i<InitialPos_y+InitialPos_h;i++)
        {
        	for(int j=InitialPos_x;j<InitialPos_x+InitialPos_w;j++)
        	{
        		mMapData.mMap_Cell[i][j][1]=0;
        	}
        }  		
      // Plot 0 is skipped. Each later plot clears a 10×10 block counting down from its stored
      // corner, so PlotData[g] = (20,30) covers x 11..20 and y 21..30.
      for(int g=1;g<ManageExpanding.ChoosePlotNumber;g++)
 	   {

	         for(int i=0;i<10;i++)
	         {
	        	 for(int j=0;j<10;j++)
	        	 {
	        		 mMapData.UpdataCellPoint(ManageExpanding.PlotData[g][0]-i, ManageExpanding.PlotData[g][1]-j, 0);
	        	 }
	         }
 	   }	
      
  		// Uses the shared GLViewBase.gl because this method receives no GL10 argument.
  		mPromptTex = Texture.CreateTexture("map/map_prompt1.png", GLViewBase.gl);
  		mBackTex = Texture.CreateTexture("map/map1.jpg", GLViewBase.gl);
  		mBackTex1 = Texture.CreateTexture("map/map2.jpg", GLViewBase.gl);	 
  		
		// mRender_Rect exists only after InitializeObjectData, so before that the prompt texture
		// is just loaded.
		if(mRender_Rect!=null)
		{
			mRender_Rect.UpDataTexture(mPromptTex);	
		}
     		 
  		// Zoom goes back to 0.72 before recentring, and UpDataMapRect below must see the new
  		// scale.
  		GLViewBase.mScalef=0.72f;
  		
		// The start point is in unscaled map units, raised by 120; it is multiplied by the scale
		// after the map rect update.
		GLViewBase.mEye_Centre_x = mMapData.mMapDraw_x;
		GLViewBase.mEye_Centre_y = mMapData.mMapDraw_y+120;
		
		//更新地图屏幕区域数据 
		PlayScreen.UpDataMapRect();

		// Converts to scaled space: mMapDraw_x of 1000 becomes an eye x of 720 at scale 0.72.
		GLViewBase.mEye_Centre_x*=GLViewBase.mScalef;
		GLViewBase.mEye_Centre_y*=GLViewBase.mScalef;	
		

    	// 判断眼睛中心是否在地图范围外
    	if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left)
    	{
    		// Puts the left view edge on the map edge: with map left 0 and an 800-wide screen, an
    		// eye x of 300 becomes 400.
    		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
    	}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right )
    	{
    		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;    		
    	}
    	
    	// Y grows upward here, so bottom is the lower limit and top the upper one.
    	if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom )
    	{
    		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;    		
    	}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top )
    	{
    		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;    		
    	}
    	
    	// 更新眼睛区域坐标
     	PlayScreen.UpDataEyeRect();    
    	
		// Must follow UpDataEyeRect because the tile range is read from PlayScreen.mEye_Rect.
		UpDataMapPiece();	
       	
		// 设置地图在屏幕中的绘制区域
   		setMapShowRect();		
	}

	
	/**
	 * Runs once from logicObject in state 0. It clears the plot cells, loads the textures, fills
	 * the two tile vertex buffers and the grid buffer, places the eye inside the map, creates the
	 * prompt sprite and touch marker, then sets state 1 and enables touch.
	 */
	@Override
	public void InitializeObjectData(GL10 gl,float Draw_Z) 
	{
		// 更改记录的地图数据的状态
		if(ObjectState==0)
		{

	      // Same plot clearing as in ResetMapData: a 10×10 block counting down from each plot
	      // corner, plot 0 skipped.
	      for(int g=1;g<ManageExpanding.ChoosePlotNumber;g++)
	 	   {

		         for(int i=0;i<10;i++)
		         {
		        	 for(int j=0;j<10;j++)
		        	 {
		        		 mMapData.UpdataCellPoint(ManageExpanding.PlotData[g][0]-i, ManageExpanding.PlotData[g][1]-j, 0);
		        	 }
		         }
	 	   }	
			
		    // 初始化地图的VBO数据
	  		mPromptTex = Texture.CreateTexture("map/map_prompt1.png", gl);
	  		mBackTex = Texture.CreateTexture("map/map1.jpg", gl);
	  		mBackTex1 = Texture.CreateTexture("map/map2.jpg", gl);	 
	  		
			// Each tile is two triangles of 6 vertices with 3 floats each. Tiles with index j*8+i
			// below MapPiecePos-1 go to the first buffer, the rest to the second; with MapPiecePos
			// 21 and MapSumFrame 40, each block has 20 tiles, 120 vertices and 360 floats.
			VertexCount=(XMLReadMapData.MapPiecePos-1)*6;
			MapVertexBuffer=ManageRecoverPool.CreateFloatBuffer(VertexCount*3);
			VertexCount1=(XMLReadMapData.MapSumFrame-XMLReadMapData.MapPiecePos+1)*6;
			MapVertexBuffer1=ManageRecoverPool.CreateFloatBuffer(VertexCount1*3);
			// The loops write all 40 tiles, so the two buffer capacities must add up to 40 tiles
			// or FloatBuffer.put overflows.
			for(int j=0;j<5;j++)
			{
				for(int i=0;i<8;i++)
				{
					// Tile centre is left + i*400 + 200 and top - j*416 - 208 with half sizes
					// 200×208, so tile (1,0) is centred at left+600, top-208 and rows grow
					// downward.
					float[] Vertexdata = Utils.
					getVertexFloatBufferData(200.0f, 208.0f,Draw_Z, 
					mMapData.mMapshow_Rect.left+ i*400+200, 
					mMapData.mMapshow_Rect.top-j*416-208);
					
					if(j*8+i<XMLReadMapData.MapPiecePos-1)
					{
					        for(int k=0;k<18;k++)
					        {
					        	MapVertexBuffer.put(Vertexdata[k]);
					        }
					}else
					{
						   for(int k=0;k<18;k++)
					        {
							   MapVertexBuffer1.put(Vertexdata[k]);
					        }	
					}
				}
			}
			
			((Buffer) MapVertexBuffer).position(0);
			((Buffer) MapVertexBuffer1).position(0);
			
			// 网格绘制
			CellVertexCount=(Utils.getDrawRectVertexNumber(Effective_w,Effective_h));
			
			// mDrawMap_z is still its field value here because Draw_Z is stored a few lines later;
			// with the -20 from logicObject they are the same.
			MapCellVertexbuffer = Utils.getRectVertexFloatbuffer(mMapData.getCoordCell_x(start_x, start_y), mMapData.getCoordCell_y(start_x, start_y), mDrawMap_z, 
					              MapData.mCell_UnitVector_x[0], MapData.mCell_UnitVector_x[1], MapData.mCell_UnitVector_y[0], MapData.mCell_UnitVector_y[1], Effective_w, Effective_h);
			
			
			// 当前图片本身的缩放值
			mTexW_Scale=1.0f;
			mTexH_Scale=1.0f;

			// 设置显示地图的Z轴
			mDrawMap_z=Draw_Z;
			// Copies the map rect so that PlayScreen changes to its own RectF leave GameData's
			// rect alone.
			PlayScreen.mMapshow_Rect = new RectF(GameData.PlayMapData.mMapshow_Rect);
			
			GLViewBase.mEye_Centre_x = mMapData.mMapDraw_x;
			// Same centring and clamping as ResetMapData, but it keeps the current mScalef.
			GLViewBase.mEye_Centre_y = mMapData.mMapDraw_y+120;	
			//更新地图屏幕区域数据 
			PlayScreen.UpDataMapRect();

			GLViewBase.mEye_Centre_x*=GLViewBase.mScalef;
			GLViewBase.mEye_Centre_y*=GLViewBase.mScalef;	
			
			
	    	// 判断眼睛中心是否在地图范围外
	    	if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left)
	    	{
	    		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
	    	}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right )
	    	{
	    		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;    		
	    	}
	    	
	    	if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom )
	    	{
	    		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;    		
	    	}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top )
	    	{
	    		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;    		
	    	}
	    	
	    	// 更新眼睛区域坐标
	     	PlayScreen.UpDataEyeRect();    	        
	     	
	  		// 获取地图块应该显示的范围
			UpDataMapPiece();	
			
			// Same values setMapShowRect computes, stored directly after the tile range has been
			// updated.
			mDrawMap_x=GLViewBase.mEye_Centre_x/GLViewBase.mScalef;
			mDrawMap_y=GLViewBase.mEye_Centre_y/GLViewBase.mScalef;
			
			mDrawMap_w=GLViewBase.game_screen_w/GLViewBase.mScalef;	
			mDrawMap_h=GLViewBase.game_screen_h/GLViewBase.mScalef;	
			
	       	// 创建提示用图片
			mRender_Rect = new RenderTexture(0,0,Draw_Z,448, 224,0,0,448, 224,mPromptTex,3);
			mRender_Rect.SetScale(true);	  		

			// 创建Cell触点图片
			mRender_Tounch = new RenderLineRect(0,0,mDrawMap_z,1,0,0,1,1,0);
			mRender_Tounch.SetScale(true);	  	
			
			// State 1 is set before touch is enabled, so TounchEvent never sees an uninitialized
			// map.
			ObjectState=1;
			SetSwitchTounch(true);				
		}
	}

	/**
	 * Recomputes the unscaled view centre and size from the eye and the scale, then the visible
	 * tile range; callers run PlayScreen.UpDataEyeRect first.
	 */
	public void setMapShowRect()
	{
		mDrawMap_x=GLViewBase.mEye_Centre_x/GLViewBase.mScalef;
		mDrawMap_y=GLViewBase.mEye_Centre_y/GLViewBase.mScalef;
		
		mDrawMap_w=GLViewBase.game_screen_w/GLViewBase.mScalef;	
		mDrawMap_h=GLViewBase.game_screen_h/GLViewBase.mScalef;			
        
		// 更新要显示的地图块范围
        UpDataMapPiece();
	}
	
	/**
	 * State 0 draws nothing. State 1 draws the map1 block, the map2 block, the prompt sprite, the
	 * grid, the ManageExpanding overlay and the building prompts in that order. Each pass scales x
	 * and y by mScalef so vertex data stays in unscaled map units.
	 */
	@Override
	public void DrawObject(GL10 gl) 
	{
        switch(ObjectState)
        {
        case 0:break;
        case 1:
        	
    		GLViewBase.Blendtype(0, gl);

		   	// 绘制位图
		   	gl.glPushMatrix();
		   	gl.glScalef(GLViewBase.mScalef, GLViewBase.mScalef, 1);
        	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        	gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        	// Both tile buffers were rewound to position 0 after filling so GL reads them from the
        	// start.
        	gl.glVertexPointer(3, GL10.GL_FLOAT, 0,MapVertexBuffer);  

			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, MapTextureBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mBackTex.mTixrId);               

        	gl.glDrawArrays(GL10.GL_TRIANGLES, 0, VertexCount);  

        	// 关闭2D贴图、顶点数据和画刷颜色数据
 			gl.glDisable(GL10.GL_TEXTURE_2D); // 画刷通道
 			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
 			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY); //顶点通道
        	gl.glPopMatrix();    		
        		
        	/********绘制地图背景1********/ 
    		GLViewBase.Blendtype(0, gl);
		   	// 绘制位图
		   	gl.glPushMatrix();
		   	gl.glScalef(GLViewBase.mScalef, GLViewBase.mScalef, 1);
        	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        	gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        	gl.glVertexPointer(3, GL10.GL_FLOAT, 0,MapVertexBuffer1);  

			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, MapTextureBuffer1);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mBackTex1.mTixrId);               

        	gl.glDrawArrays(GL10.GL_TRIANGLES, 0, VertexCount1);  

        	// 关闭2D贴图、顶点数据和画刷颜色数据
 			gl.glDisable(GL10.GL_TEXTURE_2D); // 画刷通道
 			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
 			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY); //顶点通道
        	gl.glPopMatrix(); 
        	
			// The sprite follows the current build's mark, shifted by the vector SetCellPrompt
			// derived from its cell width.
			if(IsshowPrompt)
			{
				if(mbuild!=null)
				{
					// 绘制位图
					mRender_Rect.SetCen_X(mbuild.Build_Mark[0]+Vector_Prompt_x);
					mRender_Rect.SetCen_Y(mbuild.Build_Mark[1]+Vector_Prompt_y);				
					
					mRender_Rect.drawSelf(gl);  	
				}

			}	  		
  		
	  		// The grid is one cyan GL_LINE_LOOP drawn with blend type 3.
	  		if(mIsShow_cell)
  			{
	    		GLViewBase.Blendtype(3, gl);

			   	// 绘制网格线
			   	gl.glPushMatrix();
			   	gl.glScalef(GLViewBase.mScalef, GLViewBase.mScalef, 1);
	        	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	        	gl.glColor4f(0.0f, 1.0f, 1.0f, 1.0f);
	        	gl.glVertexPointer(3, GL10.GL_FLOAT, 0,MapCellVertexbuffer);  
	        	gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, CellVertexCount);  

	        	// 关闭顶点数据
	 			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY); //顶点通道
	        	gl.glPopMatrix();  	        		
  			}
	  		// Drawn after the grid and before the building prompts, so the prompts appear over it.
	  		ManageExpanding.DrawObject(gl);
	  		
			if(IsShowPrompt)
			{
				BuildPrompt.drawSelfRect(gl);
				if(mbuild!=null)
				{
	                ShowbuildRect.drawSelfRect(gl);					
				}
			}
	  		break;
        }
	}
	
	/**
	 * Per-frame logic. State 0 initializes at Z -20. State 1 starts a queued animation once, then
	 * either steps the animation or applies pending drag, pinch and highlight updates.
	 */
	@Override
	public void logicObject(GL10 gl) 
	{
		switch(ObjectState)
		{
		case 0:InitializeObjectData(gl,-20);	
		break;
		case 1:
			if(IsStart)
			{
		        // IsStart is cleared right after so each SetAnimationData call starts the
		        // animation once.
		        InitializeAnimation();
		        IsStart = false;						
			}
			if(IsPlay)
			{
		        // 运动地图逻辑
		        OperateMapAnimationLogic();						
			}else
			{
				  // 地图操作逻辑
			   Movelogic();
			   
			    //地图二点操作逻辑
			   MapScaleMove(TounchTwoPointDis);	
			   
				// 是否显示建筑提示
			   if(IsShowPrompt)
			   {
                    // The flag stays set until a build exists, so the update runs as soon as
                    // mbuild is non-null.
                    if(IsUpDataBuild)
                    {
                    	// 更新建筑提示
                        if(mbuild!=null)
                        {
                        	UpDataShowBuild();
                            IsUpDataBuild = false;                        	
                        }                     	
                    }
			   }
			}

		  break;
		}
		
	}
	
	@Override
	public void DestoryObject(GL10 gl) 
	{
		mBackTex.Destory(gl);
	}

	/**
	 * Active only in state 1 with touch enabled. Second-finger down/up events return true; other
	 * actions update flags and fall through to false. Touch positions come from
	 * GLViewBase.mTounch_x/y, so those must already hold this event's point.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) 
	{
		 if(ObjectState==1&&SwitchTounch)
	  	  {
			   if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP)
			   {
					mTwoPoint_Dowan=false;  //二点触点控制	  	
					return true;
			   }else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) // 第二点触摸屏幕
			   {
					mTwoPoint_Dowan=true;  //二点触点控制	
					// A second finger cancels the drag, so pan and zoom never act in the same
					// frame.
					MoveMapEnd();  //取消单点触点控制
					mOldPointDist = PlayScreen.TwoPointspacing(event);
					return true;
			   }else if (event.getAction()==MotionEvent.ACTION_DOWN)
			   {  
					MoveMapDowan(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			   }else if (event.getAction()==MotionEvent.ACTION_UP)//手指离开屏幕
			   {  
				    MoveMapEnd();				   
			   }else if (event.getAction()==MotionEvent.ACTION_MOVE)
			   {  
					  mTounch_Number=event.getPointerCount();
					  if(mTwoPoint_Dowan&&mTounch_Number>1)
					  {
						  // While two fingers are down, only the distance is stored; MapScaleMove
						  // uses it on the next logic frame.
						  TounchTwoPointDis = PlayScreen.TwoPointspacing(event);
					  }else
					  {
						  mMove_Move = true;
					  }				  
			   }
		   }
		 return false;
	}

	/**
	 * 设置地图是否可缩放
	 * @param IsEnable
	 */
	public void SetZoomMapState(boolean IsEnable)
	{
		IsZoom = IsEnable;
	}
	
	/**
	 * 设置地图是否可拖动
	 * @param IsEnable
	 */
	public void SetDragMapState(boolean IsEnable)
	{
		IsDrag = IsEnable;
	}

	// 创建地图块提示
	public boolean SetTounchPoint(float mTounch_Map_x,float mTounch_map_y)
	{
		if(!IsInMapscope(mTounch_Map_x, mTounch_map_y))return false;
	    x1 = (int) (mTounch_Map_x-GameData.PlayMapData.mCellDraw_BasePoint_x);
		y1 = (int) (mTounch_map_y-GameData.PlayMapData.mCellDraw_BasePoint_y);

		PlayScreen.mTouchCell_y= Math.abs(x1/32+y1/16);
		PlayScreen.mTouchCell_x= Math.abs(x1/32-y1/16);
		
		if(mIsShow_cell)
		{
			mRender_Tounch.SetCen_X(GameData.PlayMapData.getCoordCell_x(PlayScreen.mTouchCell_x, PlayScreen.mTouchCell_y));
			mRender_Tounch.SetCen_Y(GameData.PlayMapData.getCoordCell_y(PlayScreen.mTouchCell_x, PlayScreen.mTouchCell_y));

		    // Logs the resolved cell indices to standard output.
		    System.out.println("点击点Cell坐标：x="+PlayScreen.mTouchCell_x+",y="+PlayScreen.mTouchCell_y);
		}	
		
		return true;
	}
 
	/**
	 * Scratch values overwritten by every cell conversion in this class.
	 */
	private int x1;
	private int y1;
	/**
	 * Same formula as SetTounchPoint's x index but without a bounds check: x1=96, y1=16 gives
	 * |3-1| = 2.
	 */
	public int getCell_x(float point_x,float point_y)
	{
	    x1 = (int) (point_x-GameData.PlayMapData.mCellDraw_BasePoint_x);
		y1 = (int) (point_y-GameData.PlayMapData.mCellDraw_BasePoint_y);
		
		return Math.abs(x1/32-y1/16);
	}
	
	/**
	 * With x1=96, y1=16 this gives |3+1| = 4.
	 */
	public int getCell_y(float point_x,float point_y)
	{
		x1 = (int) (point_x-GameData.PlayMapData.mCellDraw_BasePoint_x);
		y1 = (int) (point_y-GameData.PlayMapData.mCellDraw_BasePoint_y);

		return Math.abs(x1/32+y1/16);
	}

	/**
	 * 获取Cell格子坐标
	 * @param point_x
	 * @param point_y
	 * @return
	 */
	public int[] getCellPoint(float point_x,float point_y)
	{
		// Both entries are overwritten below, so the -1 defaults never reach the caller; index 0
		// is x, index 1 is y.
		int[] cellpoint = new  int[]{-1,-1};
	    x1 = (int) (point_x-GameData.PlayMapData.mCellDraw_BasePoint_x);
		y1 = (int) (point_y-GameData.PlayMapData.mCellDraw_BasePoint_y);  	  		

		cellpoint[1]=Math.abs(x1/32+y1/16);
		cellpoint[0]=Math.abs(x1/32-y1/16);
		
		return cellpoint;
	}
	
	/**
	 * 获取图片名称
	 * @param PathName
	 * @return
	 */
	public String getTexName(String PathName)
	{
		// Returns the text after the first '/': "map/map1.jpg" gives "map1.jpg", "a/b/c.png" gives
		// "b/c.png", and a path with no '/' gives null.
		char[] TexName=PathName.toCharArray();
		for(int i=0;i<TexName.length;i++)
		{
			if(TexName[i]=='/')
			{
				return new String(TexName,i+1,TexName.length-i-1);
			}
		}
		return null;
	}

	/**
	 * 地图移动点下
	 * @param x
	 * @param y
	 */
	public void MoveMapDowan(float x,float y)
	{
		mMove_Dowan = true;
		mTouch_Origin[0]=x;
		mTouch_Origin[1]=y;
	}
	
	public void Movelogic()
	{
		// A pan step needs a touch down, a pending move and drag enabled; the move flag is cleared
		// after each step.
		if(mMove_Dowan&&mMove_Move&&IsDrag)
		{  
			 mMove_Point[0]=GLViewBase.mTounch_x;
		     mMove_Point[1]=GLViewBase.mTounch_y;
		     MoveMap();
		     mMove_Move = false;
		}
	}
	
	 /**
	   * 推移地图
	   */
	 public void MoveMap(){

		 // Several pointers end the drag instead of panning.
		 if(mTounch_Number>1)
		 {
			 MoveMapEnd();
		 }else
		 {
		     // Offset is origin minus current, so a finger moved from 100 to 130 gives -30 and the
		     // eye x drops by 30, so the map follows the finger; moves under 1 unit on both axes
		     // return early.
		     Temp_x=mTouch_Origin[0]-mMove_Point[0];
		     Temp_y=mTouch_Origin[1]-mMove_Point[1];
	 
		     /***判断移动Mark是否超出地图边界*****/
	        if(Math.abs(Temp_x)<1&&Math.abs(Temp_y)<1) return;  

	        if(Temp_x<0)
	        {
	        	 // Each axis is clamped so the view edge stops exactly on the map edge instead of
	        	 // passing it.
	        	 if(GLViewBase.mEye_Centre_x+Temp_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left )
	        	 {
	        		 // 取横坐标最小值
	        		 GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2; 
	        	 }else
	        	 {
	        		 GLViewBase.mEye_Centre_x+=Temp_x;
	        	 }
	        }else if(Temp_x>0)	
	        {
	        	 if(GLViewBase.mEye_Centre_x+Temp_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right )
	        	 {
	        		 // 取横坐标最大值
	        		 GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2; 
	        	 }else
	        	 {
	        		 GLViewBase.mEye_Centre_x+=Temp_x;
	        	 }
	        }
 
	        if(Temp_y>0)  // y纵坐标是从上向下侧减的
	        {
	        	 if(GLViewBase.mEye_Centre_y+Temp_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top )
	        	 {
	        		 // 取纵坐标值最大值 
	        		 GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2; 
	        	 }else
	        	 {
	        		 GLViewBase.mEye_Centre_y+=Temp_y;
	        	 }
	        } else if(Temp_y<0)  // y纵坐标是从上向下侧减的
	        {
	           	 if(GLViewBase.mEye_Centre_y+Temp_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom)
	        	 {
	        		 // 取纵坐标值最小值
	        		 GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;
	        	 }else
	        	 {
	        		 GLViewBase.mEye_Centre_y+=Temp_y;
	        	 }    
	        }
	        // Eye rect first, then the view rect and tile range that depend on it.
	        PlayScreen.UpDataEyeRect();
	        setMapShowRect();
	        
	        mTouch_Origin[0] = mMove_Point[0]+Temp_x;
	    	mTouch_Origin[1] = mMove_Point[1]+Temp_y;     
		 }
	     
	 }
	 
	 /**
	   * 推移地图
	   * @param x
	   * @param y  ,目标坐标点
	   */
	 public void MoveMapSpot(float x,float y){

	   Temp_x=x-GLViewBase.mEye_Centre_x;
	   Temp_y=y-GLViewBase.mEye_Centre_y;
	       
	 
     /***判断移动Mark是否超出地图边界*****/
   if(Temp_x<0)
   {
   	 if(GLViewBase.mEye_Centre_x+Temp_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left )
   	 {
   		 // 取横坐标最小值
   		 GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2; 
   	 }else
   	 {
   		 GLViewBase.mEye_Centre_x+=Temp_x;
   	 }
   }else if(Temp_x>0)	
   {
   	 if(GLViewBase.mEye_Centre_x+Temp_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right )
   	 {
   		 // 取横坐标最大值
   		 GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2; 
   	 }else
   	 {
   		 GLViewBase.mEye_Centre_x+=Temp_x;
   	 }
   }

   if(Temp_y>0)  // y纵坐标是从上向下侧减的
   {
   	 if(GLViewBase.mEye_Centre_y+Temp_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top )
   	 {
   		 // 取纵坐标值最大值 
   		 GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2; 
   	 }else
   	 {
   		 GLViewBase.mEye_Centre_y+=Temp_y;
   	 }
   } else if(Temp_y<0)  // y纵坐标是从上向下侧减的
   {
      	 if(GLViewBase.mEye_Centre_y+Temp_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom)
       	 {
       		 // 取纵坐标值最小值
       		 GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;
       	 }else
       	 {
       		 GLViewBase.mEye_Centre_y+=Temp_y;
       	 }    
   }
   PlayScreen.UpDataEyeRect();
   setMapShowRect();
	 }
	 
	    // 重置参数
		public void MoveMapEnd()
		{
			mMove_Dowan = false;
			mMove_Move = false;
			
			mTouch_Origin[0]=0;
			mTouch_Origin[1]=0;
			
			mMove_Point[0]=0;
			mMove_Point[1]=0;
			
		}

		// 地图缩放逻辑
		public void MapScaleMove(float dis)
		{
			if(mTwoPoint_Dowan&&IsZoom)
			{
	     	    mNewPointDist = dis;
	     	    if (mNewPointDist- 3 > mOldPointDist)
	     	    {// 放大手势，即两手指间距离变大
	     	    	if(GLViewBase.mScalef<1)
	     	    	{
	     	        	// 增大缩放系数
	     	        	OldScale=GLViewBase.mScalef;
	     	        	GLViewBase.mScalef+=0.02f;
	     	        	// Zoom in stops at 1.
	     	        	if(GLViewBase.mScalef>=1)
	     	        	{
	     	        		GLViewBase.mScalef=1;
	     	        	}
						mOldPointDist = dis;
						
	     	        	//更新地图屏幕区域数据 
	     	        	PlayScreen.UpDataMapRect();
	     	        	
				    	// 缩放地图时，眼睛中心坐标和地图同比例的缩放
							GLViewBase.mEye_Centre_x=GLViewBase.mEye_Centre_x * GLViewBase.mScalef/OldScale;
							GLViewBase.mEye_Centre_y=GLViewBase.mEye_Centre_y * GLViewBase.mScalef/OldScale;
				        	// 判断眼睛中心是否在地图范围外
				        	
				        	if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left)
				        	{
				        		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
				        	}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right )
				        	{
				        		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;    		
				        	}
				        	
				        	if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom )
				        	{
				        		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;    		
				        	}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top )
				        	{
				        		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;    		
				        	}
				        	
				        	// 更新眼睛区域坐标
				         	PlayScreen.UpDataEyeRect();    	        
	     	        	
	    	        	// 设置地图在屏幕中的绘制区域
	           	   		setMapShowRect();	     	        	
	     	        	
	     	    	}
	     	    	
	     	    	
				}
	     	    
	     	    // The pinch-in branch mirrors the spread branch. It stops at 0.32 and divides by
	     	    // the scale before the step.
	     	    if (mNewPointDist + 3 < mOldPointDist) {// 缩小手势，即两手指间距离变小
	     	    	if(GLViewBase.mScalef>0.32f)
	     	    	{
	     	    		// 减小缩放系数
	     	        	OldScale=GLViewBase.mScalef;
	     	        	GLViewBase.mScalef-=0.02f;
	     	        	if(GLViewBase.mScalef<=0.32f)
	     	        	{
	     	        		GLViewBase.mScalef=0.32f;
	     	        	}
	     	        	
						mOldPointDist = dis;
	     	        	//更新地图屏幕区域数据 
	     	        	PlayScreen.UpDataMapRect();	     	        	
	     	        	
					    	// 缩小地图时，眼睛中心位置也缩小(眼睛中心坐标和地图同比例的缩放)
								GLViewBase.mEye_Centre_x=GLViewBase.mEye_Centre_x * GLViewBase.mScalef/OldScale;
								GLViewBase.mEye_Centre_y=GLViewBase.mEye_Centre_y * GLViewBase.mScalef/OldScale;
					        	// 判断眼睛中心是否在地图范围外
					        	
					        	if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left)
					        	{
					        		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
					        	}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right )
					        	{
					        		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;    		
					        	}
					        	
					        	if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom )
					        	{
					        		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;    		
					        	}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top )
					        	{
					        		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;    		
					        	}
					        	
					        	// 更新眼睛区域坐标
					         	PlayScreen.UpDataEyeRect();    	        
		     	        	
		    	        	// 设置地图在屏幕中的绘制区域
		           	   		setMapShowRect();	     	        	
	     	    	}

				}

			}
		}

		/**
		 * Jumps straight to a scale. Values at or above 1, at or below 0.32, or equal to the
		 * current scale are ignored. Otherwise the eye is rescaled and clamped as in MapScaleMove:
		 * going from 0.5 to 0.6 moves an eye x of 500 to 600.
		 */
		public void MapZoomLogic(float valuse)
		{
			if(valuse==GLViewBase.mScalef)
			{
				return;
			}
			if(valuse>=1)
			{
				return;
			}else if(valuse<=0.32f)
			{
				return;
			}
			
			
			OldScale=GLViewBase.mScalef;
			
         	GLViewBase.mScalef=valuse;

         	if(GLViewBase.mScalef>=1)
         	{
         		GLViewBase.mScalef=1;
         	}else if(GLViewBase.mScalef<=0.32f)
         	{
         		GLViewBase.mScalef=0.32f;
         	}
         	
         	//更新地图屏幕区域数据 
         	PlayScreen.UpDataMapRect();

	    	// 缩放地图时，眼睛中心坐标和地图同比例的缩放
				GLViewBase.mEye_Centre_x=GLViewBase.mEye_Centre_x * GLViewBase.mScalef/OldScale;
				GLViewBase.mEye_Centre_y=GLViewBase.mEye_Centre_y * GLViewBase.mScalef/OldScale;
	        	// 判断眼睛中心是否在地图范围外
	        	
	        	if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left)
	        	{
	        		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
	        	}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right )
	        	{
	        		GLViewBase.mEye_Centre_x = PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;    		
	        	}
	        	
	        	if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom )
	        	{
	        		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;    		
	        	}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top )
	        	{
	        		GLViewBase.mEye_Centre_y = PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;    		
	        	}
	        	
	        	// 更新眼睛区域坐标
	         	PlayScreen.UpDataEyeRect();    	        
     	        	
	        	// 设置地图在屏幕中的绘制区域
	   	   		setMapShowRect();	     	        			
		}
		
		/************
		 * 是否显示Cell格子
		 * @param isshow
		 */
		public void SetCellShow(boolean isshow)
		{
			mIsShow_cell=isshow;
		}
		
		/**
		 * 是否显示建筑提示
		 * @param isshow
		 * @param build
		 */
		public void SetCellPrompt(boolean isshow,Build build)
		{
			
			// Integer halving makes odd and even widths share offsets. cell_w=4 gives number 5 and
			// setPromptNumber 9; the x additions cancel, leaving Vector_Prompt_x 0 and
			// Vector_Prompt_y 16*9-112 = 32. cell_w=5 gives number 4, again 9.
			IsshowPrompt = isshow;
			mbuild = build;
			if(mbuild!=null)
			{
				int cell_w = mbuild.cell_w;  // 设置格子宽度
				int number = 14-cell_w;
                number/=2;
				int setPromptNumber = mbuild.cell_w + number;
				
                int offsetx=224;
                int offsety=0;
                
                offsetx += 16*setPromptNumber;
                offsety += 8*setPromptNumber;

                offsetx -= 16*setPromptNumber;
                offsety += 8*setPromptNumber;
                
                Vector_Prompt_x=224-offsetx;
                Vector_Prompt_y=offsety-112;				
			}

		}
		
		// 获取移动Cell的向量值
		public float getCellPromptVector_x()
		{
			return Vector_Prompt_x;
		}
		
		public float getCellPromptVector_y()
		{
			return Vector_Prompt_y;
		}
	
		/**
		 * 设置地图动画参数
		 * @param move_x
		 * @param move_y
		 * @param zoomvaluse
		 * @param lisMsg
		 */
	    public void SetAnimationData(float move_x,float move_y,float zoomvaluse,ListenerMsg lisMsg)
	    {
	    	// Only records the target; the animation starts on the next logicObject call, through
	    	// IsStart.
	    	IsStart = true;
	    	OperateMovePoint_x = move_x;
	    	OperateMovePoint_y = move_y;
	    	OperateZoomValuse = zoomvaluse;
	    	ListenM = lisMsg;
	    }
	    
		public void InitializeAnimation()
		{
			// Positions within 1 unit mean no move. Otherwise each step is a fifteenth of the gap:
			// eye 720 at scale 0.72 is 1000 unscaled, and a target of 1300 gives 20 per frame.
			if(Math.abs(OperateMovePoint_x-GLViewBase.mEye_Centre_x/GLViewBase.mScalef)<1&&Math.abs(OperateMovePoint_y-GLViewBase.mEye_Centre_y/GLViewBase.mScalef)<1)
			{
				OperateMoveUnit_x=0;
				OperateMoveUnit_y=0;
			}else
			{
				MovePoint_x = GLViewBase.mEye_Centre_x/GLViewBase.mScalef;
				MovePoint_y = GLViewBase.mEye_Centre_y/GLViewBase.mScalef;
				
		        OperateMoveUnit_x = (OperateMovePoint_x - GLViewBase.mEye_Centre_x/GLViewBase.mScalef)/15f;  
		        OperateMoveUnit_y = (OperateMovePoint_y - GLViewBase.mEye_Centre_y/GLViewBase.mScalef)/15f;
			}
		        
		   // A scale gap under 0.02 counts as no zoom.
		   if(Math.abs(OperateZoomValuse-GLViewBase.mScalef)<0.02f )
		   {
			   OperateZoomUnit=0;
		   }else
		   {
			   NowScale=GLViewBase.mScalef;
			   OperateZoomUnit = (OperateZoomValuse - GLViewBase.mScalef)/15f;
		   }

		   IsPlay = true;
		   // With nothing to move or zoom, the callback runs immediately in this frame and IsPlay
		   // stays false.
		   if(OperateMoveUnit_x==0&&OperateMoveUnit_y==0&&OperateZoomUnit==0)
		   {
			   IsPlay = false;
			   if(ListenM!=null)
			   ListenM.msgHandle();
		   }

		}
		
		/********动画向目标运动的逻辑********/
		public void OperateMapAnimationLogic()
		{
        // While zooming, reaching the target scale ends the whole animation and also stops the
        // move. The move's own end test runs only when no zoom is active. Each test stops once the
        // value is within one step of its target.
        if(IsPlay)
        {
        	if(OperateZoomUnit!=0)
        	{
        		NowScale+=OperateZoomUnit;
        		if(Math.abs(NowScale-OperateZoomValuse)<=Math.abs(OperateZoomUnit))
        		{
                    IsPlay = false;
                    OperateZoomUnit=0;
                    OperateMoveUnit_x = 0;
                    OperateMoveUnit_y = 0;
    			   if(ListenM!=null)
    			   ListenM.msgHandle();            			
        		}else
        		{
        			// MapZoomLogic ignores values at or beyond 1 and 0.32, so those scales are not
        			// applied on this path.
        			MapZoomLogic(NowScale);
        		}
        	}
        	
        	if(OperateMoveUnit_x!=0||OperateMoveUnit_y!=0)
        	{
        		MovePoint_x += OperateMoveUnit_x;  
        		MovePoint_y += OperateMoveUnit_y;
        		
				if(OperateZoomUnit==0&&Math.abs(MovePoint_x-OperateMovePoint_x)<=Math.abs(OperateMoveUnit_x)&&Math.abs(MovePoint_y-OperateMovePoint_y)<=Math.abs(OperateMoveUnit_y))
				{
	                IsPlay = false;
	                OperateZoomUnit=0;
	                OperateMoveUnit_x = 0;
	                OperateMoveUnit_y = 0;	
     			   if(ListenM!=null)
     			   ListenM.msgHandle();
				}else
				{
	        		// MovePoint is unscaled; multiplying by the current scale keeps the pan target
	        		// right even after this frame's zoom step.
	        		MoveMapSpot(MovePoint_x*GLViewBase.mScalef,MovePoint_y*GLViewBase.mScalef);					
				}

        	}
        }
		}
		
		/**
		 * 更新地图显示的片数
		 */
		public void UpDataMapPiece()
		{
			// Turns the eye rect into inclusive tile indices. An eye left of 720 at scale 0.72 is
			// 1000 map units; with map left 0 that gives column 1000/400 = 2. Right and bottom get
			// +1 and are clamped to 7 and 4, the last indices of the 8×5 grid; rows count downward
			// from the map top in 416 steps.
			MapPiece.left=(int) ((PlayScreen.mEye_Rect.left/GLViewBase.mScalef-mMapData.mMapshow_Rect.left)/400);  
			if(MapPiece.left<0) MapPiece.left=0;
			MapPiece.right=(int) ((PlayScreen.mEye_Rect.right/GLViewBase.mScalef-mMapData.mMapshow_Rect.left)/400)+1;
			if(MapPiece.right>7) MapPiece.right=7;
			MapPiece.top=(int) ((mMapData.mMapshow_Rect.top-PlayScreen.mEye_Rect.top/GLViewBase.mScalef)/416);
			if(MapPiece.top<0) MapPiece.top=0;  
			MapPiece.bottom=(int) ((mMapData.mMapshow_Rect.top-PlayScreen.mEye_Rect.bottom/GLViewBase.mScalef)/416)+1;
			if(MapPiece.bottom>4) MapPiece.bottom=4;
		}
		
		/***********
		 * 初始化地图显示的顶点数据
		 */
		public void UpDataverData()
		{
			
			((Buffer) MapVertexBuffer).position(0);
			((Buffer) MapTextureBuffer).position(0);
			// Rewrites the first vertex buffer and the static texture buffer with only the visible
			// tiles, each mapped to the whole 400×416 area of mBackTex. The buffers need room for
			// 18 and 12 floats per written tile.
			Scilepos =0;
            startpos = 0;	
			for(int j=MapPiece.top;j<=MapPiece.bottom;j++)
			{
				for(int i=MapPiece.left;i<=MapPiece.right;i++)
				{
					float[] Vertexdata = Utils.
					getVertexFloatBufferData(200.0f, 208.0f,-20, 
					mMapData.mMapshow_Rect.left+ i*400+200, 
					mMapData.mMapshow_Rect.top-j*416-208);
					    for(int k=0;k<18;k++)
					    {
					    	MapVertexBuffer.put(Vertexdata[k]);
					    }

					    Vertexdata = Utils.getTexVertexFloatBuffer(0, 0, 400, 416, mBackTex);
					    for(int k=0;k<12;k++)
					    {
					    	MapTextureBuffer.put(Vertexdata[k]);
					    }
					    Scilepos+=6;
				}
			}
			
            ((Buffer) MapVertexBuffer).position(0);
            ((Buffer) MapTextureBuffer).position(0);
		}
		
		/*****************
		 * 判断触点坐标是否在地图范围内
		 * @param mTounchmap_x
		 * @param mTounchmap_y
		 * @return
		 */
		public boolean IsInMapscope(float mTounchmap_x,float mTounchmap_y)
		{
            // Keeps a 100-unit margin inside the map rect: with map left 0, x must be at least
            // 100; y is limited downward from top and upward from bottom.
            if(mTounchmap_x<GameData.PlayMapData.mMapshow_Rect.left+100)
            {
            	return false;
            }else if(mTounchmap_x>=GameData.PlayMapData.mMapshow_Rect.right-100)
            {
            	return false;
            }else if(mTounchmap_y>GameData.PlayMapData.mMapshow_Rect.top-100)
            {
            	return false;
            }else if(mTounchmap_y<GameData.PlayMapData.mMapshow_Rect.bottom+100)
            {
            	return false;
            }

			return true;
		}
		/**
		 * Scratch corners shared by SetBuildPrompt and UpDataShowBuild.
		 */
		private PointF rectPont_0 = new PointF(); 
		private PointF rectPont_1 = new PointF(); 
		private PointF rectPont_2 = new PointF(); 
		private PointF rectPont_3 = new PointF(); 
		/**
		 * 2700 floats at 18 per build is room for 150 non-selected builds; more would overflow
		 * FloatBuffer.put.
		 */
		private FloatBuffer MapBuildPromptVerbuffer;
		/**
		 * Creates the two rect renderers on first use, then rewrites both buffers from
		 * ManageBuild.GameBuild. The build equal to mbuild goes to the selected buffer. Every
		 * other build is dimmed to alpha 0.7, blend type 0, effect off, and added to the other
		 * buffer.
		 */
		public void SetBuildPrompt(Build build)
		{
            mbuild = build;
		    if(BuildPrompt==null)
		    {
		    	BuildPrompt = new RenderColourRect(1,0,0,0.8f,true,1,3);
		    	MapBuildPromptVerbuffer = MediaData.CreateFloatBuffer(2700);
		    	
                ShowbuildRect = new RenderColourRect(0,1,0,0.8f,true,1,3); 
                BuildRectBuffer = MediaData.CreateFloatBuffer(6*3);
		    }
		    
            ((Buffer) MapBuildPromptVerbuffer).position(0);
            ((Buffer) BuildRectBuffer).position(0);
		    BuildVertexCount=0;
		    for(int i=0;i<ManageBuild.GameBuild.size();i++)
		    {
		    	Build countbuild = ManageBuild.GameBuild.elementAt(i);
		    	if(countbuild!=null)
		    	{
		    		// 计算建筑逻辑区域四个角的坐标
			    	rectPont_0.x=mMapData.getCoordCell_x(countbuild.Build_logic_Rect.left, countbuild.Build_logic_Rect.top)+1;
					rectPont_0.y=mMapData.getCoordCell_y(countbuild.Build_logic_Rect.left, countbuild.Build_logic_Rect.top)-1;
					
					rectPont_1.x=mMapData.getCoordCell_x(countbuild.Build_logic_Rect.right, countbuild.Build_logic_Rect.top)-1;
					rectPont_1.y=mMapData.getCoordCell_y(countbuild.Build_logic_Rect.right, countbuild.Build_logic_Rect.top)-1;
					
					rectPont_2.x=mMapData.getCoordCell_x(countbuild.Build_logic_Rect.right, countbuild.Build_logic_Rect.bottom)-1;
					rectPont_2.y=mMapData.getCoordCell_y(countbuild.Build_logic_Rect.right, countbuild.Build_logic_Rect.bottom)+1;
					
					rectPont_3.x=mMapData.getCoordCell_x(countbuild.Build_logic_Rect.left, countbuild.Build_logic_Rect.bottom)+1;
					rectPont_3.y=mMapData.getCoordCell_y(countbuild.Build_logic_Rect.left, countbuild.Build_logic_Rect.bottom)+1;
					
					// Compared by reference, so only the same Build object is treated as selected.
					if(mbuild!=null&&mbuild==countbuild)
					{
				        // Triangle order 0,3,1 then 1,3,2 splits the quad along the 1–3 diagonal.
				        BuildRectBuffer.put(rectPont_0.x);
				        BuildRectBuffer.put(rectPont_0.y);
				        BuildRectBuffer.put(countbuild.Draw_z);
				        
				        BuildRectBuffer.put(rectPont_3.x);
				        BuildRectBuffer.put(rectPont_3.y);
				        BuildRectBuffer.put(countbuild.Draw_z);
				        
				        BuildRectBuffer.put(rectPont_1.x);
				        BuildRectBuffer.put(rectPont_1.y);
				        BuildRectBuffer.put(countbuild.Draw_z);
				        
				        BuildRectBuffer.put(rectPont_1.x);
				        BuildRectBuffer.put(rectPont_1.y);
				        BuildRectBuffer.put(countbuild.Draw_z);
				        
				        BuildRectBuffer.put(rectPont_3.x);
				        BuildRectBuffer.put(rectPont_3.y);
				        BuildRectBuffer.put(countbuild.Draw_z);
				        
				        BuildRectBuffer.put(rectPont_2.x);
				        BuildRectBuffer.put(rectPont_2.y);
				        BuildRectBuffer.put(countbuild.Draw_z);									
					}else
					{
						countbuild.SetBuildAlpha(0.7f);
						countbuild.SetBuildBlendType(0);
                        countbuild.SetBuildShowEffect(false);
                        
			            MapBuildPromptVerbuffer.put(rectPont_0.x);
			            MapBuildPromptVerbuffer.put(rectPont_0.y);
			            MapBuildPromptVerbuffer.put(countbuild.Draw_z);
			                    
			            MapBuildPromptVerbuffer.put(rectPont_3.x);
			            MapBuildPromptVerbuffer.put(rectPont_3.y);
			            MapBuildPromptVerbuffer.put(countbuild.Draw_z);
			                    
			            MapBuildPromptVerbuffer.put(rectPont_1.x);
			            MapBuildPromptVerbuffer.put(rectPont_1.y);
			            MapBuildPromptVerbuffer.put(countbuild.Draw_z);
			                    
			            MapBuildPromptVerbuffer.put(rectPont_1.x);
			            MapBuildPromptVerbuffer.put(rectPont_1.y);
			            MapBuildPromptVerbuffer.put(countbuild.Draw_z);
			                    
			            MapBuildPromptVerbuffer.put(rectPont_3.x);
			            MapBuildPromptVerbuffer.put(rectPont_3.y);
			            MapBuildPromptVerbuffer.put(countbuild.Draw_z);
			                    
			            MapBuildPromptVerbuffer.put(rectPont_2.x);
			            MapBuildPromptVerbuffer.put(rectPont_2.y);
			            MapBuildPromptVerbuffer.put(countbuild.Draw_z);		
                           
                        BuildVertexCount+=6;	

					}
					
		    	}
		    }
            ((Buffer) MapBuildPromptVerbuffer).position(0);
            ((Buffer) BuildRectBuffer).position(0);
		    // Counts are handed over after rewinding so the renderers draw from the start of each
		    // buffer.
		    BuildPrompt.SetVertexBuffer(MapBuildPromptVerbuffer, BuildVertexCount);		
		    ShowbuildRect.SetVertexBuffer(BuildRectBuffer, 6);		    
		    IsShowPrompt = true;
		}
		
		/**
		 * 设置要显示的建筑
		 */
		public void SetShowBuild(Build CountBuild,float red,float green,float blue,float alpha)
		{
		    // Stores the build and colour; the outline is rebuilt in logicObject only while
		    // IsShowPrompt is true, which means after SetBuildPrompt created ShowbuildRect.
		    mbuild=CountBuild;
		    ColourValuse[0]=red;
		    ColourValuse[1]=green;
		    ColourValuse[2]=blue;
		    ColourValuse[3]=alpha;
		    IsUpDataBuild = true;  // 更新地图提示
		}
		
		/**
		 * 更新要显示的建筑区域
		 */
		public void UpDataShowBuild()
		{
			
			// Needs ShowbuildRect from SetBuildPrompt and a non-null mbuild; it writes the same
			// six-vertex outline as SetBuildPrompt's selected branch.
			ShowbuildRect.SetColour(ColourValuse[0], ColourValuse[1], ColourValuse[2], ColourValuse[3]);

            ((Buffer) BuildRectBuffer).position(0);
			rectPont_0.x=mMapData.getCoordCell_x(mbuild.Build_logic_Rect.left, mbuild.Build_logic_Rect.top)+1;
			rectPont_0.y=mMapData.getCoordCell_y(mbuild.Build_logic_Rect.left, mbuild.Build_logic_Rect.top)-1;
			
			rectPont_1.x=mMapData.getCoordCell_x(mbuild.Build_logic_Rect.right, mbuild.Build_logic_Rect.top)-1;
			rectPont_1.y=mMapData.getCoordCell_y(mbuild.Build_logic_Rect.right, mbuild.Build_logic_Rect.top)-1;
			
			rectPont_2.x=mMapData.getCoordCell_x(mbuild.Build_logic_Rect.right, mbuild.Build_logic_Rect.bottom)-1;
			rectPont_2.y=mMapData.getCoordCell_y(mbuild.Build_logic_Rect.right, mbuild.Build_logic_Rect.bottom)+1;
			
			rectPont_3.x=mMapData.getCoordCell_x(mbuild.Build_logic_Rect.left, mbuild.Build_logic_Rect.bottom)+1;
			rectPont_3.y=mMapData.getCoordCell_y(mbuild.Build_logic_Rect.left, mbuild.Build_logic_Rect.bottom)+1;
			
	        BuildRectBuffer.put(rectPont_0.x);
	        BuildRectBuffer.put(rectPont_0.y);
	        BuildRectBuffer.put(mbuild.Draw_z);
	        
	        BuildRectBuffer.put(rectPont_3.x);
	        BuildRectBuffer.put(rectPont_3.y);
	        BuildRectBuffer.put(mbuild.Draw_z);
	        
	        BuildRectBuffer.put(rectPont_1.x);
	        BuildRectBuffer.put(rectPont_1.y);
	        BuildRectBuffer.put(mbuild.Draw_z);
	        
	        BuildRectBuffer.put(rectPont_1.x);
	        BuildRectBuffer.put(rectPont_1.y);
	        BuildRectBuffer.put(mbuild.Draw_z);
	        
	        BuildRectBuffer.put(rectPont_3.x);
	        BuildRectBuffer.put(rectPont_3.y);
	        BuildRectBuffer.put(mbuild.Draw_z);
	        
	        BuildRectBuffer.put(rectPont_2.x);
	        BuildRectBuffer.put(rectPont_2.y);
	        BuildRectBuffer.put(mbuild.Draw_z);	
	        ((Buffer) BuildRectBuffer).position(0);
		}
		/**
		 * 关闭建筑提示，恢复建筑的显示效果
		 */
		public void CloseBuildPrompt()
		{
            // Restores alpha 1.0, blend type 3 and the show effect on every non-null build,
            // including the one SetBuildPrompt left unchanged.
            IsShowPrompt = false;
            
			for(int i=0;i<ManageBuild.GameBuild.size();i++)
		    {
		    	Build countbuild = ManageBuild.GameBuild.elementAt(i);
		    	if(countbuild!=null)
		    	{
		    		countbuild.SetBuildAlpha(1.0f);
		    		countbuild.SetBuildBlendType(3);
		    		countbuild.SetBuildShowEffect(true);
		    	}
		    }
			
		}
		
}
