package app.recording

import android.os.Looper
import android.os.Process

/** Thread that prepares its own [Looper] and runs it at the given priority. */
internal class LooperThread(threadName: String, private val priority: Int) : Thread(null, null, threadName, 0) {
    /**
     * Volatile so other threads see the looper once it is published.
     */
    @Volatile
    var looper: Looper? = null
        private set

    private val lock = Any()

    override fun run() {
        Process.myTid()
        Looper.prepare()
        // Publishes the looper under the lock and wakes threads waiting on it.
        synchronized(lock) {
            looper = Looper.myLooper()
            lock.notifyAll()
        }
        // Priority is set after publishing, so only the loop runs at it.
        Process.setThreadPriority(priority)
        Looper.loop()
    }

    @Synchronized
    override fun start() {
        ThreadStarter.start { super.start() }
    }
}
