/*
 * Reduces an array of statuses to one: DefaultSingleton2 if present, else a new LoadingState2 if
 * any entry is one, else EmptyState.
 */
package com.belrorix.camerakit.internal;

public final class StatusReducer implements Mapper {

    public static final StatusReducer INSTANCE = new StatusReducer();

    @Override
    public final Object apply(Object o) {
        Object[] values = (Object[]) o;
        Preconditions2.checkNotNull(values, "statuses");
        // Checked first so it wins over loading; e.g. [loading, DefaultSingleton2] yields
        // DefaultSingleton2, and an empty array yields EmptyState.
        if (ArrayUtils.containsElement(DefaultSingleton2.INSTANCE, values)) {
            return DefaultSingleton2.INSTANCE;
        }

        for (Object value : values) {
            if (value instanceof LoadingState2) {
                return new LoadingState2();
            }
        }

        return EmptyState.INSTANCE;
    }
}
