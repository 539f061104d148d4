package com.belrorix.camerakit.internal;

public final class ActionRunnable2 implements Runnable {
    public final DeferredAction task;

    public ActionRunnable2(DeferredAction deferredAction) {
        this.task = deferredAction;
    }

    @Override
    public final void run() {
        // Reading the field makes sure ActionHost is initialized first.
        int state = ActionHost.state;
        this.task.execute();
    }
}
