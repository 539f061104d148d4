/*
 * Releasable whose release() does nothing and holds no state.
 */
package com.belrorix.camerakit.internal;

public final class NoOpReleasable implements Releasable {
    @Override
    public final void release() {
    }
}
