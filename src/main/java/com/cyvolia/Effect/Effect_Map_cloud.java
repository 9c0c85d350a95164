/*
 * Draws a cloud and its shadow drifting across the map as two pieces of one DisplayNodeData cut
 * from the map effect atlas. It has no frame animation. SeteffectData places it and sets
 * ObjectState to 1. The next tick loads the resources once, or only shows the effect again later.
 * It then moves until it passes the map edge, and while hidden it asks ManageMapEffect for a
 * refresh after 20 seconds.
 */
package com.cyvolia.Effect;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManageMapEffect;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

//使用自定义渲染接口的一个飘动的云的效果类
public class Effect_Map_cloud extends Effect{

	
	private long Timeer;
	
	public void SeteffectData( int frameId, float px,float py,
			float pz,float spinAng ){
		mDraw_x=px;
		mDraw_y=py;
		mDraw_z=pz;	
		mSpinAngle=spinAng;

		ObjectState=1;		
	}
	
	/**
	 * The texture and pieces are built only on first use; later calls just show the existing ones
	 * again.
	 */
	public void ReseteffectData(GL10 gl){
		if(EffectTex==null){
			InviEffect(gl);
			return;
		}
		SetEffectShow(true);
		ObjectState=2;	
	}
	
	@Override
	public void InviEffect(GL10 gl) {
		
			EffectTex= Texture.CreateTexture( "map/mapeffect.png",gl);
			//创建渲染对象
			NodeData=new DisplayNodeData(EffectTex, true,mSpinAngle,1, 3, 0);
			//加入云渲染用的Piece，这时还没设置贴图ID和渲染的左上角、宽、高
			unitPiece_Cloud= MediaData.CreateDisplayPiece(true, 0, 1, 3, 0);
			 // The cloud piece is offset by mVertor, 473 units in y by default, from its shadow at
			 // the raw position.
			 RenderVertexData verData=MediaData.CreateVerTexData(mDraw_x+mVertor_x, mDraw_y+mVertor_y, mDraw_z, 236, 155.5f);
			 RenderTexVertexData texverData= MediaData.CreateTexVerTexData(1, 1, 470, 309, EffectTex);
			//设置云渲染的数据，包括UV坐标和贴图
			unitPiece_Cloud.SetDisplayPieceData(verData,texverData);
			NodeData.AddPiece(unitPiece_Cloud);

			//加入云阴影渲染用的Piece，这时还没设置贴图ID和渲染的左上角、宽、高
			unitPiece_Shadow= MediaData.CreateDisplayPiece(true, 0, 1, 3, 0);
			 verData=MediaData.CreateVerTexData(mDraw_x, mDraw_y, mDraw_z, 217.5f, 94);
			 texverData= MediaData.CreateTexVerTexData(473, 1, 433, 186, EffectTex);
			//设置云阴影渲染的数据，包括UV坐标和贴图
			unitPiece_Shadow.SetDisplayPieceData(verData,texverData);		
			NodeData.AddPiece(unitPiece_Shadow);
			SetEffectShow(true);
			ObjectState=2;
	}
	
	@Override
	public void Effectlogic(GL10 gl) {
		switch(ObjectState){
		case 1: 
			ReseteffectData(gl);
		break;
		case 2:
			if(IsShow){			
					// The cloud moves 1 unit in x and 0.1 in y per tick until it is 300 units past
					// the right edge of the shown map rect, and then it hides.
					if (mDraw_x < (GameData.PlayMapData.mMapshow_Rect.right+300))
					{
						mDraw_x++;
						mDraw_y+=0.1f;
						unitPiece_Shadow.SetDrawData(mDraw_x, mDraw_y);
						unitPiece_Cloud.SetDrawData(mDraw_x+mVertor_x, mDraw_y+mVertor_y);
					} else{
						SetEffectShow(false);
					}	
				}else{
					// The first hidden tick stamps the time; after 20000 ms the stamp is cleared
					// and RefreshCloud is called.
					if(	Timeer ==0){
						Timeer =System.currentTimeMillis();
						break;					
					}
					if(	(System.currentTimeMillis() -	Timeer)>=20000){
						Timeer=0;
						ManageMapEffect.RefreshCloud();		
					}
					
				}
			}
	}
	
	@Override
	public void Destory(GL10 gl) {
	}
	
	@Override
	public void DrawObject(GL10 gl) {
		if(ObjectState==2&&IsShow){
			NodeData.UpDataLogic();
			NodeData.DrawObject(gl);
		}
		
	}
	
	public float mDraw_x,mDraw_y,mDraw_z;
	public float mSpinAngle;
	private UnitDisplayPiece unitPiece_Cloud,unitPiece_Shadow;
	private DisplayNodeData NodeData;
	public float mVertor_x=0,mVertor_y=473;
	
	@Override
	public void InviEffect(GL10 gl, int _x, int _y, float _w, int type) {
		
	}

	
}
