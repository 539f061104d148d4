/*
 * Maps each incoming unit value to a Rectangle holding the tracked view's left, top, right and
 * bottom.
 */
package com.belrorix.camerakit.internal;

public final class ViewBoundsMapper implements Mapper {
  public final TrackedView view;

  public ViewBoundsMapper(TrackedView view) {
    this.view = view;
  }

  @Override
  public final Object apply(Object it) {
    Preconditions2.checkParameter((UnitValue) it, "it");
    // The bounds are read from the view again on every call, never cached.
    return new Rectangle(this.view.getLeft(), this.view.getTop(), this.view.getRight(), this.view.getBottom());
  }
}
