/*
 * Error handler for a retryable repository. Errors the repository's predicate accepts are turned
 * into a retrying source over the repository's source, wrapped with a retry handler. Any other
 * error becomes an observable that signals that same error again.
 */
package com.belrorix.camerakit.internal;

public final class LensErrorMapper implements Mapper {
    public final RetryableRepository repository;

    public LensErrorMapper(RetryableRepository retryableRepository) {
        this.repository = retryableRepository;
    }

    @Override
    public final Object apply(Object obj) {
        StreamSource error;
        Throwable th = (Throwable) obj;
        Preconditions2.checkNotNullParameter(th, "error");
        RetryableRepository retryableRepository = this.repository;
        // The predicate's result is cast to Boolean and unboxed, so a predicate that returns null
        // throws NullPointerException here.
        if (((Boolean) retryableRepository.predicate.apply(th)).booleanValue()) {
            // A new retrying pipeline is built for each accepted error, and each one starts again
            // from the repository's source.
            TransformingObserver transformingObserver = new TransformingObserver(new RetryingSource(retryableRepository.source), new RetryHandler(retryableRepository));
            error = transformingObserver;
        } else {
            ErrorObservable errorObservable = new ErrorObservable(th);
            error = errorObservable;
        }
        return error;
    }
}
