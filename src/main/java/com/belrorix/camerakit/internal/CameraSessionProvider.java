/*
 * Provides the image processor source held by the camera kit component, failing through
 * requireNonNull if that provider yields null.
 */
package com.belrorix.camerakit.internal;

public final class CameraSessionProvider implements Provider3 {
   public final ComponentHost host;

   public CameraSessionProvider(ComponentHost host) {
      this.host = host;
   }

   @Override
   public final Object get() {
      ProcessorTypes.ImageProcessorSource imageProcessorSource = (ProcessorTypes.ImageProcessorSource) ((CameraKitComponent) this.host).processorSourceProvider.get();
      NullChecks.requireNonNull(imageProcessorSource);
      return imageProcessorSource;
   }
}
