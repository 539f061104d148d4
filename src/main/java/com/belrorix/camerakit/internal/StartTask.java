/*
 * Runnable that checks it runs in the lens sync context, checks the lens's started flag, and, if
 * the lens state has no transport yet, queues a connect-when-idle task and drains the dispatcher.
 */
package com.belrorix.camerakit.internal;

public final class StartTask implements Runnable {
    public final StartRequest request;

    public StartTask(StartRequest startRequest) {
        this.request = startRequest;
    }

    @Override
    public final void run() {
        Lens lens = this.request.lens;
        lens.context.syncContext.checkInContext();
        Checks.checkState("not started", lens.started);
        LensState lensState = lens.state;
        // When a transport already exists, nothing is queued and the dispatcher is left alone.
        if (lensState.transport == null) {
            TaskDispatcher taskDispatcher = lensState.dispatcher;
            taskDispatcher.queue.add(new ConnectWhenIdleTask(lensState));
            taskDispatcher.drain();
        }
    }
}
