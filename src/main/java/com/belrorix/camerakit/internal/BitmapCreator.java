/*
 * Builds a new Bitmap of the given width, height and config; INS is one shared stateless instance.
 */
package com.belrorix.camerakit.internal;

import android.graphics.Bitmap;

public final class BitmapCreator extends LambdaBase implements LensCombiner {
    public static final BitmapCreator INS = new BitmapCreator();

    public BitmapCreator() {
        super(3);
    }

    @Override
    public final Object combine(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        Bitmap.Config config = (Bitmap.Config) obj3;
        Preconditions2.checkParameterNotNull(config, "config");
        // Bitmap.createBitmap throws IllegalArgumentException when width or height is zero or
        // negative; Number arguments are truncated by intValue first.
        Bitmap createBitmap = Bitmap.createBitmap(intValue, intValue2, config);
        Preconditions2.checkExpressionNotNull(createBitmap, "createBitmap(width, height, config)");
        return createBitmap;
    }
}
