/*
 * Supplies the session CallFactory from a ComponentGraph. The graph is cast to
 * LensesComponentImpl, so any other implementation throws ClassCastException, and a null factory
 * fails NullChecks.
 */
package com.belrorix.camerakit.internal;

public final class ComponentProvider3 implements Provider3 {
    public final ComponentGraph provider;

    public ComponentProvider3(ComponentGraph componentGraph) {
        this.provider = componentGraph;
    }

    @Override
    public final Object get() {
        CallFactory callFactory = (CallFactory) ((LensesComponentImpl) this.provider).sessionProvider.get();
        NullChecks.checkNotNull(callFactory);
        return callFactory;
    }
}
