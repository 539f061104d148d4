/*
 * Bundles the context, component factories and fixed tuning values for setting up a media core.
 * The two shorter constructors supply defaults and chain to the six-argument one. That constructor
 * stores the factories, creates a LensCoreProvider4 bound to this config, picks a looper and sets
 * constant policy, mode, level, backoff, clock and timeouts.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

import android.content.Context;
import android.os.Looper;

public final class MediaCoreConfig {
    public final Context context;

    public final Factory providerFactory;

    public final Factory configFactory;

    public final Factory localFactory;

    public final Mode mode;
    public final int level;
    public final boolean enabled;
    public final Policy policy;
    public final Looper looper;
    public final LensCoreProvider4 coreProvider;
    public final Backoff backoff;
    public final Clock clock;
    public final long shortTimeoutMs;
    public final long longTimeoutMs;
    public Factory controlFactory;
    public final Factory networkFactory;
    public boolean built;

    public MediaCoreConfig(Context context, ContextConfig config) {
        // Wraps the ContextConfig in a ProviderFactory and uses the default config holder for
        // configFactory.
        this(context, new ProviderFactory(config), new ConfigFactory(ConfigHolder2.DEFAULT_CONFIG));
    }

    public MediaCoreConfig(Context context, Factory providerFactory, Factory configFactory) {
        // Defaults: the local factory creates a ContextComponent for the same context on each
        // call, the control factory builds a DefaultComponent, and a NetworkFactory serves network
        // access.
        this(context, providerFactory, configFactory, () -> new ContextComponent(context), DefaultComponent::new,
                new NetworkFactory(context));
    }

    public MediaCoreConfig(Context context, Factory providerFactory, Factory configFactory, Factory localFactory,
            Factory controlFactory, Factory networkFactory) {
        this.context = context;
        this.providerFactory = providerFactory;
        this.configFactory = configFactory;
        this.localFactory = localFactory;
        this.controlFactory = controlFactory;
        this.networkFactory = networkFactory;
        this.coreProvider = new LensCoreProvider4(this);
        int initialCrc = Util.SDK_INT;
        Looper myLooper = Looper.myLooper();
        // Falls back to the main looper when the constructing thread has no looper of its own.
        this.looper = myLooper == null ? Looper.getMainLooper() : myLooper;
        this.policy = Policy.DEFAULT;
        this.level = 1;
        this.enabled = true;
        this.mode = Mode.DEFAULT;
        this.backoff = new Backoff(ArrayUtil.toMillis(20), ArrayUtil.toMillis(500));
        this.clock = Clocks.DEFAULT;
        // Both timeouts are fixed here; no constructor lets a caller override them.
        this.shortTimeoutMs = 500;
        this.longTimeoutMs = 2000;
    }
}
