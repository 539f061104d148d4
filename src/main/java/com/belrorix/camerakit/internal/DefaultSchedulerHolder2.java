/*
 * Message builder that starts from the default StoreMessage2 instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSchedulerHolder2
    extends MessageBuilder {

  public DefaultSchedulerHolder2() {
    super(StoreMessage2.getDefaultInstance());
  }
}
