/*
 * A one-argument function that builds a LensCoreSession from the given core context, the stored
 * feature factory and RectFactory.INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreToFeatureMapper extends LambdaBase implements Function12 {
    public final LensFeatureFactory featureFactory;

    public LensCoreToFeatureMapper(LensFeatureFactory lensFeatureFactory) {
        super(1);
        this.featureFactory = lensFeatureFactory;
    }

    @Override // com.belrorix.camerakit.internal.Function12
    public final Object invoke(Object obj) {
        LensCoreContext lensCoreContext = (LensCoreContext) obj;
        // Null input throws here, before any session is constructed.
        Preconditions2.checkNotNull(lensCoreContext, "lensCore");
        return new LensCoreSession(lensCoreContext, this.featureFactory, RectFactory.INSTANCE);
    }
}
