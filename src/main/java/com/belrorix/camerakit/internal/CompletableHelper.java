package com.belrorix.camerakit.internal;

/**
 * The observable form of an ObservableProvider: each subscription starts the provider's work
 * (getSubscriber) and disposing the subscription disposes that work. It emits nothing.
 */
public final class CompletableHelper {
    private CompletableHelper() {
    }

    public static Observable toObservable(ObservableProvider provider) {
        Preconditions2.checkNotNull(provider, "provider is null");
        return new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                observer.onSubscribe(provider.getSubscriber());
            }
        };
    }
}
