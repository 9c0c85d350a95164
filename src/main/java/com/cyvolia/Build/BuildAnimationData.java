/*
 * Holds the animation resources for the building-in-progress stage and for grades 1 to 6, and
 * remembers in UseAnimation which one was last selected. The getters also select: getBuildingModel
 * and getBuildGradeModel change UseAnimation as a side effect, and Build.getBuildEdit_x/_y read
 * the selection through getUseAnimationData.
 */
package com.cyvolia.Build;

import com.cyvolia.Model.AnimationResourseData;

public class BuildAnimationData {

		AnimationResourseData BuildingData;							//建造中的建筑数据
		AnimationResourseData BuildGrade_1;							//一级建筑数据
 		AnimationResourseData BuildGrade_2;							//二级建筑数据
		AnimationResourseData BuildGrade_3;							//三级建筑数据
		AnimationResourseData BuildGrade_4;							//四级建筑数据
		AnimationResourseData BuildGrade_5;							//五级建筑数据
		AnimationResourseData BuildGrade_6;							//六级建筑数据
		/**
		 * This initializer runs while BuildGrade_1 is still null, so UseAnimation starts null
		 * until SetUseAnimation or one of the getters sets it.
		 */
		private AnimationResourseData UseAnimation=BuildGrade_1;
		
		public void SetBuildingData(AnimationResourseData BuildingData)
		{
			this.BuildingData=BuildingData;
		}
		

		
		public void SetBuildGradeData_1(AnimationResourseData BuildingData)
		{
			BuildGrade_1=BuildingData;
		}
		
		public void SetBuildGradeData_2(AnimationResourseData BuildingData)
		{
			BuildGrade_2=BuildingData;
		}
		
		public void SetBuildGradeData_3(AnimationResourseData BuildingData)
		{
			BuildGrade_3=BuildingData;
		}
		
		public void SetBuildGradeData_4(AnimationResourseData BuildingData)
		{
			BuildGrade_4=BuildingData;
		}
		
		public void SetBuildGradeData_5(AnimationResourseData BuildingData)
		{
			BuildGrade_5=BuildingData;
		}
		
		public void SetBuildGradeData_6(AnimationResourseData BuildingData)
		{
			BuildGrade_6=BuildingData;
		}
		
		
		public AnimationResourseData getBuildingModel()
		{   
			UseAnimation=BuildingData;
			return BuildingData;
		}
		
		
		/**
		 * Grades 1 to 6 return and select the matching resource. Any other grade, e.g. 0 or 7,
		 * returns null and clears UseAnimation.
		 */
		public AnimationResourseData getBuildGradeModel(int grade)
		{
			AnimationResourseData temp=null;
			switch(grade)
			{
			case 1:
				UseAnimation=BuildGrade_1;
				temp=BuildGrade_1;
				break;
			case 2:
				UseAnimation=BuildGrade_2;
				temp=BuildGrade_2;
				break;
			case 3:
				UseAnimation=BuildGrade_3;
				temp=BuildGrade_3;
				break;
			case 4:
				UseAnimation=BuildGrade_4;
				temp=BuildGrade_4;
				break;
			case 5:
				UseAnimation=BuildGrade_5;
				temp=BuildGrade_5;
				break;
			case 6:
				UseAnimation=BuildGrade_6;
				temp=BuildGrade_6;
				break;
			default:
				UseAnimation=null;
				break;
			}
			return temp;
		}
		
		public AnimationResourseData getUseAnimationData()
		{
			return UseAnimation;
		}
		
		public void SetUseAnimation(AnimationResourseData BuildingData)
		{
			UseAnimation=BuildingData;
		}
		
		
}
