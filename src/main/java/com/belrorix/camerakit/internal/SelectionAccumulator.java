/*
 * Accumulator that adds one lens selection to a map keyed by ValidLensId and returns a new map,
 * leaving the input map unchanged.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelectionAccumulator implements Accumulator {

    public static final SelectionAccumulator INSTANCE = new SelectionAccumulator();

    @Override
    public final Object accumulate(Object obj, Object obj2) {
        Map map = (Map) obj;
        Pair2 pair2 = (Pair2) obj2;
        Preconditions2.checkNotNull(map, "selections");
        Preconditions2.checkNotNull(pair2, "<name for destructuring parameter 1>");
        ValidLensId lensId = (ValidLensId) pair2.first;
        LensIdHolder lensIdHolder = (LensIdHolder) pair2.second;
        Pair2 entry = new Pair2(lensId, lensIdHolder);
        // An empty map gives a single-entry map from MapFactory.mapOf.
        if (map.isEmpty()) {
            return MapFactory.mapOf(entry);
        }
        // Copying into a LinkedHashMap keeps the order of insertion. A repeated lens id replaces
        // its holder but keeps its first position, so {A=h1,B=h2} plus (A,h3) gives {A=h3,B=h2}.
        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
        linkedHashMap.put(lensId, lensIdHolder);
        return linkedHashMap;
    }

}
