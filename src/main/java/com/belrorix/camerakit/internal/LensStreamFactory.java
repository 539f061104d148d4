/*
 * Mapper that turns a LensCore into a stream of values. It folds the processor's events into a
 * set, starting from an empty one, and shares that as a de-duplicated, replayed stream. That
 * stream both decides when the LensCore emitter stops and feeds the per-item flat mapping, and
 * consecutive duplicate results are dropped at the end.
 */
package com.belrorix.camerakit.internal;

public final class LensStreamFactory
  implements Mapper
{
  public final boolean enabled;
  
  public LensStreamFactory(boolean paramBoolean)
  {
    this.enabled = paramBoolean;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    LensCore localLensCore = (LensCore)paramObject;
    Preconditions2.checkParameterNotNull(localLensCore, "lensCore");
    ReducedStream localReducedStream = localLensCore.processor().events().scan(java.util.Collections.emptySet(), TurnOnSetReducer.INSTANCE);
    // replay().refCount() lets the takeUntil trigger and each flat-mapped inner stream share one
    // reduced stream.
    Observable localObservable = new ObservableWrapper(localReducedStream).distinctUntilChanged().replay().refCount();
    LensCoreEmitter localLensCoreEmitter = new LensCoreEmitter(localLensCore);
    // The enabled flag is passed on to TouchProcessorFlatMap.
    Observable localObservableSource = new EmitterObservable(localLensCoreEmitter).takeUntil(localObservable.flatMap(SchedulerHolder.INSTANCE)).flatMap(new TouchProcessorFlatMap(localObservable, this.enabled));
    Identity localIdentity = Identity.INSTANCE;
    // getClass() here serves only as a null check on the source.
    localObservableSource.getClass();
    ConstantValue localConstantValue = new ConstantValue(localIdentity);
    return new ObservableApply(localObservableSource, localConstantValue).distinctUntilChanged();
  }
}
