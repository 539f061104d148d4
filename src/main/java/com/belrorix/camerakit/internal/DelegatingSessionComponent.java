/*
 * LensCore implementation that forwards every getter to a delegate, except getSettings.
 * getSettings prefers the ThreadSchedulers in overrides.filterApplicator and falls back to the
 * fallback component's settings when that is null. The constructor sets the delegate to the
 * fallback, so all other getters answer exactly as the fallback does.
 */
package com.belrorix.camerakit.internal;

public final class DelegatingSessionComponent implements LensCore {

    public final LensCore fallback;
    public final LayerFilterHolder overrides;
    /**
     * Assigned the same object as fallback; the forwarding getters read this field.
     */
    public final LensCore delegate;

    public DelegatingSessionComponent(LensCore fallback, LayerFilterHolder overrides) {
        this.fallback = fallback;
        this.overrides = overrides;

        this.delegate = fallback;
    }

    @Override
    public final Providers getTimer() {
        return delegate.getTimer();
    }

    @Override
    public final ConnectionSource getInput() {
        return delegate.getInput();
    }

    @Override
    public final Storage getStorage() {
        return delegate.getStorage();
    }

    @Override
    public final UpstreamProvider getNetwork() {
        return delegate.getNetwork();
    }

    @Override
    public final Cache getCache() {
        return delegate.getCache();
    }

    @Override
    public final Session getSession() {
        return delegate.getSession();
    }

    @Override
    public final VolumeControl getEvents() {
        return delegate.getEvents();
    }

    @Override
    public final Config getConfig() {
        return delegate.getConfig();
    }

    @Override
    public final Supplier3 getAuth() {
        return delegate.getAuth();
    }

    @Override
    public final ThreadSchedulers getSettings() {

        // Read on each call rather than cached at construction, so the result follows whatever
        // overrides holds at that moment. For example, a null filterApplicator yields
        // fallback.getSettings().
        ThreadSchedulers settings = overrides.filterApplicator;

        if (settings == null) {
            settings = fallback.getSettings();
        }

        return settings;
    }

    @Override
    public final Metrics getMetrics() {
        return delegate.getMetrics();
    }

    @Override
    public final Router getRouter() {
        return delegate.getRouter();
    }

    @Override
    public final Scope getScope() {
        return delegate.getScope();
    }

    @Override
    public final OnTouchFilter getHost() {
        return delegate.getHost();
    }

    @Override
    public final DeferredObservable getThreads() {
        return delegate.getThreads();
    }

    @Override
    public final ViewProvider getPolicy() {
        return delegate.getPolicy();
    }

    @Override
    public final SessionState getState() {
        return delegate.getState();
    }
}
