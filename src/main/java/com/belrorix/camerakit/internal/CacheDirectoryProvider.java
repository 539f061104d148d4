/*
 * Supplies the cache directory from the config's directorySupplier, creating it together with any
 * missing parent directories when it is absent.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.IOException;

public final class CacheDirectoryProvider extends LambdaBase implements Supplier {

    public final CacheDirectoryConfig directoryProvider;

    public CacheDirectoryProvider(CacheDirectoryConfig config) {
        super(0);
        this.directoryProvider = config;
    }

    @Override
    public final Object get() {
        try {
            File file = (File) this.directoryProvider.directorySupplier.a();
            // An IOException is thrown only when the directory is missing and mkdirs reports
            // failure.
            if (!file.exists() && !file.mkdirs()) {
                throw new IOException("Failed to create cache directory in [" + file + "]");
            }
            return file;
        } catch (Throwable thrown) {
            // Any failure, including that checked IOException, leaves get() unchanged and
            // unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
