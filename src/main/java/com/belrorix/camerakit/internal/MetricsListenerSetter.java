/*
 * Function applied to an LSCoreManagerWrapper that logs a profiler message, then installs a
 * MetricsListenerAdapter wrapping the captured MetricsCallback, and returns the unit value.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class MetricsListenerSetter extends LambdaBase implements Function12 {
  public final MetricsCallback listener;

  public MetricsListenerSetter(MetricsCallback callback) {
    super(1);
    this.listener = callback;
  }

  @Override
  public final Object invoke(Object obj) {
    LSCoreManagerWrapper wrapper = (LSCoreManagerWrapper) obj;
    Preconditions2.checkNotNullParameter(wrapper, "$this$postAndAddToDispose");
    LensLibraryLog.logger.log("EventListenerProfiler", "set MetricsListener");
    // Each invocation installs a new adapter around the same callback.
    wrapper.setMetricsListener(new MetricsListenerAdapter(this.listener));
    return UnitValue.INSTANCE;
  }
}
