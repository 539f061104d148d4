/*
 * Each get wraps the environment's scheduled executor and the configured scope in a
 * ShutdownAwareExecutor, and returns an xe5 built around it.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SchedulerFactory2 extends LambdaBase implements Supplier {
  public final LensesDependencies config;

  public SchedulerFactory2(LensesDependencies config) {
    super(0);
    this.config = config;
  }

  @Override
  public final Object get() {
    LensesDependencies config = this.config;
    // The cast requires the environment to supply a ScheduledThreadPoolExecutor; any other
    // executor fails here with a ClassCastException.
    ShutdownAwareExecutor executor = new ShutdownAwareExecutor((ScheduledThreadPoolExecutor) config.environment.scheduledExecutor(), config.scope);
    LazyOption lazyDefault = LazyDefaults.DEFAULT;
    ThreadOption threadDefault = ThreadDefaults.DEFAULT;
    return new xe5(executor);
  }
}
