/*
 * Tracks the latest display frame time by posting Choreographer frame callbacks from its own
 * HandlerThread. Messages on that thread drive it: 0 fetches the thread's Choreographer, 1 adds a
 * listener, and 2 removes one. Frame callbacks run only while the listener count is above zero.
 * Each frame stores its timestamp in a volatile field for other threads and reposts itself with a
 * 500 ms delay.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;

public final class FrameReleaseTimer implements Choreographer.FrameCallback, Handler.Callback {

    public static final FrameReleaseTimer INSTANCE = new FrameReleaseTimer();
    public final Handler handler;
    public Choreographer choreographer;
    public int frameCallbackCount;
    /**
     * Written on the handler thread and read elsewhere, hence volatile. It holds this initial
     * value until the first frame arrives and again after the last listener leaves.
     */
    public volatile long lastFrameTimeNanos = -9223372036854775807L;

    public FrameReleaseTimer() {
        HandlerThread handlerThread = new HandlerThread("ExoPlayer:FrameReleaseChoreographer");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper, this);
        // Message 0 runs on the new thread, so Choreographer.getInstance() binds to that thread's
        // looper rather than to the caller's.
        handler.sendEmptyMessage(0);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        lastFrameTimeNanos = frameTimeNanos;
        Choreographer choreographer = this.choreographer;
        choreographer.getClass();
        // Reposting keeps callbacks going until the last listener removes them.
        choreographer.postFrameCallbackDelayed(this, 500);
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 0) {
            this.choreographer = Choreographer.getInstance();
            return true;
        } else if (what == 1) {
            int count = this.frameCallbackCount + 1;
            this.frameCallbackCount = count;
            // Only the first listener starts callbacks, and later ones just raise the count; for
            // example, two 1-messages and one 2-message leave the count at 1 with callbacks still
            // running.
            if (count == 1) {
                Choreographer choreographer = this.choreographer;
                choreographer.getClass();
                choreographer.postFrameCallback(this);
            }
            return true;
        } else if (what != 2) {
            return false;
        } else {
            int count = this.frameCallbackCount - 1;
            this.frameCallbackCount = count;
            // When the count drops to zero, the callback is removed and the frame time returns to
            // its initial value.
            if (count == 0) {
                Choreographer choreographer = this.choreographer;
                choreographer.getClass();
                choreographer.removeFrameCallback(this);
                this.lastFrameTimeNanos = -9223372036854775807L;
            }
            return true;
        }
    }
}
