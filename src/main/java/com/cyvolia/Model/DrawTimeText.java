/*
 * Draws a time given in seconds as eight characters, HH:MM:SS, using digit glyphs cut from one
 * texture strip. getTimeModule turns the seconds into the Post array of digit indexes, with -1 for
 * separators. DrawObject reuses a single sprite, swapping its texture coordinates for each
 * character and shifting it right by one character width. SetSignTex must be called before
 * InitializeData, since the separator region is read there.
 */
package com.cyvolia.Model;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawTimeText {

    private RenderTexture RenderText;
    private float NumberUnitW;//数字平均宽
    private FloatBuffer[] numberBuffers = new FloatBuffer[10];
    public float Draw_x, Draw_y;
    private float Tex_x, Tex_y, Tex_w, Tex_h;
    private float Number_W;
    private Texture tex;
    private int time;
    /**
     * Characters from left to right: a digit 0-9, or -1 for the separator glyph.
     */
    private int[] Post = new int[8];
    private FloatBuffer SignBuffer;
    private float TexSign_w, TexSign_h, TexSign_x, TexSign_y;
    private int hour, minute, seconds;

    public void InitializeData(GL10 gl, int text, Texture tex, float Draw_x, float Draw_y,
            float Draw_z, float Tex_x, float Tex_y, float Tex_w, float Tex_h, float NumberWidth) {
        this.time = text;
        getTimeModule(time);
        this.tex = tex;
        this.Draw_x = Draw_x;
        this.Draw_y = Draw_y;
        this.Tex_x = Tex_x;
        this.Tex_y = Tex_y;
        this.Tex_w = Tex_w;
        this.Tex_h = Tex_h;
        this.Number_W = NumberWidth;
        // Screen width per character and the step between characters; a NumberWidth of 200 gives
        // 20.
        NumberUnitW = Number_W / 10;
        // The strip holds ten equal glyphs in order; with a Tex_w of 200, digit 3 starts at Tex_x
        // + 60.
        for (int i = 0; i < 10; i++) {
            numberBuffers[i] = Utils.getRectFloatBuffer(this.Tex_x + i * (this.Tex_w / 10),
                    this.Tex_y, this.Tex_w / 10, this.Tex_h, this.tex);
        }
        RenderText = ManageRecoverPool.CreateRenderTexture(this.Draw_x, this.Draw_y, Draw_z,
                NumberUnitW, Tex_h, this.Tex_x, this.Tex_y, this.Tex_w / 10, this.Tex_h, this.tex,
                3, 0);
        // Uses the TexSign fields, which stay zero unless SetSignTex ran first.
        SignBuffer = Utils.getRectFloatBuffer(TexSign_x, TexSign_y, TexSign_w, TexSign_h, this.tex);
    }

    public void SetSignTex(float TexSign_x, float TexSign_y, float TexSign_w, float TexSign_h) {
        this.TexSign_x = TexSign_x;
        this.TexSign_y = TexSign_y;
        this.TexSign_w = TexSign_w;
        this.TexSign_h = TexSign_h;
    }

    public void DrawObject(GL10 gl) {
        for (int i = 0; i < Post.length; i++) {
            if (Post[i] == -1) {
                RenderText.UpDataTex(SignBuffer);
            } else {
                DrawTimeTex(Post[i]);
            }
            // Character i is centred at Draw_x + i * NumberUnitW.
            RenderText.SetCen_X(Draw_x + i * NumberUnitW);
            RenderText.drawSelf(gl);
        }
    }

    public void logic(GL10 gl) {

    }

    /**
     * Only Y is applied to the sprite here; DrawObject applies X for each character from Draw_x.
     */
    public void SetDrawPoint(float Draw_x, float Draw_y) {
        this.Draw_x = Draw_x;
        this.Draw_y = Draw_y;
        RenderText.SetCen_Y(this.Draw_y);
    }

    /**
     * Fills Post from the right: seconds digits go in slots 7 and 6, a separator in 5, minutes in
     * 4 and 3, a separator in 2, and hours in 1 and 0. For 3725 this gives hour 1, minute 2 and
     * second 5, shown as 01:02:05. Hours of 100 or more show only their last two digits, and time
     * must be non-negative, since Java's % keeps the sign.
     */
    public void getTimeModule(int time) {
        int s;
        for (int i = 0; i < Post.length; i++) {
            Post[i] = -2;
        }
        seconds = time % 60;
        minute = (time % 3600) / 60;
        hour = time / 3600;

        int i = 0;
        int text = seconds;
        int post = Post.length - 1;
        for (i = 0; i < 2; i++) {
            s = text % 10;
            text = text / 10;
            Post[post] = s;
            post--;
        }
        Post[post] = -1;
        post--;
        i = 0;
        text = minute;
        for (i = 0; i < 2; i++) {
            s = text % 10;
            text = text / 10;
            Post[post] = s;
            post--;
        }
        Post[post] = -1;
        post--;
        i = 0;
        text = hour;
        for (i = 0; i < 2; i++) {
            s = text % 10;
            text = text / 10;
            Post[post] = s;
            post--;
        }
    }

    /**
     * Updates the digits; the next DrawObject shows them.
     */
    public void setTime(int time) {
        this.time = time;
        getTimeModule(this.time);
    }

    public void DrawTimeTex(int Digit) {
        RenderText.UpDataTex(numberBuffers[Digit]);
    }
}
