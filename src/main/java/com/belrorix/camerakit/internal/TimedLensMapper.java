/*
 * Mapper that stamps each AppliedLensTimings with swipe timing. It returns a Triple2 of the
 * timings, the swipe state's elapsed milliseconds and the current backoff value. Both are read
 * when apply runs, not when the mapper is built.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimedLensMapper implements Mapper {

    public final SwipeDurationSource source;

    public TimedLensMapper(SwipeDurationSource swipeDurationSource) {
        this.source = swipeDurationSource;
    }

    @Override
    public final Object apply(Object obj) {
        AppliedLensTimings appliedLensTimings = (AppliedLensTimings) obj;
        Preconditions2.checkNotNull(appliedLensTimings, "appliedLensTimings");
        SwipeDurationSource swipeDurationSource = this.source;
        return new Triple2(appliedLensTimings, swipeDurationSource.swipeState.elapsed(TimeUnit.MILLISECONDS), swipeDurationSource.backoff.current());
    }

}
