/*
 * Factory whose create returns a new, empty ArrayDeque on every call.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayDeque;

public final class ArrayDequeFactory implements Factory {
    @Override
    public final Object create() {
        return new ArrayDeque();
    }
}
