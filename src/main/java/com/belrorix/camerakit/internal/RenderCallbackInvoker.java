/*
 * The constructor keeps neither argument; visit casts each target to ReleasableResource, so any
 * other type throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

/**
 * Releases each visited target.
 */
public final class RenderCallbackInvoker implements ActionVisitor {

  public RenderCallbackInvoker(ComponentContext componentContext, RenderSession observedVar) {
  }

  @Override
  public final void visit(ActionTarget action) {
      ((ReleasableResource) action).release();
  }
}
