/*
 * Ten int slots with a bit mask that records which have been set; slot 7 reads back a fallback
 * while unset.
 */
package com.belrorix.camerakit.internal;

public final class SparseIntSlots {
    public int presentMask;
    public final int[] slots = new int[10];

    public final int getSlot7OrDefault() {
        // Bit 7 (128) marks slot 7: before any setSlot(7, …) this returns 65535, and after
        // setSlot(7, 42) it returns 42.
        return (this.presentMask & 128) != 0 ? this.slots[7] : 65535;
    }

    // Out-of-range slots are ignored.
    public final void setSlot(int slot, int value) {
        if (slot >= 0) {
            int[] slots = this.slots;
            if (slot < slots.length) {
                // Setting slot 3 ORs in 1<<3 = 8; bits are only ever added here, never cleared.
                this.presentMask = 1 << slot | this.presentMask;
                slots[slot] = value;
            }
        }
    }
}
