package com.belrorix.camerakit.internal;

import java.io.Closeable;

/** Stream helpers: a Closeable seen as a Disposable. */
public final class StreamExtensionsKt {
    private StreamExtensionsKt() {
    }

    /** A disposable whose first dispose closes the closeable. */
    public static Disposable toSink(Closeable closeable) {
        Preconditions2.checkNotNull(closeable, "closeable");
        return Disposable.fromAction(new CloseableDisposable(closeable));
    }
}
