/*
 * Returns the ComponentValue given at construction on every get call, with no copy and no lazy
 * creation.
 */
package com.belrorix.camerakit.internal;

public final class InstanceProvider implements InstanceSource {
    public final ComponentValue value;

    public InstanceProvider(ComponentValue componentValue) {
        this.value = componentValue;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
