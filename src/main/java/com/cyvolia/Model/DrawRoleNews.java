/*
 * Draws one hero's in-battle status portrait: a base frame, the hero icon, a selection frame, a
 * vertical MP bar, a horizontal HP bar and a death overlay. SetRoleData stores the Troop and
 * derives per-point bar scales, and InitializeObjectData then builds the render textures at the
 * stored position. upDataRoleNews is called repeatedly and resizes the bars from the Troop's
 * current HP and MP. It also regenerates the Troop's MP once per second, so this view writes back
 * into the shared Troop state.
 */
package com.cyvolia.Model;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * @category 绘制英雄在游戏中的信息
 */
public class DrawRoleNews
{

	// 绘制对象
	private RenderTexture mRenderHeroBox, mRenderTexture_Hero,
			mRenderTexture_HeroChoose, mRenderTexture_Temp,
			mRender_MPBack, mRender_MP, mRender_HPBack, mRender_HP;

	private float Draw_x, Draw_y, Draw_z;

	// 此模型数据
	private Troop Role;

	//贴图
	private Texture tex;
	
	// 血量和蓝量
	public float HP, MP;
	// 每点血量/蓝量对应的状态条长度
	private float HPUnit, MPUnit;

	// 记录时间,用于控制蓝时间增长
	private long TimeContrl;

	// 记录当前显示的生命和蓝量
	private int NowHP;

	/**
	 * NowHP and NowMP hold the values last drawn; a bar is resized only when the Troop's value
	 * differs from them.
	 */
	private float NowMP;

	// 0 ：阵营为0
	// 1 ：其他阵营
	private int Matrixtype;

	// 此英雄是否被选择
	private boolean IsChoose;

	/**
	 * 设置英雄初始化参数
	 * @param mRole 英雄模型
	 * @param x/y/z 绘制点
	 * */
	public void SetRoleData(Troop mRole,float x, float y,float z)
	{
		// 记录模型
		Role=mRole;
		
		// 记录绘制坐标
		Draw_x = x;
		Draw_y = y;
		Draw_z = z;
		
		//记录血量
		HP=Role.RoleMaxHP;
		MP=1;
		
		// Both full bars are 62 units long, so each point is worth 62/max; for example, RoleMaxHP
		// 200 gives 0.31 per HP point. MP is treated as a fraction capped at 1, so MPUnit is 62.
		HPUnit=62/HP;
		MPUnit=62/MP;
		
		if(Role.mCamp==0)
			Matrixtype=0;
		else Matrixtype=1;

		// 不默认选择
		IsChoose = false;

		TimeContrl = 0;
	}

	/** 初始化绘制对象 */
	public void InitializeObjectData(GL10 gl)
	{
		tex=Texture.CreateTexture("ui/ui_tex10.png", gl);
		//底图
		mRenderHeroBox = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z,
				65, 65,815,0,65,65,tex, 0, 0);
		
