package com.belrorix.camerakit.support.arcore

import java.util.concurrent.CountDownLatch

/**
 * Runnable which stops the source and then counts down the passed in latch
 */
class ReleaseAndCountDownRunnable(
    private val source: ArCoreImageProcessorSource,
    private val latch: CountDownLatch
) : Runnable {
    override fun run() {
        // The latch counts down only after stop returns, so waiting threads see it stopped.
        source.stop()
        latch.countDown()
    }
}
