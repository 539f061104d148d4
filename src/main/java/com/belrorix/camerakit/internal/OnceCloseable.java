/*
 * Closeable wrapper whose close forwards to the source only for the first caller that flips the
 * flag.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Closes the passed {@code inputAttachment} {@link Closeable} at most once.
 */
public final class OnceCloseable implements Closeable {

    /**
     * The flag comes in through the constructor, so several wrappers built over one flag close
     * their sources once in total.
     */
    public final AtomicBoolean closed;
    public final Closeable source;

    public OnceCloseable(AtomicBoolean closed, Closeable source) {
        this.closed = closed;
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        AtomicBoolean atomicBoolean = this.closed;
        Preconditions2.checkNotNullParameter(atomicBoolean, "$closed");
        Closeable closeable = this.source;
        Preconditions2.checkNotNullParameter(closeable, "$inputAttachment");
        // compareAndSet makes the check and the set atomic, so concurrent callers cannot both
        // close. The flag stays true even when source.close throws, so a failed close is never
        // retried.
        if (atomicBoolean.compareAndSet(false, true)) {
            closeable.close();
        }
    }
}
