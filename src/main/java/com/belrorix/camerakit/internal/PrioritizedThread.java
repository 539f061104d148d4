package com.belrorix.camerakit.internal;

import android.os.Process;

/** A named thread that runs at its factory's Android thread priority (-2 display, 10 background). */
public final class PrioritizedThread extends Thread {
    public final NamedThreadFactory factory;

    public PrioritizedThread(NamedThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
    }

    @Override
    public void run() {
        Process.setThreadPriority(this.factory.priority);
        super.run();
    }
}
