/*
 * Wraps one OpenGL texture. Each constructor fills the object through Utils.initTexture and then
 * registers it in the shared GLViewBase.mGameTexResource list, and Destory deletes the GL texture
 * and removes the object from that list again. CreateTexture returns what GLViewBase.getTexture
 * finds for a path, or builds a new one. DestoryTextureData frees a texture by path.
 */
package com.cyvolia.tool;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

/*
 * 简述：创建纹理贴图
 */
public class Texture {
    /**
     * Single-slot array, so that glDeleteTextures in Destory can read the texture name at offset
     * 0.
     */
    public int[] textures = new int[1];
    public int mTixrId = 0;
    public float mTix_w;
    public float mTix_h;
    public String mTexName;
    public boolean mIsDestory;

    /**
     * 通过Bitmamp传进的参数创建纹理
     *
     * @param gl
     * @param mBitmap
     */
    public Texture(GL10 gl, Bitmap mBitmap) {
        Utils.initTexture(gl, mBitmap, this);
        mTexName = "text";
        // Registration happens on every construction, so the object stays in the shared list until
        // Destory removes it.
        GLViewBase.mGameTexResource.add(this);
        System.out.println("贴图ID:" + mTixrId + ",名称：text" + ",贴图数量：" + GLViewBase.mGameTexResource.size());
        mIsDestory = false;
    }

    /**
     * 通过图片的路径创建纹理贴图
     *
     * @param gl
     * @param TexID
     */
    public Texture(GL10 gl, String TexID) {
        Utils.initTexture(gl, TexID, this);
        mTexName = TexID;
        GLViewBase.mGameTexResource.add(this);
        mIsDestory = false;
        System.out.println("贴图ID:" + mTixrId + ",名称：" + mTexName + ",贴图数量：" + GLViewBase.mGameTexResource.size());
    }

    /**
     * 通过图片路径加载纹理
     *
     * @param gl
     * @param tex_Name
     */
    public void InviTexture(GL10 gl, String tex_Name) {
        // Reloads into this object without registering it again and without changing mTexName.
        Utils.initTexture(gl, tex_Name, this);
    }

    /**
     * 销毁贴图ID
     *
     * @param gl
     */
    public void Destory(GL10 gl) {
        // Only the name at textures[0] is deleted. The count logged next is read before the
        // removal, so it still includes this texture.
        gl.glDeleteTextures(1, textures, 0);
        System.out.println("销毁贴图ID:" + textures[0] + ",贴图数量：" + GLViewBase.mGameTexResource.size());
        System.gc();
        GLViewBase.mGameTexResource.remove(this);
    }

    /**
     * 通过一个贴图路径创建纹理，如果已经创建过了，则返回已经的贴图
     *
     * @param TextrID 贴图路径
     * @param gl      GL
     * @return
     */
    public static Texture CreateTexture(String TextrID, GL10 gl) {
        // Reuses a texture when the lookup returns one, so repeated calls with the same path
        // create no second texture.
        Texture texture = GLViewBase.getTexture(TextrID);
        if (texture == null) {
            texture = new Texture(gl, TextrID);
        }
        return texture;
    }

    /**
     * 传进一个贴图路径对数据进行清理
     *
     * @param texturepath
     */
    public static boolean DestoryTextureData(String texturepath, GL10 gl) {
        Texture texture = GLViewBase.getTexture(texturepath);
        if (texture == null) {
            // Returns false when nothing is found for the path, and true once Destory has run.
            return false;
        }
        texture.Destory(gl);
        return true;
    }

}
