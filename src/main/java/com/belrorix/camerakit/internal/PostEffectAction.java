/*
 * Runs one lens-core processing step posted to the core wrapper, unless its emitter is already
 * disposed. It signals onStarted, processes the input, reports the result to onFinished, and then
 * emits it through stateRef.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class PostEffectAction extends LambdaBase implements Function12 {
  public final Emitter stateRef;
  public final Supplier onStarted;
  public final DefaultLensCore processor;
  public final Object input;
  public final Function12 onFinished;

  public PostEffectAction(Emitter stateRef, Supplier onStarted, DefaultLensCore processor, Object input, Function12 onFinished) {
    super(1);
    this.stateRef = stateRef;
    this.onStarted = onStarted;
    this.processor = processor;
    this.input = input;
    this.onFinished = onFinished;
  }

  @Override
  public final Object invoke(Object wrapper) {
    Function12 onFinished = this.onFinished;
    Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) wrapper, "$this$post");
    Emitter stateRef = this.stateRef;
    // If the emitter's disposable is already disposed, nothing runs and neither callback fires.
    if (!DisposableHelper.isDisposed((Disposable) stateRef.get())) {
      // onStarted runs before processing, so it fires even when processing then throws.
      this.onStarted.get();
      Boolean fallback = Boolean.FALSE;
      Boolean result;
      try {
        result = this.processor.process(this.input);
      } catch (Throwable e) {
        // Report completion before propagating the failure.
        onFinished.invoke(fallback);
        // On failure stateRef receives no value; only onFinished hears about it, with FALSE.
        throw e;
      }
      // onFinished always hears the result before stateRef does. On success both receive the same
      // Boolean.
      onFinished.invoke(result);
      stateRef.onNext(result);
    }

    return UnitValue.INSTANCE;
  }
}
