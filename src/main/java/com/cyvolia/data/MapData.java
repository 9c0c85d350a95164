/*
 * Holds one map's header, size, cell grid and decorative parts, and converts cell coordinates to
 * drawing coordinates. A map is filled either by parsing a binary asset stream in ReadData() or by
 * the fixed layout of ReadData(String). Both set the active per-cell step vectors and the grid
 * before anything else uses them. Each grid cell stores two ints, and index 1 is the blocking
 * flag: every MapRectCheck variant refuses a rectangle containing a 1. UpdataCellPoint writes the
 * same shapes those checks test, and the two reset methods fill the whole grid at once.
 */
package com.cyvolia.data;

import android.graphics.RectF;

import com.cyvolia.Build.Build;
import com.cyvolia.Troop.Troop;
import com.cyvolia.activity.Main;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;


public class MapData {

	public String mFile_head;
	public int mEdition;
	public int mMap_Name_length;
	public String mMap_Name;
	public short mMap_WorldCoordinate_W;
	public short mMap_WorldCoordinate_H;
	public short mMap_CellCoordinate_W;
	public short mMap_CellCoordinate_H;
	public int mMap_BasePoint_x;
	public int mMap_BasePoint_y;
	public byte[] mMap_ByteData=null;
	public short mMap_Parts_number;
	/**
	 * One entry per part read by ReadParts, kept in file order.
	 */
	public Vector<MapParts_Data> mMapParts=new Vector<MapParts_Data>();
	
	/**
	 * Isometric steps for parsed maps: one cell along x moves the draw point by (16,-8), and one
	 * cell along y moves it by (-16,-8).
	 */
	public static float[] mCell_UnitVector_x={16f, -8f};
	public static float[] mCell_UnitVector_y={-16f, -8f};
	/**
	 * Square 50-unit steps used by the fixed layout of ReadData(String).
	 */
	public static float[] mCell_fightUnitVector_x={50f,0f};
	public static float[] mCell_fightUnitVector_y={0f,-50f};
		
	/**
	 * Active x-axis and y-axis steps, copied from one of the static pairs by whichever ReadData
	 * runs; getCoordCell_x/y read them.
	 */
	public float[] mMapCell_UnitVector_x={0f,0f};
	public float[] mMapCell_UnitVector_y={0f,0f};
		
	/**
	 * Grid origin after Utils.GLTransformCoordinate_X/Y, set by UpMapData or ReadData(String).
	 */
	public float mCellDraw_BasePoint_x;
	public float mCellDraw_BasePoint_y;
	
	public float mMapDraw_x;
	public float mMapDraw_y;
	
	/**
	 * Map bounds centred on mMapDraw, with top = centre + H/2 and bottom = centre - H/2, so top
	 * holds the larger y.
	 */
	public RectF mMapshow_Rect=new RectF(0,0,0,0);
	

	private DataInputStream mMapData=null;
	
	/**
	 * Indexed [row y][column x][layer]; layer 1 is the blocking flag.
	 */
	public int[][][] mMap_Cell=null;

	/**
	 * Builds the fixed map without reading any asset; ReadData(String) does not use the empty
	 * name.
	 */
	public MapData(){
		
		
		ReadData("");
		
	}
	/**
	 * Opens the named asset and parses it; ReadData closes the stream once parsing ends normally.
	 */
	public MapData(String MapName){
		
		try {
			mMapData=new DataInputStream(Main.mIO.readAsset(MapName));
		} catch (IOException e) {
			e.printStackTrace();
		}
		ReadData();
		
	}
	
	

