/*
 * Message-info factory that delegates to the first of its factories, in array order, that supports
 * a type. Both methods scan the same array in the same order, so isSupported is true exactly when
 * messageInfoFor finds a factory.
 */
package com.belrorix.camerakit.internal;

public final class CompositeFactory implements MessageInfoFactory {

  public final MessageInfoFactory[] factories;

  public CompositeFactory(MessageInfoFactory... factories) {
    this.factories = factories;
  }

  @Override
  public final MessageInfo messageInfoFor(Class type) {
    for (MessageInfoFactory factory : factories) {
      if (factory.isSupported(type)) {
        return factory.messageInfoFor(type);
      }
    }
    // Reached when no factory supports the type, which is always the case for an empty array.
    // Callers can check isSupported first to avoid this exception.
    throw new UnsupportedOperationException("No factory is available for message type: " + type.getName());
  }

  @Override
  public final boolean isSupported(Class type) {
    for (MessageInfoFactory factory : factories) {
      if (factory.isSupported(type)) {
        return true;
      }
    }
    return false;
  }
}
