/*
 * Runs one task, then disposes its worker, recording the running thread in the meantime. When
 * dispose is called on that thread and the worker is a Project, dispose only marks it disposed and
 * shuts down its executor, once; otherwise the worker's own dispose runs.
 */
package app.recording;

public final class TaskRunner implements Disposable, Runnable {
    public final Runnable task;
    public final Job worker;
    public Thread runner;

    public TaskRunner(Runnable runnable, Job job) {
        this.task = runnable;
        this.worker = job;
    }

    @Override
    public final void dispose() {
        if (this.runner == Thread.currentThread()) {
            Job job = this.worker;
            if (job instanceof Project) {
                Project project = (Project) job;
                if (!project.disposed) {
                    project.disposed = true;
                    project.executor.shutdown();
                    return;
                }
                return;
            }
        }
        this.worker.dispose();
    }

    @Override
    public final void run() {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
        } catch (Throwable th) {
            try {
                ErrorReporter.report(th);
                // The error is reported and rethrown, and the finally block still disposes the
                // worker and clears runner.
                throw th;
            } finally {
                dispose();
                this.runner = null;
            }
        }
        dispose();
        this.runner = null;
    }
}
