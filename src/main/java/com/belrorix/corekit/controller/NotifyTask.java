/*
 * Runnable that EventDispatcher posts to its handler; when it runs, it calls onEvent on each
 * listener present in the dispatcher's map at that moment.
 */
package com.belrorix.corekit.controller;

import java.util.ArrayList;
import java.util.Iterator;

final class NotifyTask implements Runnable {
    public final EventDispatcher dispatcher;

    public NotifyTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.dispatcher;
        // Iterates over a snapshot of the registered listeners.
        for (Iterator iterator = new ArrayList<>(dispatcher.listeners.keySet()).iterator(); iterator.hasNext();) {
            // Because of the copy, a listener can add or remove entries during onEvent without
            // breaking this loop, and it strongly holds each key until the loop ends.
            ListenerHost.Listener listener = (ListenerHost.Listener) iterator.next();
            listener.onEvent();
        }
    }
}
