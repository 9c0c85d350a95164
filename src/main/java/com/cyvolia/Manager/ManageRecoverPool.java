/*
 * Keeps fixed-size static arrays of released objects (float buffers of 12 or 18 floats, render
 * textures, animations, attack effects, text bitmaps and formation data) so the Create* methods
 * can reuse an entry before allocating a new one. Each kind follows one pattern: a Recyel* method
 * puts an object into a free slot and reports whether it was taken, a get* method looks an entry
 * up, and a Create* method calls get* and falls back to a constructor, re-initialising any reused
 * object. All state is static and shared, including pos, a scratch slot index that several Recyel*
 * methods reset and then fill. The two building-effect factories do not pool; each builds a new
 * effect and registers it with ManagerEffect.
 */
package com.cyvolia.Manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.cyvolia.Build.Build;
import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.Effect_AttackShow;
import com.cyvolia.Effect.Effect_Building;
import com.cyvolia.Effect.Effect_UpgradeFinish;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** 回收池管理 */
public class ManageRecoverPool {

	public static Effect_Building EffectBuilding;// 建筑动画
	public static Effect_UpgradeFinish BuildUpGrade;// 升级成功点赞动画
	
	/**
	 * Pools are split by capacity, so a buffer goes only to the array matching its float count;
	 * buffers of any other size are never pooled.
	 */
	public static FloatBuffer[] recyelPool_Buffer12 = new FloatBuffer[60];// 回收容量为12,18的缓冲区
	public static FloatBuffer[] recyelPool_Buffer18 = new FloatBuffer[60];
	/**
	 * Scratch index of the first empty slot found by the current Recyel* call; -1 means none
	 * found, and every user resets it before scanning.
	 */
	private static int pos = -1;
	
	public static RenderTexture[] TexturePool = new RenderTexture[30];// 逻辑，图片精灵池
	public static Animation[] RecyePool_Animation = new Animation[15];// 逻辑，动画播放池
	public static Effect_AttackShow[] RecyePool_AttackShow = new Effect_AttackShow[20];//攻击特效池

	public static Bitmap[] TextBitmap = new Bitmap[6];// 逻辑，绘制文字
	public static FormationData[] RecyelFormationData=new FormationData[5];
	
	/**建筑效果动画*/
	public static Effect_Building CreateBuilding(Build nowBuild) {

		// A fresh effect is built on every call and handed to ManagerEffect, which keeps it
		// alongside the other build effects.
		Effect_Building EffectBuilding = new Effect_Building();

		EffectBuilding.SetBuild(nowBuild);

		ManagerEffect.AddBuildEffect(EffectBuilding);

		return EffectBuilding;
	}
	
	/**建筑升级成功动画*/
	public static Effect_UpgradeFinish CreateBuildUpGrade(Build nowBuild) {

		Effect_UpgradeFinish BuildUpGrade = new Effect_UpgradeFinish();

		BuildUpGrade.SetBuild(nowBuild);

		ManagerEffect.AddBuildEffect(BuildUpGrade);

		return BuildUpGrade;
	}

	// ---------------------------------------缓存池部分--------------------------------------------------
	// FloatBuffer类型的
	/*** 回收 FloatBuffer */
	public static boolean RecyelBuffer(FloatBuffer Buffer) {
		// Returns true only when the buffer was stored; false means wrong capacity, already
		// pooled, or the matching array is full.
		boolean isRecyel = false;
		// Buffer is cleared before any check, so even a rejected buffer has its position reset to
		// 0 and its limit set to its capacity.
		Buffer.clear();
		pos = -1;
		// 是12的缓冲区
		if (Buffer.capacity() == 12) {
			// One pass both rejects a buffer already in the pool and records the lowest empty
			// slot; with slots 0 to 2 holding other buffers and slot 3 empty, pos ends as 3.
			int i = 0;
			while (i < recyelPool_Buffer12.length) {
				if (recyelPool_Buffer12[i] != null) {
					if (recyelPool_Buffer12[i] == Buffer) {
						// Returning here keeps the same buffer from sitting in two slots, which
						// would let two callers receive it.
						return false;
					}
				}
				if (recyelPool_Buffer12[i] == null && pos == -1) {
					pos = i;
				}
				i++;
			}
			if (pos != -1) {
				recyelPool_Buffer12[pos] = Buffer;
				isRecyel = true;
			}
		}

		// 是18的缓冲区
		if (Buffer.capacity() == 18) {
			int i = 0;
			while (i < recyelPool_Buffer18.length) {
				if (recyelPool_Buffer18[i] != null) {
					if (recyelPool_Buffer18[i] == Buffer) {
						return false;
					}
				}

				if (recyelPool_Buffer18[i] == null && pos == -1) {
					pos = i;
				}
				i++;
			}
			if (pos != -1) {
				recyelPool_Buffer18[pos] = Buffer;
				isRecyel = true;
			}
		}

		return isRecyel;
	}

