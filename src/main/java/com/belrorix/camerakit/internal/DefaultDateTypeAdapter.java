/*
 * Gson adapter that reads and writes Date values through a list of DateFormat instances built from
 * one date style and one time style. The list holds a US-locale format, then the default-locale
 * format when the default locale is not US, then on Java 9 or later the older US format. Reading
 * tries these in order, falls back to ISO 8601 and passes the Date through factory.transform.
 * Writing always uses the first format. Every use of the list is synchronized on it because
 * DateFormat objects keep mutable state.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.TypeAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class DefaultDateTypeAdapter extends TypeAdapter {
    public DefaultDateTypeAdapter(DateAdapter dateAdapter, int dateStyle, int timeStyle) {
        formats = new ArrayList<>();
        // getClass is called only to fail fast with a NullPointerException when dateAdapter is
        // null.
        dateAdapter.getClass();
        factory = dateAdapter;
        formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        if (com.google.gson.internal.JavaVersion.isJava9OrLater()) {
            formats.add(com.google.gson.internal.PreJava9DateFormatProvider.getUsDateTimeFormat(dateStyle, timeStyle));
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Date date;
        // A JSON null is consumed and read as a null Date without calling factory.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            date = null;
        } else {
            String nextString = jsonReader.nextString();
            Date parsed;
            // The first matching format wins; ISO 8601 is only tried when none of them match.
            parsing: {
                synchronized (formats) {
                    for (DateFormat format : formats) {
                        try {
                            parsed = format.parse(nextString);
                        } catch (ParseException unused) {
                            continue;
                        }
                        // Leaving the labelled block skips the ISO 8601 fallback.
                        break parsing;
                    }
                }
                try {
                    parsed = com.google.gson.internal.bind.util.ISO8601Utils.parse(nextString, new ParsePosition(0));
                } catch (ParseException e) {
                    // The unparseable text is kept in the thrown exception.
                    throw new ParseFailureException(nextString, e);
                }
            }
            date = factory.transform(parsed);
        }
        return date;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Date date = (Date) obj;
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        synchronized (formats) {
            // Writing in the first format means reading the value back matches the first format
            // tried.
            jsonWriter.value(formats.get(0).format(date));
        }
    }

    @Override
    public final String toString() {
        DateFormat dateFormat = formats.get(0);
        if (dateFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) dateFormat).toPattern() + ')';
        }
        String simpleName = dateFormat.getClass().getSimpleName();
        return "DefaultDateTypeAdapter(" + simpleName + ')';
    }

    public final DateAdapter factory;
    public final ArrayList<DateFormat> formats;
}
