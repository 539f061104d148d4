/*
 * Groups several input streams with their lengths so that one close call closes every stream.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class MultiInputStream implements Closeable {
    public final InputStream[] streams;
    public final long[] lengths;

    public MultiInputStream(InputStream[] streams, long[] lengths) {
        this.streams = streams;
        this.lengths = lengths;
    }

    @Override
    public final void close() {
        InputStream[] inputStreamArr = this.streams;
        int length = inputStreamArr.length;
        for (int i = 0; i < length; i++) {
            Closeable closeable = inputStreamArr[i];
            Charset charset = java.nio.charset.StandardCharsets.UTF_8;
            // Null entries are skipped.
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (RuntimeException e) {
                    // A runtime exception from a stream propagates at once and the remaining
                    // streams stay open; checked exceptions are ignored and the loop goes on.
                    throw e;
                } catch (Exception ignored) {
                }
            }
        }
    }
}
