/*
 * On every get, builds a fresh component from the builder, casts it to ObservableProvider and
 * returns awaitResult on its observable.
 */
package com.belrorix.camerakit.internal;

public final class BuildResultSupplier extends LambdaBase implements Supplier {

    public final ComponentBuilder2 builder;

    public BuildResultSupplier(ComponentBuilder2 builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public final Object get() {
        return ((ObservableProvider) this.builder.build()).getObservable().awaitResult();
    }
}
