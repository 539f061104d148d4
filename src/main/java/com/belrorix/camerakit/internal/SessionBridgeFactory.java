package com.belrorix.camerakit.internal;

public final class SessionBridgeFactory implements Provider {
  public final Provider provider;

  public SessionBridgeFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    DisposableExecutors disposableExecutors = (DisposableExecutors) provider.get();
    Preconditions2.checkNotNullParameter(disposableExecutors, "disposableExecutors");
    return new SessionBridge(disposableExecutors);
  }
}
