/*
 * Supplier that, on each get, wraps the provider's current downstream Subject4 in a new
 * ChainedSubscriber2.
 */
package com.belrorix.camerakit.internal;

public final class ProviderSupplier extends LambdaBase implements Supplier {

    public final SubjectHolder provider;

    public ProviderSupplier(SubjectHolder subjectHolder) {
        super(0);
        this.provider = subjectHolder;
    }

    @Override
    public final Object get() {
        Subject4 serializedSubject = this.provider.downstream;
        // getClass forces a NullPointerException here if downstream is null.
        serializedSubject.getClass();
        return new ChainedSubscriber2(serializedSubject);
    }
}
