/*
 * Supplies a new Handler bound to the main looper on each get call; INSTANCE is a stateless
 * singleton that can be reused.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerProvider extends LambdaBase implements Supplier {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    public MainHandlerProvider() {
        super(0);
    }

    @Override
    public final Object get() {
        return new Handler(Looper.getMainLooper());
    }
}
