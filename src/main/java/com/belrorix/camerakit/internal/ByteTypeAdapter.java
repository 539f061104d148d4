/*
 * Gson type adapter for byte values. It writes any Number as a JSON number, reads a JSON number
 * back as a byte, and keeps JSON null as null.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class ByteTypeAdapter extends TypeAdapter  {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value((Number)value);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            try {
                int intValue = in.nextInt();
                // The cast keeps only the low eight bits and no range check is made, so 200 reads
                // back as -56 and 256 as 0.
                return (byte)intValue;
            } catch (NumberFormatException e) {
                // A token that nextInt cannot turn into an int is rethrown wrapped in
                // ParseFailureException.
                throw new ParseFailureException(e);
            }
        }
    }

}
