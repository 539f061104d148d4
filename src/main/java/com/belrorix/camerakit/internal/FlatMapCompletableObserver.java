/*
 * Maps each upstream value to a completable source and subscribes to those sources while upstream
 * keeps emitting. The inherited AtomicInteger counts open parties: it starts at 1 for upstream,
 * each mapped value adds one, and each onComplete call subtracts one, so downstream is terminated
 * when the count reaches zero. An error stops upstream and all inner observers, which are held in
 * the shared SessionFactory.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlatMapCompletableObserver extends AtomicInteger implements Disposable, Observer {
   public Disposable upstream;
   public volatile boolean done;
   public final CompletableObserver downstream;
   public final Mapper mapper;
   public final TerminationState errors;
   public final SessionFactory disposables;

   @Override
   public final void onNext(Object value) {
      LensMarker source;
      try {
         Object mapped = this.mapper.apply(value);
         // A null result throws here, so it takes the same path as a mapper failure: upstream is
         // disposed and the exception goes to onError.
         Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource");
         source = (LensMarker)mapped;
      } catch (Throwable e) {
         ErrorReporter.throwIfFatal(e);
         this.upstream.dispose();
         this.onError(e);
         return;
      }

      // The count is raised before subscribing, so an inner that completes at once cannot bring it
      // to zero while upstream is still open.
      this.getAndIncrement();
      InnerObserver3 inner = new InnerObserver3(this);
      // Once done is set, or when the composite refuses the inner, the source is not subscribed.
      if (!this.done && this.disposables.add(inner)) {
         ((CompletableSourceBase)source).subscribe(inner);
      }
   }

   @Override
   public final void onError(Throwable error) {
      // Only when the shared error state accepts the error is everything cancelled and downstream
      // terminated; otherwise nothing more happens here.
      if (this.errors.tryAddThrowableOrReport(error)) {
         this.done = true;
         this.upstream.dispose();
         this.disposables.dispose();
         this.errors.tryTerminateConsumer(this.downstream);
      }

   }

   @Override
   public final void onComplete() {
      // Example: count 1, one value arrives giving 2, its completion gives 1, upstream completion
      // gives 0 and downstream is terminated.
      if (this.decrementAndGet() == 0) {
         this.errors.tryTerminateConsumer(this.downstream);
      }

   }

   public FlatMapCompletableObserver(CompletableObserver downstream, Mapper mapper) {
      this.downstream = downstream;
      this.mapper = mapper;
      this.errors = new TerminationState();
      this.disposables = new SessionFactory();
      // The initial 1 is upstream's own share of the count.
      this.lazySet(1);
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      // validate lets the first subscription through and keeps any later one from replacing
      // upstream.
      if (DisposableHelper.validate(this.upstream, disposable)) {
         this.upstream = disposable;
         this.downstream.onSubscribe(this);
      }

   }

   @Override
   public final void dispose() {
      this.done = true;
      this.upstream.dispose();
      this.disposables.dispose();
      this.errors.tryTerminateAndReport();
   }

   @Override
   public final boolean isDisposed() {
      return this.upstream.isDisposed();
   }
}
