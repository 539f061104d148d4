package com.belrorix.camerakit.internal;

/**
 * Emits the value held by a {@link DeferredValueObservable} once the upstream completes, or an error if it is null.
 */
public final class ValueSingleSubscriber implements CompletableObserver {

    public final DeferredValueObservable valueHolder;
    public final SingleObserver observer;

    @Override
    public final void onSuccess() {
        // The value is read only at completion, so the value the holder has at that moment is the
        // one sent.
        final Object value = valueHolder.value;
        if (value == null) {
            // A missing value becomes an error instead of a null item.
            observer.onError(new NullPointerException("The value supplied is null"));
        } else {
            observer.onNext(value);
        }
    }

    @Override
    public final void onError(final Throwable e) {
        observer.onError(e);
    }

    public ValueSingleSubscriber(final DeferredValueObservable valueHolder, final SingleObserver observer) {
        this.valueHolder = valueHolder;
        this.observer = observer;
    }

    @Override
    public final void onSubscribe(final Disposable disposable) {
        // The disposable is forwarded unchanged, so disposing downstream reaches the upstream
        // directly.
        observer.onSubscribe(disposable);
    }
}
