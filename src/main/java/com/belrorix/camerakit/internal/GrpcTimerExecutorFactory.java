/*
 * Creates and tears down a shared timer executor with one thread whose names follow
 * "grpc-timer-%d". create hands out an unconfigurable view, and destroy shuts that executor down.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class GrpcTimerExecutorFactory implements ResourceFactory {
  @Override
  public final Object create() {
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, ThreadFactories.named("grpc-timer-%d"));
    try {
      // The setter is looked up reflectively on the runtime class, since the declared type is the
      // ScheduledExecutorService interface. When present, it makes cancelled tasks leave the work
      // queue at once.
      scheduler.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE).invoke(scheduler, Boolean.TRUE);
    } catch (NoSuchMethodException ignored) {
      // The policy setter is optional; continue without it.
    } catch (RuntimeException e) {
      // Unchecked exceptions are rethrown as they are; checked reflection failures are wrapped in
      // a RuntimeException.
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    // The wrapper hides the pool's setters, so callers cannot change the pool size or policy.
    return Executors.unconfigurableScheduledExecutorService(scheduler);
  }

  @Override
  public final void destroy(Object executor) {
    ((ScheduledExecutorService) executor).shutdown();
  }
}
