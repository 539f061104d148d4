/*
 * On each get(), reads the platform tracking native extension from the holder's ArCore wrapper and
 * returns a new PlatformTrackingWrapper around it. A null extension fails the expression check
 * instead of being wrapped.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.PlatformTrackingNativeExtensionContainer;

public final class PlatformTrackingProvider extends LambdaBase implements Supplier {
    
    public final ArCoreFrameInput holder;

    public PlatformTrackingProvider(ArCoreFrameInput arCoreFrameInput) {
        super(0);
        this.holder = arCoreFrameInput;
    }

    @Override
    public final Object get() {
        PlatformTrackingNativeExtensionContainer platformTrackingNativeExtension = this.holder.arCoreWrapper.getPlatformTrackingNativeExtension();
        Preconditions2.checkExpressionNotNull(platformTrackingNativeExtension, "arCoreWrapper.platformTrackingNativeExtension");
        return new PlatformTrackingWrapper(platformTrackingNativeExtension);
    }
}
