/*
 * Bound reference to HashSet.contains, usable wherever a one-argument Function12 is expected.
 */
package com.belrorix.camerakit.internal;

import java.util.HashSet;

public final class HashSetContainsFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function12 {
    public HashSetContainsFunction(HashSet set) {
        super(1, set, HashSet.class, "contains", "contains(Ljava/lang/Object;)Z", 0);
    }

    @Override
    public final Object invoke(Object item) {
        // Items are cast to String, so a non-String argument fails before the lookup.
        String value = (String) item;
        Preconditions2.checkNotNullParameter(value, "p0");
        return ((HashSet) this.receiver).contains(value);
    }
}
