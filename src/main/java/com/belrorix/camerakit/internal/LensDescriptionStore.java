/*
 * Two-argument callback that records a lens id and its content description in a caller-supplied
 * map.
 */
package com.belrorix.camerakit.internal;

import java.util.HashMap;

public final class LensDescriptionStore extends LambdaBase implements Function22 {

    public final HashMap map;

    public LensDescriptionStore(HashMap map) {
        // Arity 2 matches the two arguments that invoke takes.
        super(2);
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        String lensId = (String) obj;
        String contentDescription = (String) obj1;
        Preconditions2.checkNotNull(lensId, "lensId");
        Preconditions2.checkNotNull(contentDescription, "contentDescription");
        // A repeated lens id overwrites the earlier description; writes go straight into the map
        // the caller passed in.
        map.put(lensId, contentDescription);
        return UnitValue.INSTANCE;
    }
}
