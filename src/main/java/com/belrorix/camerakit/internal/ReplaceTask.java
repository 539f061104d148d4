/*
 * A Runnable that, when run, reports the stored status and detail to the participant's failure
 * listener; the listener is read at run time, not when the task is built.
 */
package com.belrorix.camerakit.internal;

public final class ReplaceTask implements Runnable {
    public final PipelineStatus request;
    public final Participant owner;

    public ReplaceTask(Participant participant, PipelineStatus pipelineStatus) {
        this.owner = participant;
        this.request = pipelineStatus;
    }

    @Override
    public final void run() {
        FailureListener listener = this.owner.listener;
        PipelineStatus request = this.request;
        listener.onFailure(request.status, request.detail);
    }
}
