/*
 * Gson adapter for Integer values: write emits any Number unchanged, and read turns a JSON null
 * into a Java null.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class IntegerTypeAdapter extends TypeAdapter {
    public IntegerTypeAdapter() {
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        jsonWriter.value(number);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Integer result = null;
        if (jsonReader.peek() != JsonToken.NULL) {
            try {
                // nextInt throws NumberFormatException for a number that is not exactly an int,
                // such as 1.5 or 3000000000, and that is rethrown as ParseFailureException.
                result = jsonReader.nextInt();
            } catch (NumberFormatException e) {
                throw new ParseFailureException(e);
            }
        } else {
            // The null token must be consumed so the reader moves past it.
            jsonReader.nextNull();
        }
        return result;
    }
}
