/*
 * Keeps listeners as weak keys, so a listener that nothing else references can drop out.
 * dispatchEvents posts a NotifyTask to the handler, and that task calls the listeners on the
 * handler's thread.
 */
package com.belrorix.corekit.controller;

import android.os.Handler;

import java.util.WeakHashMap;

public final class EventDispatcher implements ListenerHost, Dispatchable {
    public final WeakHashMap listeners;
    public final Handler handler;

    public EventDispatcher(Handler handler) {
        new WeakHashMap<>();
        listeners = new WeakHashMap<>();
        new WeakHashMap<>();
        this.handler = handler;
    }

    /**
     * Returns at once; the listeners are called later, when the handler runs the task, not during
     * this call.
     */
    public final void dispatchEvents() {
        NotifyTask notifyTask = new NotifyTask(this);
        handler.post(notifyTask);
    }
}
