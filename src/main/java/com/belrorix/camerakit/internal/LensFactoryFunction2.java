/*
 * One-argument function that builds a LensFactory from the given CallFactory and a
 * LensTransformer. The transformer is fetched anew from the provider's holder on every call and
 * must not be null.
 */
package com.belrorix.camerakit.internal;

public final class LensFactoryFunction2 extends LambdaBase implements Function12 {
    public LensFactoryFunction2(Provider3 lensTransformerProvider) {
        super(1);
        this.lensTransformerProvider = lensTransformerProvider;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast, so anything but a CallFactory throws ClassCastException.
        CallFactory lensRepository = (CallFactory) o;
        Preconditions2.checkNotNull(lensRepository, "lensRepository");
        LensTransformerHolder lensTransformerHolder = (LensTransformerHolder) lensTransformerProvider.get();
        LensTransformer lensTransformer = (LensTransformer) lensTransformerHolder.transformer.get();
        Preconditions2.checkNotNull(lensTransformer, "transformer");
        return new LensFactory(lensRepository, lensTransformer);
    }

    public final Provider3 lensTransformerProvider;
}
