/*
 * Builds the error text for a main-thread assertion, naming the thread that made the call.
 */
package com.belrorix.camerakit.internal;

public final class MainThreadCheck2 extends LambdaBase implements Supplier {
    public static final MainThreadCheck2 INSTANCE = new MainThreadCheck2();

    public MainThreadCheck2() {
        super(0);
    }

    @Override
    public final Object get() {
        StringBuilder sb2 = new StringBuilder("Expected to be called on the main thread but was ");
        Thread currentThread = Thread.currentThread();
        // The name is read when get runs, so the supplier must be called on the offending thread;
        // a thread named "worker-1" yields "...but was worker-1".
        sb2.append(currentThread.getName());
        return sb2.toString();
    }
}
