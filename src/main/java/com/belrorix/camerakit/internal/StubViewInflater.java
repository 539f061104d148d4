/*
 * Places the carousel view into the parent of a given view stub at the stub's position, with the
 * stub's layout params, and returns the carousel view. Nothing moves if the carousel already has
 * that parent or the stub has no ViewGroup parent.
 */
package com.belrorix.camerakit.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class StubViewInflater implements Mapper {

    public final LensesComponent.Carousel.CarouselItemListener carousel;

    public StubViewInflater(LensesComponent.Carousel.CarouselItemListener carousel) {
        this.carousel = carousel;
    }

    @Override
    public final Object apply(Object o) {
        ViewStub stub = (ViewStub) o;
        Preconditions2.checkNotNull(stub, "stub");
        LensesComponent.Carousel.CarouselItemListener event = carousel;
        ViewParent rawParent = stub.getParent();
        ViewGroup parent = rawParent instanceof ViewGroup ? (ViewGroup) rawParent : null;

        // Repeated calls with the same stub do nothing once the carousel is attached there; a
        // carousel under another parent makes addView throw IllegalStateException.
        if (!Preconditions2.equal(((View) event).getParent(), parent)) {
            if (parent != null) {
                int index = parent.indexOfChild(stub);
                // The stub is re-inserted at its old index, ending just before the carousel; e.g.
                // a stub at 2 stays at 2 with the carousel at 3.
                parent.removeViewInLayout(stub);
                parent.addView((View) event, index, stub.getLayoutParams());
                parent.addView(stub, index);
            }
        }
        return event;
    }
}
