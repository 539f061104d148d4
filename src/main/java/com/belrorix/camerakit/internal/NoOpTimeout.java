/*
 * Timeout that ignores every timeout and deadline setting, returning itself, and never fails in
 * throwIfReached; only a null unit is rejected.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout {
  @Override
  public final Timeout timeout(long timeout, TimeUnit unit) {
    Preconditions2.checkParameterNotNull(unit, "unit");
    return this;
  }

  @Override
  public final Timeout deadlineNanoTime(long deadlineNanoTime) {
    return this;
  }

  @Override
  public final void throwIfReached() {}
}
