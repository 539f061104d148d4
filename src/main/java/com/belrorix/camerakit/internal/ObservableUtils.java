/*
 * Returns the only element of a one-element list as it is; any other size, including zero, is
 * wrapped in a CombinedQueryPublisher with a 100 millisecond timeout.
 */
package com.belrorix.camerakit.internal;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class ObservableUtils {

    public static CallFactory combineWithTimeout(List list, LensesDependencies config) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Preconditions2.checkNotNull(timeUnit, "emitEmptyAfterTimeoutUnit");
        list.isEmpty();
        return list.size() == 1 ? (CallFactory) kotlin.collections.CollectionsKt.single(list) : new CombinedQueryPublisher(list, config, 100L, timeUnit, true);
    }
}
