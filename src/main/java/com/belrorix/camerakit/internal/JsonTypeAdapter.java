package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

/** The common base of BigDecimalTypeAdapter; each kind gives the members below. */
public abstract class JsonTypeAdapter {
    public abstract Object read(JsonReader p0);

    public abstract void write(JsonWriter2 p0, Object p1);
}
