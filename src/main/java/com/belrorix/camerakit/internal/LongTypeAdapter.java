package com.belrorix.camerakit.internal;

/**
 * Reading a JSON null gives null. Any other token must parse as a long.
 */
public final class LongTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return Long.valueOf(jsonReader.nextLong());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // The number is written through value(String), using the text from toString().
            jsonWriter.value(number.toString());
        }
    }
}
