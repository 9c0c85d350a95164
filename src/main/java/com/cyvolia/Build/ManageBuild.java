package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Effect.Effect_CastleBelong;
import com.cyvolia.activity.Main;
import com.cyvolia.data.CastleData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.data.finalData;
import com.cyvolia.Message.MsgData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.XMLContentHander_build;
import com.cyvolia.view.PlayScreen;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * 建筑管理：玩家自己的建筑(GameBuild)和浏览他人领地时的建筑(ProfileBuild)，建筑的创建、数据读取、
 * 每帧逻辑、点击以及城堡归属的显示
 */
public class ManageBuild {

	public static Vector<Build> GameBuild = new Vector<Build>();
	private static Vector<Build> ProfileBuild = new Vector<Build>();
	
	/**
	 * Indexed by build type id (below 100): the highest grade, filled from BuildSetup.xml, and the
	 * number of the player's buildings of that type.
	 */
	public static int[] BuildMaxGrade = new int[100];
	public static int[] BuildTypeNumber = new int[100];
	public static int BuildKind;		//建筑种类数
	
	//升级消耗
	public static int Up_Gold;
	public static int Up_Wood;
	public static int Up_Crystal;
	
	//城堡归属显示
	public static Effect_CastleBelong Castbelong = new Effect_CastleBelong();
	public static boolean IsShowHaveCastle;
	public static CastleData ShowHaveCastle;
	
	private static Build ClickBuild,countbuild;
	private static float mRecoad_x;
	private static float mRecoad_y;
	
	/**
	 * Makes the Build_* class for the type and loads its data at once, so cells, footprint and
	 * model are ready for the caller. Types without a class of their own are decorative plants.
	 */
	public static Build CreateBuild(int type,int cell_x,int cell_y,float z,int grade,int flag)
	{
		Build build;
		switch(type)
		{
		case finalData.BUILD_TYPE_CASTLE:		build = new Build_Castle();break;
		case finalData.BUILD_TYPE_DWELLINGS:	build = new Build_Dwellings();break;
		case finalData.BUILD_TYPE_MINEFIELD:	build = new Build_MineField();break;
		case finalData.BUILD_TYPE_MILL:			build = new Build_Mill();break;
		case finalData.BUILD_TYPE_CRYSTAL:		build = new Build_Crystal();break;
		case finalData.BUILD_TYPE_FARMLAND:		build = new Build_Farmland();break;
		case finalData.BUILD_TYPE_ALTAR:		build = new Build_Altar();break;
		case finalData.BUILD_TYPE_BARRACKS:		build = new Build_Barracks();break;
		case finalData.BUILD_TYPE_BARBETTE:		build = new Build_Barbette();break;
		case finalData.BUILD_TYPE_GRIFFIN:		build = new Build_Griffin();break;
		case finalData.BUILD_TYPE_TEMPLE:		build = new Build_Temple();break;
		case finalData.BUILD_TYPE_SMITHY:		build = new Build_Smithy();break;
		case finalData.BUILD_TYPE_LABORATORY:	build = new Build_Laboratory();break;
		case finalData.BUILD_TYPE_COLOSSEO:		build = new Build_Colosseo();break;
		case finalData.BUILD_TYPE_EDUMAGIC:		build = new Build_EduMagic();break;
		case finalData.BUILD_TYPE_EXCHANGE:		build = new Build_Exchange();break;
		case finalData.BUILD_TYPE_AIRGRADEN:	build = new Build_Decorate_Airgraden();break;
		case finalData.BUILD_TYPE_KARISUMA:		build = new Build_Decorate_Karisuma();break;
		case finalData.BUILD_TYPE_GuardianSeal:	build = new Build_Decorate_Guardian();break;
		case finalData.BUILD_TYPE_WDNfountain:	build = new Build_Decorate_WDNfountain();break;
		case finalData.BUILD_TYPE_SpiritLamp:	build = new Build_Decorate_SpiritLamp();break;
		case finalData.BUILD_TYPE_GODDESS:		build = new Build_Decorate_Goddess();break;
		default:
			DecoratePlant plant = new DecoratePlant();
			plant.setPlanttype(type);
			build = plant;
			break;
		}
		build.SetBuildData(cell_x, cell_y, z, grade, flag);
		build.InitializeObjectData(GLViewBase.gl);
		return build;
	}
	
