/*
 * Frame callback that requires a registered PlayerSource for every key in the incoming sparse set.
 * Once all keys resolve, it tells the surface, cast to EventsListener, that events were processed.
 */
package com.belrorix.camerakit.internal;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public final class SparseHolderCallback implements FrameCallback {
    public final ComponentHolder holder;

    public SparseHolderCallback(ComponentHolder componentHolder, PlayerTimeline playerTimeline) {
        this.holder = componentHolder;
    }

    public final void onFrame(ActionTarget surface, IntSparseSet intSparseSet) {
        // The surface must be an EventsListener, or this cast throws.
        EventsListener listener = (EventsListener) surface;
        SparseArray entries = this.holder.entries;
        SparseBooleanArray flags = intSparseSet.flags;
        SparseArray array = new SparseArray<>(flags.size());
        // Walks the set by position and reads each key through keyAt.
        for (int i = 0; i < flags.size(); i++) {
            int key = intSparseSet.keyAt(i);
            PlayerSource source = (PlayerSource) entries.get(key);
            // Fails fast when no entry is registered for the key.
            source.getClass();
            array.append(key, source);
        }
        // Reached only after every key has resolved; a missing entry throws before the listener is
        // notified.
        listener.onEventsProcessed();
    }
}
