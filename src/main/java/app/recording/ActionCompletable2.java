/*
 * Runs the action once per subscription after handing the observer a fresh disposable. It
 * completes the observer if the action returns and passes on the error if it throws, as long as
 * the observer has not disposed by then.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.ReferenceDisposable;

public final class ActionCompletable2 extends Completable {
   public final LensViewExtension action;

   public ActionCompletable2(LensViewExtension action) {
      this.action = action;
   }

   @Override
   public final void subscribeActual(Observer observer) {
      ReferenceDisposable disposable = Disposable.empty();
      observer.onSubscribe(disposable);
      // A dispose done inside onSubscribe skips the action entirely.
      if (!disposable.isDisposed()) {
         try {
            this.action.run();
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!disposable.isDisposed()) {
               observer.onError(e);
               return;
            }

            // Errors raised after disposal cannot reach the observer, so they go to ErrorReporter.
            ErrorReporter.report(e);
            return;
         }

         if (!disposable.isDisposed()) {
            observer.onComplete();
         }
      }
   }
}
