/*
 * Builds and runs an on-screen panel of action buttons for another player's castle, drawn with
 * OpenGL over the game view. logicObject drives the lifecycle: while ObjectState is 0 it calls
 * InitializeObjectData, which requests the player's castle and help data, loads textures, builds
 * the buttons and their handlers, and then sets ObjectState to 1. From then on, every frame
 * logicObject re-anchors each quad to the camera centre, DrawObject renders the buttons that
 * FriendData's castle and help fields allow, and TounchEvent routes presses. The State field
 * switches between plain buttons, a detail view from RenderProfileInfo and a confirm dialog from
 * DrawAcceptPrompt, and each of the three methods hands over to the active overlay. DestoryObject
 * releases resources and drops the singleton, so the next getInstance starts over.
 */
package com.cyvolia.view;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManageLogicRect;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

//////////////////////////////////////////////////////////////////////
//查看用户资料Profile
//////////////////////////////////////////////////////////////////////
public class DrawProfile extends RenderObject {
    /**
     * Reset to false by InitializeObjectData and set to true by the back-home handler after it has
     * switched the display mode.
     */
    public static boolean IsClear = false;
    /**
     * DrawObject and TounchEvent do nothing unless this equals 2. Within this class it is only
     * ever written as 0 (during initialisation), so the panel stays hidden and ignores touches
     * until some other code raises it.
     */
    public static int ButtonShowContrl = 0;
    /**
     * Compared with ContrlOperate in UpDataOperateType to choose among the three zoom-button
     * frames.
     */
    public final int Operate_Type_0 = 0;
    public final int Operate_Type_1 = 1;
    public final int Operate_Type_2 = 2;
    /**
     * Direction of the zoom cycle. 0 means the next tap from level 1 goes to level 2 (zoomed
     * further out); 1 means it goes to level 0. It is flipped only at the two ends of the cycle.
     */
    private int direction = 0;
    //---------------------------------------------
    //---------------------------------------------
    private RenderTexture mRenderTexture_ProfileBack;
    private RenderTexture mRenderTexture_Avatar;

    private RenderTexture mRenderTexture_HpDef;

    private RenderTexture mRenderTexture_Backhome;
    private RenderTexture mRenderTexture_Save;
    private RenderTexture mRenderTexture_Attack;
    private RenderTexture mRenderTexture_Plunder;
    private RenderTexture mRenderTexture_Retreat;
    private RenderTexture mRenderTexture_AvatarGuide;
    /**
     * Drawn with drawSelf rather than through its button, and its texture rectangle is swapped by
     * UpDataOperateType after each zoom change.
     */
    private RenderTexture mRender_OperateZoom;
    //---------------------------------------------
    //---------------------------------------------
    private DrawText mText;
    /**
     * Digit renderer that is created and filled in InitializeObjectData.
     */
    private DrawNumber DrawN;
    private PictureButton mButton_Avatar;
    private PictureButton mButton_Backhome;
    private PictureButton mButton_HpDef;
    private PictureButton mButton_Save;
    private PictureButton mButton_Attack;
    private PictureButton mButton_Plunder;
    private PictureButton mButton_Retreat;
    private PictureButton mButton_OperateZoom;
    /**
     * Shared confirm dialog taken from DrawAcceptPrompt.getInstance. The Into_Prompt_* methods
     * load it with a title, text and listener before State becomes State_Prompt.
     */
    private DrawAcceptPrompt mAcceptPrompt;
    //---------------------------------------------
    //---------------------------------------------
    private static DrawProfile mBuildUI;
    /**
     * mTexture_Profile is loaded from a file and destroyed in DestoryObject. The other two come
     * from TextureData loaders, and this class never destroys them.
     */
    private Texture mTexture_Profile;
    private Texture mTexture_ProfileBack;
    private Texture m_Tex4;
    /**
     * Current zoom level (0, 1 or 2), matching scales of 1, 0.72 and 0.32 in the zoom handler. It
     * starts at 1 only through this initializer, so a fresh instance from getInstance also starts
     * at 1.
     */
    private int ContrlOperate = 1;
    //---------------------------------------------
    //---------------------------------------------
    private float mDraw_x;
    /**
     * mDraw_x and mDraw_y hold the camera centre captured when initialisation runs. They only
     * place the first frame; logicObject later re-anchors every quad to the live centre.
     */
    private float mDraw_y;
    private float mDraw_z;
    /**
     * Reused buffer for the plunder prompt text. It is emptied with delete before each build, so
     * earlier messages never leak into a new one.
     */
    private StringBuffer str = new StringBuffer();
    /**
     * Selects the overlay. State_Normal shows only the buttons, State_See adds RenderProfileInfo,
     * and State_Prompt adds the confirm dialog. Touch input goes entirely to the overlay while
     * either overlay is up.
     */
    private int State;
    private final int State_Normal = 0;
    private final int State_See = 1;
    private final int State_Prompt = 2;
    //---------------------------------------------
    //---------------------------------------------
    private FloatBuffer mAvatar_0;
    /**
     * mAvatar_0 above and the fields below are pairs of texture-coordinate buffers (_0 and _1),
     * one pair per PictureButton. The zoom button has three, one per zoom level.
     */
    private FloatBuffer mAvatar_1;
    private FloatBuffer mBackhome_0;
    private FloatBuffer mBackhome_1;
    private FloatBuffer mHpDef_0;
    private FloatBuffer mHpDef_1;
    private FloatBuffer mSave_0;
    private FloatBuffer mSave_1;
    private FloatBuffer mAttack_0;
    private FloatBuffer mAttack_1;
    private FloatBuffer mPlunder_0;
    private FloatBuffer mPlunder_1;
    private FloatBuffer mRetreat_0;
    private FloatBuffer mRetreat_1;
    private FloatBuffer mOperateZoom_0;
    private FloatBuffer mOperateZoom_1;
    private FloatBuffer mOperateZoom_2;


