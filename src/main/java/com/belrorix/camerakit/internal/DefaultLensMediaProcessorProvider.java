/*
 * Provider that gets a session from the wrapped provider, requires it to be non-null, and returns
 * it as a single-item observable.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLensMediaProcessorProvider implements Provider3 {
   public final Provider3 provider;

   public DefaultLensMediaProcessorProvider(Provider3 provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      MediaProcessorSession session = (MediaProcessorSession)this.provider.get();
      Preconditions2.checkNotNull(session, "defaultLensMediaProcessor");
      return Observable.just(session);
   }
}
