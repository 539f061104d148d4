/*
 * Maps any Number to the shared EmptyResult, ignoring its long value; input that is not a Number
 * throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class LongToUnitMapper implements Mapper {
    public static final LongToUnitMapper INSTANCE = new LongToUnitMapper();

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        return EmptyResult.INSTANCE;
    }
}
