/*
 * Runnable that, each time it runs, checks the stored Supplier for null and calls its get(),
 * discarding the result.
 */
package com.belrorix.camerakit.internal;

public final class ActionRunnable implements Runnable {
    public final Supplier action;

    public ActionRunnable(Supplier action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Supplier action = this.action;
        Preconditions2.checkNotNullParameter(action, "$tmp0");
        action.get();
    }
}
