/*
 * Wraps a Runnable in a ReferenceDisposable and adds a toString that shows whether it is disposed
 * and what it holds.
 */
package com.belrorix.camerakit.support.media.recording.internal;

public final class RunnableDisposable extends ReferenceDisposable {
    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final String toString() {
        // For a live disposable this gives "(disposed=false, " followed by the held value and ")".
        String disposed = "(disposed=" + this.isDisposed() + ", " + get() + ")";
        return "RunnableDisposable" + disposed;
    }
}
