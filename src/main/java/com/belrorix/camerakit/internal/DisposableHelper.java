/*
 * Each helper works on an AtomicReference field through compare-and-set, so concurrent callers
 * agree on a single value. Once DISPOSED is stored, none of these helpers replaces it, and a
 * disposable offered afterwards is disposed instead of stored. set and replace differ only in
 * whether the value they displace is disposed; setOnce and trySet accept a disposable only into an
 * empty field.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Operations on a field that holds a Disposable: setting it once, replacing it and disposing it.
 * DISPOSED marks a field whose holder has been disposed; a disposable set afterwards is disposed
 * at once.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static boolean isDisposed(Disposable disposable) {
        return disposable == DISPOSED;
    }

    public static boolean isActive(Disposable disposable) {
        return disposable != null && disposable != DISPOSED;
    }

    public static boolean set(AtomicReference field, Disposable disposable) {
        // The loop retries when another thread changes the field between the get and the
        // compareAndSet.
        while (true) {
            Object current = field.get();
            if (current == DISPOSED) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, disposable)) {
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
    }

    public static boolean setOnce(AtomicReference field, Disposable disposable) {
        Preconditions2.checkNotNull(disposable, "d is null");
        // When the field is already filled, the newcomer is disposed. "Disposable already set!" is
        // reported unless the field holds DISPOSED.
        if (!field.compareAndSet(null, disposable)) {
            disposable.dispose();
            if (field.get() != DISPOSED) {
                reportDisposableSet();
            }
            return false;
        }
        return true;
    }

    public static boolean trySet(AtomicReference field, Disposable disposable) {
        // Unlike setOnce, a field holding another disposable leaves the newcomer undisposed and
        // unreported; only a DISPOSED field causes it to be disposed.
        if (!field.compareAndSet(null, disposable)) {
            if (field.get() == DISPOSED) {
                disposable.dispose();
            }
            return false;
        }
        return true;
    }

    public static boolean setDisposable(AtomicReference field, Disposable disposable) {
        return set(field, disposable);
    }

    public static boolean attach(AtomicReference field, Disposable disposable) {
        return setOnce(field, disposable);
    }

    public static boolean replace(AtomicReference field, Disposable disposable) {
        while (true) {
            Object current = field.get();
            if (current == DISPOSED) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, disposable)) {
                return true;
            }
        }
    }

    public static boolean dispose(AtomicReference field) {
        // The plain get lets an already-disposed field return false without writing. getAndSet
        // then ensures that only one caller gets the old value and disposes it.
        Object current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when next is non-null and current is null. A null next is reported as a
     * NullPointerException; a non-null current disposes next and reports it as already set.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            ErrorReporter.report(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            reportDisposableSet();
            return false;
        }
        return true;
    }

    public static void reportDisposableSet() {
        ErrorReporter.report(new IllegalStateException("Disposable already set!"));
    }

    @Override
    public void dispose() {
    }

    /**
     * The DISPOSED marker itself always reports disposed, and its dispose does nothing.
     */
    @Override
    public boolean isDisposed() {
        return true;
    }
}
