/*
 * Passes each global layout pass of a view tree on to LensesCarouselListView.handleGlobalLayout
 * for the carousel given at construction. The carousel reference is its only state.
 */
package com.belrorix.camerakit.support.widget;

import android.view.ViewTreeObserver;

public final class CarouselLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LensesCarouselListView carousel;

    public CarouselLayoutListener(LensesCarouselListView carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void onGlobalLayout() {
        LensesCarouselListView.handleGlobalLayout(carousel);
    }
}
