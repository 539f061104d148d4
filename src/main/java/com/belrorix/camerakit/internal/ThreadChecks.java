package com.belrorix.camerakit.internal;

import android.os.Looper;

/**
 * The thread rules of the lens library: the main looper (looked up once), and checks that a call
 * runs on the main thread (view and prompt work) or off it (storage work).
 */
public final class ThreadChecks {
    public static final SafeLazy mainLooper = new SafeLazy(Looper::getMainLooper);

    private ThreadChecks() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == mainLooper.getValue();
    }

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }

    public static void assertWorkerThread() {
        if (isMainThread()) {
            throw new IllegalStateException("Expected to be called off the main thread");
        }
    }

    /**
     * For a stream subscribed on the main thread: true. Elsewhere the observer gets an empty
     * disposable and the error, and the caller must not subscribe it further.
     */
    public static boolean verify(Observer observer) {
        if (isMainThread()) {
            return true;
        }
        observer.onSubscribe(Disposable.empty());
        observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
        return false;
    }
}
