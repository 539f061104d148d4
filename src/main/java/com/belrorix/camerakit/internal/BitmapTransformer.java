/*
 * Crops a bitmap to a rectangle and, when the requested output size differs from the crop, scales
 * it in the same createBitmap call. It also exposes a filter applicator taken from a SafeLazy that
 * wraps the initializer built in the constructor.
 */
package com.belrorix.camerakit.internal;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapTransformer implements BitmapProcessor {
    public final Object lazyConfig;
    public final CropRule cropRule = CropRule.INSTANCE;
    public final SizeRule sizeRule = SizeRule.INSTANCE;
    public final MatrixFactory matrixFactory = MatrixFactory.INSTANCE;

    public BitmapTransformer(LensCoreContext lensCore, ObservableFunction observableFunction) {
        ValueFactory valueFactory = ValueFactory.INSTANCE;
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        // The initializer gets the lens core, this transformer, the value factory and the
        // observable function, and getFilterApplicator reads it through getValue.
        this.lazyConfig = new SafeLazy(new FilterApplicatorInitializer(lensCore, this, valueFactory, observableFunction));
    }

    public final Bitmap transform(Bitmap bitmap, Rectangle rectangle, PixelSize size) {
        Matrix matrix;
        int width = size.width;
        // The factors are output size over crop size on each axis. For example, a 200x100 crop to
        // a 100x100 output passes 0.5 and 1.0 to matrixFactory. Equal sizes leave the matrix null,
        // so the crop is copied unscaled.
        if (width != rectangle.width || size.height != rectangle.height) {
            matrix = (Matrix) this.matrixFactory.invoke(Float.valueOf(((float) width) / ((float) rectangle.width)), Float.valueOf(((float) size.height) / ((float) rectangle.height)));
        } else {
            matrix = null;
        }
        int x = rectangle.x;
        int y = rectangle.y;
        int cropWidth = rectangle.width;
        int cropHeight = rectangle.height;
        Preconditions2.checkNotNullParameter(bitmap, "source");
        // Filter set to true smooths the result when the matrix scales. The rectangle must lie
        // inside the source bitmap, or createBitmap throws IllegalArgumentException.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight, matrix, true);
        Preconditions2.checkNotNullExpressionValue(createBitmap, "createBitmap(source, x, \u2026, height, matrix, filter)");
        return createBitmap;
    }

    @Override
    public final FilterApplicator getFilterApplicator() {
        return (FilterApplicator) ((SafeLazy) this.lazyConfig).getValue();
    }
}
