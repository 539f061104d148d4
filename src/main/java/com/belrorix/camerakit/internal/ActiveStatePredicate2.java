/*
 * Shared, stateless predicate that casts its argument to NetworkState and rejects null, then
 * passes only states whose active flag is set.
 */
package com.belrorix.camerakit.internal;

public final class ActiveStatePredicate2 implements Predicate {
    public static final ActiveStatePredicate2 INSTANCE = new ActiveStatePredicate2();

    @Override
    public final boolean test(Object obj) {
        NetworkState state = (NetworkState) obj;
        Preconditions2.checkNotNullParameter(state, "it");
        return state.active;
    }
}
