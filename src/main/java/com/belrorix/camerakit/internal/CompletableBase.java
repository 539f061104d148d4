package com.belrorix.camerakit.internal;

/**
 * A stream that carries no items, only its end: completion or an error. Subclasses deliver through
 * subscribeActual.
 */
public abstract class CompletableBase {
    public abstract void subscribeActual(CompletableObserver observer);

    public final void subscribe(CompletableObserver observer) {
        Preconditions2.checkNotNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            ErrorReporter.throwIfFatal(error);
            ErrorReporter.report(error);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(error);
            throw wrapped;
        }
    }

    /** Completes when the source signals through its emitter. */
    public static CompletableBase create(IntentFilterRegistrar source) {
        Preconditions2.checkNotNull(source, "source is null");
        return new CallbackCompletable(source);
    }
}
