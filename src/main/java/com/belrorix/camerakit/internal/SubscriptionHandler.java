/*
 * Subscribe action that, for each emitter not yet disposed, wraps the stored supplier, error
 * handler, input and function in a SuspendingLoadAction. It schedules that action on the
 * LensCoreContext and stores the returned handle in the emitter through DisposableHelper.set.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionHandler implements SubscribeAction {
  public final LensCoreContext source;
  public final Supplier transformer;
  public final Object input;
  public final Function12 scheduler;
  public final ErrorHandler2 errorHandler;

  public SubscriptionHandler(
      LensCoreContext source,
      Supplier transformer,
      ErrorHandler2 errorHandler,
      Object input,
      Function12 scheduler
  ) {
    this.source = source;
    this.transformer = transformer;
    this.input = input;
    this.scheduler = scheduler;
    this.errorHandler = errorHandler;
  }

  @Override
  public final void subscribe(Emitter downstream) {
    // An emitter that is already disposed gets nothing scheduled.
    if (!DisposableHelper.isDisposed((Disposable) downstream.get())) {
      SuspendingLoadAction upstream = new SuspendingLoadAction(
          downstream,
          transformer,
          errorHandler,
          input,
          scheduler
      );
      LensCoreContext sourceCopy = source;
      // getClass serves as a null check and throws NullPointerException if the context is null,
      // before anything is scheduled.
      sourceCopy.getClass();
      DisposableHelper.set(downstream, sourceCopy.schedule(upstream));
    }
  }
}
