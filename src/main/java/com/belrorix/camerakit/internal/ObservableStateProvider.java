/*
 * On each get(), fetches the lensCore Observable, maps it with LensStateSelector through S,
 * applies P().V(), and wraps the result in a new SourceObservable.
 */
package com.belrorix.camerakit.internal;

public final class ObservableStateProvider implements Provider3 {
    public final Provider3 lensCoreProvider;

    public ObservableStateProvider(Provider3 lensCoreProvider) {
        this.lensCoreProvider = lensCoreProvider;
    }

    @Override
    public final Object get() {
        Observable lensCore = (Observable) this.lensCoreProvider.get();
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        no2 state = lensCore.S(LensStateSelector.INSTANCE).P().V();
        return new SourceObservable(state);
    }
}
