package com.belrorix.camerakit.internal;

public final class DefaultsActionVisitor implements Closer {
  public final Defaults4 defaults;

  public DefaultsActionVisitor(Defaults4 defaults) {
    this.defaults = defaults;
  }

  @Override
  public final void accept(ActionTarget target) {
    target.handle(this.defaults.value);
  }
}
