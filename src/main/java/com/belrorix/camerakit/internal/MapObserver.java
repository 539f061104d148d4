package com.belrorix.camerakit.internal;

/**
 * Hands each value through the mapper to the downstream observer. A mapper that throws, or
 * returns null, disposes the upstream and ends the stream with that error; nothing is delivered
 * after a terminal event.
 */
public final class MapObserver implements Observer, Disposable {
    public final Observer downstream;
    public final Mapper mapper;
    public Disposable upstream;
    public boolean done;

    public MapObserver(Observer downstream, Mapper mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(upstream, disposable)) {
            upstream = disposable;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object value) {
        if (done) {
            return;
        }
        Object mapped;
        try {
            mapped = Preconditions2.checkNotNull(mapper.apply(value), "The mapper function returned a null value.");
        } catch (Throwable error) {
            ErrorReporter.throwIfFatal(error);
            upstream.dispose();
            onError(error);
            return;
        }
        downstream.onNext(mapped);
    }

    @Override
    public void onError(Throwable error) {
        if (done) {
            ErrorReporter.report(error);
            return;
        }
        done = true;
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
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
