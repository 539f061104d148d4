/*
 * Supplies the launch params held by the instance factory, or the default provider's value when
 * the factory holds none.
 */
package com.belrorix.camerakit.internal;

public final class LaunchParamsProvider implements Provider3 {
    public final InstanceFactory launchParamsHolder;
    public final Provider3 defaultLaunchParamsProvider;

    public LaunchParamsProvider(InstanceFactory launchParamsHolder, Provider3 defaultLaunchParamsProvider) {
        this.launchParamsHolder = launchParamsHolder;
        this.defaultLaunchParamsProvider = defaultLaunchParamsProvider;
    }

    @Override
    public final Object get() {
        Object result;
        LaunchParams launchParams = (LaunchParams) this.launchParamsHolder.instance;
        // The default provider is queried and null-checked on every call, even when launch params
        // are present. A null default therefore throws even when it would not be used.
        LensSessionProvider defaultLaunchParams = (LensSessionProvider) this.defaultLaunchParamsProvider.get();
        Preconditions2.checkNotNullParameter(defaultLaunchParams, "defaultLaunchParamsProvider");
        if (launchParams == null) {
            result = defaultLaunchParams;
        } else {
            result = launchParams;
        }
        return result;
    }
}
