package com.belrorix.camerakit.internal;

/** What FunctionAdapter2 have in common. */
public interface Function {
    Object apply(Object p0);
}
