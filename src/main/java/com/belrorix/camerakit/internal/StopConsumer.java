/*
 * ActionVisitor whose consume casts each target to ReleasableResource and calls stop on it; any
 * other target type fails the cast.
 */
package com.belrorix.camerakit.internal;

public final class StopConsumer implements ActionVisitor {

  public StopConsumer(ActionSource actionSource, ActionArgument actionArgument) {}

  @Override
  public final void consume(ActionTarget actionTarget) {
    ((ReleasableResource) actionTarget).stop();
  }
}
