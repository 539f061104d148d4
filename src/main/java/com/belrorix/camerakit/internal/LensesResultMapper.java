/*
 * Maps a carousel event to an event stream of carousel state. An idle event gives the idle state.
 * A lens tag or a lens-by-id key gives the lens looked up in the host's repository, wrapped for
 * the carousel. A deactivated tag gives the deactivated state, and anything else gives the empty
 * result.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class LensesResultMapper implements Mapper {

    public final CarouselHost component;

    public LensesResultMapper(CarouselHost component) {
        this.component = component;
    }

    @Override
    public final Object apply(Object obj) {
        CarouselEvent pickEvent = (CarouselEvent) obj;
        // A null event fails here before any type checks.
        Preconditions2.checkNotNull(pickEvent, "result");
        EventStream source;
        // Branches are checked in order: idle, lens tag, lens-by-id key, and deactivated, with the
        // empty result last.
        if (pickEvent instanceof IdleState) {
            source = EventStream.of(LensesComponent.Carousel.CarouselState.ActiveCarouselState.IdleCarouselState.INSTANCE);
        } else {
            boolean isLensTag = pickEvent instanceof LensTag;
            CarouselHost host = this.component;
            // Lens tags and lens-by-id keys are handled the same way: both use the repository
            // lookup by their lensId and the same carousel wrapper.
            if (isLensTag) {
                LensIdHolder lensId = ((LensTag) pickEvent).lensId;
                LensSource lens = LensLookups.findLens(host.lensRepository, lensId);
                CarouselLensWrapper wrapper = CarouselLensWrapper.INSTANCE;
                source = new LensSource(lens, wrapper).toEventStream();
            } else if (pickEvent instanceof LensByIdKey) {
                LensIdHolder lensId = ((LensByIdKey) pickEvent).lensId;
                LensSource lens = LensLookups.findLens(host.lensRepository, lensId);
                CarouselLensWrapper wrapper = CarouselLensWrapper.INSTANCE;
                source = new LensSource(lens, wrapper).toEventStream();
            } else {
                // Any event type not matched above yields the empty result, not an error.
                source = pickEvent instanceof DeactivatedTag ? EventStream.of(LensesComponent.Carousel.CarouselState.DeactivatedCarouselState.INSTANCE) : EmptyResult.INSTANCE;
            }
        }
        return source;
    }
}
