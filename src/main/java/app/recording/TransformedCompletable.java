/*
 * Hands downstream a SubscribeOnObserver over the source, schedules that observer as a runnable on
 * the scheduler, and stores the returned handle in the observer's task slot.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.SequentialDisposable;
import com.belrorix.camerakit.support.media.recording.internal.StateChecks;
import com.belrorix.camerakit.support.media.recording.internal.SubscribeOnObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class TransformedCompletable extends Completable {
    public final Source source;
    public final Scheduler transform;

    public TransformedCompletable(Source source, Scheduler scheduler) {
        this.source = source;
        this.transform = scheduler;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        SubscribeOnObserver sequence = new SubscribeOnObserver(observer, this.source);
        // Downstream receives its handle before scheduling, so it can dispose before the scheduled
        // work starts.
        observer.onSubscribe(sequence);

        Disposable disposable = this.transform.scheduleDirect(sequence);
        SequentialDisposable task = sequence.task;
        // The scheduler's handle goes into the observer's task through StateChecks.replace.
        StateChecks.replace((AtomicReference) task, disposable);
    }
}
