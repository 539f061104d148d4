/*
 * Wraps a VideoPipeline as a no-argument processFrame function that processes a frame with the
 * pipeline's own frameCount and returns the ProcessResult.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.VideoPipeline
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProcessFrameRef(receiver: VideoPipeline) : FunctionReferenceImpl(0, receiver, VideoPipeline::class.java, "processFrame", "processFrame()Lcom/snapchat/mediaengine/pipeline/Stage\$ProcessResult;", 0), Function0<ProcessResult> {
    override fun invoke(): ProcessResult {
        return (receiver as VideoPipeline).processFrame((receiver as VideoPipeline).frameCount)
    }
}
