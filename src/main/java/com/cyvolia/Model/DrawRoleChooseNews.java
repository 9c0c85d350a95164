/*
 * Draws one selectable hero slot in the pre-battle hero selection list: a role-icon button, a
 * level number, an optional selection frame and a lock overlay. SetRoleData must run before
 * InitializeObjectData, because the latter builds its textures from the stored type, grade,
 * position and ownership. Each frame the owner calls Logic, which re-reads FightData so that a
 * newly owned hero or a changed grade switches the button skin and the number colour, and then
 * Draw. TounchEvent reports hits on the button, and setClickType toggles the selection frame that
 * Draw shows.
 */
package com.cyvolia.Model;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.data.FightData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * @category 此绘制类在游戏中的 选择英雄出战中使用
 *           通过控制按钮显示 此类的显示内容
 */
public class DrawRoleChooseNews
{
	// 英雄类型和等级
	private int RoleType, RoleGrade;
	// 英雄是否拥有,是否上锁
	public boolean IsOwn, IsLock;

	// 此英雄是否被选择
	private boolean Isclick;

	// 绘图坐标
	private float Draw_x, Draw_y, Draw_z;

	// 英雄头像,选择框,上锁图
	public RenderTexture RoleIcon;
	/**
	 * ChooseFrame is drawn only while Isclick is set; Lock sits 10 units left of the icon centre.
	 */
	private RenderTexture ChooseFrame, Lock;
	
	//贴图
	private Texture tex;

	// 按钮对象
	private PictureButton Button;
	
	//按钮状态皮肤：拥有 / 未拥有
	private FloatBuffer Button_0;
	/**
	 * Button_0 is the skin for an owned hero and Button_1 for one not owned; both are cut from the
	 * same ui_heron texture.
	 */
	private FloatBuffer Button_1;
	
	//数字对象
	public DrawNumber RoleLv;

	/**
	 *  设置此英雄位置等参数
	 * @param RoleType   英雄类型
	 * @param RoleGrade  玩家私有兵种等级
	 * @param x/y/z  坐标
	 * */

	public void SetRoleData(int RoleType, int RoleGrade, float x, float y,
			float z)
	{
		this.RoleType = RoleType;
		this.RoleGrade = RoleGrade;
		Draw_x = x;
		Draw_y = y;
		Draw_z = z;
		// Both flags are read once here; Logic later refreshes IsOwn, but IsLock keeps the value
		// set here.
		IsOwn=FightData.IsHaveHero(RoleType);
		IsLock=FightData.IsLockHero(RoleType);
	}
	
	/**  更新此英雄位置 
	 * @param x/y  坐标 */
	
	public void ResetData(float x, float y){
		
		// Valid only after InitializeObjectData, because it moves the icon, frame, lock and number
		// objects that method creates; the lock keeps its -10 x offset and the number keeps its
		// (+30, +3) offset.
		Draw_x=x;
		Draw_y=y;
		
		RoleIcon.SetCen_X(Draw_x);
		RoleIcon.SetCen_Y(Draw_y);
		
		ChooseFrame.SetCen_X(Draw_x);
		ChooseFrame.SetCen_Y(Draw_y);
		
		Lock.SetCen_X(Draw_x-10);
		Lock.SetCen_Y(Draw_y);
		
		RoleLv.SetDrawPoint(Draw_x+30,Draw_y+3);
	}


	/** 创建贴图,加载纹理 ,数字*/
	public void InitializeObjectData(GL10 gl)
	{
		// 加载纹理
		tex = Texture.CreateTexture("ui/ui_heron.png", gl);
		
		// 初始化
		Isclick = false;
		
		// Only types 12 and 13 get an icon and skins; each one slices a 205x47 region at its own
		// row of the texture.
		switch (RoleType)
		{
		case 12:
			RoleIcon = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y,
					Draw_z, 205, 47, 0, 193, 205, 47,
					tex, 3, 0);
			
			Button_0=Utils.getRectFloatBuffer(0, 193, 205, 47, tex);
			Button_1=Utils.getRectFloatBuffer(0, 141, 205, 47, tex);
			break;

		case 13:
			RoleIcon = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y,
					Draw_z, 205, 47, 0, 245, 205, 47,
					tex, 3, 0);
			
