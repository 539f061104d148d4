/*
 * Shared supplier that returns a fresh random UUID string from the non-crypto UUID generator on
 * every get.
 */
package com.belrorix.camerakit.internal;

public final class UuidSupplier extends LambdaBase implements Supplier {
    public static final UuidSupplier INSTANCE;

    static {
        UuidSupplier supplierInstance = new UuidSupplier();
        INSTANCE = supplierInstance;
    }

    public UuidSupplier() {
        super(0);
    }

    @Override
    public Object get() {
        String nonCryptoUUID = UUIDGenerator.nonCryptoRandomUUID().toString();
        // The string from toString is checked non-null before it is returned.
        NullChecks.checkValue(nonCryptoUUID, "UUIDGenerator.nonCryptoRandomUUID().toString()");
        return nonCryptoUUID;
    }
}
