/*
 * Completable that subscribes to the source with an ActionObserver wrapping the downstream
 * observer and the action, once per subscription.
 */
package app.recording;

public final class ObserveWrapper extends Completable {
   public final Source source;
   public final LensViewExtension action;

   public ObserveWrapper(Source source, LensViewExtension action) {
      this.source = source;
      this.action = action;
   }

   @Override
   public final void subscribeActual(Observer observer) {
      // The cast below requires the source to be a Completable at runtime; otherwise it throws
      // ClassCastException.
      com.belrorix.camerakit.support.media.recording.internal.ActionObserver observer2 = new com.belrorix.camerakit.support.media.recording.internal.ActionObserver(observer, this.action);
      ((Completable) this.source).subscribe(observer2);
   }
}
