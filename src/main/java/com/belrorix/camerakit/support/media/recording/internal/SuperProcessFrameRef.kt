/*
 * Wraps an EncoderStage as a no-argument processFrame function that processes a frame with the
 * stage's own frameCount and returns the ProcessResult.
 */
package com.belrorix.camerakit.support.media.recording.internal

import recording.EncoderStage
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SuperProcessFrameRef(receiver: EncoderStage) : FunctionReferenceImpl(0, receiver, EncoderStage::class.java, "processFrame", "processFrame()Lcom/snapchat/mediaengine/pipeline/Stage\$ProcessResult;", 0), Function0<ProcessResult> {
    override fun invoke(): ProcessResult {
        return (receiver as EncoderStage).processFrame((receiver as EncoderStage).frameCount)
    }
}
