/*
 * Runnable that drains a TaskRunner. It repeatedly takes the next task while holding the runner's
 * monitor, runs that task outside the lock, and returns once the runner hands back no task. When
 * FINE logging is on, each run is logged at start and again at finish or failure, with the elapsed
 * time.
 */
package com.belrorix.camerakit.internal;

import java.util.logging.Level;

public final class DrainTaskRunnable implements Runnable {
    public final TaskRunner queue;

    public DrainTaskRunnable(TaskRunner queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        while (true) {
            TaskRunner queue = this.queue;
            Task operation;
            synchronized (queue) {
                // The lock is held only while a task is taken; a null result ends the loop, so
                // this runnable returns.
                operation = queue.awaitTaskToRun();
            }
            if (operation == null) {
                return;
            }

            TaskQueue tracer = operation.queue;
            Preconditions2.checkNotNull(tracer);
            TaskRunner drain = this.queue;
            boolean loggable = TaskRunner.logger.isLoggable(Level.FINE);
            long startNanos;
            if (loggable) {
                ExecutorHolder holder = tracer.runner.backend;
                startNanos = System.nanoTime();
                LoggingListener.log(operation, tracer, "starting");
            } else {
                // -1 marks timing as off; startNanos is read only when loggable is true.
                startNanos = -1L;
            }

            try {
                TaskRunner.runTask(drain, operation);
            } catch (Throwable e) {
                try {
                    // On failure the runnable resubmits itself to the backend executor before
                    // rethrowing. The remaining tasks keep draining on a new run while the error
                    // propagates on this thread.
                    drain.backend.executor.execute(this);
                    throw e;
                } finally {
                    // The finally block still logs the failure and its duration even though the
                    // rethrow leaves the try block.
                    if (loggable) {
                        ExecutorHolder holder = tracer.runner.backend;
                        LoggingListener.log(operation, tracer,
                                "failed a run in ".concat(LoggingListener.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            }

            if (loggable) {
                ExecutorHolder holder = tracer.runner.backend;
                LoggingListener.log(operation, tracer,
                        "finished run in ".concat(LoggingListener.formatDuration(System.nanoTime() - startNanos)));
            }
        }
    }
}
