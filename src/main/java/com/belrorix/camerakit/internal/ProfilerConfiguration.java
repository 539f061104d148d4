/*
 * A Profiler configuration whose enabledEvents set is built by SetUtils.singletonSet from
 * Profiler.Event.class.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.profiling.Profiler;

import java.util.Set;

public final class ProfilerConfiguration implements Profiler.Configuration {
    public final Set enabledEvents = SetUtils.singletonSet(Profiler.Event.class);
}
