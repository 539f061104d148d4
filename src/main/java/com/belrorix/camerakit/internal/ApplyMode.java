package com.belrorix.camerakit.internal;

/** How the core applies a lens: once loaded, or asynchronously; without one, at once. */
public enum ApplyMode {
    WAIT_UNTIL_LOADED,
    ASYNC
}
