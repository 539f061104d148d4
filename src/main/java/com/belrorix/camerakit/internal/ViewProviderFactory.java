/*
 * Builds a new ViewPresenter on each get from the held view observable, a use case and qualified
 * schedulers taken from the two providers.
 */
package com.belrorix.camerakit.internal;

public final class ViewProviderFactory implements Provider3 {
    public final InstanceFactory viewProviderHolder;
    public final Provider3 useCaseProvider;
    public final Provider3 schedulersProvider;

    public ViewProviderFactory(InstanceFactory factory, Provider3 useCaseProvider, Provider3 schedulersProvider) {
        this.viewProviderHolder = factory;
        this.useCaseProvider = useCaseProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public final Object get() {
        Observable viewProvider = (Observable) this.viewProviderHolder.instance;
        // Both providers run before any null check, so they are called even when the held view
        // observable is null and construction then fails.
        ViewStateHolder useCase = (ViewStateHolder) this.useCaseProvider.get();
        QualifiedSchedulers qualifiedSchedulers = (QualifiedSchedulers) this.schedulersProvider.get();
        Checks.checkNotNull(viewProvider, "viewProvider");
        Checks.checkNotNull(useCase, "useCase");
        Checks.checkNotNull(qualifiedSchedulers, "qualifiedSchedulers");
        return new ViewPresenter(viewProvider, useCase, qualifiedSchedulers);
    }
}
