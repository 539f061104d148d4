package com.belrorix.camerakit.internal;

import java.io.IOException;

/** What MessageInputStream have in common. */
public interface LengthAware {
    int available();

    int read();

    int read(byte[] p0, int p1, int p2) throws IOException;
}
