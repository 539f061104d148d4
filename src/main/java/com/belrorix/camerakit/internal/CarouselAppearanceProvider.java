/*
 * Provider that, on each get call, takes the observable held by appearanceHolder, narrows it to
 * CarouselAppearance items with ofType, and wraps the result in an UpstreamSchedulingTransformer.
 */
package com.belrorix.camerakit.internal;

public final class CarouselAppearanceProvider implements Provider3 {

    public final InstanceFactory appearanceHolder;

    public CarouselAppearanceProvider(InstanceFactory appearanceHolder) {
        this.appearanceHolder = appearanceHolder;
    }

    @Override
    public final Object get() {
        Observable carouselAppearance = (Observable) appearanceHolder.instance;
        // A null held instance is rejected here, before ofType is called.
        Preconditions2.checkParameterIsNotNull(carouselAppearance, "carouselAppearance");

        return new UpstreamSchedulingTransformer(carouselAppearance.ofType(CarouselAppearance.class));

    }
}
