/*
 * Detaches the processor from the source, cancels any pending switch and closes the capabilities
 * subscription. It then clears and closes the current source subscription.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.ImageProcessor
import java.io.Closeable

class ProcessorCloseable(
    val source: SwitchForSurfaceTrackingImageProcessorSource,
    val processor: ImageProcessor,
    val capabilitiesSubscription: Closeable
) : Closeable {
    override fun close() {
        // If another processor is attached, this throws IllegalStateException instead of clearing
        // it.
        do {
            val success = source.attachedProcessor.compareAndSet(processor, null)
            if (!success && source.attachedProcessor.get() != processor) {
                throw IllegalStateException(
                    "Unexpected ImageProcessor set before it was cleared"
                )
            }
        } while (!success)
        source.pendingSwitch?.run {
            source.handler.removeCallbacks(this)
        }
        capabilitiesSubscription.close()
        source.sourceSubscription.getAndSet(null)?.run {
            close()
        }
    }
}
