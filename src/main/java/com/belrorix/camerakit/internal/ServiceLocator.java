/*
 * Bundles a media processor session with a new serialized subject, an event sink that feeds that
 * subject, and a lazily built LensMediasSource.
 */
package com.belrorix.camerakit.internal;

public final class ServiceLocator implements ResultHolder2 {
   public final MediaProcessorSession mediaProcessorSession;
   public final SerializedSubject subject;
   public final EventSink sink;
   public final SafeLazy lazy;

   public ServiceLocator(MediaProcessorSession mediaProcessorSession) {
      super();
      this.mediaProcessorSession = mediaProcessorSession;
      this.subject = Subjects.create();
      this.sink = new EventSink(this.subject);
      // The source is given this locator, so it can reach the session, subject and sink through
      // their public fields.
      this.lazy = new SafeLazy(new LensMediasSource(this));
   }

   @Override
   public final Observable getStateStream() {
      throw null;
   }

   @Override
   public final Consumer3 getConsumer() {
      throw null;
   }
}
