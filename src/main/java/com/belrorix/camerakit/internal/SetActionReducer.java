/*
 * Reducer over a set of lens-id sources. An apply event yields the set plus that event. A remove
 * event yields a copy from which every entry with the same lens id is dropped. Any other action
 * throws UnhandledBranchException.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetActionReducer implements Accumulator {
    public static final SetActionReducer INSTANCE = new SetActionReducer();

    @Override
    public final Object accumulate(Object state, Object event) {
        Set set = (Set) state;
        LensIdSource action = (LensIdSource) event;
        Checks.checkNotNull(set, "set");
        Checks.checkNotNull(action, "action");
        if (action instanceof ApplyLensEvent) {
            return SetUtils.plusElement(set, action);
        }
        if (action instanceof RemoveLensEvent) {
            // Drop every entry that refers to the removed lens
            Set copy = new LinkedHashSet(set);
            // Removal works on a LinkedHashSet copy, which keeps insertion order and leaves the
            // input set unchanged.
            Iterator it = copy.iterator();
            while (it.hasNext()) {
                LensIdSource next = (LensIdSource) it.next();
                Checks.checkNotNull(next, "it");
                if (Checks.equal(next.getLensId(), action.getLensId())) {
                    it.remove();
                }
            }
            return copy;
        }
        throw new UnhandledBranchException();
    }
}
