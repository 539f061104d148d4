package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.PlatformTrackingNativeExtensionContainer;

public final class PlatformTrackingProvider extends LambdaBase implements Handler2 {
    
    public final ArCoreFrameInput holder;

    public PlatformTrackingProvider(ArCoreFrameInput arCoreFrameInput) {
        super(0);
        this.holder = arCoreFrameInput;
    }

    @Override
    public final Object invoke() {
        PlatformTrackingNativeExtensionContainer platformTrackingNativeExtension = this.holder.arCoreWrapper.getPlatformTrackingNativeExtension();
        Preconditions2.checkExpressionNotNull(platformTrackingNativeExtension, "arCoreWrapper.platformTrackingNativeExtension");
        return new PlatformTrackingWrapper(platformTrackingNativeExtension);
    }
}
