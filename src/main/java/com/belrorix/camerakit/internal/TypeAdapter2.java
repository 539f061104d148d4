package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

/** The common base of DateTypeAdapter; each kind gives the members below. */
public abstract class TypeAdapter2 {
    public abstract Object read(JsonReader p0);

    public abstract void write(JsonWriter2 p0, Object p1);
}
