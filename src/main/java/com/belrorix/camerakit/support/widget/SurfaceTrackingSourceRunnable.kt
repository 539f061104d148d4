/*
 * Switches only when a processor is attached and the target differs from the current source. It
 * replaces the subscription with the one from sourceSurface.a, closes the old one, and then
 * publishes the current source.
 */
package com.belrorix.camerakit.support.widget

class SurfaceTrackingSourceRunnable(
    val source: SwitchForSurfaceTrackingImageProcessorSource,
    val sourceSurface: v8.t_2
) : Runnable {
    override fun run() {
        source.attachedProcessor.get()?.let { processor ->
            if (source.currentSource.getAndSet(sourceSurface) != sourceSurface) {
                source.sourceSubscription.getAndSet(sourceSurface.a(processor))?.run {
                    close()
                }
                source.sourceConsumer.accept(source.currentSource.get())
            }
        }
    }
}
