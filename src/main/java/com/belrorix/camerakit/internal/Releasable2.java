package com.belrorix.camerakit.internal;

public interface Releasable2 {

    public static final NoOpReleasable NO_OP = new NoOpReleasable();

    void release();
}
