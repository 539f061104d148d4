/*
 * Provider whose get takes an Observable from the owner's observableProvider on each call and
 * fails if that provider yields null.
 */
package com.belrorix.camerakit.internal;

public final class ComponentProvider implements Provider3 {
    public final SharedMarker owner;

    public ComponentProvider(SharedMarker owner) {
        this.owner = owner;
    }

    @Override // com.belrorix.camerakit.internal.Provider3
    public final Object get() {
        // The owner must be a LensesComponentImpl; any other SharedMarker makes this cast throw.
        Observable observable =
                (Observable) ((LensesComponentImpl) this.owner).observableProvider.get();
        NullChecks.requireNonNull(observable);
        return observable;
    }
}
