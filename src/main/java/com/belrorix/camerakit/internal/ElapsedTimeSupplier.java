/*
 * Supplier that reads the current time in milliseconds from the holder's time source and returns
 * it, shifted by a fixed offset, as a boxed Long.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class ElapsedTimeSupplier extends LambdaBase implements Supplier {

    public final TimeSourceHolder clock;
    public final long offsetMillis;

    public ElapsedTimeSupplier(TimeSourceHolder clock, long offsetMillis) {
        super(0);
        this.clock = clock;
        this.offsetMillis = offsetMillis;
    }

    @Override // com.belrorix.camerakit.internal.Supplier
    public final Object get() {
        TimeSourceHolder clock = this.clock;
        // For example, a source reading of 1000 ms with an offset of -200 gives 800.
        return Long.valueOf(((Number) clock.source.now(TimeUnit.MILLISECONDS)).longValue() + this.offsetMillis);
    }
}
