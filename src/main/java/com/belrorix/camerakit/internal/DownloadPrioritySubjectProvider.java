/*
 * Each get() takes a CameraLifecycleBase subject from the wrapped provider, passes it to
 * Preconditions2.checkNotNull and returns a new ChainedSubscriber2 over it.
 */
package com.belrorix.camerakit.internal;

public final class DownloadPrioritySubjectProvider implements Provider3 {
   public final Provider3 provider;

   public DownloadPrioritySubjectProvider(Provider3 provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      // The cast throws ClassCastException if the provider returns any other type.
      CameraLifecycleBase subject = (CameraLifecycleBase)this.provider.get();
      Preconditions2.checkNotNull(subject, "downloadPrioritySubject");
      return new ChainedSubscriber2(subject);
   }
}
