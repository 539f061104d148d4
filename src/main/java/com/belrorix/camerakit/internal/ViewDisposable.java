package com.belrorix.camerakit.internal;

import android.view.View;

/** The common base of ViewLayoutChangeListener, ViewObserver; each kind gives the members below. */
public abstract class ViewDisposable {
    public abstract void onDispose();

    public abstract void onLayoutChange(View p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8);
}
