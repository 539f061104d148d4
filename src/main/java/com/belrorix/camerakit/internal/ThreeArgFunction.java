/*
 * Adapter that unpacks a three-element array into the arguments of a TriFunction, in index order.
 */
package com.belrorix.camerakit.internal;

public final class ThreeArgFunction implements Mapper {

    public final TriFunction function;

    public ThreeArgFunction(TriFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object array) {
        Object[] values = (Object[]) array;
        // Any other length, including 0, fails with IllegalArgumentException naming the size; a
        // non-array input fails the cast before this check.
        if (values.length != 3) {
            throw new IllegalArgumentException("Array of size 3 expected but got " + values.length);
        }
        Object first = values[0];
        Object second = values[1];
        Object third = values[2];
        return function.invoke(first, second, third);
    }
}
