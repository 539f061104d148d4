/*
 * Base class for CallListener wrappers that forwards each callback unchanged to the wrapped
 * delegate, so a subclass overrides only the callbacks it must intercept. onStart and toString are
 * final.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.MoreObjects;

public abstract class DelegatingSubscriber extends CallListener {

    public final CallListener delegate;

    public DelegatingSubscriber(CallListener delegate) {
        this.delegate = delegate;
    }

    @Override // com.belrorix.camerakit.internal.CallListener
    public final void onStart() {
        this.delegate.onStart();
    }

    @Override // com.belrorix.camerakit.internal.CallListener
    public void onSubscribe(PipelineStatus observerWrapper, Metadata metadata1) {
        this.delegate.onSubscribe(observerWrapper, metadata1);
    }

    @Override // com.belrorix.camerakit.internal.CallListener
    public void onError(Metadata metadata1) {
        this.delegate.onError(metadata1);
    }

    @Override // com.belrorix.camerakit.internal.CallListener
    public void onNext(Object obj) {
        this.delegate.onNext(obj);
    }

    @Override
    public final String toString() {
        // This uses the runtime subclass name, so the output reads like
        // SubclassName{delegate=...}.
        MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(getClass().getSimpleName());
        toStringHelper.add("delegate", this.delegate);
        return toStringHelper.toString();
    }
}
