/*
 * Hands each non-null iterable of unpublished events to the stored publisher and returns whatever
 * its publish call produces.
 */
package com.belrorix.camerakit.internal;

public final class UnpublishedEventsMapper implements Mapper {
   public final ObservableSource2 publisher;

   public UnpublishedEventsMapper(ObservableSource2 publisher) {
      this.publisher = publisher;
   }

   @Override
   public final Object apply(Object input) {
      Iterable events = (Iterable)input;
      Preconditions2.checkNotNull(events, "unpublishedEvents");
      return this.publisher.publish(events);
   }
}
