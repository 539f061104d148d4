/*
 * Immutable pair of an Android Handler and a DeliveryTarget, both set once at construction.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public final DeliveryTarget callbacks;

    public HandlerHolder(Handler handler, DeliveryTarget callbacks) {
        this.handler = handler;
        this.callbacks = (DeliveryTarget) callbacks;
    }
}
