/*
 * A Gson adapter that writes java.sql.Time values as 12-hour "hh:mm:ss a" strings and reads them
 * back. JSON null maps to a null Time in both directions. Unparsable text raises
 * ParseFailureException wrapping the ParseException.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeTypeAdapter extends TypeAdapter {
    public static final SqlTimeAdapterFactory FACTORY = new SqlTimeAdapterFactory();
    public final SimpleDateFormat format;

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Time time = (Time) value;
        // SimpleDateFormat is not thread-safe, so both directions lock on this adapter while they
        // use the shared format.
        synchronized (this) {
            out.value((time == null) ? null : this.format.format(time));
        }

    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        Time time;
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                time = null;
            } else {
                try {
                    Date date = this.format.parse(in.nextString());
                    // Only the parsed instant is kept. With no date fields in the pattern,
                    // SimpleDateFormat fills in 1 January 1970 in the default time zone, so
                    // 01:30:00 PM becomes 13:30 on that day.
                    time = new Time(date.getTime());
                } catch (ParseException e) {
                    throw new ParseFailureException(e);
                }
            }
        }

        return time;
    }

    public TimeTypeAdapter() {
        // The constructor without a locale takes the default locale, which decides the AM/PM text
        // that is written and accepted.
        this.format = new SimpleDateFormat("hh:mm:ss a");
    }
}
