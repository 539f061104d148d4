/*
 * Builds a new TouchViewPresenter on every get() from the view observable held by the instance
 * factory, the touch use case and the qualified schedulers.
 */
package com.belrorix.camerakit.internal;

public final class TouchViewFactory implements Provider3 {
    public final Provider3 qualifiedSchedulersProvider;
    public final Provider3 touchUseCaseProvider;
    public final InstanceFactory viewViewProvider;

    /**
     * The constructor order differs from the field order: instance factory, then touch use case,
     * then schedulers provider.
     */
    public TouchViewFactory(InstanceFactory instanceFactory, Provider3 provider, Provider3 provider2) {
        this.viewViewProvider = instanceFactory;
        this.touchUseCaseProvider = provider;
        this.qualifiedSchedulersProvider = provider2;
    }

    @Override
    public final Object get() {
        Observable observable = (Observable) this.viewViewProvider.instance;
        // Both providers are queried before any null check, so their get() calls run even when the
        // view observable is null.
        DualSourceHolder dualSourceHolder = (DualSourceHolder) this.touchUseCaseProvider.get();
        QualifiedSchedulers qualifiedSchedulers = (QualifiedSchedulers) this.qualifiedSchedulersProvider.get();
        Preconditions2.checkNotNullParameter(observable, "viewViewProvider");
        Preconditions2.checkNotNullParameter(dualSourceHolder, "touchUseCase");
        Preconditions2.checkNotNullParameter(qualifiedSchedulers, "qualifiedSchedulers");
        return new TouchViewPresenter(observable, dualSourceHolder, qualifiedSchedulers);
    }
}
