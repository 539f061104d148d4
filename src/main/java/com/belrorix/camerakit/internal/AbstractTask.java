/*
 * Runs the subclass's doRun with this task's call context attached, then restores the previously
 * attached context, even when doRun throws.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractTask implements Runnable {
  public final CallContext context;

  public AbstractTask(CallContext context) {
    this.context = context;
  }

  public abstract void doRun();

  @Override
  public final void run() {
    CallContext context = this.context;
    CallContext oldContext = context.attach();
    try {
      doRun();
    } finally {
      context.detach(oldContext);
    }
  }
}
