/*
 * Turns an age in milliseconds into a cleanup built with CompletableBase.fromAction around a
 * CutoffCleanupAction, subscribed on the event store's scheduler.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimeSinceFunction extends LambdaBase implements Function12 {
    public final EventStoreHolder source;

    public TimeSinceFunction(EventStoreHolder eventStoreHolder) {
        super(1);
        this.source = eventStoreHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        EventStoreHolder holder = this.source;
        holder.getClass();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        // The cutoff is now minus the age: at 10000 ms with an input of 3000 the cutoff is 7000.
        long convert = timeUnit.convert(System.currentTimeMillis(), timeUnit) - longValue;
        return CompletableBase.fromAction(new CutoffCleanupAction((EventStore) holder.store, convert)).subscribeOn(((EventStore) holder.store).scheduler);
    }
}
