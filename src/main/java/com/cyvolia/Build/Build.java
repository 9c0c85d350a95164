/*
 * Abstract base for buildings placed on the play map. It holds the grid cell, an anchor point
 * (Build_Mark), a draw offset, a logic rectangle, the animation and a state; subclasses supply
 * data loading, drawing, touch and production. Every position update runs the same chain: find the
 * cell, rebuild the rectangle, snap the anchor to that cell's map coordinate, set Draw_x/Draw_y to
 * anchor plus Build_Vector, then move the animation. State changes come in pairs: IntoBuild_move
 * saves the current state and EndBuild_Move restores it, and Into_BuildUpGrade or Into_Building
 * creates BuildUpEffect, which the matching End_ method destroys, so each End_ call must follow
 * its Into_ call.
 */
package com.cyvolia.Build;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayObject;
import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.Effect;
import com.cyvolia.Effect.Effect_Production;
import com.cyvolia.Effect.Prompt_UpGradeTime;
import com.cyvolia.Message.MsgData;
import com.cyvolia.ProductionResources.ManagerProduction;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.Texture;
import com.cyvolia.view.PlayScreen;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

//建筑基类
public abstract class Build extends DisplayObject {

	public static final int BUILD_STATE_NORMAL=0;				//正常状态
	public static final int BUILD_STATE_MOVE=1;					//移动状态
	public static final int BUILD_STATE_PRODUCTION=2;			//生产物品(或者招募)
	public static final int BUILD_STATE_UPGRADE=3;				//升级中
	public static final int BUILD_STATE_BUILDING=5;				//升级建造中
	
	
	public static byte BUILD_FUNCYION_FOOD=1;						//食物类
	
	public int BuildID;						//建筑ID
	public int Build_Grade; 				//建筑等级
	
	public boolean IsshowEffect;		//是否显示特效
	public boolean IsRecuit;			//是否可以招募
	
	public float Build_edit_x;		//点击区域X
	public float Build_edit_y;		//点击区域y
	public int Build_type;		//建筑类型
	public int ProductionEditType;		//投放物体类型
	public int Build_Price;				//建筑总价格
	
	/**
	 * State saved by IntoBuild_move and put back by EndBuild_Move, so a building moved during an
	 * upgrade returns to its upgrade state.
	 */
	public int RecordState;
	
	
	public boolean BuildClick;
	
	protected Animation RenderBuild;			//建筑渲染数据
	protected BuildAnimationData BuildResData;			//建筑数据
	
	/**
	 * Grade passed to getBuildGradeModel in End_BuildUpGrade; this value, not Build_Grade, picks
	 * the model shown after an upgrade.
	 */
	public int showNumber=1;
	
	public Texture Build_Texture;
	
	public float Tex_x;
	public float Tex_y;
	public float Tex_w;
	public float Tex_h;
	
	public String Build_introduce;							//建筑介绍
	
	int[] count1;								//地图格子坐标
	
	/**
	 * Anchor in map coordinates, [0] x and [1] y; the UpData methods overwrite it with the
	 * coordinate of the cell it falls in.
	 */
	public float[] Build_Mark=new float[2];		//锚点
	
	public Rect Build_logic_Rect=new Rect();	//逻辑矩形
	
	/**
	 * Offset added to the anchor to give Draw_x and Draw_y.
	 */
	public float[] Build_Vector=new float[2];		//偏移向量
	
	/**
	 * Slot i being true means edit option i is offered; getEditArray turns the flags into a list
	 * of indices.
	 */
	public boolean[] Build_edit_type=new boolean[15];
	
	public Effect BuildEffect;					//建筑特效
	
	public int BuildState;		//建筑状态
	
	/**
	 * Reset to 0 on entering and on leaving the upgrade and building states.
	 */
	public int Build_UpGrade_Time=0;					//建筑升级时间
	
	public int BlendType;
	
	public byte BuildFunction;				//建筑功能
	
	public Prompt_UpGradeTime BuildUpEffect;			//建筑提示
	
	/**
	 * When this is 0, Into_Building skips the building phase and goes straight to normal.
	 */
	public int Build_Sum_Time=0;	//建筑升级所需时间
	
	public byte BuildMaxGrade;		//建筑最大等级

	public int NextUpGradeCondition;		//下一等级的升级条件

	public Effect_Production Productioneffect;
/*************************************************************************建筑函数********************************************************/
	public abstract void SetBuildData(int x,int y,float z,int grade,int blend);
	
	public abstract void InitializeObjectData(GL10 gl);
	
	public abstract void UpDataGrade(int grade);
	
	public abstract void DestoryObject();
	
	public abstract void logicObject(GL10 gl);
	
	public abstract boolean TounchEvent(MotionEvent event);
	
	public abstract void IntoBuild_Production(Object food);	
	
	public abstract void EndBuild_Production();	
	
	public abstract void SellBuild();	
	
