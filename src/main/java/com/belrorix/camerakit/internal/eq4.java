/*
 * Provides the repository, reusing the one held by the first factory when present and otherwise
 * building a new o54. The construction path wraps the channel and context in source objects,
 * creates a component scheduler set from the schedulers provider, and supplies the no-network
 * transformer, library info and two clock instances. Parameters are null-checked up front except
 * the repository, whose null value is what selects construction.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class eq4 implements Provider3 {
    public final InstanceFactory a;
    public final pk2 b;
    public final InstanceFactory c;
    public final Provider3 d;
    public final Provider3 e;
    public final InstanceFactory f;

    public eq4(InstanceFactory repositoryHolder, pk2 channel, InstanceFactory libraryInfoHolder, Provider3 noNetworkProvider, Provider3 schedulersProvider, InstanceFactory contextHolder) {
        this.a = repositoryHolder;
        this.b = channel;
        this.c = libraryInfoHolder;
        this.d = noNetworkProvider;
        this.e = schedulersProvider;
        this.f = contextHolder;
    }

    @Override
    public final Object get() {
        o54 repository = (o54) this.a.a;
        ed1 libraryInfo = (ed1) this.c.a;
        q10 noNetworkTransformerProvider = (q10) this.d.get();
        px3 schedulersProvider = (px3) this.e.get();
        Context context = (Context) this.f.a;
        pk2 channel = this.b;
        Preconditions2.checkNotNullParameter(channel, "channel");
        Preconditions2.checkNotNullParameter(libraryInfo, "libraryInfo");
        Preconditions2.checkNotNullParameter(noNetworkTransformerProvider, "noNetworkTransformerProvider");
        Preconditions2.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        Preconditions2.checkNotNullParameter(context, "context");
        // Because the holder's value is read on each call, every get with a null holder builds a
        // separate o54 and its own rr4; nothing is cached here.
        if (repository == null) {
            i95 name = new i95("");
            y12 schedulers = schedulersProvider.a;
            rr4 componentSchedulers = new rr4(name, schedulers);
            qb1 channelSource = new qb1(channel);
            rb1 contextSource = new rb1(context);
            tn2 clock = tn2.a;
            yw2 systemClock = yw2.a;
            repository = new o54(channelSource, libraryInfo, componentSchedulers, noNetworkTransformerProvider, clock, systemClock, contextSource);
        }
        return repository;
    }
}
