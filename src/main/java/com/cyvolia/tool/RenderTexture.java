/*
 * Draws a textured quad with OpenGL ES 1.x as two triangles, or six vertices. A vertex buffer
 * centred on the origin holds the size. A texture-coordinate buffer holds the source rectangle of
 * mTexture in one of three layouts: normal, mirrored in X or mirrored in Y. The centre is kept
 * both as given and converted to GL units in DrawCentre_x/y, and drawSelf applies it as a
 * translation. UpDataTextureMatrix and UpDataTexVertexData rewrite the texture buffer in place.
 * Destory returns both buffers and the object to ManageRecoverPool.
 */
package com.cyvolia.tool;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.data.LogData;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 *调用DrawSelf绘制纹理<br>
 *这个类表示一个贴图对象<br>
 */

public class RenderTexture{
	 public Texture mTexture;//贴图对象	 
	 public float Rotate_x=0;
	 public float Rotate_y=0;
	 public float Rotate_z=0;
	 public boolean mIsScale;
	 public float mAngle;//单位角度
	 public float mScalef_x;
	 public float mScalef_y;
	 public float mScalef_z;
	 public float mApha=1;//透明度
	 public float mCentre_x;//中心位置坐标为中心点
	 public float mCentre_y;
	 /**
	  * Holds the centre after Utils.GLCoordinate_X/Y. Every setter that changes mCentre_x or
	  * mCentre_y recomputes it, and drawSelf translates by it.
	  */
	 public float DrawCentre_x;//中心位置坐标为中心点	
	 public float DrawCentre_y;
	 public float mZCoordinate;
	 public float mTexture_x;
	 public float mTexture_y;
	 public float mTexture_z;	 
	 public float mWidth;//宽高
	 public float mHeight;
	 public float mXCoordinate;
	 public float mYCoordinate;
	 public int mMatrixtype;//纹理矩阵类型
	 public int mBlendType;//混合模式
	 private FloatBuffer mVertexBuffer;// 顶点坐标数据缓冲  
	 private FloatBuffer mVertexDrawBuffer;//绘制坐标
	 private FloatBuffer mTextureBuffer;//贴图坐标数据
	 private IntBuffer mColorBuffer;
	 /**
	  * Six vertices make two triangles, and every vertex and texture buffer built here holds that
	  * many entries.
	  */
	 int vCount=6;
	 /**
	  * Set true whenever position, size or vertex data change; nothing here sets it back to false.
	  */
	 public boolean IsUpDataPos=true;//判断是否需要更新位置坐标
	 public static final int MATRIX_TYPE_0=0;//纹理矩阵类型，默认
	 public static final int MATRIX_TYPE_1=1;//镜像X
	 public static final int MATRIX_TYPE_2=2;//镜像Y  
	 /**
	  * Corner numbers (1 to 4) for each of the six vertices, in the order the vertex buffer uses.
	  * The mirrored tables swap corners (left and right for X, top and bottom for Y) so that a
	  * texture laid out by one table can be rebuilt in another.
	  */
	 private final int LevelNormal[]={4,2,1,4,3,2};//正常顺时针
	 private final int LevelMirror[]={3,1,2,3,4,1};//镜像的数据坐标
	 private final int LevelMirrorY[]={1,3,4,1,2,3};//Y镜像的数据坐标
	 /**
	  * Scratch table of the four corners' (u,v), indexed by corner number minus one.
	  * UpDataTextureMatrix uses it to move coordinates from one layout to another.
	  */
	 private float VertexData[][]={{0,0},{0,0},{0,0},{0,0}};
	 
	/**
	 * 创建一个贴图类<br>
	 * @param x 中心坐标X
	 * @param y 中心坐标Y
	 * @param z 深度
	 * @param width 贴图宽度
	 * @param height 贴图长度
	 */
	public RenderTexture(float x,float y,float z,float width
			  ,float height,float xx,float yy,float xx_w,float xx_h,Texture mTexture,int blend)
	{
		// A null texture is only logged and construction continues; drawSelf would then throw when
		// it reads mTexture.mTixrId.
		if (mTexture==null) {
			LogData.PrintLog("空的贴图对象错误!", 1);	
		}
		this.mTexture=mTexture;
		this.mWidth=width;
		this.mHeight=height;
		this.mCentre_x=x;
		this.mCentre_y=y;
		this.DrawCentre_x=Utils.GLCoordinate_X(mCentre_x);
		this.DrawCentre_y=Utils.GLCoordinate_Y(mCentre_y);
		this.mZCoordinate=z;	
		this.mBlendType=blend;
		// Runs after mWidth and mHeight are set because it reads them; mVertexBuffer is still null
		// here, so a new buffer is created.
		VertexBufferData();
		mTextureBuffer=Utils.getRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
		mMatrixtype=MATRIX_TYPE_0;
		IsUpDataPos=true;
	}
	
