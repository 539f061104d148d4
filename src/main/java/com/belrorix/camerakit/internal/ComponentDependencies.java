package com.belrorix.camerakit.internal;

import android.content.Context;

/**
 * Holds shared dependencies for a component; the session is kept in the executor field.
 */
public final class ComponentDependencies {
    public final SessionBridge executor;
    public final Context context;
    public final ProtoReader2 config;
    public final LocalStorage storage;

    public ComponentDependencies(SessionBridge session, Context context, ProtoReader2 config,
            LocalStorage storage) {
        this.executor = session;
        this.context = context;
        this.config = config;
        this.storage = storage;
    }
}
