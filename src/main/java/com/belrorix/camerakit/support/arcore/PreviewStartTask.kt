/*
 * Runs on the executor to create the ARCore frame input and report the outcome on the main thread.
 * It records its thread id first so that ReleaseTask can later confirm it is closing the input on
 * that same thread. With an mp4DataSetFile the input reads from that file; otherwise it uses the
 * camera with the configured facing. An IllegalStateException from either constructor yields a
 * null input.
 */
package com.belrorix.camerakit.support.arcore

import com.belrorix.camerakit.ImageProcessor.Input
import com.belrorix.camerakit.internal.ArCoreFrameInput
import app.camera.control.CameraSession

internal class PreviewStartTask(
    private val source: ArCoreImageProcessorSource,
    private val configuration: CameraSession.LensConfig,
    private val callback: (Boolean) -> Unit,
    private val previewRequest: PreviewRequest,
    private val inputOptions: Set<Input.Option>
) : Runnable {
    override fun run() {
        source.processorThreadId = Thread.currentThread().id
        val input = source.applicationContext.let { applicationContext ->
            val mp4DataSetFile = source.mp4DataSetFile
            if (mp4DataSetFile != null) {
                try {
                    ArCoreFrameInput(applicationContext, mp4DataSetFile, 380, false)
                } catch (e: IllegalStateException) {
                    null
                }
            } else {
                try {
                    ArCoreFrameInput(
                        applicationContext,
                        null,
                        508,
                        configuration.isFacingFront
                    )
                } catch (e: IllegalStateException) {
                    null
                }
            }
        }
        // An interrupt here means stop() or a newer configure cancelled this task. The input is
        // then closed and not published, and the callback receives false.
        val stopped = Thread.currentThread().isInterrupted
        val mainExecutor = source.mainExecutor
        if (stopped || input == null) {
            input?.close()
            mainExecutor.execute(CallbackFalseRunnable(callback))
        } else {
            // The input is published before the main-thread runnable is posted, so code on the
            // main thread can already read it through activeInput.
            source.activeInput.set(input)
            mainExecutor.execute(
                StartPreviewRunnable(
                    source,
                    callback,
                    previewRequest,
                    input,
                    inputOptions
                )
            )
        }
    }
}
