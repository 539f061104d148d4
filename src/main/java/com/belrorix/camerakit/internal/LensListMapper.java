/*
 * Turns a list of lenses into an observable that applies the first lens. A completable, built by
 * running the camera use case stream through LensActivation, gates a second stream that maps each
 * camera use case emission through LensResultMapper. Both parts capture the same repository, lens
 * id holder, lens, config and enabled flag.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.List;

public final class LensListMapper implements Mapper {
    public final LensProcessorImpl repository;
    public final LensIdHolder lensSource;
    public final LensesComponent.Lens.Config lensConfig;
    public final boolean enabled;

    public LensListMapper(LensProcessorImpl repository, LensIdHolder lensSource, LensesComponent.Lens.Config lensConfig, boolean enabled) {
        this.repository = repository;
        this.lensSource = lensSource;
        this.lensConfig = lensConfig;
        this.enabled = enabled;
    }

    @Override
    public final Object apply(Object it) {
        List lenses = (List) it;
        Preconditions2.checkNotNullParameter(lenses, "lenses");
        // Only the first lens is used; an empty list makes first throw NoSuchElementException.
        LensModel lens = (LensModel) kotlin.collections.CollectionsKt.first(lenses);
        LensProcessorImpl repository = this.repository;
        CompletionStream activation = repository.cameraUseCase.observe()
                .flatMap(new LensActivation(this.repository, lensSource, lens, lensConfig, enabled))
                .ignoreElements()
                .compose(CompletionHandlers.DEFAULT);
        Observable source = repository.cameraUseCase.observe();
        source.getClass();
        ObservableWrapper wrapped = new ObservableWrapper(source);
        LensResultMapper resultMapper = new LensResultMapper(this.repository, lensSource, lens, lensConfig, enabled);
        return new ObservableAdapter(
                new CompletableGatedObservable(
                        new WrappedStream(new MappedObservable(wrapped, resultMapper)),
                        activation
                )
        );
    }
}