    /**
     * Starts with ObjectState 0, so the first logicObject call runs InitializeObjectData. Touch
     * switching stays off until that initialisation ends.
     */
    public DrawProfile() {
        ObjectState = 0;
        SetSwitchTounch(false);
    }

    /**
     * Lazily creates the single panel. DestoryObject sets mBuildUI back to null, so the call after
     * a destroy builds a new instance with ObjectState 0 and ContrlOperate 1.
     */
    public static DrawProfile getInstance() {
        if (mBuildUI == null) {
            mBuildUI = new DrawProfile();
        }
        return mBuildUI;
    }

    ///////////////////////////////////////////////////////////////
    //初始化相关参数
    ///////////////////////////////////////////////////////////////
    public void InitializeObjectData(GL10 gl, float z) {
        // Resets the shared flags and the overlay state on every initialisation, so a re-entered
        // panel starts hidden (ButtonShowContrl 0) and shows no overlay.
        ButtonShowContrl = 0;
        State = State_Normal;
        IsClear = false;
        // z comes from logicObject as -17. The x and y anchor is the camera centre at this moment.
        mDraw_z = z;
        mDraw_x = GLViewBase.mEye_Centre_x;
        mDraw_y = GLViewBase.mEye_Centre_y;
        // The castle-owner and help-defence requests go out before any texture work, both keyed by
        // FriendData.PlayerPhone.
        ManageMessage.Send_GetCastleOWNER(FriendData.PlayerPhone);
        // 获取协助权益
        ManageMessage.Send_GetHelpDefenseData(FriendData.PlayerPhone);
        //--------------------------------------------------------
        //--------------------------------------------------------
        mTexture_Profile = Texture.CreateTexture("ui/ui_profile.png", gl);
        // The back panel and the number renderer both use the texture from
        // Load_Effect_CommonUse_1, and the zoom icon uses Load_Icon.
        mTexture_ProfileBack = TextureData.Load_Effect_CommonUse_1(gl);
        m_Tex4 = TextureData.Load_Icon(gl);
        //--------------------------------------------------------
        //--------------------------------------------------------
        mRenderTexture_Avatar = ManageRecoverPool.CreateRenderTexture(mDraw_x + 350, mDraw_y + 200, mDraw_z, 100, 80, 0, 0, 100, 80, mTexture_Profile, 0, 0);
        mRenderTexture_Backhome = ManageRecoverPool.CreateRenderTexture(mDraw_x + 200, mDraw_y - 200, mDraw_z, 90, 90, 201, 1, 88, 88, mTexture_Profile, 0, 0);
        mRenderTexture_HpDef = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y - 205, mDraw_z, 90, 90, 1, 181, 88, 88, mTexture_Profile, 0, 0);
        mRenderTexture_Save = ManageRecoverPool.CreateRenderTexture(mDraw_x - 200, mDraw_y - 200, mDraw_z, 90, 90, 381, 1, 88, 88, mTexture_Profile, 0, 0);
        // Save, Attack and Retreat share the slot at (-200, -200), and HpDef and Plunder sit near
        // (0, -200). DrawObject and TounchEvent keep them apart by FriendData.CastleState: 2 for
        // Save, 0 for Attack, 1 for Retreat and Plunder.
        mRenderTexture_Attack = ManageRecoverPool.CreateRenderTexture(mDraw_x - 200, mDraw_y - 200, mDraw_z, 90, 90, 251, 91, 88, 88, mTexture_Profile, 0, 0);
        mRenderTexture_ProfileBack = ManageRecoverPool.CreateRenderTexture(mDraw_x + 150, mDraw_y + 20, mDraw_z, 435, 264, 0, 436, 435, 264, mTexture_ProfileBack, 0, 0);

