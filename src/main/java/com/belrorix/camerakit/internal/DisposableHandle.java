package com.belrorix.camerakit.internal;

/** What ActionSubject have in common. */
public interface DisposableHandle {
    Object apply(Object p0);

    void dispose();

    boolean isDisposed();
}
