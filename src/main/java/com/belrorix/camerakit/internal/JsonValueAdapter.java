package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

/** The common base of AtomicBooleanAdapter, LocaleTypeAdapter, UuidTypeAdapter; each kind gives the members below. */
public abstract class JsonValueAdapter {
    public abstract Object read(JsonReader p0);

    public abstract void write(JsonOutput p0, Object p1);

    public abstract void write(JsonValueWriter p0, Object p1);

    public abstract void write(JsonWriter2 p0, Object p1);
}
