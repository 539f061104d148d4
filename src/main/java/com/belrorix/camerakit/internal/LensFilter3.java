/*
 * Keeps only the list entries whose groupId equals the target's groupId and returns them in a new
 * list, in their original order.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

public final class LensFilter3 implements Mapper {
    public final LensTarget target;

    public LensFilter3(LensTarget targeting) {
        this.target = targeting;
    }

    @Override
    public final Object apply(Object obj) {
        Iterable list = (List) obj;
        Preconditions2.checkNotNullParameter(list, "lenses");
        ArrayList arrayList = new ArrayList();
        for (Object item : list) {
            // The target is cast to GroupLensTarget for each item, so any other target type fails
            // once the list is non-empty; an empty list gives an empty result.
            if (Preconditions2.areEqual(((Prioritized) item).groupId, ((GroupLensTarget) this.target).groupId)) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
}
