/*
 * Takes one memory snapshot each time a subscriber is requested and sends two records to the sink:
 * device-wide totals from ActivityManager and JVM heap figures from Runtime. Both records carry
 * the same timestamp.
 */
package com.belrorix.camerakit.internal

import android.app.ActivityManager
import android.content.Context
import java.util.concurrent.TimeUnit

internal class MemoryStatsReporter(
    private val clock: Clock,
    private val context: Context,
    private val sink: DisplaySink,
    private val runtime: Runtime
) : ObservableProvider {

    override fun getObservable(): bo5<*> {
        return CompletableHelper.toObservable(this)
    }

    override fun getSubscriber(): g46 {
        // The time is read only once, so both records share it and can be paired.
        val timestamp = clock.now(TimeUnit.MILLISECONDS)

        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        sink.accept(
            MemoryStats(
                "system",
                memoryInfo.totalMem,
                memoryInfo.availMem,
                timestamp
            )
        )

        // Here totalMemory is the heap the JVM currently holds and freeMemory is the unused part
        // of it, not the maximum heap size.
        sink.accept(
            MemoryStats(
                "runtime",
                runtime.totalMemory(),
                runtime.freeMemory(),
                timestamp
            )
        )

        return EmptyQueueDisposable.INSTANCE
    }

}
