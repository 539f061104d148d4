package com.belrorix.camerakit.internal;

import java.io.Serializable;

/** The common base of PrintWriterSink; each kind gives the members below. */
public abstract class OutputSink {
    public abstract OutputSink print(Serializable p0);
}
