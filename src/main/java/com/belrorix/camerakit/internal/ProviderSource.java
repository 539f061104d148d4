/*
 * Adapts a StreamSource to ObservableProvider. getObservable converts this adapter through
 * CompletableHelper, and each getSubscriber call starts a new subscription with the default no-op
 * and error callbacks.
 */
package com.belrorix.camerakit.internal;

public final class ProviderSource implements ObservableProvider {
    public final StreamSource source;

    public ProviderSource(StreamSource streamSource) {
        this.source = streamSource;
    }

    @Override // com.belrorix.camerakit.internal.ObservableProvider
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override // com.belrorix.camerakit.internal.ObservableProvider
    public final Disposable getSubscriber() {
        return this.source.subscribe(CallbackDefaults.EMPTY_CONSUMER, CallbackDefaults.ERROR_CONSUMER, CallbackDefaults.EMPTY_ACTION);
    }
}
