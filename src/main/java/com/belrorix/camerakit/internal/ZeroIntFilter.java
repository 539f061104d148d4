/*
 * Singleton predicate that is true only when the number's int value is zero; for example, 0.7
 * truncates to 0 and passes.
 */
package com.belrorix.camerakit.internal;

public final class ZeroIntFilter implements d3 {
    public static final ZeroIntFilter INSTANCE = new ZeroIntFilter();

    @Override
    public final boolean b(Object obj) {
        return ((Number) obj).intValue() == 0;
    }
}
