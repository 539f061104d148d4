/*
 * Casts the graph to ComponentGraphImpl and asks its sessionBridgeProvider again on each get,
 * rejecting a null result through NullChecks.checkNotNull.
 */
package com.belrorix.camerakit.internal;

/**
 * Provides the {@link SessionBridge} held by the component graph.
 */
public final class SchedulersProviderSource implements Provider3 {

    public final ComponentGraph source;

    public SchedulersProviderSource(ComponentGraph source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        SessionBridge bridge = (SessionBridge) ((ComponentGraphImpl) source).sessionBridgeProvider.get();
        NullChecks.checkNotNull(bridge);
        return bridge;
    }
}