	/**
	 * Reads the binary layout in a fixed order: a 6-byte header, a 4-byte edition, a 1-byte
	 * unsigned name length and that many name bytes, four 2-byte sizes, and two 4-byte base
	 * coordinates. Then come W×H two-byte cells row by row, a 2-byte part count and the parts.
	 * Every field is read into the start of b, so the order of these reads is the format itself.
	 */
	public void ReadData(){
		
		mMapCell_UnitVector_x[0] =mCell_UnitVector_x[0];
		mMapCell_UnitVector_x[1] =mCell_UnitVector_x[1];
		mMapCell_UnitVector_y[0] =mCell_UnitVector_y[0];
		mMapCell_UnitVector_y[1] =mCell_UnitVector_y[1];
		
		byte[] b =new byte[6];
		
		try {
			mMapData.read(b,0,6);
			this.mFile_head=ByteConvert.Read_byte_str(b, 0, 6);
			
			System.out.println(this.mFile_head);
			
			mMapData.read(b,0,4);
			this.mEdition=ByteConvert.bytesToInt(b, 0);
			
			mMapData.read(b,0,1);
			this.mMap_Name_length=ByteConvert.bytesToUbyte(b, 0);
			
			if(this.mMap_Name_length!=0){
				// The length is an unsigned byte, so up to 255; zero leaves mMap_Name unset.
				b =new byte[this.mMap_Name_length];
				mMapData.read(b , 0, this.mMap_Name_length);

				this.mMap_Name=ByteConvert.Read_byte_str(b, 0, this.mMap_Name_length);
			}
			// Resets b to 6 bytes, enough for every fixed field below, since it may have been
			// sized to the name.
			b =new byte[6];
			this.mMapData.read(b,0,2);
			this.mMap_WorldCoordinate_W=ByteConvert.bytesToShort(b, 0);
			
			this.mMapData.read(b,0,2);
			this.mMap_WorldCoordinate_H=ByteConvert.bytesToShort(b, 0);
			
			this.mMapData.read(b,0,2);
			this.mMap_CellCoordinate_W=ByteConvert.bytesToShort(b, 0);
			
			this.mMapData.read(b,0,2);
			this.mMap_CellCoordinate_H=ByteConvert.bytesToShort(b, 0);
			
			this.mMapData.read(b,0,4);
			this.mMap_BasePoint_x=ByteConvert.bytesToInt(b, 0);
			
			this.mMapData.read(b,0,4);
			this.mMap_BasePoint_y=ByteConvert.bytesToInt(b, 0);

			
			
			// Draw positions depend only on the base point and world size just read, so they are
			// derived before the grid is parsed.
			UpMapData();
			
			this.mMap_Cell=new int[this.mMap_CellCoordinate_H][this.mMap_CellCoordinate_W][2];
			
			int i;for( i=0;i<this.mMap_CellCoordinate_H;i++)
	        {
	            int j;for( j=0 ;j<this.mMap_CellCoordinate_W ;j++)
	            {
	            	// Each cell is two raw bytes stored as signed values; the second becomes the
	            	// blocking flag.
	            	this.mMapData.read(b , 0 , 2);
	            	this.mMap_Cell[i][j][0]=b[0];
	            	this.mMap_Cell[i][j][1]=b[1];
	            }
	        }
			
			this.mMapData.read(b,0,2);
			this.mMap_Parts_number=ByteConvert.bytesToShort(b, 0);
			
			// With no parts the stream is closed here and the part loop is skipped.
			if(this.mMap_Parts_number==0) {
				mMapData.close();
				return;
			}
			
			for( i=0 ;i<this.mMap_Parts_number ;i++){
				MapParts_Data _MapPartsData= new MapParts_Data();
				ReadParts( this.mMapData , _MapPartsData );
				this.mMapParts.add(_MapPartsData);
			}
			
			System.out.println("地图数据：" +this.mMapData.available());
			mMapData.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("地图读取产生异常");
		}
		
		
	}
	
