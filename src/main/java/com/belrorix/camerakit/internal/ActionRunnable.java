package com.belrorix.camerakit.internal;

/**
 * Adapts a no-argument action to Runnable; each run invokes it once.
 */
public final class ActionRunnable implements Runnable {
    public final ia3 action;

    public ActionRunnable(ia3 action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = ActionHost.j;
        ia3 action = this.action;
        mm2.j(action, "$tmp0");
        action.a();
    }
}
