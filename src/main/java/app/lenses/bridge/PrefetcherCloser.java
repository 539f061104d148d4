package app.lenses.bridge;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.Closeable;

/**
 * close() has no side effects, so repeated calls behave identically.
 */
public final class PrefetcherCloser implements Closeable {
    @Override
    public final void close() {
        // Only reads the shared instance; nothing is released here.
        LensesComponent.Prefetcher.NoOpPrefetcher prefetcher = LensesComponent.Prefetcher.NoOpPrefetcher.INSTANCE;
    }
}