	/**
	 * 创建一个贴图类<br>
	 * @param x 中心坐标X
	 * @param y 中心坐标Y
	 * @param z 深度
	 * @param width 贴图宽度
	 * @param height 贴图长度
	 * @param matrixtype 纹理矩阵类型
	 */
	public RenderTexture(float x,float y,float z,float width
			  ,float height,float xx,float yy,float xx_w,float xx_h,Texture mTexture,int blend,int matrixtype)
	{
		if (mTexture==null) {
			LogData.PrintLog("空的贴图对象错误!", 1);	
		}
		this.mTexture=mTexture;
		this.mWidth=width;
		this.mHeight=height;
		this.mMatrixtype=matrixtype;
		this.mCentre_x=x;
		this.mCentre_y=y;
		this.DrawCentre_x=Utils.GLCoordinate_X(mCentre_x);
		this.DrawCentre_y=Utils.GLCoordinate_Y(mCentre_y);
		this.mZCoordinate=z;		
		this.mBlendType=blend;
		VertexBufferData();
		// An unknown matrix type falls back to the normal layout while mMatrixtype keeps the value
		// passed in.
		if (mMatrixtype==MATRIX_TYPE_0) {
			mTextureBuffer=Utils.getRectFloatBuffer(xx, yy, xx_w, xx_h, mTexture);
		}
		else if (mMatrixtype==MATRIX_TYPE_1) {
			mTextureBuffer=Utils.getMatrixxRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
		}
		else if (mMatrixtype==MATRIX_TYPE_2) {
			mTextureBuffer=Utils.getMatrixyRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
		}
		else {
			mTextureBuffer=Utils.getRectFloatBuffer(xx, yy, xx_w, xx_h, mTexture);
		}
		IsUpDataPos=true;
	}
	
	/**
	 * Uses the given buffers without copying. Size and centre stay at their defaults, and
	 * mMatrixtype stays 0, so UpDataTextureMatrix treats the texture buffer as normal layout.
	 */
	public RenderTexture(FloatBuffer VertexBuffer,FloatBuffer TextureBuffer,Texture mTexture)
	{
		this.mVertexBuffer=VertexBuffer;
		this.mTextureBuffer=TextureBuffer;
		this.mTexture=mTexture;
		IsUpDataPos=true;
	}
	
	/**
	 * 重设tex
	 * @param x 中心坐标X
	 * @param y 中心坐标Y
	 * @param z 深度
	 * @param width 贴图宽度
	 * @param height 贴图长度
	 */
	public void SetRenderTextureData(float x,float y,float z,float width
			  ,float height,float xx,float yy,float xx_w,float xx_h,Texture mTexture,int blend,int matrixtype)
	{			
		this.mTexture=mTexture;
		this.mWidth=width;
		this.mHeight=height;
		this.mMatrixtype=matrixtype;
		this.mCentre_x=x;
		this.mCentre_y=y;
		this.DrawCentre_x=Utils.GLCoordinate_X(mCentre_x);
		this.DrawCentre_y=Utils.GLCoordinate_Y(mCentre_y);
		this.mZCoordinate=z;		
		this.mBlendType=blend;
		VertexBufferData();
		if (mMatrixtype==MATRIX_TYPE_0) {
			mTextureBuffer=Utils.getRectFloatBuffer(xx, yy, xx_w, xx_h, mTexture);
		}
		else if (mMatrixtype==MATRIX_TYPE_1) {
			mTextureBuffer=Utils.getMatrixxRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
		}
		else if (mMatrixtype==MATRIX_TYPE_2) {
			mTextureBuffer=Utils.getMatrixyRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
		}
		else {
			mTextureBuffer=Utils.getRectFloatBuffer(xx, yy, xx_w, xx_h, mTexture);
		}
		IsUpDataPos=true;
	}	
	
