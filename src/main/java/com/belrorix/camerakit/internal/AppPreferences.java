/*
 * Immutable implementation of java.lang.reflect.ParameterizedType built on Gson's internal type
 * helpers. The constructor canonicalizes the owner, the raw type and every type argument through
 * $Gson$Types.canonicalize, and it validates them first. equals, hashCode and toString then work
 * on those stored forms, so an instance compares equal to any other ParameterizedType with the
 * same components. The object is Serializable, so every stored component must also serialize for
 * the whole instance to serialize.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class AppPreferences implements ParameterizedType, Serializable {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    /**
     * Takes the owner type, then the raw type, then the type arguments. A raw class that is
     * neither static nor top-level needs a non-null owner. For example, a non-static inner class
     * passed with a null owner throws IllegalArgumentException.
     */
    public AppPreferences(Type type, Type type2, Type... typeArr) {
        if (type2 instanceof Class) {
            Class cls = (Class) type2;
            boolean z = Modifier.isStatic(cls.getModifiers()) || cls.getEnclosingClass() == null;
            if (type == null && !z) {
                throw new IllegalArgumentException();
            }
        }
        this.ownerType = type == null ? null : com.google.gson.internal.$Gson$Types.canonicalize(type);
        this.rawType = com.google.gson.internal.$Gson$Types.canonicalize(type2);
        // The varargs array is cloned, so later changes to the caller's array do not reach this
        // instance.
        Type[] typeArr2 = typeArr.clone();
        this.typeArguments = typeArr2;
        int length = typeArr2.length;
        for (int i = 0; i < length; i++) {
            // Calling getClass on a null argument throws NullPointerException, so null type
            // arguments are rejected here.
            this.typeArguments[i].getClass();
            Type type3 = this.typeArguments[i];
            // Primitive classes such as int.class cannot be generic arguments and are rejected.
            if ((type3 instanceof Class) && ((Class) type3).isPrimitive()) {
                throw new IllegalArgumentException();
            }
            Type[] typeArr3 = this.typeArguments;
            typeArr3[i] = com.google.gson.internal.$Gson$Types.canonicalize(typeArr3[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && com.google.gson.internal.$Gson$Types.equals(this, (ParameterizedType) obj);
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // This XOR mix is the same whether or not the owner is present. A null owner simply adds
        // nothing, so two types that differ only by having no owner still hash by raw type and
        // arguments alone.
        int hashCode = this.rawType.hashCode() ^ Arrays.hashCode(this.typeArguments);
        Type type = this.ownerType;
        return type != null ? hashCode ^ type.hashCode() : hashCode;
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type = this.rawType;
        if (length == 0) {
            return com.google.gson.internal.$Gson$Types.typeToString(type);
        }
        // The initial capacity is only a size estimate of 30 characters per type. Two arguments
        // give 90, and the builder grows if that is exceeded.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(com.google.gson.internal.$Gson$Types.typeToString(type));
        sb.append("<");
        sb.append(com.google.gson.internal.$Gson$Types.typeToString(typeArr[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(com.google.gson.internal.$Gson$Types.typeToString(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