	public void SetBuildEffect(Effect effect)
	{
		BuildEffect=effect;
	}

	public void SetBuildShowEffect(boolean stop)
	{
		IsshowEffect=stop;
	}
	
	/**
	 * The rectangle is in cell units and ends at the building's cell, e.g. cell (10,8) with cell_w
	 * 2 and cell_h 2 gives left 8, top 6, right 10, bottom 8.
	 */
	public void UpDataLogicRect()
	{
		Build_logic_Rect.left=cell_x-cell_w;
		Build_logic_Rect.top=cell_y-cell_h;
		Build_logic_Rect.right=cell_x;
		Build_logic_Rect.bottom=cell_y;
	}
	
	/**
	 * Finds the cell from the current anchor, so the anchor has to be moved first, for example
	 * while dragging. The anchor is then snapped back onto that cell's coordinate.
	 */
	public void UpData()
	{
		count1 = PlayScreen.getInstance().mMap.getCellPoint(Build_Mark[0], Build_Mark[1]);
		cell_x=count1[0];
		cell_y=count1[1];
		
		
		UpDataLogicRect();
		
		Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
		Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
		
		Draw_x=Build_Vector[0]+Build_Mark[0];
		Draw_y=Build_Vector[1]+Build_Mark[1];
		
		if(RenderBuild!=null)
		{
			RenderBuild.UpDataLocation(Build_Mark[0],Build_Mark[1]);
		}
	
		if(BuildState==BUILD_STATE_MOVE)
		{
			setShowBuffer();
		}
	}
	
	/**
	 * Same chain as UpData(), but the cell is given and not looked up from the anchor.
	 */
	public void UpData(int cell_x,int cell_y)
	{
		this.cell_x=cell_x;
		this.cell_y=cell_y;
	
		
		
		UpDataLogicRect();
		
		Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
		Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
		
		Draw_x=Build_Vector[0]+Build_Mark[0];
		Draw_y=Build_Vector[1]+Build_Mark[1];
		
		if(RenderBuild!=null)
		{
			RenderBuild.UpDataLocation(Build_Mark[0],Build_Mark[1]);
		}
		if(BuildState==BUILD_STATE_MOVE)
		{
			setShowBuffer();
		}
	}
    
	/**
	 * Like UpData(), but the logic rectangle is rebuilt only in the move state, so outside that
	 * state it keeps its old cell.
	 */
	public void setDrawpoint()
	{
		count1 = PlayScreen.getInstance().mMap.getCellPoint(Build_Mark[0], Build_Mark[1]);
		cell_x=count1[0];
		cell_y=count1[1];
		
		Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
		Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
		
		
		Draw_x=Build_Vector[0]+Build_Mark[0];
		Draw_y=Build_Vector[1]+Build_Mark[1];
		
		if(RenderBuild!=null)
		{
			RenderBuild.UpDataLocation(Build_Mark[0],Build_Mark[1]);
		}
	
		if(BuildState==BUILD_STATE_MOVE)
		{
			UpDataLogicRect();
			setShowBuffer();
		}
	}

	
   /**
    * Chooses one of two highlight settings for the dragged building, depending on whether
    * MapRectCheck accepts its current rectangle.
    */
   public void setShowBuffer()
    {	
		if(!GameData.PlayMapData.MapRectCheck(this))
		{ 
			GameData.PlayMap.SetShowBuild(this,1.0f,0.0f,0.0f,0.7f);
		}
		else
		{
			GameData.PlayMap.SetShowBuild(this,0.0f,1.0f,0.0f,0.8f);
		}
    }
	
	
	/**
	 * Anchor plus the click offset of the animation last selected in BuildResData. That selection
	 * is null after getBuildGradeModel is called with a grade outside 1 to 6.
	 */
	public float getBuildEdit_x()
	{
		return Build_Mark[0]+BuildResData.getUseAnimationData().Edit_x;
	}
	
	public float getBuildEdit_y()
	{
		return Build_Mark[1]+BuildResData.getUseAnimationData().Edit_y;
	}
	
	/**
	 * Indices come out in ascending order, e.g. only slots 2 and 7 set gives {2, 7}; with no slot
	 * set the vector is empty.
	 */
	public Vector<Byte> getEditArray()
	{
		
		Vector<Byte> edit=new Vector<Byte>();
		for(int i=0;i<Build_edit_type.length;i++)
		{
			if(Build_edit_type[i])
			{
				edit.add(new Byte((byte) i));
			}
		}
		return edit;
	}
	
	
	
	 /**
	  * Restores full opacity and blend type 3. The effect is switched back on only if one exists
	  * and its IsShow flag is set.
	  */
	 public  void IntoBuild_normal()
	    {
	    	BuildState=BUILD_STATE_NORMAL;
	    	RenderBuild.SetAnimationAlpha(1.0f);
			RenderBuild.SetBlendType(3);
			if(BuildEffect!=null&&BuildEffect.IsShow)
			SetBuildShowEffect(true);
	    }
	    
