/*
 * Splits a lens list into primary and secondary groups by each lens's secondary flag. It then maps
 * the dispatcher stream with an ActionEffectMapper holding both groups and the full list.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LensPartitioner implements Mapper {

    public final Observable dispatcher;

    public LensPartitioner(Observable dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object apply(Object o) {
        List lenses = (List) o;
        Preconditions2.checkNotNull(lenses, "lenses");
        ArrayList secondaryLenses = new ArrayList();
        ArrayList primaryLenses = new ArrayList();
        Iterator iterator = lenses.iterator();

        while (iterator.hasNext()) {
            // Every element must be a Prioritized; order within each group follows input order,
            // e.g. [A, secondary B, C] gives primary [A, C] and secondary [B].
            Object element = iterator.next();
            if (((Prioritized) element).secondary) {
                secondaryLenses.add(element);
            } else {
                primaryLenses.add(element);
            }
        }

        ActionEffectMapper function = new ActionEffectMapper(primaryLenses, secondaryLenses, lenses);
        // Returns a derived stream, so the split happens once per list while the mapper applies to
        // each dispatcher emission.
        return dispatcher.map(function);
    }
}
