/*
 * Each process call builds a camera-roll picker source from a fresh config, a PermissionHelper and
 * three storage-backed sources. It returns the Closeable obtained by passing that source to the
 * processor. Construction stores the application context globally. The executor wrapper, the cache
 * and the listener are shared across calls. Because the context is held weakly, process fails once
 * the given context has been collected.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.app.Application
import android.content.Context
import com.belrorix.camerakit.MediaProcessor
import v8.ImageProcessorSource
import java.io.Closeable
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

internal class CameraRollProcessorFactory(
    context: Context,
    executorService: ExecutorService,
    private val sourceType: Int
) : ImageProcessorSource<MediaProcessor> {

    init {
        ApplicationHolder.application = context.applicationContext as Application
    }

    // Keeps the provided context itself, not its application context.
    private val contextRef: WeakReference<Context> = WeakReference(context)

    private val dispatcher = ExecutorWrapper(executorService)

    private val cache = ConcurrentHashMap<Any, Any>()

    // A single listener instance shared by all requests.
    private val listener = PipelineListener(this)

    override fun process(processor: MediaProcessor): Closeable {
        // Throws IllegalStateException when the context has already been garbage collected.
        val context = contextRef.get() ?: error("Unexpected null reference to the provided Context")
        // The lazy holds a fixed false, so every config built here reports scoped storage as
        // disabled.
        val isScopedStorageEnabled: Lazy<Boolean> = lazyOf(false)
        val config = CameraRollConfigHolder(isScopedStorageEnabled)
        // The instance is discarded; only its construction is needed.
        androidx.media3.common.b_2()
        // Makes sure the lazily created shared instance exists.
        SharedInstances.lazyInstance.value
        val permissionHelper = PermissionHelper(context)
        return processor.K(
            CameraRollPickerSource(
                CameraRollSource(context, config, permissionHelper),
                CameraRollDataSource(context, config, permissionHelper),
                ScopedStorageSource(context, config, permissionHelper),
                listener,
                dispatcher,
                sourceType
            )
        )
    }
}
