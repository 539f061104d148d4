/*
 * Maps a carousel selection event to a value source. A non-empty item id becomes a select-lens
 * action for that id. An empty id yields an empty record for the idle item and
 * NullValueProvider.instance for any other item.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class CarouselLensMapper implements Mapper {
    public static final CarouselLensMapper INSTANCE = new CarouselLensMapper();

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        LensesComponent.Carousel.CarouselItemListener.CarouselEvent.ItemSelected itemSelected = (LensesComponent.Carousel.CarouselItemListener.CarouselEvent.ItemSelected) obj;
        Preconditions2.checkNotNull(itemSelected, "it");
        LensesComponent.Carousel.CarouselItemListener.CarouselItem carouselItem = itemSelected.item;
        String id = carouselItem.getId();
        // This check is reached only when the id is empty, so no lens can be selected.
        if (!(id.length() > 0)) {
            return carouselItem instanceof LensesComponent.Carousel.CarouselItemListener.CarouselItem.IdleItem ? new JustValueSource(EmptyRecord.INSTANCE) : NullValueProvider.instance;
        }
        return new JustValueSource(new SelectLensAction(new ValidLensId(id)));
    }
}
