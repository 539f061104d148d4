/*
 * Supplier that builds the stream of lens media states from the locator's action stream, driven by
 * actions that pass SupportedTypeFilter.
 */
package com.belrorix.camerakit.internal;

public final class LensMediasSource extends LambdaBase implements Supplier {

    public final ServiceLocator context;

    public LensMediasSource(ServiceLocator locator) {
        super(0);
        this.context = locator;
    }

    @Override
    public final Object get() {
        ServiceLocator locator = this.context;
        Observable supported = locator.actions.filter(SupportedTypeFilter.INSTANCE);
        TypedObservable emptyHolders = locator.actions.ofType(EmptyHolder.class);
        TypedObservable selections = locator.actions.ofType(SelectMediaAction.class);
        // The stream opens with a SelectMediaAction for EmptyLensId, so there is a current
        // selection before any real selection action arrives.
        Observable selectedMedia = Observable.merge(Observable.just(new SelectMediaAction(EmptyLensId.INSTANCE)), selections);
        // For each supported action the transform yields an inner stream, and switchMap below
        // drops the previous inner stream whenever a new action arrives.
        ActionToLensTransform transform = new ActionToLensTransform(emptyHolders, locator, selectedMedia);
        // distinctUntilChanged drops consecutive repeated results; shared lets subscribers share one upstream
        // subscription.
        return supported.switchMap(new ActionDispatchFunction(transform)).distinctUntilChanged().shared();
    }
}
