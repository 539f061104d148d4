package com.belrorix.camerakit.internal;

/**
 * The {@link DefaultPolicy} that gives no value for a key that has none.
 */
public final class DeferredKeyMarker extends DefaultPolicy {
    public static final DeferredKeyMarker INSTANCE = new DeferredKeyMarker();

    private DeferredKeyMarker() {
    }
}
