package com.belrorix.camerakit.internal;

/**
 * A stream of values: each observer that subscribes gets onSubscribe first, then values through
 * onNext, then at most one of onError or onComplete. Subclasses deliver through subscribeActual.
 */
public abstract class Observable {

    public abstract void subscribeActual(Observer observer);

    public void subscribe(Observer observer) {
        Preconditions2.checkNotNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            ErrorReporter.throwIfFatal(error);
            ErrorReporter.report(error);
            NullPointerException failure = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            failure.initCause(error);
            throw failure;
        }
    }

    public static JustObservable just(Object value) {
        return new JustObservable(Preconditions2.checkNotNull(value, "item is null"));
    }

    public final Observable map(Mapper mapper) {
        return new ObservableMap(this, Preconditions2.checkNotNull(mapper, "mapper is null"));
    }
}
