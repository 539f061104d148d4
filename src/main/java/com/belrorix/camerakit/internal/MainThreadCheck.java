/*
 * A shared supplier that returns true when called from any thread whose Looper is not the main
 * Looper held by ThreadChecks, including threads with no Looper.
 */
package com.belrorix.camerakit.internal;

import android.os.Looper;

public final class MainThreadCheck extends LambdaBase implements Supplier {

    public static final MainThreadCheck INSTANCE = new MainThreadCheck();

    public MainThreadCheck() {
        super(0);
    }

    @Override
    public final Object get() {
        Object mainLooper = ThreadChecks.mainLooper;
        return !Preconditions2.areEqual(Looper.myLooper(), (Looper) ThreadChecks.mainLooper.getValue());
    }
}
