/*
 * SchedulerAdapter3 preset with the ApiSpecIds default instance as its constructor argument.
 */
package com.belrorix.camerakit.internal;

public final class DefaultScheduler3 extends SchedulerAdapter3 {

  public DefaultScheduler3() {
    super(ApiSpecIds.getDefaultInstance());
  }
}
