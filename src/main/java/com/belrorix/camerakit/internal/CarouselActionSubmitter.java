/*
 * Runs as an IoAction that logs a carousel action under the DefaultLensCarousel tag and pushes it
 * into the controller's actions sink. Both values are fixed at construction, so each submitter
 * delivers one specific action to one controller on every run call.
 */
package com.belrorix.camerakit.internal;

public final class CarouselActionSubmitter implements IoAction {
    public final CarouselAction action;
    public final LensCarouselController carousel;

    public CarouselActionSubmitter(CarouselAction carouselAction, LensCarouselController lensCarouselController) {
        this.action = carouselAction;
        this.carousel = lensCarouselController;
    }

    @Override // com.belrorix.camerakit.internal.IoAction
    public final void run() {
        CarouselAction carouselAction = this.action;
        Preconditions2.requireNotNullParameter(carouselAction, "$action");
        LensCarouselController lensCarouselController = this.carousel;
        Preconditions2.requireNotNullParameter(lensCarouselController, "");
        LensLog.INSTANCE.debug("DefaultLensCarousel", "Submitting action: " + carouselAction);
        lensCarouselController.actions.sink().accept(carouselAction);
    }
}
