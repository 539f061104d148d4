/*
 * Converts touch coordinates through a mapper once both the view size and the screen size are
 * known, and yields an empty array until then.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.touch.TouchConverter;

public final class ScaledTouchConverter extends TouchConverter {
    public int pointerCount;
    public final TouchMapper mapper;
    public PixelSize viewSize;
    public PixelSize screenSize;

    public ScaledTouchConverter(TouchConverter.MotionEventValidationPredicate intercept) {
        super(intercept);
        NullChecks.checkParameter(intercept, "motionEventValidationPredicate");
        // The mapper gets this converter as well as the validation predicate.
        TouchMapper lensAdapter = new TouchMapper(intercept, this);
        this.mapper = lensAdapter;
        // Both sizes start at 0 by 0, so positions stay empty until real sizes are assigned.
        PixelSize sizeOne = new PixelSize(0, 0);
        this.viewSize = sizeOne;
        PixelSize sizeTwo = new PixelSize(0, 0);
        this.screenSize = sizeTwo;
    }

    @Override
    public float[] normalizePosition(Object event, float x, float y) {
        float nX = x;
        float nY = y;
        PixelSize viewBounds = this.viewSize;
        // A zero width or height in either size skips mapping. Only the view size and the raw
        // coordinates reach the mapper, and the event itself is unused.
        if (viewBounds.width != 0 && viewBounds.height != 0) {
            PixelSize screenBounds = this.screenSize;
            if (screenBounds.width != 0 && screenBounds.height != 0) {
                TouchMapper mapBuilder = this.mapper;
                float[] mappedPositions = mapBuilder.map(viewBounds, nX, nY);
                return mappedPositions;
            }
        }
        float[] fallbackCopy = FloatArrays.EMPTY;
        return fallbackCopy;
    }
}