	public static void AddBuild(Build build)
	{
		GameBuild.add(build);
		ManageDisplay.AddBuild(build);
		BuildTypeNumber[build.Build_type]++;
	}
	
	public static void AddProfileBuild(Build build)
	{
		ProfileBuild.add(build);
		ManageDisplay.AddProfileBuild(build);
	}
	
	/**
	 * Takes the building off the list and the display; the count drops only for a building that
	 * was on the list.
	 */
	public static void removeClearBuild(Build build)
	{
		if(GameBuild.remove(build))
		{
			BuildTypeNumber[build.Build_type]--;
		}
		ManageDisplay.removeBuild(build);
		if(ClickBuild==build)
		{
			ClickBuild=null;
		}
	}
	
	//移动时暂时移出，规划结束后由AddBuild放回
	public static void EditRemoveBuild(Build build)
	{
		removeClearBuild(build);
	}
	
	public static void clearProfileBuild()
	{
		ProfileBuild.clear();
		ManageDisplay.displayProfileBuild.clear();
	}
	
	/**登出时清空建筑数据*/
	public static void InitializeGameBuildData()
	{
		GameBuild.clear();
		ProfileBuild.clear();
		ManageDisplay.clearBuild();
		ManageDisplay.displayProfileBuild.clear();
		for(int i=0;i<BuildTypeNumber.length;i++)
		{
			BuildTypeNumber[i]=0;
		}
		ClickBuild=null;
		IsShowHaveCastle=false;
		ShowHaveCastle=null;
	}
	
	/**读取建筑商店、等级上限、数量限制和初始地块数据*/
	public static void InviBuildData()
	{
		ReadBuildSetup(null,2,0,0);
		ReadBuildSetup(null,5,0,0);
	}
	
	//建筑数据（占地、建造时间、显示模型、升级条件）
	public static void RendCreateBuildData(Build build)
	{
		ReadBuildSetup(build,0,0,0);
	}
	
	//建筑资源数据（动画）
	public static void ReadBuildResData(Build build)
	{
		try {
			XMLReadBuildRes.getIntance().SetHanderTroopData(build);
			Main.mIO.SaxReadXml_Data(XMLReadBuildRes.HanderName,XMLReadBuildRes.getIntance());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("得到建筑资源数据出错");
		}
	}
	
	//升级后的显示模型和下一级条件
	public static void ReadBuildUpGradeData(Build build)
	{
		ReadBuildSetup(build,1,0,0);
	}
	
	//城堡升级后的建筑数量限制
	public static void ReadCastleBuildLimitData()
	{
		ReadBuildSetup(null,4,0,0);
	}
	
	/**
	 * Loads into Up_Gold, Up_Wood and Up_Crystal what the grade costs; a grade without a row
	 * costs 0.
	 */
	public static void getBuildConsumeData(int type,int grade)
	{
		Up_Gold=0;
		Up_Wood=0;
		Up_Crystal=0;
		ReadBuildSetup(null,3,type,grade);
	}
	
	private static void ReadBuildSetup(Build build,int ReadType,int type,int lv)
	{
		try {
			XMLContentHander_build.getIntance().SetXMLData(build,ReadType,type,lv);
			Main.mIO.SaxReadXml_Data(finalData.BUILDDATA_FILE,XMLContentHander_build.getIntance());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("得到建筑数据出错："+ReadType);
		}
	}
	
	/**
	 * The castle's next grade asks for a role grade (-9906 when short), every other building a
	 * castle grade (-9939); then gold -9945, wood -9940, crystal -9941; 1 when it can be upgraded.
	 */
	public static int IsCanUpGrade(Build build)
	{
		int IsCanUpGrade=1;
		getBuildConsumeData(build.Build_type,build.Build_Grade+1);
		if(build.Build_type==finalData.BUILD_TYPE_CASTLE&&!GameData.IsEnoughRoleGrade(build.NextUpGradeCondition))
		{
			IsCanUpGrade=-9906;
		}else if(build.Build_type!=finalData.BUILD_TYPE_CASTLE&&!GameData.IsEnoughCastleGrade(build.NextUpGradeCondition))
		{
			IsCanUpGrade=-9939;
		}else if(!GameData.IsEnoughGold(Up_Gold))
		{
			IsCanUpGrade=-9945;
		}else if(!GameData.IsEnoughWood(Up_Wood))
		{
			IsCanUpGrade=-9940;
		}else if(!GameData.IsEnoughCrystalmines(Up_Crystal))
		{
			IsCanUpGrade=-9941;
		}
		return IsCanUpGrade;
	}
	
