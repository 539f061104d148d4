package com.belrorix.camerakit.internal;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runnable that shuts down a connection's listener registry. It first sends a closed event, then
 * marks every registered subscriber as released. Subscribers that asked for it receive a finished
 * event built from their own flags. Finally it clears the holders and marks the registry itself
 * released.
 */
public final class ConnectionCloseTask implements Runnable {
    public final Connection connection;

    public ConnectionCloseTask(final Connection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        final Connection connection = this.connection;
        final ComponentContext eventContext = connection.currentEventContext();
        connection.sendEvent(eventContext, 1036, new ConnectionClosedEvent(eventContext));
        final ListenerRegistry registry = connection.listeners;
        // Iterating a CopyOnWriteArraySet walks a snapshot, so subscribers added or removed during
        // the loop do not disturb it.
        for (final ConnectionSubscriber subscriber : (CopyOnWriteArraySet<ConnectionSubscriber>) registry.holders) {
            subscriber.released = true;
            if (subscriber.needsFinishedEvent) {
                final EventFlags flags = subscriber.flagsBuilder.build();
                registry.finishedEvent.invoke(subscriber.listener, flags);
            }
        }
        // The holders are cleared only after every subscriber has been notified, so none is
        // dropped before its finished event.
        registry.holders.clear();
        registry.released = true;
    }
}
