/*
 * Renders text into an off-screen bitmap with Android's Canvas and shows it as an OpenGL texture.
 * A SetTextData overload stores the paint, size and centre and obtains the bitmap, WriteStr calls
 * draw onto it, and InitializeObjectData uploads it and builds the sprite that DrawObject draws.
 * UpDataStr redraws a single centred string and sets a flag, so that logicObject re-uploads the
 * bitmap on the GL side.
 */
package com.cyvolia.Model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class DrawText {

    private float Draw_x, Draw_y, Draw_z;
    private Bitmap bitmap;
    private int Text_w, Text_h;
    private Paint p;
    private Texture tex;
    private RenderTexture Render_Str;
    private String TextStr;
    private boolean UpDataStr;

    /**
     * Draws Str centred in the new bitmap; the paint is kept by reference, so later WriteStr
     * settings change it for its other users too.
     */
    public void SetTextData(String Str, Paint p, float Draw_x, float Draw_y,
            int Text_w, int Text_h) {
        TextStr = Str;
        this.p = p;
        this.Text_w = Text_w;
        this.Text_h = Text_h;
        this.Draw_x = Draw_x;
        this.Draw_y = Draw_y;
        bitmap = ManageRecoverPool.CreateTextBitmap(this.Text_w, this.Text_h);
        WriteStr();
    }

    /**
     * Reuses the size and paint from an earlier full SetTextData call.
     */
    public void SetTextData(String Str) {
        TextStr = Str;
        bitmap = ManageRecoverPool.CreateTextBitmap(this.Text_w, this.Text_h);
        WriteStr();
    }

    public void SetTextData(Paint p, float Draw_x, float Draw_y,
            int Text_w, int Text_h) {
        this.p = p;
        this.Text_w = Text_w;
        this.Text_h = Text_h;
        this.Draw_x = Draw_x;
        this.Draw_y = Draw_y;
        bitmap = ManageRecoverPool.CreateTextBitmap(this.Text_w, this.Text_h);
    }

    public void WriteStr() {
        Canvas ca = new Canvas(bitmap);
        ca.drawText(TextStr, Text_w / 2, Text_h / 2, p);
    }

    /**
     * Draws only characters startpos to endpos; coordinates are taken from the bitmap centre with
     * y up, and convert to canvas x + Text_w/2 and Text_h/2 - y.
     */
    public void WriteStr(String Text, int startpos, int endpos, float locat_x,
            float locat_y, int size, int color, Paint.Align a) {
        p.setColor(color);
        p.setTextAlign(a);
        p.setTextSize(size);
        Canvas ca = new Canvas(bitmap);
        ca.drawText(Text, startpos, endpos, (locat_x + Text_w / 2), -(locat_y
                - Text_h / 2), p);
    }

    public void WriteStr(String Text, float locat_x, float locat_y, int size,
            int color, Paint.Align a) {
        p.setColor(color);
        p.setTextAlign(a);
        p.setTextSize(size);
        Canvas ca = new Canvas(bitmap);
        ca.drawText(Text, (Text_w / 2) + locat_x,
                -(locat_y - Text_h / 2), p);
    }

    /**
     * Draws underlined italic text, then turns underline off and sets the typeface back to the
     * default normal style.
     */
    public void WriteStr(String Text, float locat_x, float locat_y, int size,
            int color, Paint.Align a, boolean UnderLine) {
        p.setColor(color);
        p.setTextAlign(a);
        p.setTextSize(size);
        p.setUnderlineText(true);
        p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        Canvas ca = new Canvas(bitmap);
        ca.drawText(Text, (Text_w / 2) + locat_x,
                -(locat_y - Text_h / 2), p);
        p.setUnderlineText(false);
        p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }

    /**
     * Changes the text after upload; the new bitmap reaches the screen only once logicObject sees
     * the flag.
     */
    public void UpDataStr(String Str) {
        UpDataStr = true;
        this.TextStr = Str;
        bitmap = ManageRecoverPool.CreateTextBitmap(Text_w, Text_h);
        WriteStr();
    }

    public void SetUpData(boolean UpData) {
        UpDataStr = UpData;
    }

    /**
     * Needs Render_Str, so it is only valid after InitializeObjectData.
     */
    public void setDrawPoint(float Draw_x, float Draw_y) {
        this.Draw_x = Draw_x;
        this.Draw_y = Draw_y;
        Render_Str.SetCen_X(this.Draw_x);
        Render_Str.SetCen_Y(this.Draw_y);
    }

    /**
     * Destroys any previous texture before uploading the bitmap again; the sprite samples the
     * bitmap inset by one pixel on each side, from (1,1) to (Text_w-1, Text_h-1).
     */
    public void InitializeObjectData(GL10 gl, float Draw_z) {
        UpDataStr = false;
        this.Draw_z = Draw_z;
        if (tex != null) {
            tex.Destory(gl);
        }
        tex = new Texture(gl, bitmap);
        Render_Str = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, this.Draw_z,
                Text_w, Text_h, 1, 1, Text_w - 2, Text_h - 2, tex,
                3, 0);
    }

    public void DrawObject(GL10 gl) {
        Render_Str.drawSelf(gl);
    }

    public void DrawObject(GL10 gl, float ChangePoint_x, float ChangePoint_y) {
        Render_Str.drawSelf(gl, ChangePoint_x, ChangePoint_y);
    }

    public void logicObject(GL10 gl) {
        if (UpDataStr) {
            // The re-upload samples the full bitmap region, unlike the inset region in
            // InitializeObjectData.
            tex.Destory(gl);
            tex = new Texture(gl, bitmap);
            Render_Str = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z,
                    Text_w, Text_h, 0, 0, Text_w, Text_h, tex, 0, 0);
            UpDataStr = false;
        }
    }

    public void SetTextZoom(boolean IsShow) {
        Render_Str.SetScale(IsShow);
    }

    public boolean getUpDataState() {
        return UpDataStr;
    }

    public void DestoryObject(GL10 gl) {//销毁对象
        // tex and Render_Str are created together, so a non-null tex means there is a sprite to
        // destroy.
        if (tex != null) {
            tex.Destory(gl);
            Render_Str.Destory();
        }
    }
}
