/*
 * Scheduler backed by an Android Handler. Workers are HandlerWorker instances on the same handler,
 * and direct work is posted as a delayed asynchronous message.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        } else if (timeUnit != null) {
            // The wrapper serves as both the message callback and the returned Disposable, so the
            // caller holds the very object the handler will run.
            HandlerRunnableDisposable handlerRunnableDisposable = new HandlerRunnableDisposable(this.handler, runnable);
            Message obtain = Message.obtain(this.handler, handlerRunnableDisposable);
            // Asynchronous messages are not held back by synchronization barriers in the looper's
            // queue.
            obtain.setAsynchronous(true);
            // The delay is converted to milliseconds; for example, 2 SECONDS becomes 2000.
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
            return handlerRunnableDisposable;
        } else {
            throw new NullPointerException("unit == null");
        }
    }
}
