/*
 * Holds a runnable together with a delay and a time unit.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class DelayedTask extends SwitchableDisposable {
    public final long delay;
    public final Runnable runnable;
    public final TimeUnit unit;

    public DelayedTask(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Only the unit is null-checked here; the runnable is stored as given.
        Preconditions2.checkNotNullParameter(timeUnit, "unit");
        this.runnable = runnable;
        this.delay = delay;
        this.unit = timeUnit;
    }

    @Override
    public final Disposable createInner(Worker worker, CompletableDelegate completableEmitter) {
        // Scheduling is deferred until createInner runs, and the runnable is wrapped with the
        // emitter in an EmitterRunnable so both reach the worker together.
        Disposable b = worker.schedule(new EmitterRunnable(this.runnable, completableEmitter), this.delay, this.unit);
        Preconditions2.checkNotNullExpressionValue(b, "actualWorker.schedule(On…etable), delayTime, unit)");
        return b;
    }
}
