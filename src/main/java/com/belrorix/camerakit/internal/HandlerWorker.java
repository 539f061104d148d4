package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

/** The worker of HandlerScheduler: posts its tasks to the handler; disposing removes the ones not yet run. */
public final class HandlerWorker extends Worker {
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable run, long j, TimeUnit timeUnit) {
        if (timeUnit == null) throw new NullPointerException("unit == null");
        // After disposal nothing is posted, and the shared empty disposable is returned.
        if (this.disposed) {
            return EmptyQueueDisposable.INSTANCE;
        }
        HandlerRunnableDisposable scheduled = new HandlerRunnableDisposable(this.handler, run);
        Message obtain = Message.obtain(this.handler, scheduled);
        // Tagging each message with this worker lets dispose() remove all of them in one call.
        obtain.obj = this;
        // Asynchronous messages are not held back by synchronization barriers.
        obtain.setAsynchronous(true);
        this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
        // This recheck covers a dispose() that ran during posting and missed the new message. The
        // message is removed here.
        if (this.disposed) {
            this.handler.removeCallbacks(scheduled);
            return EmptyQueueDisposable.INSTANCE;
        }
        return scheduled;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
