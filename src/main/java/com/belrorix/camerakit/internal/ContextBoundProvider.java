/*
 * Supplies a stream built from a DisplayRotationObserver on the Context from contextProvider.
 * Consecutive repeats are dropped and the latest value is replayed; each get call builds a new
 * chain.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class ContextBoundProvider implements Provider3 {
    public final ContextProvider contextProvider;

    public ContextBoundProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        return EventStream.wrap(new DisplayRotationObserver(context)).distinctUntilChanged().replayLatest().refCount();
    }
}
