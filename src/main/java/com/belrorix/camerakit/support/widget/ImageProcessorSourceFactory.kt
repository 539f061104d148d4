/*
 * Builds the layout's image processor source. It creates a CameraX source bound to the layout's
 * context as lifecycle owner and records it on the layout as the active source. It wraps that
 * source for ARCore surface tracking only when the ArCoreApk class can be loaded.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.ar.core.ArCoreApk
import com.belrorix.camerakit.ImageProcessor
import com.belrorix.camerakit.support.camerax.CameraXImageProcessorSource
import v8.ImageProcessorSource

/**
 * Creates the CameraX source and, when ARCore is on the classpath, wraps it to switch to
 * ARCore surface tracking.
 */
internal class ImageProcessorSourceFactory(
    private val layout: CameraLayout
) : () -> ImageProcessorSource<ImageProcessor> {

    override fun invoke(): ImageProcessorSource<ImageProcessor> {
        // The context is cast to LifecycleOwner, so a context that doesn't implement it throws
        // ClassCastException here.
        var source: ImageProcessorSource<ImageProcessor> = CameraXImageProcessorSource(
            layout.context,
            layout.context as LifecycleOwner,
            layout.serialExecutorService,
            layout.context.cacheDir
        )
        // The unwrapped CameraX source is stored, so later casts of the active source, as in the
        // flip handler, see the CameraX instance rather than the wrapper.
        layout.activeImageProcessorSource = source
        if (layout.context.isArCoreSupportAvailable()) {
            source = SwitchForSurfaceTrackingImageProcessorSource(
                source,
                SurfaceTrackingSourceProvider(layout),
                SurfaceTrackingFallback(layout)
            )
        }
        return source
    }

    private fun Context.isArCoreSupportAvailable(): Boolean {
        return try {
            // A null class loader gives false. A missing or broken ARCore dependency raises one of
            // the two errors caught below, and both are read as unavailable.
            javaClass.classLoader?.loadClass(ArCoreApk::class.java.name) != null
        } catch (e: LinkageError) {
            false
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
