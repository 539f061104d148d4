/*
 * Wires a two-level provider chain at construction time. First it builds a carousel provider from
 * the dependencies and the pair, then a presenter provider on top of it, and wraps each in a
 * DoubleCheckProvider. getSubscriber resolves the presenter and hands back that presenter's own
 * subscriber.
 */
package com.belrorix.camerakit.internal;

public final class CarouselPresenterSource implements ObservableProvider {
    public final Provider3 provider;

    public CarouselPresenterSource(LensesPair pair, CarouselDependencies deps) {
        ScopedStorageSource scopedStorage = new ScopedStorageSource(pair);

        InstanceFactory instanceFactory = new InstanceFactory(deps);

        ValueSupplier currentValue = new ValueSupplier(pair);

        Provider3 lazyCarouselProvider = new LazyCarouselProvider(instanceFactory, currentValue);

        // Wraps the provider only if it is not already a DoubleCheckProvider, so it is never
        // layered twice.
        if (!(lazyCarouselProvider instanceof DoubleCheckProvider)) {
            lazyCarouselProvider = new DoubleCheckProvider(lazyCarouselProvider);
        }

        Provider3 presenterProvider = new PresenterProvider(scopedStorage, lazyCarouselProvider);

        if (!(presenterProvider instanceof DoubleCheckProvider)) {
            presenterProvider = new DoubleCheckProvider(presenterProvider);
        }

        this.provider = presenterProvider;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // The resolved presenter must be an ObservableProvider. Any other type throws
        // ClassCastException.
        return ((ObservableProvider) this.provider.get()).getSubscriber();
    }
}
