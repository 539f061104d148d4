/*
 * Exposes a Provider3's zero-argument get as a Supplier through a Kotlin function reference. get
 * calls the receiver's get and casts the result to ProcessorBase, so any other type throws
 * ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class ProviderFunction2 extends kotlin.jvm.internal.FunctionReferenceImpl implements Supplier {

    public ProviderFunction2(Receiver provider) {
        super(0, provider, Provider3.class, "get", "get()Ljava/lang/Object;", 0);
    }

    @Override
    public final Object get() {
        return (ProcessorBase) ((Provider3) super.receiver).get();
    }

}
