/*
 * Each invocation copies six SessionDetails fields into a new DailySessionInfo and hands it to the
 * sink, then returns Unit.INSTANCE. The superclass is given arity 2 to match the two parameters.
 */
package com.belrorix.camerakit.internal;

import kotlin.Unit;

/**
 * Two-argument callback that ignores its first argument and forwards each new SessionDetails to
 * the sink as a freshly built DailySessionInfo.
 */
public final class LensDetailsForwarder extends LambdaBase implements Function2 {
    public final DisplaySink sink;
    
    public LensDetailsForwarder(DisplaySink sink) {
        super(2);
        this.sink = sink;
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = (Unit) p1;
        SessionDetails details = (SessionDetails) p2;
        
        Preconditions2.checkNotNullParameter(unit, "<anonymous parameter 0>");
        Preconditions2.checkNotNullParameter(details, "newDetails");
        
        // Field order matters here: count, firstWithinMonth, day, month, year, then
        // timestampMillis.
        DailySessionInfo sessionInfo = new DailySessionInfo(
                details.count,
                details.firstWithinMonth,
                details.day,
                details.month,
                details.year,
                details.timestampMillis
        );
        sink.accept(sessionInfo);
        return Unit.INSTANCE;
    }
}
