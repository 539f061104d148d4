/*
 * One-argument function that, unless its emitter is disposed, runs the next step, asks the tracker
 * whether face tracking is active for the stored input, and hands the answer to both the result
 * sink and the emitter. It always returns UnitValue.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class ProcessingStep
  extends LambdaBase
  implements Function12
{
  public final Supplier nextStep;
  public final Object input;
  public final DefaultTracker processor;
  public final Emitter state;
  public final Function12 resultSink;
  
  public ProcessingStep(Emitter paramEmitter, Supplier paramSupplier, DefaultTracker paramDefaultTracker, Object paramObject, Function12 paramFunction12)
  {
    super(1);
    this.state = paramEmitter;
    this.nextStep = paramSupplier;
    this.processor = paramDefaultTracker;
    this.input = paramObject;
    this.resultSink = paramFunction12;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    Function12 localFunction12 = this.resultSink;
    // The argument must be a non-null LSCoreManagerWrapper; beyond this check it is not used.
    Preconditions2.checkParameterNotNull((LSCoreManagerWrapper)paramObject, "");
    Emitter localEmitter = this.state;
    // Once the emitter is disposed, nothing past the null check runs.
    if (!DisposableHelper.isDisposed((Disposable)localEmitter.get()))
    {
      // nextStep runs before the tracker query, and its return value is discarded.
      this.nextStep.get();
      Boolean localBoolean = Boolean.FALSE;
      Object localObject;
      try
      {
        localObject = this.processor.isFaceTrackingActive(this.input);
      }
      catch (Throwable localThrowable)
      {
        // report a negative result to the sink before rethrowing
        localFunction12.invoke(localBoolean);
        throw localThrowable;
      }
      // On success the sink is called before the emitter, so the sink sees each result first.
      localFunction12.invoke(localObject);
      localEmitter.onNext(localObject);
    }
    return UnitValue.INSTANCE;
  }
}
