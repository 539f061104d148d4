/*
 * Function reference to the provider's get method that casts each supplied value to ProcessorBase.
 */
package com.belrorix.camerakit.internal;

public final class ValueProviderFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Supplier {
    public ValueProviderFunction(ProcessorProvider provider) {
        super(0, provider, Provider3.class, "get", "get()Ljava/lang/Object;", 0);
    }

    @Override
    public final Object get() {
        // A value that is not a ProcessorBase throws ClassCastException here.
        return (ProcessorBase) ((Provider3) this.receiver).get();
    }
}
