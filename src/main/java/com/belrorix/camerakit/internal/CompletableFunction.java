package com.belrorix.camerakit.internal;

/** What CompletableMapper have in common. */
public interface CompletableFunction {
    Object apply(Object p0);
}
