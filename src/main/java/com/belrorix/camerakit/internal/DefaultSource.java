package com.belrorix.camerakit.internal;

public final class DefaultSource
  extends SchedulerAdapter
{
  public DefaultSource()
  {
    super(SchedulerFactory.createDefault());
  }
}
