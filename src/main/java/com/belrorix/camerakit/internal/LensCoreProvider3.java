/*
 * Provider that builds a lens update attachment on each get. It reads a boolean from the factory's
 * stored instance and fetches the lens core stream and display sink from the other two providers.
 * It then returns either an AttachableBuilder over a new LensUpdateStream or the shared
 * DisabledFeature.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreProvider3 implements Provider3 {
    public final InstanceFactory enabledFlag;

    public final Provider3 lensCoreProvider;

    public final DisplaySinkProvider configProvider;

    public LensCoreProvider3(InstanceFactory enabledFlag, Provider3 lensCoreProvider, DisplaySinkProvider configProvider) {
        this.enabledFlag = enabledFlag;
        this.lensCoreProvider = lensCoreProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Object result;

        // Unboxing throws NullPointerException if no Boolean is stored, and both providers are
        // queried even when the flag is false.
        boolean enabled = (Boolean) enabledFlag.instance;
        Observable lensCore = (Observable) lensCoreProvider.get();
        DisplaySink displaySink = (DisplaySink) configProvider.get();

        Preconditions2.checkNotNullParameter(lensCore, "lensCore");

        if (enabled) {
            LensUpdateStream stream = new LensUpdateStream(lensCore, displaySink);
            result = new AttachableBuilder(stream);
        } else {
            result = DisabledFeature.INSTANCE;
        }

        return result;
    }
}
