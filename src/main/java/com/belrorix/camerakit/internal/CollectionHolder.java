package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Error helpers of the stream operators: the null-value errors, wrapping checked errors, and a
 * terminal error slot that collects errors until it is terminated once.
 */
public final class CollectionHolder {
    /** Marks an error slot as terminated; the errors collected before are handed out once. */
    public static final Throwable TERMINATED = new Throwable("No further exceptions") {
        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    };

    private CollectionHolder() {
    }

    public static NullPointerException createNullPointerException(String message) {
        return new NullPointerException(message + " Null values are generally not allowed in 3.x operators and sources.");
    }

    /** Errors and runtime exceptions pass as they are; a checked exception is wrapped. */
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }

    /** Adds the error to the slot; false once the slot is terminated. */
    public static boolean addThrowable(AtomicReference field, Throwable error) {
        while (true) {
            Throwable current = (Throwable) field.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable update = current == null ? error : new CompositeException(current, error);
            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /** Terminates the slot and returns what it held (TERMINATED if it was already terminated). */
    public static Throwable terminate(AtomicReference field) {
        Throwable current = (Throwable) field.get();
        if (current != TERMINATED) {
            current = (Throwable) field.getAndSet(TERMINATED);
        }
        return current;
    }
}
