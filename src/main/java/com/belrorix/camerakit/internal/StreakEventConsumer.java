/*
 * Consumes a triple of lens session stats, a timestamp and the current calendar, stores the
 * timestamp in preferences under the lens id, and publishes a LensUsageEvent whose two flags say
 * whether the day and the month differ from the previously stored time.
 */
package com.belrorix.camerakit.internal;

import java.util.Calendar;

public final class StreakEventConsumer implements Consumer3 {
    public final SwipeDurationSource store;

    public StreakEventConsumer(SwipeDurationSource store) {
        this.store = store;
    }

    @Override
    public final void accept(Object item) {
        Triple2 triple = (Triple2) item;
        Preconditions2.checkNotNullParameter(triple, "<name for destructuring parameter 0>");
        LensSessionStats stats = (LensSessionStats) triple.first;
        long timestamp = ((Number) triple.second).longValue();
        Calendar now = (Calendar) triple.third;
        String lensId = stats.lens.id;
        SwipeDurationSource source = this.store;
        // -1 marks a lens with no stored time, which leaves last null and makes both flags true.
        long lastMillis = source.preferences.getLong(lensId, -1L);
        Calendar last;
        if (lastMillis == -1L) {
            last = null;
        } else {
            // A calendar from the backoff supplier is set to the stored millis for comparison.
            last = (Calendar) source.backoff.get();
            last.setTimeInMillis(lastMillis);
        }

        // The new timestamp is written before comparing, but last was already read, so the
        // comparison uses the previous value.
        source.preferences.edit().putLong(lensId, timestamp).apply();
        // Calendar fields: 1 = YEAR, 2 = MONTH, 5 = DAY_OF_MONTH
        int year = now.get(1);
        boolean sameMonth;
        if (last != null && year == last.get(1) && now.get(2) == last.get(2)) {
            sameMonth = true;
        } else {
            sameMonth = false;
        }

        // sameDay requires sameMonth, which requires the same year, so the 5th of two different
        // months never counts as the same day.
        boolean sameDay = sameMonth && last != null && now.get(5) == last.get(5);

        Statistic statistic = stats.statistic;
        long endMillis = stats.endMillis;
        long startMillis = stats.startMillis;
        // Millisecond values become seconds, e.g. a start of 1500 ms and an end of 4000 ms give a
        // 2.5-second span.
        LensUsageEvent event = new LensUsageEvent(lensId, stats.category, statistic.key, statistic.value, stats.origin, (double) (endMillis - startMillis) / (double) 1000, (double) startMillis / (double) 1000, (double) stats.durationMillis / (double) 1000, !sameDay, !sameMonth, timestamp);
        source.hedgingPolicy.publish(event);
    }
}
