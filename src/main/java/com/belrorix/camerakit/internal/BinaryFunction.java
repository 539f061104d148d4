package com.belrorix.camerakit.internal;

/** What LegalInputForwarder have in common. */
public interface BinaryFunction {
    Object invoke(Object p0, Object p1);
}
