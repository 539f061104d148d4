/*
 * A Runnable that walks a copy-on-write set of ListenerHolder entries and, for each one not marked
 * removed, passes the stored event to its listener. Each such entry is then marked notified and
 * its key is handed to the dispatcher.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifier implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final int event;
    public final ActionVisitor dispatcher;

    public ListenerNotifier(CopyOnWriteArraySet listeners, int event, ActionVisitor dispatcher) {
        this.listeners = listeners;
        this.event = event;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // A CopyOnWriteArraySet iterates over a snapshot, so adds or removes during the loop do
        // not affect this pass.
        for (ListenerHolder listenerHolder : (CopyOnWriteArraySet<ListenerHolder>) this.listeners) {
            if (!listenerHolder.removed) {
                int event = this.event;
                // An event of -1 skips the listener call, but the holder is still marked notified
                // and its key is still dispatched.
                if (event != -1) {
                    listenerHolder.listener.handleEvent(event);
                }
                listenerHolder.notified = true;
                ActionTarget key = listenerHolder.key;
                this.dispatcher.visit(key);
            }
        }
    }
}
