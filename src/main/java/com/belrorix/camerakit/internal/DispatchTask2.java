/*
 * Runnable that, when run, passes a captured Metadata to the dispatcher's delegate through
 * onError. This lets that call be queued on an executor.
 */
package com.belrorix.camerakit.internal;

public final class DispatchTask2 implements Runnable {

    public final ObservableProvider dispatcher;
    public final Metadata event;

    public DispatchTask2(ObservableProvider observableProvider, Metadata metadata1) {
        this.dispatcher = observableProvider;
        this.event = metadata1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The delegate is read at run time, not when the task is built.
        this.dispatcher.delegate.onError(this.event);
    }
}