	/**
	 * Writes six xyz vertices with half-width w and half-height h, both passed through
	 * Utils.GlPixelLength. The order is (-w,-h),(w,h),(-w,h), then (-w,-h),(w,-h),(w,h), so
	 * vertices 0 and 3 share a corner, as do 1 and 5, matching the tables above. An existing
	 * buffer is overwritten from position 0 and rewound; otherwise Utils.getRectFloatBuffer1
	 * builds one from the same half sizes.
	 */
	public void VertexBufferData()
	{
		if (mVertexBuffer!=null) {
			float [] data={-Utils.GlPixelLength(mWidth/2),-Utils.GlPixelLength(mHeight/2),Utils.GlPixelLength(0),
					Utils.GlPixelLength(mWidth/2),Utils.GlPixelLength(mHeight/2),Utils.GlPixelLength(0),
					-Utils.GlPixelLength(mWidth/2),Utils.GlPixelLength(mHeight/2),Utils.GlPixelLength(0),
					-Utils.GlPixelLength(mWidth/2),-Utils.GlPixelLength(mHeight/2),Utils.GlPixelLength(0),
					Utils.GlPixelLength(mWidth/2),-Utils.GlPixelLength(mHeight/2),Utils.GlPixelLength(0),
					Utils.GlPixelLength(mWidth/2),Utils.GlPixelLength(mHeight/2),Utils.GlPixelLength(0)};			
			mVertexBuffer.position(0);
			for (int i = 0; i < data.length; i++) {
				mVertexBuffer.put(data[i]);
			}
			mVertexBuffer.position(0);
		}
		else {
			mVertexBuffer=Utils.getRectFloatBuffer1(mWidth/2, mHeight/2);
		}	
	}
	/**
	 * 设置中心X坐标
	 * @param x 中心坐标X
	 */
	public void SetCen_X(float x)
	{
		// Only a real change recomputes the GL centre and raises IsUpDataPos. Repeated calls with
		// the same value leave the flag as it is.
		if (mCentre_x!=x) {
			mCentre_x=x;
			DrawCentre_x=Utils.GLCoordinate_X(mCentre_x);
			IsUpDataPos=true;
		}
	}
	
	/**
	 * 设置中心Y坐标
	 * @param y 中心坐标Y
	 */
	public void SetCen_Y(float y)
	{
		if (mCentre_y!=y) {
			mCentre_y=y;
			DrawCentre_y=Utils.GLCoordinate_Y(mCentre_y);
			IsUpDataPos=true;
		}
	}
	
	/**
	 * 设置透明度
	 * @param apha 透明度
	 */
	public void SetApha(float apha)
	{
		mApha=apha;
	}
	
	/**
	 * 设置旋转角度
	 * @param angle旋转角度
	 */
	public void SetRotateAngle(float angle)
	{
		// The single-argument form always rotates about the z axis, in the screen plane.
		mAngle=angle;
		Rotate_x=0;
		Rotate_y=0;
		Rotate_z=1;
	}
	
	/**
	 * 设置旋转角度
	 * @param angle旋转角度
	 */
	public void SetRotateAngle(float angle,float x,float y,float z)
	{
		mAngle=angle;
		Rotate_x=x;
		Rotate_y=y;
		Rotate_z=z;
	}
	
	public void SetScale(boolean isscale)
	{
		mIsScale=isscale;
	}
	
	public void SetBlendType(int blend)
	{
		mBlendType=blend;
	}
	
	/**
	 * Centre and size change together; VertexBufferData rebuilds the corners from the new size,
	 * and drawSelf applies the new centre.
	 */
	public void UpDataRect(float x,float y,float width,float height)
	{
		mWidth=width;//宽高
		mHeight=height;
		mCentre_x=x;//中心位置坐标为中心点
		mCentre_y=y;	
		DrawCentre_x=Utils.GLCoordinate_X(mCentre_x);
		DrawCentre_y=Utils.GLCoordinate_Y(mCentre_y);
		VertexBufferData();
		IsUpDataPos=true;
	}
	
