/*
 * Detaches the processor passed to attach and stops the preview. A second close, or a close after
 * another processor was attached, finds a different value in the reference and throws. On the main
 * looper's thread close calls stop directly. From any other thread it posts
 * ReleaseAndCountDownRunnable to the front of the main queue and blocks up to 5 seconds on the
 * latch, logging a warning on timeout instead of failing.
 */
package com.belrorix.camerakit.support.arcore

import android.os.Handler
import android.util.Log
import com.belrorix.camerakit.ImageProcessor
import java.io.Closeable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ProcessorCloseable(
    private val source: ArCoreImageProcessorSource,
    private val processor: ImageProcessor
) : Closeable {
    override fun close() {
        // Clear the processor only while it is still the one this closeable was created for
        var cleared: Boolean
        while (true) {
            if (source.processor.compareAndSet(processor, null)) {
                cleared = true
                break
            }
            if (source.processor.get() !== processor) {
                cleared = false
                break
            }
        }

        if (cleared) {
            source.mainLooperProvider().also { mainLooper ->
                if (mainLooper.thread == Thread.currentThread()) {
                    source.stop()
                } else {
                    val countDownLatch = CountDownLatch(1)
                    Handler(mainLooper).postAtFrontOfQueue(
                        ReleaseAndCountDownRunnable(
                            source,
                            countDownLatch
                        )
                    )
                    if (!countDownLatch.await(5, TimeUnit.SECONDS)) {
                        Log.w("ARCoreImageProcessorSrc", "Timed out while waiting to stop AR Core preview")
                    }
                }
            }
        } else {
            throw IllegalStateException("Unexpected ImageProcessor set before it was cleared")
        }
    }
}
