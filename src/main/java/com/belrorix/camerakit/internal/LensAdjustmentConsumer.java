/*
 * Turns each incoming LensAdjustmentProperties into an AdjustmentRemovedEvent that carries the
 * current time, the adjustment key and the lens id, and pushes it to the tracker's event sink.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class LensAdjustmentConsumer implements Observer2 {
    public final ImageProcessorDelegate tracker;

    public LensAdjustmentConsumer(ImageProcessorDelegate tracker) {
        this.tracker = tracker;
    }

    @Override
    public void accept(Object obj) {
        LensAdjustmentProperties lensAdjustmentProperties = (LensAdjustmentProperties) obj;
        Preconditions2.checkNotNull(lensAdjustmentProperties, "lensAdjustmentProperties");
        DisplaySink sink = this.tracker.eventSink;
        String lensId = lensAdjustmentProperties.lens.id.value;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Preconditions2.checkNotNull(unit, "timeUnit");
        // Converting milliseconds to milliseconds leaves the value unchanged, so the timestamp is
        // simply the current wall-clock time in ms.
        long timestamp = unit.convert(System.currentTimeMillis(), unit);
        String adjustmentKey = lensAdjustmentProperties.adjustmentKey;
        sink.accept(new AdjustmentRemovedEvent(timestamp, adjustmentKey, lensId));
    }
}
