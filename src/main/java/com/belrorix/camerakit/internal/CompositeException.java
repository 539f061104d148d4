/*
 * Collects several throwables into one unchecked exception: the first becomes the cause, the rest
 * are added as suppressed, and the full list is kept unmodifiable.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Several errors raised together (an error and the error its handler threw); each is kept as a cause. */
public final class CompositeException extends RuntimeException {
    private final List<Throwable> exceptions;

    public CompositeException(Throwable... errors) {
        this(Arrays.asList(errors));
    }

    /**
     * A null iterable, or one with no elements, throws IllegalArgumentException; null entries
     * become placeholders, so (a, null, b) gives cause a, then the placeholder and b as
     * suppressed, and a size of 3.
     */
    public CompositeException(Iterable<? extends Throwable> errors) {
        List<Throwable> list = new ArrayList<>();
        if (errors != null) {
            for (Throwable error : errors) {
                list.add(error != null ? error : new NullPointerException("Throwable was null!"));
            }
        }
        if (list.isEmpty()) {
            throw new IllegalArgumentException("errors is empty");
        }
        this.exceptions = Collections.unmodifiableList(list);
        initCause(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            addSuppressed(list.get(i));
        }
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }

    public int size() {
        return exceptions.size();
    }

    /**
     * The message holds only the count, for example "3 exceptions occurred. ".
     */
    @Override
    public String getMessage() {
        return exceptions.size() + " exceptions occurred. ";
    }
}
