/*
 * Fieldless value type whose equals and hashCode treat all instances as equal.
 */
package com.belrorix.camerakit.internal;

public final class EmptyFloatValue {

    @Override
    public final boolean equals(Object o) {
        boolean compare;
        if (this == o) {
            compare = true;
        } else {
            if (o != null) {
                Class currentClass = this.getClass();
                Class otherClass = o.getClass();
                if (currentClass == otherClass) {
                    EmptyFloatValue other = (EmptyFloatValue) o;
                    // Both operands are the constant 0.0f, so any two instances compare equal.
                    compare = Float.compare(0.0f, 0.0f) == 0;
                    return compare;
                }
            }
            compare = false;
        }
        return compare;
    }

    @Override
    public final int hashCode() {
        // The hash is one constant, shared by every instance.
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
