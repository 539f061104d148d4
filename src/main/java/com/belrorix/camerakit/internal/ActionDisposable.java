/*
 * Holds an IoAction in its AtomicReference until it is disposed, and a null reference means
 * disposed.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/** Runs its action once, on the first dispose. */
public final class ActionDisposable extends AtomicReference implements Disposable {
    public ActionDisposable(IoAction action) {
        super(Preconditions2.checkNotNull(action, "value is null"));
    }

    @Override
    public void dispose() {
        // Because the action is taken out before it runs, only one caller runs it, and an action
        // that throws still leaves this disposed.
        Object action = getAndSet(null);
        if (action != null) {
            try {
                ((IoAction) action).run();
            } catch (Throwable error) {
                ErrorReporter.throwIfFatal(error);
                // Runtime exceptions pass through, and other throwables are wrapped.
                if (error instanceof RuntimeException) {
                    throw (RuntimeException) error;
                }
                throw new RuntimeException(error);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
