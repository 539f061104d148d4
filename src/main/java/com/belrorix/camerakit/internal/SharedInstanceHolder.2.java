package com.belrorix.camerakit.internal;

public abstract class SharedInstanceHolder {
    public static final EmptyInstance EMPTY_INSTANCE = new EmptyInstance();
}
