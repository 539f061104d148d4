/*
 * Maps a lens loading status to a carousel item loading state.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class LensStatusMapper implements Mapper {
    public final CarouselUseCase statusSource;

    public LensStatusMapper(CarouselUseCase useCase) {
        this.statusSource = useCase;
    }

    @Override
    public final Object apply(Object obj) {
        LensStatus status = (LensStatus) obj;
        Preconditions2.checkNotNull(status, "status");
        this.statusSource.getClass();
        // ActiveStatus, including its subclasses, gives InProgress and EmptyContent gives Done;
        // every other status falls through to IdleLoading, so the result is never null.
        return status instanceof ActiveStatus ? LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadingState2.InProgress.INSTANCE : status instanceof EmptyContent ? LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadingState2.Done.INSTANCE : LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadingState2.IdleLoading.INSTANCE;
    }
}
