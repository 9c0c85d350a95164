/*
 * Holds one animation's size, texture name, flip, scale and offset, plus up to 15 per-frame slots
 * in frameData. The copy constructor copies each filled slot into a new FrameData, while ResetData
 * reuses this object's existing frames. ResetAnimationData pushes scale and offset down to every
 * frame, and Destory hands each frame's buffers to ManageRecoverPool.
 */
package com.cyvolia.Model;

import com.cyvolia.Manager.ManageRecoverPool;

/*
 * 动画补间信息数据
 * */
public class AnimationResourseData {
	public int Animation_type; // 动画数据类型
	public String AnimationTex = ""; // 纹理信息
	public int fps; // 动画帧率
	public byte sumFrame; // 动画总帧数据
	public float width; // 整个动画数据的宽
	public float high; // 整个动画的高
	public float Edit_x;
	public float Edit_y;
	public int Matrixtype; // 图像的反转信息
	public float ScaleValuse;	//缩放信息
	public float vector_x; 
	public float vector_y; 
	public FrameData[] frameData;

	// 构造函数
	public AnimationResourseData() {
		// Slots start null; a frame index must stay in 0..14.
		frameData = new FrameData[15];
	}

	// 拷贝构造函数
	public AnimationResourseData(AnimationResourseData copyData) {
		this.Animation_type = copyData.Animation_type;
		this.AnimationTex = copyData.AnimationTex;
		this.sumFrame = copyData.sumFrame;
		this.width = copyData.width;
		this.high = copyData.high;
		this.Edit_x = copyData.Edit_x;
		this.Edit_y = copyData.Edit_y;
		this.Matrixtype = copyData.Matrixtype;
		this.vector_x = copyData.vector_x;
		this.vector_y = copyData.vector_y;
		this.ScaleValuse = copyData.ScaleValuse;
		this.frameData = new FrameData[15];
		// Each filled source slot gets its own new FrameData, so the copy shares no frame objects
		// with the source.
		for (int i = 0; i < copyData.frameData.length; i++) {
			if (copyData.frameData[i] != null) {
				this.frameData[i] = new FrameData(copyData.frameData[i]);
			}
		}
	}

	public void ResetData(AnimationResourseData copyData) {
		this.Animation_type = copyData.Animation_type;
		this.AnimationTex = copyData.AnimationTex;
		this.sumFrame = copyData.sumFrame;
		this.width = copyData.width;
		this.high = copyData.high;
		this.Edit_x = copyData.Edit_x;
		this.Edit_y = copyData.Edit_y;
		this.Matrixtype = copyData.Matrixtype;
		this.vector_x = copyData.vector_x;
		this.vector_y = copyData.vector_y;
		this.ScaleValuse = copyData.ScaleValuse;
		// Reuses a FrameData already in the slot rather than allocating one, and clears slots that
		// are empty in the source so that no stale frame is left behind.
		for (int i = 0; i < copyData.frameData.length; i++) {
			if (copyData.frameData[i] != null) {
				if (this.frameData[i] != null) {
					this.frameData[i].ResetData(copyData.frameData[i]);
				} else {
					this.frameData[i] = new FrameData(copyData.frameData[i]);
				}

			} else {
				this.frameData[i] = null;
			}
		}
	}

	/*
	 * 提供方法来获取帧数据
	 */
	public FrameData getFrameData(int frame) {
		return frameData[frame];
	}

	/*
	 * 提供方法来设置帧数据
	 */
	public void SetFrameData(FrameData f, int frame) {
		frameData[frame] = f;
	}

	/**
	 * 设置图像的反转信息
	 * @param Matrix
	 */
	public void SetMatrixType(int Matrix) {
		if (this.Matrixtype != Matrix) {
			this.Matrixtype = Matrix;
		}
	}

	/**
	 * 设置缩放和偏移信息，并更新所有帧数据
	 * @param ScaleValuse
	 * @param v_x
	 * @param v_y
	 */
	public void ResetAnimationData(float ScaleValuse, float v_x, float v_y) {
		this.ScaleValuse = ScaleValuse;
		this.vector_x = v_x;
		this.vector_y = v_y;
		// Empty slots are skipped, so only frames set so far get the new scale and offset.
		for (int i = 0; i < frameData.length; i++) {
			if (frameData[i] != null) {
				frameData[i].ResetData(ScaleValuse, vector_x, vector_y);
			}
		}
	}

	public void Destory() {
		for (int i = 0; i < frameData.length; i++) {
			if (frameData[i] != null) {
				 // Only the two buffers go to the pool; the FrameData objects stay in the array.
				 ManageRecoverPool.ClearFloatBuffer(frameData[i].Texbuffer_0);
				 ManageRecoverPool.ClearFloatBuffer(frameData[i].Verbuffer);
			}
		}
	}
}
