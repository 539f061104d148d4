/*
 * Wraps the lens user processor taken from another provider in an Observable that emits just that
 * processor, and fails fast if the provider returns null.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLensUserProvider implements Provider3 {
  public final Provider3 userProcessorProvider;

  public DefaultLensUserProvider(Provider3 userProcessorProvider) {
    this.userProcessorProvider = userProcessorProvider;
  }

  @Override
  public final Object get() {
    Object obj = userProcessorProvider.get();
    LensUserProcessor processor = (LensUserProcessor) obj;
    Preconditions2.checkNotNull(processor, "defaultLensUserProcessor");
    return Observable.just(processor);
  }
}
