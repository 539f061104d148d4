/*
 * Kotlin function reference to Provider3.get on the given receiver, exposed as a Supplier. get
 * forwards to the receiver and casts the result to ProcessorBase, so a provider of any other type
 * fails with ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class ProcessorProviderAccessor extends kotlin.jvm.internal.FunctionReferenceImpl implements Supplier {
    public ProcessorProviderAccessor(ProviderReference providerReference) {
        super(0, providerReference, Provider3.class, "get", "get()Ljava/lang/Object;", 0);
    }

    public final Object get() {
        return (ProcessorBase) ((Provider3) this.receiver).get();
    }
}
