/*
 * ActionVisitor whose visit casts each target to ReleasableResource and calls release on it.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseConsumer implements ActionVisitor {

  public ReleaseConsumer(ActionSource actionSource) {}

  @Override
  public final void visit(ActionTarget actionTarget) {
    ((ReleasableResource) actionTarget).release();
  }

}
