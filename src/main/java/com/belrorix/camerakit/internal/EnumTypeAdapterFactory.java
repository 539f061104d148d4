/*
 * Gson factory that supplies an EnumNameAdapter for every enum type and returns null for all other
 * types.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class EnumTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TypeAdapter create(Gson jsonContext, TypeToken typeToken) {
        Class<?> rawType = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so non-enum types and
        // Enum itself go to other factories.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // An enum constant with its own body has a class whose isEnum() is false; its superclass
        // is the declared enum, e.g. Color.RED { ... } resolves to Color.
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass(); // handle anonymous subclasses
        }
        return new EnumNameAdapter(rawType);
    }
}
