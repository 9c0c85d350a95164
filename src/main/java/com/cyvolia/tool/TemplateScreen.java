/*
 * Abstract screen contract: subclasses load resources with a GL handle, run per-frame logic, draw,
 * react to touch events and release memory on request.
 */
package com.cyvolia.tool;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public abstract class TemplateScreen {

    //载入游戏属性
    public abstract void loadResource(GL10 gl);

    //强制进行内存清理
    public abstract void Destory();

    //逻辑运算
    public abstract void logic();

    //画出游戏画面
    public abstract void ondrawFrame(GL10 gl);

    //触摸屏幕发生事件
    public abstract void TouchEvent(MotionEvent event);
}
