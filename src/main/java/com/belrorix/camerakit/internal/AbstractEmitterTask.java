package com.belrorix.camerakit.internal;

/**
 * A back-pressured stream: each subscriber that subscribes gets onSubscribe with a Subscription
 * to request items through, then items, then at most one terminal event. Subclasses deliver
 * through subscribeActual. BUFFER_SIZE is the default number of items an operator buffers.
 */
public abstract class AbstractEmitterTask {
    public static final int BUFFER_SIZE = 128;
    public static final int bufferSize = BUFFER_SIZE;
    public static final int DEFAULT_BUFFER_SIZE = BUFFER_SIZE;
    public static final int DEFAULT_CAPACITY = BUFFER_SIZE;

    public abstract void subscribeActual(Subscriber subscriber);

    public void subscribe(Subscriber subscriber) {
        Preconditions2.checkNotNull(subscriber, "subscriber is null");
        try {
            subscribeActual(subscriber);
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
}
