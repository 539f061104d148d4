/*
 * Visitor that passes the stored defaults' value to the handle method of each visited target.
 */
package com.belrorix.camerakit.internal;

public final class DefaultsActionVisitor implements ActionVisitor {
  public final Defaults4 defaults;

  public DefaultsActionVisitor(Defaults4 defaults) {
    this.defaults = defaults;
  }

  @Override
  public final void visit(ActionTarget target) {
    target.handle(this.defaults.value);
  }
}
