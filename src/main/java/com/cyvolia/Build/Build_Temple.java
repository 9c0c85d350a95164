/*
 * Drives one temple building on the map in two stages. logicObject first calls
 * InitializeObjectData, which loads the grade's data, places the building from its map cell,
 * builds its animation and moves ObjectState to 1. From then on each frame animates it and
 * DrawObject renders it. BuildState picks which extra effect is advanced and drawn:
 * IntoBuild_Production moves it to 2 with a ProductionMaterial, and EndBuild_Production returns it
 * to 0. SetBuildData has to run before the first logicObject call, since initialization reads the
 * cell, grade, depth and blend it stores.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_Temple extends Build {
    public ProductionMaterial Production;
    /**祭坛*/
    public Build_Temple(){
        // Starts uninitialized, so nothing is drawn until logicObject has run InitializeObjectData
        // once.
        ObjectState=0;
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
            finalData.getBuildTempleData(this,Build_Grade);//初始化建筑的初始数据
            UpDataLogicRect();
            // Converts the map cell to screen coordinates; the animation is anchored at this mark,
            // not at the offset draw point.
            Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x,cell_y);
            Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x,cell_y);
            System.out.println("hou ==mBuild.Build_Mark==="+Build_Mark[0]+","+Build_Mark[1]);
            // The draw point is the mark shifted by Build_Vector, e.g. mark (100, 40) with vector
            // (0, 26) gives (100, 66); the idle effect in logicObject is checked against it.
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
        // Upgrades reload data through the temple table, as at initialization.
        finalData.getBuildTempleData(this, Grade);//初始化建筑的初始数据
    }
    @Override
    public void DrawObject(GL10 gl) {
        if(ObjectState==1){
            if(RenderBuild!=null){
                RenderBuild.DarwAnimation(gl);//画建筑
            }
            // BuildEffect is drawn in any BuildState while IsshowEffect is set, though logicObject
            // advances it only in state 0.
            if(IsshowEffect){//显示其它数据
                if(BuildEffect!=null){
                    BuildEffect.DrawObject(gl);
                }
            }
            switch(BuildState){
                case 0:
                case 1://修建中建筑出现的效果
                    break;
                case 2://生产兵力出现效果
                    if(Production!=null && IsshowEffect){
                        Production.DrawObject(gl);
                    }
                    if(Productioneffect!=null && IsshowEffect){//建筑生产效果
                        Productioneffect.DrawObject(gl);
                    }
                    break;
                case 3://升级动态效果
                    if(BuildUpEffect!=null){
                        BuildUpEffect.DrawObject(gl);
                    }
                    break;
                case 4://建筑Temple3D模式下的虚影效果
                    break;
                case 5://战斗3D模式下掉血效果
                    if(BuildUpEffect!=null){
                        // In state 5 the effect keeps advancing in logicObject but is drawn only
                        // while the screen is in mode 1.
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
                                // Re-anchors the effect to the cell mark only when its draw point
                                // differs from the building's; otherwise the call is skipped.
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
                        if(Production!=null && IsshowEffect){
                            Production.logic(gl);
                        }
                        if(Productioneffect!=null && IsshowEffect){//建筑生产效果
                            Productioneffect.Effectlogic(gl);
                        }
                        break;
                    case 3://升级动态效果
                        if(BuildUpEffect!=null){
                            BuildUpEffect.Effectlogic(gl);
                        }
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
        //1:销毁生产的兵力。
        if(Production!=null){
            // Only the production material is destroyed; Production keeps its reference after
            // this.
            Production.Destory();
        }
    }

    @Override
    public boolean TounchEvent(MotionEvent event) {
        if(ObjectState==1){

        }

        // Returns false in every state, so the temple never consumes a touch.
        return false;
    }

    //添加生产兵力效果
    @Override
    public void IntoBuild_Production(Object food){
        // The argument must be a ProductionMaterial, or the cast throws ClassCastException before
        // any state changes.
        Production=(ProductionMaterial)food;
        BuildState=2;
        // Switches edit options to the production set: slots 2 and 7 on, 3 to 6 off.
        // EndBuild_Production turns 2 and 7 back off and 3, 4 and 6 on, while 5 stays off.
        Build_edit_type[5]=false;
        Build_edit_type[3]=false;
        Build_edit_type[6]=false;
        Build_edit_type[4]=false;
        Build_edit_type[2]=true;
        Build_edit_type[7]=true;
        // The effect is created on the first production and reused with refreshed data on later
        // ones.
        if(Productioneffect==null){
            Productioneffect=ManagerEffect.CreateProductionEffect(this);
        }else{
            Productioneffect.UpDataEffectData();
        }
    }
    //取消生成兵力效果
    @Override
    public void EndBuild_Production(){//取消生产兵力效果
        // Setting Production to null and BuildState to 0 stops production logic and drawing from
        // the next frame.
        BuildState = 0;
        Production = null;
        Build_edit_type[5] = false;
        Build_edit_type[6] = true;
        Build_edit_type[4] = true;
        Build_edit_type[2] = false;
        Build_edit_type[7] = false;
        Build_edit_type[3] = true;
        SetBuildShowEffect(true);
    }

    @Override
    public void SellBuild() {
        ManageBuild.removeClearBuild(this);
    }
}
