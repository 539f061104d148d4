/*
 * One-argument function that posts a runnable to a Handler, or appends it to a caller-supplied
 * pending list when posting is not possible. It always returns UnitValue.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MainThreadPoster extends LambdaBase implements Function12 {
    public final GlThreadRunnable glThreadRunnable;
    public final Handler handler;
    public final CopyOnWriteArrayList pending;

    public MainThreadPoster(GlThreadRunnable glThreadRunnable, Handler handler, CopyOnWriteArrayList copyOnWriteArrayList) {
        super(1);
        this.glThreadRunnable = glThreadRunnable;
        this.handler = handler;
        this.pending = copyOnWriteArrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        Runnable runnable = (Runnable) obj;
        Preconditions2.checkNotNullParameter(runnable, "runnable");
        // Keep the runnable for later when it cannot be posted right now.
        if (this.glThreadRunnable.disposable.isDisposed() || !this.handler.post(runnable)) {
            this.pending.add(runnable);
        }
        return UnitValue.INSTANCE;
    }
}
