package com.belrorix.camerakit.internal;

/**
 * Every call returns the same SharedInstance.INSTANCE.
 */
public final class SharedInstanceProvider implements Supplier2 {

    @Override
    public final Object get() {
        return SharedInstance.INSTANCE;
    }
}
