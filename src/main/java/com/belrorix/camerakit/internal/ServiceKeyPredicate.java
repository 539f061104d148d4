/*
 * Predicate that passes a services map only when it contains the stored key; a null map is
 * rejected by checkParameterNotNull.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class ServiceKeyPredicate implements Predicate {

    public final LensIdHolder serviceKey;

    public ServiceKeyPredicate(LensIdHolder serviceKey) {
        this.serviceKey = serviceKey;
    }

    @Override // com.belrorix.camerakit.internal.Predicate
    public final boolean test(Object obj) {
        // The cast throws ClassCastException if the input is not a Map.
        Map map = (Map) obj;
        Preconditions2.checkParameterNotNull(map, "services");
        return map.containsKey(this.serviceKey);
    }
}
