package com.belrorix.camerakit.internal;

import android.view.View;

/** The common base of ViewAttachObserver; each kind gives the members below. */
public abstract class MainThreadDisposableBase {
    public abstract void dispose();

    public abstract void onViewAttachedToWindow(View p0);

    public abstract void onViewDetachedFromWindow(View p0);
}
