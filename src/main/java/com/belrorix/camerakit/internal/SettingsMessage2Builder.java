/*
 * Hands MessageBuilder the SettingsMessage2 default instance and adds no members of its own.
 */
package com.belrorix.camerakit.internal;

/** Builds SettingsMessage2 messages. */
public final class SettingsMessage2Builder extends MessageBuilder {
    public SettingsMessage2Builder() {
        super(SettingsMessage2.getDefaultInstance());
    }
}
