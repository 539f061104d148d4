package com.belrorix.camerakit.internal;

import java.sql.Time;

public final class SqlTimeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        return typeToken.rawType != Time.class ? null : new TimeTypeAdapter();
    }
}
