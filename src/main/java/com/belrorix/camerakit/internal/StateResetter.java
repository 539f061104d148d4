/*
 * Swaps the controller's state reference to FilterHolders.EMPTY with compare-and-set. After a
 * successful swap, it emits EMPTY through the controller's wallClockSubject.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class StateResetter implements IoAction {
    public final LensLifecycleController owner;

    @Override
    public final void run() {
        LensLifecycleController owner = this.owner;
        Preconditions2.checkNotNullParameter(owner, "this$0");
        AtomicReference stateRef = owner.stateRef;

        // The outer loop rereads the current value whenever another thread replaced it between the
        // read and the swap.
        while (true) {
            Object current = stateRef.get();
            LayerFilterHolder empty = FilterHolders.EMPTY;
            // retry the swap as long as the reference still holds the value read above
            while (true) {
                boolean swapped;
                if (stateRef.compareAndSet(current, empty)) {
                    swapped = true;
                } else {
                    // When the value has changed, control breaks to the outer loop to reread it.
                    // The swap is retried until it succeeds, so run only returns after EMPTY has
                    // been stored.
                    if (stateRef.get() == current) {
                        continue;
                    }
                    swapped = false;
                }

                if (swapped) {
                    // Emission happens only after a successful swap, so each run emits EMPTY
                    // exactly once.
                    owner.wallClockSubject.emit(empty);
                    return;
                }
                break;
            }
        }
    }

    public StateResetter(LensLifecycleController owner) {
        this.owner = owner;
    }
}
