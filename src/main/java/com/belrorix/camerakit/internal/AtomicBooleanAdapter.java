package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads a JSON boolean into a new AtomicBoolean; writes its current value.
 */
public final class AtomicBooleanAdapter extends JsonValueAdapter {
    @Override
    public final Object read(JsonReader reader) {
        return new AtomicBoolean(reader.nextBoolean());
    }

    @Override
    public final void write(JsonValueWriter out, Object value) {
        out.value(((AtomicBoolean) value).get());
    }
}
