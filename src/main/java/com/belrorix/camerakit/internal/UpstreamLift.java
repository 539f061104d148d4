/*
 * On subscription, subscribes the parent source with a CompletionResumeSubscriber that wraps the
 * downstream together with the stored completable source.
 */
package com.belrorix.camerakit.internal;

public final class UpstreamLift extends CompletableSource {
    public final CompletableSource upstream;

    public UpstreamLift(Upstream parent, CompletableSource upstream) {
        super(parent);
        this.upstream = upstream;
    }

    @Override
    public final void subscribeActual(EmitterCallbacks downstream) {
        source.subscribe(
                new CompletionResumeSubscriber(downstream, upstream)
        );
    }
}