	/*** 获得一个回收的缓冲区 如果没有则返回空 */
	public static FloatBuffer getRecyelBuffer(int length) {
		FloatBuffer Buffer = null;
		// Only lengths 12 and 18 are looked up; any other length skips both loops and returns
		// null.
		if (length == 12) {
			for (int i = 0; i < recyelPool_Buffer12.length; i++) {
				if (recyelPool_Buffer12[i] == null) {
					Buffer = recyelPool_Buffer12[i];
					recyelPool_Buffer12[i] = null;
					return Buffer;
				}
			}
		}
		if (length == 18) {
			for (int i = 0; i < recyelPool_Buffer18.length; i++) {
				if (recyelPool_Buffer18[i] == null) {
					Buffer = recyelPool_Buffer18[i];
					recyelPool_Buffer18[i] = null;
					return Buffer;
				}
			}
		}

		return Buffer;
	}
	
	/** 创建一个FloatBuffer，length为float的个数 */
	public static FloatBuffer CreateFloatBuffer(int length) {
		// Allocation below happens only when getRecyelBuffer returns null.
		FloatBuffer mvFloatBuffer = getRecyelBuffer(length);
		if (mvFloatBuffer == null) {
			// Each float takes 4 bytes, so 12 floats need 48 bytes and 18 floats need 72; a direct
			// buffer lives outside the Java heap, where native graphics calls can read it.
			ByteBuffer vbb = ByteBuffer.allocateDirect(length * 4);
			// Native byte order keeps float values readable by native code on the device, whatever
			// the platform's byte order.
			vbb.order(ByteOrder.nativeOrder());
			mvFloatBuffer = vbb.asFloatBuffer();
			mvFloatBuffer.position(0);
		} else {
			mvFloatBuffer.clear();
			mvFloatBuffer.position(0);
		}

		return mvFloatBuffer;
	}

	/**回收一个FloatBuffer*/
	public static void ClearFloatBuffer(FloatBuffer Buffer) {
		RecyelBuffer(Buffer);
	}

	// RenderTexture类型的
	/** 回收一个RenderTexture */
	public static boolean RecyelTexture(RenderTexture Texture) {
		// Same first-empty-slot and duplicate scan as RecyelBuffer, over 30 slots; returns false
		// when the texture is already pooled or no slot is free.
		boolean isRecyel = false;
		pos = -1;
		int i = 0;
		while (i < TexturePool.length) {
			if (TexturePool[i] == null && pos == -1) {
				pos = i;
			}
			if (TexturePool[i] != null) {
				if (TexturePool[i] == Texture) {
					return false;
				}
			}
			i++;
		}

		if (pos != -1) {
			TexturePool[pos] = Texture;
			isRecyel = true;
		}

		return isRecyel;
	}

	/** 获得一个回收的RenderTexture */
	public static RenderTexture getRenderTexture() {
		RenderTexture mv_Texturs = null;
		for (int i = 0; i < TexturePool.length; i++) {
			if (TexturePool[i] != null) {
				mv_Texturs = TexturePool[i];
				TexturePool[i] = null;
			}

		}
		return mv_Texturs;
	}

