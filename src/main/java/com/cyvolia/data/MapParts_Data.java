/*
 * Plain holder for one map part record filled by MapData.ReadParts; mParts_Frame and mParts_fps
 * are read only for part type 1.
 */
package com.cyvolia.data;


public class MapParts_Data {
	public short mParts_type;
	public int mTextureName_length;
	public String mTextureName;
	public int mParts_x;
	public int mParts_y;
	public float mTexture_x;
	public float mTexture_y;
	public float mParts_w;
	public float mParts_h; 
	public int mParts_Frame; 
	public int mParts_fps; 
	public float mParts_angle; 
	public float mPartsScale_x; 
	public float mPartsScale_y;
}
