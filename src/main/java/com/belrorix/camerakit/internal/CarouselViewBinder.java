/*
 * Maps a carousel item to an observable that emits the item itself. When the item is also an
 * Android View, a stream built from its lifecycle, attach state, touch handling and bounds is
 * merged in. That stream passes through an ItemMapper holding the binding provider and is then
 * mapped by EventMappers.instance.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class CarouselViewBinder implements Mapper {

  public final CameraLifecycleBase bindingProvider;

  public CarouselViewBinder(CameraLifecycleBase bindingProvider) {
    this.bindingProvider = bindingProvider;
  }

  @Override
  public final Object apply(Object v) {
    LensesComponent.Carousel.CarouselItemListener carouselItem = (LensesComponent.Carousel.CarouselItemListener) v;
    Preconditions2.checkNotNull(carouselItem, "view");
    View view = null;
    boolean z = carouselItem instanceof View;
    if (z) {
        view = (View)carouselItem;
    }
    Observable bindEvent = null;
    // Only items that are Android views get their view events merged in.
    if (view != null) {
      // Lifecycle and attach events are combined first, touch handling is added, and view bounds
      // are supplied before build creates the source.
      bindEvent = Observable.just(carouselItem).mergeWith(new ScopedObservable(new Merger(new EventEmitterWrapper(new ViewLifecycle((View) carouselItem), new ViewAttachObservable(view, false)), new TouchHandler(view))
                                                                                         .withViewBounds(new ViewBoundsProvider(view))
                                                                                         .build(),
                                                                                 new ItemMapper(bindingProvider))
                                                                .map(EventMappers.instance));
    }
    // Items that are not views yield a stream of just the item, with no view events.
    return bindEvent == null ? Observable.just(carouselItem) : bindEvent;
  }
}
