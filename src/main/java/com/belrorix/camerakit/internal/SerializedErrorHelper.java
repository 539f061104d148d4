/*
 * Records the error, and if wip was 0 this call terminates the observer; if recording fails,
 * nothing else happens.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SerializedErrorHelper {
    public static void signalError(Observer actual, Throwable exception, AtomicInteger wip, TerminationState observerError) {
        if (!observerError.tryAddThrowableOrReport(exception)) {
            return;
        }
        if (wip.getAndIncrement() == 0) {
            observerError.tryTerminateConsumer(actual);
        }
    }
}
