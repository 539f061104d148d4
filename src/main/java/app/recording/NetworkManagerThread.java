/*
 * Thread that prepares a Looper, wakes any threads waiting on this object, sets its own priority
 * from the stored field, and then loops messages until the looper quits.
 */
package app.recording;

import android.os.Looper;

/**
 * Looper thread created with a given stack size.
 */
public final class NetworkManagerThread extends Thread {
    public final int priority;

    public NetworkManagerThread(long stackSize) {
        super(null, (Runnable)null, "native-network-manager", stackSize);
        this.priority = -2;
    }

    @Override
    public final void run() {
        android.os.Process.myTid();
        Looper.prepare();
        // notifyAll under the monitor lets a thread waiting on this object learn that the looper
        // now exists.
        synchronized (this) {
            Looper.myLooper();
            notifyAll();
        }
        android.os.Process.setThreadPriority(this.priority);
        Looper.loop();
    }
}
