/*
 * Places and steps the drifting cloud and the flying bird shown over the map. Each effect is
 * created once and placed 300 units left of the visible map rectangle's left edge, at depth -19.
 * The cloud's y is the rectangle's vertical middle minus 100, and the bird's is its bottom minus
 * 200. The Refresh methods repeat that placement only when Utils.probability passes.
 */
package com.cyvolia.Manager;

import com.cyvolia.Effect.Effect_Map_Bird;
import com.cyvolia.Effect.Effect_Map_cloud;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class ManageMapEffect {
	
	
	
	public static Effect_Map_cloud effectCloud;  //白云飘
	
	
	public static Effect_Map_Bird effectBird;    //飞鸟
	
	public static int Timer;    //创建定时器
	
	
    public final static int CloudOdds = 50;   //刷新概率
    
    public final static int BirdOdds = 50;   //刷新概率
    
 
 /**
  * Scratch position shared by every placement; after InviMapEffect it holds the bird's spot.
  */
 public static float SHOW_POS_X = 0;
 public static float SHOW_POS_y = 0;
 
 public final static int RefreshTime = 20000;   //刷新的时间
    
	
	public static void  InviMapEffect(){
		
		
		
		
		
	
		 SHOW_POS_X = GameData.PlayMapData.mMapshow_Rect.left-300;
         SHOW_POS_y = (GameData.PlayMapData.mMapshow_Rect.bottom+GameData.PlayMapData.mMapshow_Rect.top)/2.0f-100.0f;
		
		
		
		if(effectCloud ==null){
			effectCloud = new Effect_Map_cloud();
		}
		effectCloud.SeteffectData(0,SHOW_POS_X, SHOW_POS_y,-19,0);
		
		
        SHOW_POS_X = GameData.PlayMapData.mMapshow_Rect.left-300;
        SHOW_POS_y = GameData.PlayMapData.mMapshow_Rect.bottom-200.0f;
        if(effectBird ==null){
			effectBird = new Effect_Map_Bird();
		}
        effectBird.SeteffectData(0,SHOW_POS_X,SHOW_POS_y,-19,0);
	}
	
	
	/**
	 * Each effect is stepped only once it exists, so calling this before InviMapEffect does
	 * nothing.
	 */
	public static void Logic(GL10 gl){
		if(effectCloud != null){
			effectCloud.Effectlogic(gl);
		}
		
		if(effectBird != null){
			effectBird.Effectlogic(gl);
		}
	}
	
	public static void Draw(GL10 gl){
		
		// The bird is drawn first and the cloud after it.
		if(effectBird != null){
			effectBird.DrawObject(gl);
		}
		
		if(effectCloud != null){
			effectCloud.DrawObject(gl);
		}
	}
	
	/*
	 * (非 Javadoc) 
	 * <p>Title: RefreshCloud</p> 
	 * <p>Description: 刷新白云</p>   
	 */
	public static void RefreshCloud(){
		
	 	// When the check fails, the cloud keeps its current state and position.
	 	if(Utils.probability(CloudOdds)){
	 		 SHOW_POS_X = GameData.PlayMapData.mMapshow_Rect.left-300;
	          SHOW_POS_y = (GameData.PlayMapData.mMapshow_Rect.bottom+GameData.PlayMapData.mMapshow_Rect.top)/2.0f-100.0f;
	 		
	 		
	 		
	          
	 		if(effectCloud ==null){
	 			effectCloud = new Effect_Map_cloud();
	 		}
	 		effectCloud.SeteffectData(0,SHOW_POS_X, SHOW_POS_y,-19,0);
	 	}
		
		
		
	}
	
	
	/*
	 * (非 Javadoc) 
	 * <p>Title: RefreshBird</p> 
	 * <p>Description: 刷新鸟</p>   
	 */
	
	public static void RefreshBird(){
		// The bird is re-seated at the same spot InviMapEffect uses, and is created here if it
		// does not exist yet.
		if(Utils.probability(BirdOdds)){
			SHOW_POS_X = GameData.PlayMapData.mMapshow_Rect.left-300;
	        SHOW_POS_y = GameData.PlayMapData.mMapshow_Rect.bottom-200.0f;
	 		if(effectBird ==null){
	 			effectBird = new Effect_Map_Bird();
	 		}
	        effectBird.SeteffectData(0,SHOW_POS_X,SHOW_POS_y,-19,0);
		 }
	}
	
	
}
