/*
 * Handler that repaints a View at a steady rate. start posts a NEXT message, and each handled
 * message invalidates the view and schedules the next one diff milliseconds later. stop clears
 * running, so the next message is dropped and the loop ends.
 */
package com.cyvolia.tool;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

public class ViewAnimator extends Handler {
    View view;
    boolean running = false;
    public final static int NEXT = 0;
    int diff;

    public ViewAnimator(View view) {
        this(view, -1);
    }

    public ViewAnimator(View view, int fps) {
        this.view = view;
        // Frame interval in milliseconds; for example, 50 fps gives 1000 / 50 = 20.
        diff = 1000 / fps;
    }

    public void start() {
        if (!running) {
            running = true;
            Message msg = obtainMessage(NEXT);
            sendMessageAtTime(msg, SystemClock.uptimeMillis());
        }
    }

    public void stop() {
        running = false;
    }

    long nextTime;

    @Override
    public void handleMessage(Message msg) {
        if (running && msg.what == NEXT) {
            view.invalidate();
            Message m = obtainMessage(NEXT);
            long curTime = SystemClock.uptimeMillis();
            // If the schedule has fallen behind the clock, it restarts from now. Otherwise it
            // keeps stepping by diff, so frames stay due every 20 ms at 50 fps without drift.
            if (nextTime < curTime) {
                nextTime = curTime + diff;
            }
            sendMessageAtTime(m, nextTime);
            nextTime += diff;
        }
    }
}
