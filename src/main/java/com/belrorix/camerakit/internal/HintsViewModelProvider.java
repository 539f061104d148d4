/*
 * Builds a new LensGroupObservable on each get from four dependencies. One is a stream source held
 * directly by an instance factory, and the other three are fetched from providers. Nothing is
 * cached, so each call asks the providers again and yields a new object.
 */
package com.belrorix.camerakit.internal;

/**
 * Creates {@link LensGroupObservable} instances from:
 * <ol>
 * <li>the hints view {@link StreamSource}</li>
 * <li>{@link DefaultHintTimeoutProvider}</li>
 * <li>the qualified schedulers</li>
 * <li>{@link ViewModelTransformer}</li>
 * </ol>
 */
public final class HintsViewModelProvider implements Provider3 {

    public final InstanceFactory hintsViewHolder;
    public final Provider3 hintUseCaseProvider;
    public final Provider3 qualifiedSchedulersProvider;
    public final Provider3 viewModelTransformerProvider;

    public HintsViewModelProvider(
            InstanceFactory hintsViewHolder,
            Provider3 hintUseCaseProvider,
            Provider3 qualifiedSchedulersProvider,
            Provider3 viewModelTransformerProvider
    ) {
        this.hintsViewHolder = hintsViewHolder;
        this.hintUseCaseProvider = hintUseCaseProvider;
        this.qualifiedSchedulersProvider = qualifiedSchedulersProvider;
        this.viewModelTransformerProvider = viewModelTransformerProvider;
    }

    @Override
    public final Object get() {
        // The hints view is read straight from the factory's instance field instead of through a
        // get call. It is therefore whatever instance the factory holds at call time.
        StreamSource hintsView = (StreamSource) this.hintsViewHolder.instance;
        DefaultHintTimeoutProvider hintUseCase = (DefaultHintTimeoutProvider) this.hintUseCaseProvider.get();
        LensIdHolder qualifiedSchedulers = (LensIdHolder) this.qualifiedSchedulersProvider.get();
        ViewModelTransformer viewModelTransformer = (ViewModelTransformer) this.viewModelTransformerProvider.get();
        // All four dependencies are fetched first and only then checked, in constructor argument
        // order.
        Preconditions2.checkNotNull(hintsView, "hintsViewProvider");
        Preconditions2.checkNotNull(hintUseCase, "hintUseCase");
        Preconditions2.checkNotNull(qualifiedSchedulers, "qualifiedSchedulers");
        Preconditions2.checkNotNull(viewModelTransformer, "viewModelTransformer");
        return new LensGroupObservable(hintsView, hintUseCase, qualifiedSchedulers, viewModelTransformer);
    }
}
