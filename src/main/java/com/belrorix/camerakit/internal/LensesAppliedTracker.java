/*
 * Combines four upstream values into a lens-applied profiler event and sends it to the sink, but
 * only when the pair's boolean flag is set. The event carries the lens id, a derived duration, two
 * raw timings, the timing sample's value and the current time in milliseconds.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.profiling.Profiler;

import java.util.concurrent.TimeUnit;

public final class LensesAppliedTracker implements fx1 {
    public final DisplaySink eventSink;
    public final ValidLensId lensInfo;
    public final LensTracker lensTracker;

    public LensesAppliedTracker(DisplaySink displaySink, ValidLensId lensId2, LensTracker lensTracker) {
        this.eventSink = displaySink;
        this.lensInfo = lensId2;
        this.lensTracker = lensTracker;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3, Object obj4) {
        Preconditions2.checkNotNull(obj, "t1");
        Preconditions2.checkNotNull(obj2, "t2");
        Preconditions2.checkNotNull(obj3, "t3");
        Preconditions2.checkNotNull(obj4, "t4");
        TimingSample timingSample = (TimingSample) obj4;
        Long l = (Long) obj3;
        Long l2 = (Long) obj2;
        y94 pair = (y94) obj;
        if (((Boolean) pair.d()).booleanValue()) {
            String str = this.lensInfo.getValue();
            // The third input is subtracted from the pair's number: 1500 and 1000 give 500.
            long longValue = ((Number) pair.e()).longValue() - l;
            long longValue3 = l2.longValue();
            long longValue2 = l.longValue();
            long a = timingSample.getValue();
            // The tracker is accessed before the clock is read, so the event's timestamp is taken
            // after that access.
            LensTracker.access(this.lensTracker);
            long a2 = SystemClock2.INSTANCE.read(TimeUnit.MILLISECONDS);
            this.eventSink.accept(new Profiler.Event.Lenses.Applied(str, longValue, longValue3, longValue2, a, a2));
        }
        // Always returns kotlin.Unit.INSTANCE, whether or not an event was sent.
        return kotlin.Unit.INSTANCE;
    }
}
