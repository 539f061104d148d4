/*
 * IO action that, when run, passes its stored lens context and delay to
 * LensCoreContext.handleDelay.
 */
package com.belrorix.camerakit.internal;

public final class DelayedRunnable implements IoAction {
  public final LensCoreContext lens;
  public final long delay;

  public DelayedRunnable(LensCoreContext lens, long delay) {
    this.lens = lens;
    this.delay = delay;
  }

  @Override
  public final void run() {
    LensCoreContext.handleDelay(lens, delay);
  }
}
