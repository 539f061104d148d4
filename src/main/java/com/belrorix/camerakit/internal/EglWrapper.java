package com.belrorix.camerakit.internal;

/** What Egl14Wrapper have in common. */
public interface EglWrapper {
    void close();
}
