package com.belrorix.camerakit.internal;

/** What DisposableRemover, ObserverRemover have in common. */
public interface Runnable2 {
    void run();
}