	/**
	 * 创建一个Render精灵
	 * 
	 * x,y,z 初始的位置, width,height 精灵宽长 
	 * x_zoom,y_zoom 精灵在两个方向的缩放大小 
	 * x_offset,y_offset 在屏幕居中的位置 
	 * Texture 精灵的渲染图片数据
	 * 参数 观察方式为 0或者为1 全屏还平铺
	 */
	public static RenderTexture CreateRenderTexture(float x, float y, float z, float width, float height, float x_zoom, float y_zoom, float x_offset, float y_offset, Texture mtexture, int MatrixType, int ReferenceType) {
		RenderTexture render = getRenderTexture();
		if (render == null) {
			// Whether built or reused, the sprite gets the same twelve setup values, so callers
			// cannot tell the two paths apart.
			render = new RenderTexture(x, y, z, width, height, x_zoom, y_zoom, x_offset, y_offset, mtexture, MatrixType, ReferenceType);
		} else {
			render.SetScale(false);
			render.SetRenderTextureData(x, y, z, width, height, x_zoom, y_zoom, x_offset, y_offset, mtexture, MatrixType, ReferenceType);
		}
		// Scale is switched off after both branches, so a texture from the constructor path ends
		// in the same state as a reused one.
		render.SetScale(false);
		return render;
	}

	// 动画播放池类型的
	/** 回收一个Animation */
	public static boolean RecyelAnimation(Animation mv_Animation) {
		// Same scan as RecyelTexture over 15 slots; false means the animation is already pooled or
		// the pool is full.
		boolean isRecyel = false;
		pos = -1;
		int i = 0;
		while (i < RecyePool_Animation.length) {
			if (RecyePool_Animation[i] == null && pos == -1) {
				pos = i;
			}
			if (RecyePool_Animation[i] != null) {
				if (RecyePool_Animation[i] == mv_Animation) {
					return false;
				}
			}
			i++;
		}

		if (pos != -1) {
			RecyePool_Animation[pos] = mv_Animation;
			isRecyel = true;
		}
		return isRecyel;
	}

	/** 获得一个回收的Animation */
	public static Animation getAnimation() {
		Animation mv_Animation = null;
		for (int i = 0; i < RecyePool_Animation.length; i++) {
			if (RecyePool_Animation[i] != null) {
				mv_Animation = RecyePool_Animation[i];
				RecyePool_Animation[i] = null;
			}
		}
		return mv_Animation;
	}

	/** 创建一个Animation */
	public static Animation CreateAnimation() {
		Animation mv_Animation = getAnimation();
		if (mv_Animation == null) {
			mv_Animation = new Animation();
		} else {
			// A reused animation is reset so it does not continue from the playback state it had
			// before it was pooled.
			mv_Animation.ResetAnimationData();
		}
		return mv_Animation;
	}

	// 攻击特效
	/** 回收一个攻击特效 */
	public static boolean RecyelAttackShow(Effect_AttackShow mv_Animation) {
		// Unlike the other pools there is no duplicate check; the effect is placed in the first
		// null slot of 20, and false means all were taken.
		boolean isRecyel = false;
		for(int x=0;x<RecyePool_AttackShow.length;x++){
			if(RecyePool_AttackShow[x]==null){
				RecyePool_AttackShow[x] = mv_Animation;
				// The effect releases its GL resources through the shared GLViewBase.gl as it
				// enters the pool.
				RecyePool_AttackShow[x].Destory(GLViewBase.gl);
				isRecyel=true;
				break;
			}
		}
		return isRecyel;
	}

	/** 获得一个回收的攻击特效 */
	public static Effect_AttackShow getAttackShow() {
		Effect_AttackShow mv_Animation = null;
		// Takes the lowest occupied slot and empties it, so the same effect is not handed out
		// twice.
		for (int x=0;x<RecyePool_AttackShow.length;x++) {
			if (RecyePool_AttackShow[x] != null) {
				mv_Animation = RecyePool_AttackShow[x];
				RecyePool_AttackShow[x] = null;
				break;
			}
		}
		return mv_Animation;
	}
	
	/**字体图片池*/
	public static void InviBitmap(){
		// Fills slot 0 with a 1024x512 ARGB_8888 bitmap, 4 bytes per pixel, so 1024 * 512 * 4 =
		// 2,097,152 bytes of pixels.
		TextBitmap[0] = Bitmap.createBitmap(1024, 512, Bitmap.Config.ARGB_8888);
	}

