package com.belrorix.camerakit.internal;

import java.util.Date;

public final class DateAdapterFactory implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create(JsonContext context, TypeToken typeToken) {
        // Only the exact Date class matches. Subclasses and every other type get null.
        if (typeToken.rawType == Date.class) {
            return new DateTypeAdapter();
        }
        return null;
    }
}
