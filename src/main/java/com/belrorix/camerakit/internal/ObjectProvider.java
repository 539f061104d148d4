/*
 * On each get, asks registry to obtain an entry for key with factory and scope. It wraps that
 * entry in a new BoundEntry together with a KeyBinding of key and clock.
 */
package com.belrorix.camerakit.internal;

public final class ObjectProvider implements Supplier2 {
    public final DefaultLensCore clock;
    public final Object key;
    public final ValueSupplier factory;
    public final LensSessionObservable registry;
    public final Function12 scope;

    public ObjectProvider(LensSessionObservable registry, LensCoreContext stage, Object key, ValueSupplier factory, Function12 scope,
                          DefaultLensCore clock) {
        this.registry = registry;
        this.key = key;
        this.factory = factory;
        this.scope = scope;
        this.clock = clock;
    }

    @Override
    public final Object get() {
        // A new BoundEntry and KeyBinding are created on every call; what comes back from obtain
        // depends on the registry.
        return new BoundEntry(registry.obtain(key, factory, scope),
                new KeyBinding(key, clock));
    }
}
