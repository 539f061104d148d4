package com.belrorix.camerakit.internal;

/**
 * Abstract task whose subclasses supply the work in run().
 */
public abstract class TaskHandler {
    public abstract void run();
}
