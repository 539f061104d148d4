/*
 * Stream event listener in which the close, failure, message, ready and request callbacks all do
 * nothing, so every event passed to it is dropped.
 */
package com.belrorix.camerakit.internal;

public final class NoOpObserver extends StreamEventListener {
    @Override
    public final void onClose(CallStatus callStatus, CallMetadata callMetadata) {
    }

    @Override
    public final void onFailure(String str, Throwable th) {
    }

    @Override
    public final void onMessage(Object obj) {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onRequest(int count) {
    }
}
