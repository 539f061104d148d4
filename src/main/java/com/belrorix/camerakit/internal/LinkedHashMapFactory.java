/*
 * Map factory that returns a new, empty LinkedHashMap on each call; that map keeps insertion
 * order.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashMap;

public final class LinkedHashMapFactory implements MapFactory {
    @Override
    public final Object create() {
        return new LinkedHashMap<>();
    }
}
