/*
 * Pairs an Android Handler with a HandlerCallback and carries a mutable initialized flag that
 * starts false.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;

public final class HandlerHolder2 {

    public final Handler handler;

    public final HandlerCallback callback;

    public boolean initialized;

    public HandlerHolder2(Handler handler, HandlerCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
