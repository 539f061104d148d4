/*
 * Runnable that calls refresh on its target each time it runs, on whatever thread runs it.
 */
package com.belrorix.camerakit.internal;

public final class RefreshTask implements Runnable {
    public final RefreshTarget target;

    public RefreshTask(RefreshTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.refresh();
    }
}
