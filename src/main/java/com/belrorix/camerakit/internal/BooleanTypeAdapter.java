/*
 * Gson adapter that reads and writes JSON booleans as Boolean objects, turning a JSON null into a
 * null Boolean.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BooleanTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader2) throws IOException {
        Boolean boolValueOf;
        if (jsonReader2.peek() == JsonToken.NULL) {
            // The null token has to be consumed so the reader moves past it; any token other than
            // null or a boolean makes nextBoolean throw.
            jsonReader2.skipValue();
            boolValueOf = null;
        } else {
            boolValueOf = Boolean.valueOf(jsonReader2.nextBoolean());
        }
        return boolValueOf;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Boolean bool = (Boolean) obj;
        // Gson's value(Boolean) writes a JSON null when the Boolean is null.
        jsonWriter.value(bool);
    }
}
