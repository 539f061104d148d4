/*
 * Each get asks the factory to provide a component for the stored key, scope and dependencies,
 * then pairs that result with a ComponentKey made from the same key and the options.
 */
package com.belrorix.camerakit.internal;

public final class ProvidedComponentFactory implements Supplier2 {
    public final RemoveFilterByIdOperation factory;
    public final Object key;
    public final Supplier scope;
    public final Callback dependencies;
    public final DefaultLensCore options;

    public ProvidedComponentFactory(RemoveFilterByIdOperation factoryRegistry, LensCoreContext componentFactory, Object key, Supplier scope, Callback dependencies, DefaultLensCore options) {
        this.factory = factoryRegistry;
        this.key = key;
        this.scope = scope;
        this.dependencies = dependencies;
        this.options = options;
    }

    @Override
    public final Object get() {
        Object key = this.key;
        // The same key object goes into both provide and ComponentKey, so the binding's key
        // matches the key that produced it.
        return new ComponentBinding(this.factory.provide(key, this.scope, this.dependencies), new ComponentKey(key, this.options));
    }
}
