/*
 * Predicate whose test returns true for every argument that passes the null check; ACCEPT_ALL is a
 * shared instance.
 */
package com.belrorix.camerakit.internal;

public final class AcceptAllFilter implements Predicate {
    public static final AcceptAllFilter ACCEPT_ALL = new AcceptAllFilter();

    @Override
    public final boolean test(Object obj) {
        Preconditions2.checkNotNull(obj, "it");
        return true;
    }
}
