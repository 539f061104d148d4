/*
 * Starts from the default AppInfo instance that is given to MessageBuilder.
 */
package com.belrorix.camerakit.internal;

/** Builds AppInfo messages. */
public final class AppInfoBuilder extends MessageBuilder {
    public AppInfoBuilder() {
        super(AppInfo.getDefaultInstance());
    }
}