	//空闲且未到最高等级时显示升级
	public static boolean IsShowBuildGrade(Build build)
	{
		return build.BuildState==Build.BUILD_STATE_NORMAL&&build.Build_Grade<BuildMaxGrade[build.Build_type];
	}
	
	/**
	 * A cell hits a building when it lies in its footprint: x from cell_x-cell_w up to but not
	 * including cell_x, and y likewise, the cells MapData marks for it.
	 */
	public static boolean IsClickBuild(Build build,int clickx,int clicky)
	{
		if(clickx == -1 || clicky == -1 || build == null)
		{
			return false;
		}
		return clickx>=build.cell_x-build.cell_w && clickx<build.cell_x && clicky>=build.cell_y-build.cell_h && clicky<build.cell_y;
	}
	
	//生产是否已完成
	public static boolean ProductionRipe(Build build)
	{
		switch(build.Build_type)
		{
		case finalData.BUILD_TYPE_FARMLAND:
			return ((Build_Farmland)build).ProductionFood!=null&&((Build_Farmland)build).ProductionFood.IsFinish();
		case finalData.BUILD_TYPE_BARRACKS:
			return ((Build_Barracks)build).Production!=null&&((Build_Barracks)build).Production.IsFinish();
		case finalData.BUILD_TYPE_BARBETTE:
			return ((Build_Barbette)build).Production!=null&&((Build_Barbette)build).Production.IsFinish();
		}
		return false;
	}
	
	public static Build getBuild(int buildID)
	{
		return getBuild(GameBuild,buildID);
	}
	
	public static Build getProfileBuild(int buildID)
	{
		return getBuild(ProfileBuild,buildID);
	}
	
	private static Build getBuild(Vector<Build> list,int buildID)
	{
		for(int i=0;i<list.size();i++)
		{
			Build count=list.elementAt(i);
			if(count!=null&&count.BuildID==buildID)
			{
				return count;
			}
		}
		return null;
	}
	
	//格子上的建筑
	public static Build getBuild(int cell_x,int cell_y)
	{
		for(int i=0;i<GameBuild.size();i++)
		{
			Build count=GameBuild.elementAt(i);
			if(IsClickBuild(count,cell_x,cell_y))
			{
				return count;
			}
		}
		return null;
	}
	
	private static Build getBuildType(Vector<Build> list,int type)
	{
		for(int i=0;i<list.size();i++)
		{
			Build count=list.elementAt(i);
			if(count!=null&&count.Build_type==type)
			{
				return count;
			}
		}
		return null;
	}
	
	public static Build getBuildCastle()
	{
		return getBuildType(GameBuild,finalData.BUILD_TYPE_CASTLE);
	}
	
	public static Build getBuild_Altar()
	{
		return getBuildType(GameBuild,finalData.BUILD_TYPE_ALTAR);
	}
	
	public static Build getProfileBuildCastle()
	{
		return getBuildType(ProfileBuild,finalData.BUILD_TYPE_CASTLE);
	}
	
	//未在生产的农田
	public static Vector<Build> getFarmland()
	{
		Vector<Build> farmland=new Vector<Build>();
		for(int i=0;i<GameBuild.size();i++)
		{
			Build count=GameBuild.elementAt(i);
			if(count!=null&&count.Build_type==finalData.BUILD_TYPE_FARMLAND&&count.BuildState==Build.BUILD_STATE_NORMAL)
			{
				farmland.add(count);
			}
		}
		return farmland;
	}
	
	/**
	 * The free place for a new building nearest the cell at the centre of the view, searched ring
	 * by ring; the building's own cells when no place is free.
	 */
	public static int[] getBuildInitialPos(Build build)
	{
		int[] pos={build.cell_x,build.cell_y};
		MapData map=GameData.PlayMapData;
		int[] centre=GameData.PlayMap.getCellPoint(GLViewBase.mEye_Centre_x/GLViewBase.mScalef, GLViewBase.mEye_Centre_y/GLViewBase.mScalef);
		int cx=centre[0]+build.cell_w/2;
		int cy=centre[1]+build.cell_h/2;
		int max=Math.max(map.mMap_CellCoordinate_W,map.mMap_CellCoordinate_H);
		for(int r=0;r<=max;r++)
		{
			for(int y=cy-r;y<=cy+r;y++)
			{
				for(int x=cx-r;x<=cx+r;x++)
				{
					if(Math.abs(x-cx)!=r&&Math.abs(y-cy)!=r)
					{
						continue;
					}
					if(x>=build.cell_w&&x<=map.mMap_CellCoordinate_W&&y>=build.cell_h&&y<=map.mMap_CellCoordinate_H
							&&map.MapRectCheck(x,y,build.cell_w,build.cell_h))
					{
						pos[0]=x;
						pos[1]=y;
						return pos;
					}
				}
			}
		}
		return pos;
	}
	
