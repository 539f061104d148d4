/*
 * Ignores its argument and returns the same stored Payload on every call.
 */
package com.belrorix.camerakit.internal;

public final class ConstantFunction implements Function12 {

    public final Payload value;

    public ConstantFunction(Payload value) {
        this.value = value;
    }

    @Override
    public Object invoke(Object unused) {
        return this.value;
    }
}
