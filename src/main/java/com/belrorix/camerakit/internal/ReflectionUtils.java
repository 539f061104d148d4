/*
 * Maps a class handle to its Java class, replacing each primitive type, void included, with its
 * wrapper class.
 */
package com.belrorix.camerakit.internal;

public abstract class ReflectionUtils {
    public static final Class getBoxedClass(ClassHandle kType) {
        Preconditions2.checkNotNull(kType, "<this>");
        // The handle must be a JavaClassHandle; any other ClassHandle fails the cast.
        JavaClassHandle kClass = (JavaClassHandle) kType;
        Class collectionClass = kClass.getJavaClass();
        if (!collectionClass.isPrimitive()) {
            return collectionClass;
        }
        // Primitives are matched by name: int.class is named int, so it yields Integer.class.
        String name = collectionClass.getName();
        switch (name) {
            case "int":
                return Integer.class;
            case "byte":
                return Byte.class;
            case "char":
                return Character.class;
            case "long":
                return Long.class;
            case "void":
                return Void.class;
            case "boolean":
                return Boolean.class;
            case "float":
                return Float.class;
            case "short":
                return Short.class;
            case "double":
                return Double.class;
            default:
                return collectionClass;
        }
    }
}
