/*
 * Runnable that, when run, passes its stored IntBox request to the owner's receiver through
 * deliver.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

public final class CallbackRunnable2 implements Runnable {

    public final CallbackHost owner;
    public final IntBox request;

    public CallbackRunnable2(CallbackHost owner, IntBox intBox) {
        this.owner = owner;
        this.request = intBox;
    }

    @Override
    public final void run() {
        CallbackHost callbackHost = this.owner;
        // Fails with a NullPointerException before delivery when no owner was supplied.
        callbackHost.getClass();
        int marker = Util.SDK_INT;
        callbackHost.receiver.deliver(this.request);
    }
}
