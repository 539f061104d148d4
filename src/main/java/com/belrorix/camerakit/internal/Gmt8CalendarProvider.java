/*
 * Shared supplier that returns a new Calendar in the GMT-8 zone on each get call.
 */
package com.belrorix.camerakit.internal;

import java.util.Calendar;
import java.util.TimeZone;

public final class Gmt8CalendarProvider extends LambdaBase implements Supplier {

  public static final Gmt8CalendarProvider INSTANCE = new Gmt8CalendarProvider();

  public Gmt8CalendarProvider() {
    super(0);
  }

  @Override
  public final Object get() {
    // GMT-8 is a custom ID: a fixed offset of minus eight hours with no daylight saving.
    Calendar newInstance = Calendar.getInstance(TimeZone.getTimeZone("GMT-8"));
    Preconditions2.checkNotNullExpressionValue(newInstance, "getInstance(TimeZone.get…ne(DEFAULT_TIME_ZONE_ID))");
    return newInstance;
  }
}
