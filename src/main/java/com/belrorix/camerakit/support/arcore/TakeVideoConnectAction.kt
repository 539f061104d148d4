/*
 * Starts recording on the given processor into a new randomly named .mp4 file in
 * videoOutputDirectory, then stores the recording's closeable and that file in the shared refs.
 */
package com.belrorix.camerakit.support.arcore

import android.util.Size
import com.belrorix.camerakit.ImageProcessor
import java.io.Closeable
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import v8.startVideoRecording

internal class TakeVideoConnectAction(
    private val source: ArCoreImageProcessorSource,
    private val connection: Ref.ObjectRef<Closeable>,
    private val size: Size,
    private val recordAudio: Boolean,
    private val resultFile: Ref.ObjectRef<File>
) : (ImageProcessor) -> Unit {
    override fun invoke(imageProcessor: ImageProcessor) {
        File(
            source.videoOutputDirectory,
            "${UUID.randomUUID()}.mp4"
        ).also { file ->
            connection.element = imageProcessor.startVideoRecording(
                file,
                size.width,
                size.height,
                recordAudio
            )
            // Set only after startVideoRecording returns, so if that call throws, the ref keeps
            // its earlier value, which subscribe leaves null.
            resultFile.element = file
        }
    }
}
