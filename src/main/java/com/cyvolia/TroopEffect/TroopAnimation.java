/*
 * Abstract base for a troop's on-screen sprite animation, holding position, frame counter, render
 * textures and play-count bookkeeping. SetAnimationData binds a troop and resets state, then
 * InitializeAnimation builds the textures once with GL. After that, subclasses drive frames
 * through logic and DarwAnimation. Playlogic reports when a pass reaches the last frame, and
 * GapTimeContrllog uses the release flag it sets to count down PlayType passes and to wait
 * mTimeGap (scaled by the troop's attack speed) between passes. UpDataLocation moves the sprite,
 * rank badge and halo together.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopAnimationResData;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public abstract class TroopAnimation {
  /**
   * 动画资源数据
   */
  protected AnimationResourseData  ResData;//动画实例数据
  protected int mAnimation_Frame;//动画播放总帧数
  /**
   * 1 means the textures are not built yet and InitializeAnimation will build them; it sets 2
   * after building so that later calls do nothing.
   */
  protected byte AnimationState=1;//状态标识，1为动画未初始化完成
  protected boolean UpDataTexture;//是否刷新纹理
  protected Texture mTex;//动画纹理
  protected RenderTexture mRender_tex;//动画纹理绘制
  protected RenderTexture mRender_Rank;//动画兵种等级
  protected String mTex_name;//当前帧绘制纹理名
  protected long mAnimation_time;//动画初始化时间
  public float Draw_x;//绘制的X坐标
  public float Draw_y;//绘制的Y坐标
  public float Draw_z;//层次
  public FrameData frameData;//动画绘制时数据
  public TroopAnimationResData troopAnimationData;//对象播放数据集
  public Troop troop;//角色数据

  protected int mTimeGap;//频率
  protected boolean mReleaseActionOver;//一次释放完毕
  protected boolean mAnimationOver;//一次动画播放完毕并且释放完毕
  protected int mFrame;//当前帧
  protected int state;//动画状态
  /**
   * Remaining passes to play; 1 holds the last frame at the end of a pass and reaching 0 ends the
   * animation, while 0 at the start means it keeps looping.
   */
  public int PlayType;//播放类型
  protected int mAnimation_FPS; //播放帧率
  /**
   * Timestamp when the current gap started; 0 means no gap has started yet.
   */
  protected long MGapTimeContrl;//间隔
  protected  int mFps_time;//流畅播放标识
  protected  int Bleed;//流光值
  public   Effect_Attack AttackEffect;
  protected Animation HaleEffect;
  protected boolean IsShowRank;
  public static TroopAnimationResData RoleEffectData;
  public int matrixtype;
  /**
   * 初始化状态,讲动画播发数据组并附加到该动画上
   * 
   * @param type
   * @param state
   */
  public void SetAnimationData(Troop troop,int type,int state, int bleed){
    this.troop = troop;
    matrixtype=TroopLogic.getTroopMatrixType(this.troop);
    troopAnimationData = TextureBufferData.getTroopAnimationData(type);
    troopAnimationData.InviTroopData(troop);
    Bleed = bleed;
    Draw_x=this.troop.Troop_Mark[0] + this.troop.Troop_Vector[0];
    Draw_y=this.troop.Troop_Mark[1] + this.troop.Troop_Vector[1];
    Draw_z=this.troop.Draw_z;

    this.state = state;
    mFrame=0;
    mAnimationOver = false;
    IsShowRank=false;
    if(this.troop.troopData.getLevelData(this.troop.TroopGrade).RankType>0){//等级考核类型
      IsShowRank=true;
    }

  }
  public abstract void getFrameData(int Frame);
 public abstract  void ReSetTexData();

  /**
   * 初始化状态
   */
  public void InitializeAnimation(GL10  gl){
    if(AnimationState==1){

      for(int i=0;i<troopAnimationData.ResourseData.length;i++){
        // Each resource's texture is created, but mTex keeps only the last one, and that texture
        // is the one used by the main render texture below.
        mTex=Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex,gl);
      }
     // ResData and frameData must be set by the end of these two subclass calls, because the
     // render textures below read them right away.
     UpDataState(state);
     getFrameData(mFrame);
     mRender_Rank= ManageRecoverPool.CreateRenderTexture
     (Draw_x,Draw_y,Draw_z, 35, 41, 0, 0,35,35, TextureData.RankTex,
      Bleed,matrixtype);
     // Replaces the badge's initial crop with a region of the rank atlas chosen by RankType; other
     // positive values keep the initial crop.
     if(troop.troopData.getLevelData(troop.TroopGrade).RankType==1){//白银
       mRender_Rank.UpDataTex(238,430,35,41,TextureData.RankTex);
     }else if(troop.troopData.getLevelData(troop.TroopGrade).RankType==2){//黄金等
       mRender_Rank.UpDataTex(201,434,35,41,TextureData.RankTex);
     }
     mRender_tex= ManageRecoverPool.CreateRenderTexture
      (Draw_x+frameData.getTexVector_x(matrixtype),
       Draw_y+frameData.getTexVector_y(matrixtype),Draw_z, ResData.width, ResData.high,
      0,0,1,1, mTex,Bleed,matrixtype);
      mRender_tex.UpDataRect(frameData.Verbuffer);
      mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
      InitializeHaleEffect(gl);
      InitializeAttackEffect(gl);
     AnimationState=2;
    }
  }
  public abstract void InitializeHaleEffect(GL10  gl);
