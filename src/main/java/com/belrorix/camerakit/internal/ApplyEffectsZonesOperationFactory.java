/*
 * Each call to get builds a fresh ApplyEffectsZonesOperation on the core's lensCore context and
 * logs its creation under the DefaultLensCore tag.
 */
package com.belrorix.camerakit.internal;

public final class ApplyEffectsZonesOperationFactory
  extends LambdaBase
  implements Supplier
{
  public final DefaultLensCore core;
  
  public ApplyEffectsZonesOperationFactory(DefaultLensCore paramDefaultFilterApplicator2)
  {
    super(0);
    this.core = paramDefaultFilterApplicator2;
  }
  
  @Override
  public final Object get()
  {
    Object localObject = this.core.lensCore;
    localObject = new ApplyEffectsZonesOperation((LensCoreContext)localObject);
    // Nothing is cached, so every get yields a distinct operation.
    SharedState.lock.log("DefaultLensCore", "Created: " + localObject);
    return localObject;
  }
}
