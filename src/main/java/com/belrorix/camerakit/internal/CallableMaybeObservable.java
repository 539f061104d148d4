/*
 * Subscribes an observer to the maybe source that a mapper builds from the upstream. When the
 * upstream can supply a value directly, that value is mapped at subscribe time. A null value, or a
 * null mapping, completes the observer at once, and a thrown error is sent as onError. Other
 * upstreams are subscribed through a forwarding observer.
 */
package com.belrorix.camerakit.internal;

public final class CallableMaybeObservable extends Observable {
   public final Observable upstream;

   public CallableMaybeObservable(Observable upstream) {
      this.upstream = upstream;
   }

   @Override
   public final void subscribeActual(Observer observer) {
      CarouselLensMapper mapper = CarouselLensMapper.instance;
      Observable upstream = this.upstream;
      if (upstream instanceof Supplier2) {
         Supplier2 supplier = (Supplier2) upstream;
         MaybeSourceBase source;
         try {
            Object value = supplier.get();
            if (value != null) {
               source = (MaybeSourceBase) mapper.apply(value);
            } else {
               source = null;
            }
         } catch (Throwable e) {
            ErrorReporter.throwIfFatal(e);
            observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
            observer.onError(e);
            return;
         }

         if (source == null) {
            observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
            observer.onComplete();
            return;
         }

         MaybeObserverAdapter adapter = new MaybeObserverAdapter(observer);
         ((SubscribableMaybe) source).subscribe(adapter);
      } else {
         upstream.e(new ObserverForwarder(observer));
      }
   }
}
