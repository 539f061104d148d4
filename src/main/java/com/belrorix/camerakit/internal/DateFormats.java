/*
 * Shared year-month-day date format, pinned to the root locale so its output does not follow the
 * device locale.
 */
package com.belrorix.camerakit.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
}
