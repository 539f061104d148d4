/*
 * Exposes one SchedulerImpl, created when the class initializes, as INSTANCE.
 */
package com.belrorix.camerakit.internal;

public abstract class SchedulerHolder4 implements SchedulerSource {

    public static final SchedulerImpl INSTANCE = new SchedulerImpl();
}
