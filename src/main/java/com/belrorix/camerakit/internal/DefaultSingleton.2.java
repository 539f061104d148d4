package com.belrorix.camerakit.internal;

public final class DefaultSingleton extends ModuleBase {
    /**
     * A single shared instance. This class adds no members to ModuleBase.
     */
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
