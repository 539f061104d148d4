/*
 * Adapts the source's error predicate into a one-argument function that returns its verdict for a
 * given error.
 */
package com.belrorix.camerakit.internal;

public final class ErrorFilter extends LambdaBase implements Function12 {
    public final FilterSource source;

    public ErrorFilter(FilterSource source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        Preconditions2.checkNotNull(error, "error");
        // The predicate's result is cast to Boolean, so any other result type throws
        // ClassCastException.
        return (Boolean) this.source.errorPredicate.apply(error);
    }
}
