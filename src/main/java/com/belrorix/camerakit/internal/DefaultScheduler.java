package com.belrorix.camerakit.internal;

public final class DefaultScheduler extends MessageBuilder {

  /**
   * The builder starts from SchedulerConfigMessage's default instance.
   */
  public DefaultScheduler() {
    super(SchedulerConfigMessage.getDefaultInstance());
  }
}
