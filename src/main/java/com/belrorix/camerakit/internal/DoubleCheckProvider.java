/*
 * Caches the first result of a wrapped factory, so every later get returns that same object; it
 * uses double-checked locking on this instance.
 */
package com.belrorix.camerakit.internal;

public final class DoubleCheckProvider implements Provider3 {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider3 factory;
  /**
   * Holds the UNINITIALIZED sentinel until a result is stored; volatile, so the unlocked read in
   * get sees a fully published value.
   */
  public volatile Object value = UNINITIALIZED;

  public DoubleCheckProvider(Provider3 factory) {
    this.factory = factory;
  }

  @Override
  public final Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = factory.get();

          Object currentInstance = value;
          // Verify different instance has not already been bound,
          // could have occurred through a reentrant provider call.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentInstance
                            + " & "
                            + result
                            + ". This is likely due to a "
                            + "circular dependency.");
          }
          value = result;
          // The factory is dropped once the result is cached. It cannot run again, because value
          // no longer equals the sentinel.
          factory = null;
        }
      }
    }
    return result;
  }
}
