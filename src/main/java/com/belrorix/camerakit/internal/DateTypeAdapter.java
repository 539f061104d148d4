/*
 * Gson adapter that turns dates into JSON strings and back. Reading tries each stored DateFormat
 * in list order and falls back to ISO 8601. Writing always uses the first format. Both directions
 * lock on this adapter, so the shared DateFormat objects are used by one thread at a time.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter {
    public static final DateAdapterFactory FACTORY = new DateAdapterFactory();
    public final ArrayList dateFormats = new ArrayList();

    public DateTypeAdapter() {
        Locale locale = Locale.US;
        // Style 2 is DateFormat.MEDIUM for both date and time. This US-locale format is added
        // first, which makes it the one write uses.
        dateFormats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        // The default-locale format is added only when the default locale is not US, so the same
        // locale is never listed twice.
        if (!Locale.getDefault().equals(locale)) {
            dateFormats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        // On Java 9 and later a US format from Gson's pre-Java-9 provider is appended as a further
        // fallback.
        if (JavaVersion.getMajorJavaVersion() >= 9) {
            dateFormats.add(PreJava9DateFormatProvider.getUsDateTimeFormat(2, 2));
        }
    }

    @Override
    public Object read(JsonReader input) throws IOException {
        // A JSON null is consumed and read as a null Date, without touching any format.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull();
            return null;
        } else {
            String string = input.nextString();
            synchronized (this) {
                Iterator iterator = dateFormats.iterator();
                while (iterator.hasNext()) {
                    DateFormat dateFormat = (DateFormat) iterator.next();
                    try {
                        // The first format that parses the string wins; a ParseException only
                        // moves on to the next format.
                        return dateFormat.parse(string);
                    } catch (ParseException e) {
                        // Ignore
                    }
                }
                try {
                    // The parser may throw ParseException without declaring it.
                    if (false) {
                        throw (ParseException) null;
                    }
                    return ISO8601Utils.parse(string, new ParsePosition(0));
                } catch (ParseException e) {
                    // When ISO 8601 parsing fails as well, the raw string and the cause are
                    // wrapped in ParseFailureException.
                    throw new ParseFailureException(string, e);
                }
            }
        }
    }

    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        Date date = (Date) o;
        synchronized (this) {
            if (date == null) {
                out.nullValue();
            } else {
                // Output uses only the US medium date-time format, so written text does not depend
                // on the default locale.
                out.value(((DateFormat) dateFormats.get(0)).format(date));
            }
        }
    }
}
