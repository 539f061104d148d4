/*
 * Takes the channel from another provider, rejects null, and wraps it with Observable.just on
 * every get call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLensesAudioProvider implements Provider3 {
   public final Provider3 provider;

   @Override
   public final Object get() {
      // A value that is not a LensAdjustmentChannel fails this cast with ClassCastException.
      LensAdjustmentChannel channel = (LensAdjustmentChannel)this.provider.get();
      Preconditions2.checkParameterNotNull(channel, "defaultLensesAudio");
      return Observable.just(channel);
   }

   public DefaultLensesAudioProvider(Provider3 provider) {
      this.provider = provider;
   }
}
