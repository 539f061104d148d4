/*
 * Builds a new LensRequestsController for each LensCoreContext passed to invoke, sharing the
 * stored transformer and cache; another argument type fails the cast and null is rejected.
 */
package com.belrorix.camerakit.internal;

public final class ObservableMapper extends LambdaBase
        implements Function12 {

    public final Unit2 transformer;
    public final ConfigurationRepository cache;

    public ObservableMapper(Unit2 transformer, ConfigurationRepository cache) {
        super(1);
        this.transformer = transformer;
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object context) {
        LensCoreContext it = (LensCoreContext) context;
        Preconditions2.checkNotNullParam(it, "");
        return new LensRequestsController(it, transformer, cache);
    }
}
