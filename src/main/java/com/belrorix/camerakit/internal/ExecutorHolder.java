/*
 * Wraps a thread pool that grows on demand: no core threads, an unbounded maximum, and idle
 * threads retired after 60 seconds.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public final ThreadPoolExecutor executor;

    public ExecutorHolder(ThreadFactory threadFactory) {
        Preconditions2.checkNotNull(threadFactory, "threadFactory");
        // A SynchronousQueue holds no tasks, so each submitted task goes to an idle thread or else
        // to a newly created one.
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}
