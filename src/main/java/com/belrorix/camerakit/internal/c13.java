/*
 * Pooled holder for an Android Message that is meant to be used once and then recycled.
 */
package com.belrorix.camerakit.internal;

import android.os.Message;

import java.util.ArrayList;

public final class c13
{
    public Message a;

    /**
     * Clears the message, then returns this holder to the shared list ya3.b under its lock; once
     * the list holds 50, the holder is dropped instead.
     */
    public final void a() {
        a = null;
        ArrayList pool = ya3.b;
        synchronized (pool) {
            if (pool.size() < 50) {
                pool.add(this);
            }
        }
    }

    /**
     * Sends the message to its target and then recycles the holder, so a must be set before each
     * call.
     */
    public final void b() {
        final Message message = this.a;
        message.getClass();
        message.sendToTarget();
        this.a();
    }
}
