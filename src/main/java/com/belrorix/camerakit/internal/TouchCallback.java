/*
 * Takes motion events and emits positions as two floats, exposing an observable and its
 * subscription.
 */
package com.belrorix.camerakit.internal;

import android.view.MotionEvent;

/** What TouchEventHandler have in common. */
public interface TouchCallback {
    void emitPosition(float p0, float p1);

    Observable getObservable();

    Disposable getSubscriber();

    void onTouch(MotionEvent p0);
}
