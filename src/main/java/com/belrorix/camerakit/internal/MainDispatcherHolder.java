package com.belrorix.camerakit.internal;

/**
 * Built around MainDispatcherMessage's default instance; adds nothing else.
 */
public final class MainDispatcherHolder extends fq4 {
    public MainDispatcherHolder() {
        super(MainDispatcherMessage.getDefaultInstance());
    }
}
