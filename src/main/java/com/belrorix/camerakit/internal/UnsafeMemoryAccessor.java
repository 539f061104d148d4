/*
 * Abstract offset-based field accessor with two shared implementations, SAFE_MEMORY and
 * UNSAFE_MEMORY. Callers address a field of a target by a long offset to clear it, read it as a
 * List or write it.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public abstract class UnsafeMemoryAccessor {
    public static final SafeAccessor SAFE_MEMORY = new SafeAccessor();
    public static final UnsafeAccessor UNSAFE_MEMORY = new UnsafeAccessor();

    public abstract void clearField(Object target, long offset);

    public abstract List getList(Object target, long offset);

    public abstract void putField(Object target, long offset, Object value);
}
