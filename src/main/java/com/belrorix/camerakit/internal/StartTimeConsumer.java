/*
 * Accepts a Disposable and, on each call, stores the source clock's current time in milliseconds
 * into the shared counter value; a null argument fails the check.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class StartTimeConsumer implements Consumer3 {
    public final CounterValue counterValue;
    public final SwipeDurationSource source;

    public StartTimeConsumer(CounterValue counterValue, SwipeDurationSource source) {
        this.counterValue = counterValue;
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        Preconditions2.checkNotNullParameter((Disposable) obj, "it");
        this.counterValue.value = this.source.initialState.now(TimeUnit.MILLISECONDS);
    }
}
