/*
 * MessageBuilder set up with the scheduler returned by SchedulerFactory.createDefault().
 */
package com.belrorix.camerakit.internal;

public final class DefaultSource
  extends MessageBuilder
{
  public DefaultSource()
  {
    super(SchedulerFactory.createDefault());
  }
}
