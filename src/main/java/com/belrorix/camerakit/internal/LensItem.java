/*
 * Pairs a lens with a display label, with enabled always set to true.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.ArrayList;

public final class LensItem {

    public final LensesComponent.Lens lens;

    public final boolean enabled;
    public final String label;

    public LensItem(LensesComponent.Lens lens, ArrayList list, String str, LensesComponent.Carousel.Side side, int i) {
        // side must not be null.
        Preconditions2.checkParameterNotNull(side, "side");
        this.lens = lens;
        this.enabled = true;
        this.label = str;
    }
}
