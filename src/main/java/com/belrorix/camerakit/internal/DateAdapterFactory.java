/*
 * Gson TypeAdapterFactory that supplies a new DateTypeAdapter only when the requested raw type is
 * java.util.Date; returning null for every other type lets Gson move on to its other factories.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public final class DateAdapterFactory implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create(Gson context, TypeToken typeToken) {
        // The raw type is compared with ==, so subclasses of Date do not match.
        if (typeToken.getRawType() == Date.class) {
            return new DateTypeAdapter();
        }
        return null;
    }
}
