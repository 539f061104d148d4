/*
 * Passes subscription and completion straight through; on error it tests the throwable with a
 * predicate, turning matching errors into completion and passing the rest on.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.CompositeException;

public final class Splitter implements Observer {
    public final ErrorCompletion predicate;
    public final Observer downstream;

    public Splitter(ErrorCompletion predicate, Observer observer) {
        this.predicate = predicate;
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.downstream.onSubscribe(disposable);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        Observer observer = this.downstream;
        boolean result;
        try {
            // If the predicate itself throws, both the original error and the predicate's failure
            // go downstream in one CompositeException.
            result = this.predicate.condition.test(t);
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            observer.onError(new CompositeException(t, throwable));
            return;
        }

        if (result) {
            observer.onComplete();
        } else {
            observer.onError(t);
        }
    }
}
