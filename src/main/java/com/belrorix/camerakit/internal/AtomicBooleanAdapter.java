/*
 * Gson type adapter that reads a JSON boolean into a new AtomicBoolean and writes an AtomicBoolean
 * back out as its current boolean value.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        return new AtomicBoolean(reader.nextBoolean());
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A value that is not an AtomicBoolean fails here with ClassCastException.
        out.value(((AtomicBoolean) value).get());
    }
}
