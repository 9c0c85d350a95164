/*
 * Draws the battle map (background, an optional cell-border overlay, two side wall strips and
 * highlight squares for a planned troop placement) and turns touches into cell indices. Textures
 * and render objects are built once, in InitializeObjectData, while ObjectState is 0; logicObject
 * triggers this each frame until it runs. State 1 then enables drawing and touch handling. Touch
 * results go to FightScreen's static fields, and ResetMapdata reloads the background and clears
 * cell data for a new fight.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class DrawFightMap extends RenderObject{

	
	private RenderTexture mRender_Linerect;//格子边框块
	public RenderTexture mRender_Rect;//选中格子
	public RenderTexture mRender_RectY;//可选择格子
	
	private RenderTexture mRenderMap_back;//地图背景层
	private Texture mBackTex;
	private Texture mLinerect;
	private Texture mWhiterect;
	private RenderTexture mRenderture_Wall0;
	private RenderTexture mRenderture_Wall1;
	private Texture mTexture_Wall;
	public MapData mMapData;// 地图,承载阻挡点和可行走点信息
	

	private boolean mIsShow_cell;//是否显示格子  
	public boolean mIsShowPlan;
	
	private Troop PlanTroop;
	
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z = -20;

	/**
	 * One cell step is 50 units along x; along y it is 50 units downward, hence the -50.
	 */
	public static float[] mCell_UnitVector_x = { 50,// x 轴方向单位向量
			0 };
	public static float[] mCell_UnitVector_y = { 0, // y 轴方向单位向量
			-50, };
	/**
	 * 绘制地图
	 * 
	 * @param mapdata
	 *            地图数据
	 */
	public DrawFightMap(MapData mapdata,boolean showcell) {
		// State 0 means nothing is built yet, so touch stays off until initialization switches it
		// on.
		ObjectState = 0; 
		mMapData = mapdata;// 获取地图数据信息
		mIsShow_cell = showcell;
		this.SetSwitchTounch(false);
	}

	/**
	 * Before first initialization this does a full InitializeObjectData; afterwards it only
	 * reloads the background and clears both cell layers.
	 */
	public void ResetMapdata(GL10 gl,float z) {
		if(mBackTex==null)
		{
			this.InitializeObjectData(gl, z);
		}
		else
		{
			mDraw_x = mMapData.mMapDraw_x;
			mDraw_y = mMapData.mMapDraw_y;
			mDraw_z = z;
			
			// Only a default branch exists, so every FightType takes the same reset path.
			switch(DrawFight.FightType)
			{
				default : 
					mBackTex = Texture.CreateTexture("map/bk6.png", gl);
					mRenderMap_back.UpDataTexture(mBackTex);
					// Rows (H) are the outer index and columns (W) the inner one, so mMap_Cell is
					// indexed [row][column].
					for (int i = 0; i < mMapData.mMap_CellCoordinate_H; i++) {
						for ( int j = 0; j < mMapData.mMap_CellCoordinate_W; j++) {
							mMapData.mMap_Cell[i][j][0] = 0;// 可站点信息
							mMapData.mMap_Cell[i][j][1] = 0;// 可阻挡点信息
						}
					}
					ObjectState = 1;
					this.SetSwitchTounch(true);
				break;
			}
		}
	}
	//绘制物体数据初始化
	@Override
	public void InitializeObjectData( GL10 gl, float z) {
		if(ObjectState == 0)
		{
			// The battle area is 750 wide and runs 300 downward from the cell base point; a base
			// of (-375, 150) gives left -375, right 375, top 150, bottom -150.
			FightScreen.BattleRect.left = mMapData.mCellDraw_BasePoint_x;
			FightScreen.BattleRect.right = mMapData.mCellDraw_BasePoint_x + 750.0f;
			FightScreen.BattleRect.top = mMapData.mCellDraw_BasePoint_y;
			FightScreen.BattleRect.bottom = mMapData.mCellDraw_BasePoint_y - 300.0f;
			mDraw_x = mMapData.mMapDraw_x;
			mDraw_y = mMapData.mMapDraw_y; 
			mDraw_z = z;
			switch(DrawFight.FightType)
			{
				// Each listed fight type loads the same background; other values skip the load.
				case 0:
				case 2:
					mBackTex = Texture.CreateTexture("map/bk6.png", gl);
					break;
				case 1:
				case 3:
				case 4:
				case 5:
					mBackTex = Texture.CreateTexture("map/bk6.png", gl);
					break;
				default:
					break;
			}
			mLinerect = Texture.CreateTexture("build/ui_linerect1.png", gl);
			mWhiterect = Texture.CreateTexture("map/mapprompt.png", gl);
			mTexture_Wall = Texture.CreateTexture("ui/ui_wall.png", gl);
			mRender_Linerect = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y,mDraw_z,
					800, 480, 0, 0, 800, 480, mLinerect,
					3, 0);
			// The background is 20 units larger than the map's world size in each direction and is
			// centred on the map draw point.
			mRenderMap_back = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y,mDraw_z,
					mMapData.mMap_WorldCoordinate_W+20, mMapData.mMap_WorldCoordinate_H+20, 0, 0, 800, 480, mBackTex,
					0, 0);

			// Both prompt squares cut a different 30x30 region of the same texture (x 0 and x 35,
			// at y 480) and stretch it to the 50x50 cell size; their position is set just before
			// each draw.
			mRender_Rect = ManageRecoverPool.CreateRenderTexture(0, 0,mDraw_z,
					50, 50, 0, 480, 30, 30, mWhiterect,
					0, 0);
			mRender_RectY = ManageRecoverPool.CreateRenderTexture(0, 0,mDraw_z,
					50, 50, 35, 480, 30, 30, mWhiterect,
					0, 0);
			//左屏幕边界

			mRenderture_Wall0 = ManageRecoverPool.CreateRenderTexture(mDraw_x-387.5f, mDraw_y-50,mDraw_z, 
					25, 480, 108, 0, 25, 480, mTexture_Wall, 0, 0);

			// 387.5 is half of the 750 battle width plus half of the 25-wide strip, so each wall
			// strip's centre sits 387.5 to one side of the map draw x.
			mRenderture_Wall1 = ManageRecoverPool.CreateRenderTexture(mDraw_x+387.5f, mDraw_y-50,mDraw_z,
					25, 480, 165, 0, 25, 480, mTexture_Wall, 0, 0);

			ObjectState = 1;
			this.SetSwitchTounch(true);
		}
	}
	//逻辑运算
	@Override
	public void logicObject( GL10 gl) {
		// Runs every frame: in state 0 it initializes at depth -20, and in state 1 it calls
		// removeShadow.
		switch(ObjectState)
		{
			case 0:
				this.InitializeObjectData(gl, -20.0f);
			break;
			case 1:
				this.removeShadow();
			break;
		}
	}
	//绘制
	@Override
	public void DrawObject(GL10 gl) {
		// The background is drawn first and the walls last, so prompts and the grid appear over
		// the background and under the walls.
		if (ObjectState == 1) {
			mRenderMap_back.drawSelf(gl);
			if(mIsShowPlan)
			{
				// Only the left half of the columns is scanned, matching the bound IsshowPrompt
				// checks.
				for (int i = 0; i < mMapData.mMap_CellCoordinate_W / 2; i++) {
					for (int j = 0; j < mMapData.mMap_CellCoordinate_H; j++) {
						if(this.IsshowPrompt(i, j))
						{
							// The troop-level check chooses one square texture for all prompted
							// cells; +25/-25 moves from a cell corner to its centre.
							if(GameData.FightMapData.MapRectCheck(PlanTroop))
							{
								mRender_Rect.SetCen_X(mMapData.getCoordCell_x(i, j)+25.0f);
								mRender_Rect.SetCen_Y(mMapData.getCoordCell_y(i, j)-25.0f);
								mRender_Rect.drawSelf(gl);
							}
							else
							{
								mRender_RectY.SetCen_X(mMapData.getCoordCell_x(i, j)+25.0f);
								mRender_RectY.SetCen_Y(mMapData.getCoordCell_y(i, j)-25.0f);
								mRender_RectY.drawSelf(gl);
							}
						}
					}
				}
			}
			if(mIsShow_cell)
			{
				mRender_Linerect.drawSelf(gl);
			}
			mRenderture_Wall0.drawSelf(gl);
			mRenderture_Wall1.drawSelf(gl);
		}
	}
	//销毁释放
	@Override
	public void DestoryObject(GL10 gl) {
		
	}
	//触摸事件
	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean rl = false;
		// Down, up and move are consumed (true) once initialized and enabled; any other action
		// returns false.
		if(ObjectState == 1 && SwitchTounch)
		{
			rl = true;
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				SetTounchPoint(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
			} 
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				
			}
			else if(event.getAction() == MotionEvent.ACTION_MOVE)
			{
				
			}
			else
				rl = false;
		}
		return rl;
	}


	public void removeShadow() {
		for (int i = 0; i < mMapData.mMap_CellCoordinate_W / 2; i++) {
			for (int j = 0; j < mMapData.mMap_CellCoordinate_H; j++) {
			}
		}
	}
	/**
	 * 设置触摸点，并取所选格子编号
	 * 
	 * @param tx
	 *            屏幕实际触摸点坐标x
	 * @param ty
	 *            屏幕实际触摸点坐标y
	 */
	public void SetTounchPoint(float tx, float ty) {
		// A touch left of or above the grid origin gives -1,-1. Otherwise the offset is divided by
		// the cell size: with a size of 50, a touch 120 right of the base gives column 2.
		if (tx<mMapData.mCellDraw_BasePoint_x||ty>mMapData.mCellDraw_BasePoint_y) 
		{
			FightScreen.mTouchCell_x = -1;
			FightScreen.mTouchCell_y = -1;
		}
		else 
		{
			FightScreen.mTouchCell_x = (int) ((tx - mMapData.mCellDraw_BasePoint_x)/MapData.mCell_fightUnitVector_x[0]);
			// Rows use the same x unit as columns, so cells are treated as square.
			FightScreen.mTouchCell_y = (int) ((mMapData.mCellDraw_BasePoint_y -ty)/MapData.mCell_fightUnitVector_x[0]);
			if (mIsShow_cell) {
				mRender_Rect.SetCen_X(mMapData.getCoordCell_x(FightScreen.mTouchCell_x,FightScreen.mTouchCell_y)+25.0f);
				mRender_Rect.SetCen_Y(mMapData.getCoordCell_y(FightScreen.mTouchCell_x,FightScreen.mTouchCell_y)-25.0f);
			}
		}
	}
	
	/**
	 * Unlike SetTounchPoint, an out-of-range axis is clamped to 0 instead of -1, and each axis is
	 * handled on its own.
	 */
	public int[] getCellPoint1(float tx,float ty)
	{
		int[] c = {-1,-1};
		if(tx < mMapData.mCellDraw_BasePoint_x)
			c[0] = 0;
		else
			c[0] = (int)((tx - mMapData.mCellDraw_BasePoint_x)/MapData.mCell_fightUnitVector_x[0]);
		if(ty > mMapData.mCellDraw_BasePoint_y)
			c[1] = 0;
		else
			c[1]=(int)((mMapData.mCellDraw_BasePoint_y-ty)/MapData.mCell_fightUnitVector_x[0]);
			
		return c;
	}
	
	/**
	 * Returns the text after the first '/', or null if there is none: "map/bk6.png" gives
	 * "bk6.png" and "a/b/c" gives "b/c".
	 */
	public String getTexName(String TexName) {
		String name = null;
		char[] tname = TexName.toCharArray();
		for (int i = 0; i < tname.length; i++) {
			if (tname[i] == '/') {
				name = new String(tname, i + 1, tname.length - i - 1);
				break;
			}
		}
		return name;
	}
	
	/**
	 * DrawObject reads these fields each frame to decide whether and where to draw placement
	 * prompts.
	 */
	public void SetPlanPromptData(boolean isshow,Troop t)
	{
		mIsShowPlan = isshow;
		PlanTroop = t;
	}
	
	/**
	 * j is the column and i the row. Only a troop rectangle wholly inside the left half of the
	 * grid counts; a cell is then marked if its column or its row falls in the rectangle, forming
	 * a cross. With left 2, right 3 and top/bottom 1, column 5 row 1 is marked, and so is column 2
	 * row 4.
	 */
	public boolean IsshowPrompt(int j,int i)
	{
		boolean rl = false;
		if(PlanTroop!=null &&
			PlanTroop.Troop_logic_Rect.left>=0 &&
			PlanTroop.Troop_logic_Rect.right<GameData.FightMapData.mMap_CellCoordinate_W / 2 &&
			PlanTroop.Troop_logic_Rect.top>=0 &&
			PlanTroop.Troop_logic_Rect.bottom<GameData.FightMapData.mMap_CellCoordinate_H)
		{
			if(j>=PlanTroop.Troop_logic_Rect.left && j<=PlanTroop.Troop_logic_Rect.right||
					i>=PlanTroop.Troop_logic_Rect.top && i<=PlanTroop.Troop_logic_Rect.bottom)
				rl = true;
		}
		return rl;
	}
	
	/**
	 * Also controls whether SetTounchPoint moves the selected-cell square.
	 */
	public void SetShowCell(boolean enable)
	{
		mIsShow_cell = enable;
	}
}
