/*
 * Stream listener that ignores every event except onClose, which reports LensSession.CLOSED to the
 * observer with a fresh Metadata instead of the one it received.
 */
package com.belrorix.camerakit.internal;

public final class NoOpCallback extends StreamEventListener {
    @Override
    public final void onReady() {
    }

    @Override
    public final void onRequest(int i) {
    }

    @Override
    public final void onClose(ResultObserver observer, Metadata metadata) {
        observer.onSubscribe(LensSession.CLOSED, new Metadata());
    }

    @Override
    public final void onFailure(String str, Throwable th) {
    }

    @Override
    public final void onMessage(Object obj) {
    }
}
