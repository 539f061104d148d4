package com.belrorix.camerakit.internal;

/** The common base of UnsafeUtf8Encoder; each kind gives the members below. */
public abstract class Utf8Encoder {
    public abstract String decode(int p0, int p1, byte[] p2) throws InvalidProtocolMessageException;

    public abstract int encode(int p0, int p1, String p2, byte[] p3);

    public abstract int measure(int p0, int p1, byte[] p2);
}
