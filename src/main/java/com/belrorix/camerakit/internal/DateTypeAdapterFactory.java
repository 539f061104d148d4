/*
 * Gson factory that supplies a SimpleDateTypeAdapter only for java.sql.Date; returning null for
 * other types lets Gson try its next factory.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import java.sql.Date;

public final class DateTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final ValueAdapter create(Gson gson, TypeKey typeToken) {
        if (typeToken.getRawType() == Date.class) {
            return new SimpleDateTypeAdapter();
        }
        return null;
    }
}
