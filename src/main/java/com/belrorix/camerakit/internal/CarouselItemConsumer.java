/*
 * Consumer that casts its argument to a carousel builder and then changes nothing on it.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import common.Consumer;

public final class CarouselItemConsumer implements Consumer {
    
    
    @Override
    public final void accept(Object builder) {
        // The cast throws ClassCastException for any argument that is not a
        // LensesComponent.Carousel.Builder.
        LensesComponent.Carousel.Builder carouselBuilder = (LensesComponent.Carousel.Builder) builder;
       
    }
}
