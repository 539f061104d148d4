/*
 * Shared four-argument function that builds an android Rect from left, top, right and bottom, in
 * that order.
 */
package com.belrorix.camerakit.internal;

import android.graphics.Rect;

public final class RectFactory extends LambdaBase implements QuadFunction {
    public static final RectFactory INSTANCE = new RectFactory();

    public RectFactory() {
        super(4);
    }

    @Override // com.belrorix.camerakit.internal.QuadFunction
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue = ((Number) obj).intValue();
        // The first argument may be any Number; the other three must be Integer or the cast
        // throws.
        int intValue2 = ((Integer) obj2).intValue();
        int intValue3 = ((Integer) obj3).intValue();
        int intValue4 = ((Integer) obj4).intValue();
        return new Rect(intValue, intValue2, intValue3, intValue4);
    }
}
