/*
 * Supplier that, per invoke, builds an observable over the controller's sessionTracker, maps each
 * item with a LensRequestsMapper bound to the same controller, and lifts the stream through
 * SharedUpstreamOperator.
 */
package com.belrorix.camerakit.internal;

public final class PipelineStreamFactory extends LambdaBase implements Supplier {
    public final LensRequestsController pipeline;

    public PipelineStreamFactory(LensRequestsController pipeline1) {
        super(0);
        pipeline = pipeline1;
    }

    public final Object invoke() {

        LensRequestsController pipeline = this.pipeline;
        MulticastProcessor sessionTracker = pipeline.sessionTracker;
        // getClass acts as a null check, so a missing sessionTracker throws here.
        sessionTracker.getClass();

        return new CallbackObservable(sessionTracker).map(new LensRequestsMapper(this.pipeline))
                .lift(SharedUpstreamOperator.INSTANCE);
    }
}
