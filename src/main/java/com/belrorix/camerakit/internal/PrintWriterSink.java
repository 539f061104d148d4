package com.belrorix.camerakit.internal;

import java.io.PrintWriter;
import java.io.Serializable;

/**
 * OutputSink that forwards each printed object to a PrintWriter and returns itself, so print calls
 * can be chained.
 */
public final class PrintWriterSink extends OutputSink {
    public final PrintWriter writer;

    public PrintWriterSink(final PrintWriter writer) {
        this.writer = writer;
    }

    @Override
    public final OutputSink print(final Serializable obj) {
        this.writer.print(obj);
        return this;
    }
}
