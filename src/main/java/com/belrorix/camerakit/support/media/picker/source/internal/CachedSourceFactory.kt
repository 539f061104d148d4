/*
 * Builds a new CachedCameraRollSource on each call, pairing the factory's shared cache with a new
 * face-detecting image source.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class CachedSourceFactory(
    private val factory: CameraRollProcessorFactory
) : () -> CachedCameraRollSource {

    override fun invoke(): CachedCameraRollSource {
        // Once contextRef.get() returns null, no source can be built, so this throws
        // IllegalStateException.
        val context =
                factory.contextRef.get()
                        ?: throw IllegalStateException("Unexpected null reference to the provided Context")
        // The detector factory gets the application context, while the ContextHolder keeps the
        // context as returned.
        return CachedCameraRollSource(
                factory.cache,
                FaceDetectingImageSource(
                        ContextHolder(context),
                        FaceDetectorFactory(context.applicationContext),
                        factory.dispatcher,
                )
        )
    }
}
