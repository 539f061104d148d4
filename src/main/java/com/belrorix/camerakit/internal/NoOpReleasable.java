package com.belrorix.camerakit.internal;

public final class NoOpReleasable implements Releasable2 {
    @Override
    public final void release() {
    }
}
