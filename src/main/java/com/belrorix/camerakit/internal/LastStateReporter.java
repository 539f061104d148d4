/*
 * When run, this task reports its stored code, timestamp and duration as a StateReportEvent with
 * the fixed id 1006. The report's context is built from the last entry in the resolver's adGroups,
 * or from null when that collection is empty. The same context is passed both to report and into
 * the event.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class LastStateReporter implements Runnable {
    public final HandlerHolder2 controller;
    public final int code;
    public final long timestampMillis;
    public final long durationMillis;

    public LastStateReporter(HandlerHolder2 controller, int code, long timestampMillis, long durationMillis) {
        this.controller = controller;
        this.code = code;
        this.timestampMillis = timestampMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        HandlerHolder2 controller = this.controller;
        int code = this.code;
        long timestampMillis = this.timestampMillis;
        long durationMillis = this.durationMillis;

        StateCallback callback = controller.callback;
        PeriodIdResolver resolver = callback.resolver;

        TaggedValue latest;
        // An empty collection leads to createContext being called with null.
        if (resolver.adGroups.isEmpty()) {
            latest = null;
        } else {
            ReadOnlyList groups = resolver.adGroups;
            Object last;
            // A List gives direct access to its last element; other collections are walked to the
            // end below.
            if (groups instanceof List) {
                if (groups.isEmpty()) {
                    throw new NoSuchElementException();
                }
                last = groups.get(groups.size() - 1);
            } else {
                // Walk to the final element when no indexed access is available.
                Iterator iterator = groups.iterator();
                // do-while calls next before checking, which the isEmpty test above allows.
                do {
                    last = iterator.next();
                } while (iterator.hasNext());
            }
            latest = (TaggedValue) last;
        }

        ComponentContext ctx = callback.createContext(latest);

        callback.report(ctx, 1006, new StateReportEvent(ctx, code, timestampMillis, durationMillis));
    }
}
