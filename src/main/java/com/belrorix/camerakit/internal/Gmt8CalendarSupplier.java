/*
 * Shared stateless supplier. Each get call creates a new Calendar at the current time in the
 * "GMT-8" zone, so a caller can change its result without affecting anyone else's.
 */
package com.belrorix.camerakit.internal;

import java.util.Calendar;
import java.util.TimeZone;

public final class Gmt8CalendarSupplier extends LambdaBase implements Supplier {
    public static final Gmt8CalendarSupplier INSTANCE = new Gmt8CalendarSupplier();

    public Gmt8CalendarSupplier() {
        super(0);
    }

    @Override
    public final Object get() {
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT-8"));
        Preconditions2.checkNotNullExpressionValue(instance, "getInstance(TimeZone.get\u2026ne(DEFAULT_TIME_ZONE_ID))");
        return instance;
    }
}