	/**
	 * The own castle shows its owner's badge while another player holds it.
	 */
	public static void SetPlayerCastleShowData(Build build)
	{
		ShowHaveCastle=GameData.BelongPlayerData;
		IsShowHaveCastle=IsOtherBelong(ShowHaveCastle,MsgData.RoleGUID);
		if(build!=null)
		{
			Castbelong.SetData(build,0);
		}
	}
	
	/**
	 * A visited castle shows its owner's badge while someone other than its player holds it.
	 */
	public static void SetProfileCastleShowData(Build build)
	{
		ShowHaveCastle=FriendData.BelongPlayerData;
		IsShowHaveCastle=IsOtherBelong(ShowHaveCastle,FriendData.PlayerPhone);
		if(build!=null)
		{
			Castbelong.SetData(build,1);
		}
	}
	
	private static boolean IsOtherBelong(CastleData castle,String RoleGUID)
	{
		return castle!=null&&!castle.RoleGUID.equals(MsgData.NullGUID)&&!castle.RoleGUID.equals(RoleGUID);
	}
	
	//当前显示的建筑：自己的或浏览的
	private static Vector<Build> getShowBuild()
	{
		if(PlayScreen.DisplayMode==PlayScreen.CHECKRMODE)
		{
			return ProfileBuild;
		}
		return GameBuild;
	}
	
	public static void logic(GL10 gl)
	{
		Vector<Build> list=getShowBuild();
		for(int i=0;i<list.size();i++)
		{
			countbuild=list.elementAt(i);
			if(countbuild != null)
			{
				countbuild.logicObject(gl);
			}
		}
	}
	
	/**
	 * A press on a building, released within 20 pixels, opens its edit bubble, or harvests what a
	 * farmland, barracks or barbette grew once it is ripe (ProductionRipe). Plot signs are left to
	 * ManageExpanding.
	 */
	public static boolean TounchEvent(MotionEvent event)
	{
		boolean IsTouch=false;
		if(event.getAction()== MotionEvent.ACTION_DOWN )
		{
			ClickBuild=null;
			mRecoad_x = event.getX();
			mRecoad_y = event.getY();
			Vector<Build> list=getShowBuild();
			for(int i =0;i<list.size();i++)
			{
				Build count= list.elementAt(i);
				if(count != null && count.Build_type!=finalData.BUILD_TYPE_PLOT)
				{
					if(IsClickBuild(count,PlayScreen.mTouchCell_x,PlayScreen.mTouchCell_y))
					{
						ClickBuild=count;
						IsTouch=true;
						break;
					}
				}
			}
		}
		if(event.getAction()== MotionEvent.ACTION_UP )
		{
			if(ClickBuild != null)
			{
				if(Math.abs(mRecoad_x - event.getX()) <= 20 && Math.abs(mRecoad_y -event.getY()) <= 20)
				{
					if(ClickBuild.Build_type==finalData.BUILD_TYPE_FARMLAND&&ProductionRipe(ClickBuild))
					{
						((Build_Farmland)ClickBuild).ProductionFood.IshHarvest();
					}else if(ClickBuild.Build_type==finalData.BUILD_TYPE_BARRACKS&&ProductionRipe(ClickBuild))
					{
						((Build_Barracks)ClickBuild).Production.IshHarvest();
					}else if(ClickBuild.Build_type==finalData.BUILD_TYPE_BARBETTE&&ProductionRipe(ClickBuild))
					{
						((Build_Barbette)ClickBuild).Production.IshHarvest();
					}else
					{
						PlayScreen.IntoState_EditBuild(ClickBuild);
					}
					IsTouch=true;
				}
				ClickBuild=null;
			}
		}
		return IsTouch;
	}
}