	/**
	 * Ignores its argument and sets a fixed 800×480 map with a 15×6 grid at base (25,106), using
	 * the 50-unit steps. Every cell starts at 0, so nothing is blocked. Example: cell (2,1) draws
	 * at base + (100, -50).
	 */
	public void ReadData(String MapName){
		
		mMapCell_UnitVector_x[0] =mCell_fightUnitVector_x[0];
		mMapCell_UnitVector_x[1] =mCell_fightUnitVector_x[1];
		mMapCell_UnitVector_y[0] =mCell_fightUnitVector_y[0];
		mMapCell_UnitVector_y[1] =mCell_fightUnitVector_y[1];
		
		this.mFile_head="MAP1.0";
		
		this.mEdition=2012000;
		
		this.mMap_Name="background/bk6.png";
		
		this.mMap_WorldCoordinate_W=800;
		System.out.println("地图背景宽度"    + this.mMap_WorldCoordinate_W);
		this.mMap_WorldCoordinate_H=480;
		System.out.println("地图背景高度"    + this.mMap_WorldCoordinate_H);
		
		this.mMap_CellCoordinate_W=15;
		System.out.println("Cell坐标系单位宽度"    + this.mMap_CellCoordinate_W);
		this.mMap_CellCoordinate_H=6;
		System.out.println("Cell坐标系单位高度"    + this.mMap_CellCoordinate_H);
		
		this.mMap_BasePoint_x=25;
		System.out.println("地图cell坐标系在世界坐标系中的X坐标" + this.mMap_BasePoint_x);
		
		this.mMap_BasePoint_y=106;
		
		System.out.println("地图cell坐标系在世界坐标系中的Y坐标" + this.mMap_BasePoint_y);
		
		this.mCellDraw_BasePoint_x=Utils.GLTransformCoordinate_X(this.mMap_BasePoint_x);
		this.mCellDraw_BasePoint_y=Utils.GLTransformCoordinate_Y(this.mMap_BasePoint_y);
		System.out.println("地图坐标点：" + this.mCellDraw_BasePoint_x+","+this.mCellDraw_BasePoint_y);
		
		this.mMapDraw_x=Utils.GLTransformCoordinate_X(this.mMap_WorldCoordinate_W/2 );
		this.mMapDraw_y=Utils.GLTransformCoordinate_Y(this.mMap_WorldCoordinate_H/2 );
		// The (int) cast applies to the centre before the half-size is added or subtracted, so the
		// edges are whole numbers.
		this.mMapshow_Rect.left=(int)this.mMapDraw_x-this.mMap_WorldCoordinate_W/2;
		this.mMapshow_Rect.top=(int)this.mMapDraw_y+this.mMap_WorldCoordinate_H/2;
		this.mMapshow_Rect.right=(int)this.mMapDraw_x+this.mMap_WorldCoordinate_W/2;
		this.mMapshow_Rect.bottom=(int)this.mMapDraw_y-this.mMap_WorldCoordinate_H/2;
		
		
		this.mMap_Cell=new int[this.mMap_CellCoordinate_H][this.mMap_CellCoordinate_W][2];
		
		for(int i = 0; i < this.mMap_CellCoordinate_H; i++)
        {
            for(int j = 0; j < this.mMap_CellCoordinate_W; j++)
            {
          
            	this.mMap_Cell[i][j][0]= 0;
            	this.mMap_Cell[i][j][1]= 0;
            }
        }
	}
	
	/**
	 * Recomputes the drawing base point, map centre and show rectangle from mMap_BasePoint and the
	 * world size; call it again after changing either. Example: an 800×480 map gives a rectangle
	 * 800 wide and 480 tall around the transformed point (400,240).
	 */
	public void UpMapData(){
		this.mCellDraw_BasePoint_x=Utils.GLTransformCoordinate_X(this.mMap_BasePoint_x);
		this.mCellDraw_BasePoint_y=Utils.GLTransformCoordinate_Y(this.mMap_BasePoint_y);
		System.out.println("地图坐标点：" + this.mCellDraw_BasePoint_x+","+this.mCellDraw_BasePoint_y);
		
		this.mMapDraw_x=Utils.GLTransformCoordinate_X(this.mMap_WorldCoordinate_W/2 );
		this.mMapDraw_y=Utils.GLTransformCoordinate_Y(this.mMap_WorldCoordinate_H/2 );
		this.mMapshow_Rect.left=(int)this.mMapDraw_x-this.mMap_WorldCoordinate_W/2;
		this.mMapshow_Rect.top=(int)this.mMapDraw_y+this.mMap_WorldCoordinate_H/2;
		this.mMapshow_Rect.right=(int)this.mMapDraw_x+this.mMap_WorldCoordinate_W/2;
		this.mMapshow_Rect.bottom=(int)this.mMapDraw_y-this.mMap_WorldCoordinate_H/2;
		
	}
	

