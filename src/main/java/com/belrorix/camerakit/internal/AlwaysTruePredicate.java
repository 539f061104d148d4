/*
 * A shared one-argument function that casts its argument to String, runs the not-null parameter
 * check under the name "it", then returns Boolean.TRUE.
 */
package com.belrorix.camerakit.internal;

public final class AlwaysTruePredicate extends LambdaBase implements Function12 {
    public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();

    public AlwaysTruePredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Preconditions2.checkNotNullParameter((String) obj, "it");
        return Boolean.TRUE;
    }
}
