/*
 * GenericArrayType value whose component type is canonicalized through Gson's internal type
 * helpers at construction. Equality, hashing and the string form are all computed from that
 * canonical component type.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = com.google.gson.internal.$Gson$Types.canonicalize(type);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares through Gson's type equality, so any GenericArrayType with an equal component
        // type matches, not only instances of this class.
        return (obj instanceof GenericArrayType) && com.google.gson.internal.$Gson$Types.equals(this, (GenericArrayType) obj);
    }

    @Override // java.lang.reflect.GenericArrayType
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        // Appends [] to the component type's name; for a component of String the result is
        // java.lang.String[].
        return com.google.gson.internal.$Gson$Types.typeToString(this.componentType) + "[]";
    }
}