	/**
	 * Reads one part record: a 2-byte type, a 1-byte unsigned name length and the name, two 4-byte
	 * int positions, and four floats for texture offset and size. Only type 1 then has a 4-byte
	 * frame count and fps. Angle and x/y scale floats come last. The stream is left at the next
	 * record, so parts must be read in order.
	 */
	public static void ReadParts(DataInputStream mMapData ,MapParts_Data MapParts){
		
		byte[] b =new byte[50];
		try{
			 
			mMapData.read(b,0,2);
			MapParts.mParts_type=ByteConvert.bytesToShort(b, 0);
		
			mMapData.read(b,0,1);
			MapParts.mTextureName_length=ByteConvert.bytesToUbyte(b, 0);
			
			mMapData.read(b,0,MapParts.mTextureName_length);
			MapParts.mTextureName=ByteConvert.Read_byte_str(b, 0, MapParts.mTextureName_length);
			
			mMapData.read(b,0,4);
			MapParts.mParts_x=ByteConvert.bytesToInt(b, 0);
			
			mMapData.read(b,0,4);
			MapParts.mParts_y=ByteConvert.bytesToInt(b, 0);
			
			mMapData.read(b,0,4);
			MapParts.mTexture_x=ByteConvert.bytesToFloat(b, 0);
			mMapData.read(b,0,4);
			MapParts.mTexture_y=ByteConvert.bytesToFloat(b, 0);
			
			mMapData.read(b,0,4);
			MapParts.mParts_w=ByteConvert.bytesToFloat(b, 0);
			mMapData.read(b,0,4);
			MapParts.mParts_h=ByteConvert.bytesToFloat(b, 0);
			
			if(MapParts.mParts_type==1){
				mMapData.read(b,0,4);
				MapParts.mParts_Frame=ByteConvert.bytesToInt(b, 0);
				mMapData.read(b,0,4);
				MapParts.mParts_fps=ByteConvert.bytesToInt(b, 0);
			}
			
			mMapData.read(b,0,4);
			MapParts.mParts_angle=ByteConvert.bytesToFloat(b, 0);
			
			mMapData.read(b,0,4);
			MapParts.mPartsScale_x=ByteConvert.bytesToFloat(b, 0);

			mMapData.read(b,0,4);
			MapParts.mPartsScale_y=ByteConvert.bytesToFloat(b, 0);
			
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("读取部件数据错误！");
		}
		
		
	}
	
	
	/**
	 * Returns false if any cell of the building footprint is blocked. cell_x and cell_y are
	 * exclusive right and bottom edges: cell_x 5 with cell_w 2 tests columns 3 and 4. Indices are
	 * not range-checked, so the footprint must lie inside the grid or
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public boolean MapRectCheck(Build build){
		
		for(int LeftTopPoint_y = build.cell_y - build.cell_h; LeftTopPoint_y < build.cell_y; LeftTopPoint_y++){
			for(int LeftTopPoint_x = build.cell_x - build.cell_w; LeftTopPoint_x < build.cell_x; LeftTopPoint_x++) {
				
				 if( this.mMap_Cell[ LeftTopPoint_y ][ LeftTopPoint_x ][1] == 1 ){
	                 return false;
	             }
			}
		}
		 return true;
	}
	
	/**
	 * Same test as the Build version, with the footprint given directly.
	 */
	public boolean MapRectCheck(int cell_x,int cell_y,int cell_w,int cell_h){
		
		for(int LeftTopPoint_y = cell_y - cell_h; LeftTopPoint_y < cell_y; LeftTopPoint_y++){
			for(int LeftTopPoint_x = cell_x - cell_w; LeftTopPoint_x < cell_x; LeftTopPoint_x++) {
				
		        
				 if( this.mMap_Cell[ LeftTopPoint_y ][ LeftTopPoint_x ][1] == 1 ){
	                 return false;
	             }
			}
		}
		 return true;
	}
	
	/**
	 * Here x,y is the inclusive top-left corner: x 3 with w 2 tests columns 3 and 4. No range
	 * check is done.
	 */
	public boolean MapRectCheck_1 (int x,int y, int w, int h){
		
		for(int y1 = y; y1 < y+h; y1++){
			for(int x1 =x; x1 < x+w; x1++){
			
				
		        
				 if( this.mMap_Cell[ y1 ][ x1 ][1] == 1 ){
	                 return false;
	             }
			}
		}
		 return true;
	}
	
	
	
	
	/**
	 * Writes Point into the blocking layer over the footprint that MapRectCheck(Build) tests; 1
	 * occupies it and 0 frees it.
	 */
	public void UpdataCellPoint(Build build,int Point){
		for(int LeftTopPoint_y = build.cell_y- build.cell_h; LeftTopPoint_y < build.cell_y; LeftTopPoint_y++){
			for(int LeftTopPoint_x = build.cell_x - build.cell_w; LeftTopPoint_x < build.cell_x; LeftTopPoint_x++) {
					this.mMap_Cell[ LeftTopPoint_y ][ LeftTopPoint_x ][1] =Point;
			}
		}
	}
	
