/*
 * A predicate that accepts an AbstractBase2 only when it is an AbstractPairSource.
 */
package com.belrorix.camerakit.internal;

public final class MediaTypeFilter implements Predicate {
    public static final MediaTypeFilter INSTANCE = new MediaTypeFilter();

    @Override // com.belrorix.camerakit.internal.Predicate
    public final boolean test(Object obj) {
        AbstractBase2 abstractBase2 = (AbstractBase2) obj;
        Preconditions2.checkNotNull(abstractBase2, "it");
        // A null input throws in the check above instead of returning false.
        return abstractBase2 instanceof AbstractPairSource;
    }
}
