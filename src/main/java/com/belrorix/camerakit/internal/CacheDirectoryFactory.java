/*
 * Supplier that returns the configured cache directory, creating it and any missing parents when
 * it is absent. It refuses to run on the Android main thread.
 */
package com.belrorix.camerakit.internal;

import android.os.Looper;

import java.io.File;
import java.io.IOException;

public final class CacheDirectoryFactory extends LambdaBase implements Supplier {

    public final StorageConfig config;

    public CacheDirectoryFactory(StorageConfig config) {
        super(0);
        this.config = config;
    }

    @Override
    public final Object get() {
        try {
            ThreadAssertion threadAssertion = ThreadAssertions.INSTANCE;
            Looper looper = Looper.myLooper();
            // myLooper is null on a thread without a looper, and such a thread counts as off the
            // main thread.
            if (looper != null && looper.equals(Looper.getMainLooper())) {
                throw new IllegalStateException("Expected to be called not on the main thread");
            }
            File cacheDirectory = (File) this.config.cacheDirectory.get();
            // exists() is true for any existing path, so only a missing path triggers mkdirs. A
            // failed mkdirs raises IOException naming the path.
            if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
                throw new IOException("Failed to create cache directory in [" + cacheDirectory + "]");
            } else {
                return cacheDirectory;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets the checked IOException, and any other throwable, leave get()
            // unwrapped even though get() declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
