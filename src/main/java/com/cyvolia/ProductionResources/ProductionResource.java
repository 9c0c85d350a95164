/*
 * Shows a harvest badge above a building and tracks the crop output that the building has built
 * up. The badge is a frame, an icon picked by building type and a number showing the output.
 * SetProductionData binds the badge to a Build, clamps the time already built up and starts a
 * timer whose callback adds time and recomputes output. Once enough time has built up, ResetData
 * moves the badge to the FINISH state, where logic() makes it follow the building and DrawObject()
 * draws it. Tapping the badge's logic rectangle calls IshHarvest, which either plays the harvest
 * effect at once or sends a harvest request. CreateHarvestAnimation resets the badge to the IN
 * state with zero time and rearms the timer.
 */
package com.cyvolia.ProductionResources;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.DisplayObject;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Manager.ManageLogicRect;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.ProductionData;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.Timer;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerTime;
import com.cyvolia.interfaces.LogicRect;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class ProductionResource extends DisplayObject {

	public static final int Production_STATE_IN = 1; // 转化状态
	public static final int Production_STATE_FINISH = 5; //结束状态
	public static final int Production_STATE_HARVES= 6; //收获状态
	
	/**
	 * Output multiplier chosen from the building type in SetProductionData: 1 for type 3, 0.5 for
	 * type 4, 0.333 for type 5. Any other type keeps the earlier value, which is 0 on a new
	 * object, so the output is 0.
	 */
	private float ValuseFactor; 
	
	private  Texture tex;
	private DisplayNodeData displayNode;
	private UnitDisplayPiece displaypiece_Frame;
	private UnitDisplayPiece displaypiece_icon;
	/**
	 * Offset of the badge from the building's edit position. Only the y part varies: it is
	 * recomputed from the texture height and from how far the grade is below the maximum grade.
	 */
	public float[] Production_Vector={0,50};
	
	private RenderTexVertexData iconData;
	
	private Build build;
	private LogicRect logicR;
	
	public boolean LogSwitch;
	
	public int OutPut;         //产量值
	public int ProductionState; //作物生产状态
	public int ProductionTime; //作物积累时间
	
	
	public ProductionData productionData; //作物数据

	private RenderNumber Numer_output; //产量数字
	
	
    public Timer ListenTimer;
	
	/**
	 * 设置作物生产数据
	 * @param productionType  作物类型
	 * @param acculateTime    已积累的时间
	 */
	public void SetProductionData(Build build,int productionType,int acculateTime)
	{
		
		this.build = build;
		this.ProductionTime = acculateTime;
		this.build.SetBuildShowEffect(true);
		
		switch(build.Build_type)
		{
			case 3: ValuseFactor = 1;break;
			case 4: ValuseFactor = 0.5f;break;
			case 5: ValuseFactor = 0.333f;break;
		}
        // Clamps the built-up time, so output can never go past what Production_MAX_Output time
        // would yield.
        if(this.ProductionTime >= finalData.Production_MAX_Output)
        {this.ProductionTime = finalData.Production_MAX_Output;
        }
        // getOutPut reads build and ValuseFactor, so it must run after both are set above.
        this.OutPut = getOutPut();
		this.productionData = TextureBufferData.getProductionData(productionType);
	
		//初始状态
		this.ProductionState = Production_STATE_IN;
		// If the given time already reaches Production_MIN_Output, the badge is created and shown
		// right away. Otherwise the timer callback later triggers the same check.
		IntoState_FINISHLogic();
		SetLogSwitch(true);
       // Each time the timer ends, one unit of time is added and clamped, the output is
       // recomputed, and the minimum-time check runs again.
       this.ListenTimer =  ManagerTimeListener.addNewTimer(finalData.Production_Unit_Time, 0, new ListenerTime() {
			@Override
			public void OnTimeEnd() {
			
				    ProductionTime = ProductionTime+finalData.Production_Unit_Time;
					if(ProductionTime >= finalData.Production_MAX_Output)
					{ProductionTime = finalData.Production_MAX_Output;
					}
					OutPut = getOutPut();
				 
				  IntoState_FINISHLogic();
			}
		});
	}
	
	public void ResetData(GL10 gl) {
		
		// The first call builds all display data. Later calls only place the existing pieces at
		// the building's current position and switch to FINISH.
		if(displayNode==null){InitializeObjectData(gl);}
		else 
		{
	    this.Production_Vector[0] = 0;
	    // Example: Tex_h 100, maximum grade 5 and grade 3 give 50 - 2*10 = 30, so lower grades sit
	    // the badge lower.
	    this.Production_Vector[1] = build.Tex_h/2.0f-(ManageBuild.BuildMaxGrade[build.Build_type]-build.Build_Grade)*10;

		this.Draw_x = build.getBuildEdit_x() + Production_Vector[0];
		this.Draw_y = build.getBuildEdit_y() + Production_Vector[1];
		displaypiece_Frame.SetDrawData(Draw_x, Draw_y);
		displaypiece_icon.SetDrawData(Draw_x-30, Draw_y+10);
		Numer_output.SetDrawPoint(Draw_x+5, Draw_y+5);
		Numer_output.logic(gl);
		
		logicR.UpDataRect(Draw_x, Draw_y, 70, 50);
		// Index 13 of Build_edit_type is set while a harvestable badge is shown and cleared on
		// harvest or when the badge is switched off.
		build.Build_edit_type[13] = true;
		logicR.SetLogicSwitch(true);
		this.ProductionState = Production_STATE_FINISH;
		
		if(LogSwitch)build.Build_edit_type[13] = true;
		}

	}
	public void InitializeObjectData(GL10 gl)
	{
	
		tex = TextureData.Load_Effect_CommonUse_1(gl);
		// Set before the early Build_edit_type check, so the badge is in FINISH state as soon as
		// it exists.
		ProductionState = Production_STATE_FINISH;
		if(LogSwitch)build.Build_edit_type[13] = true;
	
	    Production_Vector[0] = 0;
	    Production_Vector[1] = build.Tex_h/2.0f-(ManageBuild.BuildMaxGrade[build.Build_type]-build.Build_Grade)*10;

		Draw_x = build.getBuildEdit_x() + Production_Vector[0];
		Draw_y = build.getBuildEdit_y() + Production_Vector[1];
		Draw_z = build.Draw_z;
		
		switch(build.Build_type)
		{
		// The icon's atlas region depends on the building type. For any other type iconData stays
		// null and only the error is printed.
		case 3:	iconData = MediaData.CreateTexVerTexData(756, 928, 60, 60, tex);
		 break;
		case 4:	iconData = MediaData.CreateTexVerTexData(819, 881, 60, 60, tex);
		 break;
		case 5:	iconData = MediaData.CreateTexVerTexData(818, 818, 60, 60, tex);
		 break;
		default:System.err.println("创建作物生产类型对应的建筑有错-------》"+build.Build_type); break;
		}
	
		
		//创建背板框
		displayNode = new DisplayNodeData(tex, true, 0, 1, 3, 0);
		//创建显示并添加至节点列表
		
		displaypiece_Frame = MediaData.CreateDisplayPiece(true, 0, 1, 3, 0);
		// The 37×26 quad shows the 73×51 frame region of the shared effect texture.
		RenderVertexData verData = MediaData.CreateVerTexData(Draw_x, Draw_y, Draw_z, 37, 26);
		RenderTexVertexData texverData = MediaData.CreateTexVerTexData(817, 765, 73, 51, tex);
		displaypiece_Frame.SetDisplayPieceData(verData, texverData);
		displayNode.AddPiece(displaypiece_Frame);
		
		
		displaypiece_icon = MediaData.CreateDisplayPiece(true, 0, 1, 3, 0);
		verData = MediaData.CreateVerTexData(Draw_x-30, Draw_y+10, Draw_z, 20, 20);
		displaypiece_icon.SetDisplayPieceData(verData, iconData);
		displayNode.AddPiece(displaypiece_icon);
		
		
		//创建产量数字
		Numer_output = new RenderNumber();
		// The number starts at the output known now. logic() updates it each frame while the badge
		// is in FINISH state.
		Numer_output.setNumber(OutPut, 0);
		Numer_output.SetNumberSpaceTrim(-2);
		Numer_output.InitializeData( tex, Draw_x+5, Draw_y+5, Draw_z, 484, 845, 200, 25, 140, true);
		Numer_output.CreateDisplay();	
		//创建逻辑矩形
		logicR = ManageLogicRect.CreateLogicRect(Draw_x, Draw_y, 70, 50);
		// Tapping the rectangle tries a harvest only while LogSwitch is on.
		logicR.SetListenerLogic(new ListenerLogic() {
			@Override
			public void LogicHandle() {
                   if(LogSwitch)
                	   IshHarvest();
			}
		});
		
		ProductionState = Production_STATE_FINISH;
	}
	
	//清理逻辑矩形和计时器
	public void Destory() {
		
		if(logicR != null)
		logicR.Isclean = true;

		if(ListenTimer!=null)
		ListenTimer.IsClear = true;
	}
	
	@Override
	public void DrawObject(GL10 gl) {
		// Nothing is drawn in the IN or HARVES states, or before the display data exists.
		switch(ProductionState)
		{
			case Production_STATE_FINISH :
				if(displayNode!=null && LogSwitch)
				{
					displayNode.UpDataLogic();
					displayNode.DrawObject(gl);
					Numer_output.Draw(gl);
				}
			     break;
		}
		
	}
	

	public void logic(GL10 gl) {
		switch(ProductionState)
		{
			case Production_STATE_FINISH :					
				if(displayNode!=null && LogSwitch)
				{
			     MoveLogic();
				   if(Numer_output != null)
				  {   Numer_output.setNumber(OutPut, 0);
			           // The number's layout is rebuilt only when it reports a change, which
			           // avoids redoing it every frame.
			           if(Numer_output.getUpDataState()) 
			        	   Numer_output.logic(gl);	 
				  }
				}
			     break;
		}
	}
	
	public void MoveLogic() {
		// Moves the pieces only when the building's position plus the offset differs from the
		// current draw point. The logic rectangle follows the same point.
		if((Draw_x!= build.getBuildEdit_x() + Production_Vector[0] || Draw_y!= build.getBuildEdit_y() + Production_Vector[1]) && displayNode!=null)
		{
			Draw_x = build.getBuildEdit_x() + Production_Vector[0];
			Draw_y = build.getBuildEdit_y() + Production_Vector[1];
			
			//设置背板移动数据
			displaypiece_Frame.SetDrawData(Draw_x, Draw_y);
			displaypiece_icon.SetDrawData(Draw_x-30, Draw_y+10);

			Numer_output.SetDrawPoint(Draw_x+5, Draw_y+5);
			Numer_output.logic(GLViewBase.gl);	 

			logicR.UpDataRect(Draw_x, Draw_y, 70, 50);
		}
	}
	
	public void IntoState_FINISHLogic() {
		// Only a badge still in the IN state is promoted. Repeated timer ends after FINISH leave
		// the display as it is, and only the output keeps growing.
		if(ProductionState == Production_STATE_IN)
		{	
		  if(ProductionTime >= finalData.Production_MIN_Output)
		  {
			 ResetData(GLViewBase.gl);
		  }
		}
	}
	
	/**
	 * Turning the switch off disables tapping and clears flag 13. Turning it on restores flag 13
	 * only if a harvest is ready.
	 */
	public void SetLogSwitch(boolean isSwitch) {
          this.LogSwitch =isSwitch;
          if(logicR!=null)
          {
          	if(LogSwitch)
          	{logicR.SetLogicSwitch(true);
            if(ProductionState == Production_STATE_FINISH)
            	this.build.Build_edit_type[13] = true;
          	}
          	else  {logicR.SetLogicSwitch(false);
          	this.build.Build_edit_type[13] = false;}
          }
          
          if(build!=null)
          {
              this.Production_Vector[0] = 0;
       	      this.Production_Vector[1] = build.Tex_h/2.0f-(ManageBuild.BuildMaxGrade[build.Build_type]-build.Build_Grade)*10;
          }

	}
	
	//获得产量计算公式
	public int getOutPut()
	{
		// Example: time 10, unit output 2, grade 3, grade value 1 and factor 0.5 give 10*2*3*1*0.5
		// = 30. Adding 0.5 before the int cast rounds non-negative results to the nearest integer.
		return (int)(ProductionTime * finalData.Production_Unit_OutPut *  build.Build_Grade * finalData.Production_Grade_Valuse * ValuseFactor + 0.5f);
	}
	
	
	//是否完成
	public  boolean IsFinish()
	{
		return ProductionState == Production_STATE_HARVES;
	}
	
	
	//收获产量
	public  boolean IshHarvest()
	{   
		
		// The result is false only when the state is neither HARVES nor FINISH, such as IN. In
		// HARVES it returns true without acting.
		boolean result = true;	
		if(ProductionState!=Production_STATE_HARVES){
		 if(ProductionState == Production_STATE_FINISH )
		 {
			 // When TextType is 0, the harvest is handled locally with the effect. When it is 1, a
			 // request goes out through ManageMessage, and MsgData keeps a reference to this
			 // resource.
			 if(MsgData.TextType == 0)
			 {		
				 CreateHarvestAnimation();
		     }
			 else if(MsgData.TextType == 1)
			 {   MsgData.productionRes = this;//保存作物
		           // In DisplayMode 1 a harvest costs one energy point. Without enough energy, a
		           // prompt offers to pay finalData.ParitiesValuse[4] beads instead, and the
		           // request is sent with 0 as its first argument instead of 1.
		           if(PlayScreen.DisplayMode ==1)
		           {
		        	if(GameData.IsEnoughEnergy(1))
		        	{//发送收获请求
		        	  // Touch control is set before sending, using mode 2 and TOUNCHCONTRL_TIME_0.
		        	  ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
	        		 LogData.PrintLog("资源作物收获建筑类型:"+build.Build_type+"，作物类型："+productionData.ProductionType+"，产量："+OutPut, 0);
	        		 ManageMessage.Send_GetRes(1,MsgData.RoleGUID, build.BuildID, OutPut);
		        	}else 
		        	{
		        		PlayScreen.Into_PromptState(new ListenerAcceptPrompt() {
				          	@Override
				  			public void Accecpt_ok() {
				        		   
					        	  PlayScreen.ExitUI();
					        	  if(GameData.IsEnoughBeads((int) finalData.ParitiesValuse[4]))
					        	  {//发送魔晶加速收获请求
					        		  ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
				        		 LogData.PrintLog("资源作物收获建筑类型:"+build.Build_type+"，作物类型："+productionData.ProductionType+"，产量："+OutPut, 0);
				        		 ManageMessage.Send_GetRes(0,MsgData.RoleGUID, build.BuildID, OutPut);
					        	  }else
					        	  {
					        		  ManagerClear.CreateDialogContent(2, "魔晶数量不够", null, null, null);
					        	  }
					        
					             }
				  			@Override
				  			public void Accecpt_no() {
				  			 PlayScreen.ExitUI();
				  			}
				          },"提示","精力值不够，是否直接花费"+(int) finalData.ParitiesValuse[4]+"个魔晶收获？");
		        	}
		           }else if(PlayScreen.DisplayMode == 2)
		           {//发送好友收获请求
	        		  ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
	        		  ManageMessage.Send_GetRes(1, FriendData.PlayerPhone, build.BuildID, OutPut);
		           }
		     }

			 
		 }else result = false;    	
		}
		return result;
	}
	
	/**
	 * 收获动画
	 */
	public void CreateHarvestAnimation()
	{
		 // The rectangle is disabled first so repeat taps cannot start a second harvest. The
		 // effect is created with the current output, and then time, output, flag 13 and the timer
		 // start over from zero.
		 logicR.SetLogicSwitch(false);
		 ProductionState = Production_STATE_HARVES;
		 ManagerEffect.CreateHarvest(build,productionData.ProductionType , OutPut);
		 ProductionState = Production_STATE_IN;
		 ProductionTime = 0;
         build.Build_edit_type[13] = false;
         OutPut = getOutPut();
         ListenTimer.setTime(finalData.Production_Unit_Time);
	}
	/**
	 * Same reset as the overload above, but the effect uses the given crop type and amount, and
	 * the output is recomputed before flag 13 is cleared.
	 */
	public void CreateHarvestAnimation(int ProductionType,int outnumber)
	{
		 logicR.SetLogicSwitch(false);
		 ProductionState = Production_STATE_HARVES;
		ManagerEffect.CreateHarvest(build,ProductionType,outnumber);
		ProductionState = Production_STATE_IN;
		ProductionTime = 0;
		OutPut = getOutPut();
        build.Build_edit_type[13] = false;
		 ListenTimer.setTime(finalData.Production_Unit_Time);
	}

}
