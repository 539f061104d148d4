/*
 * Singleton mapper that turns a Prioritized lens into carousel state: the lens is null-checked,
 * converted with LensConverter.toLens, then wrapped in a LensCarouselState.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class CarouselLensWrapper implements Mapper {
    public static final CarouselLensWrapper INSTANCE = new CarouselLensWrapper();

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        Prioritized lens = (Prioritized) obj;
        Preconditions2.checkParameterNotNull(lens, "lens");
        return new LensesComponent.Carousel.CarouselState.ActiveCarouselState.LensCarouselState(LensConverter.toLens(lens));
    }
}
