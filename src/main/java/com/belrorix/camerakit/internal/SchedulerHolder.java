/*
 * Shares one SchedulerFactory, created when the class loads, in a volatile field whose replacement
 * is seen by all threads.
 */
package com.belrorix.camerakit.internal;

public abstract class SchedulerHolder {
    public static volatile SchedulerFactory factory = SchedulerFactory.create();
}
