/*
 * Draws a scrolling, zoomable isometric ground map with OpenGL ES and turns touch gestures into
 * camera pans and pinch zooms. logicObject runs every frame: while ObjectState is 0 it builds
 * textures and renderers, and afterwards it either steps a scripted pan/zoom animation or applies
 * the drag and pinch data that TounchEvent stored. Each camera change moves the static eye centre
 * and scale on GLViewBase and clamps the centre so half a screen stays inside
 * PlayScreen.mMapshow_Rect on every side. It then calls PlayScreen.UpDataEyeRect and
 * setMapShowRect, so that culling and the cropped background follow the camera. DrawObject paints
 * the background, a building-placement prompt, optional cell markers, and then the buildings
 * through ManageExpanding.
 */
package com.cyvolia.view;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderLineRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class DrawMap1 extends RenderObject {
	
	public static int start_x;
	public static int start_y;
	
	public static int Effective_w;
	public static int Effective_h;

	/**
	 * World-unit view of the camera (eye centre and screen size divided by the scale); the z value
	 * also sets the depth of the background and touch-marker quads.
	 */
	private float mDrawMap_x, mDrawMap_y, mDrawMap_z = -20.0f, mDrawMap_w,
			mDrawMap_h;

	/**
	 * Source rectangle, in background texels, that is sampled to fill the 800x480 background quad.
	 */
	private float mDrawTex_x, mDrawTex_y, mDrawTex_w, mDrawTex_h;

	public MapData mMapData;
	private Texture mBackTex, mPromptTex, mPromptTex1;
	private RenderTexture mRenderMap_back;
	public RenderTexture mRender_Rect,mRender_Rect1 ,mRender_Rect2;
	private RenderLineRect mRender_Tounch;

	/**
	 * Texels per world unit on each axis, set from the constants 2048 and 1331 divided by the
	 * map's world width and height.
	 */
	private float mTexW_Scale, mTexH_Scale;
	private Rect MapPiece = new Rect();


	public int mTounch_Number;//触模点数量;
	
	public boolean mMove_Dowan = false;//移动判定;
	public boolean mMove_Move = false;//是否真实移动;
	public float[] mTouch_Origin = { 0.0f, 0.0f };
	public float[] mMove_Point = { 0.0f, 0.0f };// 移动点;
	public float Temp_x, Temp_y;//移动偏量
	
	public boolean mTwoPoint_Dowan = false;//双点触发判定；

	public boolean IsshowPrompt = false;
	public float Vector_Prompt_x, Vector_Prompt_y;
	
	public float NowScale;//当前缩放值
	private float OldScale;//地图上个缩放值
	public float OperateZoomValuse;//动画缩放目标值
	public float MovePoint_x,MovePoint_y;//自动移动点坐标
	public float OperateMoveUnit_x,OperateMoveUnit_y;//自动移动单位
	public float OperateMovePoint_x,OperateMovePoint_y;//自动移动点坐标
	public float OperateZoomUnit;//自动缩放单位
	public boolean IsPlay;//动画是佛播放中
	public ListenerMsg ListenM;	//函数回调接口;


	
	/**
	 * When set, DrawObject also draws a marker per visible cell and the touched-cell outline.
	 */
	private boolean mIsShow_cell = false;
	/**
	 * Scratch coordinates reused by the cell loop in DrawObject.
	 */
	float x,y;
	public Build mbuild;
	
	/**
	 * ObjectState 0 makes the first logicObject call run initialisation; touch stays off until
	 * then because the renderers are still null.
	 */
	public DrawMap1(MapData mapdata,boolean IsCell){
		ObjectState = 0;
		this.mMapData = mapdata;
		mIsShow_cell=IsCell;
		SetSwitchTounch(false);
	}
	/**
	 * Runs once: it resets cells, loads textures, fits the camera into the map, and builds every
	 * renderer before touch is enabled.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		if (ObjectState == 0) {// 初始化数据;
			
			// Plot 0 is skipped; for each other chosen plot, the 10x10 block of cells ending at
			// its PlotData corner (x-9..x, y-9..y) is updated with value 0.
			for(int i=1 ; i<ManageExpanding.ChoosePlotNumber ; i++){
				for(int j=0 ; j<10 ; j++){
					for(int k=0 ; k<10 ; k++){
						mMapData.UpdataCellPoint(ManageExpanding.PlotData[i][0]-j, ManageExpanding.PlotData[i][1]-k,0);
					}
				}
			}
			mPromptTex = Texture.CreateTexture("map/map_prompt1.png", gl);
			mPromptTex1 = Texture.CreateTexture("map/map_prompt.png", gl);
			mBackTex = Texture.CreateTexture("map/bk5.jpg", gl);
			mTexW_Scale = 2048.0f / mMapData.mMap_WorldCoordinate_W;
			mTexH_Scale = 1331.0f / mMapData.mMap_WorldCoordinate_H;
			mDrawMap_z = z;
			// Copies the rect, so later changes to PlayScreen's bounds leave GameData's rect
			// untouched.
			PlayScreen.mMapshow_Rect=new RectF(GameData.PlayMapData.mMapshow_Rect);
			GLViewBase.mEye_Centre_x = mMapData.mMapDraw_x;
			GLViewBase.mEye_Centre_y = mMapData.mMapDraw_y;
			
			PlayScreen.UpDataMapRect();
			// The eye centre is kept in scaled units (world times mScalef); the lines below divide
			// by the scale to return to world units.
			GLViewBase.mEye_Centre_x*=GLViewBase.mScalef;
			GLViewBase.mEye_Centre_y*=GLViewBase.mScalef;
			// Y grows upward here: bottom is the low edge and top the high edge. Only one side per
			// axis is corrected, so if the view is wider than the map the left or bottom edge
			// wins.
			if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left){
				GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
			}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right){
				GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;
			}
			
			if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom){
				GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;
			}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top){
				GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;
			}
			
			PlayScreen.UpDataEyeRect();			
			mDrawMap_x = GLViewBase.mEye_Centre_x/GLViewBase.mScalef;
			mDrawMap_y = GLViewBase.mEye_Centre_y/GLViewBase.mScalef;
			mDrawMap_w = GLViewBase.game_screen_w/GLViewBase.mScalef;
			mDrawMap_h = GLViewBase.game_screen_h/GLViewBase.mScalef;			
			
			// Left view edge minus map left, in world units, turned into texels. Example: scale
			// 0.5, eye x 600, rect left 100, screen w 800 gives (600-50-400)/0.5 = 300 world
			// units. Y is measured down from the map top because texture rows run downward.
			mDrawTex_x = ((GLViewBase.mEye_Centre_x-mMapData.mMapshow_Rect.left*GLViewBase.mScalef-GLViewBase.game_screen_w/2)/GLViewBase.mScalef)*mTexW_Scale;
			mDrawTex_y = ((mMapData.mMapshow_Rect.top*GLViewBase.mScalef-(GLViewBase.mEye_Centre_y)-GLViewBase.game_screen_h/2)/GLViewBase.mScalef)*mTexH_Scale;
			mDrawTex_w = (GLViewBase.game_screen_w/GLViewBase.mScalef)*mTexW_Scale;
			mDrawTex_h = (GLViewBase.game_screen_h/GLViewBase.mScalef)*mTexH_Scale;
			
			mRenderMap_back = new RenderTexture(GLViewBase.mEye_Centre_x,GLViewBase.mEye_Centre_y, mDrawMap_z,	800,480, mDrawTex_x, mDrawTex_y, mDrawTex_w,mDrawTex_h, mBackTex, 0);
			// The prompt quad is 448x224, so its half-size (224, 112) is the reference used in
			// SetCellPrompt.
			mRender_Rect=new RenderTexture(0,0,z,448,224,0, 0, 448, 224, mPromptTex,
					3);
			mRender_Rect.SetScale(true);
			// Rect1 samples the 32x16 region at u=35 and Rect2 the region at u=0 of the same
			// texture; DrawObject uses them for cell state 1 and 0.
			mRender_Rect1=new RenderTexture(0,0,z,32,16,35, 0,32,16, mPromptTex1,
					3);
			mRender_Rect1.SetScale(true);
			mRender_Rect2=new RenderTexture(0,0,z,32,16,0, 0,32,16, mPromptTex1,
					3);
			mRender_Rect2.SetScale(true);
			mRender_Tounch=new RenderLineRect(0,0, mDrawMap_z, 1,0,0, 1,1, 0);
			mRender_Tounch.SetScale(true);
			
			// Touch is switched on only here, after every renderer used by the touch and logic
			// paths exists.
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}
	
	
	/**
	 * Recomputes the view and texture crop from the current eye centre and scale; it must follow
	 * every camera change, after PlayScreen.UpDataEyeRect.
	 */
	public void setMapShowRect(){
		mDrawTex_x = ((GLViewBase.mEye_Centre_x-mMapData.mMapshow_Rect.left*GLViewBase.mScalef-GLViewBase.game_screen_w/2)/GLViewBase.mScalef)*mTexW_Scale;
		mDrawTex_y = ((mMapData.mMapshow_Rect.top*GLViewBase.mScalef-(GLViewBase.mEye_Centre_y)-GLViewBase.game_screen_h/2)/GLViewBase.mScalef)*mTexH_Scale;
		mDrawTex_w = (GLViewBase.game_screen_w/GLViewBase.mScalef)*mTexW_Scale;
		mDrawTex_h = (GLViewBase.game_screen_h/GLViewBase.mScalef)*mTexH_Scale;		
		mDrawMap_x = GLViewBase.mEye_Centre_x/GLViewBase.mScalef;
		mDrawMap_y = GLViewBase.mEye_Centre_y/GLViewBase.mScalef;
		mDrawMap_w = GLViewBase.game_screen_w/GLViewBase.mScalef;
		mDrawMap_h = GLViewBase.game_screen_h/GLViewBase.mScalef;			
		mRenderMap_back.SetCen_X(GLViewBase.mEye_Centre_x);
		mRenderMap_back.SetCen_Y(GLViewBase.mEye_Centre_y);
		mRenderMap_back.UpDataTexVertexData(mDrawTex_x, mDrawTex_y, mDrawTex_w,mDrawTex_h);
	}
	
	/**
	 * Draw order matters: background first, then prompt and cell markers over it, then buildings
	 * last so they sit on the floor.
	 */
	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			mRenderMap_back.drawSelf(gl);
			// 建筑四个角的格子都未被占用时才绘制提示
			if(IsshowPrompt && mbuild!=null
					&& mMapData.mMap_Cell[mbuild.Build_logic_Rect.top][mbuild.Build_logic_Rect.left][1]!=1
					&& mMapData.mMap_Cell[mbuild.Build_logic_Rect.bottom-1][mbuild.Build_logic_Rect.right-1][1]!=1
					&& mMapData.mMap_Cell[mbuild.Build_logic_Rect.top][mbuild.Build_logic_Rect.right-1][1]!=1
					&& mMapData.mMap_Cell[mbuild.Build_logic_Rect.bottom-1][mbuild.Build_logic_Rect.left][1]!=1){
				// Centred on the building's mark, shifted by the offset that SetCellPrompt
				// computed from the building width.
				mRender_Rect.SetCen_X(mbuild.Build_Mark[0] + Vector_Prompt_x);
				mRender_Rect.SetCen_Y(mbuild.Build_Mark[1] + Vector_Prompt_y);
				mRender_Rect.drawSelf(gl);
			}
			
			if(mIsShow_cell){
				// Cell (i, j) sits at base + i*(16,-8) + j*(-16,-8), lowered by 8. Example: i=1,
				// j=0 gives (base x+16, base y-16). Cells outside the eye rect are culled.
				for(int i=0 ; i<mMapData.mMap_CellCoordinate_W; i++){
					for(int j=0 ; j<mMapData.mMap_CellCoordinate_H; j++){
						x = GameData.PlayMapData.mCellDraw_BasePoint_x;
						y = GameData.PlayMapData.mCellDraw_BasePoint_y - 8;
						x += i * 16;
						y -= i * 8;

						x -= j * 16;
						y -= j * 8;
						
						if(Utils.inRectangle(PlayScreen.mEye_Rect, x, y)){
							// Cell array is indexed [row j][column i]; states other than 0 and 1
							// get no marker.
							if(mMapData.mMap_Cell[j][i][1]==0){
								mRender_Rect2.SetCen_X(x);
								mRender_Rect2.SetCen_Y(y);
								mRender_Rect2.drawSelf(gl);
							}else if(mMapData.mMap_Cell[j][i][1]==1){
								mRender_Rect1.SetCen_X(x);
								mRender_Rect1.SetCen_Y(y);
								mRender_Rect1.drawSelf(gl);
							}
						}
					}
				}
				
				mRender_Tounch.drawSelfRect(gl);
			}
			ManageExpanding.DrawObject(gl);//绘制建筑就在地板上
		}
	}

	/**
	 * During a scripted animation, drag and pinch input is ignored for that frame.
	 */
	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -20);
			break;
		case 1:
			if(IsPlay){
				OperateMapAnimationLogic();
			}else{
				Movelogic();
				MapScaleMove(TounchTwoPointDis);
			}
			break;
		}

	}
	
	/**
	 * Releases the background texture on the GL context.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		mBackTex.Destory(gl);
	}
	
	/**
	 * Records gesture state that logicObject consumes on the next frame; it returns false in every
	 * case, so the event is never consumed here.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
		if(ObjectState == 1&&SwitchTounch){

			if(event.getAction()==android.view.MotionEvent.ACTION_DOWN){
				MoveMapDowan(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			}
			
			// Pointer actions carry the pointer index in the high bits, so the low byte is masked
			// before comparing.
			if((event.getAction()&0xff)==android.view.MotionEvent.ACTION_POINTER_DOWN){
				mTwoPoint_Dowan=true;
				mOldPointDist=PlayScreen.TwoPointspacing(event);
			}
			if((event.getAction()&0xff)==android.view.MotionEvent.ACTION_POINTER_UP){
				mTwoPoint_Dowan=false;
			}

			if(event.getAction()==android.view.MotionEvent.ACTION_UP){
				MoveMapEnd();
			}
			// Each move event permits exactly one drag step in Movelogic, and it refreshes the
			// pinch distance while two fingers are down.
			if(event.getAction()==android.view.MotionEvent.ACTION_MOVE){
				mTounch_Number=event.getPointerCount();
				mMove_Move = true;
				if(mTwoPoint_Dowan){
					TounchTwoPointDis=PlayScreen.TwoPointspacing(event);
				}
			}
		}
		return false;
	}

	
    /**
     * Latest two-finger distance, compared against mOldPointDist by MapScaleMove.
     */
    private float TounchTwoPointDis;
	
	/**
	 * Scans cells column by column and takes the first whose bounds test holds: touch x lies
	 * between x+unitY.x and x+unitX.x, and touch y is above y+unitX.y. On a hit it stores the cell
	 * on PlayScreen, moves the touch outline there and returns true; otherwise it returns false.
	 */
	public boolean SetTounchPoint(float tounch_x, float tounch_y){
		float x,y;
		boolean b=false;

		for(int i=0 ; i<mMapData.mMap_CellCoordinate_W ; i++){
			for(int j=0 ; j<mMapData.mMap_CellCoordinate_H ; j++){
				x = GameData.PlayMapData.mCellDraw_BasePoint_x;
				y = GameData.PlayMapData.mCellDraw_BasePoint_y;
				x += i * MapData.mCell_UnitVector_x[0];
				y += i * MapData.mCell_UnitVector_x[1];
				x += j * MapData.mCell_UnitVector_y[0];
				y += j * MapData.mCell_UnitVector_y[1];
				if(x + MapData.mCell_UnitVector_x[0] > tounch_x && y + MapData.mCell_UnitVector_x[1] < tounch_y && x + MapData.mCell_UnitVector_y[0] < tounch_x){
					PlayScreen.mTouchCell_x=i;
					PlayScreen.mTouchCell_y=j;

					b=true;
					mRender_Tounch.SetCen_X(x);
					mRender_Tounch.SetCen_Y(y-8);			
					break;
				}
			}
			if(b){
				break;
			}
		}
		return b;
	}
	
	/**
	 * Same cell test as SetTounchPoint but with no side effects; it returns {i, j} or {-1, -1}
	 * when no cell matches.
	 */
	public int[] getCellPoint(float tounch_x, float tounch_y){
		int[] c = {-1,-1};
		for(int i=0 ; i<mMapData.mMap_CellCoordinate_W ; i++){
			for(int j=0 ; j<mMapData.mMap_CellCoordinate_H ; j++){
				float x = GameData.PlayMapData.mCellDraw_BasePoint_x;
				float y = GameData.PlayMapData.mCellDraw_BasePoint_y;
				x += i * MapData.mCell_UnitVector_x[0];
				y += i * MapData.mCell_UnitVector_x[1];
				x += j * MapData.mCell_UnitVector_y[0];
				y += j * MapData.mCell_UnitVector_y[1];
				if(x + MapData.mCell_UnitVector_x[0] > tounch_x && y + MapData.mCell_UnitVector_x[1] < tounch_y && x + MapData.mCell_UnitVector_y[0] < tounch_x){
					c[0] = i;
					c[1] = j;
					return c;
				}
			}
		}
		return c;
	}

	/**
	 * Returns the text after the first '/', e.g. "map/bk5.jpg" gives "bk5.jpg" and "a/b/c" gives
	 * "b/c"; it returns null when there is no '/'.
	 */
	public String getTexName(String str) {
		char[] ch = str.toCharArray();
		String texName = null;
		for (int i = 0; i < ch.length; i++)
			if (ch[i] == '/') {
				texName = new String(ch, i + 1, ch.length - i - 1);
				break;
			}
		return texName;
	}
	
	/**移动判定**/
	public void MoveMapDowan(float x,float y){
		mMove_Dowan=true;
		mTouch_Origin[0]=x;
		mTouch_Origin[1]=y;
	}
	
	/**
	 * A drag step needs both a press and a move event since the last frame; it reads the shared
	 * touch position, and clearing mMove_Move limits it to one step per event.
	 */
	public void Movelogic(){
		if(mMove_Dowan&&mMove_Move){
			mMove_Point[0]=GLViewBase.mTounch_x;
			mMove_Point[1]=GLViewBase.mTounch_y;
			
			MoveMap();
			mMove_Move=false;
		}
	}
	
	public void MoveMap(){
		// With a second finger down the drag is dropped, so a pinch does not also pan.
		if(mTounch_Number>1){
			MoveMapEnd();
		}else{
			// Origin minus current: moving the finger right gives negative Temp_x and moves the
			// eye left, so the map follows the finger.
			Temp_x = mTouch_Origin[0] - mMove_Point[0];
			Temp_y = mTouch_Origin[1] - mMove_Point[1];
			// Motion under one unit on both axes is ignored, and the origin is left unchanged.
			if(Math.abs(Temp_x)<1 && Math.abs(Temp_y)<1)return;
			if(Temp_x<0){
				// If a step would push the view past an edge, the centre snaps to that edge
				// instead of moving by Temp.
				if(GLViewBase.mEye_Centre_x+Temp_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left){
					GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
				}else{
					GLViewBase.mEye_Centre_x+=Temp_x;
				}
			}else if(Temp_x>0){
				if(GLViewBase.mEye_Centre_x+Temp_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right){
					GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;
				}else{
					GLViewBase.mEye_Centre_x+=Temp_x;
				}
			}
			
			if(Temp_y>0){
				if(GLViewBase.mEye_Centre_y+Temp_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top){
					GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;
				}else{
					GLViewBase.mEye_Centre_y+=Temp_y;
				}
			}else if(Temp_y<0){
				if(GLViewBase.mEye_Centre_y+Temp_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom){
					GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;
				}else{
					GLViewBase.mEye_Centre_y+=Temp_y;
				}
			}
			PlayScreen.UpDataEyeRect();
			setMapShowRect();
			// Works out to the previous origin, so each step measures again from the press point;
			// holding the finger 5 units away keeps panning 5 units per move event.
			mTouch_Origin[0]=mMove_Point[0]+Temp_x;
			mTouch_Origin[1]=mMove_Point[1]+Temp_y;
		}
	}

	/**
	 * Centres the eye on (x, y) in scaled units, reusing the drag clamp on the delta from the
	 * current centre.
	 */
	public void MoveMapSpot(float x,float y){
		Temp_x = x - GLViewBase.mEye_Centre_x;
		Temp_y = y - GLViewBase.mEye_Centre_y;
		if(Temp_x<0){
			if(GLViewBase.mEye_Centre_x+Temp_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left){
				GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
			}else{
				GLViewBase.mEye_Centre_x+=Temp_x;
			}
		}else if(Temp_x>0){
			if(GLViewBase.mEye_Centre_x+Temp_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right){
				GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;
			}else{
				GLViewBase.mEye_Centre_x+=Temp_x;
			}
		}
		
		if(Temp_y>0){
			if(GLViewBase.mEye_Centre_y+Temp_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top){
				GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;
			}else{
				GLViewBase.mEye_Centre_y+=Temp_y;
			}
		}else if(Temp_y<0){
			if(GLViewBase.mEye_Centre_y+Temp_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom){
				GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;
			}else{
				GLViewBase.mEye_Centre_y+=Temp_y;
			}
		}
		PlayScreen.UpDataEyeRect();
		setMapShowRect();
	}
	
	/**
	 * Clears the drag flags and points; it is called on finger-up and when a second pointer
	 * appears mid-drag.
	 */
	public void MoveMapEnd(){
		mMove_Dowan=false;
		mMove_Move = false;
		mTouch_Origin[0] = 0;
		mTouch_Origin[1] = 0;
		mMove_Point[0] = 0;
		mMove_Point[1] = 0;
	}
	
	public float mNewPointDist,mOldPointDist;
	/**
	 * Uses a 10-unit dead band: spreading more than 10 past the reference zooms in by 0.02 (capped
	 * at 1), and pinching 10 inside it zooms out by 0.02 (floored at 0.32). Example: reference
	 * 200, new 215 zooms in and the reference becomes 215. Because the reference resets, at most
	 * one branch fires per call.
	 */
	public void MapScaleMove(float newdis){
		if(mTwoPoint_Dowan){
			mNewPointDist=newdis;
			if(mNewPointDist-10>mOldPointDist){
				OldScale=GLViewBase.mScalef;
				GLViewBase.mScalef+=0.02f;
				if(GLViewBase.mScalef>=1){
					GLViewBase.mScalef=1f;
				}
				mOldPointDist=newdis;
				
				PlayScreen.UpDataMapRect();
				// Rescales the eye centre by new/old scale, where old scale is the value saved
				// before the step, so the same map point stays centred.
				GLViewBase.mEye_Centre_x=GLViewBase.mEye_Centre_x*GLViewBase.mScalef/OldScale;
				GLViewBase.mEye_Centre_y=GLViewBase.mEye_Centre_y*GLViewBase.mScalef/OldScale;
				if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left){
					GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
				}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right){
					GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;
				}
				
				if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom){
					GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;
				}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top){
					GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;
				}
				PlayScreen.UpDataEyeRect();
				setMapShowRect();
			}
			
			if(mNewPointDist+10<mOldPointDist){
				OldScale=GLViewBase.mScalef;
				GLViewBase.mScalef-=0.02f;
				if(GLViewBase.mScalef<=0.32f){
					GLViewBase.mScalef=0.32f;
				}
				mOldPointDist=newdis;
				
				PlayScreen.UpDataMapRect();
				GLViewBase.mEye_Centre_x=GLViewBase.mEye_Centre_x*GLViewBase.mScalef/OldScale;
				GLViewBase.mEye_Centre_y=GLViewBase.mEye_Centre_y*GLViewBase.mScalef/OldScale;
				if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left){
					GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
				}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right){
					GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;
				}
				
				if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom){
					GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;
				}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top){
					GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;
				}
				PlayScreen.UpDataEyeRect();
				setMapShowRect();
			}

		}
	}
	
	/**
	 * Rejects the current scale and anything outside the open range (0.32, 1), so the clamps below
	 * never change an accepted value. It then rescales the centre by new/old and clamps it as the
	 * pinch zoom does.
	 */
	public void MapZoomLogic(float s){
		if(s==GLViewBase.mScalef||s>=1||s<=0.32f)return;
		OldScale=GLViewBase.mScalef;
		GLViewBase.mScalef=s;
		if(GLViewBase.mScalef>=1){
			GLViewBase.mScalef=1f;
		}else if(GLViewBase.mScalef<=0.32f){
			GLViewBase.mScalef=0.32f;
		}
		PlayScreen.UpDataMapRect();
		GLViewBase.mEye_Centre_x=GLViewBase.mEye_Centre_x*GLViewBase.mScalef/OldScale;
		GLViewBase.mEye_Centre_y=GLViewBase.mEye_Centre_y*GLViewBase.mScalef/OldScale;
		if(GLViewBase.mEye_Centre_x-GLViewBase.game_screen_w/2<=PlayScreen.mMapshow_Rect.left){
			GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.left+GLViewBase.game_screen_w/2;
		}else if(GLViewBase.mEye_Centre_x+GLViewBase.game_screen_w/2>=PlayScreen.mMapshow_Rect.right){
			GLViewBase.mEye_Centre_x=PlayScreen.mMapshow_Rect.right-GLViewBase.game_screen_w/2;
		}
		
		if(GLViewBase.mEye_Centre_y-GLViewBase.game_screen_h/2<=PlayScreen.mMapshow_Rect.bottom){
			GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.bottom+GLViewBase.game_screen_h/2;
		}else if(GLViewBase.mEye_Centre_y+GLViewBase.game_screen_h/2>=PlayScreen.mMapshow_Rect.top){
			GLViewBase.mEye_Centre_y=PlayScreen.mMapshow_Rect.top-GLViewBase.game_screen_h/2;
		}
		PlayScreen.UpDataEyeRect();
		setMapShowRect();
	}


	
	/**
	 * A null build keeps the previous offset. With cell = (14 - cell_w)/2 + cell_w (integer
	 * division), x ends at 224 so the x offset is 0, and y = 16*cell gives a y offset of 16*cell -
	 * 112. Example: cell_w 4 gives cell 9 and offset y 32.
	 */
	public void SetCellPrompt(boolean Prompt,Build build){
		IsshowPrompt=Prompt;
		mbuild=build;
		if(mbuild!=null){
			int cell,x,y;
			cell = (14 - mbuild.cell_w) / 2 + mbuild.cell_w;
			x = 224;
			y = 0;
			x+= cell * 16;
			y+= cell * 8;
			
			x-= cell * 16;
			y+= cell * 8;
			
			Vector_Prompt_x = 224 - x;		
			Vector_Prompt_y = y - 112;
		}
	}

	/**
	 * Splits the pan and zoom into 15 equal steps from the current state. Example: world centre x
	 * 100 and target 160 gives a step of 4 per frame.
	 */
	public void SetAnimationData(float mposX,float mposY,float zoomvaluse,ListenerMsg listener){
		IsPlay=true;
		// Targets within 1 world unit of the current centre skip the move. In that case
		// OperateMovePoint keeps its old value.
		if(Math.abs(mposX-GLViewBase.mEye_Centre_x/GLViewBase.mScalef)<1&&Math.abs(mposY-GLViewBase.mEye_Centre_y/GLViewBase.mScalef)<1){
			OperateMoveUnit_x=0;
			OperateMoveUnit_y=0;
		}else{
			OperateMovePoint_x=mposX;
			OperateMovePoint_y=mposY;
			// The zoom target is stored here too, even if the zoom branch below decides there is
			// no zoom.
			OperateZoomValuse=zoomvaluse;
			MovePoint_x=GLViewBase.mEye_Centre_x/GLViewBase.mScalef;
			MovePoint_y=GLViewBase.mEye_Centre_y/GLViewBase.mScalef;
			OperateMoveUnit_x=(OperateMovePoint_x-GLViewBase.mEye_Centre_x/GLViewBase.mScalef)/15.0f;
			OperateMoveUnit_y=(OperateMovePoint_y-GLViewBase.mEye_Centre_y/GLViewBase.mScalef)/15.0f;
		}
		
		// A zoom gap under 0.02 counts as none.
		if(Math.abs(zoomvaluse-GLViewBase.mScalef)<0.02f){
			OperateZoomUnit=0;
		}else{
			OperateZoomValuse=zoomvaluse;
			NowScale=GLViewBase.mScalef;
			OperateZoomUnit=(OperateZoomValuse-GLViewBase.mScalef)/15.0f;
		}
		ListenM=listener;
	}
	
	/**
	 * Advances one step per frame and calls the listener once when the run ends. With no pan or
	 * zoom, it ends on the first call.
	 */
	public void OperateMapAnimationLogic(){
		if(IsPlay){
			if(OperateZoomUnit==0&&OperateMoveUnit_x==0&&OperateMoveUnit_y==0){
				IsPlay=false;
				if(ListenM!=null)
				ListenM.msgHandle();
				return;
			}
			if(OperateZoomUnit!=0){
				NowScale+=OperateZoomUnit;
				// Ends once NowScale is within one step of the target, returning before that step
				// is applied, so any pan stops at the same call.
				if(Math.abs(NowScale-OperateZoomValuse)<=Math.abs(OperateZoomUnit)){
					IsPlay=false;
					if(ListenM!=null)
					ListenM.msgHandle();
					return;
				}
				MapZoomLogic(NowScale);
			}
			if(OperateMoveUnit_x!=0||OperateMoveUnit_y!=0){
				MovePoint_x+=OperateMoveUnit_x;
				MovePoint_y+=OperateMoveUnit_y;
				// The pan's own end test applies only when there is no zoom; otherwise the zoom's
				// end test finishes the run.
				if(OperateZoomUnit==0){
					if(Math.abs(MovePoint_x-OperateMovePoint_x)<=Math.abs(OperateMoveUnit_x)&&Math.abs(MovePoint_y-OperateMovePoint_y)<=Math.abs(OperateMoveUnit_y)){
						IsPlay=false;
						if(ListenM!=null)
						ListenM.msgHandle();
						return;
					}
				}
				// MovePoint is in world units; multiplying by the current scale gives the eye's
				// scaled coordinates.
				MoveMapSpot(MovePoint_x*GLViewBase.mScalef, MovePoint_y*GLViewBase.mScalef);//坐标换算世界坐标
			}

		}
	}
}
