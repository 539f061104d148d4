package com.belrorix.camerakit.internal;

public final class LensCoreFactory2
  extends LambdaBase
  implements Supplier
{
  public final DefaultFilterApplicator2 core;
  
  public LensCoreFactory2(DefaultFilterApplicator2 paramDefaultFilterApplicator2)
  {
    super(0);
    this.core = paramDefaultFilterApplicator2;
  }
  
  @Override
  public final Object get()
  {
    Object localObject = this.core.lensCore;
    localObject = new DefaultFilterApplicator4((LensCoreContext)localObject);
    SharedState.lock.log("DefaultLensCore", "Created: " + localObject);
    return localObject;
  }
}
