/*
 * Adapts a single-value observer to a completion observer: success drops the value and completes
 * the downstream, while subscribe and error pass through unchanged.
 */
package app.recording;

public final class SuccessObserver implements SingleObserver {
   public final Observer downstream;

   public SuccessObserver(Observer observer) {
      this.downstream = observer;
   }

   @Override
   public final void onSuccess(Object value) {
      this.downstream.onComplete();
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      this.downstream.onSubscribe(disposable);
   }

   @Override
   public final void onError(Throwable throwable) {
      this.downstream.onError(throwable);
   }
}
