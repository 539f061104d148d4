/*
 * Maps any input to a Rectangle built from the window's visible display frame and the container's
 * position in the window; the input itself is ignored.
 */
package com.belrorix.camerakit.internal;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class DisplayFrameMapper implements Mapper {
  public final ViewGroup container;
  public final Rect frame;
  public final int offset;

  public DisplayFrameMapper(ViewGroup container, Rect frame, int offset) {
    this.container = container;
    this.frame = frame;
    this.offset = offset;
  }

  @Override
  public Object apply(Object it) {
    int[] origin = new int[2];
    container.getLocationInWindow(origin);
    container.getWindowVisibleDisplayFrame(frame);
    // The second value is the frame bottom minus the container's top in the window, e.g. bottom
    // 1800 and top 200 give 1600; the fourth value is the fixed offset.
    return new Rectangle(frame.left, frame.bottom - origin[1], frame.right, offset);
  }
}
