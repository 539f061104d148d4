package com.belrorix.camerakit.internal;

/** What DefaultObjectFactory, VertexAttributeSetter have in common. */
public interface Function0 {
    Object invoke();
}
