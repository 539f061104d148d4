/*
 * Each subscriber gets its own FilterObserver, which sits between the source and the downstream
 * and is the downstream's disposable. Its done flag stops all signals after the first end.
 */
package com.belrorix.camerakit.internal;

/** Passes on the values of its source that the predicate accepts; a throwing predicate ends the stream with its error. */
public final class FilteredStream extends BaseSubscriber {
    public final Predicate predicate;

    public FilteredStream(Observable source, Predicate predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        source.subscribe(new FilterObserver(observer, predicate));
    }

    static final class FilterObserver implements Observer, Disposable {
        final Observer downstream;
        final Predicate predicate;
        Disposable upstream;
        boolean done;

        FilterObserver(Observer downstream, Predicate predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Only a subscription that validate accepts is stored and announced; the downstream
            // sees this observer, not the source's disposable.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object value) {
            // Once ended, for example after a throwing predicate, further values from the source
            // are ignored.
            if (done) {
                return;
            }
            boolean accepted;
            try {
                accepted = predicate.test(value);
            } catch (Throwable error) {
                ErrorReporter.throwIfFatal(error);
                // The source is cancelled before the error goes down, so it stops sending.
                upstream.dispose();
                onError(error);
                return;
            }
            // A rejected value is simply dropped; nothing is asked of the source in its place.
            if (accepted) {
                downstream.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            // An error after the end has no receiver left and goes to ErrorReporter instead.
            if (done) {
                ErrorReporter.report(error);
                return;
            }
            done = true;
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
