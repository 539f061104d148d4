/*
 * Gson factory that returns one fixed adapter for a single raw type and null for any other type,
 * so Gson moves on to later factories.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
public final class ExactTypeAdapterFactory implements TypeAdapterFactory {
    public final Class type;
    public final ValueAdapter adapter;

    public ExactTypeAdapterFactory(Class type, ValueAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final ValueAdapter create(Gson gson, TypeKey typeToken) {
        // Raw types are compared by identity, so subclasses do not match, while List<String> and
        // List<Integer> share one raw type and both match.
        if (typeToken.getRawType() == this.type) {
            return this.adapter;
        }
        return null;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Factory[type=");
        sb.append(this.type).append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
