/*
 * Stateless predicate that passes only results that are processing events; a null result fails the
 * null check first.
 */
package com.belrorix.camerakit.internal;

public final class ProcessingEventFilter implements Predicate {
    public static final ProcessingEventFilter INSTANCE = new ProcessingEventFilter();

    @Override
    public final boolean test(Object result) {
        Preconditions2.checkNotNull((AbstractResult) result, "it");
        return result instanceof ProcessingEvent;
    }
}
