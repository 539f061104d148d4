/*
 * Records selected integer indices in an IntFlags set; setSelected with true adds the index.
 */
package com.belrorix.camerakit.internal;

public final class SelectionTracker {
    public final IntFlags selections = new IntFlags();

    public final void setSelected(int i, boolean z) {
        if (z) {
            this.selections.add(i);
        } else {
            this.selections.getClass();
        }
    }
}
