/*
 * Builder seeded with the default SettingsMessage, adding no behavior of its own.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSettingsHolder extends MessageBuilder {
    public DefaultSettingsHolder() {
        super(SettingsMessage.getDefaultInstance());
    }
}
