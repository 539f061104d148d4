/*
 * Returns a new, empty ConcurrentSkipListMap on every create call, so callers never share a map.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentSkipListMap;

public final class ConcurrentSkipListMapFactory implements ObjectFactory {
    @Override
    public final Object create() {
        return new ConcurrentSkipListMap();
    }
}
