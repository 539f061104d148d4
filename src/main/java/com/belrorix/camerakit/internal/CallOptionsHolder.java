/*
 * Mutable holder of per-call settings with no behavior; its boxed Boolean and Integer fields stay
 * null until assigned.
 */
package com.belrorix.camerakit.internal;

import java.util.List;
import java.util.concurrent.Executor;

public final class CallOptionsHolder {
  public ChannelRef channel;
  public Executor executor;
  public String compressorName;
  public Object[][] methodConfigs;
  public List interceptors;
  public Boolean enabled;
  public Integer maxInboundSize;
  public Integer maxOutboundSize;
}
