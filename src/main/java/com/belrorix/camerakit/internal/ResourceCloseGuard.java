package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports a resource whose close method was never called.
 * <p>
 * In warn-only mode the leak is logged; otherwise a {@link RuntimeException} is thrown, or posted to the main thread
 * when reported from a daemon thread running {@code finalize()}.
 */
public final class ResourceCloseGuard {

    public final String resourceName;
    public final String closeMethodName;
    public final boolean warnOnly;
    /**
     * Volatile, so a disarm on one thread is seen by the thread that later reports.
     */
    public volatile Throwable acquisitionStack;

    public ResourceCloseGuard(
            final String resourceCloseGuardName,
            final String mandatoryCloseMethodName,
            final boolean warnOnly
    ) {
        Preconditions2.checkParameterNotNull(mandatoryCloseMethodName, "closeMethodName");
        resourceName = resourceCloseGuardName;
        closeMethodName = mandatoryCloseMethodName;
        this.warnOnly = warnOnly;
        // Creating the Throwable here records the acquisition call stack for a later report.
        acquisitionStack = new Throwable();
    }

    /**
     * Marks the guard as closed properly and disarms this object from any future close mark checks.
     */
    public final void disarm() {
        acquisitionStack = null;
    }

    /**
     * Marks the resource as leaked only if it hasn't been disarmed or closed.
     */
    public final void reportIfLeaked() {
        // Read once into a local, so a concurrent disarm cannot clear it between the check and its
        // use.
        Throwable acquisitionStack = this.acquisitionStack;
        if (acquisitionStack == null) {
            return;
        }

        String acquisitionRationale = "Resource was acquired in \""
                + resourceName
                + "\" but \""
                + closeMethodName
                + "\" was never called to release it. Acquisition call site identified in the attached stack trace:";

        if (warnOnly) {
            SharedState.lock.warn("CloseGuard", acquisitionRationale, acquisitionStack);
        } else {
            RuntimeException exception = new RuntimeException(
                    acquisitionRationale,
                    acquisitionStack
            );
            Thread thread = Thread.currentThread();
            // Exceptions thrown from finalize are ignored by the runtime, so in that case the
            // error is posted to the main thread to make sure it surfaces.
            if (thread.isDaemon()) {
                for (StackTraceElement element : thread.getStackTrace()) {
                    String methodName = element != null ? element.getMethodName() : null;
                    if ("finalize".equals(methodName)) {
                        // Called from a finalizer: rethrow on the main thread instead.
                        new Handler(Looper.getMainLooper())
                                .post(new ThrowingRunnable(exception));
                        return;
                    }
                }
            }
            // Outside a finalizer the error is thrown on the calling thread.
            throw exception;
        }
    }
}
