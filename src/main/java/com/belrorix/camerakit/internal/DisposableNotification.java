package com.belrorix.camerakit.internal;

import java.io.Serializable;

/** An upstream's disposable stored in a queue of values (see {@link NotificationLite}). */
public final class DisposableNotification implements Serializable {
    public final Disposable disposable;

    public DisposableNotification(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public String toString() {
        return "NotificationLite.Disposable[" + disposable + "]";
    }
}
