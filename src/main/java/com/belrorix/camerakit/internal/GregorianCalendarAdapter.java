/*
 * Gson TypeAdapter that stores a Calendar as a JSON object with the integer fields year, month,
 * dayOfMonth, hourOfDay, minute and second. It reads such an object back into a GregorianCalendar.
 * A JSON null maps to a null Calendar in both directions.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.TypeAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class GregorianCalendarAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader2) throws IOException {
        if (jsonReader2.peek() == JsonToken.NULL) {
            jsonReader2.nextNull();
            return null;
        }
        // Fields may come in any order. A field that is missing stays 0, and an unknown name has
        // its value read and dropped.
        jsonReader2.beginObject();
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        while (jsonReader2.peek() != JsonToken.END_OBJECT) {
            String name = jsonReader2.nextName();
            // The value is read before the name is checked, so each field, known or not, must hold
            // an integer or nextInt throws.
            int value = jsonReader2.nextInt();
            if ("year".equals(name)) {
                i = value;
            } else if ("month".equals(name)) {
                i2 = value;
            } else if ("dayOfMonth".equals(name)) {
                i3 = value;
            } else if ("hourOfDay".equals(name)) {
                i4 = value;
            } else if ("minute".equals(name)) {
                i5 = value;
            } else if ("second".equals(name)) {
                i6 = value;
            }
        }
        jsonReader2.endObject();
        // month follows Calendar's zero-based numbering. For example,
        // {"year":2020,"month":0,"dayOfMonth":15} becomes January 15 at 00:00:00.
        return new GregorianCalendar(i, i2, i3, i4, i5, i6);
    }

    @Override
    public final void write(JsonWriter jsonWriter2, Object obj) throws IOException {
        Calendar calendar = (Calendar) obj;
        if (calendar == null) {
            jsonWriter2.nullValue();
            return;
        }
        jsonWriter2.beginObject();
        jsonWriter2.name("year");
        // The numeric keys are Calendar constants: 1 is YEAR, 2 is MONTH, 5 is DAY_OF_MONTH, 11 is
        // HOUR_OF_DAY, 12 is MINUTE and 13 is SECOND. Milliseconds and time zone are not written,
        // so they are lost on a round trip.
        jsonWriter2.value(calendar.get(1));
        jsonWriter2.name("month");
        jsonWriter2.value(calendar.get(2));
        jsonWriter2.name("dayOfMonth");
        jsonWriter2.value(calendar.get(5));
        jsonWriter2.name("hourOfDay");
        jsonWriter2.value(calendar.get(11));
        jsonWriter2.name("minute");
        jsonWriter2.value(calendar.get(12));
        jsonWriter2.name("second");
        jsonWriter2.value(calendar.get(13));
        jsonWriter2.endObject();
    }
}
