/*
 * Draws a flat-coloured shape with OpenGL ES 1.x, either as an outline or filled. The constructor
 * picks one of two prebuilt diamond buffers by type, and UpdataFloatBuffer replaces the buffer
 * with a square. drawSelfRect reads mVertexBuffer, vCount and mType together, so the three must
 * agree: type 0 is drawn as a line loop and any other type as separate triangles. Position, angle,
 * colour and scaling are plain fields read at draw time, so setters take effect on the next draw.
 */
package com.cyvolia.tool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class RenderLineRect {
	public float mWidth;
	public float mHeight;
	public float mCentre_x;
	public float mCentre_y;
	public float mCentre_z;
	public float mRed=1.0f;
	public float mGreen=1.0f;
	public float mBlue=1.0f;
	public float mAlpha=1.0f;
	public float mAngle;
	public float mType;//矩形类类型，0=矩形框，其他=矩形
	private FloatBuffer mVertexBuffer;// 顶点坐标数据缓冲  
	private IntBuffer mVertexColorBuffer;
	/**
	 * Vertex count passed to glDrawArrays; it must match the buffer: 4 for the line-loop outline,
	 * 6 for two filled triangles.
	 */
	int vCount=4;//顶点数量
	public int mBlendtype;//混合模式
	public boolean mIsScale;
	
	/**
	 * 画一个矩形或者矩形框
	 * @param x=矩形中心坐标x
	 * @param y=矩形中心坐标y
	 * @param z=矩形深度坐标，一般0
	 * @param r=Color(float)范围(0-1)
	 * @param g=Color(float)范围(0-1)
	 * @param b=Color(float)范围(0-1)
	 * @param Alpha=Color(float)范围(0-1),0为全透，1为不透明。
	 * @param type==1画矩形,其他画矩形框,Buffer默认赋予初始值。
	 * @param blend=混合模式
	 */
	public RenderLineRect(float x,float y,float z,float r,float g,float b,float Alpha,int type,int blend) {		
       mCentre_x=x;
       mCentre_y=y;
       mCentre_z=z;
       mBlue=b;
       mGreen=g;
       mRed=r;
       mAlpha=Alpha;
       mType=type;
       mBlendtype=blend;
       // Only type 1 gets the six-vertex filled buffer; every other value keeps vCount at 4 and
       // the outline points.
       if (mType==1) {
		  vCount=6;
	      mVertexBuffer=GlRectFloatBuffer_6();//初始化顶点坐标数据缓冲  
	    }
       else {
    	  mVertexBuffer=GlRectFloatBuffer_4();//初始化顶点坐标数据缓冲  
       }
	}
    
	/**
	 * 创建一个矩形框 Buffer
	 */
	public  FloatBuffer GlRectFloatBuffer_4()
	{
		// Before coordinate conversion the four points go top, right, bottom, left around the
		// centre, so a line loop through them closes the outline.
		float vertices[]={
           	 Utils.GLCoordinate_X(0), Utils.GLCoordinate_Y(8), 0,
       		 Utils.GLCoordinate_X(16), Utils.GLCoordinate_Y(0), 0,
       		 Utils.GLCoordinate_X(0), Utils.GLCoordinate_Y(-8), 0,
       		 Utils.GLCoordinate_X(-16), Utils.GLCoordinate_Y(0), 0
       	  };
		// Four bytes per float: 12 values for four xyz points need 48 bytes. glVertexPointer reads
		// a direct buffer in native byte order.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4);
		vbb.order(ByteOrder.nativeOrder());
	    FloatBuffer mVertexBuffer = vbb.asFloatBuffer();
	    mVertexBuffer.put(vertices);
	    // Rewinds after put so OpenGL reads from the first vertex.
	    mVertexBuffer.position(0);
	    return mVertexBuffer ;
	}
	
	/**
	 * Builds six identical RGBA integer entries, one per vertex of the filled form: 24 ints, or 96
	 * bytes, rewound to the start.
	 */
	public IntBuffer GLColorBuffer(int r,int g,int b,int a)
	{
		 int colors[]={
		           	 r,g,b,a,
		       		 r,g,b,a,
		       		 r,g,b,a,
		       		 r,g,b,a,
		       		 r,g,b,a,
		       		 r,g,b,a	
		       	 };
			ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length*4);
			cbb.order(ByteOrder.nativeOrder());
		    IntBuffer mVertexBuffer = cbb.asIntBuffer();
		    mVertexBuffer.put(colors);
		    mVertexBuffer.position(0);
		    return mVertexBuffer ;
	}
	
	/**
	 * 创建一个矩形Buffer
	 */
	public  FloatBuffer GlRectFloatBuffer_6()
	{
		// Two triangles share the left-right axis, (-16,0),(16,0),(0,8) above and
		// (-16,0),(0,-8),(16,0) below, and fill the same outline as the four-point buffer.
		float vertices[]={
           	 Utils.GLCoordinate_X(-16), Utils.GLCoordinate_Y(0), 0,
       		 Utils.GLCoordinate_X(16), Utils.GLCoordinate_Y(0), 0,
       		 Utils.GLCoordinate_X(0), Utils.GLCoordinate_Y(8), 0,
       		 Utils.GLCoordinate_X(-16), Utils.GLCoordinate_Y(0), 0,
       		 Utils.GLCoordinate_X(0), Utils.GLCoordinate_Y(-8), 0,
       		 Utils.GLCoordinate_X(16), Utils.GLCoordinate_Y(0), 0		
       	  };
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4);
		vbb.order(ByteOrder.nativeOrder());
	    FloatBuffer mVertexBuffer = vbb.asFloatBuffer();
	    mVertexBuffer.put(vertices);
	    mVertexBuffer.position(0);
	    return mVertexBuffer ;
	}
	
	/**
	 * 改变矩形的显示
	 * @param type=0：矩形框，其他：矩形
	 */
	public void UpdataFloatBuffer(int type)
	{
		// The field is assigned only after the branch, so the previous buffer stays in use until
		// the new one is fully written.
		FloatBuffer mVertexBuffer;// 顶点坐标数据缓冲  		
		mType=type;
		// Follows the rule that drawSelfRect uses. Type 0 gives four corners at ±25, drawn as a
		// loop. Any other type gives six vertices in two triangles that cover the same square.
		if (mType==0) {
			vCount=4;
	        float vertices[]={
	       		 Utils.GLCoordinate_X(25), Utils.GLCoordinate_Y(25), 0,
	      		 Utils.GLCoordinate_X(25), Utils.GLCoordinate_Y(-25), 0,
	       		 Utils.GLCoordinate_X(-25), Utils.GLCoordinate_Y(-25), 0,
	       		 Utils.GLCoordinate_X(-25), Utils.GLCoordinate_Y(25), 0			
	       	  };
	        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4);
			vbb.order(ByteOrder.nativeOrder());
		    mVertexBuffer = vbb.asFloatBuffer();
		    mVertexBuffer.put(vertices);
		    mVertexBuffer.position(0);
	       
		}
		else {
			vCount=6;
			// Triangles (-25,-25),(25,25),(-25,25) and (-25,-25),(25,-25),(25,25) split the square
			// along its diagonal.
			float vertices[]={
		           	 Utils.GLCoordinate_X(-25), Utils.GLCoordinate_Y(-25), 0,
		       		 Utils.GLCoordinate_X(25), Utils.GLCoordinate_Y(25), 0,
		       		 Utils.GLCoordinate_X(-25), Utils.GLCoordinate_Y(25), 0,
		       		 Utils.GLCoordinate_X(-25), Utils.GLCoordinate_Y(-25), 0,
		       		 Utils.GLCoordinate_X(25), Utils.GLCoordinate_Y(-25), 0,
		       		 Utils.GLCoordinate_X(25), Utils.GLCoordinate_Y(25), 0,	
		       	  };
			ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4);
			vbb.order(ByteOrder.nativeOrder());
		    mVertexBuffer = vbb.asFloatBuffer();
		    mVertexBuffer.put(vertices);
		    mVertexBuffer.position(0);
		}
		this.mVertexBuffer=mVertexBuffer;
	}
	
	public void SetAlpha(float f)
	{
		mAlpha=f;
	}
	
	public void SetCen_X(float x)
	{
		mCentre_x=x;
	}
	
	public void SetCen_Y(float y)
	{
		mCentre_y=y;
	}
	
	public void SetRotateAngle(float angle)
	{
		mAngle=angle;
	}
	
	public void SetScale(boolean isscale)
	{
		mIsScale=isscale;
	}
	
	/**
	 * 改变颜色
	 * @param r红色值
	 * @param g绿色值
	 * @param b蓝色值
	 * @param a透明值
	 */
	public void SetColour(float r,float g,float b,float a)
	{
		mRed=r;
		mGreen=g;
		mBlue=b;
		mAlpha=a;
	}
	
	/**
	 * clear() only resets the old buffer's position and limit. vCount and mType stay unchanged, so
	 * the new buffer must hold the vertex count and layout they describe.
	 */
	public void UpDataRect(FloatBuffer verbuffer)
	{
		mVertexBuffer.clear();
		mVertexBuffer=verbuffer;
		
	}
    /**
     * 绘制矩形
     * @param gl gl类
     */
	public void drawSelfRect(GL10 gl) {		
		GLViewBase.Blendtype(mBlendtype, gl);
		// Push and pop confine the transforms to this shape. The scale comes first, so it also
		// scales the translated centre, not only the shape's size.
		gl.glPushMatrix();
		if (mIsScale) {
			gl.glScalef(GLViewBase.mScalef, GLViewBase.mScalef, 1);
		}
		// The centre is stored in caller units and converted on every draw. Rotating after
		// translating turns the shape about its own centre around the z axis.
		gl.glTranslatef(Utils.GLCoordinate_X(mCentre_x), Utils.GLCoordinate_Y(mCentre_y),mCentre_z);
		gl.glRotatef(mAngle, 0, 0, 1);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);  
        // One colour for all vertices, since no colour array is enabled.
        gl.glColor4f(mRed, mGreen, mBlue, mAlpha);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);  
        if (mType==0) {
        	 gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, vCount);  
		}
        else {
        	 gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);  
		}
        // Restores the client state so later draws do not inherit the enabled vertex array.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);  
        gl.glPopMatrix();
       
	}
	
}
