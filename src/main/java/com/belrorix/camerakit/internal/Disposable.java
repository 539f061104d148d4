package com.belrorix.camerakit.internal;

public interface Disposable {
    static RunnableDisposable fromRunnable(Runnable runnable) {
        return new RunnableDisposable(runnable);
    }

    static ActionDisposable fromAction(IoAction action) {
        return new ActionDisposable(action);
    }

    /**
     * Each call returns a new instance around the shared no-op action.
     */
    static RunnableDisposable empty() {
        return new RunnableDisposable(Functions.EMPTY_ACTION);
    }

    void dispose();

    boolean isDisposed();
}