	/**
	 * Sets the blocking flag of a single cell, indexed [cell_y][cell_x].
	 */
	public void UpdataCellPoint(int cell_x,int cell_y,int Point){
		
		this.mMap_Cell[ cell_y ][ cell_x ][1] =Point;
		
	}
	
	
	
		
	/**
	 * Tests the troop's logic rectangle with inclusive edges on every side, so left 2 and right 3
	 * test columns 2 and 3. Any cell outside the grid makes it return false instead of throwing.
	 */
	public boolean MapRectCheck(Troop troop){
		for(int y = troop.Troop_logic_Rect.top; y <= troop.Troop_logic_Rect.bottom; y++){
			for(int x = troop.Troop_logic_Rect.left; x <= troop.Troop_logic_Rect.right; x++) {
				if(x < 0 || x >= this.mMap_CellCoordinate_W || y < 0 || y >= this.mMap_CellCoordinate_H){
					System.out.println("地图cell坐标检测 超出地图范围");
					return false;
				}
	          
	             if( this.mMap_Cell[ y ][ x ][1] == 1 ){
	                 return false;
	             }
			}
		}
			
		 return true;
		}
	
	public void UpdataCellPoint(Troop troop,int Point){

		for(int y = troop.Troop_logic_Rect.top; y <= troop.Troop_logic_Rect.bottom; y++){
			for(int x = troop.Troop_logic_Rect.left; x <= troop.Troop_logic_Rect.right; x++) {
				
				// Out-of-range cells are only logged; the write below still runs and its exception
				// is caught, so in-range cells are still updated.
				if(x < 0 || x >= this.mMap_CellCoordinate_W || y < 0 || y >= this.mMap_CellCoordinate_H){
					System.out.println("地图cell坐标检测 超出地图范围");
				}
				
				try{	
					this.mMap_Cell[y][x][1] =Point;
			    }catch(Exception E){
					
					System.out.println("更新cell坐标阻挡点信息 " + y + x);
					
				}
			}
		}
	}
	
	/**
	 * Clears layer 0 and marks every cell blocked, so every check refuses placement until cells
	 * are freed.
	 */
	public void IviGameMapCellPoint(){
		for(int i = 0; i < this.mMap_Cell.length; i++){
			for(int j = 0; j < this.mMap_Cell[i].length; j++){
				this.mMap_Cell[i][j][0] = 0;
				this.mMap_Cell[i][j][1] =1;
			}
		}
	}
	
	/**
	 * Sets both layers of every cell to 0, leaving the whole grid open.
	 */
	public void clearCellPoint(){
		for(int i = 0; i < this.mMap_Cell.length; i++){
			for(int j = 0; j < this.mMap_Cell[i].length; j++){
				this.mMap_Cell[i][j][0] = 0;
				this.mMap_Cell[i][j][1] =0;
			}
		}
	}
	
	/**
	 * Base x plus cell_x times the x-axis step's first component and cell_y times the y-axis
	 * step's first component. With the isometric steps, cell (2,1) gives base + 32 - 16 = base +
	 * 16.
	 */
	public float getCoordCell_x(int cell_x, int cell_y){
		return mCellDraw_BasePoint_x + cell_x * this.mMapCell_UnitVector_x[0] + cell_y * this.mMapCell_UnitVector_y[0];
	}
	
	/**
	 * Uses the second component of each step; isometric cell (2,1) gives base - 16 - 8 = base -
	 * 24.
	 */
	public float getCoordCell_y(int cell_x, int cell_y){
		return mCellDraw_BasePoint_y + cell_x * this.mMapCell_UnitVector_x[1] + cell_y * this.mMapCell_UnitVector_y[1];
	}
	
}
