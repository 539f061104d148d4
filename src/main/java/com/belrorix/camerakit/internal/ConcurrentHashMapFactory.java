/*
 * Factory that yields a new, empty ConcurrentHashMap on every create() call.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentHashMapFactory implements Factory {
    @Override
    public final Object create() {
        return new ConcurrentHashMap();
    }
}
