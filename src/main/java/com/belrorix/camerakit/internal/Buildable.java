package com.belrorix.camerakit.internal;

/** What StateConnectorBuilder have in common. */
public interface Buildable {
    Object build();

    void dispose();

    boolean isDisposed();

    Builder observe(ObserverWrapper p0);
}
