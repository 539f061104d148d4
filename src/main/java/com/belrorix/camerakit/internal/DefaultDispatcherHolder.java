package com.belrorix.camerakit.internal;

/**
 * Built around DefaultDispatcherMessage's default instance; adds nothing else.
 */
public final class DefaultDispatcherHolder extends fq4 {
    public DefaultDispatcherHolder() {
        super(DefaultDispatcherMessage.getDefaultInstance());
    }
}
