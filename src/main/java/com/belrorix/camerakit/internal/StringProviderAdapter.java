/*
 * Adapts a Provider3 into a Supplier by calling get on the bound receiver and casting the result
 * to String; a non-String value throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class StringProviderAdapter extends kotlin.jvm.internal.FunctionReferenceImpl implements Supplier {

    public StringProviderAdapter(Provider3 provider) {
        super(0, provider, Provider3.class, "get", "get()Ljava/lang/Object;", 0);
    }

    @Override
    public final Object get() {
        return (String) ((Provider3) receiver).get();
    }
}
