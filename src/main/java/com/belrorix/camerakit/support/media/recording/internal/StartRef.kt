/*
 * Wraps an EncoderStage as a no-argument start function; invoking it logs "start encoder" and
 * starts the stage's encoder.
 */
package com.belrorix.camerakit.support.media.recording.internal

import recording.EncoderStage
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StartRef(receiver: EncoderStage) : FunctionReferenceImpl(0, receiver, EncoderStage::class.java, "start", "start()V", 0), Function0<Unit> {
    override fun invoke() {
        val receiver = (this.receiver as EncoderStage)
        receiver.logger.log("start encoder")
        receiver.encoder.start()
    }
}
