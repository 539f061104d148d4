/*
 * A thread pool that records the most tasks ever running at once. Its SynchronousQueue hands each
 * task straight to a thread, creating one whenever none is idle, and idle threads end after 60
 * seconds. beforeExecute and afterExecute keep a live count that feeds maxActiveThreads.
 */
package app.recording

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class CountingThreadPoolExecutor(
    threadFactory: RecordingThreadFactory
) : ThreadPoolExecutor(
    /* corePoolSize = */ 0,
    /* maximumPoolSize = */ Int.MAX_VALUE,
    /* keepAliveTime = */ 60L,
    /* unit = */ TimeUnit.SECONDS,
    /* workQueue = */ SynchronousQueue<Runnable>(),
    /* threadFactory = */ threadFactory
) {

    private val activeCount = AtomicInteger(0)

    @Volatile
    var maxActiveThreads = 0

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        activeCount.decrementAndGet()
    }

    override fun beforeExecute(t: Thread?, r: Runnable?) {
        // getAndIncrement returns the count before this task, so the peak counts other running
        // tasks; a third concurrent task records 2.
        val activeThreads = activeCount.getAndIncrement()
        synchronized(this) { maxActiveThreads = maxOf(maxActiveThreads, activeThreads) }
    }
}
