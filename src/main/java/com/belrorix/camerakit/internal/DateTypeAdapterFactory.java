package com.belrorix.camerakit.internal;

import java.sql.Date;

public final class DateTypeAdapterFactory implements AdapterFactory {
    @Override
    public final ValueAdapter create(JsonContext gson, TypeKey typeToken) {
        // Only java.sql.Date matches exactly; java.util.Date and subclasses get null.
        if (typeToken.rawType == Date.class) {
            return new SimpleDateTypeAdapter();
        }
        return null;
    }
}