	/**
	 * 更新贴图对象
	 * @param texture 贴图对象
	 */
	public void UpDataTexture(Texture texture)
	{
		this.mTexture=texture;
	}
	
	public void UpDataRect(FloatBuffer buffer)
	{
		// The buffer is used as given and should hold six xyz vertices centred on the origin,
		// since drawSelf draws vCount vertices and translates them.
		mVertexBuffer=buffer;
		IsUpDataPos=true;//判断是否需要更新位置坐标
	}
	
	/**
	 * 更新纹理矩阵 渲染贴图位置
	 * @param matrixtype
	 */
	public void UpDataTextureMatrix(int matrixtype)
	{
		// Converts the existing coordinates between layouts without the source rectangle. The
		// current table tells which corner each vertex holds, so the corners are gathered into
		// VertexData and read back in the target table's order. Example with u from 0 to 0.5 and v
		// from 0 to 1: normal vertex 0 is corner 4, (0,1); after switching to mirror X it takes
		// corner 3, (0.5,1). Calling with the current type does nothing.
		if (mMatrixtype!=matrixtype) {
			float TexVertexData[]={
	        		0,0,
	        		0,0,
	        		0,0,
	        		0,0,
	        		0,0,
	        		0,0
	        		};
			// The bulk get reads 12 floats from the current position and advances it, so the
			// buffer must be rewound and hold at least twelve floats. clear() then resets the
			// position to 0 for the write back.
			this.mTextureBuffer.get(TexVertexData);
			mTextureBuffer.clear();
			// Decoding follows the layout recorded in mMatrixtype; if it is not 0, 1 or 2, no
			// branch runs and the coordinates are written back unchanged.
			if (mMatrixtype==MATRIX_TYPE_0) {
				for (int i = 0; i < TexVertexData.length; i++) {
					VertexData[LevelNormal[i/2]-1][i%2]=TexVertexData[i];
	               	VertexData[LevelNormal[i/2]-1][i%2]=TexVertexData[i];
				}
				// A type other than 0, 1 or 2 writes the coordinates back unchanged yet still
				// records the new type.
				if (matrixtype==MATRIX_TYPE_1) {
					for (int i = 0; i < TexVertexData.length; i++) {
						TexVertexData[i]=VertexData[LevelMirror[i/2]-1][i%2];
	                 }
				}
				if (matrixtype==MATRIX_TYPE_2) {
					for (int i = 0; i < TexVertexData.length; i++) {
						TexVertexData[i]=VertexData[LevelMirrorY[i/2]-1][i%2];
	                 }
				}
			}
			else if (mMatrixtype==MATRIX_TYPE_1) {
				for (int i = 0; i < TexVertexData.length; i++) {
					VertexData[LevelMirror[i/2]-1][i%2]=TexVertexData[i];
		           	VertexData[LevelMirror[i/2]-1][i%2]=TexVertexData[i];
				}
				if (matrixtype==MATRIX_TYPE_0) {
					for (int i = 0; i < TexVertexData.length; i++) {
						TexVertexData[i]=VertexData[LevelNormal[i/2]-1][i%2];
		             }
				}
				if (matrixtype==MATRIX_TYPE_2) {
					for (int i = 0; i < TexVertexData.length; i++) {
						TexVertexData[i]=VertexData[LevelMirrorY[i/2]-1][i%2];
		             }
				}
			}
			else if (mMatrixtype==MATRIX_TYPE_2) {
				for (int i = 0; i < TexVertexData.length; i++) {
					VertexData[LevelMirrorY[i/2]-1][i%2]=TexVertexData[i];
				}
				if (matrixtype==MATRIX_TYPE_0) {
					for (int i = 0; i < TexVertexData.length; i++) {
						TexVertexData[i]=VertexData[LevelNormal[i/2]-1][i%2];
		             }
				}
				if (matrixtype==MATRIX_TYPE_1) {
					for (int i = 0; i < TexVertexData.length; i++) {
						TexVertexData[i]=VertexData[LevelMirror[i/2]-1][i%2];
		             }
				}
			}
			mTextureBuffer.put(TexVertexData);
			mTextureBuffer.position(0);
			// The type is recorded only after the write, so the next call decodes with the table
			// that matches the buffer.
			mMatrixtype=matrixtype;
		}
	}
	
