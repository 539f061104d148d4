package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class ElapsedTimeSupplier extends LambdaBase implements Handler2 {

    public final TimeSourceHolder clock;
    public final long offsetMillis;

    public ElapsedTimeSupplier(TimeSourceHolder clock, long offsetMillis) {
        super(0);
        this.clock = clock;
        this.offsetMillis = offsetMillis;
    }

    @Override // com.belrorix.camerakit.internal.Handler2
    public final Object invoke() {
        TimeSourceHolder clock = this.clock;
        return Long.valueOf(((Number) clock.source.now(TimeUnit.MILLISECONDS)).longValue() + this.offsetMillis);
    }
}
