/*
 * Iterable whose iterator() returns the same shared SharedCaches.sharedBufferPool object on every
 * call.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override
    public final Iterator iterator() {
        return SharedCaches.sharedBufferPool;
    }
}
