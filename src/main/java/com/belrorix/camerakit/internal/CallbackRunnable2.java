package com.belrorix.camerakit.internal;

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
        callbackHost.getClass();
        int marker = ArrayUtil.MARKER;
        callbackHost.receiver.deliver(this.request);
    }
}
