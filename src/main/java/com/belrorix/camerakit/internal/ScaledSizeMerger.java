/*
 * Stateless mapper that merges a pair of rectangles. If the second is the very Rectangle.EMPTY
 * instance, the first comes back unchanged. Otherwise the result takes top from the second and
 * left, right and bottom from the first, so (0,0,100,200) with (5,40,90,190) gives (0,40,100,200).
 */
package com.belrorix.camerakit.internal;

public final class ScaledSizeMerger implements Mapper {
    public static final ScaledSizeMerger INSTANCE = new ScaledSizeMerger();

    @Override
    public final Object apply(Object obj) {
        ValuePair pair = (ValuePair) obj;
        Preconditions2.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Rectangle rectangle = (Rectangle) pair.first;
        Rectangle rectangle2 = (Rectangle) pair.second;
        if (rectangle2 == Rectangle.EMPTY) {
            return rectangle;
        }
        return new Rectangle(rectangle.left, rectangle2.top, rectangle.right, rectangle.bottom);
    }
}
