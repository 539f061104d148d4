/*
 * Base for a media source that wraps child sources. Each child's entry is kept in observers, and
 * enable, disable, pending-error checks and release are passed on to every child. Each child's
 * events come back through a forwarding listener posted on this source's handler. Subclasses
 * supply onResult and transform. attach needs handler to be set first, and it must run on the
 * looper the child already uses, if the child has one.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

public abstract class ChildSourceManager extends BaseSource {
    /**
     * Child entries keyed by id; attach always uses the null key, so it can attach at most one
     * child.
     */
    public final HashMap observers = new HashMap();
    public Handler handler;
    public Marker7 scheduler;

    public abstract void onResult(Object id, Timeline timeline);

    public abstract TaggedValue transform(TaggedValue value);

    @Override
    public final void onDisabled() {
        for (ChildEntry entry : (Collection<ChildEntry>) observers.values()) {
            entry.source.disable(entry.caller);
        }

    }

    @Override
    public final void onEnabled() {
        for (ChildEntry entry : (Collection<ChildEntry>) observers.values()) {
            entry.source.enable(entry.caller);
        }

    }

    @Override
    public void throwPendingError() {
        for (ChildEntry entry : (Collection<ChildEntry>) observers.values()) {
            entry.source.throwPendingError();
        }

    }

    @Override
    public void onRelease() {
        for (ChildEntry entry : (Collection<ChildEntry>) observers.values()) {
            // Each child is released through its caller and both of its listener registrations are
            // removed before the map is cleared.
            entry.source.release(entry.caller);
            entry.source.removeListener(entry.listener);
            entry.source.removeDrmListener(entry.listener);
        }

        observers.clear();
    }

    public final void attach(BaseSource source) {
        HashMap entries = observers;
        boolean exists;
        // A second attach finds the null key already taken and throws IllegalArgumentException.
        if (entries.containsKey(null)) {
            exists = true;
        } else {
            exists = false;
        }

        if (!exists) {
            ChildCaller caller = new ChildCaller(this, null);
            ForwardingListener listener = new ForwardingListener(this);
            entries.put(null, new ChildEntry(source, caller, listener));
            // The listener is added to both the child's event dispatcher and its DRM dispatcher
            // with this source's handler, so handler must be non-null here or requireNonNull
            // throws.
            Handler eventHandler = handler;
            Objects.requireNonNull(eventHandler);
            Objects.requireNonNull(source);
            DeliveryRequest eventDispatcher = source.eventDispatcher;
            Objects.requireNonNull(eventDispatcher);
            HandlerHolder holder = new HandlerHolder(eventHandler, listener);
            eventDispatcher.listeners.add(holder);
            Handler drmHandler = handler;
            Objects.requireNonNull(drmHandler);
            DrmDispatcher drmDispatcher = source.drmDispatcher;
            Objects.requireNonNull(drmDispatcher);
            DrmHandlerHolder drmHolder = new DrmHandlerHolder(drmHandler, listener);
            drmDispatcher.listeners.add(drmHolder);
            Marker7 currentScheduler = scheduler;
            Looper currentLooper = Looper.myLooper();
            Looper sourceLooper = source.looper;
            boolean sameLooper;
            // A child with no looper yet, or whose looper belongs to the calling thread, is
            // accepted; any other looper leads to IllegalArgumentException.
            if (sourceLooper != null && sourceLooper != currentLooper) {
                sameLooper = false;
            } else {
                sameLooper = true;
            }

            if (sameLooper) {
                Timeline timeline = source.timeline;
                source.callers.add(caller);
                // An unprepared child adopts the current looper, counts the caller as enabled and
                // is prepared with scheduler; an already prepared child that has a timeline is
                // enabled and hands that timeline to the caller at once.
                if (source.looper == null) {
                    source.looper = currentLooper;
                    source.enabledCallers.add(caller);
                    source.prepare(currentScheduler);
                } else if (timeline != null) {
                    source.enable(caller);
                    caller.onTimelineChanged(timeline);
                }

                // Keep the child disabled while this source has no enabled callers.
                if (enabledCallers.isEmpty()) {
                    source.disable(caller);
                }

            } else {
                throw new IllegalArgumentException();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }
}
