/*
 * Shows a single shared battle-choice dialog with exit, arena and expedition buttons, drawn around
 * the eye centre. While ObjectState is 0, logicObject calls InitializeObjectData. That loads two
 * textures, places the backgrounds, guide, title and buttons, then moves to state 1 with touch
 * enabled, after which DrawObject and TounchEvent act. Arena and expedition record the choice in
 * the static FightType, switch PlayScreen's state and set IsClear; exit calls PlayScreen.ExitUI
 * and sets IsClear. DestoryObject releases the background, guide, title and exit textures and
 * clears the shared instance.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawFight extends RenderObject
{
    /**
     * Reset to -1 on each initialisation, then set to 1 by the arena button or 3 by the expedition
     * button.
     */
    public static int FightType;

    public static boolean IsClear = false;

    /**
     * Created on demand by getInstance and cleared by DestoryObject, so the next request builds a
     * dialog that starts again at state 0.
     */
    private static DrawFight mBuildUI;

    private RenderTexture mRenderture_Back;
    private RenderTexture mRenderture_Back2;
    private RenderTexture mRenderture_Guide;
    private RenderTexture mRenderture_Tittle;
    private RenderTexture mRenderture_Exit;
    private RenderTexture mRenderture_Expedition;
    private RenderTexture mRenderture_Arena;

    private PictureButton mButton_Exit;
    private PictureButton mButton_Arena;
    private PictureButton mButton_Expedition;

    private FloatBuffer mExit_0;
    private FloatBuffer mExit_1;
    private FloatBuffer mArena_0;
    private FloatBuffer mArena_1;
    private FloatBuffer mExpedition_0;
    private FloatBuffer mExpedition_1;

    /**
     * Zero until InitializeObjectData copies in the eye centre and the depth passed by logicObject
     * (-17).
     */
    private float mDraw_x = 0f;
    private float mDraw_y = 0f;
    private float mDraw_z = 0f;

    private Texture mUI_Tex;
    private Texture mTexture1;

    /**
     * Starts in state 0 with touch off; the first logicObject call performs the texture-dependent
     * setup.
     */
    public DrawFight()
    {
        ObjectState = 0;
        this.SetSwitchTounch(false);
    }

    public static DrawFight getInstance()
    {
        if (mBuildUI == null)
        {
            mBuildUI = new DrawFight();
        }
        return mBuildUI;
    }

    @Override
    public void InitializeObjectData(GL10 gl, float dataSource)
    {
        FightType = -1;
        IsClear = false;

        mDraw_z = dataSource;
        mDraw_x = GLViewBase.mEye_Centre_x;
        mDraw_y = GLViewBase.mEye_Centre_y;

        mUI_Tex = TextureData.Load_CommonUse_1(gl);
        mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);

        // Each piece is offset from the eye centre; expedition sits at -200 and arena at +200,
        // both 12 below centre.
        mRenderture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x + 1, mDraw_y - 10, mDraw_z,
                772, 433, 0, 0, 772, 433, mTexture1, 0, 0);
        mRenderture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y - 11, mDraw_z,
                690, 353, 0, 702, 345, 153, mTexture1, 0, 0);
        mRenderture_Guide = ManageRecoverPool.CreateRenderTexture(mDraw_x - 2, mDraw_y + 113, mDraw_z,
                667, 90, 800, 930, 200, 90, mUI_Tex, 0, 0);
        mRenderture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x - 2, mDraw_y + 212, mDraw_z,
                301, 54, 720, 223, 301, 54, mUI_Tex, 0, 0);
        mRenderture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 371, mDraw_y + 187, mDraw_z,
                62, 62, 775, 0, 52, 51, mTexture1, 0, 0);
        mRenderture_Expedition = ManageRecoverPool.CreateRenderTexture(mDraw_x - 200, mDraw_y - 12, mDraw_z,
                160, 201, 160, 758, 160, 201, mUI_Tex, 0, 0);
        mRenderture_Arena = ManageRecoverPool.CreateRenderTexture(mDraw_x + 200, mDraw_y - 12, mDraw_z,
                160, 201, 160, 557, 160, 201, mUI_Tex, 0, 0);

        // Each button has two rectangles of the same size whose source x differs. For arena and
        // expedition the second is 160 to the right (160 to 320); the first matches the rectangle
        // its render texture was created with.
        mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
        mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);
        mArena_0 = Utils.getRectFloatBuffer(160, 557, 160, 201, mUI_Tex);
        mArena_1 = Utils.getRectFloatBuffer(320, 557, 160, 201, mUI_Tex);
        mExpedition_0 = Utils.getRectFloatBuffer(160, 758, 160, 201, mUI_Tex);
        mExpedition_1 = Utils.getRectFloatBuffer(320, 758, 160, 201, mUI_Tex);

        // At guide state 19, the guide's shadow is placed at (-200, -12), the expedition button's
        // offset from centre.
        if (DrawGuide.getInstance().GuideState == 19)
        {
            DrawGuide.getInstance().setShadowButton(-200, -12);
        }

        //退出
        mButton_Exit = new PictureButton(mRenderture_Exit, mExit_0, mExit_1, (byte) 0);
        mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
            public void OnTounchUp()
            {

                // Exit leaves FightType at -1, the value set during initialisation.
                PlayScreen.ExitUI();
                IsClear = true;

            }
        });

        //竞技场
        mButton_Arena = new PictureButton(mRenderture_Arena, mArena_0, mArena_1, (byte) 0);
        mButton_Arena.setTouchUpListener(new ListenerTouchUp() {
            public void OnTounchUp()
            {
                ManagerAudio.PlaySound("button", 100);
                // Records arena as 1 before switching PlayScreen to the arena state.
                FightType = 1;

                PlayScreen.IntoState_Arena();

                IsClear = true;
            }
        });

        //远征
        mButton_Expedition = new PictureButton(mRenderture_Expedition, mExpedition_0, mExpedition_1, (byte) 0);
        mButton_Expedition.setTouchUpListener(new ListenerTouchUp() {
            public void OnTounchUp()
            {

                ManagerAudio.PlaySound("button", 100);
                // Records expedition as 3 before switching PlayScreen to the war state.
                FightType = 3;

                PlayScreen.IntoState_War();

                IsClear = true;
            }
        });

        // From here on DrawObject draws and TounchEvent accepts touches.
        this.ObjectState = 1;
        this.SetSwitchTounch(true);
    }

    @Override
    public void DrawObject(GL10 gl)
    {
        if (this.ObjectState == 1)
        {
            mRenderture_Back.drawSelf(gl);
            mRenderture_Back2.drawSelf(gl);
            mRenderture_Guide.drawSelf(gl);
            mRenderture_Tittle.drawSelf(gl);

            mButton_Exit.DrawButton(gl);
            mButton_Arena.DrawButton(gl);
            mButton_Expedition.DrawButton(gl);
        }
    }

    @Override
    public void logicObject(GL10 gl)
    {
        // Only state 0 has work; in state 1 nothing runs per frame.
        switch (this.ObjectState)
        {
            case 0:
                this.InitializeObjectData(gl, -17);
                break;
        }
    }

    @Override
    public void DestoryObject(GL10 gl)
    {

        mRenderture_Back.Destory();
        mRenderture_Back2.Destory();
        mRenderture_Guide.Destory();
        mRenderture_Tittle.Destory();
        mRenderture_Exit.Destory();

        mBuildUI = null;

    }

    @Override
    public boolean TounchEvent(MotionEvent event)
    {
        // True only when a press hits a button, tested in the order exit, arena, expedition, so
        // only the first hit takes it.
        boolean IsRun = false;

        if (this.ObjectState == 1 && this.SwitchTounch == true)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
                {
                    IsRun = true;
                }
                else if (mButton_Arena.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
                {
                    IsRun = true;
                }
                else if (mButton_Expedition.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
                {
                    IsRun = true;
                }
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                // On release, each button whose IsClick was set by a press gets onButtonUp with
                // the current touch point; a release always returns false.
                if (mButton_Exit.IsClick)
                {
                    mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                    IsRun = false;
                }
                if (mButton_Arena.IsClick)
                {
                    mButton_Arena.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                    IsRun = false;
                }
                if (mButton_Expedition.IsClick)
                {
                    mButton_Expedition.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
                    IsRun = false;
                }
            }
        }
        return IsRun;
    }
}
