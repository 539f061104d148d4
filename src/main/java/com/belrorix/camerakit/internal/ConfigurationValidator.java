package com.belrorix.camerakit.internal;

public abstract class ConfigurationValidator {

    /**
     * Validates that the given property is declared readable in its access modes;
     * throws {@link IllegalArgumentException} otherwise.
     */
    public static final void checkReadable(ConfigProperty prop) {
        // The property is checked through its access modes; the message includes its toString().
        if (!prop.getAccessModes().contains(AccessMode.READ)) {
            throw new IllegalArgumentException(
                    "Configuration key [" + prop + "] is not readable");
        }
    }
}
