/*
 * Draws a bird and its ground shadow flying across the map, both cut from one texture atlas and
 * drawn through a DisplayNodeData. SeteffectData places the bird and sets ObjectState to 1. The
 * next logic tick loads the animations, texture and pieces on first use, or just shows the effect
 * again on later uses. While shown, both pieces step to the same frame index on a timer, and the
 * bird drifts right and slightly down. Once it is hidden, the bird asks ManageMapEffect to refresh
 * it after 20 seconds.
 */
package com.cyvolia.Effect;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManageMapEffect;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MediaData;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

//使用自定义渲染接口的一个鸟的飞行效果类
public class Effect_Map_Bird extends Effect{

	
	private int State;
	private long Timeer;
	
	public void SeteffectData( int frameId, float px,float py,
			float pz,float spinAng ){
		mDraw_x=px;
		mDraw_y=py;
		mDraw_z=pz;	
		mSpinAngle=spinAng;
		frame=0;

		ObjectState=1;		
	}
	
	/**
	 * Loading happens only while EffectTex is null, so a respawned bird reuses the resources it
	 * already loaded.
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
		//加载鸟动画XML文件
		birdAData=new AnimationResourseData();
			// The XMLAnimation singleton is told which data object to fill before each SAX read,
			// so the two loads must stay in this order. A read failure is printed and loading goes
			// on.
			XMLAnimation.getIntance().SetHanderTroopData(
					birdAData, 
					32, 
					0);
			try {
				Main.mIO.SaxReadXml_Data(XMLAnimation.HanderName, XMLAnimation.getIntance() );
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取动画数据---------》出错");
			}	
			//加载鸟动画阴影XML文件
			birdAShade=new AnimationResourseData();
			XMLAnimation.getIntance().SetHanderTroopData(
					birdAShade, 
					33, 
					0);
			try {
				Main.mIO.SaxReadXml_Data(XMLAnimation.HanderName, XMLAnimation.getIntance() );
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("读取动画数据---------》出错");
			}	
			EffectTex= Texture.CreateTexture( "map/mapeffect.png",gl);
			//创建渲染对象
			NodeData=new DisplayNodeData(EffectTex, true,mSpinAngle,1, 3, 0);
			//加入鸟身体渲染用的Piece，这时还没设置贴图ID和渲染的左上角、宽、高
			unitPiece_bird= MediaData.CreateDisplayPiece(true, 0, 1, 3, 0);
			 // The body piece sits mVertor away from the shadow, 300 units off in y by default;
			 // the shadow uses the raw position.
			 RenderVertexData verData=MediaData.CreateVerTexData(mDraw_x+mVertor_x, mDraw_y+mVertor_y, mDraw_z, 111, 97);
			 // These atlas regions are only the start values; Effectlogic replaces them with frame
			 // data once the frames start to advance.
			 RenderTexVertexData texverData= MediaData.CreateTexVerTexData(1, 1, 470, 309, EffectTex);
			//设置鸟渲染的数据，包括UV坐标和贴图
			unitPiece_bird.SetDisplayPieceData(verData,texverData);
			NodeData.AddPiece(unitPiece_bird);

			//加入鸟阴影渲染用的Piece，这时还没设置贴图ID和渲染的左上角、宽、高
			unitPiece_Shadow= MediaData.CreateDisplayPiece(true, 0, 1, 3, 0);
			 verData=MediaData.CreateVerTexData(mDraw_x, mDraw_y, mDraw_z, 94.5f, 55);
			 texverData= MediaData.CreateTexVerTexData(473, 1, 433, 186, EffectTex);
			//设置鸟阴影渲染的数据，包括UV坐标和贴图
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
					if (time == 0) {
						time = System.currentTimeMillis();
					} else if ((System.currentTimeMillis() - time) >= (1000 / birdAData.fps)) {
						time = System.currentTimeMillis();
						frame++;
						if (frame >= birdAData.sumFrame) {
							//到头重新播放
							frame = 0;
						}
						
						//获得鸟当前帧的帧数据对象,并更新鸟身体渲染PIECE数据
						formationData = birdAData.getFrameData(frame);
						unitPiece_bird.SetTexData(formationData.Tex_x, formationData.Tex_y,
								formationData.Tex_w,formationData.Tex_h);
						//获得鸟当前帧对应的阴影图片的帧数据对象，并更新鸟阴影渲染PIECE数据
						formationData = birdAShade.getFrameData(frame);
						unitPiece_Shadow.SetTexData(formationData.Tex_x, formationData.Tex_y, 
								formationData.Tex_w,formationData.Tex_h);
					}
					// The bird moves 1 unit in x and 0.5 in y per tick until it is 300 units past
					// the right edge of the shown map rect, and then it hides.
					if (mDraw_x < (GameData.PlayMapData.mMapshow_Rect.right+300))
					{
						mDraw_x++;
						mDraw_y+=0.5f;
						unitPiece_Shadow.SetDrawData(mDraw_x, mDraw_y);
						unitPiece_bird.SetDrawData(mDraw_x+mVertor_x, mDraw_y+mVertor_y);
					} else{
						SetEffectShow(false);
					}					
					
				}else{
					// The first hidden tick starts the timer; 20000 ms later the timer is cleared
					// and a refresh is requested.
					if(	Timeer ==0){
						Timeer =System.currentTimeMillis();
						break;					
					}
					if(	(System.currentTimeMillis() -	Timeer)>=20000){
						Timeer=0;
						ManageMapEffect.RefreshBird();		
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
	
	/**
	 * Starts at -1 until SeteffectData sets it to 0; each advance steps it to the next frame.
	 */
	private int frame=-1;//开始播放动画的时候，当前帧为frame的下一帧		
	public float mDraw_x,mDraw_y,mDraw_z;
	public float mSpinAngle;
	private AnimationResourseData birdAData;		 
	private FrameData formationData;
	private long time;
	private UnitDisplayPiece unitPiece_bird,unitPiece_Shadow;
	private AnimationResourseData birdAShade;
	private DisplayNodeData NodeData;

	/**
	 * Offset of the bird body from its shadow.
	 */
	public float mVertor_x=0,mVertor_y=300;	
	
	@Override
	public void InviEffect(GL10 gl, int _x, int _y, float _w, int type) {
		
	}

	
}
