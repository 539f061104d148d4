package com.belrorix.camerakit.internal;

/** The common base of AbstractHasher; each kind gives the members below. */
public abstract class HasherBase {
    public abstract HashingSink putBytes(byte[] p0);

    public abstract HashingSink putBytes(int p0, int p1, byte[] p2);
}
