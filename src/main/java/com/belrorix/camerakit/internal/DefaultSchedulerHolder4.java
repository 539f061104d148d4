/*
 * Message builder whose prototype is the default HitTestQuery instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSchedulerHolder4 extends MessageBuilder {

  public DefaultSchedulerHolder4() {
    super(HitTestQuery.getDefaultInstance());
  }
}
