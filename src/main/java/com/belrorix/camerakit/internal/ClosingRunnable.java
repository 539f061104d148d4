/*
 * Runs the close step of a pipeline call on the pipeline's context. It cancels the deadline timer,
 * reports the close to the owner's listener, and counts the outcome as a success or a failure. If
 * the owner already holds a status, that status is reported with new empty headers. Otherwise the
 * fallback status and headers given at construction are used.
 */
package com.belrorix.camerakit.internal;

public final class ClosingRunnable extends AbstractTask {
    public final ExecutorCallListener owner;
    public final PipelineStatus fallbackCallback;
    public final CallHeaders fallbackOwner;

    public ClosingRunnable(ExecutorCallListener owner, PipelineStatus fallbackCallback,
                           CallHeaders fallbackOwner) {
        super(owner.pipeline.context);
        this.owner = owner;
        this.fallbackCallback = fallbackCallback;
        this.fallbackOwner = fallbackOwner;
    }

    @Override
    public final void doRun() {
        TraceSpan span = owner.pipeline.tag;
        runInternal();
    }

    public final void runInternal() {
        owner.pipeline.deadlineTimer.cancel();

        PipelineStatus status;
        CallHeaders headers;
        // A status already on the owner takes precedence over the fallback pair.
        if (owner.status != null) {
            status = owner.status;
            headers = new CallHeaders();
        } else {
            status = fallbackCallback;
            headers = fallbackOwner;
        }

        try {
            StatusListener listener = owner.listener;
            PipelineStatus pipelineStatus = status;
            listener.onClose(pipelineStatus, headers);
        } finally {
            PipelineTimer timer = owner.pipeline.timer;
            if (status.isOk()) {
                timer.successCounter.increment();
            } else {
                timer.failureCounter.increment();
            }
        }
    }
}
