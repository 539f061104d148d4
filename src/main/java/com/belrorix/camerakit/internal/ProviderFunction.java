/*
 * Wraps a supplier as a zero-argument Kotlin function reference to Provider3.get; each get calls
 * the receiver's get and casts the result to ProcessorBase.
 */
package com.belrorix.camerakit.internal;

public final class ProviderFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Supplier {
    public ProviderFunction(ProcessorSupplier supplier) {
        super(0, supplier, Provider3.class, "get", "get()Ljava/lang/Object;", 0);
    }

    @Override
    public final Object get() {
        return (ProcessorBase) ((Provider3) receiver).get();
    }
}
