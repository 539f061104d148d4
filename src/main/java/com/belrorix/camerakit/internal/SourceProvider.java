package com.belrorix.camerakit.internal;

/** What CachedLensSourceFactory, LensToObservableMapper have in common. */
public interface SourceProvider {
    Object apply(Object p0);
}
