/*
 * For a method in gzipMethods, rebuilds the call context with compressor name gzip before starting
 * the call on next; any other method keeps the original context. Either way the new call is
 * wrapped in a DelegatingSource.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;

/** Requests gzip in the call options of the configured methods. */
public final class GzipRequestInterceptor implements LensLoaderFactory {

  public final Set gzipMethods;

  public GzipRequestInterceptor(Set gzipMethods) {
    this.gzipMethods = gzipMethods;
  }

  @Override
  public final StreamEventListener create(MethodDescriptor method, CallContext callContext, ProcessorBase next) {
    Preconditions2.checkNotNullParameter(method, "method");
    Preconditions2.checkNotNullParameter(next, "next");
    if (this.gzipMethods.contains(method)) {
      CallOptionsHolder callOptions = CallContext.callOptions(callContext);
      callOptions.compressorName = "gzip";
      callContext = new CallContext(callOptions);
    }
    // The anonymous subclass adds no behaviour to DelegatingSource.
    return new DelegatingSource(next.newCall(method, callContext)) {};
  }
}
