/*
 * Task2 whose run empties the held ClearableHolder's items and then sets its reference to null;
 * the holder is fixed at construction.
 */
package com.belrorix.camerakit.internal;

public final class ClearingRunnable implements Task2 {
    public final ClearableHolder holder;

    public ClearingRunnable(ClearableHolder listener) {
        holder = listener;
    }

    @Override
    public final void run() {
        ClearableHolder clearableHolder = this.holder;
        Preconditions2.checkNotNullParameter(clearableHolder, "$this_apply");
        clearableHolder.items.clear();
        clearableHolder.reference.set(null);
    }
}
