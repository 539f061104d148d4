/*
 * Provider that builds a new SessionBridge on each get from the executors the wrapped provider
 * returns, failing the not-null check on null.
 */
package com.belrorix.camerakit.internal;

public final class SessionBridgeFactory implements Provider3 {
  public final Provider3 provider;

  public SessionBridgeFactory(Provider3 provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    DisposableExecutors disposableExecutors = (DisposableExecutors) provider.get();
    Preconditions2.checkNotNullParameter(disposableExecutors, "disposableExecutors");
    return new SessionBridge(disposableExecutors);
  }
}
