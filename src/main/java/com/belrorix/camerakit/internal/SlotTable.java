/*
 * Holds slot entries with their copies, mapper and config; size is fixed at the entry count, and a
 * slot counts as present when its entry is non-null.
 */
package com.belrorix.camerakit.internal;

public final class SlotTable {
  public final SlotEntry[] slots;
  public final SlotCopy[] copies;
  public final SlotMapper mapper;
  public final SlotConfig config;
  public final int size;

  public SlotTable(SlotEntry[] slots, SlotCopy[] copies, SlotMapper mapper, SlotConfig config) {
    this.slots = slots;
    // copies is cloned while slots is kept as passed, so hasSlot reflects later changes to the
    // caller's slots array.
    this.copies = (SlotCopy[]) copies.clone();
    this.mapper = mapper;
    this.config = config;
    this.size = slots.length;
  }

  public final boolean hasSlot(int index) {
    // An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException.
    return slots[index] != null;
  }
}
