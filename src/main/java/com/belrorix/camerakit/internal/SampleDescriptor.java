package com.belrorix.camerakit.internal;

/** A leaf box of a media file: its type and its payload, read through {@link #stream}. */
public final class SampleDescriptor {
    public final int type;
    public final BitReader stream;

    public SampleDescriptor(int type, BitReader stream) {
        this.type = type;
        this.stream = stream;
    }
}
