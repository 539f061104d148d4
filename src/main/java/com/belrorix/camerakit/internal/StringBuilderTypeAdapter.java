/*
 * Gson TypeAdapter that maps StringBuilder values to and from JSON strings, mapping JSON null and
 * Java null to each other.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.TypeAdapter;

public final class StringBuilderTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        StringBuilder sb;
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed so that the reader moves past it.
            reader.nextNull();
            sb = null;
        } else {
            // nextString also accepts a number token and returns its text.
            sb = new StringBuilder(reader.nextString());
        }
        return sb;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        StringBuilder sb = (StringBuilder) obj;
        writer.value(sb == null ? null : sb.toString());
    }
}
