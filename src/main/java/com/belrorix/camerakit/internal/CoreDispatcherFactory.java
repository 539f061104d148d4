/*
 * Builds LensesDependencies from the session of the delegate's SessionBridge, tagged with the path
 * "Core". Every get call creates a new instance.
 */
package com.belrorix.camerakit.internal;

public final class CoreDispatcherFactory implements Provider3 {

  public final BridgeSource delegate;

  public CoreDispatcherFactory(BridgeSource delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    SessionBridge bridge = (SessionBridge) delegate.get();
    DottedPath loggerTag = new DottedPath("Core");
    return new LensesDependencies(loggerTag, bridge.session);
  }
}
