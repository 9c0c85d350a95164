/*
 * Runs the drag-and-drop placement of one troop during battle preparation. FightScreen hands it a
 * troop through SetTroopPlanData, then calls logicObject, DrawObject and TounchEvent each frame
 * while FightState is STATE_PLANING. Move events update Move_x/Move_y, which moveLogic turns into
 * the troop's mark point, and the remove button is highlighted while the touch is over it. When
 * the finger lifts or RenderEmbattle.troopbutton is cleared, MoveMapEnd discards the troop, places
 * it if it fits its camp's half of the map, or returns a moved troop to its recorded cell. It then
 * hands control back to preparation. ObjectState gates the drawing and touch paths: 0 means setup
 * is pending and 1 means ready.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MapData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawTroopPlanUI extends RenderObject{

	/**
	 * Lazily created by getInstance and cleared by DestoryObject, so the next getInstance builds a
	 * fresh object with ObjectState 0.
	 */
	public static DrawTroopPlanUI TroopPlanUI;
	public Troop PlanTroop;
	
	public float Move_x;
	public float Move_y;
	
	//选择背景按钮
	public PictureButton chooseButton;
	/**
	 * True from SetTroopPlanData until ACTION_UP in TounchEvent; while it is true, logicObject
	 * keeps tracking the drag instead of settling the drop.
	 */
	public boolean mTounchDowan;
	public Texture texture;
     
	//校验清除的
	public static boolean IsClear;
	//删除按钮用于清除兵
	private RenderTexture mRenderture_Removetroop;
	//图片平面数据
	private FloatBuffer mRemovetroop_0;
	/**
	 * Two texture rectangles of equal size from the same sheet, 76 units apart horizontally (484
	 * and 560): _0 is shown normally and _1 while the touch is inside the button.
	 */
	private FloatBuffer mRemovetroop_1;

	/**
	 * Cell held by an already placed troop (Plan_Type 1) when it was picked up; MoveMapEnd puts
	 * the troop back here when the drop is rejected.
	 */
	public int Record_Mark_cellx;
	public int Record_Mark_celly;
	
	/**
	 * Set to 1 by logicObject when the last tracked touch was inside the remove button, which
	 * makes MoveMapEnd discard the troop.
	 */
	private int RemoveState;
	/**
	 * 0 for a troop dragged from the selection list, 1 for a troop already on the map; this
	 * decides whether a rejected drop discards or restores the troop, and which way the available
	 * count moves.
	 */
	public int Plan_Type;
	
	private float V_x;
	private float V_y;
	
	public DrawTroopPlanUI(){
		ObjectState=0;
		
		SetSwitchTounch(false);
	}
	
	public static DrawTroopPlanUI getInstance(){
		
		if(TroopPlanUI==null){
			System.out.println("规划界面对象为空!");
			TroopPlanUI= new DrawTroopPlanUI();
		    
		}
		return TroopPlanUI;
	}
	
	/**
	 * Must run before FightState becomes STATE_PLANING. Setting ObjectState to 0 makes the next
	 * logicObject tick run ResetData before anything is drawn.
	 */
	public void SetTroopPlanData(int planstyle,Troop PlanTroop){
		//划得是选择列表中的兵
        Plan_Type=planstyle;	
		
		
		this.PlanTroop=PlanTroop;
		
		mTounchDowan=true;
		
		
		// The drag starts at the troop's current mark, so the troop does not jump before the first
		// move event.
		Move_x=PlanTroop.Troop_Mark[0];
		Move_y=PlanTroop.Troop_Mark[1];
		
		FightScreen.mFightMap.SetPlanPromptData(true,this.PlanTroop);
		
		if(Plan_Type==1){
			Record_Mark_cellx=PlanTroop.cell_x;
			Record_Mark_celly=PlanTroop.cell_y;
		}
	
		ObjectState=0;
	}

	public void ResetData(GL10 gl,float layer) {
		// The remove button is built only once; later sessions only reload the texture and mark
		// the object ready.
		if(mRenderture_Removetroop==null){
			InitializeObjectData(gl, layer);
		}else{
			texture=Texture.CreateTexture("ui/ui_tex10.png", gl);
		
			ObjectState=1;
		}
	}
	
	@Override
	public void InitializeObjectData(GL10 gl, float layer) {
		// Guarded so that a call after setup does not rebuild the button.
		if(ObjectState==0){
			
			texture=Texture.CreateTexture("ui/ui_tex10.png", gl);
			IsClear=false;
			//删除按钮
			
			mRenderture_Removetroop=ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x-30, GLViewBase.mEye_Centre_y+200, -17,
					72f, 113f, 484f,661f,72f, 113f, TextureData.Load_Effect_CommonUse_1(gl),0,0);
			mRemovetroop_0=Utils.getRectFloatBuffer(484f, 661f, 72f, 113f,TextureData.Load_Effect_CommonUse_1(gl));
			mRemovetroop_1=Utils.getRectFloatBuffer(560f, 661f, 72f, 113f, TextureData.Load_Effect_CommonUse_1(gl));
			
			
			ObjectState=1;
			// The constructor leaves touch off, so touches are ignored until this setup has run.
			SetSwitchTounch(true);
			
			
		}
	}

	@Override
	public void DrawObject(GL10 gl) {
		if(ObjectState==1){
                 PlanTroop.DrawObject(gl);
                 mRenderture_Removetroop.drawSelf(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			ResetData(gl,-17);
			break;
			
		case 1:
			// While the finger is down and the drag is live, only the highlight and the troop
			// position update; the drop is settled in the else branch on the first tick after
			// either flag turns false.
			if(mTounchDowan&&RenderEmbattle.troopbutton){
				if(Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mRenderture_Removetroop)){
				   mRenderture_Removetroop.UpDataTex(mRemovetroop_1);
				   RemoveState=1;
				}else{
				   mRenderture_Removetroop.UpDataTex(mRemovetroop_0);
				   RemoveState=0;
				}
				moveLogic();
                PlanTroop.logicObject(gl);
			}else{
				moveLogic();
				
				MoveMapEnd();
			}
			
            break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		TroopPlanUI=null;
	};

	@Override
	public boolean TounchEvent(MotionEvent e) {
		if(ObjectState==1&&SwitchTounch){
			
			int action = e.getAction();
			if(e.getAction() == MotionEvent.ACTION_MOVE){

				if(mTounchDowan){
					
					Move_x=GLViewBase.mTounch_x;
					Move_y=GLViewBase.mTounch_y;
				}
			}
			
			
			if(e.getAction() ==MotionEvent.ACTION_UP){
				
				ManagerAudio.PlaySound("button", 100);
				
				// Clearing both flags makes the next logicObject tick call MoveMapEnd.
				mTounchDowan=false;
				RenderEmbattle.troopbutton=false;
				

			}

		}
		// Always reports the event as unhandled.
		return false;
	}
	
	public void moveLogic(){
		// The mark point is the touch position shifted by the map's unit vectors, using x index 0
		// and y index 1.
		PlanTroop.setMarkPoint(Move_x+MapData.mCell_fightUnitVector_x[0], Move_y+MapData.mCell_fightUnitVector_y[1]);
	}
	/*
	 * 移动地图结束，开始判断是在哪个区域
	 * 
	 * */
	public void MoveMapEnd(){
		RenderEmbattle.troopbutton=false;
		
		//删除状态不判断
		if(RemoveState==1){
			//从现有的队列中删除
			if(Plan_Type==1){
				// Dropping an existing troop on the remove button returns it to the selection list
				// by adding 1 to its type's count; a troop from the list was never counted down,
				// so it is simply dropped.
				RenderEmbattle.getInstance().UpDataChooseTroopNumber(PlanTroop.Troop_type, 1);
				RenderEmbattle.UpDataTemp=true;
						
				RenderEmbattle.RemoveTroop=false;
				
 				LogData.PrintLog("现有阵型数据数量："+BattlefieldData.SaveFormation.size(),0);

			}
			PlanTroop=null;
			
			FightScreen.PlaningStateEnd();
			FightScreen.mFightMap.SetPlanPromptData(false, null);
			
		}else if(PlanTroop.mCamp==3){//选中对象为敌方
			
			//如果是敌方还需要验证一下可以摆放的位置
			if(PlanTroop.Troop_logic_Rect.left>=GameData.FightMapData.mMap_CellCoordinate_W/2&&PlanTroop.Troop_logic_Rect.right<GameData.FightMapData.mMap_CellCoordinate_W&&
					PlanTroop.Troop_logic_Rect.top>=0&&PlanTroop.Troop_logic_Rect.bottom<GameData.FightMapData.mMap_CellCoordinate_H){


				// Camp 3 troops must lie wholly in the right half, so with a width of 20 cells
				// left must be at least 10 and right at most 19. MapRectCheck gives the final
				// answer; on failure a moved troop goes back to its recorded cell and a new one is
				// not added.
				if(GameData.FightMapData.MapRectCheck(PlanTroop)){
					//还原地图数据
					PlanTroop.RestoreCellStand(PlanTroop.cell_x, PlanTroop.cell_y);
					PlanTroop.End_PlanState();
										
					ManagerTroop.AddTroop(PlanTroop);
					
					//刷新地图格子信息
					GameData.FightMapData.UpdataCellPoint(PlanTroop, 1);
					
									
				}else{
									
					//针对当前的兵移动
					if(Plan_Type==1){
						//还原地图数据
						PlanTroop.RestoreCellStand(Record_Mark_cellx, Record_Mark_celly);
						PlanTroop.End_PlanState();
						
					
						ManagerTroop.AddTroop(PlanTroop);
						
						//刷新地图格子信息
						GameData.FightMapData.UpdataCellPoint(PlanTroop, 1);
					}
				}
				
			}else{
				//针对现有阵型数据操作
				if(Plan_Type==1){
					//刷新地图格子信息
					PlanTroop.RestoreCellStand(Record_Mark_cellx, Record_Mark_celly);
					PlanTroop.End_PlanState();
					
					ManagerTroop.AddTroop(PlanTroop);
					
					//刷新地图格子信息
					GameData.FightMapData.UpdataCellPoint(PlanTroop, 1);
					
									
					RenderEmbattle.RemoveTroop=false;
					
					
				}else if(Plan_Type==0){
					PlanTroop=null;
				}
			}
			
			FightScreen.PlaningStateEnd();
			FightScreen.mFightMap.SetPlanPromptData(false, null);
			
		}else{
			// Troops of any other camp must lie in the left half, so with a width of 20, left must
			// be at least 0 and right at most 9.
			if(PlanTroop.Troop_logic_Rect.left>=0&&PlanTroop.Troop_logic_Rect.right<GameData.FightMapData.mMap_CellCoordinate_W/2&&
								PlanTroop.Troop_logic_Rect.top>=0&&PlanTroop.Troop_logic_Rect.bottom<GameData.FightMapData.mMap_CellCoordinate_H){
									
									
					if(GameData.FightMapData.MapRectCheck(PlanTroop)){
						//还原地图数据
						PlanTroop.RestoreCellStand(PlanTroop.cell_x, PlanTroop.cell_y);
						PlanTroop.End_PlanState();
											
						ManagerTroop.AddTroop(PlanTroop);
						
						//刷新地图格子信息
						GameData.FightMapData.UpdataCellPoint(PlanTroop, 1);
						
						
					    //当前可选兵数量减1
						if(Plan_Type==0){
							// Only a troop taken from the list uses up one of the available units
							// of its type.
							RenderEmbattle.getInstance().UpDataChooseTroopNumber(PlanTroop.Troop_type, -1);
							RenderEmbattle.UpDataTemp=true;	
						}
						
						
						RenderEmbattle.RemoveTroop=false;
						
						
						
						// Unlike enemy placements, each placement in this branch is also stored in
						// the saved formation with its type, grade and cell.
						BattlefieldData.AddFormation(ManageRecoverPool.CreateFormationData(PlanTroop.Troop_type, PlanTroop.TroopGrade, PlanTroop.cell_x, PlanTroop.cell_y));

					}else{
						//针对当前的兵移动
						if(Plan_Type==1){
							//还原地图数据
							PlanTroop.RestoreCellStand(Record_Mark_cellx, Record_Mark_celly);
							PlanTroop.End_PlanState();
							
						
							ManagerTroop.AddTroop(PlanTroop);
							
							//刷新地图格子信息
							GameData.FightMapData.UpdataCellPoint(PlanTroop, 1);
							
							BattlefieldData.AddFormation(ManageRecoverPool.CreateFormationData(PlanTroop.Troop_type, PlanTroop.TroopGrade, PlanTroop.cell_x, PlanTroop.cell_y));

							
							RenderEmbattle.RemoveTroop=false;

					}
				}
				
				// Cleared whether or not the drop succeeded.
				PlanTroop=null;
				
			}else{
				//针对现有阵型数据操作
				if(Plan_Type==1){
					//刷新地图格子信息
					PlanTroop.RestoreCellStand(Record_Mark_cellx, Record_Mark_celly);
					PlanTroop.End_PlanState();
					
					ManagerTroop.AddTroop(PlanTroop);
					
					//刷新地图格子信息
					GameData.FightMapData.UpdataCellPoint(PlanTroop, 1);
					
					
					BattlefieldData.AddFormation(ManageRecoverPool.CreateFormationData(PlanTroop.Troop_type, PlanTroop.TroopGrade, PlanTroop.cell_x, PlanTroop.cell_y));
					
					RenderEmbattle.RemoveTroop=false;
				}else if(Plan_Type==0){
					// A new troop dropped outside its half is discarded.
					PlanTroop=null;
				}
				
				
			}
			
			FightScreen.PlaningStateEnd();
			FightScreen.mFightMap.SetPlanPromptData(false, null);
		}
		
		
		
		
	}
	
	
	
}
