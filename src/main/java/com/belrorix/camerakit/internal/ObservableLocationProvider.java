/*
 * Provider3 that wraps the default LensLocationProcessor in Observable.just. It asks its
 * underlying provider anew on each get and rejects a null result first.
 */
package com.belrorix.camerakit.internal;

public final class ObservableLocationProvider implements Provider3 {

    public final Provider3 provider;

    public ObservableLocationProvider(Provider3 provider2) {
        this.provider = provider2;
    }

    @Override
    public final Object get() {
        LensLocationProcessor processor = (LensLocationProcessor) this.provider.get();
        Preconditions2.checkNotNull(processor, "defaultLensLocationProcessor");
        return Observable.just(processor);
    }

}
