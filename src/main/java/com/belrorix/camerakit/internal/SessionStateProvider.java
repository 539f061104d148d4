/*
 * Supplier that returns DefaultInstanceHolder.instance when the session factory is disabled.
 * Otherwise it returns a new PersistenceStore built from the persistence provider and from
 * settings derived from the factory.
 */
package com.belrorix.camerakit.internal;

import app.lenses.bridge.DefaultInstanceHolder;

public final class SessionStateProvider extends LambdaBase implements ValueSupplier {

    public final LensesComponentBase lensesComponent;

    public SessionStateProvider(LensesComponentBase lensesComponent) {
        super(0);
        this.lensesComponent = lensesComponent;
    }

    @Override
    public final Object get() {
        // The factory provider is queried twice: once for the flag, once for the settings.
        return ((SessionFactory) ((LensesComponentImpl) lensesComponent).sessionFactoryProvider.get()).disabled ? DefaultInstanceHolder.instance : new PersistenceStore((MarkerInterface3) ((LensesComponentImpl) lensesComponent).persistenceProvider.get(), StreamExtensionsKt.settingsOf((SessionFactory) ((LensesComponentImpl) lensesComponent).sessionFactoryProvider.get()));
    }
}
