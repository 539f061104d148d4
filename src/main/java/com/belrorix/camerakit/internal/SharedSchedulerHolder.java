/*
 * Holds one SharedScheduler created when this class first initializes.
 */
package com.belrorix.camerakit.internal;

public abstract class SharedSchedulerHolder {

    public static final SharedScheduler INSTANCE = new SharedScheduler();
}
