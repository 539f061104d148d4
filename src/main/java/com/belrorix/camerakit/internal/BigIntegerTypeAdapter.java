/*
 * Gson adapter that converts between JSON values and BigInteger. read takes each value's text
 * through nextString, so a long run of digits reaches the BigInteger constructor without passing
 * through a primitive number type. A JSON null becomes null, and text the constructor rejects is
 * rethrown wrapped in ParseFailureException. write casts its argument to BigInteger and hands it
 * to the writer.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapter;

import java.math.BigInteger;

public final class BigIntegerTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader2) throws IOException {
        BigInteger bigInteger;
        if (jsonReader2.peek() == JsonToken.NULL) {
            jsonReader2.nextNull();
            bigInteger = null;
        } else {
            try {
                bigInteger = new BigInteger(jsonReader2.nextString());
            } catch (NumberFormatException e) {
                throw new ParseFailureException(e);
            }
        }
        return bigInteger;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((BigInteger) obj);
    }
}
