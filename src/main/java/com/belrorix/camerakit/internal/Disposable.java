/*
 * Handle for releasing a resource, with static factories that wrap a Runnable or an IoAction in an
 * ActionDisposable.
 */
package com.belrorix.camerakit.internal;

public interface Disposable {
    /** A disposable that runs the runnable once, on its first dispose. */
    static Disposable fromRunnable(Runnable runnable) {
        Preconditions2.checkNotNull(runnable, "run is null");
        return new ActionDisposable(runnable::run);
    }

    /**
     * Same as fromRunnable, including its null check on the runnable.
     */
    static Disposable wrap(Runnable runnable) {
        return fromRunnable(runnable);
    }

    static ActionDisposable fromAction(IoAction action) {
        return new ActionDisposable(action);
    }

    /**
     * Each call returns a new RunnableDisposable around a no-op action.
     */
    static RunnableDisposable empty() {
        return new RunnableDisposable(Functions.EMPTY_ACTION);
    }

    void dispose();

    boolean isDisposed();
}
