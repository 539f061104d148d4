package com.belrorix.camerakit.internal;

import java.util.EnumSet;

/**
 * Sets of {@link AccessMode}s that keys share.
 */
public final class AccessModes {
    public static final EnumSet READ_WRITE = EnumSet.of(AccessMode.READ, AccessMode.WRITE);

    private AccessModes() {
    }
}
