package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

public final class BooleanTypeAdapter extends b64 {
    @Override
    public final Object a(JsonReader jsonReader2) {
        Boolean boolValueOf;
        if (jsonReader2.peek() == ew2.NULL) {
            jsonReader2.skipValue();
            boolValueOf = null;
        } else {
            boolValueOf = Boolean.valueOf(jsonReader2.nextBoolean());
        }
        return boolValueOf;
    }

    @Override
    public final void b(k22 jsonWriter, Object obj) {
        Boolean bool = (Boolean) obj;
        jsonWriter.r(bool == null ? "null" : bool.toString());
    }
}
