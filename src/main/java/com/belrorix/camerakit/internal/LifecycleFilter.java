/*
 * Singleton predicate that accepts only PrimaryLifecycleEvent or SecondaryLifecycleEvent
 * instances. Any other LifecycleEvent yields false, and null fails the not-null check.
 */
package com.belrorix.camerakit.internal;

public final class LifecycleFilter implements d3 {
    public static final LifecycleFilter INSTANCE = new LifecycleFilter();

    @Override
    public final boolean b(Object obj) {
        LifecycleEvent lifecycle = (LifecycleEvent) obj;
        Preconditions2.checkNotNullParameter(lifecycle, "lifecycle");
        return (lifecycle instanceof PrimaryLifecycleEvent) || (lifecycle instanceof SecondaryLifecycleEvent);
    }
}
