/*
 * Consumer that, when handed a Disposable, logs the channel name and how many events the shared
 * list holds.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public final class EventPublishLogger implements Consumer3 {

    public final EventHandler channel;
    public final ArrayList events;

    public EventPublishLogger(EventHandler channel, ArrayList events) {
        this.channel = channel;
        this.events = events;
    }

    @Override
    public final void accept(Object it) {
        Preconditions2.checkNotNullParameter((Disposable) it, "it");
        // The size is read at the moment accept runs; later additions are not reflected.
        LensLibraryLog.logger.info("EventAggregator", "Publishing [" + channel.name + "] events: ["
                + events.size() + "]");
    }
}
