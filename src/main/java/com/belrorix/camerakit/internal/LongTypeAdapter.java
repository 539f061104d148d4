/*
 * Gson adapter that maps JSON numbers to Long and back, with JSON null kept as null in both
 * directions.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class LongTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // nextLong also parses a string token. A fractional value or one outside the long range
        // throws.
        return Long.valueOf(jsonReader.nextLong());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // value(String) emits the number as a quoted JSON string, e.g. 42 becomes "42", which
            // read accepts back through nextLong's string parsing.
            jsonWriter.value(number.toString());
        }
    }
}