	/**
	 * 更新绘制位置，当绘制位置无法通过Matrix修改的时候才启用。
	 */
	public void UpDataDrawVertexData()
	{
		// Builds mVertexDrawBuffer, the vertex data with DrawCentre_x/y already added to x and y.
		// Absolute get(i) leaves mVertexBuffer's position alone, and i%3 selects x, y or z.
		// Example: vertex (-0.1,-0.2,0) with centre (0.5,0.3) becomes (0.4,0.1,0).
		if (mVertexBuffer!=null) {
			if (mVertexDrawBuffer==null) {
				// Created once from the pool at the size of the current vertex buffer and reused
				// on later calls.
				mVertexDrawBuffer=ManageRecoverPool.CreateFloatBuffer(mVertexBuffer.limit());
			}
			mVertexDrawBuffer.position(0);
			for (int i = 0; i < mVertexBuffer.limit(); i++) {
				if (i%3==0) {
					mVertexDrawBuffer.put(mVertexBuffer.get(i)+DrawCentre_x);
				}				
				if (i%3==1) {
					mVertexDrawBuffer.put(mVertexBuffer.get(i)+DrawCentre_y);
				}	
				if (i%3==2) {
					mVertexDrawBuffer.put(mVertexBuffer.get(i));
				}	
			}
			mVertexBuffer.position(0);
			mVertexDrawBuffer.position(0);
		}
	}
	/**
	 * 更新贴图纹理，修改显示内容
	 * @param xx
	 * @param yy
	 * @param xx_w
	 * @param xx_h
	 * @param mTexture
	 */
	public void UpDataTex(float xx,float yy,float xx_w,float xx_h,Texture mTexture)
	{
		this.mTexture=mTexture;
		// The old buffer goes back to ManageRecoverPool before a new normal-layout one replaces
		// it; mMatrixtype is not changed here.
		ManageRecoverPool.ClearFloatBuffer(mTextureBuffer);
		mTextureBuffer=Utils.getRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
	}
	
	/**
	 * 更新贴图纹理，修改显示内容
	 * @param xx
	 * @param yy
	 * @param xx_w
	 * @param xx_h
	 * @param mTexture
	 * @param matrixtype 纹理类型
	 */
	public void UpDataTex(float xx,float yy,float xx_w,float xx_h,Texture mTexture,int matrixtype)
	{
		this.mTexture=mTexture;
		this.mMatrixtype=matrixtype;
		// As in the overload above, the old buffer is released before the buffer for the requested
		// layout is built.
		ManageRecoverPool.ClearFloatBuffer(mTextureBuffer);
		if (matrixtype==MATRIX_TYPE_0) {
			mTextureBuffer=Utils.getRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
		}
		else if (matrixtype==MATRIX_TYPE_1) {
			mTextureBuffer=Utils.getMatrixxRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
		}
		else if (matrixtype==MATRIX_TYPE_2) {
			mTextureBuffer=Utils.getMatrixyRectFloatBuffer(xx,yy,xx_w,xx_h,mTexture);
		}
	}
	
	/**
	 * 更新贴图纹理顶点数据
	 * @param xx
	 * @param yy
	 * @param xx_w
	 * @param xx_h
	 */
	public void UpDataTexVertexData(float xx,float yy,float xx_w,float xx_h)
	{		
		// Converts the pixel rectangle to texture coordinates by dividing by mTix_w and mTix_h, in
		// the normal layout: vertex 0 at (xx, yy+xx_h), vertex 1 at (xx+xx_w, yy), vertex 2 at
		// (xx, yy). Example: mTix_w 256, xx 64 and xx_w 64 give u from 0.25 to 0.5.
		float TexVertexData[]={
        		xx/mTexture.mTix_w,(yy+xx_h)/mTexture.mTix_h,
        		(xx+xx_w)/mTexture.mTix_w,yy/mTexture.mTix_h,
        		xx/mTexture.mTix_w , yy/mTexture.mTix_h,
        		xx/mTexture.mTix_w , (yy+xx_h)/mTexture.mTix_h,
        		(xx+xx_w)/mTexture.mTix_w,(yy+xx_h)/mTexture.mTix_h,
        		(xx+xx_w)/mTexture.mTix_w,yy/mTexture.mTix_h,
        		};
		// Written into the existing buffer from position 0 and rewound, so no new buffer is
		// allocated.
		mTextureBuffer.position(0);
		for (int i = 0; i < TexVertexData.length; i++) {
			mTextureBuffer.put(TexVertexData[i]);
		}
		mTextureBuffer.position(0);
		// The fresh data is in the normal layout, so mMatrixtype is set to 0 first.
		// UpDataTextureMatrix then decodes with the normal table and re-applies the mirror that
		// was in effect.
		if (mMatrixtype!=MATRIX_TYPE_0) {
			int matrixtype=mMatrixtype;
			mMatrixtype=MATRIX_TYPE_0;
			UpDataTextureMatrix(matrixtype);
		}
	}
	
