/*
 * Holds one frame's texture region, offset vectors and vertex and texture buffers. Copying,
 * through the constructor or ResetData(FrameData), copies the numbers and takes slices of the
 * source buffers. ResetData(scale, v_x, v_y) rebuilds both offset vectors and the vertex buffer,
 * and the getters then pick the normal (0) or flipped (1) variant by matrix type.
 */
package com.cyvolia.Model;

import com.cyvolia.tool.Utils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class FrameData {
	/**
	 * 贴图区域
	 */
	public float Tex_x;  //区域
    public float Tex_y;
	public float Tex_w;
	public float Tex_h;
	
	/**
	 * 方向向量
	 */
	public float Vector_x;  //原点X方向剧
	public float Vector_y;   //原点Y方向距
	
	public float vector_0_x;  //原点X方向剧
	public float vector_0_y;   //原点Y方向距
	
	public float vector_1_x;
	public float vector_1_y;
	
	/**
	 * 贴图矩阵
	 */
	public FloatBuffer Verbuffer;        //顶点矩阵
	public FloatBuffer Texbuffer_0;      //坐标矩阵
	public FloatBuffer Texbuffer_1;      //反转矩阵
	
	/**
	 * The slices share float content with the source buffers but keep their own position and
	 * limit, so a write to the data shows in both frames; each slice starts at the source's
	 * current position, and a null source buffer throws NullPointerException.
	 */
	public FrameData(FrameData copyData) {
		Tex_x=copyData.Tex_x;
		Tex_y=copyData.Tex_y;
		Tex_w=copyData.Tex_w;
		Tex_h=copyData.Tex_h;

		Vector_x=copyData.Vector_x;
		Vector_y=copyData.Vector_y;
		
		vector_0_x=copyData.vector_0_x;
		vector_0_y=copyData.vector_0_y;
		vector_1_x=copyData.vector_1_x;
		vector_1_y=copyData.vector_1_y;

		Verbuffer=copyData.Verbuffer.slice();
		((Buffer) Verbuffer).position(0);
	    Texbuffer_0=copyData.Texbuffer_0.slice();
	    ((Buffer) Texbuffer_0).position(0);
		Texbuffer_1=copyData.Texbuffer_1.slice();
		((Buffer) Texbuffer_1).position(0);
	}
	
	public void ResetData(FrameData copyData){
		Tex_x=copyData.Tex_x;
		Tex_y=copyData.Tex_y;
		Tex_w=copyData.Tex_w;
		Tex_h=copyData.Tex_h;

		Vector_x=copyData.Vector_x;
		Vector_y=copyData.Vector_y;
		
		vector_0_x=copyData.vector_0_x;
		vector_0_y=copyData.vector_0_y;
		vector_1_x=copyData.vector_1_x;
		vector_1_y=copyData.vector_1_y;

		Verbuffer=copyData.Verbuffer.slice();
		((Buffer) Verbuffer).position(0);
	    Texbuffer_0=copyData.Texbuffer_0.slice();
	    ((Buffer) Texbuffer_0).position(0);
		Texbuffer_1=copyData.Texbuffer_1.slice();
		((Buffer) Texbuffer_1).position(0);
	}
	
	/**
	 * 渲染对象
	 * @param matrixtype
	 */
	public FloatBuffer getTexBuffer(int matrixtype){
		
		// Any matrixtype other than 0 or 1 returns null, so callers must check the result.
		if (matrixtype==0) {
			return Texbuffer_0;
		}else if(matrixtype==1){
			return Texbuffer_1;
		}else {
			return null;
		}
	}
	
	/**
	 *  获取X轴偏移量
	 */
	public float getTexVector_x(int matrixtype) {
		if (matrixtype==0) {
			return vector_0_x;
		}else if (matrixtype==1) {
			return vector_1_x;
		}else {
			return 0f;
		}
	}
	
	/**
	 *  获取Y轴偏移量
	 */
	public float getTexVector_y(int matrixtype) {
		if (matrixtype==0) {
			return vector_0_y;
		}else if (matrixtype==1) {
			return vector_1_y;
		}else {
			return 0f;
		}
	}
	
	/**
	 * 每次渲染重新生成顶点坐标
	 * @param scale
	 */
	public void ResetData(float scale,float v_x,float v_y){
		// Example: Vector_x 10, v_x 2 and scale 0.5 give vector_0_x 6 and vector_1_x -6; both y
		// offsets are equal, so variant 1 mirrors only along x.
		vector_0_x=(Vector_x+v_x)*scale;
		vector_0_y=(Vector_y+v_y)*scale;
		
		vector_1_x=(Vector_x+v_x)*-1*scale;
		vector_1_y=(Vector_y+v_y)*scale;
		
		// Half sizes are passed, so Tex_w 64 at scale 0.5 passes 16.
		Verbuffer=Utils.getRectFloatBuffer1(Tex_w/2*scale, Tex_h/2*scale);
	}
	public FrameData() {}
}
