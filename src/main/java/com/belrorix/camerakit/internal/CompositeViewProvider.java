/*
 * On each get(), takes the ViewObservable from the wrapped provider after a requireNonNull check,
 * lifts it through CameraRollConfigImpl.INSTANCE and returns the result converted to an observable
 * source.
 */
package com.belrorix.camerakit.internal;

public final class CompositeViewProvider implements Provider3 {
    public final Provider3 compositeViewProvider;

    public CompositeViewProvider(Provider3 compositeViewProvider) {
        this.compositeViewProvider = compositeViewProvider;
    }

    @Override
    public Object get() {
        ViewObservable compositeView = (ViewObservable) compositeViewProvider.get();
        Preconditions2.requireNonNull(compositeView, "compositeView");
        return compositeView.lift(CameraRollConfigImpl.INSTANCE).toObservable().toObservableSource();
    }
}
