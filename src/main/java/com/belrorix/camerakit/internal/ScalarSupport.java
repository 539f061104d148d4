package com.belrorix.camerakit.internal;

/**
 * The short path of the mapping operators over a source that holds its one value already
 * (TrackedContract, like JustObservable): the mapper runs at subscription, without subscribing
 * to the source.
 */
public final class ScalarSupport {
    private ScalarSupport() {
    }

    /** True when the source held its value and the observer was served here. */
    public static boolean tryScalar(EventQueue source, Observer observer, Mapper mapper) {
        if (!(source instanceof TrackedContract)) {
            return false;
        }
        Object value;
        EventQueue mapped;
        try {
            value = ((TrackedContract) source).get();
            if (value == null) {
                observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
                observer.onComplete();
                return true;
            }
            mapped = (EventQueue) Preconditions2.checkNotNull(mapper.apply(value), "The mapper returned a null ObservableSource");
        } catch (Throwable error) {
            ErrorReporter.throwIfFatal(error);
            observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
            observer.onError(error);
            return true;
        }
        if (mapped instanceof TrackedContract) {
            Object inner;
            try {
                inner = ((TrackedContract) mapped).get();
            } catch (Throwable error) {
                ErrorReporter.throwIfFatal(error);
                observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
                observer.onError(error);
                return true;
            }
            if (inner == null) {
                observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
                observer.onComplete();
                return true;
            }
            ScalarDisposable scalar = new ScalarDisposable(observer, inner);
            observer.onSubscribe(scalar);
            scalar.run();
        } else {
            mapped.subscribe(observer);
        }
        return true;
    }
}
