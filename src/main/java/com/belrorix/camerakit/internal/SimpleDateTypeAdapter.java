/*
 * A Gson TypeAdapter that converts java.sql.Date to and from strings in the pattern MMM d, yyyy.
 * Both directions lock on the adapter, because one SimpleDateFormat instance is shared and that
 * class is not thread-safe. The format uses the default locale and time zone, and because the
 * pattern has no time fields, any time of day is lost on write.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapter;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SimpleDateTypeAdapter extends TypeAdapter {
    public static final DateTypeAdapterFactory FACTORY = new DateTypeAdapterFactory();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        synchronized (this) {
            // A JSON null is consumed and read back as a null date.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            try {
                return new Date(this.dateFormat.parse(jsonReader.nextString()).getTime());
            } catch (ParseException e) {
                // A string that does not match the pattern becomes a ParseFailureException that
                // wraps the ParseException.
                throw new ParseFailureException(e);
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        synchronized (this) {
            Date date = (Date) obj;
            // A null date is written as JSON null; any other value must be a java.sql.Date, or the
            // cast throws.
            jsonWriter.value(date == null ? null : this.dateFormat.format(date));
        }
    }
}
