/*
 * Consumer that converts each received Number to int and stores it, boxed, in the target holder's
 * value, replacing the previous value.
 */
package com.belrorix.camerakit.internal;

public final class IntegerConsumer implements Consumer3 {
    public final IntegerHolder target;

    public IntegerConsumer(IntegerHolder target) {
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Non-integral numbers are truncated, so 3.9 becomes 3.
        int number = ((Number) value).intValue();
        Integer boxed = number;
        target.value = boxed;
    }

}
