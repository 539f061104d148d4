/*
 * Provider whose get returns the holder's second value, read anew on every call.
 */
package com.belrorix.camerakit.internal;

public final class ValueSupplier
  implements Provider3
{
  public final LensesPair holder;
  
  public ValueSupplier(LensesPair paramLensesPair)
  {
    this.holder = paramLensesPair;
  }
  
  @Override
  public final Object get()
  {
    return this.holder.second;
  }
}
