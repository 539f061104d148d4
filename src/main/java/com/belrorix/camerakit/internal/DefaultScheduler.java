package com.belrorix.camerakit.internal;

public final class DefaultScheduler extends MessageBuilder {

  /**
   * The builder starts from RecordingEvent's default instance.
   */
  public DefaultScheduler() {
    super(RecordingEvent.getDefaultInstance());
  }
}
