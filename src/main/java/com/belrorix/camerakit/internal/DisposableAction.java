/*
 * When run, schedules the selected request at once on the executor scheduler, then swaps the
 * resulting Disposable into the request's own reference.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableAction implements Runnable {
    public final ExecutorScheduler processor;
    public final SelectedRequest request;

    public DisposableAction(ExecutorScheduler executorScheduler, SelectedRequest selectedRequest) {
        this.processor = executorScheduler;
        this.request = selectedRequest;
    }

    @Override
    public final void run() {
        SelectedRequest selectedRequest = this.request;
        DisposableReference disposableReference = selectedRequest.reference;
        Disposable scheduleNow = this.processor.scheduleNow(selectedRequest);
        // The cast treats the request's DisposableReference as the AtomicReference that
        // DisposableHelper.replace works on.
        DisposableHelper.replace((AtomicReference) disposableReference, scheduleNow);
    }
}
