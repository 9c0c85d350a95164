package com.cyvolia.tool;

import java.nio.FloatBuffer;

/**
 * Triangles (or a line loop for type 0) of one colour from a vertex buffer the caller fills, e.g.
 * the footprint of a building being placed on the map; drawn by RenderLineRect.
 */
public class RenderColourRect extends RenderLineRect {

	public RenderColourRect(float r,float g,float b,float a,boolean isScale,int type,int blend) {
		super(0, 0, 0, r, g, b, a, type, blend);
		mIsScale=isScale;
	}

	/**
	 * @param buffer 顶点数据 (x,y,z)
	 * @param vertexCount 顶点数量
	 */
	public void SetVertexBuffer(FloatBuffer buffer,int vertexCount) {
		UpDataRect(buffer);
		vCount=vertexCount;
	}
}
