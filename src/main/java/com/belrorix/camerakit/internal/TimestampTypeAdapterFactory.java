/*
 * Gson factory that supplies a TimestampTypeAdapter for java.sql.Timestamp, built on the Date
 * adapter from the same Gson instance. For any other type it returns null, so Gson moves on to its
 * other factories.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson context, TypeToken token) {
        // The raw type must equal Timestamp exactly, so subclasses of Timestamp are not handled
        // here.
        if (token.getRawType() == Timestamp.class) {
            final TypeAdapter dateAdapter = context.getAdapter(TypeToken.get(Date.class));
            return new TimestampTypeAdapter(dateAdapter);
        }
        return null;

    }


}
