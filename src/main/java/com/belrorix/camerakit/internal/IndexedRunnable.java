/*
 * Delivers the index fixed at construction to the owner's callback each time the runnable runs.
 */
package com.belrorix.camerakit.internal;

public final class IndexedRunnable implements Runnable {
    public final Owner owner;
    public final int index;

    public IndexedRunnable(Owner owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.callback.onIndex(this.index);
    }
}
