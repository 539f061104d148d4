/*
 * Two-argument function deciding whether a class is allowed: true for the two metric classes,
 * otherwise the given flag.
 */
package com.belrorix.camerakit.internal;

public final class IsAllowedClass extends LambdaBase implements Function22 {
    public static final IsAllowedClass instance = new IsAllowedClass();

    public IsAllowedClass() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Class clazz = (Class) first;
        boolean isAllowed = (Boolean) second;
        Preconditions2.requireParam(clazz, "clazz");
        // The flag can't turn down the two metric classes; for any other class the flag alone
        // decides.
        return clazz.equals(OperationalMetric.class) ||
                clazz.equals(ExtensionOperationalMetric.class) ||
                isAllowed;
    }
}
