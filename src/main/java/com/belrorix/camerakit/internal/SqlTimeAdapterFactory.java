package com.belrorix.camerakit.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Time;

/**
 * Gson factory that supplies a TimeTypeAdapter for java.sql.Time and declines every other type.
 */
public final class SqlTimeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // The raw type must be exactly Time, so subclasses also get null; null tells Gson to try
        // the next factory.
        return typeToken.getRawType() != Time.class ? null : new TimeTypeAdapter();
    }
}
