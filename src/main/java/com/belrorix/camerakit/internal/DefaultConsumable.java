/*
 * Holder pairing a value with a LinkedBlockingQueue and its own list of observers, which starts
 * empty.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public final class DefaultConsumable {
    public final Object value;
    public final LinkedBlockingQueue queue;
    public final ArrayList observers;

    public DefaultConsumable(Object obj, LinkedBlockingQueue linkedBlockingQueue) {
        this.value = obj;
        this.queue = linkedBlockingQueue;
        this.observers = new ArrayList();
    }

    @Override
    public final String toString() {
        // Only the value appears; the queue and observers are left out.
        return "DefaultConsumable(value=" + this.value + ")";
    }
}