public  abstract void InitializeAttackEffect(GL10  gl);
  public void SetUpDataTexture(boolean texture){
   UpDataTexture=texture;
  }
  public abstract void UpDataState(int state);
   public void SetPlayType(int type){
    mAnimationOver=false;
    mReleaseActionOver=false;
    PlayType=type;
  };
  public void SetTimeGap(int gap){
    mTimeGap=gap;
  }
  public float getDrawx(){
    return   Draw_x;
  }
  public float getDrawy(){
    return   Draw_y;
  }
  public   int  getFrame(){
    return   mFrame ;
  }
  public   int  getTroopState(){
    return   state ;
  }
  public boolean isAnimationOver(){
    return  mAnimationOver;
  }
  public boolean  IsReleaseActionOver(){
    return  mReleaseActionOver;
  }
  public abstract void logic();
  public void Destory(){
    for(int i=0;i<troopAnimationData.ResourseData.length;i++){
      troopAnimationData.ResourseData[i].Destory();
    }
    mRender_tex.Destory();

    if(AttackEffect!=null){
      AttackEffect.Destory(GLViewBase.gl);
    }
    if(HaleEffect!=null){
      HaleEffect.Destory(GLViewBase.gl);
    }
  }
  public abstract void DarwAnimation(GL10  gl);
  /**
   * x and y take the place of Troop_Mark; the sprite adds the current frame's texture offset and
   * the badge adds Troop_RankVector, so both stay aligned with the new position.
   */
  public void UpDataLocation(float x,float y){
    Draw_x=troop.Troop_Vector[0]+x;
    Draw_y=troop.Troop_Vector[1]+y;
    mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
    mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
    if(mRender_Rank!=null){
      mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
      mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
    }
    if(HaleEffect!=null){
      HaleEffect.UpDataLocation(Draw_x,Draw_y);
    }
  }
  /**
   * 单个动画播发逻辑
   */
  public boolean  Playlogic(){
    boolean Over=false;
    // A pass ends when the frame counter reaches the frame total; for example, with 8 frames and
    // mFrame 8, PlayType 1 holds at frame 7 and any other value wraps to 0.
    if(mFrame>=mAnimation_Frame){     
      mReleaseActionOver=true;//释放完毕
      if(PlayType==1){//最后一次播放则停在末帧
        mFrame=mAnimation_Frame-1;
      }else{
        mFrame=0;
      }
      Over=true;
    }
    return Over;
  }
  public void SetAttackEffectShow(boolean show){
    if(AttackEffect!=null){
      AttackEffect.SetEffectShow(show);
    }
  }
  public boolean GapTimeContrllog(){//播放逻辑 true播放完毕
    boolean Isover=false;

    // No gap: every call returns true, and a finished pass uses up one play.
    if( mTimeGap==0){//如果没有间隔则一直循环播放
      if( PlayType>0&&mReleaseActionOver){
        PlayType--;
        if( PlayType==0){//次数为0的时候则释放完毕
          mAnimationOver=true;
          SetAttackEffectShow(false);
        }
      }
      mReleaseActionOver=false;
      Isover=true;
    }else{
      // The first call only stamps the time and returns false, so the gap is counted from here.
      if (MGapTimeContrl==0) {
        MGapTimeContrl = System.currentTimeMillis();
      } else {
        // The wait is mTimeGap times the attack-speed percent; for example, 1000 ms at 0.5 waits
        // 500 ms, and with PlayType 2 the second finished pass brings it to 0, ending the
        // animation and hiding the attack effect.
        if (System.currentTimeMillis() - MGapTimeContrl >= (mTimeGap*troop.AffectRole_AttackSpeedPercent)) {

          if(PlayType>0&&mReleaseActionOver){
            PlayType--;
            if(PlayType==0){//次数为0的时候则释放完毕
              mAnimationOver=true;
              SetAttackEffectShow(false);
            }
          }
          MGapTimeContrl=System.currentTimeMillis();
          Isover=true;
          mReleaseActionOver=false;
        }
      }
    }

    return Isover;
  }

}
