/*
 * Task tied to the call's tracer that, when run, hands the stored observer and a new
 * HeaderMetadata to the source's onSubscribe.
 */
package com.belrorix.camerakit.internal;

public final class SubscribeAction2 extends ContextBoundTask {

    public final CallListener source;
    public final PipelineStatus observer;

    public SubscribeAction2(ResolvingClientCall call, CallListener source, PipelineStatus observer) {
        super(call.tracer);
        this.source = source;
        this.observer = observer;
    }

    @Override
    public final void doRun() {
        HeaderMetadata metadata = new HeaderMetadata();
        source.onSubscribe(this.observer, metadata);
    }
}
