/*
 * Drives a decorative plant that is placed and animated like a building but takes no part in
 * production. logicObject first runs InitializeObjectData to load plant data, place the plant from
 * its map cell and build its animation. After that, each frame advances the animation and, in
 * BuildState 0, the idle effect. The plant kind comes from setPlanttype, which writes Build_type,
 * the field XMLReadBuildRes compares each BuildType element against.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class DecoratePlant extends Build{
    /**装饰用树木草木*/
    public DecoratePlant(){
        // ObjectState 0 makes the first logicObject call perform initialization instead of
        // drawing.
        ObjectState=0;
    }

    public void setPlanttype(int Planttype){
        Build_type=Planttype;
    }

    @Override
    public void SetBuildData(int x, int y, float z, int Grade, int blend) {
        Draw_z=z;
        BlendType=blend;
        cell_x=x;
        cell_y=y;
        Build_Grade=Grade;
    }

    @Override
    public void InitializeObjectData(GL10 gl) {
        if(ObjectState==0){
            // Plant data is loaded from the object alone, with no grade argument.
            finalData.getDecoratePlantData(this);//初始化建筑的初始数据
            UpDataLogicRect();
            Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x,cell_y);
            Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x,cell_y);
            // The draw point equals the cell mark plus Build_Vector; the idle effect check in
            // logicObject compares against it.
            Draw_x=Build_Mark[0]+Build_Vector[0];
            Draw_y=Build_Mark[1]+Build_Vector[1];
            //初始化动画效果
            RenderBuild = new Animation();
            RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1], Draw_z, 0, BlendType,
                    true, BuildResData.getBuildGradeModel(showNumber), 0);
            RenderBuild.InitializeAnimation(gl);
            ObjectState=1;
        }
    }

    @Override
    public void UpDataGrade(int Grade) {//升级
        // Upgrading a plant reloads altar data.
        finalData.getBuildAltarData(this, Grade);//初始化建筑的初始数据
    }
    @Override
    public void DrawObject(GL10 gl) {
        if(ObjectState==1){
            if(RenderBuild!=null){
                RenderBuild.DarwAnimation(gl);//画建筑
            }

            // The idle effect is drawn in any BuildState but advanced only in state 0.
            if(IsshowEffect && BuildEffect!=null){
                BuildEffect.DrawObject(gl);
            }
            switch(BuildState){
                case 0:
                case 1://修建中建筑出现的效果
                    break;
                case 2://生产兵力出现效果
                    break;
                case 3://升级动态效果
                    break;
                case 4://建筑选择控制层效果->则加载类来管理
                    break;
                case 5://战斗3D模式下掉血效果
                    if(BuildUpEffect!=null){
                        // Mode 1 gates only the drawing; logicObject advances this effect in state
                        // 5 regardless of mode.
                        if(PlayScreen.DisplayMode==1){//3D模式下显示
                            BuildUpEffect.DrawObject(gl);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void logicObject(GL10 gl) {
        switch(ObjectState){
            case 0:
                InitializeObjectData(gl);
                break;
            case 1:
                if(RenderBuild!=null){
                    RenderBuild.logic();
                }
                switch(BuildState){
                    case 0:
                        if(IsshowEffect){//显示其它数据
                            if(BuildEffect!=null){
                                // Re-anchors the idle effect to the cell mark only when its draw
                                // point has moved away from the building's.
                                if(BuildEffect.Draw_x!=Draw_x || BuildEffect.Draw_y!=Draw_y){
                                    BuildEffect.UpDataDrawPoint(Build_Mark[0], Build_Mark[1]);
                                }
                                BuildEffect.Effectlogic(gl);
                            }
                        }
                        break;
                    case 1://修建中建筑出现的效果
                        break;
                    case 2://生产兵力出现效果
                    case 3://升级动态效果
                        break;
                    case 4://建筑Temple3D模式下的虚影效果
                        break;
                    case 5://战斗3D模式下掉血效果
                        if(BuildUpEffect!=null){
                            BuildUpEffect.Effectlogic(gl);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void DestoryObject() {//销毁对象

    }

    @Override
    public boolean TounchEvent(MotionEvent event) {
        if(ObjectState==1){

        }

        // Always false, so plants never consume touches.
        return false;
    }

    /**
     * Plants ignore production requests, so BuildState and Build_edit_type stay as they are.
     */
    @Override
    public void IntoBuild_Production(Object plan) {

    }

    @Override
    public void EndBuild_Production(){

    }

    @Override
    public void SellBuild() {
        // Selling removes the plant through the shared build manager, as the temple does.
        ManageBuild.removeClearBuild(this);
    }
}
