/*
 * Action that, when run, tells the held carousel item listener to hide the carousel by passing it
 * the Hidden visibility singleton.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import common.Consumer;

public final class CarouselCloseRunnable implements IoAction {
    public final LensesComponent.Carousel.CarouselItemListener consumer;

    public CarouselCloseRunnable(LensesComponent.Carousel.CarouselItemListener consumer1) {
        this.consumer = consumer1;
    }

    @Override
    public final void run() {
        Consumer carouselView = consumer;

        // A null listener fails this check before accept is reached.
        Preconditions2.checkNotNullParameter(carouselView, "$carouselView");
        carouselView.accept(LensesComponent.Carousel.CarouselItemListener.CarouselVisibility.Hidden.INSTANCE);
    }
}
