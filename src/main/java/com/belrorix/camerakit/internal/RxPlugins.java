package com.belrorix.camerakit.internal;

import java.util.Objects;

/**
 * Holds global hooks and error routing for the reactive code. Each hook field is volatile, so a
 * change made on one thread is seen on every other thread.
 */
public abstract class RxPlugins {
    public static volatile ErrorHandler errorHandler;
    public static volatile SchedulerHook2 newThreadSchedulerHook;
    public static volatile NoOpTransformer computationSchedulerHook;
    public static volatile SchedulerHook singleSchedulerHook;
    public static volatile EmptyResultFunction ioSchedulerHook;

    public static Scheduler schedulerFromSupplier(Supplier2 supplier) {
        try {
            // A null scheduler becomes a NullPointerException with this message. That error, and
            // any error the supplier throws, is passed through CollectionHolder.propagate.
            return (Scheduler) Objects.requireNonNull(supplier.get(), "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw CollectionHolder.propagate(error);
        }
    }

    public static void reportError(Throwable error) {
        ErrorHandler errorHandler = RxPlugins.errorHandler;
        if (error == null) {
            error = CollectionHolder.createError("onError called with a null Throwable.");
        } else if (!(error instanceof ProcessingException || error instanceof CameraKitException || error instanceof IllegalStateException || error instanceof NullPointerException || error instanceof IllegalArgumentException || error instanceof ExpectedRuntimeException)) {
            error = new UndeliverableException(error);
        }
        if (errorHandler != null) {
            try {
                errorHandler.accept(error);
                return;
            } catch (Throwable handlerError) {
                // When the handler itself throws, its failure goes to the thread's uncaught
                // handler. Control then falls through, so the original error is reported the same
                // way.
                handlerError.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, handlerError);
            }
        }
        error.printStackTrace();
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, error);
    }
}
