package com.belrorix.camerakit.support.arcore

import androidx.lifecycle.Lifecycle
import com.belrorix.camerakit.ImageProcessor

/**
 * Runnable that starts the ARCore preview if the source's lifecycle owner is not destroyed
 * and the request is still the current one.
 * Calls back with false if the request is outdated or the lifecycle owner is gone.
 */
internal class StartPreviewRunnable(
    private val source: ArCoreImageProcessorSource,
    private val callback: (Boolean) -> Unit,
    private val previewRequest: PreviewRequest,
    private val lensFacing: ImageProcessor.Input.ResumableInput,
    private val inputOptions: Set<ImageProcessor.Input.Option>
) : Runnable {
    /**
     * A collected owner reports false. A destroyed owner returns without calling back, so the
     * caller gets no answer for that request.
     */
    override fun run() {
        source.lifecycleOwner.get()?.let { lifecycleOwner ->
            // a destroyed lifecycle owner gets no callback
            if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                // check if the source's request is still equal to previewRequest
                if (source.previewRequest == previewRequest) {
                    val tryConnectTask = TryConnectTask(source, lensFacing, inputOptions)
                    // The new future is stored before the old one is cancelled, so at most one
                    // connect task is tracked. A replaced task is cancelled with interruption, and
                    // a null previous value is skipped.
                    source.initFuture.getAndSet(source.executor.submit(tryConnectTask))?.cancel(true)

                    // observe the lifecycle owner
                    lifecycleOwner.lifecycle.addObserver(source.lifecycleObserver)

                    callback(true)
                } else {
                    callback(false)
                }
            }
        } ?: callback(false)
    }
}
