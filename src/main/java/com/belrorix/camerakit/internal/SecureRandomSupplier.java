/*
 * Supplier whose get returns a new SecureRandom on every call; INSTANCE is a shared supplier, not
 * a shared generator.
 */
package com.belrorix.camerakit.internal;

import java.security.SecureRandom;

public final class SecureRandomSupplier extends LambdaBase implements Supplier {
    public static final SecureRandomSupplier INSTANCE = new SecureRandomSupplier();

    public SecureRandomSupplier() {
        super(0);
    }

    @Override
    public final Object get() {
        return new SecureRandom();
    }
}
