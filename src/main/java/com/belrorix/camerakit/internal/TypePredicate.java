/*
 * Tests whether a non-null AbstractProtoBase2 is a TargetProto; input of any other class fails the
 * cast with ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class TypePredicate implements Predicate {
    public static final TypePredicate INSTANCE = new TypePredicate();

    @Override
    public boolean test(Object obj) {
        AbstractProtoBase2 value = (AbstractProtoBase2) obj;
        Preconditions2.checkNotNull(value, "");
        return value instanceof TargetProto;
    }
}