	public void UpDataTex(FloatBuffer buffer)
	{
		// mMatrixtype is not updated, so the buffer should already be in the layout that type
		// names.
		mTextureBuffer=buffer;
	}
	
	public FloatBuffer getVertexData()
	{
		return mVertexBuffer;
	}
	
	public FloatBuffer getTexVertexData()
	{
		return mTextureBuffer;
	}
	
	/**
	 * 绘制贴图类的帮助方法<br>
	 * @param gl mGl对象
	 */
	public void drawSelf(GL10 gl)
	{
		// Same transform order as RenderLineRect.drawSelfRect: optional global scale, then a
		// translate to the GL-unit centre, then a rotation about Rotate_x/y/z around the quad's
		// own centre.
		GLViewBase.Blendtype(mBlendType, gl);
		gl.glPushMatrix();
		if (mIsScale) {
			gl.glScalef(GLViewBase.mScalef, GLViewBase.mScalef, 1);
		}
		gl.glTranslatef(DrawCentre_x, DrawCentre_y,mZCoordinate);
		gl.glRotatef(mAngle, Rotate_x, Rotate_y, Rotate_z);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);  
		// White with mApha as alpha; under OpenGL's default texture environment the texture colour
		// is multiplied by this, so only transparency changes.
		gl.glColor4f(1,1,1,mApha);//白色
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);  
        //纹理相关		
		gl.glEnable(GL10.GL_TEXTURE_2D);   //启用纹理
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);   
        //为画笔指定顶纹理坐标数据
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
        //绑定当前纹理
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture.mTixrId);
        // The vCount vertices of mVertexBuffer pair index by index with the (u,v) entries of
        // mTextureBuffer.
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);  
        gl.glDisable(GL10.GL_TEXTURE_2D);
        
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);   	
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glPopMatrix();
	}
	
	/**
	 * 绘制贴图类的帮助方法<br>
	 * @param gl mGl对象
	 * @param movex 绘制时X方向偏移
	 * @param movey 绘制时Y方向偏移
	 */
	public void drawSelf(GL10 gl,float movex,float movey)
	{
		GLViewBase.Blendtype(mBlendType, gl);
		gl.glPushMatrix();
		if (mIsScale) {
			gl.glScalef(GLViewBase.mScalef, GLViewBase.mScalef, 1);
		}
		// movex and movey are added after conversion, so they are in GL units, not the units given
		// to SetCen_X; the stored centre stays unchanged.
		gl.glTranslatef(DrawCentre_x+movex, DrawCentre_y+movey,mZCoordinate);
		gl.glRotatef(mAngle, Rotate_x, Rotate_y, Rotate_z);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);  
		gl.glColor4f(1,1,1,mApha);//白色
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);  
        //纹理相关		
		gl.glEnable(GL10.GL_TEXTURE_2D);   //启用纹理
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);   
        //为画笔指定顶纹理坐标数据
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
        //绑定当前纹理
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture.mTixrId);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);  
        gl.glDisable(GL10.GL_TEXTURE_2D);
        
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);   	
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glPopMatrix();
	}
	
	public void Destory()
	{
		// Hands both buffers and this object back to ManageRecoverPool.
		ManageRecoverPool.ClearFloatBuffer(mTextureBuffer);
		ManageRecoverPool.ClearFloatBuffer(mVertexBuffer);
		ManageRecoverPool.RecyelTexture(this);
	}
}
