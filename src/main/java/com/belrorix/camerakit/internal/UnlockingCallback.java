/*
 * Runs a delegate callback, then releases a write lock and returns UnitValue.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class UnlockingCallback extends LambdaBase implements Callback {
    public final Callback delegate;
    public final ReentrantReadWriteLock.WriteLock lock;

    public UnlockingCallback(Callback delegate, ReentrantReadWriteLock.WriteLock writeLock) {
        super(1);
        this.delegate = delegate;
        this.lock = writeLock;
    }

    @Override
    public final Object invoke(Object obj) {
        Preconditions2.checkNotNullParameter(obj, "");
        // The caller must already hold this write lock. The finally block releases it even if the
        // delegate throws, and the delegate's result is dropped.
        try {
            this.delegate.invoke(obj);
        } finally {
            this.lock.unlock();
        }
        return UnitValue.INSTANCE;
    }
}
