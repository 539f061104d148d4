/*
 * Turns each carousel item listener into an Observable created from a CarouselViewSource that
 * wraps it; a null listener fails the parameter check first.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class CarouselViewMapper implements Mapper {
    
    public static final CarouselViewMapper INSTANCE = new CarouselViewMapper();

    @Override
    public final Object apply(Object obj) {
        LensesComponent.Carousel.CarouselItemListener carouselItemListener = (LensesComponent.Carousel.CarouselItemListener) obj;
        Preconditions2.checkParameterNotNull(carouselItemListener, "view");
        return Observable.create(new CarouselViewSource(carouselItemListener));
    }
}
