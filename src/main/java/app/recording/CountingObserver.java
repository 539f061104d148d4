/*
 * Observer attached to each of several inner sources that are merged into one downstream. Each
 * inner disposable goes into the shared composite. Every termination counts down a shared counter,
 * and when the last one ends, the shared error collector signals the downstream.
 */
package app.recording;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountingObserver implements Observer {
   public final Observer downstream;
   public final CompositeDisposable composite;
   public final com.belrorix.camerakit.support.media.recording.internal.ErrorCollector errorHandler;
   public final AtomicInteger remaining;

   public CountingObserver(
           Observer downstream,
           CompositeDisposable composite,
           com.belrorix.camerakit.support.media.recording.internal.ErrorCollector errorHandler,
           AtomicInteger remaining) {
      this.downstream = downstream;
      this.composite = composite;
      this.errorHandler = errorHandler;
      this.remaining = remaining;
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      this.composite.add(disposable);
   }

   @Override
   public final void onComplete() {
      // The counter must start at the number of inner sources; for example, with 3 sources, the
      // third termination fires the downstream.
      if (this.remaining.decrementAndGet() == 0) {
         this.errorHandler.terminate(this.downstream);
      }
   }

   @Override
   public final void onError(Throwable throwable) {
      com.belrorix.camerakit.support.media.recording.internal.ErrorCollector errorCollector = this.errorHandler;
      // Only an error the collector accepts counts toward the total.
      if (errorCollector.addThrowable(throwable) && this.remaining.decrementAndGet() == 0) {
         errorCollector.terminate(this.downstream);
      }
   }
}
