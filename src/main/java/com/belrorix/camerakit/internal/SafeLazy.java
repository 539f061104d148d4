package com.belrorix.camerakit.internal;

/**
 * A value computed by its initializer on first use, once, under a lock; later reads return the
 * same value. The initializer is dropped once it has run.
 */
public final class SafeLazy {
    private static final Object UNSET = new Object();

    private Supplier initializer;
    private volatile Object value = UNSET;

    public SafeLazy(Supplier initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.get();
                initializer = null;
            }
            return value;
        }
    }

    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
