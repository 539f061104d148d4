/*
 * Runs scheduled runnables one at a time on an Executor: schedule queues each task and submits
 * this worker only when the work counter rises from zero, and run drains the queue. In the normal
 * mode a single run drains everything; in fast-path mode each run handles one task and resubmits
 * itself. Disposal stops draining and empties the queue.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.EmptyDisposable;
import com.belrorix.camerakit.support.media.recording.internal.SimpleRunnable;
import com.belrorix.camerakit.support.media.recording.internal.TrackedRunnable;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorWorker extends Job implements Runnable {
    public final AtomicInteger wip;
    public final CompositeDisposable compositeDisposable;
    public final Executor executor;
    public final TaskQueue queue;
    public final boolean delayErrors;
    public volatile boolean disposed;
    public final boolean fastPath;

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.compositeDisposable.dispose();
            // The queue is cleared here only when no drain is active; an active drain sees the
            // disposed flag and clears it itself.
            if (this.wip.getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    @Override
    public final Disposable schedule(Runnable runnable) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }

        Objects.requireNonNull(runnable, "run is null");

        Disposable scheduled;
        // With delayErrors each task is tracked in the composite, so disposing the worker reaches
        // queued tasks; plain tasks are not tracked.
        if (this.delayErrors) {
            scheduled = new TrackedRunnable(runnable, this.compositeDisposable);
            this.compositeDisposable.add(scheduled);
        } else {
            scheduled = new SimpleRunnable(runnable);
        }

        this.queue.offer(scheduled);
        // Only the call that lifts the counter from zero submits the worker; later calls ride on
        // the pass already running.
        if (this.wip.getAndIncrement() == 0) {
            try {
                this.executor.execute(this);
            } catch (RejectedExecutionException e) {
                this.disposed = true;
                this.queue.clear();
                ErrorHooks.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }
        return scheduled;
    }

    public ExecutorWorker(Executor executor, boolean delayErrors, boolean fastPath) {
        this.wip = new AtomicInteger();
        this.compositeDisposable = new CompositeDisposable();
        this.executor = executor;
        this.queue = new TaskQueue();
        this.delayErrors = delayErrors;
        this.fastPath = fastPath;
    }

    @Override
    public final Disposable scheduleDelayed(Runnable runnable, TimeUnit timeUnit) {
        // The call goes straight to schedule, so the task is queued at once with no wait.
        return this.schedule(runnable);
    }

    @Override
    public final void run() {
        if (!this.fastPath) {
            TaskQueue queue = this.queue;
            // missed starts at 1 to account for the increment that started this pass.
            int missed = 1;

            drainLoop:
            while (!this.disposed) {
                do {
                    Runnable task = (Runnable) queue.poll();
                    if (task == null) {
                        if (this.disposed) {
                            break drainLoop;
                        }

                        // Subtracts the tasks this pass has accounted for; for example, if two
                        // tasks arrive while the first runs, the counter is 3, drops to 2, the
                        // loop repeats, then drops to 0 and the pass ends.
                        missed = this.wip.addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        continue drainLoop;
                    }

                    task.run();
                } while (!this.disposed);

                break;
            }

            // Reached only after disposal, so any tasks left behind are discarded.
            queue.clear();
            return;
        }

        TaskQueue queue = this.queue;
        if (this.disposed) {
            queue.clear();
            return;
        }

        // In fast-path mode each counter increment matches one queued task, so a task is expected
        // to be present here.
        Runnable task = (Runnable) queue.poll();
        task.run();

        if (this.disposed) {
            queue.clear();
            return;
        }

        // A nonzero count means more tasks are queued, so the worker resubmits itself to run the
        // next one in a fresh executor call.
        if (this.wip.decrementAndGet() != 0) {
            this.executor.execute(this);
        }
    }
}
