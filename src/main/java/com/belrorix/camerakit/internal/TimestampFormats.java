/*
 * Holds one shared, US-locale SimpleDateFormat whose pattern joins its parts with underscores and
 * dots and contains no colons.
 */
package com.belrorix.camerakit.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimestampFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE_MMM_dd_HH.mm.ss.SSS_zzz_yyyy", Locale.US);
}
