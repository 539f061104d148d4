/*
 * Stateless mapper that wraps an incoming Set in an ImmutableSetWrapper; a null set fails the
 * parameter check.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;

public final class LensSetMapper implements Mapper {
    public static final LensSetMapper INSTANCE = new LensSetMapper();

    @Override
    public final Object apply(Object obj) {
        Set set = (Set) obj;
        Preconditions2.checkNotNullParameter(set, "it");
        return new ImmutableSetWrapper(set);
    }
}
