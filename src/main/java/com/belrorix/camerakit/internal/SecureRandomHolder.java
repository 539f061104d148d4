package com.belrorix.camerakit.internal;

import java.security.SecureRandom;

/**
 * Constructing an instance does nothing beyond that initialisation.
 */
public final class SecureRandomHolder {
    public SecureRandomHolder() {
        // Touches the shared lazy random so it gets initialised.
        SecureRandom value = (SecureRandom) SingletonHolder.secureRandom.getValue();
    }
}
