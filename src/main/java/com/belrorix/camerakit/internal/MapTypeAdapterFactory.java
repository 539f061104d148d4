/*
 * Gson TypeAdapterFactory for Map types; for any other type create returns null, which makes Gson
 * move on to the next factory. For a map it works out the key and value types, gets an adapter for
 * each from the Gson context, obtains a constructor for the concrete map type, and combines them
 * into a MapTypeAdapter together with this factory, whose complexMapKeys setting the adapter can
 * read.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorProvider constructorConstructor;
    public final boolean complexMapKeys;

    public MapTypeAdapterFactory(ConstructorProvider constructorConstructor, boolean complexMapKeys) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeys = complexMapKeys;
    }

    @Override
    public final TypeAdapter create(Gson context, TypeToken typeToken) {
        Type type = typeToken.getType();
        if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        } else {
            Class rawType = TypeUtil.getRawType(type);
            Type[] keyAndValueTypes;
            // Properties is declared with Object keys and values but holds strings, so String is
            // forced for both.
            if (type == Properties.class) {
                keyAndValueTypes = new Type[]{String.class, String.class};
            } else {
                if (type instanceof WildcardType) {
                    // A wildcard such as ? extends Map<String, Long> is replaced by its first
                    // upper bound before resolution.
                    type = ((WildcardType) type).getUpperBounds()[0];
                }

                if (!Map.class.isAssignableFrom(rawType)) {
                    throw new IllegalArgumentException();
                }

                // The declared type is resolved against Map's type parameters; when the result
                // carries type arguments they become key and value types, otherwise both default
                // to Object.
                Type mapType = TypeUtil.resolve(type, rawType, TypeUtil.getGenericSupertype(type, rawType, Map.class), new HashMap<>());
                if (mapType instanceof ParameterizedType) {
                    keyAndValueTypes = ((ParameterizedType) mapType).getActualTypeArguments();
                } else {
                    keyAndValueTypes = new Type[]{Object.class, Object.class};
                }
            }

            TypeAdapter keyAdapter;
            // Boolean keys, primitive or boxed, bypass the context and use
            // BuiltinAdapters.BOOLEAN_AS_STRING instead.
            if (keyAndValueTypes[0] != Boolean.TYPE && keyAndValueTypes[0] != Boolean.class) {
                keyAdapter = context.getAdapter(new TypeToken(keyAndValueTypes[0]));
            } else {
                keyAdapter = BuiltinAdapters.BOOLEAN_AS_STRING;
            }

            TypeAdapter valueAdapter = context.getAdapter(new TypeToken(keyAndValueTypes[1]));
            ObjectConstructor constructor = this.constructorConstructor.create(typeToken);
            return new MapTypeAdapter(this, context, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, constructor);
        }
    }
}
