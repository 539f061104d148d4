/*
 * Mapper that takes a (container, carousel, position) triple and sets the container's bottom
 * margin to a resource-based base value plus the distance from that position to the carousel's
 * bottom in window coordinates. It then requests layout and returns the container.
 */
package com.belrorix.camerakit.internal;

import android.content.res.Resources;
import android.view.ViewGroup;

public final class CarouselMarginAdjuster implements Mapper {

  public final LensesSourceTransformer layoutConfig;

  public CarouselMarginAdjuster(LensesSourceTransformer layoutConfig) {
    this.layoutConfig = layoutConfig;
  }

  @Override
  public final Object apply(Object x) {
    Triple y = (Triple) x;
    ViewGroup viewGroup = (ViewGroup) y.first;
    ViewGroup carousel = (ViewGroup) y.second;
    int carouselTopPosition = ((Integer) y.third).intValue();
    // A negative position skips all adjustment, and the container is returned untouched; a
    // container without margin params still gets requestLayout.
    if (carouselTopPosition >= 0) {
      int[] coordinates = new int[2];
      carousel.getLocationInWindow(coordinates);
      int carouselBottom = coordinates[1] + carousel.getMeasuredHeight();
      // Example: a carousel at window y 1500 with measured height 200 has bottom 1700; position
      // 1600 gives offset 100, and a provider value of 24 makes the margin 124.
      int carouselOffset = carouselBottom - carouselTopPosition;
      RunEventRepository bottomMarginProvider = this.layoutConfig.bottomMarginProvider;
      Resources res = viewGroup.getResources();
      int bottomMargin =
          ((Number) bottomMarginProvider.get(res)).intValue() + carouselOffset;
      ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
      if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
        layoutParams = null;
      }
      ViewGroup.MarginLayoutParams marginLayoutParams =
          (ViewGroup.MarginLayoutParams) layoutParams;
      if (marginLayoutParams != null) {
        marginLayoutParams.bottomMargin = bottomMargin;
      }
      viewGroup.requestLayout();
    }
    return viewGroup;
  }
}
