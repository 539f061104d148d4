package com.belrorix.camerakit.internal;

/**
 * Stateless predicate, shared through INSTANCE. It passes a DefaultConsumable only when the value
 * inside its Holder is a RuntimeType.
 */
public final class RuntimeTypePredicate implements Condition {
    public static final RuntimeTypePredicate INSTANCE = new RuntimeTypePredicate();

    @Override
    public final boolean test(final Object o) {
        final DefaultConsumable defaultConsumable = (DefaultConsumable) o;
        Preconditions2.checkNotNull(defaultConsumable, "");
        // Casting value to Holder throws ClassCastException for any other wrapped type.
        return ((Holder) defaultConsumable.value).getValue() instanceof RuntimeType;
    }
}