		//英雄
		mRenderTexture_Hero = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z,
				 65, 65, 0, 0, 81, 81, TextureBufferData.Tex_Role, 0, 0);
		// Icon buffers are indexed from zero, while Troop_type starts at 1.
		mRenderTexture_Hero.UpDataTex(TextureBufferData.RoleIconBuffer[Role.Troop_type-1].Buffer_normal);
		
		//选中时框
		mRenderTexture_HeroChoose = ManageRecoverPool.CreateRenderTexture(Draw_x+2, Draw_y-2, Draw_z,
				 94, 95, 250, 259, 94, 95, tex, 3, 0);
		
		//死亡时框
		mRenderTexture_Temp = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z,
				 76, 76, 954, 141, 65, 65, tex, 0, 0);
		
		//状态条
		mRender_MPBack = ManageRecoverPool.CreateRenderTexture(Draw_x+38f, Draw_y, Draw_z,
		 9, 66, 785, 73, 9, 66, tex, 0, 0);
		
		mRender_MP = ManageRecoverPool.CreateRenderTexture(Draw_x+38f, Draw_y, Draw_z,
				 4, 62, 799, 75, 4, 62, tex, 0, 0);
		
		mRender_HPBack = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y+38f, Draw_z,
				 66, 9, 776, 262, 66, 9, tex, 0, 0);
		
		mRender_HP = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y+38f, Draw_z,
				 62, 4, 776, 276, 62, 4, tex, 0, 0);
	}

	/** 绘图 */
	public void Draw(GL10 gl)
	{
		
		  // The drawing order sets the layering: the death overlay comes last, so it covers the
		  // portrait and both bars.
		  mRenderHeroBox.drawSelf(gl);
		  
		  mRenderTexture_Hero.drawSelf(gl);
		  
		  if(IsChoose==true)
		   mRenderTexture_HeroChoose.drawSelf(gl);
		  
		  mRender_MPBack.drawSelf(gl);
		  mRender_MP.drawSelf(gl);
		  
		  mRender_HPBack.drawSelf(gl);
		  mRender_HP.drawSelf(gl);
		  
		  // 已死亡
		  if (TroopLogic.IsDead(Role)) {
			  mRenderTexture_Temp.drawSelf(gl);
		  }
	}

	/** 逻辑  */
	public void Logic(GL10 gl)
	{

	}

	/** 释放 */
	public void Destory()
	{
		// Requires InitializeObjectData to have run first, since each of the eight render textures
		// is released here.
		mRenderHeroBox.Destory();//清除数据
		mRenderTexture_Hero.Destory();
		mRenderTexture_HeroChoose.Destory();
		mRenderTexture_Temp.Destory();
		mRender_MPBack.Destory();
		mRender_MP.Destory();
		mRender_HPBack.Destory();
		mRender_HP.Destory();
	}
	
	/** 更新数据 */
	public void upDataRoleNews()
	{
		//更新血量信息
		if (NowHP!=Role.RoleHP && NowHP >=0) {
			// The width is NowHP*HPUnit and the centre shifts by half the width, which keeps one
			// end fixed at Draw_x-31; at 0.31 per point, 100 HP gives width 31 centred at
			// Draw_x-15.5. Only camp 0 has its bar resized.
			NowHP =Role.RoleHP;
			if(Role.mCamp==0)
				mRender_HP.UpDataRect(Draw_x-31f+(NowHP)*(HPUnit)/2, Draw_y+38f,NowHP*HPUnit,4);
		}
		
		//更新蓝量
		if(TimeContrl==0) TimeContrl=System.currentTimeMillis();
		else if(System.currentTimeMillis()-TimeContrl>=1000)
		{
			// The first call only starts the clock; after that, each gap of 1000 ms or more adds
			// the level's BaseMPResumeSpeed to the Troop's MP, caps it at 1 and restarts the
			// clock.
			Role.RoleMP+=TroopLogic.getTroopLevelData(Role).BaseMPResumeSpeed;
			if (Role.RoleMP>=1) Role.RoleMP=1;
			TimeContrl=System.currentTimeMillis();
		}
		if (NowMP!=Role.RoleMP && NowMP >=0) {
			// The MP bar grows along y from Draw_y-31; MP 0.5 gives height 31 centred at
			// Draw_y-15.5.
			NowMP =Role.RoleMP;
			if(Role.mCamp==0)
				mRender_MP.UpDataRect(Draw_x+38f, Draw_y-31f+(NowMP)*(MPUnit)/2,4,NowMP*MPUnit);
		}
	}
	
	/**设置此对象被选择*/
	public void SetClickState(boolean isclick)
	{
		IsChoose=isclick;
	}
	
	/**获取蓝量值*/
	public float getMPValuse()
	{
		// Returns the MP last applied by upDataRoleNews, which can lag behind the Troop's value
		// until the next update.
		return NowMP;
	}

}
