/*
 * Supplies the Android Context held by a ContextModule and fails through ProviderChecks if that
 * Context is null.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class ContextProvider implements Provider3 {
    public final ContextSource holder;

    public ContextProvider(ContextSource contextSource) {
        this.holder = contextSource;
    }

    @Override
    public final Object get() {
        // The cast requires the source to be a ContextModule; any other ContextSource throws
        // ClassCastException.
        Context context = ((ContextModule) this.holder).context;
        ProviderChecks.checkNotNull(context);
        return context;
    }
}
