/*
 * Provider that builds a new rr4 named TouchComponent from the schedulers of the injected provider
 * on each get call.
 */
package com.belrorix.camerakit.internal;

public final class eo implements Provider3 {
    public final qq2 a;

    public eo(qq2 schedulersProvider) {
        this.a = schedulersProvider;
    }

    @Override
    public final Object get() {
        px3 schedulersProvider = (px3) this.a.get();
        i95 name = new i95("TouchComponent");
        return new rr4(name, schedulersProvider.a);
    }
}
