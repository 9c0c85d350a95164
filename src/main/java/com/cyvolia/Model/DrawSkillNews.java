/*
 * Shows a panel for one hero skill of a troop type: its name, description, current and next-level
 * effects, the skill-book count against the upgrade cost, and either an upgrade button or a
 * max-level seal. SetSkillIntroduceData must run first to load the skill data and position.
 * InitializeObjectData then builds the sprites, the buttons and the text bitmap, after which Draw,
 * Logic and TounchEvent run each frame. On the local path, pressing upgrade raises the level and
 * sets the static IsSkillUpGrade flag. Logic picks that flag up, rereads the level with
 * UpDataSkillData and redraws the text through CreateSkillNews.
 */
package com.cyvolia.Model;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Skill.SkillLevelData;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.GameScreen;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawSkillNews {
    
    private float Draw_x, Draw_y, Draw_z;
    public SkillXMLData skillData;//技能数据
    
    /**
     * Static, so every instance shares it; the upgrade listener sets it, Logic consumes and clears
     * it on the next frame, and SetSkillIntroduceData clears it when a panel is opened.
     */
    public static boolean IsSkillUpGrade;//人物技能升级
    
    public int TroopType;
    public int SkillID;//技能ID
    /**
     * True only when the troop's hero exists and already has this skill; it gates the upgrade
     * button in Draw and TounchEvent, and UpDataSkillData does not recompute it.
     */
    public boolean IsHave;
    public int SkillLV;//技能等级
    public int SkillBookNumber = 5;//技能书数目
    public boolean IsEnoughSkillBook;
    private SkillLevelData NextSkilllevel;
    private SkillLevelData NowSkilllevel;
    public boolean IsMaxGrade;
    public boolean IsCanUpGrade;
    
    private String SkillName;
    private String EffectIntroduce;
    private String SkillIntroduce;
    private String NextGradeEffect;
    
    private ListenerTouchUp listenerTounchUp;
    
    private DrawText skillText;
    /**
     * Characters per wrapped line in CreateSkillNews.
     */
    private final int LineTextNumber = 16;
    public RenderTexture RenderExit, RoleBack, UpGrade, SkillBookIcon;
    public RenderTexture MaxGradeSeal, RoleIntroduce;
    String bookNumberStr;
    /**
     * Scratch cursors for the wrapping loops in CreateSkillNews, reset before each block of text.
     */
    int startpos, endpos;
    int point_y;
    private PictureButton ButtonExit, UpSkillGrade;
    private FloatBuffer Button_0, Button_1;
    private FloatBuffer ButtonUpGrade_0, ButtonUpGrade_1;
    
    /**
     * Loads the skill and player state and stores the position and exit listener; must run before
     * InitializeObjectData, which reads Draw_x, Draw_y, Draw_z and the listener.
     */
    public void SetSkillIntroduceData(int TroopType, int SkillID, float Draw_x,
            float Draw_y, float z, ListenerTouchUp listenerTounchUp) {
        IsSkillUpGrade = false;
        this.SkillID = SkillID;
        this.TroopType = TroopType;
        IsHave = false;
        if (FightData.IsHaveHero(this.TroopType)) {
            if (FightData.IsTroopHaveSkill(this.TroopType, this.SkillID)) {
                IsHave = true;
            } else {
                IsHave = false;
            }
        } else {
            IsHave = false;
        }
        skillData = TextureBufferData.getSkillData(this.SkillID);//技能数据
        this.Draw_x = Draw_x;
        this.Draw_y = Draw_y;
        this.Draw_z = z;
        this.listenerTounchUp = listenerTounchUp;
        SkillName = skillData.SkillName;
        SkillIntroduce = skillData.SkillDescription;//技能描述
        if (IsHave) {
            SkillLV = FightData.getPlayerHeroSkillGrade_1(TroopType, SkillID);//获取技能等级
        } else {
            // A skill not yet owned is shown at level 1, so its first-level effect and the cost of
            // reaching level 2 are displayed.
            SkillLV = 1;
        }
        SkillBookNumber = ManageGoods.getGoodsIDNumber(1017);
        NowSkilllevel = skillData.getSkillLevelData(SkillLV);
        EffectIntroduce = NowSkilllevel.EffectDescription;
        IsMaxGrade = false;
        if (SkillLV >= skillData.SkillMaxGrade) {//判断是否满级
            IsMaxGrade = true;
        } else {//不是满级获取升级数据
            // skillLevlData is indexed by level number, so at level 3 of a max of 5 this reads
            // index 4; this branch runs only below max grade.
            NextSkilllevel = skillData.skillLevlData[SkillLV + 1];
            NextGradeEffect = NextSkilllevel.EffectDescription;
        }
        IsEnoughSkillBook = false;
        // Compares against the next level's book cost, as UpDataSkillData does; a skill at max
        // grade never ends up upgradable.
        if (!IsMaxGrade && SkillBookNumber >= NextSkilllevel.SkillUpGradeBook) {
            IsEnoughSkillBook = true;
        }
        // The upgrade acts only when all three hold: owned, below max, and enough books; for
        // example 4 books against a cost of 5 leaves this false, and a press then shows a dialog
        // instead.
        IsCanUpGrade = false;
        if (IsHave && (!IsMaxGrade) && IsEnoughSkillBook) {
            IsCanUpGrade = true;
        }
    }
    
    /**
     * Moves the panel; every offset repeats the one used in InitializeObjectData, so the two must
     * change together, and the sprites must already exist from that call.
     */
    public void ResetData(float Draw_x, float Draw_y) {
        this.Draw_x = Draw_x;
        this.Draw_y = Draw_y;
        RoleBack.SetCen_X(this.Draw_x);
        RoleBack.SetCen_Y(this.Draw_y);
        MaxGradeSeal.SetCen_X(this.Draw_x + 144);
        MaxGradeSeal.SetCen_Y(this.Draw_y - 73);
        SkillBookIcon.SetCen_X(this.Draw_x - 126);
        SkillBookIcon.SetCen_Y(this.Draw_y + 20);
        RenderExit.SetCen_X(this.Draw_x + 204);
        RenderExit.SetCen_Y(this.Draw_y + 122);
        UpGrade.SetCen_X(this.Draw_x - 130);
        UpGrade.SetCen_Y(this.Draw_y - 70);
        RoleBack.SetCen_X(this.Draw_x);
        RoleBack.SetCen_Y(this.Draw_y);
        if (skillText != null) {
            skillText.setDrawPoint(this.Draw_x, this.Draw_y);
        }
    }
    
    /**
     * Creates each sprite from one shared texture at fixed offsets from the panel centre; must
     * follow SetSkillIntroduceData, since it reads the position and the listener stored there.
     */
    public void InitializeObjectData(GL10 gl) {
        
        RoleBack = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, 435, 264,
                0, 436, 435, 264, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
        MaxGradeSeal = ManageRecoverPool.CreateRenderTexture(Draw_x + 144, Draw_y - 73,
                Draw_z, 141, 141, 875, 443, 141, 141,
                TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
        SkillBookIcon = ManageRecoverPool.CreateRenderTexture(Draw_x - 126, Draw_y + 20,
                Draw_z, 80, 72, 779, 432, 80, 72,
                TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
        RenderExit = ManageRecoverPool.CreateRenderTexture(Draw_x + 204, Draw_y + 122,
                Draw_z, 52, 51, 775, 0, 52, 51,
                TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
        UpGrade = ManageRecoverPool.CreateRenderTexture(Draw_x - 130, Draw_y - 70,
                Draw_z, 81, 38, 938, 187, 81, 38,
                TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
        // Each button gets two texture regions; the first matches the region its sprite was
        // created with, and the second is a neighbouring region of the same texture.
        Button_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, TextureData.Load_Effect_CommonUse_1(gl));
        Button_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, TextureData.Load_Effect_CommonUse_1(gl));
        ButtonUpGrade_0 = Utils.getRectFloatBuffer(938, 187, 81, 38, TextureData.Load_Effect_CommonUse_1(gl));
        ButtonUpGrade_1 = Utils.getRectFloatBuffer(939, 229, 81, 38, TextureData.Load_Effect_CommonUse_1(gl));
        ButtonExit = new PictureButton(RenderExit, Button_0, Button_1, (byte) 0);
        
        ButtonExit.setTouchUpListener(listenerTounchUp);
        
        UpSkillGrade = new PictureButton(UpGrade, ButtonUpGrade_0, ButtonUpGrade_1, (byte) 0);
        // The press re-checks IsCanUpGrade, so a press without enough books only opens a dialog.
        UpSkillGrade.setTouchUpListener(new ListenerTouchUp() {
            
            @Override
            public void OnTounchUp() {
                if (IsCanUpGrade) {//技能可升级
                    // With TextType 0 the level is written locally and the static flag makes Logic
                    // refresh on the next frame; otherwise a message is sent,
                    // ManagerClear.SetTounchContrl is called, and this listener leaves the flag
                    // unset.
                    if (MsgData.TextType == 0) {
                        FightData.SetPlayerHeroSkillGrade1(TroopType, SkillID, SkillLV + 1);
                        IsSkillUpGrade = true;
                    } else {
                        ManageMessage.Send_HeroSkillUpData(TroopType, skillData.SkillID);
                        ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
                    }
                } else {
                    ManagerClear.CreateDialogContent_1(2, "技能书不够", null, null, null);
                }
            }
        });
        // Draws the text bitmap, which needs the skill fields loaded by SetSkillIntroduceData.
        CreateSkillNews();
    }
    
    /**
     * CreateSkillNews already uploads the bitmap through GLViewBase.gl; this overload then uploads
     * it again with the given gl.
     */
    public void ReNewsDataInitializeObject(GL10 gl) {//刷新主界面
        ButtonExit.setTouchUpListener(listenerTounchUp);
        CreateSkillNews();
        skillText.InitializeObjectData(gl, Draw_z);
    }
    
    public void ReNewsDataInitializeObject() {//刷新升级面板
        ButtonExit.setTouchUpListener(listenerTounchUp);
        CreateSkillNews();
    }
    
    public void Draw(GL10 gl) {
        RoleBack.drawSelf(gl);
        skillText.DrawObject(gl);
        SkillBookIcon.drawSelf(gl);
        ButtonExit.DrawButton(gl);
        // At max grade only the seal shows; below max, the upgrade button shows only for an owned
        // skill, matching the hit test in TounchEvent.
        if (IsMaxGrade) {//满级图标
            MaxGradeSeal.drawSelf(gl);
        } else if (IsHave) {//已获得
            UpSkillGrade.DrawButton(gl);
        }
    }
    
    public void Logic(GL10 gl) {
        // Runs the refresh on the frame after the listener set the flag: it rereads the level,
        // then redraws the text, and clears the flag last so the refresh runs once.
        if (IsSkillUpGrade) {//技能升级刷新数据
            UpDataSkillData();
            ReNewsDataInitializeObject();
            IsSkillUpGrade = false;
        }
        // Lets the text object re-upload its texture if its own update flag is set.
        skillText.logicObject(gl);
    }
    
    /**
     * Returns true only for an ACTION_DOWN that lands on a visible button; on ACTION_UP only
     * buttons that registered the down are released, and false is returned.
     */
    public boolean TounchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ButtonExit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y) || (IsHave && !IsMaxGrade && UpSkillGrade
                    .onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))) {
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (ButtonExit.IsClick) {
                ButtonExit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
            }
            if (IsHave && !IsMaxGrade && UpSkillGrade.IsClick) {
                UpSkillGrade.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
            }
        }
        return false;
    }
    
    /**
     * Rereads the level and book count after an upgrade, while IsHave keeps its value from
     * SetSkillIntroduceData; reaching max leaves NextSkilllevel at its old value, but each use of
     * it is guarded by IsMaxGrade.
     */
    public void UpDataSkillData() {
        SkillLV = FightData.getPlayerHeroSkillGrade_1(TroopType, SkillID);//获取技能等级
        SkillBookNumber = ManageGoods.getGoodsIDNumber(1017);
        NowSkilllevel = skillData.skillLevlData[SkillLV];
        EffectIntroduce = NowSkilllevel.EffectDescription;
        IsMaxGrade = false;
        if (SkillLV >= skillData.SkillMaxGrade) {//判断是否满级
            IsMaxGrade = true;
        } else {//不是满级获取升级数据
            NextSkilllevel = skillData.skillLevlData[SkillLV + 1];
            NextGradeEffect = NextSkilllevel.EffectDescription;
        }
        IsEnoughSkillBook = false;
        if (!IsMaxGrade && NextSkilllevel != null) {
            if (SkillBookNumber >= NextSkilllevel.SkillUpGradeBook) {
                IsEnoughSkillBook = true;
            }
        }
        IsCanUpGrade = false;
        if (IsHave && !IsMaxGrade && IsEnoughSkillBook) {
            IsCanUpGrade = true;
        }
    }
    
    /********写技能信息******/
    public void CreateSkillNews() {
        // Configures the shared GameScreen.paint, which DrawText keeps by reference; each WriteStr
        // then changes its colour, alignment and size, so later users of this paint see the last
        // settings.
        GameScreen.paint.setAntiAlias(true);
        GameScreen.paint.setTextAlign(Paint.Align.CENTER);
        GameScreen.paint.setTextSize(18);
        GameScreen.paint.setColor(Color.BLACK);
        if (skillText == null) {
            skillText = new DrawText();
        }
        // Coordinates passed to WriteStr are relative to the centre of a 512x256 bitmap with y
        // pointing up; for example (-66, 70) lands at canvas x 190, baseline y 58.
        skillText.SetTextData(GameScreen.paint, Draw_x, Draw_y, 512, 256);
        if (!IsMaxGrade) {
            if (IsEnoughSkillBook) {//技能书数够
                skillText.WriteStr("" + SkillBookNumber + "/" + NextSkilllevel.SkillUpGradeBook,
                        -126, -40, 18, Color.WHITE, Paint.Align.CENTER);//数目
            } else {
                // When books are short, the count is drawn red and centred at -126, and "/cost"
                // follows in white, left-aligned at 8 units per count character past -126; a count
                // of 12 puts it at x -110.
                bookNumberStr = "" + SkillBookNumber;
                skillText.WriteStr(bookNumberStr, -126, -40, 18, Color.RED, Paint.Align.CENTER);//数目
                skillText.WriteStr("/" + NextSkilllevel.SkillUpGradeBook,
                        bookNumberStr.length() * 8 - 126, -40, 18, Color.WHITE, Paint.Align.LEFT);
            }
        }
        
        skillText.WriteStr(SkillName, -125, 65, 20, 0xffffff99, Paint.Align.CENTER);//技能名字
        skillText.WriteStr("技能介绍：", -66, 70, 20, 0xffffff99, Paint.Align.LEFT);
        startpos = 0;
        endpos = 0;
        point_y = 0;
        while (endpos < SkillIntroduce.length()) {
            endpos = startpos + LineTextNumber;
            if (endpos >= SkillIntroduce.length()) {
                endpos = SkillIntroduce.length();
            }
            skillText.WriteStr(SkillIntroduce, startpos, endpos, -66, 53 - point_y * 15, 15, Color.WHITE, Paint.Align.LEFT);
            startpos = endpos;
            point_y++;
        }
        skillText.WriteStr("当前效果：", -66, 10, 20, 0xffffff99, Paint.Align.LEFT);
        startpos = 0;
        endpos = 0;
        point_y = 0;
        while (endpos < EffectIntroduce.length()) {
            endpos = startpos + LineTextNumber;
            if (endpos >= EffectIntroduce.length()) {
                endpos = EffectIntroduce.length();
            }
            skillText.WriteStr(EffectIntroduce, startpos, endpos, -66, -7 - point_y * 15, 15, Color.WHITE, Paint.Align.LEFT);
            startpos = endpos;
            point_y++;
        }
        skillText.WriteStr("下一级效果：", -66, -50, 20, 0xffffff99, Paint.Align.LEFT);
        // At max grade the next-level heading is still written, but no effect text follows it.
        if (!IsMaxGrade) {
            startpos = 0;
            endpos = 0;
            point_y = 0;
            while (endpos < NextGradeEffect.length()) {
                endpos = startpos + LineTextNumber;
                if (endpos >= NextGradeEffect.length()) {
                    endpos = NextGradeEffect.length();
                }
                skillText.WriteStr(NextGradeEffect, startpos, endpos, -66, -67 - point_y * 15, 15, Color.WHITE,
                        Paint.Align.LEFT);
                startpos = endpos;
                point_y++;
            }
        }
        // For an unowned skill, the opening level is written in red where the upgrade button would
        // sit, since Draw never shows that button when IsHave is false.
        if (!IsHave) {//没拥有
            skillText.WriteStr("英雄等级:" + skillData.OpenLv, -130, -70, 18, Color.RED, Paint.Align.CENTER);//开启等级
        }
        
        // Uploads the finished bitmap as a texture using the global GL handle rather than a passed
        // one.
        skillText.InitializeObjectData(GLViewBase.gl, Draw_z);
    }
}
