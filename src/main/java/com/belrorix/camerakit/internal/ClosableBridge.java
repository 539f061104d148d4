/*
 * Adapts source to ObservableProvider. getObservable delegates to CompletableHelper.toObservable,
 * and getSubscriber maps source through a BoldOnListener with S, then subscribes with an empty
 * item consumer, Functions.ON_ERROR_MISSING and an empty completion action.
 */
package com.belrorix.camerakit.internal;

public final class ClosableBridge implements ObservableProvider {
    public final Observable source;
    public final ConfigPair3 scheduler;

    public ClosableBridge(Observable source, ConfigPair3 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        BoldOnListener boldOnListener = new BoldOnListener(this);
        return this.source.S(boldOnListener).subscribe(Functions.EMPTY_CONSUMER, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
