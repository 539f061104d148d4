/*
 * Runs each directly scheduled task on the calling thread at once and returns a handle that is
 * already disposed; delayed scheduling is refused, and every worker request gets the same shared
 * worker.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.RunnableDisposable;

import java.util.concurrent.TimeUnit;

public final class ImmediateScheduler extends Scheduler {
    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();
    public static final ConsentManager worker = new ConsentManager();
    public static final RunnableDisposable disposedTask;

    static {
        // The handle is disposed once at class load, so every scheduleDirect call returns the same
        // finished handle.
        RunnableDisposable task = Disposable.createUpdater();
        disposedTask = task;
        task.dispose();
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable) {
        // The task runs before the method returns, so any exception it throws reaches the caller.
        runnable.run();
        return disposedTask;
    }

    @Override
    public final Disposable scheduleDirectDelayed(Runnable runnable, TimeUnit timeUnit) {
        throw new UnsupportedOperationException("This scheduler doesn't support delayed execution");
    }

    @Override
    public final Job createWorker() {
        return worker;
    }
}
