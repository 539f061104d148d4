/*
 * Immutable holder that bundles the session bridge, Android context, configuration repository and
 * local storage, so components receive them together.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class ComponentDependencies {
    public final SessionBridge executor;
    public final Context context;
    public final ConfigurationRepository config;
    public final LocalStorage storage;

    public ComponentDependencies(SessionBridge session, Context context, ConfigurationRepository config,
            LocalStorage storage) {
        // The session bridge is exposed under the field name executor.
        this.executor = session;
        this.context = context;
        this.config = config;
        this.storage = storage;
    }
}