	    /**
	     * The state must be saved before it is overwritten with the move state, or EndBuild_Move
	     * could not restore it.
	     */
	    public void IntoBuild_move()
	    {
	    	RecordState=BuildState;
	    	BuildState=BUILD_STATE_MOVE;
	    	SetBuildShowEffect(false);
	    	GameData.PlayMap.SetBuildPrompt(this);
	    	setShowBuffer();
	    }
	    
	    public void EndBuild_Move()
	    {
	    	BuildState=RecordState;
	    	GameData.PlayMap.CloseBuildPrompt();
	    	SetBuildShowEffect(true);
	    }
	    
	    /**
	     * Starts the timer at 0 and attaches a fresh upgrade prompt; the building effect stays
	     * hidden until End_BuildUpGrade.
	     */
	    public void Into_BuildUpGrade()
	    {
	    	BuildState=BUILD_STATE_UPGRADE;
	    	Build_UpGrade_Time=0;
	    	BuildUpEffect=new Prompt_UpGradeTime();
	    	BuildUpEffect.SetTime(this);
	    	SetBuildShowEffect(false);
	    }
	    
	    /**
	     * The grade goes up only when MsgData.TextType is 0. Upgrade data is then reloaded, the
	     * model for showNumber is shown, and the prompt is destroyed; BuildUpEffect must still
	     * exist here, or the Destory call throws.
	     */
	    public void End_BuildUpGrade()
	    {
			Build_UpGrade_Time=0;
	    	BuildState=BUILD_STATE_NORMAL;
	    	RenderBuild.SetAnimationAlpha(1.0f);
	    	SetBuildShowEffect(true);
	    	if(MsgData.TextType==0)
	    	{
	    		Build_Grade++;
	    	}
	    	
	    	ManageBuild.ReadBuildUpGradeData(this);
	    	
	    	RenderBuild.UpDataAnimation(BuildResData.getBuildGradeModel(showNumber), 0);
	    	RenderBuild.SetAnimationAlpha(1.0f);
	    	BuildUpEffect.Destory(null);
	    	BuildUpEffect=null;
	    }
	    

	    /**
	     * With Build_Sum_Time 0 the building becomes normal at once and gets its production
	     * resource. Otherwise it enters the building state, shows the building model and starts
	     * the timer prompt.
	     */
	    public void Into_Building()
	    {
	    	if(Build_Sum_Time==0)
	    	{
	    		IntoBuild_normal();
	    		// The resource gets 60 when the first mission entry has ID 7 and 0 otherwise;
	    		// End_Building repeats the same choice.
	    		if(GameData.MissionData.get(0).MissionID==7)
	    		{
	    			ManagerProduction.CreateProduction_Res(this,60);
				}
				else
				{
					ManagerProduction.CreateProduction_Res(this,0);
				}
	    		
	    	}
	    	else
	    	{
	    		BuildState=BUILD_STATE_BUILDING;
		    	Build_UpGrade_Time=0;
		    	RenderBuild.UpDataAnimation(BuildResData.getBuildingModel(), 0);
				BuildUpEffect=new Prompt_UpGradeTime();
		    	BuildUpEffect.SetTime(this);
		    	SetBuildShowEffect(false);

	    	}
	    	
	    }
	    
	    /**
	     * Shows the model for Build_Grade and destroys the prompt, so Into_Building must have
	     * created it.
	     */
	    public void End_Building()
	    {
	    	Build_UpGrade_Time=0;
	    	BuildState=BUILD_STATE_NORMAL;
	    	RenderBuild.UpDataAnimation(BuildResData.getBuildGradeModel(Build_Grade), 0);
	    	RenderBuild.SetAnimationAlpha(1.0f);
	    	SetBuildShowEffect(true);
	    	BuildUpEffect.Destory(null);
	    	BuildUpEffect=null;	
	    	if(GameData.MissionData.get(0).MissionID==7)
    		{
    			ManagerProduction.CreateProduction_Res(this,60);
			}
			else
			{
				ManagerProduction.CreateProduction_Res(this,0);
			}
	    }
	
	    
	    /**
	     * The state test runs first, so BuildUpEffect is read only in the two states that create
	     * it.
	     */
	    public boolean IsCanTounchTime()
	    {
	    	if((BuildState==BUILD_STATE_BUILDING||BuildState==BUILD_STATE_UPGRADE)&&BuildUpEffect.getShowState())
	    	{
	    		return true;
	    	}
	    	return false;
	    }

	    public void SetBuildAlpha(float alpha)
	    {
	    	RenderBuild.SetAnimationAlpha(alpha);
	    }
	    
	    /**
	     * Keeps BlendType in step with the blend type the animation uses.
	     */
	    public void SetBuildBlendType(int blend)
		{
			BlendType=blend;
			RenderBuild.SetBlendType(BlendType);
		}
	
}
