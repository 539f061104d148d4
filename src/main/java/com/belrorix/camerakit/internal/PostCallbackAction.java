/*
 * Runs one operation for an emitter that is still live: it calls onStart, executes the function on
 * the stored input, reports the result to the callback and then emits it. If the emitter is
 * disposed nothing runs, and UnitValue is returned whenever no error is thrown.
 */
package com.belrorix.camerakit.internal;

public final class PostCallbackAction extends LambdaBase implements Function12 {
  public final Emitter deferred;
  public final Supplier onStart;
  public final MemoryUsageOperation function;
  public final Object input;
  public final Function12 callback;

  public PostCallbackAction(
      Emitter deferred,
      Supplier onStart,
      MemoryUsageOperation function,
      Object input,
      Function12 callback) {
    super(1);
    this.deferred = deferred;
    this.onStart = onStart;
    this.function = function;
    this.input = input;
    this.callback = callback;
  }

  @Override
  public Object invoke(Object it) {
    Function12 callback = this.callback;
    Emitter deferred = this.deferred;
    if (!DisposableHelper.isDisposed((Disposable) deferred.get())) {
      onStart.get();
      Object result = null;
      // On failure the callback gets 0 and the error propagates, so nothing is emitted.
      try {
        result = function.execute(input);
      } catch (final Throwable throwable) {
        // The callback gets 0 when the operation fails.
        callback.invoke(0);
        throw throwable;
      }
      // The callback runs before onNext, so it sees each result before subscribers do.
      callback.invoke(result);
      deferred.onNext(result);
    }
    return UnitValue.INSTANCE;
  }
}
