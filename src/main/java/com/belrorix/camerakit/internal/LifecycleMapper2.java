/*
 * Maps a lifecycle event to a hint stream. A lens event for the lens the state source currently
 * holds requests a hint for that lens, handles errors with ErrorFilter, continues with
 * HintTimeoutStep and maps the result to a hint event. Any other event yields EmptyResult.
 */
package com.belrorix.camerakit.internal;

public final class LifecycleMapper2 implements Mapper {
    public final HintStateSource stateSource;
    public final DefaultHintTimeoutProvider useCase;

    public LifecycleMapper2(HintStateSource stateSource, DefaultHintTimeoutProvider useCase) {
        this.stateSource = stateSource;
        this.useCase = useCase;
    }

    @Override
    public final Object apply(Object o) {
        LifecycleEvent lifecycle = (LifecycleEvent) o;
        Preconditions2.checkNotNull(lifecycle, "lifecycle");
        if (lifecycle instanceof LensEvent) {
            ValidLensId lensId = ((LensEvent) lifecycle).lensId;
            HintStateSource stateSource = this.stateSource;
            if (Preconditions2.equal(lensId, stateSource.getLensId())) {
                ValidLensId currentLensId = stateSource.getLensId();
                // The state source is cast to ShowHint to read its hint id, so a matching lens
                // event requires the state to be a ShowHint.
                ValidLensId hintId = ((ShowHint) stateSource).hintId;
                DefaultHintTimeoutProvider useCase = this.useCase;
                HintTask task = useCase.hintSource.request(new HintRequest(currentLensId));
                return new CallbackObservable(task)
                        .handleErrors(ErrorFilter.INSTANCE)
                        .andThen(new HintTimeoutStep(useCase, hintId))
                        .map(new HintEventMapper(hintId, false, 6));
            }
        }
        return EmptyResult.INSTANCE;
    }
}
