/*
 * Builds a LifecycleTracker on the given executor and registers it for activity lifecycle
 * callbacks on the application context, so it sees events from every activity in the process;
 * MetricsQueue.start later adds each queue to its queues list.
 */
package com.belrorix.corekit.metrics;

import android.app.Application;
import android.content.Context;

import com.belrorix.corekit.internal.KitInfo;
import com.belrorix.corekit.metrics.models.KitType;

import java.util.concurrent.ScheduledExecutorService;

public abstract class LifecycleTrackerFactory implements ha.a_2 {

    public static LifecycleTracker create(
            Context context, ScheduledExecutorService executor) {
        // Reads the kit type; the value itself is not used
        KitType kitType = KitInfo.kitType;

        LifecycleTracker lifecycleTracker = new LifecycleTracker(executor);
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(lifecycleTracker);
        return lifecycleTracker;
    }
}
