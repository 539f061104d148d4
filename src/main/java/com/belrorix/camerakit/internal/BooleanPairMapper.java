/*
 * Mapper that pairs each Statistic it receives with the boolean fixed at construction, giving
 * Pair(value, statistic) with the boolean first.
 */
package com.belrorix.camerakit.internal;

import kotlin.Pair;

public final class BooleanPairMapper implements Mapper {

    public final boolean value;

    public BooleanPairMapper(boolean value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object o) {
        Statistic it = (Statistic) o;
        Preconditions2.checkNotNullParameter(it, "it");
        Boolean flag = value;
        return new Pair(flag, it);
    }
}