        mRenderTexture_AvatarGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x + 35, mDraw_y + 45, mDraw_z, 104, 104, 146, 90, 104, 104, mTexture_Profile, 0, 0);
        mRenderTexture_Plunder = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y - 200, mDraw_z, 90, 90, 185, 197, 88, 88, mTexture_Profile, 0, 0);
        mRenderTexture_Retreat = ManageRecoverPool.CreateRenderTexture(mDraw_x - 200, mDraw_y - 200, mDraw_z, 90, 90, 279, 183, 88, 88, mTexture_Profile, 0, 0);
        // Anchored directly to GLViewBase's camera centre rather than to mDraw_x and mDraw_y. Both
        // hold the same value at this point.
        mRender_OperateZoom = ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x + 348, GLViewBase.mEye_Centre_y - 160, mDraw_z, 104, 104, 705, 161, 102, 102, m_Tex4, 0, 0);

        //--------------------------------------------------------
        //--------------------------------------------------------
        mAvatar_0 = Utils.getRectFloatBuffer(0, 0, 100, 80, mTexture_Profile);
        // The _0 rectangle of each pair is the same one used to create its render texture, so a
        // button's first appearance matches its _0 buffer.
        mAvatar_1 = Utils.getRectFloatBuffer(100, 0, 100, 80, mTexture_Profile);
        mBackhome_0 = Utils.getRectFloatBuffer(201, 1, 88, 88, mTexture_Profile);
        mBackhome_1 = Utils.getRectFloatBuffer(291, 1, 88, 88, mTexture_Profile);
        mHpDef_0 = Utils.getRectFloatBuffer(1, 181, 88, 88, mTexture_Profile);
        mHpDef_1 = Utils.getRectFloatBuffer(1, 271, 88, 88, mTexture_Profile);
        mSave_0 = Utils.getRectFloatBuffer(381, 1, 88, 88, mTexture_Profile);
        mSave_1 = Utils.getRectFloatBuffer(1, 91, 88, 88, mTexture_Profile);
        mAttack_0 = Utils.getRectFloatBuffer(251, 91, 88, 88, mTexture_Profile);
        mAttack_1 = Utils.getRectFloatBuffer(341, 91, 88, 88, mTexture_Profile);
        mPlunder_0 = Utils.getRectFloatBuffer(185, 197, 88, 88, mTexture_Profile);
        mPlunder_1 = Utils.getRectFloatBuffer(93, 197, 88, 88, mTexture_Profile);
        mRetreat_0 = Utils.getRectFloatBuffer(279, 183, 88, 88, mTexture_Profile);
        mRetreat_1 = Utils.getRectFloatBuffer(372, 184, 88, 88, mTexture_Profile);
        // The three zoom frames from the icon atlas. UpDataOperateType applies frame 0, 1 or 2 to
        // match ContrlOperate.
        mOperateZoom_0 = Utils.getRectFloatBuffer(705, 161, 102, 102, m_Tex4);
        mOperateZoom_1 = Utils.getRectFloatBuffer(812, 161, 102, 102, m_Tex4);
        mOperateZoom_2 = Utils.getRectFloatBuffer(918, 148, 102, 102, m_Tex4);
        //--------------------------------------------------------
        //--------------------------------------------------------
        // 增援数字
        DrawN = new DrawNumber();
        // Shows 0 with digit spacing trimmed by 3. It is positioned at (-150, -150) from the
        // initial centre and uses the shared effect texture.
        DrawN.setNumber(0, 0);
        DrawN.SetNumberSpaceTrim(-3);
        DrawN.InitializeData(gl, TextureData.Load_Effect_CommonUse_1(gl), mDraw_x - 150, mDraw_y - 150, -17, 777.0f, 190.0f, 140.0f, 25.0f, 140, false);

        //--------------------------------------------------------
        //--------------------------------------------------------
        finalData.paint.setAntiAlias(true);
        finalData.paint.setTextAlign(Paint.Align.CENTER);
        finalData.paint.setTextSize(20);
        mText = new DrawText();
        // The name is taken from FriendData.PlayerName once, at initialisation; later changes to
        // that field are not picked up here.
        mText.SetTextData(FriendData.PlayerName, finalData.paint, 0, 0, 512, 32);
        mText.InitializeObjectData(gl, mDraw_z);
        //--------------------------------------------------------
        //--------------------------------------------------------
        mAcceptPrompt = DrawAcceptPrompt.getInstance();
        //--------------------------------------------------------
        //--------------------------------------------------------
        mButton_Avatar = new PictureButton(mRenderTexture_Avatar, mAvatar_0, mAvatar_1, (byte) 0);
        mButton_Avatar.setTouchUpListener(new ListenerTouchUp() {
            @Override
            public void OnTounchUp() {
                Into_See();
                ManagerAudio.PlaySound("button", 100);

            }
        });
        //--------------------------------------------------------
        //--------------------------------------------------------
        mButton_Backhome = new PictureButton(mRenderTexture_Backhome, mBackhome_0, mBackhome_1, (byte) 0);
        // Returning home always resets the castle display, ends edit-build mode, sets DisplayMode
        // to 1 and raises IsClear. Leaving the castle and restoring the chosen plot happen only
        // when MsgData.TextType is 1.
        mButton_Backhome.setTouchUpListener(new ListenerTouchUp() {
            @Override
            public void OnTounchUp() {
                ManagerAudio.PlaySound("button", 100);
                // The plot number is restored from FriendData.RecoverPlotNumber right after the
                // quit message is sent, so the expansion view points back at the saved plot.
                if (MsgData.TextType == 1) {
                    // 退出城池
                    ManageMessage.Send_QUIT_FRIEND_FIELD();
                    // 地块指向恢复好友地块
                    ManageExpanding.ChoosePlotNumber = FriendData.RecoverPlotNumber;

                }
                ///////////////////////////////////////////
                //返回主城
                ///////////////////////////////////////////
                ManageBuild.SetPlayerCastleShowData(ManageBuild.getBuildCastle());
                // Mode switch runs after the castle data is reset, so the home castle is already
                // set up when DisplayMode changes.
                PlayScreen.EndState_EditBuild(0);
                PlayScreen.DisplayMode = 1;
                DrawProfile.IsClear = true;
                ///////////////////////////////////////////

            }
        });
        //--------------------------------------------------------
        //--------------------------------------------------------
        mButton_HpDef = new PictureButton(mRenderTexture_HpDef, mHpDef_0, mHpDef_1, (byte) 0);
        // Works as a toggle against the loading spinner. If a refresh view is showing, the tap
        // only closes it. Otherwise it requests the defence army and calls SetTounchContrl(1, 0).
        mButton_HpDef.setTouchUpListener(new ListenerTouchUp() {
            @Override
            public void OnTounchUp() {
                ManagerAudio.PlaySound("button", 100);
                if (ManageRefresh.getRefreshView()) {
                    ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_3);
                    ManageRefresh.CloseRefreshActivity();
                } else {
                    ManageMessage.Send_LookDefenseArmy(FriendData.PlayerPhone);
                    ManagerClear.SetTounchContrl(1, 0);
                }

            }
        });
        //--------------------------------------------------------
        //--------------------------------------------------------
        mButton_Save = new PictureButton(mRenderTexture_Save, mSave_0, mSave_1, (byte) 0);
        // Acts only while the spinner is hidden and TextType is 1. It then sets FightType 2, sends
        // the plunder request for this player, locks touch with TOUNCHCONTRL_TIME_0 and starts the
        // spinner.
        mButton_Save.setTouchUpListener(new ListenerTouchUp() {
            @Override
            public void OnTounchUp() {
                // A tap while the spinner is up closes it, with no sound and no request.
                if (ManageRefresh.getRefreshView()) {
                    ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_3);
                    ManageRefresh.CloseRefreshActivity();
                } else if (MsgData.TextType == 1) {
                    ManagerAudio.PlaySound("button", 100);
                    DrawFight.FightType = 2;
                    ManageMessage.Send_CastlePlunder(FriendData.PlayerPhone);
                    ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
                    ManageRefresh.startRefreshActivity();
                }
            }
        });
        //--------------------------------------------------------
        //--------------------------------------------------------
        mButton_Attack = new PictureButton(mRenderTexture_Attack, mAttack_0, mAttack_1, (byte) 0);
        // Handles attacking another castle. Every step is gated on MsgData.TextType being 1, and
        // the refresh, castle-count and occupy-time checks run in that order.
        mButton_Attack.setTouchUpListener(new ListenerTouchUp() {
            @Override
            public void OnTounchUp() {

                if (MsgData.TextType == 1)
                {
                    ManagerAudio.PlaySound("button", 100);
                    //////////////////////////////////////////////////////////////////
                    // 刷新转圈条件
                    if (ManageRefresh.getRefreshView()) {
                        // A second tap during a pending request cancels the spinner and stops
                        // here, so one tap never sends two requests.
                        ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_3);
                        ManageRefresh.CloseRefreshActivity();
                        return;
                    }
                    //////////////////////////////////////////////////////////////////
                    if (GameData.HaveCastleNumber >= 4) {
                        // With 4 or more castles already held the attack is refused with a dialog,
                        // before FightType is touched.
                        ManagerClear.CreateDialogContent(2, "占领位置也满", null, null, null);
                        return;
                    }
                    // FightType is set before the branch, so it is already 2 when the occupy-cost
                    // prompt later sends the same plunder request.
                    DrawFight.FightType = 2;
                    // With OccupyTime above 0 the request goes straight out. At 0 the paid confirm
                    // prompt is shown instead; for example, HaveCastleNumber 3 and OccupyTime 0
                    // leads to Into_Prompt_Occupy.
                    if (GameData.OccupyTime > 0) {
                        ManageMessage.Send_CastlePlunder(FriendData.PlayerPhone);
                        ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
                        ManageRefresh.startRefreshActivity();
                    } else {
                        Into_Prompt_Occupy();
                    }

                }//////////////////////////////////////////////////////////////////

            }
        });
        //--------------------------------------------------------
        //--------------------------------------------------------
        mButton_Plunder = new PictureButton(mRenderTexture_Plunder, mPlunder_0, mPlunder_1, (byte) 0);
        // Asks for the plunder resources of this player and locks touch with TOUNCHCONTRL_TIME_0.
        // No confirmation is shown at this step.
        mButton_Plunder.setTouchUpListener(new ListenerTouchUp() {
            @Override
            public void OnTounchUp() {
                if (MsgData.TextType == 1) {
                    ManagerAudio.PlaySound("button", 100);
                    if (MsgData.TextType == 1) {
                        ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
                        ////////////////////////////////////////////////////////
                        ManageMessage.Send_CastlePlunderRes(FriendData.PlayerPhone);
                        ////////////////////////////////////////////////////////
                    }
                }
            }
        });
        //--------------------------------------------------------
        //--------------------------------------------------------
        mButton_Retreat = new PictureButton(mRenderTexture_Retreat, mRetreat_0, mRetreat_1, (byte) 0);
        // Retreat always goes through a confirm prompt; the cancel-occupation request is sent only
        // from its OK handler.
        mButton_Retreat.setTouchUpListener(new ListenerTouchUp() {
            @Override
            public void OnTounchUp() {
                if (MsgData.TextType == 1) {
                    ManagerAudio.PlaySound("button", 100);
                    Into_Prompt_Retreat();
                }
            }
        });
        //--------------------------------------------------------
        //--------------------------------------------------------
        mButton_OperateZoom = new PictureButton(mRender_OperateZoom, mRender_OperateZoom.getTexVertexData(), mRender_OperateZoom.getTexVertexData(), (byte) 0);
        mButton_OperateZoom.setTouchUpListener(new ListenerTouchUp() {
            @Override
            public void OnTounchUp() {
                ManagerAudio.PlaySound("button", 100);
                float operateSacle;
                // The zoom level bounces between the ends. From 1 with direction 0 it goes to 2
                // (0.32). From 2 it sets direction 1 and returns to 1 (0.72). From 1 with
                // direction 1 it goes to 0 (scale 1). From 0 it clears direction and goes to 1.
                // Starting at 1, taps give 2, 1, 0, 1, 2 and so on.
                if (ContrlOperate == 0) {
                    ContrlOperate = 1;
                    operateSacle = 0.72f;
                    direction = 0;
                } else if (ContrlOperate == 1) {
                    if (direction == 0) {
                        ContrlOperate = 2;
                        operateSacle = 0.32f;
                    } else {
                        ContrlOperate = 0;
                        operateSacle = 1;
                    }
                } else {
                    direction = 1;
                    ContrlOperate = 1;
                    operateSacle = 0.72f;
                }
                // Starts an animated move to the current centre expressed in unscaled units
                // (centre divided by mScalef) at the new scale. ContrlOperate is already updated,
                // but the icon frame changes only in the completion callback.
                PlayScreen.Into_AIMove(GLViewBase.mEye_Centre_x / GLViewBase.mScalef,
                        GLViewBase.mEye_Centre_y / GLViewBase.mScalef, operateSacle, new ListenerMsg() {
                            @Override
                            public void msgHandle() {
                                // On completion the game state returns to STATE_PROFILE and touch
                                // control is cleared before the icon frame is updated to match the
                                // new level.
                                PlayScreen.GameState = PlayScreen.STATE_PROFILE;
                                ManagerClear.ClearTounchContrl();
                                UpDataOperateType(ContrlOperate);
                            }
                        });

            }
        });

        //--------------------------------------------------------

        //--------------------------------------------------------
        ObjectState = 1;
        // ObjectState 1 and touch switching are enabled last, so DrawObject and TounchEvent never
        // see half-built buttons.
        SetSwitchTounch(true);
    }

    ///////////////////////////////////////////////////////////////
    //绘制内容
    ///////////////////////////////////////////////////////////////
    public void DrawObject(GL10 gl) {

        // Draws nothing until initialisation has finished and ButtonShowContrl equals 2.
        if (ObjectState == 1) {
            // Avatar, back-home and the zoom icon are always drawn. Every other button depends on
            // FriendData fields, and these draw conditions must match the touch conditions in
            // TounchEvent, or hidden buttons could still react.
            if (ButtonShowContrl == 2) {
                //用户头像
                mButton_Avatar.DrawButton(gl);
                //--------------------------------------------------------
                //--------------------------------------------------------
                //返回主城
                mButton_Backhome.DrawButton(gl);
                //--------------------------------------------------------
                //--------------------------------------------------------
                ///////////////////////////////////////////////////////////
                if (FriendData.CastleState == 0) {
                    // HpDef appears only when CastleState is 0, HelpState is 0 or 1, and IsFriend
                    // is 1.
                    if ((FriendData.HelpState == 0
                            || FriendData.HelpState == 1)
                            && FriendData.IsFriend == 1)
                        mButton_HpDef.DrawButton(gl);
                }
                ///////////////////////////////////////////////////////////
                //--------------------------------------------------------
                //--------------------------------------------------------
                if (FriendData.CastleState == 2)
                    mButton_Save.DrawButton(gl);
                //--------------------------------------------------------
                //--------------------------------------------------------
                if (FriendData.CastleState == 1) {
                    // CastleState 1 shows Retreat, plus Plunder while IsCanPlunder is true. The
                    // plunder prompt's OK handler sets IsCanPlunder to false, which hides Plunder
                    // again.
                    mButton_Retreat.DrawButton(gl);
                    if (FriendData.IsCanPlunder)
                        ///////////////////////////////////////////////////////////
                        mButton_Plunder.DrawButton(gl);
                    ///////////////////////////////////////////////////////////
                }
                // Attack shares CastleState 0 with HpDef but is hidden when HelpState is 1, so for
                // example HelpState 1 with IsFriend 1 shows HpDef and no Attack.
                if (FriendData.CastleState == 0) {
                    if (FriendData.HelpState != 1)
                        mButton_Attack.DrawButton(gl);
                }
                //--------------------------------------------------------
                //--------------------------------------------------------

                mRender_OperateZoom.drawSelf(gl);
                //--------------------------------------------------------
                //--------------------------------------------------------
                switch (State) {
                    // Overlays are drawn after every button so they sit on top. In State_Normal
                    // nothing more is drawn.
                    case State_Normal:
                        break;
                    case State_See:
                        RenderProfileInfo.getInstance().DrawObject(gl);
                        break;
                    case State_Prompt:
                        mAcceptPrompt.DrawObject(gl);
                        break;
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////
    //逻辑操作
    ///////////////////////////////////////////////////////////////
    public void logicObject(GL10 gl) {
        // Case 0 builds the panel on the GL thread through this call. Case 1 is the per-frame
        // update; any other ObjectState does nothing.
        switch (ObjectState) {
            case 0:
                // The depth -17 passed here becomes mDraw_z for every quad and the text.
                InitializeObjectData(gl, -17);
                break;
            // Each frame every quad is pinned to the live camera centre with the same offsets used
            // at creation, so the panel stays fixed on screen while the view scrolls or zooms.
            case 1:
                /////////////////////////////////////////////////
                //头像位置
                mRenderTexture_Avatar.SetCen_X(GLViewBase.mEye_Centre_x + 350);
                mRenderTexture_Avatar.SetCen_Y(GLViewBase.mEye_Centre_y + 200);
                //--------------------------------------------------------
                //--------------------------------------------------------
                //返回主城
                mRenderTexture_Backhome.SetCen_X(GLViewBase.mEye_Centre_x + 200);
                mRenderTexture_Backhome.SetCen_Y(GLViewBase.mEye_Centre_y - 200);
                //--------------------------------------------------------
                //--------------------------------------------------------
                //防守地块
                mRenderTexture_HpDef.SetCen_X(GLViewBase.mEye_Centre_x);
                mRenderTexture_HpDef.SetCen_Y(GLViewBase.mEye_Centre_y - 205);
                //--------------------------------------------------------
                //--------------------------------------------------------
                //保存地块
                mRenderTexture_Save.SetCen_X(GLViewBase.mEye_Centre_x - 200);
                mRenderTexture_Save.SetCen_Y(GLViewBase.mEye_Centre_y - 200);
                //地块攻打
                mRenderTexture_Attack.SetCen_X(GLViewBase.mEye_Centre_x - 200);
                mRenderTexture_Attack.SetCen_Y(GLViewBase.mEye_Centre_y - 200);
                //--------------------------------------------------------
                //--------------------------------------------------------
                //背景位置
                mRenderTexture_ProfileBack.SetCen_X(GLViewBase.mEye_Centre_x + 150);
                mRenderTexture_ProfileBack.SetCen_Y(GLViewBase.mEye_Centre_y + 20);
                //--------------------------------------------------------
                //--------------------------------------------------------
                //背景渐变位置
                mRenderTexture_AvatarGuide.SetCen_X(GLViewBase.mEye_Centre_x + 35);
                mRenderTexture_AvatarGuide.SetCen_Y(GLViewBase.mEye_Centre_y + 45);
                // 缩放按钮位置
                mRender_OperateZoom.SetCen_X(GLViewBase.mEye_Centre_x + 348);
                mRender_OperateZoom.SetCen_Y(GLViewBase.mEye_Centre_y - 160);

                // Plunder and Retreat are re-anchored like the rest, and FriendData.PlunderLogic
                // then runs every frame for as long as the panel is active.
                mRenderTexture_Plunder.SetCen_X(GLViewBase.mEye_Centre_x);
                mRenderTexture_Plunder.SetCen_Y(GLViewBase.mEye_Centre_y - 200);

                mRenderTexture_Retreat.SetCen_X(GLViewBase.mEye_Centre_x - 200);
                mRenderTexture_Retreat.SetCen_Y(GLViewBase.mEye_Centre_y - 200);

                /////////////////////////////////////////////////
                FriendData.PlunderLogic();
                /////////////////////////////////////////////////
                switch (State) {
                    // Only the active overlay gets its logic update. In State_Normal there is
                    // nothing beyond the repositioning above.
                    case State_Normal:
                        break;
                    case State_See:
                        RenderProfileInfo.getInstance().logicObject(gl);
                        break;
                    case State_Prompt:
                        mAcceptPrompt.logicObject(gl);
                        break;
                }


                break;

        }
    }

    ///////////////////////////////////////////////////////////////
    //销毁数据
    ///////////////////////////////////////////////////////////////
    public void DestoryObject(GL10 gl) {
        ///////////////////////////////////////////
        ManageBuild.clearProfileBuild();
        // Profile builds and effects are cleared before logic rects of type 1 are removed and the
        // run logic type returns to 0.
        ManagerEffect.clearProfileEffect();
        ManageLogicRect.ClearLogicRect(1);
        ManageLogicRect.SetRunLogicType(0);
        // If the detail view is still open, only its IsClear flag is raised here;
        // RenderProfileInfo itself is not destroyed in this method.
        if (State == State_See)
            RenderProfileInfo.IsClear = true;
        ///////////////////////////////////////////
        mTexture_Profile.Destory(gl);
        // Only the file-loaded profile texture and the name text are released. The textures from
        // TextureData loaders stay untouched.
        mText.DestoryObject(gl);

        // FloatBuffer.clear only resets position and limit; the buffer contents stay as they were.
        mAvatar_0.clear();
        mAvatar_1.clear();
        // Dropping the singleton makes the next getInstance build a new object with ObjectState 0,
        // so initialisation runs again on its first logicObject.
        mBuildUI = null;
    }


    ///////////////////////////////////////////////////////////////
    //手机事件
    ///////////////////////////////////////////////////////////////
    public boolean TounchEvent(MotionEvent event) {
        // Returns true when the press is consumed. It returns false when the panel is not ready,
        // SwitchTounch is off, ButtonShowContrl is not 2, or no button takes a normal-state event.
        if (ObjectState == 1) {
            // SwitchTounch is checked as well as ObjectState, so input stays ignored until both
            // are set at the end of initialisation.
            if (SwitchTounch) {
                if (ButtonShowContrl == 2) {
                    switch (State) {
                        case State_Normal:
                            // On ACTION_DOWN the buttons are tested in order, and the first one
                            // whose onButtonDown succeeds ends the check. Because && binds tighter
                            // than ||, each button's FriendData condition guards its own
                            // onButtonDown; for example, with CastleState 1 and IsCanPlunder
                            // false, Plunder is never tested.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (mButton_Avatar.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
                                        || mButton_Backhome.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
                                        || ((FriendData.CastleState == 0)
                                        && (FriendData.HelpState == 0
                                        || FriendData.HelpState == 1)
                                        && FriendData.IsFriend == 1)
                                        && mButton_HpDef.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
                                        || (FriendData.CastleState == 2)
                                        && mButton_Save.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
                                        || (FriendData.CastleState == 0)
                                        && mButton_Attack.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
                                        || (FriendData.CastleState == 1)
                                        && (FriendData.IsCanPlunder)
                                        && mButton_Plunder.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
                                        || (FriendData.CastleState == 1)
                                        && mButton_Retreat.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
                                        || mButton_OperateZoom.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
                                    return true;
                            }
                            // On ACTION_UP the first button still marked IsClick gets onButtonUp,
                            // which can run its touch-up handler. The FriendData checks repeat
                            // here in case the state changed between down and up.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (mButton_Avatar.IsClick) {
                                    mButton_Avatar.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                                    return true;
                                }
                                if (mButton_Backhome.IsClick) {
                                    mButton_Backhome.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                                    return true;
                                }
                                // Same HpDef condition as in DrawObject: CastleState 0, HelpState
                                // 0 or 1, and IsFriend 1.
                                if (((FriendData.CastleState == 0)
                                        && (FriendData.HelpState == 0
                                        || FriendData.HelpState == 1)
                                        && FriendData.IsFriend == 1)
                                        && mButton_HpDef.IsClick) {
                                    mButton_HpDef.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                                    return true;
                                }
                                if ((FriendData.CastleState == 2)
                                        && mButton_Save.IsClick) {
                                    mButton_Save.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                                    return true;
                                }
                                // The up path requires HelpState not equal to 1, like DrawObject
                                // does. The down path above tests Attack with only CastleState 0.
                                if ((FriendData.CastleState == 0)
                                        && FriendData.HelpState != 1
                                        && mButton_Attack.IsClick) {
                                    mButton_Attack.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                                    return true;
                                }
                                if ((FriendData.CastleState == 1)
                                        && (FriendData.IsCanPlunder)
                                        && mButton_Plunder.IsClick) {
                                    mButton_Plunder.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                                    return true;
                                }
                                if ((FriendData.CastleState == 1)
                                        && mButton_Retreat.IsClick) {
                                    mButton_Retreat.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                                    return true;
                                }
                                // The zoom button has no FriendData condition, like the avatar and
                                // back-home buttons.
                                if (mButton_OperateZoom.IsClick) {
                                    mButton_OperateZoom.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                                    return true;
                                }
                            }
                            // A normal-state event that no button took, including moves, falls
                            // through to return false.
                            break;
                        // While the detail view is open, every event goes to RenderProfileInfo and
                        // counts as consumed, whatever it returns.
                        case State_See:
                            RenderProfileInfo.getInstance().TounchEvent(event);
                            return true;
                        // While the prompt is open, events go only to the dialog, so the buttons
                        // underneath cannot be pressed.
                        case State_Prompt:
                            mAcceptPrompt.TounchEvent(event);
                            return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Maps zoom level 0 and 1 to their frames. Every other value, including 2, uses frame 2.
     */
    public void UpDataOperateType(int type) {
        if (type == Operate_Type_0) {
            mRender_OperateZoom.UpDataTex(mOperateZoom_0);
        } else if (type == Operate_Type_1) {
            mRender_OperateZoom.UpDataTex(mOperateZoom_1);
        } else {
            mRender_OperateZoom.UpDataTex(mOperateZoom_2);
        }
    }

    ////////////////////////////////////////////////////////////////////
    //进入查看详细信息
    ///////////////////////////////////////////////////////////////////
    public void Into_See() {
        // getInstance is called before State changes, so the detail view object exists before the
        // first draw or logic call in State_See.
        RenderProfileInfo.getInstance();
        State = State_See;
    }

    ////////////////////////////////////////////////////////////////////
    //退出查看详细信息
    ///////////////////////////////////////////////////////////////////
    public void Exit_See() {
        // Closing the detail view is only a state change. RenderProfileInfo is not cleared here.
        State = State_Normal;
    }

    ////////////////////////////////////////////////////////////////////
    //进入提示掠夺
    ///////////////////////////////////////////////////////////////////
    public void Into_Prompt_Plunder() {
        // Builds the success text from the player name plus each non-zero entry of
        // RenderMainCastle.PlunderRes at index 0 to 3. For example, {100, 0, 0, 20} appends the
        // index-0 and index-3 segments, and zeros are skipped.
        str.delete(0, str.length());
        str.append("恭喜掠夺玩家:" + FriendData.PlayerName + "成功！获得资源");
        if (RenderMainCastle.PlunderRes[0] != 0)
            str.append("金币:" + RenderMainCastle.PlunderRes[0]);
        if (RenderMainCastle.PlunderRes[1] != 0)
            str.append(",木材:" + RenderMainCastle.PlunderRes[1]);
        if (RenderMainCastle.PlunderRes[2] != 0)
            str.append(",水晶:" + RenderMainCastle.PlunderRes[2]);
        if (RenderMainCastle.PlunderRes[3] != 0)
            str.append(",粮食:" + RenderMainCastle.PlunderRes[3]);
        // This prompt uses type 1 and does nothing on cancel. Only OK moves State back to
        // State_Normal.
        mAcceptPrompt.SetListenerPrompt(1, new ListenerAcceptPrompt() {
                                            @Override
                                            public void Accecpt_ok() {
// 关闭可掠夺
                                                FriendData.IsCanPlunder = false;
// 获取一次玩家主城简介
                                                ManageMessage.Send_FRIEND_GET_BRIEF_INFO(FriendData.PlayerPhone, 1);
// 同步玩家被掠夺次数显示
                                                FriendData.BelongPlayerData.PlunderNumber = FriendData.PlunderData.PlunderNumber;
// 更新我的数据区
                                                FriendData.BelongPlayerData.InviCastleData();
                                                // The displayed plunder count is copied from
                                                // PlunderData into BelongPlayerData first, and then
                                                // both data areas run InviCastleData.
                                                FriendData.PlunderData.InviCastleData();
// 状态
                                                State = State_Normal;
                                            }

                                            @Override
                                            public void Accecpt_no() {

                                            }
                                        }
                , "掠夺提示", str.toString());

        // The prompt content is filled in before State switches, so the first DrawObject in
        // State_Prompt already has the text.
        State = State_Prompt;
    }

    ////////////////////////////////////////////////////////////////////
    //提示占领城体
    ///////////////////////////////////////////////////////////////////
    public void Into_Prompt_Occupy() {
        // Shown from the attack handler when OccupyTime is 0. It warns that continuing costs
        // finalData.Shose_OccupyExtra beads.
        mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
            @Override
            public void Accecpt_ok() {
                // The bead check comes before the TextType check. With too few beads a store
                // dialog appears and no request is sent.
                if (GameData.IsEnoughBeads(finalData.Shose_OccupyExtra)) {
                    if (MsgData.TextType == 1) {
                        ManageMessage.Send_CastlePlunder(FriendData.PlayerPhone);
                        ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
                        ManageRefresh.startRefreshActivity();
                    }
                } else {
                    ManagerClear.CreateDialogContent(2, "魔晶数量不够,去商城购买", null, null, null);
                }
                // State returns to normal in every OK outcome: sent, skipped, or short of beads.
                State = State_Normal;
            }

            @Override
            public void Accecpt_no() {
                State = State_Normal;
            }
        }
                , "掠城提示", "你今天掠夺的城池已经达到上限，继续掠夺将消耗" + finalData.Shose_OccupyExtra + "魔晶!");

        // Set after SetListenerPrompt, so the overlay is only drawn once it has its handlers.
        State = State_Prompt;
    }

    ////////////////////////////////////////////////////////////////////
    //提示撤军
    ///////////////////////////////////////////////////////////////////
    public void Into_Prompt_Retreat() {
        // Confirms the retreat by naming FriendData.PlayerName. Only OK sends the
        // cancel-occupation request.
        mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {
            @Override
            public void Accecpt_ok() {

                // The request and the touch lock are skipped when TextType is not 1, but the
                // prompt still closes.
                if (MsgData.TextType == 1) {
                    ManageMessage.Send_CancelOCCUPYPlayer(FriendData.PlayerPhone);
                    ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
                }

                // Both OK and cancel return to State_Normal, so the dialog never stays open after
                // an answer.
                State = State_Normal;

            }

            @Override
            public void Accecpt_no() {
                State = State_Normal;
            }
        }
                , "提示", "确定从玩家：" + FriendData.PlayerName + "领地撤军？");

        // Nothing is sent until the user answers the prompt.
        State = State_Prompt;
    }


}