	/**==================逻辑动态绘制文字的缓冲回收池 ・・・・・=====================*/
	/**回收字体图片*/
	public static boolean RecyelBitmap(Bitmap Texture) {
		// Always returns true; the incoming bitmap is either already pooled, recycled because a
		// same-sized one is pooled, put in a free slot, or written over slot 0.
		boolean isRecyel = false;
		int i = 0;
		while (i < TextBitmap.length) {
			if (TextBitmap[i] != null) {
				if (TextBitmap[i] == Texture) {
					return true;
				}
				// Only one bitmap per width and height is kept; a second one of equal size has its
				// pixel memory freed with recycle() and must not be drawn again by the caller.
				if (TextBitmap[i].getWidth() == Texture.getWidth() && TextBitmap[i].getHeight() == Texture.getHeight()) {
					Texture.recycle();
					System.err.println("回收了------》图片");
					return true;
				}
			}
			i++;
		}

		for (int x = 0; x < TextBitmap.length; x++) {
			if (TextBitmap[x] == null) {
				TextBitmap[x] = Texture;
				return true;
			}
		}
		// With all 6 slots filled by other sizes, the newest bitmap replaces whatever sat in slot
		// 0.
		TextBitmap[0] = Texture;
		isRecyel = true;
		return isRecyel;
	}

	/**获得一个回收的字体图片*/
	public static Bitmap getRecoverPoolBitmap(int Width, int Height) {
		Bitmap BitMap = null;
		for (int i = 0; i < TextBitmap.length; i++) {
			if (TextBitmap[i] != null) {
				// The match is left in the pool rather than removed, so every caller asking for
				// the same size gets the same Bitmap object.
				if (TextBitmap[i].getWidth() == Width && TextBitmap[i].getHeight() == Height) {// 图片长宽一样的
					return TextBitmap[i];
				}
			}
		}
		return BitMap;
	}

	/**创建一张文字绘图图片*/
	public static Bitmap CreateTextBitmap(int Width, int Height) {
		Bitmap bitmap = getRecoverPoolBitmap(Width, Height);
		if (bitmap == null) {// 如果为空
			bitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
		} else {//有相同的
			System.out.println("回收池中的绘制文字bitmap宽：" + Width + ",高：" + Height);
			Canvas canvas = new Canvas(bitmap);
			// CLEAR mode wipes every pixel to fully transparent, so text drawn before does not
			// show through the new text.
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		}
		return bitmap;
	}
	
	/**把阵形数据放入回收池*/
	public static boolean RecyelFormationData(FormationData DATA) {
		boolean isRecyel=false;
		// A null is ignored and reported as not stored; otherwise it fills the first of 5 free
		// slots, with no duplicate check.
		if(DATA!=null){
			for(int x=0;x<RecyelFormationData.length;x++){
				if(RecyelFormationData[x]==null){
					RecyelFormationData[x]=DATA;
					isRecyel=true;
					break;
				}
			}
		}
		return isRecyel;
	}
	
	/**从回收池中获取一个阵形部队*/
	public static FormationData getFormationData(){
		FormationData TempData = null;
		
		// Takes the lowest occupied slot and empties it so the entry is not handed out twice.
		for(int x=0;x<RecyelFormationData.length;x++){
			if(RecyelFormationData[x]!=null){
				TempData=RecyelFormationData[x];
				RecyelFormationData[x]=null;
				break;
			}
		}
		return TempData;
	}
	
	/**
	创建一个兵库数据
	参数1：阵形
	参数2：部队等级
	参数3：行
	参数4：列
	*/
	public static FormationData CreateFormationData(int Type,int grade,int cell_x,int cell_y) {
		FormationData TempData=getFormationData();
		if(TempData==null){
			TempData = new FormationData(Type , grade, cell_x,cell_y);
		}else{
			// A reused entry is re-filled through SetFormationData with the same four values the
			// constructor would take.
			TempData.SetFormationData(Type ,grade, cell_x,cell_y);
		}
		return TempData;
	}
}
