package com.belrorix.camerakit.internal;

/** What ReflectionFreeClassRef implements. */
public interface ClassReference {
    Class getJavaClass();
}
