/*
 * Turns processor capability sets into a source switch posted to the handler. An empty set selects
 * the default source. A set containing SURFACE_TRACKING selects the surface tracking source, but
 * only when that source has a value.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.ImageProcessor
import common.Consumer

class SurfaceTrackingCapabilityConsumer(
    val source: SwitchForSurfaceTrackingImageProcessorSource
) : Consumer<Set<ImageProcessor.Input.Capability>> {
    override fun accept(capabilities: Set<ImageProcessor.Input.Capability>) {
        when {
            capabilities.isEmpty() -> {
                // Removing the earlier pending switch first keeps an older queued switch from
                // running after the new one.
                source.pendingSwitch?.run {
                    source.handler.removeCallbacks(this)
                }
                source.pendingSwitch = SurfaceTrackingSourceRunnable(
                    source,
                    source.defaultSource
                ).also(source.handler::post)
            }
            // A non-empty set without SURFACE_TRACKING leaves both the source and the pending
            // switch unchanged.
            ImageProcessor.Input.Capability.SURFACE_TRACKING in capabilities -> {
                source.surfaceTrackingSource.value?.let { surfaceSource ->
                    source.pendingSwitch?.run {
                        source.handler.removeCallbacks(this)
                    }
                    source.pendingSwitch = SurfaceTrackingSourceRunnable(
                        source,
                        surfaceSource
                    ).also(source.handler::post)
                }
            }
        }
    }
}
