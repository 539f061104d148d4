/*
 * Task run in the participant's context that, on each run, calls the requester's onSubscribe with
 * its stored status and a newly created Metadata.
 */
package com.belrorix.camerakit.internal;

public final class RequestTask extends ContextRunnable {
    public final ResultObserver requester;
    public final PipelineStatus request;

    public RequestTask(Participant participant, ResultObserver requester, PipelineStatus request) {
        super(participant.context);
        this.requester = requester;
        this.request = request;
    }

    @Override
    public final void doRun() {
        Metadata metadata = new Metadata();
        requester.onSubscribe(request, metadata);
    }
}
