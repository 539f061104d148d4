/*
 * Action that appends its fixed index to a slot's pending collection each time it runs.
 */
package com.belrorix.camerakit.internal;

public final class PositionAction implements SingleObserver {
  public final int index;

  public PositionAction(int index) {
    this.index = index;
  }

  @Override
  public final void run(BufferSlot slot) {
    slot.pending.add(this.index);
  }
}
