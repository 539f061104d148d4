package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The common base of the view listeners (ViewAttachObserver, ViewLayoutChangeListener, ViewObserver):
 * the first dispose() marks it unsubscribed and runs onDispose() on the main thread, where views
 * are touched; later calls do nothing.
 */
public abstract class ViewDisposable implements Disposable {
    public final AtomicBoolean unsubscribed = new AtomicBoolean();

    /** Detaches the listener from its view; runs once, on the main thread. */
    public abstract void onDispose();

    @Override
    public final boolean isDisposed() {
        return this.unsubscribed.get();
    }

    @Override
    public final void dispose() {
        if (this.unsubscribed.compareAndSet(false, true)) {
            Looper mainLooper = Looper.getMainLooper();
            if (Looper.myLooper() == mainLooper) {
                onDispose();
            } else {
                new Handler(mainLooper).post(this::onDispose);
            }
        }
    }
}
