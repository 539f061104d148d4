/*
 * Hands out PooledMessage wrappers from a static pool shared by all instances, creating one when
 * the pool is empty, and fills each with a Message from this instance's Handler.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {

    public static final ArrayList pool = new ArrayList(50);

    public final Handler handler;

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    public static PooledMessage obtain() {
        ArrayList pool = MessagePool.pool;
        synchronized (pool) {
            // Removes from the end of the list, so no elements shift; the lock guards the shared
            // list across threads.
            return pool.isEmpty() ? new PooledMessage() : (PooledMessage) pool.remove(pool.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(int what, Object obj) {
        PooledMessage pooled = obtain();
        pooled.message = handler.obtainMessage(what, obj);
        return pooled;
    }
}
