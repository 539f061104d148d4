/*
 * Timeout that forwards every operation to a delegate Timeout. Each method returns whatever the
 * delegate returns, so chained calls continue on the delegate rather than on this wrapper.
 */
package com.belrorix.camerakit.internal;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends Timeout {
    /**
     * Public and mutable, so the target can be replaced after construction; the constructor
     * rejects null, but later assignments are not checked.
     */
    public Timeout delegate;

    public ForwardingTimeout(Timeout timeout) {
        Preconditions2.checkNotNull(timeout, "delegate");
        this.delegate = timeout;
    }

    @Override
    public final Timeout resetTimeout() {
        return this.delegate.resetTimeout();
    }

    @Override
    public final Timeout deadlineNanoTime(long deadline) {
        return this.delegate.deadlineNanoTime(deadline);
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit timeUnit) {
        // The unit is checked here before it reaches the delegate.
        Preconditions2.checkNotNull(timeUnit, "unit");
        return this.delegate.timeout(timeout, timeUnit);
    }

    @Override
    public final Timeout resetDeadline() {
        return this.delegate.resetDeadline();
    }

    @Override
    public final long getDeadline() {
        return this.delegate.getDeadline();
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }
}
