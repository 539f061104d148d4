/*
 * Supplier that builds a new scheduled executor on every get, with one core thread from a
 * NamedThreadFactory named camerakit-single-cpu. Repeated calls therefore give separate executors.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SingleThreadExecutorSupplier extends LambdaBase implements Supplier {
  public final DisposableSchedulersProvider owner;
  public SingleThreadExecutorSupplier(DisposableSchedulersProvider owner) {
    super(0);
    this.owner = owner;
  }
  @Override
  public final Object get() {
    NamedThreadFactory factory = new NamedThreadFactory("camerakit-single-cpu", 10);
    return new ScheduledThreadPoolExecutor(1, factory);
  }
}
