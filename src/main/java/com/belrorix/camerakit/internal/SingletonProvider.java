/*
 * Each get() asks the ModelFactory for a ModelLookup built from the stored key, supplier and
 * scope. It then pairs that lookup in a new ModelInstance with a ComposedLensRequest of the same
 * key and the RequestConfig. Nothing is cached here, so each call invokes factory.create again.
 */
package com.belrorix.camerakit.internal;

public final class SingletonProvider implements Supplier2 {
    public final ModelFactory factory;
    public final Object key;
    public final Function0 supplier;
    public final ModelScope scope;
    public final RequestConfig config;

    public SingletonProvider(
            ModelFactory factory,
            LensCoreContext lensCoreContext,
            Object key,
            Function0 supplier,
            ModelScope scope,
            RequestConfig config
    ) {
        this.factory = factory;
        this.key = key;
        this.supplier = supplier;
        this.scope = scope;
        this.config = config;
    }

    @Override
    public Object get() {
        ModelLookup model = factory.create(key, supplier, scope);
        ComposedLensRequest meta = new ComposedLensRequest(this.key, this.config);
        return new ModelInstance(model, meta);
    }
}
