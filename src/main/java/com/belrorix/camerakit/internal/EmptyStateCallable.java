/*
 * Produces a new, default-constructed VersionedConfig on each call.
 */
package com.belrorix.camerakit.internal;

public final class EmptyStateCallable implements ResultProducer {
    @Override
    public final VersionedConfig call() {
        return new VersionedConfig();
    }
}