			Button_0=Utils.getRectFloatBuffer(0, 245, 205, 47, tex);
			Button_1=Utils.getRectFloatBuffer(0, 299, 205, 47, tex);
			break;
	}
		
		//选中框
		ChooseFrame = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y,
				Draw_z, 231, 67, 400, 229, 231, 67,
				tex, 3, 0);

		// 加锁图标
		Lock = ManageRecoverPool.CreateRenderTexture(Draw_x-10, Draw_y,
				Draw_z, 46,50, 777,55, 65, 71, TextureData.Load_Effect_CommonUse_1(gl), 3, 0);
		
		//创建按钮
		Button = new PictureButton(RoleIcon, Button_0, Button_1, (byte) 3);
		Button.setTouchDownListener(new ListenerTouchDown() {
			public void OnTounchDown() {
			
			}
		});
		
		if (IsOwn == true) {
			Button.setStateSkin(Button_0);
		} 
		
		//等级数字
		RoleLv=new DrawNumber();
		RoleLv.setNumber(RoleGrade, 0);
		RoleLv.SetNumberSpaceTrim(-3);
		RoleLv.InitializeData(gl, TextureData.Load_Effect_CommonUse_1(gl), Draw_x+30, Draw_y+3, -17, 777, 190,140, 25, 140, false);
		RoleLv.AddNumberColour(2, 777, 249, 140, 25);//灰色
		// An owned hero gets the normal skin and white digits; otherwise it gets the alternate
		// skin and the grey digits registered as colour 2 just above.
		if (IsOwn == true) {
			Button.setStateSkin(Button_0);
			RoleLv.SetNumberColour(1);//白色
		}else
		{
			RoleLv.SetNumberColour(2);//灰色
			Button.setStateSkin(Button_1);
		}
	}

	/** 绘制 */
	public void Draw(GL10 gl)
	{
		if (Isclick == true)
			ChooseFrame.drawSelf(gl);
		
		Button.DrawButton(gl);

		RoleLv.DrawObject(gl);
		
		if (IsLock == true) {
			Lock.drawSelf(gl);
		}
	}

	/** 逻辑 */
	public void Logic(GL10 gl)
	{
		// Locked slots are never refreshed, so their skin and level stay as they were at
		// initialisation.
		if (IsLock==true) return;
		
		if(IsOwn==true)
		{
		   //更新私有兵种等级
		   if (RoleGrade!=FightData.PlayerSoldiersGrade[RoleType])
		   {
			   // Any change of the grade in FightData.PlayerSoldiersGrade also re-reads ownership,
			   // so the skin and the digit colour follow it.
			   RoleGrade=FightData.PlayerSoldiersGrade[RoleType];
			   RoleLv.setNumber(RoleGrade, 0);
			   IsOwn=FightData.IsHaveHero(RoleType);
			   
			   if (IsOwn == true) {
				   Button.setStateSkin(Button_0);
				   RoleLv.SetNumberColour(1);//白色
			   }else
			   {
				   RoleLv.SetNumberColour(2);//灰色
				   Button.setStateSkin(Button_1);
			   }
		   }
		}else
		{
			// An unowned hero that FightData now reports as owned takes its current grade and
			// switches to the owned skin; while it stays unowned, nothing changes.
			if(FightData.IsHaveHero(RoleType)==true)
				{
					RoleGrade=FightData.PlayerSoldiersGrade[RoleType];
					RoleLv.setNumber(RoleGrade, 0);
					IsOwn=FightData.IsHaveHero(RoleType);
					
					if (IsOwn == true) {
						Button.setStateSkin(Button_0);
						RoleLv.SetNumberColour(1);//白色
					}else
					{
						RoleLv.SetNumberColour(2);//灰色
						Button.setStateSkin(Button_1);
					}
				}
		}
	}

	/** 触摸 */
	public boolean TounchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// A touch counts only on a down action that lands on the button while the slot is
			// unlocked; a miss or any other action returns false.
			if(Button.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)==true && IsLock==false)
				return true;
		}
		return false;
	}

	/** 释放 */
	public void DestoryObject(GL10 gl)
	{

	}

	/** 设置激活此选项 */
	public void setClickType(boolean IsClick)
	{
		// The selection state only decides whether Draw shows ChooseFrame.
		Isclick = IsClick;
	}

	/** 获取激活状态 */
	public boolean getClickState()
	{
		return Isclick;
	}
	
	/** 获取角色类型 */
	public int getRoleType()
	{
		return RoleType;
	}
	
	/** 获取角色等级 */
	public int getRoleGrade()
	{
		return RoleGrade;
	}

}
